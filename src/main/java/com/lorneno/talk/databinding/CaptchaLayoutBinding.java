/*
 * Binds the captcha_layout layout, a LinearLayout root with a ClearEditText from this app's widget
 * package and an ImageView. inflate produces the tree and passes it to bind, which checks both
 * children and builds the instance. A missing child makes bind throw instead of returning a
 * partial binding.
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

public final class CaptchaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText cedtCaptchat;

  @NonNull
  public final ImageView imgCaptcha;

  private CaptchaLayoutBinding(@NonNull LinearLayout rootView,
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
  public static CaptchaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptchaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. With attachToParent true and a null parent, the
    // addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.captcha_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptchaLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      // With two lookups there are three outcomes. If both are found, a binding is returned. If
      // cedt_captchat is missing, the search stops here and img_captcha is never looked up. Only a
      // missing img_captcha leaves id set to R.id.img_captcha.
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

      return new CaptchaLayoutBinding((LinearLayout) rootView, cedtCaptchat, imgCaptcha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
