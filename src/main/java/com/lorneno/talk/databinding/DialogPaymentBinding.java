/*
 * Binds the dialog_payment layout and exposes eight of its views: two CheckBoxes, two ImageViews,
 * two nested RelativeLayouts, an ImageButton and a TextView. Either inflate overload ends in bind,
 * which resolves the eight ids one after another in field order. The first lookup that returns
 * null ends the search and produces a NullPointerException carrying that id's resource name, so a
 * partly matching layout never yields a binding. How these views relate to each other is left to
 * the calling code.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class DialogPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are public final and set once in the constructor, so callers attach listeners to these
   * views or change their state directly instead of replacing them.
   */
  @NonNull
  public final CheckBox ckbSelectCx;

  @NonNull
  public final CheckBox ckbSelectSxy;

  @NonNull
  public final ImageButton imbClose;

  @NonNull
  public final ImageView imgCxLogo;

  @NonNull
  public final ImageView imgSxyLogo;

  @NonNull
  public final RelativeLayout relCx;

  @NonNull
  public final RelativeLayout relSxy;

  @NonNull
  public final TextView txtDpTitle;

  private DialogPaymentBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox ckbSelectCx,
      @NonNull CheckBox ckbSelectSxy, @NonNull ImageButton imbClose, @NonNull ImageView imgCxLogo,
      @NonNull ImageView imgSxyLogo, @NonNull RelativeLayout relCx, @NonNull RelativeLayout relSxy,
      @NonNull TextView txtDpTitle) {
    this.rootView = rootView;
    this.ckbSelectCx = ckbSelectCx;
    this.ckbSelectSxy = ckbSelectSxy;
    this.imbClose = imbClose;
    this.imgCxLogo = imgCxLogo;
    this.imgSxyLogo = imgSxyLogo;
    this.relCx = relCx;
    this.relSxy = relSxy;
    this.txtDpTitle = txtDpTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the returned root is detached and has no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_payment, parent, false);
    // The root was inflated unattached, so adding it here is the only attachment step. A true flag
    // with a null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    // The labeled block lets each of the eight checks exit to the shared error path without nested
    // ifs; only full success reaches the return inside it.
    missingId: {
      id = R.id.ckb_select_cx;
      CheckBox ckbSelectCx = ViewBindings.findChildViewById(rootView, id);
      if (ckbSelectCx == null) {
        break missingId;
      }

      id = R.id.ckb_select_sxy;
      CheckBox ckbSelectSxy = ViewBindings.findChildViewById(rootView, id);
      if (ckbSelectSxy == null) {
        break missingId;
      }

      id = R.id.imb_close;
      ImageButton imbClose = ViewBindings.findChildViewById(rootView, id);
      if (imbClose == null) {
        break missingId;
      }

      id = R.id.img_cx_logo;
      ImageView imgCxLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgCxLogo == null) {
        break missingId;
      }

      id = R.id.img_sxy_logo;
      ImageView imgSxyLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSxyLogo == null) {
        break missingId;
      }

      id = R.id.rel_cx;
      RelativeLayout relCx = ViewBindings.findChildViewById(rootView, id);
      if (relCx == null) {
        break missingId;
      }

      id = R.id.rel_sxy;
      RelativeLayout relSxy = ViewBindings.findChildViewById(rootView, id);
      if (relSxy == null) {
        break missingId;
      }

      id = R.id.txt_dp_title;
      TextView txtDpTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDpTitle == null) {
        break missingId;
      }

      return new DialogPaymentBinding((RelativeLayout) rootView, ckbSelectCx, ckbSelectSxy, imbClose,
          imgCxLogo, imgSxyLogo, relCx, relSxy, txtDpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
