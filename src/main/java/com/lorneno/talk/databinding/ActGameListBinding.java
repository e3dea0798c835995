/*
 * Binds the act_game_list layout's RecyclerView, toolbar and title to typed fields. This layout
 * has no app bar lookup, unlike the other screens here. Creation goes through inflate or directly
 * through bind, and bind requires all three children to be present before it builds the object.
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

public final class ActGameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list view, found under the root by the mRecyclerView id.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MyToolbar mToolBar;

  @NonNull
  public final TextView title;

  private ActGameListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRecyclerView,
      @NonNull MyToolbar mToolBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mToolBar = mToolBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own, so bind always sees this layout's root; when
   * attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static ActGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks mRecyclerView, then mToolBar, then title, and stops at the first missing one. A root
   * that is not a LinearLayout fails with ClassCastException only after all three checks pass.
   */
  @NonNull
  public static ActGameListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mToolBar;
      MyToolbar mToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mToolBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActGameListBinding((LinearLayout) rootView, mRecyclerView, mToolBar, title);
    }
    // Only the first missing id is reported, by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
