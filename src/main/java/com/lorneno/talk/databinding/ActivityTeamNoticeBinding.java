/*
 * Gives typed access to the views of the activity_team_notice layout, whose root must be a
 * LinearLayout. inflate builds the tree and passes the root to bind. bind looks up seven children
 * by id in a fixed order and either builds the instance from all of them or throws a
 * NullPointerException naming the first missing one. Every field is final and non-null on a built
 * instance.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityTeamNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView textNotice;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtNoNotice;

  /**
   * Called only from bind. Five of the arguments are TextView, so a swapped pair in that call
   * would compile and silently bind the wrong view.
   */
  private ActivityTeamNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnSend, @NonNull LinearLayout layoutNoData, @NonNull MyToolbar myToolbar,
      @NonNull TextView textNotice, @NonNull TextView title, @NonNull TextView txtNoNotice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.layoutNoData = layoutNoData;
    this.myToolbar = myToolbar;
    this.textNotice = textNotice;
    this.title = title;
    this.txtNoNotice = txtNoNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root, not parent. With
    // attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_team_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order decides which id is reported. For example, with btnBack and txt_no_notice both
      // missing, the message names btnBack.
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.layoutNoData;
      // Typed LinearLayout, so if the layout gives this id to another view class, this line throws
      // a ClassCastException instead of breaking to the missing-view message.
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.textNotice;
      TextView textNotice = ViewBindings.findChildViewById(rootView, id);
      if (textNotice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_no_notice;
      TextView txtNoNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtNoNotice == null) {
        break missingId;
      }

      // The root cast runs last, after all seven lookups, so a root of the wrong class is detected
      // only when every child is present.
      return new ActivityTeamNoticeBinding((LinearLayout) rootView, btnBack, btnSend, layoutNoData,
          myToolbar, textNotice, title, txtNoNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the id that failed, taken from the view's own
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
