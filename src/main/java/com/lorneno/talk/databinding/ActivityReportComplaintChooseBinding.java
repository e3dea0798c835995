/*
 * Binds the complaint-choice layout to final typed fields: a LinearLayout root holding four
 * RelativeLayout rows, a toolbar, a title and a notice text. inflate always inflates detached,
 * adds the root to the parent only on request and hands it to bind. bind resolves the seven ids in
 * a fixed order and constructs the binding only when all are present. Otherwise it throws, naming
 * the first missing id.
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
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityReportComplaintChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layout0;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtComplaintNotice;

  /**
   * Called only by bind, with views it has already checked for null.
   */
  private ActivityReportComplaintChooseBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layout0, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout layout2, @NonNull RelativeLayout layout3,
      @NonNull MyToolbar myToolbar, @NonNull TextView title,
      @NonNull TextView txtComplaintNotice) {
    this.rootView = rootView;
    this.layout0 = layout0;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.myToolbar = myToolbar;
    this.title = title;
    this.txtComplaintNotice = txtComplaintNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportComplaintChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays unattached, and placing it is up to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportComplaintChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the LinearLayout root rather than parent,
    // while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_report_complaint_choose, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportComplaintChooseBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // A null from any lookup jumps past the return to the error path. The rows are checked
    // layout_0 through layout_3 before the toolbar, so if layout_2 and title are both absent, only
    // layout_2 is reported.
    missingId: {
      id = R.id.layout_0;
      RelativeLayout layout0 = ViewBindings.findChildViewById(rootView, id);
      if (layout0 == null) {
        break missingId;
      }

      id = R.id.layout_1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_3;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_complaint_notice;
      TextView txtComplaintNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtComplaintNotice == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, since the checks
      // above test only the children.
      return new ActivityReportComplaintChooseBinding((LinearLayout) rootView, layout0, layout1,
          layout2, layout3, myToolbar, title, txtComplaintNotice);
    }
    // Reached only after a break, when id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
