/*
 * Binds the views of the act_redpacket_message layout to typed fields. A caller either inflates
 * the layout through one of the two inflate overloads or passes an already inflated root to bind.
 * Both paths end in bind, which looks up each required child by id and either builds the binding
 * or throws, naming the first id it could not find. The root is a RelativeLayout and is exposed
 * both through getRoot and as the rlMain field.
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

public final class ActRedpacketMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlRedpacketBack;

  @NonNull
  public final RecyclerView rvRedpacket;

  @NonNull
  public final TextView title;

  private ActRedpacketMessageBinding(@NonNull RelativeLayout rootView,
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
  public static ActRedpacketMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRedpacketMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the parent only supplies layout
    // params. Attaching is done separately with addView, which means a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_redpacket_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRedpacketMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each one first stores its id in id, so a break out of this
    // block leaves id pointing at the view that was missing.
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

      // rlMain is the root itself rather than a child lookup, so it cannot be missing; a root that
      // is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout rlMain = (RelativeLayout) rootView;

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

      return new ActRedpacketMessageBinding((RelativeLayout) rootView, appBarLayout, myToolbar,
          rlMain, rlRedpacketBack, rvRedpacket, title);
    }
    // For example, if rv_redpacket is absent, id still holds R.id.rv_redpacket and the exception
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
