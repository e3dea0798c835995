/*
 * Binds the activity_feature_chat_backgroud layout to typed fields for its LinearLayout root, a
 * RecyclerView, a toolbar and a title. The root is held twice: privately for getRoot and publicly
 * as activityFeatureChatBackgroud. bind returns a binding only when all three children are found
 * and throws otherwise.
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
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityFeatureChatBackgroudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so changes made through either field affect the same view.
   */
  @NonNull
  public final LinearLayout activityFeatureChatBackgroud;

  @NonNull
  public final RecyclerView mRecyclerViewFeatureChatBankground;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  private ActivityFeatureChatBackgroudBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityFeatureChatBackgroud,
      @NonNull RecyclerView mRecyclerViewFeatureChatBankground, @NonNull MyToolbar mToolbar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activityFeatureChatBackgroud = activityFeatureChatBackgroud;
    this.mRecyclerViewFeatureChatBankground = mRecyclerViewFeatureChatBankground;
    this.mToolbar = mToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureChatBackgroudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureChatBackgroudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_feature_chat_backgroud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureChatBackgroudBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, because findChildViewById searches only
      // descendants and would not match the root itself. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout activityFeatureChatBackgroud = (LinearLayout) rootView;

      // If this RecyclerView is missing, id already holds its ID at the break. The message then
      // names mRecyclerView_feature_chat_bankground, and neither the toolbar nor the title is
      // checked.
      id = R.id.mRecyclerView_feature_chat_bankground;
      RecyclerView mRecyclerViewFeatureChatBankground = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewFeatureChatBankground == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityFeatureChatBackgroudBinding((LinearLayout) rootView,
          activityFeatureChatBackgroud, mRecyclerViewFeatureChatBankground, mToolbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
