/*
 * Binds the conversation_item_share_msg_send layout into typed fields. The root RelativeLayout is
 * exposed as layoutShare, and the seven looked-up children are two ImageViews, a nested
 * RelativeLayout, three TextViews and a plain View. Both inflate overloads inflate the layout
 * detached and end in bind. bind checks the children in a fixed order and throws a
 * NullPointerException naming the first missing ID. If every ID is found, it returns an instance
 * holding every view.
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

public final class ConversationItemShareMsgSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBig;

  @NonNull
  public final ImageView imgSmall;

  /**
   * The same object as rootView, assigned by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final RelativeLayout relContent;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ConversationItemShareMsgSendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBig, @NonNull ImageView imgSmall,
      @NonNull RelativeLayout layoutShare, @NonNull RelativeLayout relContent,
      @NonNull TextView textInfo, @NonNull TextView textName, @NonNull TextView textTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgBig = imgBig;
    this.imgSmall = imgSmall;
    this.layoutShare = layoutShare;
    this.relContent = relContent;
    this.textInfo = textInfo;
    this.textName = textName;
    this.textTitle = textTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemShareMsgSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemShareMsgSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes root the layout root itself, so it can be passed straight to bind.
    // When attachToParent is true the view is added by hand, which throws if parent is null.
    View root = inflater.inflate(R.layout.conversation_item_share_msg_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemShareMsgSendBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id before searching, so a break leaves id on the absent view.
    // For example, if rel_content and view_line are both missing, the break at rel_content fires
    // first and rel_content is the ID reported.
    missingId: {
      id = R.id.imgBig;
      ImageView imgBig = ViewBindings.findChildViewById(rootView, id);
      if (imgBig == null) {
        break missingId;
      }

      id = R.id.imgSmall;
      ImageView imgSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgSmall == null) {
        break missingId;
      }

      // The root cast runs after imgBig and imgSmall are found; if the root is not a
      // RelativeLayout, it throws a ClassCastException.
      RelativeLayout layoutShare = (RelativeLayout) rootView;

      id = R.id.rel_content;
      // This child is itself a RelativeLayout, separate from the root that layoutShare holds.
      RelativeLayout relContent = ViewBindings.findChildViewById(rootView, id);
      if (relContent == null) {
        break missingId;
      }

      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ConversationItemShareMsgSendBinding((RelativeLayout) rootView, imgBig, imgSmall,
          layoutShare, relContent, textInfo, textName, textTitle, viewLine);
    }
    // Converts the recorded ID to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
