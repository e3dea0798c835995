/*
 * Binds the activity_modify_pass_word layout, giving typed access to a password input, a hint
 * text, a title and the MyToolbar. The root is exposed twice, through getRoot and as
 * activityModifyPassWord, because bind takes it straight from rootView rather than looking it up.
 * Both refer to the same object. inflate and bind share one path, so every field is set or
 * construction fails.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityModifyPassWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityModifyPassWord;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtHint;

  private ActivityModifyPassWordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityModifyPassWord, @NonNull EditText edtPassword,
      @NonNull MyToolbar mToolbar, @NonNull TextView title, @NonNull TextView txtHint) {
    this.rootView = rootView;
    this.activityModifyPassWord = activityModifyPassWord;
    this.edtPassword = edtPassword;
    this.mToolbar = mToolbar;
    this.title = title;
    this.txtHint = txtHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPassWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes parent's layout params but is attached only by the addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_pass_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPassWordBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup or null check is needed here, since this is rootView itself, so it can never
      // trigger the missing-view error. A root that is not a LinearLayout throws
      // ClassCastException on this cast.
      LinearLayout activityModifyPassWord = (LinearLayout) rootView;

      id = R.id.edt_password;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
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

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      return new ActivityModifyPassWordBinding((LinearLayout) rootView, activityModifyPassWord,
          edtPassword, mToolbar, title, txtHint);
    }
    // The four lookups run in the order edt_password, mToolbar, title, txt_hint, and id keeps the
    // one that failed. For example, with only txt_hint absent, the message names txt_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
