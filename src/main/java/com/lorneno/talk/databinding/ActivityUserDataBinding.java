/*
 * Binds the activity_user_data layout to 37 typed child view references plus its LinearLayout
 * root. inflate builds the view tree and passes its root to bind. bind looks up each child by ID
 * in a fixed order, and only if all are found does it call the private constructor, which fills
 * the public final fields. Callers reach the root through getRoot and the children through those
 * fields. The first missing view ends bind with a NullPointerException naming its ID, so a binding
 * is never built partly filled.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ActivityUserDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnSwitch;

  @NonNull
  public final FrameLayout frlLineBlack;

  @NonNull
  public final FrameLayout frlLineSend;

  @NonNull
  public final FrameLayout frlLineSetstar;

  @NonNull
  public final HeadImageView headImage;

  @NonNull
  public final TextView imageGender;

  @NonNull
  public final ImageView imgStarTarget;

  @NonNull
  public final ImageView ivBan;

  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final RelativeLayout layoutBanDelete;

  @NonNull
  public final RelativeLayout layoutBlack;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final RelativeLayout layoutDelete;

  @NonNull
  public final RelativeLayout layoutFrom;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final RelativeLayout layoutRemark;

  @NonNull
  public final RelativeLayout layoutSend;

  @NonNull
  public final RelativeLayout layoutSetStar;

  @NonNull
  public final RelativeLayout layoutTeamNick;

  @NonNull
  public final RelativeLayout layoutTeamSame;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RelativeLayout relJionMode;

  @NonNull
  public final SwitchCompat switchBlack;

  @NonNull
  public final SwitchCompat switchSetStar;

  @NonNull
  public final TextView textBlack;

  @NonNull
  public final TextView textCxy;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNick;

  @NonNull
  public final TextView textRemark;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBan;

  @NonNull
  public final TextView tvSameTeamCount;

  @NonNull
  public final TextView txtJionMode;

  @NonNull
  public final TextView txtSetStar;

  @NonNull
  public final TextView txtTeamType;

  @NonNull
  public final TextView txtVirtualOperator;

  /**
   * Private and called only from bind once every lookup has returned a view, so no field of a
   * built binding is null. Many parameters share a type, so an argument swapped in the call would
   * still compile; the argument order there must match this list.
   */
  private ActivityUserDataBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgree,
      @NonNull TextView btnSwitch, @NonNull FrameLayout frlLineBlack,
      @NonNull FrameLayout frlLineSend, @NonNull FrameLayout frlLineSetstar,
      @NonNull HeadImageView headImage, @NonNull TextView imageGender,
      @NonNull ImageView imgStarTarget, @NonNull ImageView ivBan, @NonNull LinearLayout layoutAll,
      @NonNull RelativeLayout layoutBanDelete, @NonNull RelativeLayout layoutBlack,
      @NonNull LinearLayout layoutData, @NonNull RelativeLayout layoutDelete,
      @NonNull RelativeLayout layoutFrom, @NonNull LinearLayout layoutHead,
      @NonNull RelativeLayout layoutRemark, @NonNull RelativeLayout layoutSend,
      @NonNull RelativeLayout layoutSetStar, @NonNull RelativeLayout layoutTeamNick,
      @NonNull RelativeLayout layoutTeamSame, @NonNull MyToolbar myToolbar,
      @NonNull RelativeLayout relJionMode, @NonNull SwitchCompat switchBlack,
      @NonNull SwitchCompat switchSetStar, @NonNull TextView textBlack, @NonNull TextView textCxy,
      @NonNull TextView textName, @NonNull TextView textNick, @NonNull TextView textRemark,
      @NonNull TextView title, @NonNull TextView tvBan, @NonNull TextView tvSameTeamCount,
      @NonNull TextView txtJionMode, @NonNull TextView txtSetStar, @NonNull TextView txtTeamType,
      @NonNull TextView txtVirtualOperator) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnSwitch = btnSwitch;
    this.frlLineBlack = frlLineBlack;
    this.frlLineSend = frlLineSend;
    this.frlLineSetstar = frlLineSetstar;
    this.headImage = headImage;
    this.imageGender = imageGender;
    this.imgStarTarget = imgStarTarget;
    this.ivBan = ivBan;
    this.layoutAll = layoutAll;
    this.layoutBanDelete = layoutBanDelete;
    this.layoutBlack = layoutBlack;
    this.layoutData = layoutData;
    this.layoutDelete = layoutDelete;
    this.layoutFrom = layoutFrom;
    this.layoutHead = layoutHead;
    this.layoutRemark = layoutRemark;
    this.layoutSend = layoutSend;
    this.layoutSetStar = layoutSetStar;
    this.layoutTeamNick = layoutTeamNick;
    this.layoutTeamSame = layoutTeamSame;
    this.myToolbar = myToolbar;
    this.relJionMode = relJionMode;
    this.switchBlack = switchBlack;
    this.switchSetStar = switchSetStar;
    this.textBlack = textBlack;
    this.textCxy = textCxy;
    this.textName = textName;
    this.textNick = textNick;
    this.textRemark = textRemark;
    this.title = title;
    this.tvBan = tvBan;
    this.tvSameTeamCount = tvSameTeamCount;
    this.txtJionMode = txtJionMode;
    this.txtSetStar = txtSetStar;
    this.txtTeamType = txtTeamType;
    this.txtVirtualOperator = txtVirtualOperator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root, not parent, and still uses parent for layout
    // parameters. The explicit addView below attaches it when asked; attachToParent true with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.activity_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout lacking a required view is already added to parent
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityUserDataBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the ID that came back null
    // and the message below names that view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so only one missing view is
      // reported. For example, with both btn_agree and title absent, the message names btn_agree.
      id = R.id.btn_agree;
      // The generic result is cast to the declared type at this assignment, so a view with this ID
      // but the wrong class throws ClassCastException here instead of reaching the null check.
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnSwitch;
      TextView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.frl_line_black;
      FrameLayout frlLineBlack = ViewBindings.findChildViewById(rootView, id);
      if (frlLineBlack == null) {
        break missingId;
      }

      id = R.id.frl_line_send;
      FrameLayout frlLineSend = ViewBindings.findChildViewById(rootView, id);
      if (frlLineSend == null) {
        break missingId;
      }

      id = R.id.frl_line_setstar;
      FrameLayout frlLineSetstar = ViewBindings.findChildViewById(rootView, id);
      if (frlLineSetstar == null) {
        break missingId;
      }

      id = R.id.headImage;
      HeadImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.imageGender;
      TextView imageGender = ViewBindings.findChildViewById(rootView, id);
      if (imageGender == null) {
        break missingId;
      }

      id = R.id.img_star_target;
      ImageView imgStarTarget = ViewBindings.findChildViewById(rootView, id);
      if (imgStarTarget == null) {
        break missingId;
      }

      id = R.id.iv_ban;
      ImageView ivBan = ViewBindings.findChildViewById(rootView, id);
      if (ivBan == null) {
        break missingId;
      }

      id = R.id.layoutAll;
      // layoutAll, layoutData and layoutHead are found under the root, not as the root; the root
      // itself is cast to LinearLayout only when the binding is built.
      LinearLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.layoutBanDelete;
      RelativeLayout layoutBanDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanDelete == null) {
        break missingId;
      }

      id = R.id.layoutBlack;
      RelativeLayout layoutBlack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlack == null) {
        break missingId;
      }

      id = R.id.layoutData;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layoutDelete;
      RelativeLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutFrom;
      RelativeLayout layoutFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrom == null) {
        break missingId;
      }

      id = R.id.layoutHead;
      LinearLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layoutRemark;
      RelativeLayout layoutRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.layoutSend;
      RelativeLayout layoutSend = ViewBindings.findChildViewById(rootView, id);
      if (layoutSend == null) {
        break missingId;
      }

      id = R.id.layoutSetStar;
      RelativeLayout layoutSetStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetStar == null) {
        break missingId;
      }

      id = R.id.layout_team_nick;
      RelativeLayout layoutTeamNick = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeamNick == null) {
        break missingId;
      }

      id = R.id.layout_team_same;
      RelativeLayout layoutTeamSame = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeamSame == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      // ID names such as myToolbar and title also appear in other bindings, but each lookup only
      // searches below this rootView.
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.rel_jion_mode;
      RelativeLayout relJionMode = ViewBindings.findChildViewById(rootView, id);
      if (relJionMode == null) {
        break missingId;
      }

      id = R.id.switchBlack;
      SwitchCompat switchBlack = ViewBindings.findChildViewById(rootView, id);
      if (switchBlack == null) {
        break missingId;
      }

      id = R.id.switch_set_star;
      SwitchCompat switchSetStar = ViewBindings.findChildViewById(rootView, id);
      if (switchSetStar == null) {
        break missingId;
      }

      id = R.id.textBlack;
      TextView textBlack = ViewBindings.findChildViewById(rootView, id);
      if (textBlack == null) {
        break missingId;
      }

      id = R.id.textCxy;
      TextView textCxy = ViewBindings.findChildViewById(rootView, id);
      if (textCxy == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textNick;
      TextView textNick = ViewBindings.findChildViewById(rootView, id);
      if (textNick == null) {
        break missingId;
      }

      id = R.id.textRemark;
      TextView textRemark = ViewBindings.findChildViewById(rootView, id);
      if (textRemark == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ban;
      TextView tvBan = ViewBindings.findChildViewById(rootView, id);
      if (tvBan == null) {
        break missingId;
      }

      id = R.id.tv_same_team_count;
      TextView tvSameTeamCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSameTeamCount == null) {
        break missingId;
      }

      id = R.id.txt_jion_mode;
      TextView txtJionMode = ViewBindings.findChildViewById(rootView, id);
      if (txtJionMode == null) {
        break missingId;
      }

      id = R.id.txt_set_star;
      TextView txtSetStar = ViewBindings.findChildViewById(rootView, id);
      if (txtSetStar == null) {
        break missingId;
      }

      id = R.id.txt_team_type;
      TextView txtTeamType = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamType == null) {
        break missingId;
      }

      id = R.id.txt_virtual_operator;
      // Passing this last check means all 37 lookups returned a view.
      TextView txtVirtualOperator = ViewBindings.findChildViewById(rootView, id);
      if (txtVirtualOperator == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a missing child is reported before a
      // root that is not a LinearLayout could raise ClassCastException.
      return new ActivityUserDataBinding((LinearLayout) rootView, btnAgree, btnSwitch,
          frlLineBlack, frlLineSend, frlLineSetstar, headImage, imageGender, imgStarTarget, ivBan,
          layoutAll, layoutBanDelete, layoutBlack, layoutData, layoutDelete, layoutFrom, layoutHead,
          layoutRemark, layoutSend, layoutSetStar, layoutTeamNick, layoutTeamSame, myToolbar,
          relJionMode, switchBlack, switchSetStar, textBlack, textCxy, textName, textNick,
          textRemark, title, tvBan, tvSameTeamCount, txtJionMode, txtSetStar, txtTeamType,
          txtVirtualOperator);
    }
    // getResourceName renders the ID as package:type/entry. For example, with tv_ban absent, the
    // message ends in ":id/tv_ban".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
