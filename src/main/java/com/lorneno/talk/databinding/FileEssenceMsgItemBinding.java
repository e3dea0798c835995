/*
 * Binds the file_essence_msg_item layout, a ConstraintLayout root with an image view and two text
 * views, all required. bind looks them up in a fixed order and creates the binding only when all
 * three exist. The inflate methods reach the same path by inflating the layout and passing its
 * root to bind.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class FileEssenceMsgItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEssenceIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSee;

  private FileEssenceMsgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEssenceIcon, @NonNull TextView tvContent, @NonNull TextView tvSee) {
    this.rootView = rootView;
    this.ivEssenceIcon = ivEssenceIcon;
    this.tvContent = tvContent;
    this.tvSee = tvSee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileEssenceMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileEssenceMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when asked, which keeps the returned root the
    // layout's own root.
    View root = inflater.inflate(R.layout.file_essence_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileEssenceMsgItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run icon, content, see, and the first absent one breaks out with its ID in id. For
    // example, with the icon present and tv_content missing, id ends as R.id.tv_content and tv_see
    // is never searched.
    missingId: {
      id = R.id.iv_essence_icon;
      ImageView ivEssenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEssenceIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_see;
      TextView tvSee = ViewBindings.findChildViewById(rootView, id);
      if (tvSee == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a ConstraintLayout.
      return new FileEssenceMsgItemBinding((ConstraintLayout) rootView, ivEssenceIcon, tvContent,
          tvSee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
