/*
 * Binds dialog_kk_auth. A CheckBox and four text views, tv_allow, tv_phoe, tv_privacy and
 * tv_refuse, are looked up under a RelativeLayout root and held in final fields. inflate creates
 * the tree and, if asked, adds it to a parent before calling bind. bind either returns every view
 * or throws on the first one missing.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class DialogKkAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the view is held here; its checked state lives on the CheckBox itself and is read through
   * this field.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvPhoe;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRefuse;

  /**
   * Private constructor; instances come only from bind, with all five views already checked for
   * null.
   */
  private DialogKkAuthBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView tvAllow, @NonNull TextView tvPhoe, @NonNull TextView tvPrivacy,
      @NonNull TextView tvRefuse) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvAllow = tvAllow;
    this.tvPhoe = tvPhoe;
    this.tvPrivacy = tvPrivacy;
    this.tvRefuse = tvRefuse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKkAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKkAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_kk_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKkAuthBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The order is checkbox, tv_allow, tv_phoe, tv_privacy, tv_refuse; a layout lacking both
    // tv_allow and tv_refuse reports tv_allow.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tv_allow;
      TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_phoe;
      TextView tvPhoe = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoe == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new DialogKkAuthBinding((RelativeLayout) rootView, checkbox, tvAllow, tvPhoe,
          tvPrivacy, tvRefuse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
