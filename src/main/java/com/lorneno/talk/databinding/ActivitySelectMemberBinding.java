/*
 * Gives typed access to the views of the member-selection layout. Either inflate overload builds
 * the tree and hands its root to bind. bind casts the root, finds four required children by id,
 * and only then calls the private constructor.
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
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivitySelectMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout activitySelectMember;

  @NonNull
  public final ClearEditText edtSearch;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  private ActivitySelectMemberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySelectMember, @NonNull ClearEditText edtSearch,
      @NonNull RecyclerView mRecyclerView, @NonNull MyToolbar mToolbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.activitySelectMember = activitySelectMember;
    this.edtSearch = edtSearch;
    this.mRecyclerView = mRecyclerView;
    this.mToolbar = mToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only, and the root is attached by hand below when
    // asked. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a non-LinearLayout root fails with
      // ClassCastException even when all children exist.
      LinearLayout activitySelectMember = (LinearLayout) rootView;
      // Lookup order is edt_search, mRecyclerView, mToolbar, title, and id always holds the one
      // being searched. If mToolbar is missing, the error names mToolbar and title is not checked.
      id = R.id.edt_search;
      ClearEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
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

      return new ActivitySelectMemberBinding((LinearLayout) rootView, activitySelectMember,
          edtSearch, mRecyclerView, mToolbar, title);
    }
    // Reached only through a break. The id is turned into its resource name and reported as a
    // NullPointerException instead of returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
