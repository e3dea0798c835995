/*
 * Gives typed access to the views of activity_team_report_complaint_choose: six RelativeLayouts
 * named layout0 to layout5, a toolbar, a title and a notice text. The inflate methods produce the
 * view tree and pass its root to bind. bind checks nine ids in order and builds the instance only
 * if none is missing; otherwise it throws a NullPointerException carrying the first missing
 * resource name. Fields are final and set once by the private constructor, so a binding never
 * changes which views it points to.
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

public final class ActivityTeamReportComplaintChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * layout0 through layout5 are filled from ids layout_0 through layout_5 in bind, in that order.
   */
  @NonNull
  public final RelativeLayout layout0;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final RelativeLayout layout4;

  @NonNull
  public final RelativeLayout layout5;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtComplaintNotice;

  /**
   * Only bind calls this, after all nine arguments have passed their null checks.
   */
  private ActivityTeamReportComplaintChooseBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layout0, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout layout2, @NonNull RelativeLayout layout3,
      @NonNull RelativeLayout layout4, @NonNull RelativeLayout layout5,
      @NonNull MyToolbar myToolbar, @NonNull TextView title,
      @NonNull TextView txtComplaintNotice) {
    this.rootView = rootView;
    this.layout0 = layout0;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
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
  public static ActivityTeamReportComplaintChooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamReportComplaintChooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout params; attaching happens
    // separately below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_team_report_complaint_choose, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamReportComplaintChooseBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure path can name it.
    int id;
    missingId: {
      // The six layout_N lookups run first in index order; if layout_2 and myToolbar are both
      // missing, bind stops at layout_2 and the error names it, never reaching myToolbar.
      id = R.id.layout_0;
      RelativeLayout layout0 = ViewBindings.findChildViewById(rootView, R.id.layout_0);
      if (layout0 == null) {
        break missingId;
      }

      id = R.id.layout_1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, R.id.layout_1);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, R.id.layout_2);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_3;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, R.id.layout_3);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout_4;
      RelativeLayout layout4 = ViewBindings.findChildViewById(rootView, R.id.layout_4);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout_5;
      RelativeLayout layout5 = ViewBindings.findChildViewById(rootView, R.id.layout_5);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, R.id.myToolbar);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Last check: if only this id is missing, the eight views above were found but are dropped
      // when the exception is thrown.
      id = R.id.txt_complaint_notice;
      TextView txtComplaintNotice = ViewBindings.findChildViewById(rootView, R.id.txt_complaint_notice);
      if (txtComplaintNotice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed; another root type
      // throws ClassCastException here.
      return new ActivityTeamReportComplaintChooseBinding((LinearLayout) rootView, layout0, layout1,
          layout2, layout3, layout4, layout5, myToolbar, title, txtComplaintNotice);
    }
    // Resolves the id set before the failing lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
