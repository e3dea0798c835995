/*
 * Builds typed access to the fragment_recommand layout, whose root is a RelativeLayout with five
 * required children: a close image, a RecyclerView, a RelativeLayout, a MySwipeRefreshLayout and a
 * TextView. The inflate overloads create the tree from that layout and pass its root to bind. bind
 * can also wrap an existing tree. It searches for each child in turn and builds the binding only
 * when all five are present. Otherwise it throws NullPointerException naming the first missing
 * one.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MySwipeRefreshLayout;

public final class FragmentRecommandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerviewDynamic;

  @NonNull
  public final RelativeLayout rlRule;

  @NonNull
  public final MySwipeRefreshLayout swipeRefreshLayoutRecommand;

  @NonNull
  public final TextView tvRule;

  private FragmentRecommandBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerviewDynamic, @NonNull RelativeLayout rlRule,
      @NonNull MySwipeRefreshLayout swipeRefreshLayoutRecommand, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerviewDynamic = recyclerviewDynamic;
    this.rlRule = rlRule;
    this.swipeRefreshLayoutRecommand = swipeRefreshLayoutRecommand;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own RelativeLayout root rather than the parent,
    // while still letting the parent set layout params. The addView below does the attaching only
    // when asked, and then the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_recommand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommandBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The lookups run in the order iv_close, recyclerview_dynamic, rl_rule,
    // swipeRefreshLayout_recommand, tv_rule. The first lookup that returns null ends the block,
    // and views after it are never searched. For example, with rl_rule missing, id stays
    // R.id.rl_rule and the exception names it.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerview_dynamic;
      RecyclerView recyclerviewDynamic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewDynamic == null) {
        break missingId;
      }

      id = R.id.rl_rule;
      RelativeLayout rlRule = ViewBindings.findChildViewById(rootView, id);
      if (rlRule == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout_recommand;
      MySwipeRefreshLayout swipeRefreshLayoutRecommand = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutRecommand == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new FragmentRecommandBinding((RelativeLayout) rootView, ivClose, recyclerviewDynamic,
          rlRule, swipeRefreshLayoutRecommand, tvRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
