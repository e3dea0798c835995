/*
 * Gives typed, final references to the views of the activity_sxyredpacket_message layout, whose
 * root is a RelativeLayout. Both inflate overloads end in bind, which looks up five required
 * children by id in a fixed order and throws on the first missing one. The one field not looked
 * up, rlMain, is filled from the root rather than from a lookup, so it and getRoot return the same
 * object.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivitySxyredpacketMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Bound from R.id.myToolbar, not the R.id.mToolbar used by the other bindings here.
   */
  @NonNull
  public final MyToolbar myToolbar;

  /**
   * getRoot returns this same object, so changes made through either reference apply to one view.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlRedpacketBack;

  @NonNull
  public final RecyclerView rvRedpacket;

  @NonNull
  public final TextView title;

  private ActivitySxyredpacketMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MyToolbar myToolbar,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlRedpacketBack,
      @NonNull RecyclerView rvRedpacket, @NonNull TextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.myToolbar = myToolbar;
    this.rlMain = rlMain;
    this.rlRedpacketBack = rlRedpacketBack;
    this.rvRedpacket = rvRedpacket;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySxyredpacketMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySxyredpacketMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is returned; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_sxyredpacket_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySxyredpacketMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      // The root view itself is the main layout
      RelativeLayout rlMain = (RelativeLayout) rootView;

      // The root was already cast above, so a root that is not a RelativeLayout throws
      // ClassCastException before this lookup.
      id = R.id.rl_redpacket_back;
      RelativeLayout rlRedpacketBack = ViewBindings.findChildViewById(rootView, id);
      if (rlRedpacketBack == null) {
        break missingId;
      }

      id = R.id.rv_redpacket;
      RecyclerView rvRedpacket = ViewBindings.findChildViewById(rootView, id);
      if (rvRedpacket == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time to the same object already held in rlMain.
      return new ActivitySxyredpacketMessageBinding((RelativeLayout) rootView, appBarLayout,
          myToolbar, rlMain, rlRedpacketBack, rvRedpacket, title);
    }
    // Example: with rv_redpacket absent, id is R.id.rv_redpacket after the break and the message
    // ends with com.lorneno.talk:id/rv_redpacket.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
