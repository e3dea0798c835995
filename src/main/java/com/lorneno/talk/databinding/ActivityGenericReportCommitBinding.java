/*
 * Gives typed access to the views of the activity_generic_report_commit layout: a commit button, a
 * text input, a RelativeLayout container, a text view and a nested binding for the included
 * toolbar. Both inflate methods create the layout and hand the root to bind, which may also be
 * called on an existing root. bind checks five ids in a fixed order and throws with the resource
 * name of the first one missing.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ActivityGenericReportCommitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgrcCommit;

  @NonNull
  public final EditText edtAgrcContent;

  @NonNull
  public final LayoutGenericToolbarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout relAgrcContent;

  @NonNull
  public final TextView txtAgrcSum;

  private ActivityGenericReportCommitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAgrcCommit, @NonNull EditText edtAgrcContent,
      @NonNull LayoutGenericToolbarBinding layoutToolbar, @NonNull RelativeLayout relAgrcContent,
      @NonNull TextView txtAgrcSum) {
    this.rootView = rootView;
    this.btnAgrcCommit = btnAgrcCommit;
    this.edtAgrcContent = edtAgrcContent;
    this.layoutToolbar = layoutToolbar;
    this.relAgrcContent = relAgrcContent;
    this.txtAgrcSum = txtAgrcSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenericReportCommitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenericReportCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's own root, which bind requires. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_generic_report_commit, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenericReportCommitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_agrc_commit;
      Button btnAgrcCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnAgrcCommit == null) {
        break missingId;
      }

      id = R.id.edt_agrc_content;
      EditText edtAgrcContent = ViewBindings.findChildViewById(rootView, id);
      if (edtAgrcContent == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar view is bound as soon as it is found. By then the button and edit text lookups
      // have passed, and rel_agrc_content is still unchecked.
      LayoutGenericToolbarBinding binding_layoutToolbar = LayoutGenericToolbarBinding.bind(layoutToolbar);

      id = R.id.rel_agrc_content;
      RelativeLayout relAgrcContent = ViewBindings.findChildViewById(rootView, id);
      if (relAgrcContent == null) {
        break missingId;
      }

      id = R.id.txt_agrc_sum;
      TextView txtAgrcSum = ViewBindings.findChildViewById(rootView, id);
      if (txtAgrcSum == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The layout's root must be a ConstraintLayout
      // for this cast.
      return new ActivityGenericReportCommitBinding((ConstraintLayout) rootView, btnAgrcCommit,
          edtAgrcContent, binding_layoutToolbar, relAgrcContent, txtAgrcSum);
    }
    // id names the lookup that failed. For example, if rel_agrc_content is missing, the button,
    // edit text and toolbar were found and this id's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
