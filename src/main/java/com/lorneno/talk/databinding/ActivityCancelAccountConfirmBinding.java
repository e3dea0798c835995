/*
 * Binds the activity_cancel_account_confirm layout to an app bar, a Button, a CheckBox, the
 * toolbar and a title. Both inflate overloads funnel into bind, which looks up the five IDs under
 * the root and returns a holder only when all exist. Otherwise it throws a NullPointerException
 * naming the first absent ID.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityCancelAccountConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btCancleAccount;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  /**
   * Private and called only from bind after every lookup has passed, which keeps each public field
   * non-null.
   */
  private ActivityCancelAccountConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btCancleAccount,
      @NonNull CheckBox checkbox, @NonNull MyToolbar myToolbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btCancleAccount = btCancleAccount;
    this.checkbox = checkbox;
    this.myToolbar = myToolbar;
    this.title = title;
  }

  /**
   * Covariant override: callers get the LinearLayout root directly rather than a plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches manually only on request. A null parent is allowed only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_cancel_account_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Order here decides which ID is reported when several are absent. For example, with both
    // checkbox and title absent, only checkbox is named, since the title lookup never runs.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The ID is bt_cancle_account as spelled in the layout. A different spelling there makes
      // this lookup return null.
      id = R.id.bt_cancle_account;
      Button btCancleAccount = ViewBindings.findChildViewById(rootView, id);
      if (btCancleAccount == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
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

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new ActivityCancelAccountConfirmBinding((LinearLayout) rootView, appBarLayout,
          btCancleAccount, checkbox, myToolbar, title);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
