/*
 * Binds a LinearLayout-rooted dialog layout containing a FrameLayout, an ImageView and a title
 * TextView. It follows the same steps as the other bindings here: inflate unattached, add to the
 * parent if asked, then bind each child by id. frlContent is exposed as a plain FrameLayout, and
 * this class adds nothing to it.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class LayoutPayDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frlContent;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtTitle;

  private LayoutPayDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frlContent,
      @NonNull ImageView imgClose, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.frlContent = frlContent;
    this.imgClose = imgClose;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the LinearLayout root itself, which bind later casts; attaching
    // inside inflate would return parent instead and break that cast.
    View root = inflater.inflate(R.layout.layout_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.frl_content;
      FrameLayout frlContent = ViewBindings.findChildViewById(rootView, id);
      if (frlContent == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // txt_title is the same id name the toolbar binding uses; the lookup is scoped to this
      // rootView, so a title view elsewhere in the window is not picked up.
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root cast happens last, so a root of the
      // wrong type surfaces as ClassCastException.
      return new LayoutPayDialogBinding((LinearLayout) rootView, frlContent, imgClose, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
