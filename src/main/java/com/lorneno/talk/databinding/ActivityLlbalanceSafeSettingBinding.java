/*
 * Holds typed references to the views of the activity_llbalance_safe_setting layout, so callers
 * read fields instead of calling findViewById. Both inflate overloads end in bind, which looks up
 * six required child views in a fixed order. If all are found, bind builds the instance through
 * the private constructor; otherwise it throws for the first one missing. Every field is final and
 * set once, so an instance always describes a single inflated view tree.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityLlbalanceSafeSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose LinearLayout return type narrows the View that
   * ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RelativeLayout rlChangePwd;

  @NonNull
  public final RelativeLayout rlFaceAuthen;

  @NonNull
  public final RelativeLayout rlFindPwd;

  @NonNull
  public final RelativeLayout rlRealNameInfo;

  @NonNull
  public final TextView title;

  private ActivityLlbalanceSafeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MyToolbar mToolbar, @NonNull RelativeLayout rlChangePwd,
      @NonNull RelativeLayout rlFaceAuthen, @NonNull RelativeLayout rlFindPwd,
      @NonNull RelativeLayout rlRealNameInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
    this.rlChangePwd = rlChangePwd;
    this.rlFaceAuthen = rlFaceAuthen;
    this.rlFindPwd = rlFindPwd;
    this.rlRealNameInfo = rlRealNameInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLlbalanceSafeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLlbalanceSafeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root's layout params be built from parent,
    // and the view is then added by hand. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_llbalance_safe_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLlbalanceSafeSettingBinding bind(@NonNull View rootView) {
    // id is written before each lookup so that, after a break, it still names the view that was
    // not found. Example: if rl_find_pwd is absent but the three views before it exist, the block
    // exits with id equal to R.id.rl_find_pwd, and the message ends with a name of the form
    // package:id/rl_find_pwd.
    int id;
    missingId: {
      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rl_change_pwd;
      RelativeLayout rlChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePwd == null) {
        break missingId;
      }

      id = R.id.rl_face_authen;
      RelativeLayout rlFaceAuthen = ViewBindings.findChildViewById(rootView, id);
      if (rlFaceAuthen == null) {
        break missingId;
      }

      id = R.id.rl_find_pwd;
      RelativeLayout rlFindPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlFindPwd == null) {
        break missingId;
      }

      id = R.id.rl_real_name_info;
      RelativeLayout rlRealNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlRealNameInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityLlbalanceSafeSettingBinding((LinearLayout) rootView, mToolbar,
          rlChangePwd, rlFaceAuthen, rlFindPwd, rlRealNameInfo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
