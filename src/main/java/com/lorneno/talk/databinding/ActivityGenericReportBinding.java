/*
 * Gives typed access to the views of the activity_generic_report layout, including a nested
 * binding for its included toolbar. Either inflate method creates the layout and passes its root
 * to bind, which can also be called on a root inflated elsewhere. bind looks up five ids in a
 * fixed order and turns the toolbar view into a LayoutGenericToolbarBinding as soon as it is
 * found. It throws with the resource name of the first id that is missing.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ActivityGenericReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutGenericToolbarBinding layoutToolbar;

  @NonNull
  public final View lineAgrOne;

  @NonNull
  public final RecyclerView mRecyclerViewAgrReportContent;

  @NonNull
  public final TextView txtAgrComplaintNotice;

  @NonNull
  public final TextView txtAgrSelectHint;

  private ActivityGenericReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutGenericToolbarBinding layoutToolbar, @NonNull View lineAgrOne,
      @NonNull RecyclerView mRecyclerViewAgrReportContent,
      @NonNull TextView txtAgrComplaintNotice, @NonNull TextView txtAgrSelectHint) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.lineAgrOne = lineAgrOne;
    this.mRecyclerViewAgrReportContent = mRecyclerViewAgrReportContent;
    this.txtAgrComplaintNotice = txtAgrComplaintNotice;
    this.txtAgrSelectHint = txtAgrSelectHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenericReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenericReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root for bind, and parent, if given, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_generic_report, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenericReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Bound immediately after the lookup, so LayoutGenericToolbarBinding.bind runs before
      // line_agr_one and the later ids are checked.
      LayoutGenericToolbarBinding binding_layoutToolbar = LayoutGenericToolbarBinding.bind(layoutToolbar);

      id = R.id.line_agr_one;
      View lineAgrOne = ViewBindings.findChildViewById(rootView, id);
      if (lineAgrOne == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_agr_report_content;
      RecyclerView mRecyclerViewAgrReportContent = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewAgrReportContent == null) {
        break missingId;
      }

      id = R.id.txt_agr_complaint_notice;
      TextView txtAgrComplaintNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtAgrComplaintNotice == null) {
        break missingId;
      }

      id = R.id.txt_agr_select_hint;
      TextView txtAgrSelectHint = ViewBindings.findChildViewById(rootView, id);
      if (txtAgrSelectHint == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast requires the layout's root to
      // be a ConstraintLayout.
      return new ActivityGenericReportBinding((ConstraintLayout) rootView, binding_layoutToolbar,
          lineAgrOne, mRecyclerViewAgrReportContent, txtAgrComplaintNotice, txtAgrSelectHint);
    }
    // id still holds the value of the lookup that failed. For example, if txt_agr_complaint_notice
    // is absent, the three earlier lookups passed and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
