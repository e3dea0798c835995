/*
 * Binds one row of the user_profile_edit_item layout: a RelativeLayout root with an attribute
 * label, a value TextView, a value_layout LinearLayout, and two ImageViews, img_qr_code and
 * img_right. inflate builds the row, and bind checks the five ids in field order. A binding is
 * created only when all five views are present under the root.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class UserProfileEditItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field order matches the lookup order in bind, which is alphabetical by id.
   */
  @NonNull
  public final TextView attribute;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView value;

  @NonNull
  public final LinearLayout valueLayout;

  private UserProfileEditItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView attribute,
      @NonNull ImageView imgQrCode, @NonNull ImageView imgRight, @NonNull TextView value,
      @NonNull LinearLayout valueLayout) {
    this.rootView = rootView;
    this.attribute = attribute;
    this.imgQrCode = imgQrCode;
    this.imgRight = imgRight;
    this.value = value;
    this.valueLayout = valueLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For rows placed in a container, passing that container as parent lets the root get layout
    // params of that container's type. attachToParent true adds the row with addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.user_profile_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileEditItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: in a row lacking img_qr_code, attribute resolves first, then id becomes
    // R.id.img_qr_code and the lookup returns null. The break skips img_right, value and
    // value_layout, and the message names img_qr_code.
    missingId: {
      id = R.id.attribute;
      TextView attribute = ViewBindings.findChildViewById(rootView, id);
      if (attribute == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.value_layout;
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout, even though
      // every id was found.
      return new UserProfileEditItemBinding((RelativeLayout) rootView, attribute, imgQrCode,
          imgRight, value, valueLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
