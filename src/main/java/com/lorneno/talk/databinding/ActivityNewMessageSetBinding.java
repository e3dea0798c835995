/*
 * Gives typed access to the views of the activity_new_message_set layout: six switches, a toolbar,
 * the notification row with its arrow, the sound/shake container and three text views. Both
 * inflate overloads build the view tree and hand its root to bind. bind resolves every required
 * child by ID and constructs the binding only when all of them are present; otherwise it throws,
 * naming the first ID it could not find. The fields are final, so callers read them directly and
 * use getRoot to place the tree.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

/**
 * Holds one final reference per required child view, plus the root; instances come only from bind,
 * because the constructor is private.
 */
public final class ActivityNewMessageSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat SbtnMsgNotice;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final LinearLayout linSoundShake;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RelativeLayout rlNewMessageNotification;

  @NonNull
  public final SwitchCompat sbtnMsgComment;

  @NonNull
  public final SwitchCompat sbtnMsgLike;

  @NonNull
  public final SwitchCompat sbtnMsgPreview;

  @NonNull
  public final SwitchCompat sbtnShake;

  @NonNull
  public final SwitchCompat sbtnSound;

  @NonNull
  public final TextView textNotificationTitle;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView title;

  /**
   * Only reached from bind after every lookup has succeeded, so each argument is non-null, as
   * annotated.
   */
  private ActivityNewMessageSetBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat SbtnMsgNotice, @NonNull ImageView iconArrow,
      @NonNull LinearLayout linSoundShake, @NonNull MyToolbar mToolbar,
      @NonNull RelativeLayout rlNewMessageNotification, @NonNull SwitchCompat sbtnMsgComment,
      @NonNull SwitchCompat sbtnMsgLike, @NonNull SwitchCompat sbtnMsgPreview,
      @NonNull SwitchCompat sbtnShake, @NonNull SwitchCompat sbtnSound,
      @NonNull TextView textNotificationTitle, @NonNull TextView textVersion,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.SbtnMsgNotice = SbtnMsgNotice;
    this.iconArrow = iconArrow;
    this.linSoundShake = linSoundShake;
    this.mToolbar = mToolbar;
    this.rlNewMessageNotification = rlNewMessageNotification;
    this.sbtnMsgComment = sbtnMsgComment;
    this.sbtnMsgLike = sbtnMsgLike;
    this.sbtnMsgPreview = sbtnMsgPreview;
    this.sbtnShake = sbtnShake;
    this.sbtnSound = sbtnSound;
    this.textNotificationTitle = textNotificationTitle;
    this.textVersion = textVersion;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMessageSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMessageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout root itself; a non-null
    // parent only supplies layout params here. Attaching is done by hand below and requires a
    // non-null parent whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_new_message_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMessageSetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. When a child is missing, breaking out of
    // this labelled block leaves id holding exactly that ID for the error below. Lookups run in
    // this fixed order and stop at the first failure.
    missingId: {
      id = R.id.Sbtn_msg_notice;
      SwitchCompat SbtnMsgNotice = ViewBindings.findChildViewById(rootView, id);
      if (SbtnMsgNotice == null) {
        break missingId;
      }

      id = R.id.iconArrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.lin_sound_shake;
      LinearLayout linSoundShake = ViewBindings.findChildViewById(rootView, id);
      if (linSoundShake == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rl_new_message_notification;
      RelativeLayout rlNewMessageNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlNewMessageNotification == null) {
        break missingId;
      }

      id = R.id.sbtn_msg_comment;
      SwitchCompat sbtnMsgComment = ViewBindings.findChildViewById(rootView, id);
      if (sbtnMsgComment == null) {
        break missingId;
      }

      id = R.id.sbtn_msg_like;
      SwitchCompat sbtnMsgLike = ViewBindings.findChildViewById(rootView, id);
      if (sbtnMsgLike == null) {
        break missingId;
      }

      id = R.id.sbtn_msg_preview;
      SwitchCompat sbtnMsgPreview = ViewBindings.findChildViewById(rootView, id);
      if (sbtnMsgPreview == null) {
        break missingId;
      }

      id = R.id.sbtn_shake;
      SwitchCompat sbtnShake = ViewBindings.findChildViewById(rootView, id);
      if (sbtnShake == null) {
        break missingId;
      }

      id = R.id.sbtn_sound;
      SwitchCompat sbtnSound = ViewBindings.findChildViewById(rootView, id);
      if (sbtnSound == null) {
        break missingId;
      }

      id = R.id.textNotificationTitle;
      TextView textNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationTitle == null) {
        break missingId;
      }

      id = R.id.textVersion;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must be given a LinearLayout root holding these
      // IDs; any other root type fails with ClassCastException.
      return new ActivityNewMessageSetBinding((LinearLayout) rootView, SbtnMsgNotice, iconArrow,
          linSoundShake, mToolbar, rlNewMessageNotification, sbtnMsgComment, sbtnMsgLike,
          sbtnMsgPreview, sbtnShake, sbtnSound, textNotificationTitle, textVersion, title);
    }
    // Turns the failing ID into its resource name for the message. For example, if lin_sound_shake
    // is absent, the first two lookups pass and the text ends with the package-qualified name
    // ending in id/lin_sound_shake.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
