/*
 * Exposes the safety-and-privacy layout's views as final typed fields. The LinearLayout root holds
 * a toolbar, title, two RelativeLayout rows, a layoutCxy LinearLayout, two SwitchCompat toggles
 * and textView6. inflate produces the root, and bind resolves all eight ids. bind calls the
 * private constructor only when every one is found; a missing id ends in a NullPointerException
 * carrying its resource name.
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

public final class ActivitySafetyAndPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCxy;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RelativeLayout relBlackList;

  @NonNull
  public final RelativeLayout relEquipmentManage;

  @NonNull
  public final SwitchCompat switchAddFriend;

  @NonNull
  public final SwitchCompat switchCxy;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after each view has been found, so none of the public fields is null.
   */
  private ActivitySafetyAndPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCxy, @NonNull MyToolbar mToolbar,
      @NonNull RelativeLayout relBlackList, @NonNull RelativeLayout relEquipmentManage,
      @NonNull SwitchCompat switchAddFriend, @NonNull SwitchCompat switchCxy,
      @NonNull TextView textView6, @NonNull TextView title) {
    this.rootView = rootView;
    this.layoutCxy = layoutCxy;
    this.mToolbar = mToolbar;
    this.relBlackList = relBlackList;
    this.relEquipmentManage = relEquipmentManage;
    this.switchAddFriend = switchAddFriend;
    this.switchCxy = switchCxy;
    this.textView6 = textView6;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetyAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafetyAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is this layout's LinearLayout root, not parent;
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_safety_and_privacy, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetyAndPrivacyBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup that returns null breaks to the error path with id unchanged. If rel_black_list
    // and title are both absent, the message names rel_black_list, which is searched first.
    missingId: {
      id = R.id.layoutCxy;
      LinearLayout layoutCxy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCxy == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rel_black_list;
      RelativeLayout relBlackList = ViewBindings.findChildViewById(rootView, id);
      if (relBlackList == null) {
        break missingId;
      }

      id = R.id.rel_equipment_manage;
      RelativeLayout relEquipmentManage = ViewBindings.findChildViewById(rootView, id);
      if (relEquipmentManage == null) {
        break missingId;
      }

      id = R.id.switchAddFriend;
      // The result is assigned to a SwitchCompat, so a view with this id of another class throws
      // ClassCastException here instead of taking the missing-id path.
      SwitchCompat switchAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (switchAddFriend == null) {
        break missingId;
      }

      id = R.id.switchCxy;
      SwitchCompat switchCxy = ViewBindings.findChildViewById(rootView, id);
      if (switchCxy == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivitySafetyAndPrivacyBinding((LinearLayout) rootView, layoutCxy, mToolbar,
          relBlackList, relEquipmentManage, switchAddFriend, switchCxy, textView6, title);
    }
    // Runs only after a break, turning the id of the first missing view into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
