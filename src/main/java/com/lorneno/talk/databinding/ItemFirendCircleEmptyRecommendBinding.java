/*
 * Wraps the item_firend_circle_empty_recommend layout, whose root is a ConstraintLayout, and
 * exposes a Button, an ImageView and two TextViews as final fields. inflate builds the tree and
 * forwards it to bind. bind resolves the four children in a fixed order and either returns a fully
 * filled binding or throws, never a partial one.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemFirendCircleEmptyRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnIfcerFollow;

  @NonNull
  public final ImageView imgIfcerAvatar;

  @NonNull
  public final TextView txtIfcerHint;

  @NonNull
  public final TextView txtIfcerName;

  /**
   * Only bind calls this, after checking each lookup result against null.
   */
  private ItemFirendCircleEmptyRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnIfcerFollow, @NonNull ImageView imgIfcerAvatar,
      @NonNull TextView txtIfcerHint, @NonNull TextView txtIfcerName) {
    this.rootView = rootView;
    this.btnIfcerFollow = btnIfcerFollow;
    this.imgIfcerAvatar = imgIfcerAvatar;
    this.txtIfcerHint = txtIfcerHint;
    this.txtIfcerName = txtIfcerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirendCircleEmptyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirendCircleEmptyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false here and applied below by addView, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_firend_circle_empty_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirendCircleEmptyRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id appears in the error: btn_ifcer_follow is checked
      // first and txt_ifcer_name last.
      id = R.id.btn_ifcer_follow;
      Button btnIfcerFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnIfcerFollow == null) {
        break missingId;
      }

      id = R.id.img_ifcer_avatar;
      ImageView imgIfcerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgIfcerAvatar == null) {
        break missingId;
      }

      id = R.id.txt_ifcer_hint;
      TextView txtIfcerHint = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcerHint == null) {
        break missingId;
      }

      id = R.id.txt_ifcer_name;
      TextView txtIfcerName = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcerName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown instead of the missing-view error.
      return new ItemFirendCircleEmptyRecommendBinding((ConstraintLayout) rootView, btnIfcerFollow,
          imgIfcerAvatar, txtIfcerHint, txtIfcerName);
    }
    // id still holds the value set just before the failing lookup, so the message names that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
