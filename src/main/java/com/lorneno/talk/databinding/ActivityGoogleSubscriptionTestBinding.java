/*
 * Holds typed, non-null references to the ten views of the activity_google_subscription_test
 * layout, whose root is a ScrollView. Both inflate overloads end in bind, which looks up each view
 * by id in a fixed order. The private constructor is reached only after all ten lookups succeed,
 * and the first failure throws instead. Every field is final and set once, so callers can read
 * them directly with no null checks for the life of the binding.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityGoogleSubscriptionTestBinding implements ViewBinding {
  /**
   * Not a public field; callers reach it only through getRoot, which returns it typed as
   * ScrollView rather than View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnQueryBackend;

  @NonNull
  public final Button btnRestore;

  @NonNull
  public final Button btnSvipChannel2;

  @NonNull
  public final Button btnSvipStd;

  @NonNull
  public final Button btnVipChannel2;

  @NonNull
  public final Button btnVipStd;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvStatus;

  private ActivityGoogleSubscriptionTestBinding(@NonNull ScrollView rootView,
      @NonNull Button btnClear, @NonNull Button btnQueryBackend, @NonNull Button btnRestore,
      @NonNull Button btnSvipChannel2, @NonNull Button btnSvipStd, @NonNull Button btnVipChannel2,
      @NonNull Button btnVipStd, @NonNull MyToolbar myToolbar, @NonNull TextView tvLog,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnQueryBackend = btnQueryBackend;
    this.btnRestore = btnRestore;
    this.btnSvipChannel2 = btnSvipChannel2;
    this.btnSvipStd = btnSvipStd;
    this.btnVipChannel2 = btnVipChannel2;
    this.btnVipStd = btnVipStd;
    this.myToolbar = myToolbar;
    this.tvLog = tvLog;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleSubscriptionTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree has no parent, and nothing is attached
    // until the caller does so with getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleSubscriptionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so the root's layout parameters are
    // resolved against it. The returned view is still the layout root itself.
    View root = inflater.inflate(R.layout.activity_google_subscription_test, parent, false);
    if (attachToParent) {
      // Attaching here, not in the inflate call, keeps root pointing at the layout root that bind
      // expects. A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleSubscriptionTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The lookup order decides which id is reported when several views are missing: only the first
    // failure reaches the throw below.
    missingId: {
      id = R.id.btn_clear;
      // findChildViewById searches beneath rootView, so a view with this id anywhere in the
      // subtree satisfies the lookup.
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_query_backend;
      Button btnQueryBackend = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryBackend == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      Button btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_svip_channel2;
      Button btnSvipChannel2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSvipChannel2 == null) {
        break missingId;
      }

      id = R.id.btn_svip_std;
      Button btnSvipStd = ViewBindings.findChildViewById(rootView, id);
      if (btnSvipStd == null) {
        break missingId;
      }

      id = R.id.btn_vip_channel2;
      Button btnVipChannel2 = ViewBindings.findChildViewById(rootView, id);
      if (btnVipChannel2 == null) {
        break missingId;
      }

      id = R.id.btn_vip_std;
      Button btnVipStd = ViewBindings.findChildViewById(rootView, id);
      if (btnVipStd == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Runs only once all ten locals are non-null. The cast to ScrollView can still fail if the
      // layout root is another type.
      return new ActivityGoogleSubscriptionTestBinding((ScrollView) rootView, btnClear,
          btnQueryBackend, btnRestore, btnSvipChannel2, btnSvipStd, btnVipChannel2, btnVipStd,
          myToolbar, tvLog, tvStatus);
    }
    // Example: with both btn_restore and tv_log absent, the block breaks at btn_restore, so id
    // holds R.id.btn_restore and the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
