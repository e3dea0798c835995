/*
 * Wraps an inflated conversation_item_container_receive layout, whose root is a MessageItemView,
 * in typed references for a message row. These are a CheckBox, a content FrameLayout with a
 * ViewStub, an error LinearLayout with ivError and retryTextView, a ProgressBar,
 * singleReceiptImageView, and TextViews such as nameTextView and timeTextView. bind resolves
 * eleven children by ID in a fixed order and exposes the root twice. The inflate overloads only
 * inflate the layout, optionally attach it, and then delegate to bind. That makes bind the one
 * place where a layout missing any of these views is rejected.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.MessageItemView;

public final class ConversationItemContainerReceiveBinding implements ViewBinding {
  /**
   * This is typed as MessageItemView, so getRoot() hands callers the custom row type without a
   * cast.
   */
  @NonNull
  private final MessageItemView rootView;

  @NonNull
  public final CheckBox ckbMseeageSelect;

  @NonNull
  public final FrameLayout contentFrameLayout;

  /**
   * A ViewStub takes itself out of its parent when inflated. bind must therefore run before the
   * stub is inflated, or the contentViewStub lookup fails; after inflation this field still points
   * at the detached stub.
   */
  @NonNull
  public final ViewStub contentViewStub;

  @NonNull
  public final LinearLayout errorLinearLayout;

  @NonNull
  public final ImageView ivError;

  /**
   * This refers to the same MessageItemView as rootView and getRoot().
   */
  @NonNull
  public final MessageItemView messageRootLinearLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView retryTextView;

  @NonNull
  public final ImageView singleReceiptImageView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView tvMessagetime;

  private ConversationItemContainerReceiveBinding(@NonNull MessageItemView rootView,
      @NonNull CheckBox ckbMseeageSelect, @NonNull FrameLayout contentFrameLayout,
      @NonNull ViewStub contentViewStub, @NonNull LinearLayout errorLinearLayout,
      @NonNull ImageView ivError, @NonNull MessageItemView messageRootLinearLayout,
      @NonNull TextView nameTextView, @NonNull ProgressBar progressBar,
      @NonNull TextView retryTextView, @NonNull ImageView singleReceiptImageView,
      @NonNull TextView timeTextView, @NonNull TextView tvMessagetime) {
    this.rootView = rootView;
    this.ckbMseeageSelect = ckbMseeageSelect;
    this.contentFrameLayout = contentFrameLayout;
    this.contentViewStub = contentViewStub;
    this.errorLinearLayout = errorLinearLayout;
    this.ivError = ivError;
    this.messageRootLinearLayout = messageRootLinearLayout;
    this.nameTextView = nameTextView;
    this.progressBar = progressBar;
    this.retryTextView = retryTextView;
    this.singleReceiptImageView = singleReceiptImageView;
    this.timeTextView = timeTextView;
    this.tvMessagetime = tvMessagetime;
  }

  @Override
  @NonNull
  public MessageItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemContainerReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemContainerReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.conversation_item_container_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemContainerReceiveBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent, the error names the earliest
      // one in this sequence.
      id = R.id.ckb_mseeage_select;
      CheckBox ckbMseeageSelect = ViewBindings.findChildViewById(rootView, id);
      if (ckbMseeageSelect == null) {
        break missingId;
      }

      id = R.id.contentFrameLayout;
      FrameLayout contentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.contentViewStub;
      ViewStub contentViewStub = ViewBindings.findChildViewById(rootView, id);
      if (contentViewStub == null) {
        break missingId;
      }

      id = R.id.errorLinearLayout;
      LinearLayout errorLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLinearLayout == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only children.
      // The cast comes after five lookups. If one of those five views is absent, the missing-ID
      // error is thrown first. A root of the wrong type with all five present throws
      // ClassCastException here instead.
      MessageItemView messageRootLinearLayout = (MessageItemView) rootView;

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryTextView;
      TextView retryTextView = ViewBindings.findChildViewById(rootView, id);
      if (retryTextView == null) {
        break missingId;
      }

      id = R.id.singleReceiptImageView;
      ImageView singleReceiptImageView = ViewBindings.findChildViewById(rootView, id);
      if (singleReceiptImageView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.tv_messagetime;
      TextView tvMessagetime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagetime == null) {
        break missingId;
      }

      return new ConversationItemContainerReceiveBinding((MessageItemView) rootView,
          ckbMseeageSelect, contentFrameLayout, contentViewStub, errorLinearLayout, ivError,
          messageRootLinearLayout, nameTextView, progressBar, retryTextView, singleReceiptImageView,
          timeTextView, tvMessagetime);
    }
    // For example, if every view through retryTextView is found but singleReceiptImageView is not,
    // id equals R.id.singleReceiptImageView. The thrown message then carries that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
