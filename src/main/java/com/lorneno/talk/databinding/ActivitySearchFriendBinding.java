/*
 * Gives typed access to the views of the friend-search layout. Either inflate overload builds the
 * tree and passes its root to bind. bind finds six required children by id in a fixed order and
 * builds an instance only when all of them exist. No field aliases the root, so only getRoot
 * exposes it.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ActivitySearchFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout linSearchFriend;

  @NonNull
  public final TextView txtSearchEmpty;

  @NonNull
  public final TextView txtSearchFriendAccount;

  private ActivitySearchFriendBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull TextView btnSearch, @NonNull EditText editText,
      @NonNull LinearLayout linSearchFriend, @NonNull TextView txtSearchEmpty,
      @NonNull TextView txtSearchFriendAccount) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSearch = btnSearch;
    this.editText = editText;
    this.linSearchFriend = linSearchFriend;
    this.txtSearchEmpty = txtSearchEmpty;
    this.txtSearchFriendAccount = txtSearchFriendAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so the parent only supplies
    // layout params and the manual addView keeps bind working on the layout root. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_search_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFriendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id naming the missing view. For example,
    // with editText absent, btnDelete and btnSearch are found, the block exits at editText, and
    // the later three are never searched.
    missingId: {
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }
      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      id = R.id.lin_search_friend;
      LinearLayout linSearchFriend = ViewBindings.findChildViewById(rootView, id);
      if (linSearchFriend == null) {
        break missingId;
      }
      id = R.id.txt_search_empty;
      TextView txtSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchEmpty == null) {
        break missingId;
      }
      id = R.id.txt_search_friend_account;
      TextView txtSearchFriendAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchFriendAccount == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a non-LinearLayout root with every child
      // present still throws ClassCastException.
      return new ActivitySearchFriendBinding((LinearLayout) rootView, btnDelete, btnSearch,
          editText, linSearchFriend, txtSearchEmpty, txtSearchFriendAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
