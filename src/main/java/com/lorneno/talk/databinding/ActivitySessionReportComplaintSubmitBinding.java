/*
 * Wraps one inflated activity_session_report_complaint_submit layout, whose root is a
 * LinearLayout, and exposes six of its descendant views as final fields. Both inflate methods end
 * in bind, and bind can also take a root that is already inflated. bind resolves every field once,
 * so no field is ever null afterwards; if any required view is absent it throws instead of
 * returning a partial object.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivitySessionReportComplaintSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView mRecyclerViewComplaintPhotos;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView textSum;

  @NonNull
  public final TextView title;

  private ActivitySessionReportComplaintSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull EditText editText,
      @NonNull RecyclerView mRecyclerViewComplaintPhotos, @NonNull MyToolbar myToolbar,
      @NonNull TextView textSum, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editText = editText;
    this.mRecyclerViewComplaintPhotos = mRecyclerViewComplaintPhotos;
    this.myToolbar = myToolbar;
    this.textSum = textSum;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionReportComplaintSubmitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionReportComplaintSubmitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent only supplies LayoutParams, and the
    // addView below is the only attach, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_session_report_complaint_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionReportComplaintSubmitBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    // Lookups run in field order and leave this block at the first null, with id still holding
    // that view's ID. For example, if every view up to title is found but title is absent, id is
    // R.id.title.
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_complaint_photos;
      RecyclerView mRecyclerViewComplaintPhotos = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewComplaintPhotos == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.textSum;
      TextView textSum = ViewBindings.findChildViewById(rootView, id);
      if (textSum == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups pass, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new ActivitySessionReportComplaintSubmitBinding((LinearLayout) rootView, btnSubmit,
          editText, mRecyclerViewComplaintPhotos, myToolbar, textSum, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
