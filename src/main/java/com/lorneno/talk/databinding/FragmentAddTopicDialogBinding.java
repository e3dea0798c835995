/*
 * Holds typed references to the views of the fragment_add_topic_dialog layout, so callers reach
 * each view through a field instead of repeated lookups. Either inflate overload inflates the
 * layout and hands its root to bind, and bind can also be called on a tree that was inflated
 * elsewhere. bind looks up every required child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. Every field is final and is set once by
 * the private constructor, which only bind calls, so an instance exists only when all lookups
 * succeeded.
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
import com.lorneno.talk.widget.ClearEditText;

public final class FragmentAddTopicDialogBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns it, and the public root
   * field refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clClose;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout constraintlayoutAddTopic;

  /**
   * Spelled Hisotry to match the ID constraintlayout_hisotry_topic it is bound from, while the
   * RecyclerView below uses History.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutHisotryTopic;

  @NonNull
  public final ConstraintLayout constraintlayoutHotTopic;

  @NonNull
  public final ConstraintLayout constraintlayoutTopicRoot;

  @NonNull
  public final ClearEditText etAddTopic;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recyclerviewAddTopic;

  @NonNull
  public final RecyclerView recyclerviewHistoryTopic;

  @NonNull
  public final RecyclerView recyclerviewHotTopic;

  @NonNull
  public final RecyclerView recyclerviewSearchTopic;

  /**
   * Not looked up by ID: bind assigns the cast rootView here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAddNum;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvNoTopic;

  @NonNull
  public final TextView tvSelectTopicNum;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor only stores them.
   */
  private FragmentAddTopicDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClose, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout constraintlayoutAddTopic,
      @NonNull ConstraintLayout constraintlayoutHisotryTopic,
      @NonNull ConstraintLayout constraintlayoutHotTopic,
      @NonNull ConstraintLayout constraintlayoutTopicRoot, @NonNull ClearEditText etAddTopic,
      @NonNull ImageView ivDelete, @NonNull RecyclerView recyclerviewAddTopic,
      @NonNull RecyclerView recyclerviewHistoryTopic, @NonNull RecyclerView recyclerviewHotTopic,
      @NonNull RecyclerView recyclerviewSearchTopic, @NonNull ConstraintLayout root,
      @NonNull TextView tvAddNum, @NonNull TextView tvCancel, @NonNull TextView tvComplete,
      @NonNull TextView tvNoTopic, @NonNull TextView tvSelectTopicNum) {
    this.rootView = rootView;
    this.clClose = clClose;
    this.clRoot = clRoot;
    this.constraintlayoutAddTopic = constraintlayoutAddTopic;
    this.constraintlayoutHisotryTopic = constraintlayoutHisotryTopic;
    this.constraintlayoutHotTopic = constraintlayoutHotTopic;
    this.constraintlayoutTopicRoot = constraintlayoutTopicRoot;
    this.etAddTopic = etAddTopic;
    this.ivDelete = ivDelete;
    this.recyclerviewAddTopic = recyclerviewAddTopic;
    this.recyclerviewHistoryTopic = recyclerviewHistoryTopic;
    this.recyclerviewHotTopic = recyclerviewHotTopic;
    this.recyclerviewSearchTopic = recyclerviewSearchTopic;
    this.root = root;
    this.tvAddNum = tvAddNum;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
    this.tvNoTopic = tvNoTopic;
    this.tvSelectTopicNum = tvSelectTopicNum;
  }

  /**
   * Part of the ViewBinding contract; returns the same ConstraintLayout that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument overload when one is available.
   */
  @NonNull
  public static FragmentAddTopicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTopicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never attaches and parent only supplies
    // layout params; when attachToParent is true the view is added by hand, so parent must be
    // non-null in that case or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_topic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing ID throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * The first lookup that returns null breaks out of the labeled block with id still holding that
   * child's resource ID. For example, if tv_cancel is absent, every earlier lookup succeeds, id is
   * R.id.tv_cancel at the break, and the exception names that ID while later views are never
   * looked up.
   */
  @NonNull
  public static FragmentAddTopicDialogBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.cl_close;
      ConstraintLayout clClose = ViewBindings.findChildViewById(rootView, id);
      if (clClose == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.constraintlayout_add_topic;
      ConstraintLayout constraintlayoutAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAddTopic == null) {
        break missingId;
      }

      id = R.id.constraintlayout_hisotry_topic;
      ConstraintLayout constraintlayoutHisotryTopic = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutHisotryTopic == null) {
        break missingId;
      }

      id = R.id.constraintlayout_hot_topic;
      ConstraintLayout constraintlayoutHotTopic = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutHotTopic == null) {
        break missingId;
      }

      id = R.id.constraintlayout_topic_root;
      ConstraintLayout constraintlayoutTopicRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTopicRoot == null) {
        break missingId;
      }

      id = R.id.et_add_topic;
      ClearEditText etAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (etAddTopic == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.recyclerview_add_topic;
      RecyclerView recyclerviewAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAddTopic == null) {
        break missingId;
      }

      id = R.id.recyclerview_history_topic;
      RecyclerView recyclerviewHistoryTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHistoryTopic == null) {
        break missingId;
      }

      id = R.id.recyclerview_hot_topic;
      RecyclerView recyclerviewHotTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHotTopic == null) {
        break missingId;
      }

      id = R.id.recyclerview_search_topic;
      RecyclerView recyclerviewSearchTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSearchTopic == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no missing-ID check applies to it; a root that
      // is not a ConstraintLayout throws ClassCastException here, before the remaining lookups
      // run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_add_num;
      TextView tvAddNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNum == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_no_topic;
      TextView tvNoTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTopic == null) {
        break missingId;
      }

      id = R.id.tv_select_topic_num;
      TextView tvSelectTopicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTopicNum == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed twice, once for the private
      // rootView and once for the public root field.
      return new FragmentAddTopicDialogBinding((ConstraintLayout) rootView, clClose, clRoot,
          constraintlayoutAddTopic, constraintlayoutHisotryTopic, constraintlayoutHotTopic,
          constraintlayoutTopicRoot, etAddTopic, ivDelete, recyclerviewAddTopic,
          recyclerviewHistoryTopic, recyclerviewHotTopic, recyclerviewSearchTopic, root, tvAddNum,
          tvCancel, tvComplete, tvNoTopic, tvSelectTopicNum);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; this
    // String may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
