/*
 * Holds the six required child views of the activity_change_square_nick_name layout next to its
 * ConstraintLayout root. Callers inflate through either overload or call bind on an existing
 * hierarchy. bind checks each id in turn and either constructs the holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityChangeSquareNickNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView appBtnBack;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  private ActivityChangeSquareNickNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView appBtnBack,
      @NonNull EditText etNickName, @NonNull MyToolbar mToolbar, @NonNull TextView save,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appBtnBack = appBtnBack;
    this.etNickName = etNickName;
    this.mToolbar = mToolbar;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeSquareNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeSquareNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated root as the return value, which bind
    // requires instead of the parent.
    View root = inflater.inflate(R.layout.activity_change_square_nick_name, parent, false);
    // With attachToParent true, a null parent leads to a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failure still leaves the inflated view inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChangeSquareNickNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view can be reported.
    int id;
    missingId: {
      // The sequence is app_bar_layout, app_btn_back, et_nick_name, mToolbar, save, title; when
      // several are absent the earliest of these is the one reported.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.app_btn_back;
      ImageView appBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (appBtnBack == null) {
        break missingId;
      }

      id = R.id.et_nick_name;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six children were found; the root cast here throws ClassCastException if the layout's
      // top view is not a ConstraintLayout.
      return new ActivityChangeSquareNickNameBinding((ConstraintLayout) rootView, appBarLayout,
          appBtnBack, etNickName, mToolbar, save, title);
    }
    // id still holds the failed lookup, so for a missing save view the reported name ends with
    // id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
