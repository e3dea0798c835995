/*
 * Collects typed references to the views of activity_wallet_details: a RecyclerView, a
 * MySwipeRefreshLayout, a toolbar and title, and a filter row with a text button, an image button
 * and a month text. The inflate overloads create the tree and delegate to bind, which resolves all
 * eight children by id below the LinearLayout root. If any child is missing, bind throws a
 * NullPointerException whose message carries that child's resource name. Otherwise the holder is
 * built once and never changes.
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

public final class ActivityWalletDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts it to LinearLayout only when
   * constructing the holder.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Private: instances come only from bind, which guarantees every parameter is non-null.
   */
  private ActivityWalletDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFilter,
      @NonNull ImageButton imbFilterMonths, @NonNull RecyclerView mRecyclerView,
      @NonNull MySwipeRefreshLayout mSwipeRefreshLayout, @NonNull MyToolbar mToolbar,
      @NonNull RelativeLayout relFilter, @NonNull TextView title,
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
  public static ActivityWalletDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to produce layout params; attaching is a separate step so that
    // the root, not the parent, is what bind receives. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_wallet_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // assigned before each search, after a break it holds the missing view's id, e.g.
    // R.id.mRecyclerView if btn_filter and imb_filter_months were found but the RecyclerView was
    // not.
    missingId: {
      id = com.lorneno.talk.R.id.btn_filter;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.imb_filter_months;
      ImageButton imbFilterMonths = ViewBindings.findChildViewById(rootView, id);
      if (imbFilterMonths == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.mRecyclerView;
      // The RecyclerView and MySwipeRefreshLayout are each searched from the root independently,
      // so neither lookup depends on where the other sits in the tree.
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.mSwipeRefreshLayout;
      MySwipeRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.rel_filter;
      RelativeLayout relFilter = ViewBindings.findChildViewById(rootView, id);
      if (relFilter == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.txt_current_months;
      TextView txtCurrentMonths = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentMonths == null) {
        break missingId;
      }

      // The root is cast here, after all eight lookups, so a root that is not a LinearLayout
      // raises ClassCastException only when every child exists.
      return new ActivityWalletDetailsBinding((LinearLayout) rootView, btnFilter, imbFilterMonths,
          mRecyclerView, mSwipeRefreshLayout, mToolbar, relFilter, title, txtCurrentMonths);
    }
    // getResourceName yields the package:type/entry form of id, so the message names the resource
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
