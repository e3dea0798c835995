/*
 * Binds the change-password form: phone number text, a text view for requesting a code, a
 * message-code field, a password field with a visibility toggle, a submit button, and the app bar
 * with toolbar and title. Callers get it from inflate or bind. bind checks nine children in a
 * fixed order and, on the first id it cannot find, throws a NullPointerException carrying that
 * id's resource name. Since the constructor is private and reached only after those checks, every
 * public field of a returned binding is non-null.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityChangePwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btChangePassword;

  @NonNull
  public final EditText etMsgCode;

  /**
   * Typed as the app's own ClearEditText, so the layout must declare that widget type for this id.
   */
  @NonNull
  public final ClearEditText etPassword;

  @NonNull
  public final MyToolbar mToolbar;

  /**
   * A ToggleButton next to the password field; bind only requires that it exists, and any
   * behaviour is wired elsewhere.
   */
  @NonNull
  public final ToggleButton tbEye;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGetPhoneCode;

  @NonNull
  public final TextView tvPhoneNum;

  /**
   * Private, so the only route to an instance is through bind, after every view is null-checked.
   */
  private ActivityChangePwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btChangePassword,
      @NonNull EditText etMsgCode, @NonNull ClearEditText etPassword,
      @NonNull MyToolbar mToolbar, @NonNull ToggleButton tbEye, @NonNull TextView title,
      @NonNull TextView tvGetPhoneCode, @NonNull TextView tvPhoneNum) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btChangePassword = btChangePassword;
    this.etMsgCode = etMsgCode;
    this.etPassword = etPassword;
    this.mToolbar = mToolbar;
    this.tbEye = tbEye;
    this.title = title;
    this.tvGetPhoneCode = tvGetPhoneCode;
    this.tvPhoneNum = tvPhoneNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that finds nothing breaks out of this block, leaving id set to the failed id
    // for the error message below.
    missingId: {
      // The checks run in field order, so when several views are missing only the first is
      // reported; if both tbEye and title were absent, the message would name tbEye.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bt_change_password;
      Button btChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btChangePassword == null) {
        break missingId;
      }

      id = R.id.et_msg_code;
      EditText etMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (etMsgCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      // The lookup yields the type of the variable it is assigned to, so a view of a different
      // type under this id causes a ClassCastException rather than the missing-view error.
      ClearEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.tbEye;
      ToggleButton tbEye = ViewBindings.findChildViewById(rootView, id);
      if (tbEye == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_get_phone_code;
      TextView tvGetPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      // All nine children were found; the root cast is the last check, failing with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityChangePwdBinding((ConstraintLayout) rootView, appBarLayout,
          btChangePassword, etMsgCode, etPassword, mToolbar, tbEye, title, tvGetPhoneCode,
          tvPhoneNum);
    }
    // Turns the numeric id into its resource name, e.g. one ending in id/tv_phone_num if that was
    // the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens below.
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
