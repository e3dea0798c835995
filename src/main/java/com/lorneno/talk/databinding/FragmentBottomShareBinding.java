/*
 * Holds typed references to the views of the fragment_bottom_share layout: a cancel label, several
 * ConstraintLayout sections, image views for the share, link, delete and report actions, and a
 * RecyclerView. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by id in a fixed order and builds the holder only after all fourteen are found. The layout
 * root must be a ConstraintLayout, because bind casts it without checking. Callers read the public
 * final fields after binding and put the tree on screen through getRoot.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class FragmentBottomShareBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and final, so callers reach it only through getRoot
   * and cannot swap it for another view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout clContact;

  @NonNull
  public final ConstraintLayout clOther;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ConstraintLayout deleteRoot;

  @NonNull
  public final ImageView link;

  @NonNull
  public final ConstraintLayout linkRoot;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView report;

  @NonNull
  public final ConstraintLayout reportRoot;

  /**
   * Filled in bind from the view with id share_cheng_xin.
   */
  @NonNull
  public final ImageView shareVelsaNor;

  @NonNull
  public final ImageView shareWechat;

  @NonNull
  public final ImageView shareWechatFriend;

  /**
   * Private, so instances come only from bind, which passes every reference only after it has
   * found it. The references are stored without any further checks.
   */
  private FragmentBottomShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull ConstraintLayout clContact, @NonNull ConstraintLayout clOther,
      @NonNull ConstraintLayout clShare, @NonNull ImageView delete,
      @NonNull ConstraintLayout deleteRoot, @NonNull ImageView link,
      @NonNull ConstraintLayout linkRoot, @NonNull RecyclerView recyclerview,
      @NonNull ImageView report, @NonNull ConstraintLayout reportRoot,
      @NonNull ImageView shareVelsaNor, @NonNull ImageView shareWechat,
      @NonNull ImageView shareWechatFriend) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clContact = clContact;
    this.clOther = clOther;
    this.clShare = clShare;
    this.delete = delete;
    this.deleteRoot = deleteRoot;
    this.link = link;
    this.linkRoot = linkRoot;
    this.recyclerview = recyclerview;
    this.report = report;
    this.reportRoot = reportRoot;
    this.shareVelsaNor = shareVelsaNor;
    this.shareWechat = shareWechat;
    this.shareWechatFriend = shareWechatFriend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes get no container to apply to, and
   * the view stays detached. The caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; passing the parent to bind instead would make every lookup and the root cast act on
    // the wrong view. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_bottom_share, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // break missingId leaves this labelled block at the first view that is not found, with id
    // still holding that view's id. Reaching the return statement means every lookup succeeded.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cl_contact;
      ConstraintLayout clContact = ViewBindings.findChildViewById(rootView, id);
      if (clContact == null) {
        break missingId;
      }

      id = R.id.cl_other;
      ConstraintLayout clOther = ViewBindings.findChildViewById(rootView, id);
      if (clOther == null) {
        break missingId;
      }

      id = R.id.cl_share;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_root;
      ConstraintLayout deleteRoot = ViewBindings.findChildViewById(rootView, id);
      if (deleteRoot == null) {
        break missingId;
      }

      id = R.id.link;
      ImageView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.link_root;
      ConstraintLayout linkRoot = ViewBindings.findChildViewById(rootView, id);
      if (linkRoot == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.report_root;
      ConstraintLayout reportRoot = ViewBindings.findChildViewById(rootView, id);
      if (reportRoot == null) {
        break missingId;
      }

      id = R.id.share_cheng_xin;
      ImageView shareVelsaNor = ViewBindings.findChildViewById(rootView, id);
      if (shareVelsaNor == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      ImageView shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.share_wechat_friend;
      ImageView shareWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatFriend == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A different root type raises
      // ClassCastException here, after all children were already found.
      return new FragmentBottomShareBinding((ConstraintLayout) rootView, cancel, clContact, clOther,
          clShare, delete, deleteRoot, link, linkRoot, recyclerview, report, reportRoot,
          shareVelsaNor, shareWechat, shareWechatFriend);
    }
    // getResourceName turns the recorded id into a full resource name such as
    // com.lorneno.talk:id/cancel for the message. Failure is always an exception, never a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
