/*
 * Holds typed references to the children of one inflated layout rooted at a RelativeLayout: a
 * HeadImageView, an ImageButton, four ImageViews, a SurfaceView, four RelativeLayouts inside the
 * root and six TextViews, plus the root itself. Callers get a binding from either inflate
 * overload, which inflates the layout unattached, adds it to the parent when asked and passes it
 * to bind. bind fetches seventeen children by id in a fixed order and stops at the first that is
 * missing, throwing NullPointerException with that id's resource name. All fields are final and
 * set once in the private constructor, and the class keeps no other state.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ItemTeamEssenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadImageView headImageView;

  @NonNull
  public final ImageButton ibMore;

  @NonNull
  public final ImageView imgIfIcon;

  @NonNull
  public final ImageView imgIfVideoStart;

  @NonNull
  public final ImageView ivIfFile;

  @NonNull
  public final ImageView ivIfImage;

  @NonNull
  public final SurfaceView mSurfaceView;

  /**
   * Same object as rootView: bind takes it from the root directly instead of looking it up by id.
   */
  @NonNull
  public final RelativeLayout rlEssenceRoot;

  @NonNull
  public final RelativeLayout rlFileIfContent;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlTxtIfContent;

  @NonNull
  public final RelativeLayout rlVideoIfContent;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTimeName;

  @NonNull
  public final TextView txtIfContent;

  @NonNull
  public final TextView txtIfFileName;

  @NonNull
  public final TextView txtIfcExpand;

  private ItemTeamEssenceBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadImageView headImageView, @NonNull ImageButton ibMore,
      @NonNull ImageView imgIfIcon, @NonNull ImageView imgIfVideoStart, @NonNull ImageView ivIfFile,
      @NonNull ImageView ivIfImage, @NonNull SurfaceView mSurfaceView,
      @NonNull RelativeLayout rlEssenceRoot, @NonNull RelativeLayout rlFileIfContent,
      @NonNull RelativeLayout rlMore, @NonNull RelativeLayout rlTxtIfContent,
      @NonNull RelativeLayout rlVideoIfContent, @NonNull TextView tvSendName,
      @NonNull TextView tvStartTime, @NonNull TextView tvTimeName, @NonNull TextView txtIfContent,
      @NonNull TextView txtIfFileName, @NonNull TextView txtIfcExpand) {
    this.rootView = rootView;
    this.headImageView = headImageView;
    this.ibMore = ibMore;
    this.imgIfIcon = imgIfIcon;
    this.imgIfVideoStart = imgIfVideoStart;
    this.ivIfFile = ivIfFile;
    this.ivIfImage = ivIfImage;
    this.mSurfaceView = mSurfaceView;
    this.rlEssenceRoot = rlEssenceRoot;
    this.rlFileIfContent = rlFileIfContent;
    this.rlMore = rlMore;
    this.rlTxtIfContent = rlTxtIfContent;
    this.rlVideoIfContent = rlVideoIfContent;
    this.tvSendName = tvSendName;
    this.tvStartTime = tvStartTime;
    this.tvTimeName = tvTimeName;
    this.txtIfContent = txtIfContent;
    this.txtIfFileName = txtIfFileName;
    this.txtIfcExpand = txtIfcExpand;
  }

  /**
   * Returns the RelativeLayout root, which is also exposed as rlEssenceRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamEssenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamEssenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the returned view is this layout's root rather than the parent,
    // which bind needs to cast and search.
    View root = inflater.inflate(R.layout.item_team_essence, parent, false);
    // A true flag needs a non-null parent, because addView is then invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamEssenceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Every lookup first stores its id, and any null result breaks out of this block to the throw
    // below, so the exception names exactly the child that was not found and skips all later
    // lookups.
    missingId: {
      id = R.id.head_image_view;
      // findChildViewById is generic, so a view with this id of another class throws
      // ClassCastException at this assignment instead of reaching the missing-view error.
      HeadImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.ib_more;
      ImageButton ibMore = ViewBindings.findChildViewById(rootView, id);
      if (ibMore == null) {
        break missingId;
      }

      id = R.id.img_if_icon;
      ImageView imgIfIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIfIcon == null) {
        break missingId;
      }

      id = R.id.img_if_video_start;
      ImageView imgIfVideoStart = ViewBindings.findChildViewById(rootView, id);
      if (imgIfVideoStart == null) {
        break missingId;
      }

      id = R.id.iv_if_file;
      ImageView ivIfFile = ViewBindings.findChildViewById(rootView, id);
      if (ivIfFile == null) {
        break missingId;
      }

      id = R.id.iv_if_image;
      ImageView ivIfImage = ViewBindings.findChildViewById(rootView, id);
      if (ivIfImage == null) {
        break missingId;
      }

      id = R.id.mSurfaceView;
      SurfaceView mSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (mSurfaceView == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no id assignment, so id still holds mSurfaceView's
      // id here; a root that is not a RelativeLayout throws ClassCastException at this cast,
      // before the remaining ten lookups run.
      RelativeLayout rlEssenceRoot = (RelativeLayout) rootView;

      id = R.id.rl_file_if_content;
      RelativeLayout rlFileIfContent = ViewBindings.findChildViewById(rootView, id);
      if (rlFileIfContent == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rl_txt_if_content;
      RelativeLayout rlTxtIfContent = ViewBindings.findChildViewById(rootView, id);
      if (rlTxtIfContent == null) {
        break missingId;
      }

      id = R.id.rl_video_if_content;
      RelativeLayout rlVideoIfContent = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoIfContent == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time_name;
      TextView tvTimeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeName == null) {
        break missingId;
      }

      id = R.id.txt_if_content;
      TextView txtIfContent = ViewBindings.findChildViewById(rootView, id);
      if (txtIfContent == null) {
        break missingId;
      }

      id = R.id.txt_if_file_name;
      TextView txtIfFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtIfFileName == null) {
        break missingId;
      }

      id = R.id.txt_ifc_expand;
      TextView txtIfcExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcExpand == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null, so every field matches its
      // non-null annotation; rootView and rlEssenceRoot are passed the same object.
      return new ItemTeamEssenceBinding((RelativeLayout) rootView, headImageView, ibMore, imgIfIcon,
          imgIfVideoStart, ivIfFile, ivIfImage, mSurfaceView, rlEssenceRoot, rlFileIfContent,
          rlMore, rlTxtIfContent, rlVideoIfContent, tvSendName, tvStartTime, tvTimeName,
          txtIfContent, txtIfFileName, txtIfcExpand);
    }
    // With head_image_view present and ib_more absent, id holds ib_more's id here, so the message
    // names ib_more and none of the later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
