/*
 * Connects the balance-lock screen's layout to typed fields. Either inflate method creates the
 * view tree from R.layout.activity_balance_lock and forwards the root to bind. bind resolves nine
 * children by ID one after another and gives them, together with the root, to the private
 * constructor. The root is a RelativeLayout, exposed both through getRoot and as
 * activityBalanceLock. Lookup failures never yield a partly filled binding; bind throws on the
 * first missing view.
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

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.PatternLockView.PatternLockView;

public final class ActivityBalanceLockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, cast in bind; it is identical to the object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout activityBalanceLock;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as TextView rather than Button, so callers get only TextView methods through this field,
   * as with btnModifyLock.
   */
  @NonNull
  public final TextView btnForgetLock;

  @NonNull
  public final TextView btnModifyLock;

  @NonNull
  public final LinearLayout linLockAction;

  @NonNull
  public final MyToolbar mToolbar;

  /**
   * Found by ID and cast to PatternLockView. A view with this ID but of another class would make
   * the cast fail inside bind.
   */
  @NonNull
  public final PatternLockView patterLockView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtLockErrorHint;

  @NonNull
  public final TextView txtLockHint;

  /**
   * Private, so a caller can obtain an instance only through bind or inflate.
   */
  private ActivityBalanceLockBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityBalanceLock, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView btnForgetLock, @NonNull TextView btnModifyLock,
      @NonNull LinearLayout linLockAction, @NonNull MyToolbar mToolbar,
      @NonNull PatternLockView patterLockView, @NonNull TextView title,
      @NonNull TextView txtLockErrorHint, @NonNull TextView txtLockHint) {
    this.rootView = rootView;
    this.activityBalanceLock = activityBalanceLock;
    this.appBarLayout = appBarLayout;
    this.btnForgetLock = btnForgetLock;
    this.btnModifyLock = btnModifyLock;
    this.linLockAction = linLockAction;
    this.mToolbar = mToolbar;
    this.patterLockView = patterLockView;
    this.title = title;
    this.txtLockErrorHint = txtLockErrorHint;
    this.txtLockHint = txtLockHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceLockBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload that creates a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflate call and done by addView below. A null parent with
    // attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_balance_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceLockBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // The labelled block makes every missing view jump to the same error path after it, and id
    // still holds the failing ID at that point.
    missingId: {
      // Throws ClassCastException here if the supplied root is not a RelativeLayout.
      RelativeLayout activityBalanceLock = (RelativeLayout) rootView;

      id = R.id.app_bar_layout;
      // Lookups stop at the first null. For example, if btn_forget_lock is absent, nothing after
      // it is searched and that ID alone is reported.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_forget_lock;
      TextView btnForgetLock = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetLock == null) {
        break missingId;
      }

      id = R.id.btn_modify_lock;
      TextView btnModifyLock = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyLock == null) {
        break missingId;
      }

      id = R.id.lin_lock_action;
      LinearLayout linLockAction = ViewBindings.findChildViewById(rootView, id);
      if (linLockAction == null) {
        break missingId;
      }

      // IDs such as mToolbar and title also appear in the other bindings. Each search covers only
      // this root's tree, so those shared IDs do not clash.
      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.patter_lock_view;
      PatternLockView patterLockView = ViewBindings.findChildViewById(rootView, id);
      if (patterLockView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_lock_error_hint;
      TextView txtLockErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (txtLockErrorHint == null) {
        break missingId;
      }

      id = R.id.txt_lock_hint;
      TextView txtLockHint = ViewBindings.findChildViewById(rootView, id);
      if (txtLockHint == null) {
        break missingId;
      }

      // Runs only after all nine lookups returned a view.
      return new ActivityBalanceLockBinding((RelativeLayout) rootView, activityBalanceLock,
          appBarLayout, btnForgetLock, btnModifyLock, linLockAction, mToolbar, patterLockView,
          title, txtLockErrorHint, txtLockHint);
    }
    // Resolves the failing numeric ID to its resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
