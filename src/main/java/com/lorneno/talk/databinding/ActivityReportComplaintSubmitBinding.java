/*
 * Holds typed references to the complaint-submit layout. Its LinearLayout root contains a toolbar,
 * title, an EditText, a photo RecyclerView, textSum and a btnSubmit typed as TextView rather than
 * Button. Construction goes inflate, then bind, then the private constructor. bind checks all six
 * ids and throws a NullPointerException naming the first one absent, so no field is ever null.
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

public final class ActivityReportComplaintSubmitBinding implements ViewBinding {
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

  /**
   * Private so that only bind, after finding every view, can create an instance.
   */
  private ActivityReportComplaintSubmitBinding(@NonNull LinearLayout rootView,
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
  public static ActivityReportComplaintSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportComplaintSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's LinearLayout root, not
    // parent.
    View root = inflater.inflate(R.layout.activity_report_complaint_submit, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportComplaintSubmitBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id. For example, a layout with no editText stops at the second check and never searches for
    // the photo list.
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

      // The root is cast to LinearLayout, so a different root type throws ClassCastException
      // rather than the missing-view error.
      return new ActivityReportComplaintSubmitBinding((LinearLayout) rootView, btnSubmit, editText,
          mRecyclerViewComplaintPhotos, myToolbar, textSum, title);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
