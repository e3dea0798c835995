/*
 * Binds the activity_third_login_binding_phone layout, under a LinearLayout root, to typed fields
 * for an app bar, a next-step button, a toolbar and a title. inflate builds the tree and hands it
 * to bind. bind uses the root itself as activityBindingPhone, then looks up four views by id in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityThirdLoginBindingPhoneBinding implements ViewBinding {
  /**
   * Holds the same object as activityBindingPhone, since bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityBindingPhone;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ActivityThirdLoginBindingPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityBindingPhone, @NonNull AppBarLayout appBarLayout,
      @NonNull Button btnNextStep, @NonNull MyToolbar mToolbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.activityBindingPhone = activityBindingPhone;
    this.appBarLayout = appBarLayout;
    this.btnNextStep = btnNextStep;
    this.mToolbar = mToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdLoginBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdLoginBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, where a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_third_login_binding_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdLoginBindingPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup and sets no id, so a root of another type fails with
      // ClassCastException instead of the named missing-view error.
      LinearLayout activityBindingPhone = (LinearLayout) rootView;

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

      // When all four lookups succeed, the binding is returned from inside the block and the lines
      // after it never run.
      return new ActivityThirdLoginBindingPhoneBinding((LinearLayout) rootView,
          activityBindingPhone, appBarLayout, btnNextStep, mToolbar, title);
    }
    // Reached only via a break; with title missing, for example, id is R.id.title and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
