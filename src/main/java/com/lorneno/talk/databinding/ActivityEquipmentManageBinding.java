/*
 * Binds the activity_equipment_manage layout, whose root is a LinearLayout, to fields for a
 * toolbar, a RecyclerView and a title. Both inflate methods end in bind, which checks the three
 * children in order. It returns a binding only when all three are present and otherwise throws
 * NullPointerException naming the missing ID's resource.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityEquipmentManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView title;

  private ActivityEquipmentManageBinding(@NonNull LinearLayout rootView,
      @NonNull MyToolbar mToolbar, @NonNull RecyclerView recyclerview, @NonNull TextView title) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
    this.recyclerview = recyclerview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so root is the layout itself and parent, when given, only supplies
    // layout parameters; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_equipment_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentManageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // If mToolbar is found but recyclerview is not, the break leaves id at R.id.recyclerview,
    // title is never looked up, and the message names recyclerview.
    missingId: {
      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityEquipmentManageBinding((LinearLayout) rootView, mToolbar, recyclerview,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
