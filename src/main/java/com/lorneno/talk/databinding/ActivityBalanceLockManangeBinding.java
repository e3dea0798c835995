/*
 * Maps the balance-lock settings layout onto typed fields. Each inflate overload builds
 * R.layout.activity_balance_lock_manange and passes the root to bind. bind searches for seven
 * children by ID in sequence, then constructs the binding with them and the root LinearLayout. The
 * root appears twice, behind getRoot and as activityBalanceLockManange. A missing child aborts
 * binding with an exception naming its ID, so every field of a returned instance is non-null.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityBalanceLockManangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself, not a child found by ID.
   */
  @NonNull
  public final LinearLayout activityBalanceLockManange;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout linBalanceLock;

  @NonNull
  public final LinearLayout linBalanceLockIntelligent;

  @NonNull
  public final MyToolbar mToolbar;

  /**
   * SwitchCompat from AppCompat. bind casts the found view to this type, so the layout must use
   * it, or a subclass, for this ID.
   */
  @NonNull
  public final SwitchCompat switchBalanceLock;

  @NonNull
  public final SwitchCompat switchBalanceLockIntelligent;

  @NonNull
  public final TextView title;

  /**
   * Invoked solely from bind, after each argument has been checked for null.
   */
  private ActivityBalanceLockManangeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityBalanceLockManange, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout linBalanceLock, @NonNull LinearLayout linBalanceLockIntelligent,
      @NonNull MyToolbar mToolbar, @NonNull SwitchCompat switchBalanceLock,
      @NonNull SwitchCompat switchBalanceLockIntelligent, @NonNull TextView title) {
    this.rootView = rootView;
    this.activityBalanceLockManange = activityBalanceLockManange;
    this.appBarLayout = appBarLayout;
    this.linBalanceLock = linBalanceLock;
    this.linBalanceLockIntelligent = linBalanceLockIntelligent;
    this.mToolbar = mToolbar;
    this.switchBalanceLock = switchBalanceLock;
    this.switchBalanceLockIntelligent = switchBalanceLockIntelligent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceLockManangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceLockManangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here, since attaching is done by addView. Passing
    // attachToParent true with no parent therefore fails there.
    View root = inflater.inflate(R.layout.activity_balance_lock_manange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceLockManangeBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // A lookup that returns null breaks out of this block to the throw below, leaving id set to
    // that lookup's ID.
    missingId: {
      // A root that is not a LinearLayout fails at this cast before any search begins.
      LinearLayout activityBalanceLockManange = (LinearLayout) rootView;

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.lin_balanceLock;
      // The search covers the root's descendants only, in the order written here. For example, if
      // lin_balanceLock is missing, the error names it and the later switches are never looked up.
      LinearLayout linBalanceLock = ViewBindings.findChildViewById(rootView, id);
      if (linBalanceLock == null) {
        break missingId;
      }

      id = R.id.lin_balanceLock_intelligent;
      LinearLayout linBalanceLockIntelligent = ViewBindings.findChildViewById(rootView, id);
      if (linBalanceLockIntelligent == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.switch_balanceLock;
      SwitchCompat switchBalanceLock = ViewBindings.findChildViewById(rootView, id);
      if (switchBalanceLock == null) {
        break missingId;
      }

      id = R.id.switch_balanceLock_intelligent;
      SwitchCompat switchBalanceLockIntelligent = ViewBindings.findChildViewById(rootView, id);
      if (switchBalanceLockIntelligent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all seven required views have been found.
      return new ActivityBalanceLockManangeBinding((LinearLayout) rootView,
          activityBalanceLockManange, appBarLayout, linBalanceLock, linBalanceLockIntelligent,
          mToolbar, switchBalanceLock, switchBalanceLockIntelligent, title);
    }
    // Converts the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
