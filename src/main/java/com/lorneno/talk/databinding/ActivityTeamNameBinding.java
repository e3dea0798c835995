/*
 * Gives typed access to the seven child views of the activity_team_name layout and to its
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind finds each child by
 * id in order, stops at the first one that is absent and throws a NullPointerException naming it;
 * otherwise it hands all of them to the private constructor. Fields are final and set only on
 * success, so none is null on a returned instance.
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
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityTeamNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnBack, btnDelete and btnSave are typed TextView, so callers reach only TextView members
   * through them without a cast.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText editText;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textTitle;

  private ActivityTeamNameBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnDelete, @NonNull TextView btnSave, @NonNull EditText editText,
      @NonNull MyToolbar myToolbar, @NonNull TextView textInfo, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.editText = editText;
    this.myToolbar = myToolbar;
    this.textInfo = textInfo;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's own root for bind. parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_team_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first; if btnBack and textTitle are both missing, only btnBack appears in the
      // message.
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editText;
      // Declared as EditText, so a layout that gives this id to a plain TextView fails here with a
      // ClassCastException rather than with the missing-view message.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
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

      // The cast comes after all seven lookups, so a root that is not a LinearLayout surfaces only
      // once every child has been found.
      return new ActivityTeamNameBinding((LinearLayout) rootView, btnBack, btnDelete, btnSave,
          editText, myToolbar, textInfo, textTitle);
    }
    // Turns the failed lookup's id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
