/*
 * Binds the activity_untied_alipay_or_wechat layout to typed view references. inflate creates the
 * view tree and passes its root to bind. bind looks up seven child views by ID and hands them to
 * the private constructor, which is reached only after every lookup has found a view, so callers
 * can use the public final fields without null checks. A missing view stops bind at the first gap
 * in lookup order and throws NullPointerException naming that ID.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityUntiedAlipayOrWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPayType;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtEnable;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtUntiedHint;

  private ActivityUntiedAlipayOrWechatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPayType, @NonNull MyToolbar myToolbar, @NonNull TextView title,
      @NonNull TextView txtEmail, @NonNull TextView txtEnable, @NonNull TextView txtName,
      @NonNull TextView txtUntiedHint) {
    this.rootView = rootView;
    this.imgPayType = imgPayType;
    this.myToolbar = myToolbar;
    this.title = title;
    this.txtEmail = txtEmail;
    this.txtEnable = txtEnable;
    this.txtName = txtName;
    this.txtUntiedHint = txtUntiedHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUntiedAlipayOrWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUntiedAlipayOrWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root itself and still applies parent's
    // layout parameters. Adding the view by hand afterwards keeps that root for bind. A true flag
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_untied_alipay_or_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityUntiedAlipayOrWechatBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a check breaks out of the labeled block it
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.img_pay_type;
      ImageView imgPayType = ViewBindings.findChildViewById(rootView, id);
      if (imgPayType == null) {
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

      id = R.id.txt_email;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_enable;
      TextView txtEnable = ViewBindings.findChildViewById(rootView, id);
      if (txtEnable == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_untied_hint;
      TextView txtUntiedHint = ViewBindings.findChildViewById(rootView, id);
      if (txtUntiedHint == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups have succeeded, so a missing child is
      // reported before a non-LinearLayout root could raise ClassCastException.
      return new ActivityUntiedAlipayOrWechatBinding((LinearLayout) rootView, imgPayType, myToolbar,
          title, txtEmail, txtEnable, txtName, txtUntiedHint);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, with
    // txt_email absent the message ends in ":id/txt_email" rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
