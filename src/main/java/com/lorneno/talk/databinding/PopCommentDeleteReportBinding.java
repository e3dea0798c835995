/*
 * Wraps the pop_comment_delete_report layout so callers get typed references to its root
 * RelativeLayout, the ll_delete_report LinearLayout and the tv_delete_report TextView. Both
 * inflate overloads lead into bind. bind looks up each child once and either builds the immutable
 * holder or throws an exception naming the first absent id, so a constructed instance always has
 * every field set.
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

import com.lorneno.talk.R;

public final class PopCommentDeleteReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDeleteReport;

  @NonNull
  public final TextView tvDeleteReport;

  private PopCommentDeleteReportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDeleteReport, @NonNull TextView tvDeleteReport) {
    this.rootView = rootView;
    this.llDeleteReport = llDeleteReport;
    this.tvDeleteReport = tvDeleteReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommentDeleteReportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a container, and the caller
    // must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommentDeleteReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // left to the next step. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_comment_delete_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommentDeleteReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_delete_report;
      LinearLayout llDeleteReport = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteReport == null) {
        break missingId;
      }

      id = R.id.tv_delete_report;
      TextView tvDeleteReport = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteReport == null) {
        break missingId;
      }

      return new PopCommentDeleteReportBinding((RelativeLayout) rootView, llDeleteReport,
          tvDeleteReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
