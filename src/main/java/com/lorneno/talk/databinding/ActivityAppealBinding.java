/*
 * Binds the activity_appeal layout, whose LinearLayout root is exposed twice: as the private root
 * behind getRoot and as the public activityAppeal field, both the same object. inflate builds the
 * tree from the layout resource and passes it to bind. bind casts the root first and then looks up
 * sixteen children by id in a fixed order, keeping each four friend-amount RadioButton as its own
 * field next to the GridRadioGroup ragFriendAmount. A missing child stops the search at that point
 * and is reported as a NullPointerException naming its id. A root that is not a LinearLayout fails
 * earlier, with a ClassCastException.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.GridRadioGroup;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityAppealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is taken from the root cast in bind, not searched for by id.
   */
  @NonNull
  public final LinearLayout activityAppeal;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnAppealCommit;

  @NonNull
  public final FrameLayout frlAppealAddPhoto;

  @NonNull
  public final ImageView imgAppealPhoto;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RadioButton rabFriendAmountFour;

  @NonNull
  public final RadioButton rabFriendAmountOne;

  @NonNull
  public final RadioButton rabFriendAmountThree;

  @NonNull
  public final RadioButton rabFriendAmountTwo;

  @NonNull
  public final GridRadioGroup ragFriendAmount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtAppealAddPhoto;

  @NonNull
  public final TextView txtAppealAddPhotoHint;

  @NonNull
  public final TextView txtAppealBankHint;

  @NonNull
  public final TextView txtAppealPhotoHint;

  @NonNull
  public final TextView txtFriendAmountHint;

  private ActivityAppealBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityAppeal, @NonNull AppBarLayout appBarLayout,
      @NonNull Button btnAppealCommit, @NonNull FrameLayout frlAppealAddPhoto,
      @NonNull ImageView imgAppealPhoto, @NonNull MyToolbar mToolbar,
      @NonNull RadioButton rabFriendAmountFour, @NonNull RadioButton rabFriendAmountOne,
      @NonNull RadioButton rabFriendAmountThree, @NonNull RadioButton rabFriendAmountTwo,
      @NonNull GridRadioGroup ragFriendAmount, @NonNull TextView title,
      @NonNull TextView txtAppealAddPhoto, @NonNull TextView txtAppealAddPhotoHint,
      @NonNull TextView txtAppealBankHint, @NonNull TextView txtAppealPhotoHint,
      @NonNull TextView txtFriendAmountHint) {
    this.rootView = rootView;
    this.activityAppeal = activityAppeal;
    this.appBarLayout = appBarLayout;
    this.btnAppealCommit = btnAppealCommit;
    this.frlAppealAddPhoto = frlAppealAddPhoto;
    this.imgAppealPhoto = imgAppealPhoto;
    this.mToolbar = mToolbar;
    this.rabFriendAmountFour = rabFriendAmountFour;
    this.rabFriendAmountOne = rabFriendAmountOne;
    this.rabFriendAmountThree = rabFriendAmountThree;
    this.rabFriendAmountTwo = rabFriendAmountTwo;
    this.ragFriendAmount = ragFriendAmount;
    this.title = title;
    this.txtAppealAddPhoto = txtAppealAddPhoto;
    this.txtAppealAddPhotoHint = txtAppealAddPhotoHint;
    this.txtAppealBankHint = txtAppealBankHint;
    this.txtAppealPhotoHint = txtAppealPhotoHint;
    this.txtFriendAmountHint = txtFriendAmountHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppealBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout parameters;
    // pass the container through the three-argument form when it is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, which would return the parent instead of the root; addView
    // below does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppealBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root that is not a LinearLayout throws a
    // ClassCastException even when every child is present.
    missingId: {
      // The root view itself is the activity_appeal layout.
      LinearLayout activityAppeal = (LinearLayout) rootView;

      // From here each step writes id and then searches under rootView; a null result breaks out
      // with id still holding the failing id. Example: if img_appeal_photo is absent, the first
      // three lookups succeed, the fourth fails with id set to R.id.img_appeal_photo, and the
      // remaining twelve lookups are skipped.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_appeal_commit;
      Button btnAppealCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnAppealCommit == null) {
        break missingId;
      }

      id = R.id.frl_appeal_add_photo;
      FrameLayout frlAppealAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (frlAppealAddPhoto == null) {
        break missingId;
      }

      id = R.id.img_appeal_photo;
      ImageView imgAppealPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgAppealPhoto == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      // The four buttons are checked in the order four, one, three, two, so when several are
      // missing the error names the first in that order, not the lowest number.
      id = R.id.rab_friend_amount_four;
      RadioButton rabFriendAmountFour = ViewBindings.findChildViewById(rootView, id);
      if (rabFriendAmountFour == null) {
        break missingId;
      }

      id = R.id.rab_friend_amount_one;
      RadioButton rabFriendAmountOne = ViewBindings.findChildViewById(rootView, id);
      if (rabFriendAmountOne == null) {
        break missingId;
      }

      id = R.id.rab_friend_amount_three;
      RadioButton rabFriendAmountThree = ViewBindings.findChildViewById(rootView, id);
      if (rabFriendAmountThree == null) {
        break missingId;
      }

      id = R.id.rab_friend_amount_two;
      RadioButton rabFriendAmountTwo = ViewBindings.findChildViewById(rootView, id);
      if (rabFriendAmountTwo == null) {
        break missingId;
      }

      // The group is found by its own id, like the buttons; bind checks only that each view exists
      // under the root, not how they are nested.
      id = R.id.rag_friend_amount;
      GridRadioGroup ragFriendAmount = ViewBindings.findChildViewById(rootView, id);
      if (ragFriendAmount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_appeal_add_photo;
      TextView txtAppealAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (txtAppealAddPhoto == null) {
        break missingId;
      }

      id = R.id.txt_appeal_add_photo_hint;
      TextView txtAppealAddPhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (txtAppealAddPhotoHint == null) {
        break missingId;
      }

      id = R.id.txt_appeal_bank_hint;
      TextView txtAppealBankHint = ViewBindings.findChildViewById(rootView, id);
      if (txtAppealBankHint == null) {
        break missingId;
      }

      id = R.id.txt_appeal_photo_hint;
      TextView txtAppealPhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (txtAppealPhotoHint == null) {
        break missingId;
      }

      id = R.id.txt_friend_amount_hint;
      TextView txtFriendAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendAmountHint == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as activityAppeal; this second cast cannot fail,
      // because the cast at the top of the block already succeeded.
      return new ActivityAppealBinding((LinearLayout) rootView, activityAppeal, appBarLayout,
          btnAppealCommit, frlAppealAddPhoto, imgAppealPhoto, mToolbar, rabFriendAmountFour,
          rabFriendAmountOne, rabFriendAmountThree, rabFriendAmountTwo, ragFriendAmount, title,
          txtAppealAddPhoto, txtAppealAddPhotoHint, txtAppealBankHint, txtAppealPhotoHint,
          txtFriendAmountHint);
    }
    // Turns the numeric id into its package:type/entry resource name for the message, for example
    // an entry of txt_appeal_bank_hint rather than the field name txtAppealBankHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
