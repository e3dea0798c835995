/*
 * Binds captcha_layout_new with the same shape as CaptchaLayoutBinding: a LinearLayout root, a
 * ClearEditText and an ImageView, found by the same two ids. Only the inflated layout resource
 * differs, so both classes' bind methods accept any tree that has those ids under a LinearLayout
 * root. The usual sequence is inflate, then bind, then reading the public fields.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;

public final class CaptchaLayoutNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText cedtCaptchat;

  @NonNull
  public final ImageView imgCaptcha;

  private CaptchaLayoutNewBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText cedtCaptchat, @NonNull ImageView imgCaptcha) {
    this.rootView = rootView;
    this.cedtCaptchat = cedtCaptchat;
    this.imgCaptcha = imgCaptcha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptchaLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptchaLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Loads captcha_layout_new, not captcha_layout; this resource is the only point where this
    // class differs from CaptchaLayoutBinding.
    View root = inflater.inflate(R.layout.captcha_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptchaLayoutNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.cedt_captchat;
      ClearEditText cedtCaptchat = ViewBindings.findChildViewById(rootView, id);
      if (cedtCaptchat == null) {
        break missingId;
      }

      id = R.id.img_captcha;
      ImageView imgCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (imgCaptcha == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the view passed to bind has
      // another root type.
      return new CaptchaLayoutNewBinding((LinearLayout) rootView, cedtCaptchat, imgCaptcha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
