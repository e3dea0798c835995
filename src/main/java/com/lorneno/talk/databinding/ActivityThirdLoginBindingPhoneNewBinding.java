/*
 * Wraps the views of the activity_third_login_binding_phone_new layout in one object, so callers
 * reach each child through a typed field instead of doing their own lookups. Either inflate
 * overload creates the layout and passes its root to bind. bind finds nine child views by id in a
 * fixed order and builds the instance only when every one is present. A caller may also call bind
 * directly on a root it already holds. All fields are final and set once, so a binding keeps
 * referring to the views it was built from.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityThirdLoginBindingPhoneNewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind and is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it with rootView cast to ConstraintLayout, so it and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout activityBindingPhone;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final ConstraintLayout clCaptcha;

  @NonNull
  public final EditText edCaptcha;

  @NonNull
  public final ClearEditText edPhone;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPhoneError;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after checking that
   * no looked-up view is null.
   */
  private ActivityThirdLoginBindingPhoneNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityBindingPhone, @NonNull AppBarLayout appBarLayout,
      @NonNull Button btnNextStep, @NonNull ConstraintLayout clCaptcha, @NonNull EditText edCaptcha,
      @NonNull ClearEditText edPhone, @NonNull ImageView ivCaptcha, @NonNull MyToolbar mToolbar,
      @NonNull TextView title, @NonNull TextView tvPhoneError) {
    this.rootView = rootView;
    this.activityBindingPhone = activityBindingPhone;
    this.appBarLayout = appBarLayout;
    this.btnNextStep = btnNextStep;
    this.clCaptcha = clCaptcha;
    this.edCaptcha = edCaptcha;
    this.edPhone = edPhone;
    this.ivCaptcha = ivCaptcha;
    this.mToolbar = mToolbar;
    this.title = title;
    this.tvPhoneError = tvPhoneError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdLoginBindingPhoneNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout parameters, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdLoginBindingPhoneNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated root rather than parent;
    // parent is still passed so the root gets layout parameters from it.
    View root = inflater.inflate(R.layout.activity_third_login_binding_phone_new, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdLoginBindingPhoneNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing view can be reported.
      ConstraintLayout activityBindingPhone = (ConstraintLayout) rootView;

      // Each id is stored before its lookup; if btn_next_step is absent, the break leaves id at
      // R.id.btn_next_step and the later views are never searched.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.cl_captcha;
      ConstraintLayout clCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (clCaptcha == null) {
        break missingId;
      }

      id = R.id.ed_captcha;
      EditText edCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (edCaptcha == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      ClearEditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      ImageView ivCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_phone_error;
      TextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; otherwise control has jumped past
      // this return to the exception below.
      return new ActivityThirdLoginBindingPhoneNewBinding((ConstraintLayout) rootView,
          activityBindingPhone, appBarLayout, btnNextStep, clCaptcha, edCaptcha, edPhone, ivCaptcha,
          mToolbar, title, tvPhoneError);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.lorneno.talk:id/ed_phone" when ed_phone is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
