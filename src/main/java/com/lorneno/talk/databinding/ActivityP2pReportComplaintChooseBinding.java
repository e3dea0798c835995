/*
 * Binds the activity_p2p_report_complaint_choose layout: six RelativeLayout rows layout_0 through
 * layout_5, a toolbar, a title and a notice text. The inflate overloads produce the view tree and
 * pass its root to bind. bind checks every required ID in turn and builds the immutable binding
 * only if all nine are found. A missing view surfaces as a NullPointerException carrying its
 * resource name.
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

/**
 * The six row fields are numbered to match the IDs layout_0 to layout_5, and they keep that order
 * in the constructor and in the lookup sequence.
 */
public final class ActivityP2pReportComplaintChooseBinding implements ViewBinding {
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
   * The arguments arrive already checked by bind, so no further null handling happens here.
   */
  private ActivityP2pReportComplaintChooseBinding(@NonNull LinearLayout rootView,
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
  public static ActivityP2pReportComplaintChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload equal to inflate(inflater, null, false): no parent for layout params
    // and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP2pReportComplaintChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated layout's own top view, which bind
    // expects. Adding it to parent is done explicitly afterwards, and only when requested.
    View root = inflater.inflate(R.layout.activity_p2p_report_complaint_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pReportComplaintChooseBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores the ID before searching, and a null result breaks out with id naming that
    // view. For instance, if layout_3 is missing, layout_0 to layout_2 are found, and id is
    // R.id.layout_3 at the throw.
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

      id = R.id.layout_4;
      RelativeLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout_5;
      RelativeLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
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

      return new ActivityP2pReportComplaintChooseBinding((LinearLayout) rootView, layout0, layout1,
          layout2, layout3, layout4, layout5, myToolbar, title, txtComplaintNotice);
    }
    // getResourceName converts the integer ID into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
