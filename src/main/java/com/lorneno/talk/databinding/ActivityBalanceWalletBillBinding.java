/*
 * Gives typed access to the root LinearLayout and eight child views of
 * activity_balance_wallet_bill, including a RecyclerView and a MySwipeRefreshLayout. Callers get
 * an instance either through inflate, which inflates the layout and then calls bind, or by calling
 * bind on a tree that already exists. Bind checks that every child exists before constructing the
 * binding, so every public field of a returned instance is non-null.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MySwipeRefreshLayout;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityBalanceWalletBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the layout element with this ID must be a TextView or subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final ImageButton imbFilterMonths;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MySwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RelativeLayout relFilter;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCurrentMonths;

  /**
   * Private: instances come only from bind, after all eight lookups succeeded.
   */
  private ActivityBalanceWalletBillBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnFilter, @NonNull ImageButton imbFilterMonths,
      @NonNull RecyclerView mRecyclerView, @NonNull MySwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull MyToolbar mToolbar, @NonNull RelativeLayout relFilter, @NonNull TextView title,
      @NonNull TextView txtCurrentMonths) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.imbFilterMonths = imbFilterMonths;
    this.mRecyclerView = mRecyclerView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.mToolbar = mToolbar;
    this.relFilter = relFilter;
    this.title = title;
    this.txtCurrentMonths = txtCurrentMonths;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceWalletBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceWalletBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; passing parent still
    // lets it create matching layout params.
    View root = inflater.inflate(R.layout.activity_balance_wallet_bill, parent, false);
    if (attachToParent) {
      // Attachment precedes bind, so a failing bind leaves the root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceWalletBillBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Reaching the code after this block means a lookup failed; id then holds the last ID tried.
    missingId: {
      id = R.id.btn_filter;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.imb_filter_months;
      ImageButton imbFilterMonths = ViewBindings.findChildViewById(rootView, id);
      if (imbFilterMonths == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      // Null here means no view with this ID is under rootView, which sends control to the throw.
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      MySwipeRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rel_filter;
      RelativeLayout relFilter = ViewBindings.findChildViewById(rootView, id);
      if (relFilter == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_current_months;
      TextView txtCurrentMonths = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentMonths == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups pass, so a missing child is reported
      // before a wrong root type.
      return new ActivityBalanceWalletBillBinding((LinearLayout) rootView, btnFilter,
          imbFilterMonths, mRecyclerView, mSwipeRefreshLayout, mToolbar, relFilter, title,
          txtCurrentMonths);
    }
    // Example: if txt_current_months is the only absent view, the first seven lookups succeed and
    // the message ends with a name of the form package:id/txt_current_months.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
