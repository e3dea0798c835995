/*
 * Binds the act_forget_paypsw layout, holding an app bar, toolbar, title, a ClearEditText for a
 * code and two text views, to final fields. Callers use inflate to build the tree or bind to wrap
 * an existing one; inflate delegates to bind. bind fetches each child by id and throws as soon as
 * one is missing, so a binding exists only when all six children are present.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;

public final class ActForgetPaypswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Custom ClearEditText field; bind assigns the lookup result to this type, so a view under
   * cet_code of any other class fails with ClassCastException at that assignment.
   */
  @NonNull
  public final ClearEditText cetCode;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEmailHint;

  @NonNull
  public final TextView tvGetCode;

  private ActForgetPaypswBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ClearEditText cetCode,
      @NonNull MyToolbar myToolbar, @NonNull TextView title, @NonNull TextView tvEmailHint,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cetCode = cetCode;
    this.myToolbar = myToolbar;
    this.title = title;
    this.tvEmailHint = tvEmailHint;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActForgetPaypswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here; attaching, when requested, happens through parent.addView,
   * and a null parent with a true flag throws.
   */
  @NonNull
  public static ActForgetPaypswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_forget_paypsw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves app_bar_layout, cet_code, myToolbar, title, tv_email_hint and tv_get_code in that
   * order. For example, if only tv_email_hint and tv_get_code are missing, the error names
   * tv_email_hint, because the search stops there.
   */
  @NonNull
  public static ActForgetPaypswBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cet_code;
      ClearEditText cetCode = ViewBindings.findChildViewById(rootView, id);
      if (cetCode == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_email_hint;
      TextView tvEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailHint == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      return new ActForgetPaypswBinding((LinearLayout) rootView, appBarLayout, cetCode, myToolbar,
          title, tvEmailHint, tvGetCode);
    }
    // Turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
