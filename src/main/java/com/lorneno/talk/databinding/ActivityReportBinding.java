/*
 * Gives typed access to the views of the report layout: an app bar, toolbar, title, a reason
 * section, a content field, picture and report lists, a voucher section and a commit button. Both
 * inflate overloads end in bind. bind looks up all nine children and only then calls the private
 * constructor, so a returned binding never holds a null view. A layout lacking any of these ids
 * fails in bind instead of producing a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btCommit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RecyclerView recyclerviewPic;

  @NonNull
  public final RecyclerView recyclerviewReport;

  @NonNull
  public final RelativeLayout rlReason;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout uploadVoucher;

  private ActivityReportBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btCommit, @NonNull EditText etContent,
      @NonNull MyToolbar mToolbar, @NonNull RecyclerView recyclerviewPic,
      @NonNull RecyclerView recyclerviewReport, @NonNull RelativeLayout rlReason,
      @NonNull TextView title, @NonNull RelativeLayout uploadVoucher) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btCommit = btCommit;
    this.etContent = etContent;
    this.mToolbar = mToolbar;
    this.recyclerviewPic = recyclerviewPic;
    this.recyclerviewReport = recyclerviewReport;
    this.rlReason = rlReason;
    this.title = title;
    this.uploadVoucher = uploadVoucher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; with a null parent the inflater has no container to build layout
    // params for the root, so the caller must attach the root and give it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root. With true it
    // would return parent instead, which is not the view bind expects. parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this labelled block, so the code after the block
    // runs only on failure. If both bt_commit and title are missing, the message names bt_commit
    // because it is checked first.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bt_commit;
      Button btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerview_pic;
      RecyclerView recyclerviewPic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPic == null) {
        break missingId;
      }

      id = R.id.recyclerview_report;
      RecyclerView recyclerviewReport = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewReport == null) {
        break missingId;
      }

      id = R.id.rl_reason;
      RelativeLayout rlReason = ViewBindings.findChildViewById(rootView, id);
      if (rlReason == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_voucher;
      RelativeLayout uploadVoucher = ViewBindings.findChildViewById(rootView, id);
      if (uploadVoucher == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityReportBinding((RelativeLayout) rootView, appBarLayout, btCommit, etContent,
          mToolbar, recyclerviewPic, recyclerviewReport, rlReason, title, uploadVoucher);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
