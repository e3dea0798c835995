/*
 * Binds the item_sticker_undownload layout, a LinearLayout root holding an ImageView, a
 * ProgressBar and a TextView, to typed final fields. Callers use either inflate overload, which
 * inflates detached, optionally adds the view to the parent and delegates to bind. bind looks the
 * three children up by id in a fixed order and stops at the first missing one, throwing
 * NullPointerException with that id's resource name, so every field of a returned binding is set.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemStickerUndownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStickerPreview;

  @NonNull
  public final ProgressBar mProgressBarStickerDownload;

  @NonNull
  public final TextView txtStickerDownload;

  private ItemStickerUndownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgStickerPreview, @NonNull ProgressBar mProgressBarStickerDownload,
      @NonNull TextView txtStickerDownload) {
    this.rootView = rootView;
    this.imgStickerPreview = imgStickerPreview;
    this.mProgressBarStickerDownload = mProgressBarStickerDownload;
    this.txtStickerDownload = txtStickerDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerUndownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerUndownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself for bind; when attachToParent is
    // true the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sticker_undownload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerUndownloadBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so after a break it names the failed one: with
    // img_sticker_preview found and mProgressBar_sticker_download missing, the message names
    // mProgressBar_sticker_download and txt_sticker_download is never looked up.
    missingId: {
      id = R.id.img_sticker_preview;
      ImageView imgStickerPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgStickerPreview == null) {
        break missingId;
      }

      id = R.id.mProgressBar_sticker_download;
      ProgressBar mProgressBarStickerDownload = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBarStickerDownload == null) {
        break missingId;
      }

      id = R.id.txt_sticker_download;
      TextView txtStickerDownload = ViewBindings.findChildViewById(rootView, id);
      if (txtStickerDownload == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the LinearLayout cast throws
      // ClassCastException if the root has another type.
      return new ItemStickerUndownloadBinding((LinearLayout) rootView, imgStickerPreview,
          mProgressBarStickerDownload, txtStickerDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
