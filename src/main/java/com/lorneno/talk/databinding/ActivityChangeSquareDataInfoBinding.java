/*
 * Binds the views of the activity_change_square_data_info layout, whose root is a
 * ConstraintLayout, into one object of final fields. Both inflate overloads end in bind, which
 * finds ten required children by id in a fixed order. bind then passes those children, with the
 * root, to the private constructor. The first child that cannot be found stops the lookups and
 * produces a NullPointerException naming its resource id, so a partly filled binding is never
 * returned.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityChangeSquareDataInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ageGroup;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clAge;

  @NonNull
  public final ConstraintLayout clNickName;

  @NonNull
  public final ConstraintLayout clSex;

  @NonNull
  public final TextView gender;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNickName;

  private ActivityChangeSquareDataInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ageGroup, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout clAge, @NonNull ConstraintLayout clNickName,
      @NonNull ConstraintLayout clSex, @NonNull TextView gender, @NonNull ImageView iconArrow,
      @NonNull MyToolbar mToolbar, @NonNull TextView title, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ageGroup = ageGroup;
    this.appBarLayout = appBarLayout;
    this.clAge = clAge;
    this.clNickName = clNickName;
    this.clSex = clSex;
    this.gender = gender;
    this.iconArrow = iconArrow;
    this.mToolbar = mToolbar;
    this.title = title;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeSquareDataInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_width and layout_height attributes are not turned
    // into layout params; the three-argument form avoids that when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeSquareDataInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the new root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_change_square_data_info, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeSquareDataInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view can be reported.
    int id;
    missingId: {
      // id is reassigned before every lookup so that the code after the labeled block knows which
      // child was absent.
      id = R.id.age_group;
      // A view with this id but of another type would throw ClassCastException at this assignment
      // rather than the missing-view error.
      TextView ageGroup = ViewBindings.findChildViewById(rootView, id);
      if (ageGroup == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_age;
      ConstraintLayout clAge = ViewBindings.findChildViewById(rootView, id);
      if (clAge == null) {
        break missingId;
      }

      id = R.id.cl_nick_name;
      ConstraintLayout clNickName = ViewBindings.findChildViewById(rootView, id);
      if (clNickName == null) {
        break missingId;
      }

      id = R.id.cl_sex;
      ConstraintLayout clSex = ViewBindings.findChildViewById(rootView, id);
      if (clSex == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.iconArrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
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

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root cast happens only here, after all ten lookups, so a root of the wrong type fails
      // with ClassCastException only when every child was found.
      return new ActivityChangeSquareDataInfoBinding((ConstraintLayout) rootView, ageGroup,
          appBarLayout, clAge, clNickName, clSex, gender, iconArrow, mToolbar, title, tvNickName);
    }
    // Only reachable through a break. For example, if gender is absent while the five views
    // checked before it exist, id equals R.id.gender and the message ends with id/gender.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix to the resource name so the failing id can be read directly
    // from the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
