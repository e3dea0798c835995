/*
 * Binds the act_wd_account layout to typed references for its app bar, toolbar, list, two
 * selectable rows with check boxes, icons and labels. Both inflate overloads lead to bind after
 * optional attaching. bind looks up 19 ids in a fixed order and either builds one immutable
 * instance or throws for the first id it cannot find. The instance keeps no state but these final
 * fields, which are set once in the private constructor.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Only bind creates instances, and it does so only after every lookup is non-null, so each public
 * field is safe to read without null checks.
 */
public final class ActWdAccountBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root, so the layout's root element must remain a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CheckBox ckbAlipay;

  @NonNull
  public final CheckBox ckbWxpay;

  @NonNull
  public final ImageView imgAlipayIcon;

  @NonNull
  public final ImageView imgWechatIcon;

  /**
   * Only the reference is held; nothing here sets an adapter or a layout manager, so the owning
   * screen must do both before items can appear.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RelativeLayout relAlipay;

  @NonNull
  public final RelativeLayout relWxpay;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAddBankCard;

  @NonNull
  public final TextView tvAli;

  @NonNull
  public final TextView tvAliName;

  @NonNull
  public final TextView tvAlipayChoose;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final TextView tvWxName;

  @NonNull
  public final TextView tvWxpayChoose;

  @NonNull
  public final TextView txtAlipayUntied;

  @NonNull
  public final TextView txtWechatUntied;

  /**
   * Assigns the references unchecked; their non-null guarantee comes from the checks in bind.
   */
  private ActWdAccountBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CheckBox ckbAlipay, @NonNull CheckBox ckbWxpay, @NonNull ImageView imgAlipayIcon,
      @NonNull ImageView imgWechatIcon, @NonNull RecyclerView mRecyclerView,
      @NonNull MyToolbar myToolbar, @NonNull RelativeLayout relAlipay,
      @NonNull RelativeLayout relWxpay, @NonNull TextView title, @NonNull TextView tvAddBankCard,
      @NonNull TextView tvAli, @NonNull TextView tvAliName, @NonNull TextView tvAlipayChoose,
      @NonNull TextView tvWx, @NonNull TextView tvWxName, @NonNull TextView tvWxpayChoose,
      @NonNull TextView txtAlipayUntied, @NonNull TextView txtWechatUntied) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ckbAlipay = ckbAlipay;
    this.ckbWxpay = ckbWxpay;
    this.imgAlipayIcon = imgAlipayIcon;
    this.imgWechatIcon = imgWechatIcon;
    this.mRecyclerView = mRecyclerView;
    this.myToolbar = myToolbar;
    this.relAlipay = relAlipay;
    this.relWxpay = relWxpay;
    this.title = title;
    this.tvAddBankCard = tvAddBankCard;
    this.tvAli = tvAli;
    this.tvAliName = tvAliName;
    this.tvAlipayChoose = tvAlipayChoose;
    this.tvWx = tvWx;
    this.tvWxName = tvWxName;
    this.tvWxpayChoose = tvWxpayChoose;
    this.txtAlipayUntied = txtAlipayUntied;
    this.txtWechatUntied = txtWechatUntied;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWdAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no parent to turn into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWdAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attaching is always deferred to the
    // next step, so bind still sees the layout root rather than the parent.
    View root = inflater.inflate(R.layout.act_wd_account, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when true; a null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, and the first absent id aborts the whole
   * bind.
   */
  @NonNull
  public static ActWdAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the error path with id
    // left at the failing lookup.
    missingId: {
      id = R.id.app_bar_layout;
      // The lookup's generic type is taken from this variable, so a view of a different class
      // under the id fails as a ClassCastException rather than as a missing view.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ckb_alipay;
      CheckBox ckbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ckbAlipay == null) {
        break missingId;
      }

      id = R.id.ckb_wxpay;
      CheckBox ckbWxpay = ViewBindings.findChildViewById(rootView, id);
      if (ckbWxpay == null) {
        break missingId;
      }

      id = R.id.img_alipay_icon;
      ImageView imgAlipayIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAlipayIcon == null) {
        break missingId;
      }

      id = R.id.img_wechat_icon;
      ImageView imgWechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWechatIcon == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.rel_alipay;
      RelativeLayout relAlipay = ViewBindings.findChildViewById(rootView, id);
      if (relAlipay == null) {
        break missingId;
      }

      id = R.id.rel_wxpay;
      RelativeLayout relWxpay = ViewBindings.findChildViewById(rootView, id);
      if (relWxpay == null) {
        break missingId;
      }

      // The title id is shared with other layouts' bindings because R ids are app-wide; it needs
      // to be unique only within this tree.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_add_bank_card;
      TextView tvAddBankCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBankCard == null) {
        break missingId;
      }

      id = R.id.tv_ali;
      TextView tvAli = ViewBindings.findChildViewById(rootView, id);
      if (tvAli == null) {
        break missingId;
      }

      id = R.id.tv_ali_name;
      TextView tvAliName = ViewBindings.findChildViewById(rootView, id);
      if (tvAliName == null) {
        break missingId;
      }

      id = R.id.tv_alipay_choose;
      TextView tvAlipayChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayChoose == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      id = R.id.tv_wx_name;
      TextView tvWxName = ViewBindings.findChildViewById(rootView, id);
      if (tvWxName == null) {
        break missingId;
      }

      id = R.id.tv_wxpay_choose;
      TextView tvWxpayChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvWxpayChoose == null) {
        break missingId;
      }

      id = R.id.txt_alipay_untied;
      TextView txtAlipayUntied = ViewBindings.findChildViewById(rootView, id);
      if (txtAlipayUntied == null) {
        break missingId;
      }

      id = R.id.txt_wechat_untied;
      TextView txtWechatUntied = ViewBindings.findChildViewById(rootView, id);
      if (txtWechatUntied == null) {
        break missingId;
      }

      // The LinearLayout cast is applied last, after all 19 lookups, so a wrong root type surfaces
      // as a ClassCastException.
      return new ActWdAccountBinding((LinearLayout) rootView, appBarLayout, ckbAlipay, ckbWxpay,
          imgAlipayIcon, imgWechatIcon, mRecyclerView, myToolbar, relAlipay, relWxpay, title,
          tvAddBankCard, tvAli, tvAliName, tvAlipayChoose, tvWx, tvWxName, tvWxpayChoose,
          txtAlipayUntied, txtWechatUntied);
    }
    // Example: if mRecyclerView is absent, the first five lookups succeed and id stays at
    // R.id.mRecyclerView, so the message ends with "id/mRecyclerView". Any later missing views go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
