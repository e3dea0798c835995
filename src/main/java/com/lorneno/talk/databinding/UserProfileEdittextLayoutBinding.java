/*
 * Binds the user_profile_edittext_layout screen: a LinearLayout root with a
 * ClearableEditTextWithIcon input, a MyToolbar, and three TextViews named textInfo, textTitle and
 * title. Both inflate overloads funnel into bind, which looks up the five ids in field order. bind
 * either returns a complete binding or throws NullPointerException naming the first id not found.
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
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;

public final class UserProfileEdittextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEditTextWithIcon edittext;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textTitle;

  /**
   * textTitle and title are separate views with separate ids, and bind requires both.
   */
  @NonNull
  public final TextView title;

  private UserProfileEdittextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditTextWithIcon edittext, @NonNull MyToolbar mToolbar,
      @NonNull TextView textInfo, @NonNull TextView textTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.mToolbar = mToolbar;
    this.textInfo = textInfo;
    this.textTitle = textTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so layout_ attributes on
    // the root take no effect until it is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds root with addView after inflation, which requires a non-null
    // parent; with false, parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.user_profile_edittext_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileEdittextLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edittext;
      // The lookup's generic return type casts the found view to ClearableEditTextWithIcon on
      // assignment, so a different widget under id edittext throws ClassCastException instead of
      // breaking out.
      ClearableEditTextWithIcon edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching the type getRoot returns.
      return new UserProfileEdittextLayoutBinding((LinearLayout) rootView, edittext, mToolbar,
          textInfo, textTitle, title);
    }
    // Example: if textInfo is missing, mToolbar and edittext have already resolved, id holds
    // R.id.textInfo, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
