/*
 * Binds the game_circle_assistant_item layout to typed references for one item view. Its
 * LinearLayout root holds a card, an image, several texts, an amount, a time, a divider and a
 * nested RecyclerView. The inflate overloads create the view tree and pass it to bind. bind can
 * also be called directly on a root inflated elsewhere; it checks eleven descendants in a fixed
 * order and throws on the first one missing. The root doubles as aaMsgBg, so aaMsgBg and getRoot
 * return the same LinearLayout, and the instance stays tied to that one tree.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.luseen.autolinklibrary.AutoLinkTextView;

/**
 * The fields are public and final, so callers read the views directly without findViewById, and
 * none can be reassigned after bind.
 */
public final class GameCircleAssistantItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aaMsgBg;

  @NonNull
  public final ImageView imgGamePic;

  @NonNull
  public final LinearLayout linCardLayout;

  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final LinearLayout linImgLayout;

  @NonNull
  public final RecyclerView mRecyclerViewNoticeDetail;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtImgDes;

  @NonNull
  public final AutoLinkTextView txtInfo;

  @NonNull
  public final TextView txtReceiveTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewLine;

  private GameCircleAssistantItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aaMsgBg, @NonNull ImageView imgGamePic,
      @NonNull LinearLayout linCardLayout, @NonNull LinearLayout linContent,
      @NonNull LinearLayout linImgLayout, @NonNull RecyclerView mRecyclerViewNoticeDetail,
      @NonNull TextView txtAmount, @NonNull TextView txtImgDes, @NonNull AutoLinkTextView txtInfo,
      @NonNull TextView txtReceiveTime, @NonNull TextView txtTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.aaMsgBg = aaMsgBg;
    this.imgGamePic = imgGamePic;
    this.linCardLayout = linCardLayout;
    this.linContent = linContent;
    this.linImgLayout = linImgLayout;
    this.mRecyclerViewNoticeDetail = mRecyclerViewNoticeDetail;
    this.txtAmount = txtAmount;
    this.txtImgDes = txtImgDes;
    this.txtInfo = txtInfo;
    this.txtReceiveTime = txtReceiveTime;
    this.txtTitle = txtTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCircleAssistantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's XML layout params. For items placed in a
    // RecyclerView, the three-argument form with the list as parent and false keeps those params
    // and leaves attaching to the RecyclerView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCircleAssistantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the item root; any attaching
    // happens below.
    View root = inflater.inflate(R.layout.game_circle_assistant_item, parent, false);
    // When true, the view is appended after the parent's existing children, and a null parent
    // throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCircleAssistantItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout raises a
      // ClassCastException before any id is checked.
      LinearLayout aaMsgBg = (LinearLayout) rootView;

      // Every step writes id first, then searches, and the first null breaks out with id still
      // naming that view. For example, a layout lacking txt_info but holding the seven views
      // before it reports txt_info and never looks for txt_receiveTime, txt_Title or view_line.
      id = R.id.img_game_pic;
      ImageView imgGamePic = ViewBindings.findChildViewById(rootView, id);
      if (imgGamePic == null) {
        break missingId;
      }

      id = R.id.lin_card_layout;
      LinearLayout linCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (linCardLayout == null) {
        break missingId;
      }

      id = R.id.lin_content;
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.lin_img_layout;
      LinearLayout linImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (linImgLayout == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_notice_detail;
      RecyclerView mRecyclerViewNoticeDetail = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewNoticeDetail == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_img_des;
      TextView txtImgDes = ViewBindings.findChildViewById(rootView, id);
      if (txtImgDes == null) {
        break missingId;
      }

      id = R.id.txt_info;
      AutoLinkTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_receiveTime;
      TextView txtReceiveTime = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveTime == null) {
        break missingId;
      }

      id = R.id.txt_Title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // viewLine is typed as a plain View, so a view of any class carrying this id passes the
      // check.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root and aaMsgBg receive the same LinearLayout, so changes through either field affect
      // the whole item.
      return new GameCircleAssistantItemBinding((LinearLayout) rootView, aaMsgBg, imgGamePic,
          linCardLayout, linContent, linImgLayout, mRecyclerViewNoticeDetail, txtAmount, txtImgDes,
          txtInfo, txtReceiveTime, txtTitle, viewLine);
    }
    // getResourceName gives the package:type/name form, e.g. "com.lorneno.talk:id/txt_amount",
    // which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so code
    // that handles a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
