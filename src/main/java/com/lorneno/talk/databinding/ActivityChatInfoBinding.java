/*
 * Collects the views of the activity_chat_info layout under a LinearLayout root: three
 * SwitchCompat toggles, three RelativeLayout rows, a HeadImageView, a MyToolbar and three other
 * views. Either inflate overload produces the root and hands it to bind, which looks up all eleven
 * children by id in a fixed order. The holder is built only when every lookup succeeds. Otherwise
 * bind throws a NullPointerException naming the first id it failed to find, so all public fields
 * of a returned object are non-null.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ActivityChatInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final HeadImageView headImage;

  @NonNull
  public final LinearLayout lauoutUser;

  @NonNull
  public final RelativeLayout layoutClear;

  @NonNull
  public final RelativeLayout layoutComplaint;

  @NonNull
  public final RelativeLayout layoutFile;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final SwitchCompat switchBurn;

  @NonNull
  public final SwitchCompat switchDisturb;

  @NonNull
  public final SwitchCompat switchTop;

  @NonNull
  public final TextView textName;

  private ActivityChatInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull HeadImageView headImage, @NonNull LinearLayout lauoutUser,
      @NonNull RelativeLayout layoutClear, @NonNull RelativeLayout layoutComplaint,
      @NonNull RelativeLayout layoutFile, @NonNull MyToolbar myToolbar,
      @NonNull SwitchCompat switchBurn, @NonNull SwitchCompat switchDisturb,
      @NonNull SwitchCompat switchTop, @NonNull TextView textName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.headImage = headImage;
    this.lauoutUser = lauoutUser;
    this.layoutClear = layoutClear;
    this.layoutComplaint = layoutComplaint;
    this.layoutFile = layoutFile;
    this.myToolbar = myToolbar;
    this.switchBurn = switchBurn;
    this.switchDisturb = switchDisturb;
    this.switchTop = switchTop;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout that contains all eleven bound children.
    return rootView;
  }

  @NonNull
  public static ActivityChatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root bind expects; the
    // parent argument only supplies layout params.
    View root = inflater.inflate(R.layout.activity_chat_info, parent, false);
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes before binding, so if bind throws, the root has still been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChatInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view can be reported.
    int id;
    missingId: {
      // The checks run top to bottom in the order written, and a break leaves id on exactly the
      // child that failed.
      id = R.id.btnAdd;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.headImage;
      HeadImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.lauoutUser;
      LinearLayout lauoutUser = ViewBindings.findChildViewById(rootView, id);
      if (lauoutUser == null) {
        break missingId;
      }

      id = R.id.layoutClear;
      RelativeLayout layoutClear = ViewBindings.findChildViewById(rootView, id);
      if (layoutClear == null) {
        break missingId;
      }

      id = R.id.layoutComplaint;
      RelativeLayout layoutComplaint = ViewBindings.findChildViewById(rootView, id);
      if (layoutComplaint == null) {
        break missingId;
      }

      id = R.id.layoutFile;
      RelativeLayout layoutFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutFile == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.switchBurn;
      SwitchCompat switchBurn = ViewBindings.findChildViewById(rootView, id);
      if (switchBurn == null) {
        break missingId;
      }

      id = R.id.switchDisturb;
      SwitchCompat switchDisturb = ViewBindings.findChildViewById(rootView, id);
      if (switchDisturb == null) {
        break missingId;
      }

      id = R.id.switchTop;
      SwitchCompat switchTop = ViewBindings.findChildViewById(rootView, id);
      if (switchTop == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a wrong root type shows as
      // ClassCastException rather than as a missing id.
      return new ActivityChatInfoBinding((LinearLayout) rootView, btnAdd, headImage, lauoutUser,
          layoutClear, layoutComplaint, layoutFile, myToolbar, switchBurn, switchDisturb, switchTop,
          textName);
    }
    // For example, if layoutComplaint is absent while btnAdd through layoutClear exist, id is
    // R.id.layoutComplaint and the name ends with id/layoutComplaint.
    String missingId = rootView.getResources().getResourceName(id);
    // The resulting message reads as the fixed prefix followed by that full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
