/*
 * Binds the conversation_item_red_pack_send layout into an ImageView, three TextViews and the root
 * RelativeLayout, exposed as relBackground. inflate creates the layout detached, attaches it by
 * hand if asked, and passes it to bind. bind checks img_icon, txt_content, txt_hint and txt_title
 * in that order. The first ID it cannot find ends in a NullPointerException; otherwise a new
 * instance holds the views in final fields.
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

public final class ConversationItemRedPackSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Holds the root view itself, so it is the object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout relBackground;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtTitle;

  private ConversationItemRedPackSendBinding(@NonNull RelativeLayout rootView,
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
  public static ConversationItemRedPackSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemRedPackSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout root that bind
    // expects; addView below throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.conversation_item_red_pack_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemRedPackSendBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id still set to that lookup's ID, which the code
    // after the block reports.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a RelativeLayout, but only after img_icon
      // has been found.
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

      return new ConversationItemRedPackSendBinding((RelativeLayout) rootView, imgIcon,
          relBackground, txtContent, txtHint, txtTitle);
    }
    // Reached only by a break; turns id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
