/*
 * Binds the adapter_all_seesion layout, a LinearLayout row holding a check box, a HeadImageView,
 * an ImageView and a name text. inflate produces the row and passes it to bind, which finds the
 * four views by id in a fixed order. It builds the binding only when all four are present and
 * throws otherwise. The binding keeps only view references, so code can hold one per row and set
 * its views directly.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class AdapterAllSeesionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckbIfSelect;

  @NonNull
  public final HeadImageView headImage;

  @NonNull
  public final ImageView ivAngleMark;

  @NonNull
  public final TextView textName;

  private AdapterAllSeesionBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckbIfSelect,
      @NonNull HeadImageView headImage, @NonNull ImageView ivAngleMark,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.ckbIfSelect = ckbIfSelect;
    this.headImage = headImage;
    this.ivAngleMark = ivAngleMark;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAllSeesionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAllSeesionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params that match that
    // parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_all_seesion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAllSeesionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the first missing id in the
    // order ckb_if_select, headImage, iv_angle_mark, textName; if headImage is absent, the last
    // two are never searched.
    missingId: {
      id = R.id.ckb_if_select;
      CheckBox ckbIfSelect = ViewBindings.findChildViewById(rootView, id);
      if (ckbIfSelect == null) {
        break missingId;
      }

      id = R.id.headImage;
      HeadImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_angle_mark;
      ImageView ivAngleMark = ViewBindings.findChildViewById(rootView, id);
      if (ivAngleMark == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AdapterAllSeesionBinding((LinearLayout) rootView, ckbIfSelect, headImage,
          ivAngleMark, textName);
    }
    // Turns the numeric id into its resource name, so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
