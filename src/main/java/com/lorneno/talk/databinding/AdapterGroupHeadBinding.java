/*
 * Binds the adapter_group_head layout, a LinearLayout row holding an ImageView, a HeadImageView
 * and two text views. Both inflate overloads end in bind, which finds the four views by id and
 * passes them to the private constructor, so a returned binding always has every field set. A
 * missing view stops the lookups at that point and is reported by resource name in a
 * NullPointerException.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class AdapterGroupHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final HeadImageView headImage;

  @NonNull
  public final TextView textAdmin;

  @NonNull
  public final TextView textName;

  private AdapterGroupHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnImage,
      @NonNull HeadImageView headImage, @NonNull TextView textAdmin, @NonNull TextView textName) {
    this.rootView = rootView;
    this.btnImage = btnImage;
    this.headImage = headImage;
    this.textAdmin = textAdmin;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGroupHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGroupHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; with attachToParent true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.adapter_group_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGroupHeadBinding bind(@NonNull View rootView) {
    int id;
    // The order is btnImage, headImage, textAdmin, textName, and id is set before each search, so
    // a break leaves it at the missing view; for example, an absent headImage is reported and the
    // last two are skipped.
    missingId: {
      id = R.id.btnImage;
      ImageView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.headImage;
      HeadImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.textAdmin;
      TextView textAdmin = ViewBindings.findChildViewById(rootView, id);
      if (textAdmin == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new AdapterGroupHeadBinding((LinearLayout) rootView, btnImage, headImage, textAdmin,
          textName);
    }
    // getResourceName maps the numeric id to a name such as com.lorneno.talk:id/textAdmin for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
