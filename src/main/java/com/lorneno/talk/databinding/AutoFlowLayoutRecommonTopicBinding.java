/*
 * Wraps the auto_flow_layout_recommon_topic layout so callers get its RelativeLayout root and its
 * one TextView as typed fields instead of looking them up by id. Either inflate overload creates
 * the view tree and hands it to bind, which finds the child and builds the instance. bind can also
 * be called on a tree inflated elsewhere. Instances are immutable once built.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class AutoFlowLayoutRecommonTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvRecommonTopicContent;

  /**
   * Private so that every instance comes from bind, which has already checked that the TextView
   * exists.
   */
  private AutoFlowLayoutRecommonTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvRecommonTopicContent) {
    this.rootView = rootView;
    this.tvRecommonTopicContent = tvRecommonTopicContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoFlowLayoutRecommonTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoFlowLayoutRecommonTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.auto_flow_layout_recommon_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoFlowLayoutRecommonTopicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.tv_recommon_topic_content;
      TextView tvRecommonTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommonTopicContent == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; a different root type would
      // throw ClassCastException here.
      return new AutoFlowLayoutRecommonTopicBinding((RelativeLayout) rootView,
          tvRecommonTopicContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
