/*
 * Gives typed access to the views of the sent-red-packet layout: a recipients list, the toolbar
 * and two text views. Either inflate overload builds the tree and passes its root to bind. bind
 * finds the four children by id and constructs the binding only when all of them exist. No field
 * aliases the root, so only getRoot exposes it.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivitySendedRedpacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerViewRedpacketRecipients;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtRedPacketOrderId;

  private ActivitySendedRedpacketBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerViewRedpacketRecipients, @NonNull MyToolbar mToolbar,
      @NonNull TextView title, @NonNull TextView txtRedPacketOrderId) {
    this.rootView = rootView;
    this.mRecyclerViewRedpacketRecipients = mRecyclerViewRedpacketRecipients;
    this.mToolbar = mToolbar;
    this.title = title;
    this.txtRedPacketOrderId = txtRedPacketOrderId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendedRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendedRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only lends layout params, and the root is added by hand
    // afterward. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_sended_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendedRedpacketBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the first null result exits with id naming that
    // view. If title is missing, the error cites title and txt_red_packet_order_id is not
    // searched.
    missingId: {
      id = R.id.mRecyclerView_redpacket_recipients;
      RecyclerView mRecyclerViewRedpacketRecipients = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewRedpacketRecipients == null) {
        break missingId;
      }
      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.txt_red_packet_order_id;
      TextView txtRedPacketOrderId = ViewBindings.findChildViewById(rootView, id);
      if (txtRedPacketOrderId == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a non-LinearLayout root throws
      // ClassCastException here rather than earlier.
      return new ActivitySendedRedpacketBinding((LinearLayout) rootView,
          mRecyclerViewRedpacketRecipients, mToolbar, title, txtRedPacketOrderId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
