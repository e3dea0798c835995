/*
 * Maps the item_equipment_management layout, a RelativeLayout root, to typed fields for its five
 * required children: a Button, an ImageView, a LinearLayout and two TextViews. The inflate
 * overloads create the view and call bind. bind finds each child by ID and throws
 * NullPointerException naming the first one that is absent.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemEquipmentManagementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEquipmentDelete;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final LinearLayout llId;

  @NonNull
  public final TextView textEquipmentId;

  @NonNull
  public final TextView textLoginTime;

  private ItemEquipmentManagementBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEquipmentDelete, @NonNull ImageView imgPhone, @NonNull LinearLayout llId,
      @NonNull TextView textEquipmentId, @NonNull TextView textLoginTime) {
    this.rootView = rootView;
    this.btnEquipmentDelete = btnEquipmentDelete;
    this.imgPhone = imgPhone;
    this.llId = llId;
    this.textEquipmentId = textEquipmentId;
    this.textLoginTime = textLoginTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEquipmentManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEquipmentManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params matching parent's type
    // without adding it; a true attachToParent then adds it through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_equipment_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEquipmentManagementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Example: with btn_equipment_delete and img_phone present but ll_id absent, the third lookup
    // breaks out with id set to R.id.ll_id, and the exception text ends with id/ll_id.
    missingId: {
      id = R.id.btn_equipment_delete;
      Button btnEquipmentDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnEquipmentDelete == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.ll_id;
      LinearLayout llId = ViewBindings.findChildViewById(rootView, id);
      if (llId == null) {
        break missingId;
      }

      id = R.id.text_equipment_id;
      TextView textEquipmentId = ViewBindings.findChildViewById(rootView, id);
      if (textEquipmentId == null) {
        break missingId;
      }

      id = R.id.text_login_time;
      TextView textLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (textLoginTime == null) {
        break missingId;
      }

      // When the bound root is of another type, this RelativeLayout cast throws
      // ClassCastException, not the missing-view NullPointerException.
      return new ItemEquipmentManagementBinding((RelativeLayout) rootView, btnEquipmentDelete,
          imgPhone, llId, textEquipmentId, textLoginTime);
    }
    // getResourceName turns the integer ID into a readable package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
