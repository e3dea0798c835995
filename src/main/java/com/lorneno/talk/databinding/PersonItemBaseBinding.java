/*
 * Binds the person_item_base layout: a RelativeLayout row holding four TextViews, a HeadImageView,
 * three ImageViews and a plain View named line. inflate turns the layout into views and delegates
 * to bind. bind resolves nine child ids in a fixed order and either returns a binding with every
 * field set or throws, naming the first id it could not find. Unlike the other bindings here, the
 * root is a RelativeLayout, and getRoot returns it with that type.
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
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class PersonItemBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headDetailLabel;

  @NonNull
  public final HeadImageView headImage;

  @NonNull
  public final TextView headTitleLabel;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final View line;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView txtCertification;

  /**
   * Takes ten references. With four TextView and three ImageView parameters, a reordering in bind
   * would still compile and would put the wrong view in a field.
   */
  private PersonItemBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headDetailLabel, @NonNull HeadImageView headImage,
      @NonNull TextView headTitleLabel, @NonNull ImageView imgIcon, @NonNull ImageView imgQrcode,
      @NonNull ImageView imgRight, @NonNull View line, @NonNull TextView titleLabel,
      @NonNull TextView txtCertification) {
    this.rootView = rootView;
    this.headDetailLabel = headDetailLabel;
    this.headImage = headImage;
    this.headTitleLabel = headTitleLabel;
    this.imgIcon = imgIcon;
    this.imgQrcode = imgQrcode;
    this.imgRight = imgRight;
    this.line = line;
    this.titleLabel = titleLabel;
    this.txtCertification = txtCertification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root is what reaches bind. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.person_item_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.head_detail_label;
      // Each lookup is limited to rootView's subtree. Ids also used by other layouts, such as
      // head_detail_label or head_image, resolve here only to views under this row.
      TextView headDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (headDetailLabel == null) {
        break missingId;
      }

      id = R.id.head_image;
      HeadImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.head_title_label;
      TextView headTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (headTitleLabel == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_qrcode;
      ImageView imgQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrcode == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.line;
      // The target type is plain View, so this lookup can fail only when the id is absent, never
      // by a cast.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.txt_certification;
      TextView txtCertification = ViewBindings.findChildViewById(rootView, id);
      if (txtCertification == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. A LinearLayout root from another layout
      // would fail here even if all nine ids matched.
      return new PersonItemBaseBinding((RelativeLayout) rootView, headDetailLabel, headImage,
          headTitleLabel, imgIcon, imgQrcode, imgRight, line, titleLabel, txtCertification);
    }
    // If img_qrcode and txt_certification are both missing, the message names img_qrcode, since
    // checking stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
