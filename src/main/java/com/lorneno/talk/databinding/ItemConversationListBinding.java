/*
 * Gives typed access to the views of the item_conversation_list layout: a LinearLayout root with
 * eighteen required children, including a RoundedImageView portrait and a DropFake unread tip.
 * Callers either inflate through one of the two inflate methods or bind an existing view. bind
 * resolves every child by ID in the order the fields are declared and only then calls the private
 * constructor, so a returned instance never has a null view field.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.ui.drop.DropFake;

public final class ItemConversationListBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, so the bound view must be that type or bind fails
   * at its final cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so whatever widget carries bottom_line in the layout is accepted; the
   * same holds for topLine.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final CheckBox ckbSelect;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView iconDisturb;

  @NonNull
  public final ImageView ivTribeAngleMark;

  @NonNull
  public final RelativeLayout layoutConvList;

  @NonNull
  public final LinearLayout layoutNickname;

  @NonNull
  public final TextView nameTextView;

  /**
   * If the view with ID portraitImageView in the layout is not a RoundedImageView, bind throws
   * ClassCastException at its lookup.
   */
  @NonNull
  public final RoundedImageView portraitImageView;

  @NonNull
  public final FrameLayout portraitPanel;

  @NonNull
  public final TextView promptTextView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvOnlineState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView unreadNumberExplosion;

  /**
   * Its type is DropFake from com.netease.nim.uikit; bind only checks that unread_number_tip
   * exists and can be assigned to that class.
   */
  @NonNull
  public final DropFake unreadNumberTip;

  /**
   * Called only from bind after all eighteen lookups succeed; it stores references and does no
   * lookups of its own.
   */
  private ItemConversationListBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull CheckBox ckbSelect, @NonNull LinearLayout contentLayout,
      @NonNull TextView contentTextView, @NonNull TextView iconDisturb,
      @NonNull ImageView ivTribeAngleMark, @NonNull RelativeLayout layoutConvList,
      @NonNull LinearLayout layoutNickname, @NonNull TextView nameTextView,
      @NonNull RoundedImageView portraitImageView, @NonNull FrameLayout portraitPanel,
      @NonNull TextView promptTextView, @NonNull ImageView statusImageView, @NonNull View topLine,
      @NonNull TextView tvOnlineState, @NonNull TextView tvTime,
      @NonNull ImageView unreadNumberExplosion, @NonNull DropFake unreadNumberTip) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ckbSelect = ckbSelect;
    this.contentLayout = contentLayout;
    this.contentTextView = contentTextView;
    this.iconDisturb = iconDisturb;
    this.ivTribeAngleMark = ivTribeAngleMark;
    this.layoutConvList = layoutConvList;
    this.layoutNickname = layoutNickname;
    this.nameTextView = nameTextView;
    this.portraitImageView = portraitImageView;
    this.portraitPanel = portraitPanel;
    this.promptTextView = promptTextView;
    this.statusImageView = statusImageView;
    this.topLine = topLine;
    this.tvOnlineState = tvOnlineState;
    this.tvTime = tvTime;
    this.unreadNumberExplosion = unreadNumberExplosion;
    this.unreadNumberTip = unreadNumberTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes of the root in the XML are not turned into
   * layout params.
   */
  @NonNull
  public static ItemConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here (false), so the returned View is the row root itself rather
    // than parent; attaching, when asked for, happens through addView below.
    View root = inflater.inflate(R.layout.item_conversation_list, parent, false);
    // With attachToParent true, parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, from bottom_line to unread_number_tip, so when several children
   * are missing only the earliest in that order appears in the exception.
   */
  @NonNull
  public static ItemConversationListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Apart from the return, every exit from this block is a break with id set to the ID that was
    // not found.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.ckb_select;
      CheckBox ckbSelect = ViewBindings.findChildViewById(rootView, id);
      if (ckbSelect == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The R.id names mix camelCase (contentTextView) and snake_case (content_layout); lookups
      // use them exactly as they appear in R.
      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.icon_disturb;
      TextView iconDisturb = ViewBindings.findChildViewById(rootView, id);
      if (iconDisturb == null) {
        break missingId;
      }

      id = R.id.iv_tribe_angle_mark;
      ImageView ivTribeAngleMark = ViewBindings.findChildViewById(rootView, id);
      if (ivTribeAngleMark == null) {
        break missingId;
      }

      id = R.id.layout_convList;
      RelativeLayout layoutConvList = ViewBindings.findChildViewById(rootView, id);
      if (layoutConvList == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      LinearLayout layoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.portraitImageView;
      RoundedImageView portraitImageView = ViewBindings.findChildViewById(rootView, id);
      if (portraitImageView == null) {
        break missingId;
      }

      id = R.id.portrait_panel;
      FrameLayout portraitPanel = ViewBindings.findChildViewById(rootView, id);
      if (portraitPanel == null) {
        break missingId;
      }

      id = R.id.promptTextView;
      TextView promptTextView = ViewBindings.findChildViewById(rootView, id);
      if (promptTextView == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_online_state;
      TextView tvOnlineState = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.unread_number_explosion;
      ImageView unreadNumberExplosion = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumberExplosion == null) {
        break missingId;
      }

      id = R.id.unread_number_tip;
      DropFake unreadNumberTip = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumberTip == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups, so a root of another type throws
      // ClassCastException only once every child has been found.
      return new ItemConversationListBinding((LinearLayout) rootView, bottomLine, ckbSelect,
          contentLayout, contentTextView, iconDisturb, ivTribeAngleMark, layoutConvList,
          layoutNickname, nameTextView, portraitImageView, portraitPanel, promptTextView,
          statusImageView, topLine, tvOnlineState, tvTime, unreadNumberExplosion, unreadNumberTip);
    }
    // Example: if only unread_number_tip is missing, every earlier lookup passes, id is
    // R.id.unread_number_tip, and the message ends with id/unread_number_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
