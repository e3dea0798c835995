/*
 * Wraps the activity_tribe_introduce layout the same way. inflate builds the tree and may attach
 * it to a parent; bind finds six required children under the ConstraintLayout root and returns one
 * holder. A missing id ends in an exception that names the id.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityTribeIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Nothing here links the edit field to tvTribeIntroduceNum; any text shown in the latter must be
   * set by the caller.
   */
  @NonNull
  public final EditText etTribeIntroduce;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvTribeIntroduceNum;

  private ActivityTribeIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText etTribeIntroduce,
      @NonNull MyToolbar myToolbar, @NonNull TextView title, @NonNull TextView tvCommit,
      @NonNull TextView tvTribeIntroduceNum) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etTribeIntroduce = etTribeIntroduce;
    this.myToolbar = myToolbar;
    this.title = title;
    this.tvCommit = tvCommit;
    this.tvTribeIntroduceNum = tvTribeIntroduceNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTribeIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTribeIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root rather than the parent; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_tribe_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTribeIntroduceBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    missingId: {
      // Ids are in snake case, for example R.id.app_bar_layout feeds appBarLayout. In this and
      // every later lookup, a view of the wrong class throws ClassCastException at the assignment.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.et_tribe_introduce;
      EditText etTribeIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (etTribeIntroduce == null) {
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

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_tribe_introduce_num;
      TextView tvTribeIntroduceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTribeIntroduceNum == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the only check on the root's class, and it runs after all
      // six children have been found.
      return new ActivityTribeIntroduceBinding((ConstraintLayout) rootView, appBarLayout,
          etTribeIntroduce, myToolbar, title, tvCommit, tvTribeIntroduceNum);
    }
    // If only R.id.tv_commit were absent, the first four lookups would succeed, id would still
    // hold tv_commit's id at the break, and the message would name it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
