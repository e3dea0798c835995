/*
 * Binds the red_packet_open_item layout, whose root LinearLayout is exposed both as getRoot() and
 * as packetLl. Its single looked-up child is the packet_message TextView. inflate hands the new
 * root to bind, and bind either returns the holder or throws an exception naming packet_message.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class RedPacketOpenItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout packetLl;

  @NonNull
  public final TextView packetMessage;

  private RedPacketOpenItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout packetLl,
      @NonNull TextView packetMessage) {
    this.rootView = rootView;
    this.packetLl = packetLl;
    this.packetMessage = packetMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketOpenItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, so the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketOpenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.red_packet_open_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketOpenItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken straight from the root by a cast, since child lookup never matches the root itself.
      // A root of another type throws ClassCastException before any id is assigned.
      LinearLayout packetLl = (LinearLayout) rootView;

      id = R.id.packet_message;
      // packet_message is the only lookup, so it is the only id the exception can ever name.
      TextView packetMessage = ViewBindings.findChildViewById(rootView, id);
      if (packetMessage == null) {
        break missingId;
      }

      return new RedPacketOpenItemBinding((LinearLayout) rootView, packetLl, packetMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
