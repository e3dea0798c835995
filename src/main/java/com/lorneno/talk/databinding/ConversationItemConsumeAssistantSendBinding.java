/*
 * Wraps an inflated conversation_item_consume_assistant_send layout in typed references: four
 * TextViews, a nested LinearLayout, a RecyclerView, and the root LinearLayout, which is exposed
 * both by getRoot() and as aaMsgBg. Callers reach bind either directly with a view that is already
 * inflated or through the inflate overloads. bind checks seven children in a fixed order. It
 * returns the complete binding or throws, naming the first missing ID.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ConversationItemConsumeAssistantSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout aaMsgBg;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final RecyclerView mRecyclerViewNoticeDetail;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView receiveTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtDesc;

  private ConversationItemConsumeAssistantSendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aaMsgBg, @NonNull TextView info, @NonNull LinearLayout linContent,
      @NonNull RecyclerView mRecyclerViewNoticeDetail, @NonNull TextView money,
      @NonNull TextView receiveTime, @NonNull TextView title, @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.aaMsgBg = aaMsgBg;
    this.info = info;
    this.linContent = linContent;
    this.mRecyclerViewNoticeDetail = mRecyclerViewNoticeDetail;
    this.money = money;
    this.receiveTime = receiveTime;
    this.title = title;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemConsumeAssistantSendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemConsumeAssistantSendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent reaches parent.addView and throws
    // NullPointerException. The parent is passed here only for layout params, so the view is added
    // once at most.
    View root = inflater.inflate(R.layout.conversation_item_consume_assistant_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemConsumeAssistantSendBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      // findChildViewById only examines children and would never return the root, so the root is
      // cast instead. A root that is not a LinearLayout throws ClassCastException before any child
      // lookup runs.
      LinearLayout aaMsgBg = (LinearLayout) rootView;

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.lin_content;
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_notice_detail;
      // This code only locates the RecyclerView; it sets no adapter or layout manager on it, and
      // the caller is left to provide both.
      RecyclerView mRecyclerViewNoticeDetail = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewNoticeDetail == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.receiveTime;
      TextView receiveTime = ViewBindings.findChildViewById(rootView, id);
      if (receiveTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      return new ConversationItemConsumeAssistantSendBinding((LinearLayout) rootView, aaMsgBg, info,
          linContent, mRecyclerViewNoticeDetail, money, receiveTime, title, txtDesc);
    }
    // This is reached only through a break. For example, if info, lin_content and the RecyclerView
    // are found but money is not, id is R.id.money, and its package-qualified name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
