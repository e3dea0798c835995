/*
 * Wraps an inflated conversation_item_container_send layout, rooted at a MessageItemView, in typed
 * references for a message row. It covers the same views as the receive binding in this package,
 * plus deliveryProgressBar, readProgressBar and groupReceiptFrameLayout. That makes fourteen
 * children resolved by ID, with the root exposed twice. The inflate overloads inflate the layout,
 * optionally attach it, and pass the result to bind. bind returns an instance with every field
 * set, or throws NullPointerException naming the first absent ID.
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

public final class ConversationItemContainerSendBinding implements ViewBinding {
  @NonNull
  private final MessageItemView rootView;

  @NonNull
  public final CheckBox ckbMseeageSelect;

  @NonNull
  public final FrameLayout contentFrameLayout;

  /**
   * Binding has to happen while the stub is still in the tree; once inflated, a ViewStub leaves
   * its parent and this lookup would fail.
   */
  @NonNull
  public final ViewStub contentViewStub;

  /**
   * This is one of three ProgressBars here, along with progressBar and readProgressBar. Each is
   * resolved by its own ID, so all three must be present.
   */
  @NonNull
  public final ProgressBar deliveryProgressBar;

  @NonNull
  public final LinearLayout errorLinearLayout;

  /**
   * Like every other child, this is required. A layout without this container cannot be bound at
   * all, whether or not the row ever shows it.
   */
  @NonNull
  public final FrameLayout groupReceiptFrameLayout;

  @NonNull
  public final ImageView ivError;

  /**
   * This is the same MessageItemView as rootView and getRoot().
   */
  @NonNull
  public final MessageItemView messageRootLinearLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar readProgressBar;

  @NonNull
  public final TextView retryTextView;

  @NonNull
  public final ImageView singleReceiptImageView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView tvMessagetime;

  private ConversationItemContainerSendBinding(@NonNull MessageItemView rootView,
      @NonNull CheckBox ckbMseeageSelect, @NonNull FrameLayout contentFrameLayout,
      @NonNull ViewStub contentViewStub, @NonNull ProgressBar deliveryProgressBar,
      @NonNull LinearLayout errorLinearLayout, @NonNull FrameLayout groupReceiptFrameLayout,
      @NonNull ImageView ivError, @NonNull MessageItemView messageRootLinearLayout,
      @NonNull TextView nameTextView, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar readProgressBar, @NonNull TextView retryTextView,
      @NonNull ImageView singleReceiptImageView, @NonNull TextView timeTextView,
      @NonNull TextView tvMessagetime) {
    this.rootView = rootView;
    this.ckbMseeageSelect = ckbMseeageSelect;
    this.contentFrameLayout = contentFrameLayout;
    this.contentViewStub = contentViewStub;
    this.deliveryProgressBar = deliveryProgressBar;
    this.errorLinearLayout = errorLinearLayout;
    this.groupReceiptFrameLayout = groupReceiptFrameLayout;
    this.ivError = ivError;
    this.messageRootLinearLayout = messageRootLinearLayout;
    this.nameTextView = nameTextView;
    this.progressBar = progressBar;
    this.readProgressBar = readProgressBar;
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
  public static ConversationItemContainerSendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps default layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemContainerSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false. A null parent combined with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.conversation_item_container_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemContainerSendBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      // This order decides which ID the error reports when several views are absent: the earliest
      // one in this sequence wins.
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

      id = R.id.deliveryProgressBar;
      ProgressBar deliveryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (deliveryProgressBar == null) {
        break missingId;
      }

      id = R.id.errorLinearLayout;
      LinearLayout errorLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLinearLayout == null) {
        break missingId;
      }

      id = R.id.groupReceiptFrameLayout;
      FrameLayout groupReceiptFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupReceiptFrameLayout == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      // The root is cast here because findChildViewById never returns the root itself. A root of
      // the wrong type throws ClassCastException only if the seven lookups before it all
      // succeeded.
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

      id = R.id.readProgressBar;
      ProgressBar readProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (readProgressBar == null) {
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

      // Sixteen arguments must line up with the constructor's parameters. rootView and
      // messageRootLinearLayout are both the root.
      return new ConversationItemContainerSendBinding((MessageItemView) rootView, ckbMseeageSelect,
          contentFrameLayout, contentViewStub, deliveryProgressBar, errorLinearLayout,
          groupReceiptFrameLayout, ivError, messageRootLinearLayout, nameTextView, progressBar,
          readProgressBar, retryTextView, singleReceiptImageView, timeTextView, tvMessagetime);
    }
    // For example, if ckb_mseeage_select, contentFrameLayout and contentViewStub are found but
    // deliveryProgressBar is not, id is R.id.deliveryProgressBar. The message then ends with that
    // ID's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
