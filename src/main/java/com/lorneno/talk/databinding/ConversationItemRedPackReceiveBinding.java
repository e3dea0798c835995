/*
 * Binds the conversation_item_red_pack_receive layout into an ImageView, three TextViews and the
 * root RelativeLayout, which is exposed as relBackground. The inflate overloads create the layout
 * without attaching it and then call bind. bind resolves img_icon, txt_content, txt_hint and
 * txt_title in that order. It stops with a NullPointerException naming the first ID it cannot
 * find; otherwise it returns an instance holding every view.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ConversationItemRedPackReceiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * The same object as rootView; bind gets it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout relBackground;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtTitle;

  private ConversationItemRedPackReceiveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgIcon, @NonNull RelativeLayout relBackground,
      @NonNull TextView txtContent, @NonNull TextView txtHint, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.relBackground = relBackground;
    this.txtContent = txtContent;
    this.txtHint = txtHint;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemRedPackReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemRedPackReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated layout root; attaching happens below only
    // when requested, and it throws if parent is null.
    View root = inflater.inflate(R.layout.conversation_item_red_pack_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemRedPackReceiveBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently being looked up, so a break leaves it naming the missing view; if
    // txt_content and txt_hint are both absent, txt_content is reported.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // This cast runs after the img_icon check, so a missing img_icon is reported before a wrong
      // root type would raise a ClassCastException.
      RelativeLayout relBackground = (RelativeLayout) rootView;

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ConversationItemRedPackReceiveBinding((RelativeLayout) rootView, imgIcon,
          relBackground, txtContent, txtHint, txtTitle);
    }
    // The numeric ID becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
