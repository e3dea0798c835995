/*
 * Binds a notice item layout with a LinearLayout root. The root holds an AutoLinkTextView, a
 * nested LinearLayout, a RecyclerView and four TextViews. bind finds the seven children by ID, one
 * after another, and builds the object only when every lookup succeeds. Otherwise it throws a
 * NullPointerException that names the first missing ID. aaMsgBg is the root itself, not a searched
 * child, so it refers to the same view as getRoot.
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
import com.luseen.autolinklibrary.AutoLinkTextView;

public final class AssistantItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aaMsgBg;

  @NonNull
  public final AutoLinkTextView info;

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

  private AssistantItemNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aaMsgBg,
      @NonNull AutoLinkTextView info, @NonNull LinearLayout linContent,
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
  public static AssistantItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assistant_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantItemNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      // Taking the root directly means this field can never be the cause of a missing-view error;
      // a root of another type fails here with ClassCastException.
      LinearLayout aaMsgBg = (LinearLayout) rootView;

      id = R.id.info;
      // findChildViewById searches only the root's descendants, so info and the views after it
      // must sit below the root to be found.
      AutoLinkTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.lin_content;
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_notice_detail;
      // The RecyclerView is only found and stored; this class sets neither an adapter nor a layout
      // manager, so the caller must supply both before it shows rows.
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
      // txt_desc is checked last, so if it and title are both missing, the error names title.
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      // Arguments are matched to constructor parameters by position alone. Reordering the
      // TextViews money, receiveTime, title and txtDesc would compile but swap the fields.
      return new AssistantItemNewBinding((LinearLayout) rootView, aaMsgBg, info, linContent,
          mRecyclerViewNoticeDetail, money, receiveTime, title, txtDesc);
    }
    // id still holds the ID from the last lookup, the one that returned null, so the message names
    // exactly the view that stopped the bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
