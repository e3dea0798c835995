/*
 * Binds the layout of the screen for composing and sending a post, with text input, user info,
 * location and topic rows, and two lists, to typed view fields. The inflate overloads inflate
 * R.layout.activity_release_dynimic and pass the root to bind. bind then looks up twenty-four
 * children in a fixed order and builds the binding only when all are found. A missing view ends
 * the search and raises an exception naming its id. Because of this, code holding a binding can
 * use every field without null checks.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityReleaseDynimicBinding implements ViewBinding {
  /**
   * The RelativeLayout that inflate produced; getRoot returns it and all other fields lie below
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView appBtnBack;

  @NonNull
  public final Button btSend;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView explain;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivRightLocation;

  @NonNull
  public final ImageView ivRightTopic;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivSexBg;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final NestedScrollView nestedscrollview;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView recyclerviewTopic;

  @NonNull
  public final RelativeLayout rlAddTopic;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlTopic;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  /**
   * Reachable only from bind, which supplies twenty-five non-null views, the root first and then
   * the children in the same order they are searched.
   */
  private ActivityReleaseDynimicBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView appBtnBack, @NonNull Button btSend,
      @NonNull EditText etContent, @NonNull TextView explain, @NonNull ImageView ivLocation,
      @NonNull ImageView ivRightLocation, @NonNull ImageView ivRightTopic, @NonNull ImageView ivSex,
      @NonNull ImageView ivSexBg, @NonNull MyToolbar mToolbar,
      @NonNull NestedScrollView nestedscrollview, @NonNull RecyclerView recyclerview,
      @NonNull RecyclerView recyclerviewTopic, @NonNull RelativeLayout rlAddTopic,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlLocation, @NonNull RelativeLayout rlTopic,
      @NonNull RelativeLayout rlUserInfo, @NonNull TextView title, @NonNull TextView tvLocation,
      @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appBtnBack = appBtnBack;
    this.btSend = btSend;
    this.etContent = etContent;
    this.explain = explain;
    this.ivLocation = ivLocation;
    this.ivRightLocation = ivRightLocation;
    this.ivRightTopic = ivRightTopic;
    this.ivSex = ivSex;
    this.ivSexBg = ivSexBg;
    this.mToolbar = mToolbar;
    this.nestedscrollview = nestedscrollview;
    this.recyclerview = recyclerview;
    this.recyclerviewTopic = recyclerviewTopic;
    this.rlAddTopic = rlAddTopic;
    this.rlBottom = rlBottom;
    this.rlContent = rlContent;
    this.rlLocation = rlLocation;
    this.rlTopic = rlTopic;
    this.rlUserInfo = rlUserInfo;
    this.title = title;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root every time; the binding keeps no other state that changes after
    // construction.
    return rootView;
  }

  @NonNull
  public static ActivityReleaseDynimicBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseDynimicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout parameters during inflation. Attaching is
    // done by the addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_release_dynimic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseDynimicBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported in the exception.
    int id;
    // Every lookup below sets id before searching, so on a break id still names the view that was
    // not found. The block is left at the first miss and the rest are not checked.
    missingId: {
      // findChildViewById's result is cast to the declared type on assignment. A view found under
      // this id but of another class throws ClassCastException instead of reaching the
      // missing-view message.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.app_btn_back;
      ImageView appBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (appBtnBack == null) {
        break missingId;
      }

      id = R.id.bt_send;
      Button btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_right_location;
      ImageView ivRightLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLocation == null) {
        break missingId;
      }

      id = R.id.iv_right_topic;
      ImageView ivRightTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTopic == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.iv_sex_bg;
      ImageView ivSexBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSexBg == null) {
        break missingId;
      }

      // The toolbar is found by the id mToolbar, which is written in camel case unlike the other
      // ids here.
      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.nestedscrollview;
      NestedScrollView nestedscrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedscrollview == null) {
        break missingId;
      }

      // recyclerview and recyclerview_topic are separate ids, so each list is bound to its own
      // field and both must exist.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerview_topic;
      RecyclerView recyclerviewTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTopic == null) {
        break missingId;
      }

      id = R.id.rl_add_topic;
      RelativeLayout rlAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (rlAddTopic == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rl_topic;
      RelativeLayout rlTopic = ViewBindings.findChildViewById(rootView, id);
      if (rlTopic == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      // This layout and the other screens use the same title id; each binding searches only its
      // own root, so the lookups do not interfere.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Last of the twenty-four lookups; passing it means the whole layout matched.
      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children are found. A root of
      // another type throws ClassCastException at this point rather than earlier.
      return new ActivityReleaseDynimicBinding((RelativeLayout) rootView, appBarLayout, appBtnBack,
          btSend, etContent, explain, ivLocation, ivRightLocation, ivRightTopic, ivSex, ivSexBg,
          mToolbar, nestedscrollview, recyclerview, recyclerviewTopic, rlAddTopic, rlBottom,
          rlContent, rlLocation, rlTopic, rlUserInfo, title, tvLocation, tvName, tvNumber);
    }
    // For example, if only tv_name is absent, the first twenty-two lookups pass and the
    // twenty-third breaks out with id equal to R.id.tv_name. The exception text ends with the
    // resource name package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
