/*
 * Binds the add-friend layout's toolbar, title and three clickable areas to typed fields. inflate
 * calls bind after optionally attaching the root, and bind checks five ids in order, throwing for
 * the first one that is missing.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityAddFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final LinearLayout layoutSao;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  private ActivityAddFriendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutCode,
      @NonNull LinearLayout layoutSao, @NonNull RelativeLayout layoutSearch,
      @NonNull MyToolbar myToolbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.layoutCode = layoutCode;
    this.layoutSao = layoutSao;
    this.layoutSearch = layoutSearch;
    this.myToolbar = myToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams; attaching is done separately, so bind always receives
    // this layout's own root. A true flag with a null parent throws.
    View root = inflater.inflate(R.layout.activity_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path, with id holding the lookup that came back
    // null.
    missingId: {
      id = R.id.layoutCode;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layoutSao;
      LinearLayout layoutSao = ViewBindings.findChildViewById(rootView, id);
      if (layoutSao == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; anything else throws a ClassCastException here after all
      // lookups pass.
      return new ActivityAddFriendBinding((LinearLayout) rootView, layoutCode, layoutSao,
          layoutSearch, myToolbar, title);
    }
    // Example: if only layoutSearch is missing, layoutCode and layoutSao are found first, and the
    // message names the resource ending "id/layoutSearch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
