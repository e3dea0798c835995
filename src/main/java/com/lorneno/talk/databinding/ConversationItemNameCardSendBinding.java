/*
 * Binds the conversation_item_name_card_send layout, whose root RelativeLayout is exposed as
 * aaMsgBg alongside a HeadImageView and a TextView. inflate creates the layout detached and then
 * hands it to bind, attaching it only on request. bind resolves head and then nc_name, throwing a
 * NullPointerException that names the first ID it cannot find.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ConversationItemNameCardSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, taken from the cast root in bind.
   */
  @NonNull
  public final RelativeLayout aaMsgBg;

  @NonNull
  public final HeadImageView head;

  @NonNull
  public final TextView ncName;

  private ConversationItemNameCardSendBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aaMsgBg, @NonNull HeadImageView head, @NonNull TextView ncName) {
    this.rootView = rootView;
    this.aaMsgBg = aaMsgBg;
    this.head = head;
    this.ncName = ncName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemNameCardSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemNameCardSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root even when a parent is given;
    // addView then throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.conversation_item_name_card_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemNameCardSendBinding bind(@NonNull View rootView) {
    int id;
    // The root cast comes first and is not a lookup, so a root that is not a RelativeLayout fails
    // with a ClassCastException before any ID check.
    missingId: {
      RelativeLayout aaMsgBg = (RelativeLayout) rootView;

      // id must be set before each lookup so the failure message below can name the view that was
      // missing.
      id = R.id.head;
      HeadImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.nc_name;
      TextView ncName = ViewBindings.findChildViewById(rootView, id);
      if (ncName == null) {
        break missingId;
      }

      return new ConversationItemNameCardSendBinding((RelativeLayout) rootView, aaMsgBg, head,
          ncName);
    }
    // Reached only through a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
