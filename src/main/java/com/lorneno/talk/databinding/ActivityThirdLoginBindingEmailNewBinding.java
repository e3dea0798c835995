/*
 * Binds the activity_third_login_binding_email_new layout, whose root is a ConstraintLayout, to
 * typed fields for its views. inflate builds the tree and passes the root to bind. bind takes the
 * root itself as activityBindingEmail, then finds nine more views by id in a fixed order and
 * throws a NullPointerException naming the first missing one. The private constructor only stores
 * what bind hands it, so every returned binding has all its fields set, and getRoot and
 * activityBindingEmail return the same object.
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

public final class ActivityThirdLoginBindingEmailNewBinding implements ViewBinding {
  /**
   * Same object as activityBindingEmail, since bind passes the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind takes it from the root view itself, so it exists whenever bind
   * succeeds.
   */
  @NonNull
  public final ConstraintLayout activityBindingEmail;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final ConstraintLayout clCaptcha;

  @NonNull
  public final EditText edCaptcha;

  /**
   * Typed as ClearEditText, while edCaptcha is a plain EditText; each field's type follows the
   * class bind assigns it to.
   */
  @NonNull
  public final ClearEditText edEmail;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEmailError;

  private ActivityThirdLoginBindingEmailNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityBindingEmail, @NonNull AppBarLayout appBarLayout,
      @NonNull Button btnNextStep, @NonNull ConstraintLayout clCaptcha, @NonNull EditText edCaptcha,
      @NonNull ClearEditText edEmail, @NonNull ImageView ivCaptcha, @NonNull MyToolbar mToolbar,
      @NonNull TextView title, @NonNull TextView tvEmailError) {
    this.rootView = rootView;
    this.activityBindingEmail = activityBindingEmail;
    this.appBarLayout = appBarLayout;
    this.btnNextStep = btnNextStep;
    this.clCaptcha = clCaptcha;
    this.edCaptcha = edCaptcha;
    this.edEmail = edEmail;
    this.ivCaptcha = ivCaptcha;
    this.mToolbar = mToolbar;
    this.title = title;
    this.tvEmailError = tvEmailError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdLoginBindingEmailNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdLoginBindingEmailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params and attaches below; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_third_login_binding_email_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdLoginBindingEmailNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any id is set, so a root that is not a ConstraintLayout fails here
      // with ClassCastException rather than reaching the missing-view path; id is never read on
      // that path.
      ConstraintLayout activityBindingEmail = (ConstraintLayout) rootView;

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

      id = R.id.ed_email;
      ClearEditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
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

      id = R.id.tv_email_error;
      TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts yield the same object,
      // so the two root fields always match.
      return new ActivityThirdLoginBindingEmailNewBinding((ConstraintLayout) rootView,
          activityBindingEmail, appBarLayout, btnNextStep, clCaptcha, edCaptcha, edEmail, ivCaptcha,
          mToolbar, title, tvEmailError);
    }
    // Only reached after a break; id names the first view in lookup order, from app_bar_layout to
    // tv_email_error, that findChildViewById did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
