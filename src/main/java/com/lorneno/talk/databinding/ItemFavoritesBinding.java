/*
 * Connects the item_favorites layout to typed references for its eleven named child views, so
 * callers don't repeat findViewById. Either inflate overload builds the view tree and passes it to
 * bind. bind can also be called on a view inflated elsewhere, such as a recycled list row. It
 * looks up every child by id and fails fast if one is absent. Once built the binding never
 * changes, and getRoot exposes the LinearLayout that holds all the fields.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemFavoritesBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it as the concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckbIfSelect;

  @NonNull
  public final FrameLayout frlIfIcon;

  @NonNull
  public final ImageView imgIfIcon;

  @NonNull
  public final ImageView imgIfVideoStart;

  @NonNull
  public final ConstraintLayout mConstraintLayoutIf;

  @NonNull
  public final ConstraintLayout mConstraintLayoutIfContent;

  @NonNull
  public final TextView txtIfContent;

  @NonNull
  public final TextView txtIfDate;

  @NonNull
  public final TextView txtIfDesc;

  @NonNull
  public final TextView txtIfName;

  @NonNull
  public final TextView txtIfTitle;

  /**
   * Private so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private ItemFavoritesBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckbIfSelect,
      @NonNull FrameLayout frlIfIcon, @NonNull ImageView imgIfIcon, @NonNull ImageView imgIfVideoStart,
      @NonNull ConstraintLayout mConstraintLayoutIf, @NonNull ConstraintLayout mConstraintLayoutIfContent,
      @NonNull TextView txtIfContent, @NonNull TextView txtIfDate, @NonNull TextView txtIfDesc,
      @NonNull TextView txtIfName, @NonNull TextView txtIfTitle) {
    this.rootView = rootView;
    this.ckbIfSelect = ckbIfSelect;
    this.frlIfIcon = frlIfIcon;
    this.imgIfIcon = imgIfIcon;
    this.imgIfVideoStart = imgIfVideoStart;
    this.mConstraintLayoutIf = mConstraintLayoutIf;
    this.mConstraintLayoutIfContent = mConstraintLayoutIfContent;
    this.txtIfContent = txtIfContent;
    this.txtIfDate = txtIfDate;
    this.txtIfDesc = txtIfDesc;
    this.txtIfName = txtIfName;
    this.txtIfTitle = txtIfTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still gets the parent so the root receives
    // matching layout parameters. Attaching happens below. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out to the error path after it and skips the
    // constructor, so reaching the return means all eleven views were found.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the failing id. For
      // example, if txt_if_date is absent, id equals R.id.txt_if_date when control reaches the
      // throw.
      id = R.id.ckb_if_select;
      CheckBox ckbIfSelect = ViewBindings.findChildViewById(rootView, id);
      if (ckbIfSelect == null) {
        break missingId;
      }

      id = R.id.frl_if_icon;
      FrameLayout frlIfIcon = ViewBindings.findChildViewById(rootView, id);
      if (frlIfIcon == null) {
        break missingId;
      }

      id = R.id.img_if_icon;
      ImageView imgIfIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIfIcon == null) {
        break missingId;
      }

      id = R.id.img_if_video_start;
      ImageView imgIfVideoStart = ViewBindings.findChildViewById(rootView, id);
      if (imgIfVideoStart == null) {
        break missingId;
      }

      id = R.id.mConstraintLayout_if;
      ConstraintLayout mConstraintLayoutIf = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintLayoutIf == null) {
        break missingId;
      }

      id = R.id.mConstraintLayout_if_content;
      ConstraintLayout mConstraintLayoutIfContent = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintLayoutIfContent == null) {
        break missingId;
      }

      id = R.id.txt_if_content;
      TextView txtIfContent = ViewBindings.findChildViewById(rootView, id);
      if (txtIfContent == null) {
        break missingId;
      }

      id = R.id.txt_if_date;
      TextView txtIfDate = ViewBindings.findChildViewById(rootView, id);
      if (txtIfDate == null) {
        break missingId;
      }

      id = R.id.txt_if_desc;
      TextView txtIfDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtIfDesc == null) {
        break missingId;
      }

      id = R.id.txt_if_name;
      TextView txtIfName = ViewBindings.findChildViewById(rootView, id);
      if (txtIfName == null) {
        break missingId;
      }

      id = R.id.txt_if_title;
      TextView txtIfTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtIfTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemFavoritesBinding((LinearLayout) rootView, ckbIfSelect, frlIfIcon, imgIfIcon,
          imgIfVideoStart, mConstraintLayoutIf, mConstraintLayoutIfContent, txtIfContent, txtIfDate,
          txtIfDesc, txtIfName, txtIfTitle);
    }
    // Turns the numeric id into its resource name so the message names the missing view. Lookups
    // run in field order, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
