/*
 * Gives typed access to nine views below a RelativeLayout root: text views, two RecyclerViews, two
 * RelativeLayout containers and one untyped View. inflate builds the layout unattached, attaches
 * it only when attachToParent is true, and passes the root to bind. bind resolves every id in
 * field order, then builds the binding through the private constructor. The first missing id ends
 * the lookups and is reported by resource name in a NullPointerException, so a returned binding
 * has every field set.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class HeadSquareHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hot;

  @NonNull
  public final TextView recommand;

  @NonNull
  public final RecyclerView recyclerviewHotRank;

  @NonNull
  public final RecyclerView recyclerviewRecommonTopic;

  @NonNull
  public final RelativeLayout rlHotRank;

  @NonNull
  public final RelativeLayout rlRecommandTopic;

  @NonNull
  public final TextView tvHotList;

  @NonNull
  public final TextView tvMore;

  /**
   * Typed as plain View, so any view class under R.id.view is accepted and only the missing-id
   * check can fail for it.
   */
  @NonNull
  public final View view;

  private HeadSquareHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView hot,
      @NonNull TextView recommand, @NonNull RecyclerView recyclerviewHotRank,
      @NonNull RecyclerView recyclerviewRecommonTopic, @NonNull RelativeLayout rlHotRank,
      @NonNull RelativeLayout rlRecommandTopic, @NonNull TextView tvHotList,
      @NonNull TextView tvMore, @NonNull View view) {
    this.rootView = rootView;
    this.hot = hot;
    this.recommand = recommand;
    this.recyclerviewHotRank = recyclerviewHotRank;
    this.recyclerviewRecommonTopic = recyclerviewRecommonTopic;
    this.rlHotRank = rlHotRank;
    this.rlRecommandTopic = rlRecommandTopic;
    this.tvHotList = tvHotList;
    this.tvMore = tvMore;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadSquareHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadSquareHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; parent only contributes LayoutParams, and must be non-null
    // when attachToParent is true because of the addView below.
    View root = inflater.inflate(R.layout.head_square_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadSquareHomeBinding bind(@NonNull View rootView) {
    int id;
    // Example: if recyclerview_hot_rank is missing, hot and recommand are found, the third check
    // breaks, and id is left at R.id.recyclerview_hot_rank for the message.
    missingId: {
      id = R.id.hot;
      TextView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.recommand;
      TextView recommand = ViewBindings.findChildViewById(rootView, id);
      if (recommand == null) {
        break missingId;
      }

      id = R.id.recyclerview_hot_rank;
      // A view with this id that is not a RecyclerView throws ClassCastException on assignment
      // instead of reaching the missing-id branch.
      RecyclerView recyclerviewHotRank = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHotRank == null) {
        break missingId;
      }

      id = R.id.recyclerview_recommon_topic;
      RecyclerView recyclerviewRecommonTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRecommonTopic == null) {
        break missingId;
      }

      id = R.id.rl_hot_rank;
      RelativeLayout rlHotRank = ViewBindings.findChildViewById(rootView, id);
      if (rlHotRank == null) {
        break missingId;
      }

      id = R.id.rl_recommand_topic;
      RelativeLayout rlRecommandTopic = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommandTopic == null) {
        break missingId;
      }

      id = R.id.tv_hot_list;
      TextView tvHotList = ViewBindings.findChildViewById(rootView, id);
      if (tvHotList == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast comes last, after every child was found, so a root that is not a
      // RelativeLayout surfaces as ClassCastException rather than a missing-id error.
      return new HeadSquareHomeBinding((RelativeLayout) rootView, hot, recommand,
          recyclerviewHotRank, recyclerviewRecommonTopic, rlHotRank, rlRecommandTopic, tvHotList,
          tvMore, view);
    }
    // Only reached by a break, so id holds the value of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
