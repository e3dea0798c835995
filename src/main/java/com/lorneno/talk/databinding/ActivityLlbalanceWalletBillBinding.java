/*
 * Gives typed access to the views of the activity_llbalance_wallet_bill layout: a filter text, a
 * filter image button, a filter row, a month label, a RecyclerView, a MySwipeRefreshLayout, a
 * toolbar and a title, all of them required. inflate builds the view tree and bind resolves each
 * view by id in a fixed order. bind returns a fully populated instance or throws
 * NullPointerException for the first id it cannot find, so a half-bound instance never exists.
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

public final class ActivityLlbalanceWalletBillBinding implements ViewBinding {
  /**
   * The root LinearLayout, returned by getRoot; every public field points to a view inside this
   * tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the layout element with id btn_filter must be a TextView or a subclass,
   * or bind throws ClassCastException.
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

  private ActivityLlbalanceWalletBillBinding(@NonNull LinearLayout rootView,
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
  public static ActivityLlbalanceWalletBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLlbalanceWalletBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by hand below. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_llbalance_wallet_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLlbalanceWalletBillBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the view about to be searched, so the code after the block
    // can report exactly which one failed.
    int id;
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
      // The search covers the root's descendants, so these views are found however deeply the
      // layout nests them.
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      // The declared type must match the view in the layout; a plain SwipeRefreshLayout there
      // would make this assignment throw ClassCastException.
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

      // Argument order must match the constructor. btnFilter, title and txtCurrentMonths are all
      // TextViews, so swapping two of them compiles but binds the fields to the wrong views.
      return new ActivityLlbalanceWalletBillBinding((LinearLayout) rootView, btnFilter,
          imbFilterMonths, mRecyclerView, mSwipeRefreshLayout, mToolbar, relFilter, title,
          txtCurrentMonths);
    }
    // Runs only after a break. Example: if txt_current_months is the only missing view, all seven
    // earlier lookups succeed, and id still holds R.id.txt_current_months when its name is
    // resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
