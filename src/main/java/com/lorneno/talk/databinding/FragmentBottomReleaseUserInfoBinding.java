/*
 * Holds typed references to the views of the fragment_bottom_release_user_info layout, including
 * one HeadImageView. inflate produces the tree and delegates to bind, which also works on a tree
 * inflated elsewhere. bind fetches ten children by ID in field order and throws a
 * NullPointerException naming the first one absent. Fields are final and set only by the private
 * constructor, so a returned binding never holds a null view.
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

public final class FragmentBottomReleaseUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFenShenSex;

  /**
   * Declared as HeadImageView, so the view with ID iv_real_head must be that class or a subclass;
   * the lookup's generic result is assigned without an explicit cast, and a mismatch throws
   * ClassCastException in bind.
   */
  @NonNull
  public final HeadImageView ivRealHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivSexBg;

  @NonNull
  public final ImageView ivSexFenShenBg;

  @NonNull
  public final TextView tvFenShenName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSend;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentBottomReleaseUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView ivEdit, @NonNull ImageView ivFenShenSex,
      @NonNull HeadImageView ivRealHead, @NonNull ImageView ivSex, @NonNull ImageView ivSexBg,
      @NonNull ImageView ivSexFenShenBg, @NonNull TextView tvFenShenName, @NonNull TextView tvName,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivEdit = ivEdit;
    this.ivFenShenSex = ivFenShenSex;
    this.ivRealHead = ivRealHead;
    this.ivSex = ivSex;
    this.ivSexBg = ivSexBg;
    this.ivSexFenShenBg = ivSexFenShenBg;
    this.tvFenShenName = tvFenShenName;
    this.tvName = tvName;
    this.tvSend = tvSend;
  }

  /**
   * Part of the ViewBinding contract; returns the ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static FragmentBottomReleaseUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomReleaseUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent adds the root by hand, which needs a
    // non-null parent, and this happens before bind, so a failed bind leaves the view attached.
    View root = inflater.inflate(R.layout.fragment_bottom_release_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null lookup breaks out with id still set to that child's ID. For example, if tv_name is
   * missing, the first eight lookups succeed, id is R.id.tv_name at the break, the message names
   * it, and tv_send is never looked up.
   */
  @NonNull
  public static FragmentBottomReleaseUserInfoBinding bind(@NonNull View rootView) {
    int id;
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
      HeadImageView ivRealHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRealHead == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.iv_sex_bg;
      ImageView ivSexBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSexBg == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentBottomReleaseUserInfoBinding((ConstraintLayout) rootView, checkbox, ivEdit,
          ivFenShenSex, ivRealHead, ivSex, ivSexBg, ivSexFenShenBg, tvFenShenName, tvName, tvSend);
    }
    // Converts the numeric ID to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
