/*
 * Binds the dialog_user_info layout, whose root is a ConstraintLayout, to typed fields for a
 * checkbox, several image views, a HeadImageView from the NIM UI kit and a name text view. inflate
 * creates the tree and hands it to bind. bind resolves the six children in a fixed order and
 * passes them to the private constructor. The fields are final and set once, and a missing child
 * makes bind throw a NullPointerException naming its id before any holder exists.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class DialogUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFenShenSex;

  @NonNull
  public final HeadImageView ivRealHead;

  @NonNull
  public final ImageView ivSexFenShenBg;

  @NonNull
  public final TextView tvFenShenName;

  private DialogUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView ivEdit, @NonNull ImageView ivFenShenSex,
      @NonNull HeadImageView ivRealHead, @NonNull ImageView ivSexFenShenBg,
      @NonNull TextView tvFenShenName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivEdit = ivEdit;
    this.ivFenShenSex = ivFenShenSex;
    this.ivRealHead = ivRealHead;
    this.ivSexFenShenBg = ivSexFenShenBg;
    this.tvFenShenName = tvFenShenName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the ConstraintLayout root is returned for bind; a true attachToParent
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, naming its id.
    int id;
    // Six lookups run in order, checkbox through tv_fen_shen_name; the first one that fails ends
    // the block and decides the reported id.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_fen_shen_sex;
      ImageView ivFenShenSex = ViewBindings.findChildViewById(rootView, id);
      if (ivFenShenSex == null) {
        break missingId;
      }

      id = R.id.iv_real_head;
      // findChildViewById is generic, so if the view at iv_real_head is not a HeadImageView this
      // assignment throws ClassCastException instead of returning null.
      HeadImageView ivRealHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRealHead == null) {
        break missingId;
      }

      id = R.id.iv_sex_fen_shen_bg;
      ImageView ivSexFenShenBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSexFenShenBg == null) {
        break missingId;
      }

      id = R.id.tv_fen_shen_name;
      TextView tvFenShenName = ViewBindings.findChildViewById(rootView, id);
      if (tvFenShenName == null) {
        break missingId;
      }

      // Unlike the other dialogs here, the root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new DialogUserInfoBinding((ConstraintLayout) rootView, checkbox, ivEdit, ivFenShenSex,
          ivRealHead, ivSexFenShenBg, tvFenShenName);
    }
    // Resolves the failing id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
