/*
 * Binds the conversation_item_transfer_receive layout, whose root is a RelativeLayout, exposing
 * one image view and three text views, plus the root under a second name. inflate builds the view
 * tree and passes its root to bind. bind looks up img_icon, transfer_money_notes_txt_hint,
 * transfer_money_number_txt_content and txt_title in that order and fails on the first one absent.
 * Callers read the public fields, which are final and set once in the private constructor.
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

public final class ConversationItemTransferReceiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * relBackground is not a child view: it holds the same RelativeLayout object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout relBackground;

  @NonNull
  public final TextView transferMoneyNotesTxtHint;

  @NonNull
  public final TextView transferMoneyNumberTxtContent;

  @NonNull
  public final TextView txtTitle;

  private ConversationItemTransferReceiveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgIcon, @NonNull RelativeLayout relBackground,
      @NonNull TextView transferMoneyNotesTxtHint,
      @NonNull TextView transferMoneyNumberTxtContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.relBackground = relBackground;
    this.transferMoneyNotesTxtHint = transferMoneyNotesTxtHint;
    this.transferMoneyNumberTxtContent = transferMoneyNumberTxtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemTransferReceiveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // id is updated before every lookup so that a break reports the view that was missing, and the
    // first missing view ends the search.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // No lookup is made here, so id keeps the img_icon value. The cast throws ClassCastException
      // if the root is not a RelativeLayout, and that happens before the three text views are
      // searched.
      RelativeLayout relBackground = (RelativeLayout) rootView;

      id = R.id.transfer_money_notes_txt_hint;
      TextView transferMoneyNotesTxtHint = ViewBindings.findChildViewById(rootView, id);
      if (transferMoneyNotesTxtHint == null) {
        break missingId;
      }

      id = R.id.transfer_money_number_txt_content;
      TextView transferMoneyNumberTxtContent = ViewBindings.findChildViewById(rootView, id);
      if (transferMoneyNumberTxtContent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ConversationItemTransferReceiveBinding((RelativeLayout) rootView, imgIcon,
          relBackground, transferMoneyNotesTxtHint, transferMoneyNumberTxtContent, txtTitle);
    }
    // Turns the numeric id into its resource name, for example the txt_title entry when only that
    // view was absent, so the NullPointerException message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ConversationItemTransferReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemTransferReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params fit the parent while the
    // returned view is the item root. Attachment, when requested, happens next.
    View root = inflater.inflate(R.layout.conversation_item_transfer_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
