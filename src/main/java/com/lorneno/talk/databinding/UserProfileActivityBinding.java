/*
 * Binds the user_profile_activity layout, whose root is a ScrollView, to 19 typed fields: buttons,
 * text views, the app bar, a MyToolbar, a HeadImageView and five included item rows. inflate
 * creates the view tree and hands it to bind, which looks up every id in a fixed order and builds
 * nothing until all of them are found. Five lookups return a plain View that is wrapped at once by
 * UserProfileItemBinding.bind. Those fields therefore hold nested bindings rather than views, and
 * callers reach the row's contents through them.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class UserProfileActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addBuddy;

  /**
   * Holds the nested binding made from the view with id alias, not that view itself. birthday,
   * email, phone and signature follow the same pattern.
   */
  @NonNull
  public final UserProfileItemBinding alias;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button beginChat;

  @NonNull
  public final UserProfileItemBinding birthday;

  @NonNull
  public final UserProfileItemBinding email;

  @NonNull
  public final ImageView genderImg;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final LinearLayout nickLayout;

  @NonNull
  public final LinearLayout operateLayout;

  @NonNull
  public final UserProfileItemBinding phone;

  @NonNull
  public final Button removeBuddy;

  @NonNull
  public final UserProfileItemBinding signature;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout toggleLayout;

  @NonNull
  public final TextView userAccount;

  @NonNull
  public final HeadImageView userHeadImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNick;

  /**
   * The constructor is private, so instances come only from bind, which supplies every argument
   * after its null checks.
   */
  private UserProfileActivityBinding(@NonNull ScrollView rootView, @NonNull Button addBuddy,
      @NonNull UserProfileItemBinding alias, @NonNull AppBarLayout appBarLayout,
      @NonNull Button beginChat, @NonNull UserProfileItemBinding birthday,
      @NonNull UserProfileItemBinding email, @NonNull ImageView genderImg,
      @NonNull MyToolbar myToolbar, @NonNull LinearLayout nickLayout,
      @NonNull LinearLayout operateLayout, @NonNull UserProfileItemBinding phone,
      @NonNull Button removeBuddy, @NonNull UserProfileItemBinding signature,
      @NonNull TextView title, @NonNull LinearLayout toggleLayout, @NonNull TextView userAccount,
      @NonNull HeadImageView userHeadImage, @NonNull TextView userName,
      @NonNull TextView userNick) {
    this.rootView = rootView;
    this.addBuddy = addBuddy;
    this.alias = alias;
    this.appBarLayout = appBarLayout;
    this.beginChat = beginChat;
    this.birthday = birthday;
    this.email = email;
    this.genderImg = genderImg;
    this.myToolbar = myToolbar;
    this.nickLayout = nickLayout;
    this.operateLayout = operateLayout;
    this.phone = phone;
    this.removeBuddy = removeBuddy;
    this.signature = signature;
    this.title = title;
    this.toggleLayout = toggleLayout;
    this.userAccount = userAccount;
    this.userHeadImage = userHeadImage;
    this.userName = userName;
    this.userNick = userNick;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here; attaching happens in the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order, and the first that returns null decides the error. With both
    // add_buddy and title missing, only add_buddy is reported.
    missingId: {
      id = R.id.add_buddy;
      Button addBuddy = ViewBindings.findChildViewById(rootView, id);
      if (addBuddy == null) {
        break missingId;
      }

      id = R.id.alias;
      // Fetched as a plain View, since only the nested binding made on the next line uses it.
      View alias = ViewBindings.findChildViewById(rootView, id);
      if (alias == null) {
        break missingId;
      }
      // The row is bound here, before later ids are checked, so an exception thrown by
      // UserProfileItemBinding.bind leaves this method before app_bar_layout or any later id is
      // looked up.
      UserProfileItemBinding aliasBinding = UserProfileItemBinding.bind(alias);

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.begin_chat;
      Button beginChat = ViewBindings.findChildViewById(rootView, id);
      if (beginChat == null) {
        break missingId;
      }

      id = R.id.birthday;
      View birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }
      UserProfileItemBinding birthdayBinding = UserProfileItemBinding.bind(birthday);

      id = R.id.email;
      View email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      UserProfileItemBinding emailBinding = UserProfileItemBinding.bind(email);

      id = R.id.gender_img;
      ImageView genderImg = ViewBindings.findChildViewById(rootView, id);
      if (genderImg == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.nick_layout;
      LinearLayout nickLayout = ViewBindings.findChildViewById(rootView, id);
      if (nickLayout == null) {
        break missingId;
      }

      id = R.id.operate_layout;
      LinearLayout operateLayout = ViewBindings.findChildViewById(rootView, id);
      if (operateLayout == null) {
        break missingId;
      }

      id = R.id.phone;
      View phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }
      UserProfileItemBinding phoneBinding = UserProfileItemBinding.bind(phone);

      id = R.id.remove_buddy;
      Button removeBuddy = ViewBindings.findChildViewById(rootView, id);
      if (removeBuddy == null) {
        break missingId;
      }

      id = R.id.signature;
      View signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }
      UserProfileItemBinding signatureBinding = UserProfileItemBinding.bind(signature);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_layout;
      LinearLayout toggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayout == null) {
        break missingId;
      }

      id = R.id.user_account;
      TextView userAccount = ViewBindings.findChildViewById(rootView, id);
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.user_head_image;
      // The lookup's generic return type casts the found view to HeadImageView on assignment, so a
      // different widget class under this id throws ClassCastException rather than breaking out of
      // the block.
      HeadImageView userHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_nick;
      TextView userNick = ViewBindings.findChildViewById(rootView, id);
      if (userNick == null) {
        break missingId;
      }

      // The cast requires rootView to be a ScrollView, the type getRoot returns; a view of another
      // type throws ClassCastException here, after all lookups have succeeded.
      return new UserProfileActivityBinding((ScrollView) rootView, addBuddy, aliasBinding,
          appBarLayout, beginChat, birthdayBinding, emailBinding, genderImg, myToolbar, nickLayout,
          operateLayout, phoneBinding, removeBuddy, signatureBinding, title, toggleLayout,
          userAccount, userHeadImage, userName, userNick);
    }
    // getResourceName yields the full package:type/entry name, so a missing user_nick is reported
    // by its name rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
