/*
 * Binds the item_friend_circle_details_comment layout: a ConstraintLayout root with six required
 * child views held in public final fields. inflate inflates the layout without attaching,
 * optionally adds it to parent, then delegates to bind. bind finds each view by ID and either
 * returns a fully populated binding or throws an exception that names the first ID it could not
 * find.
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

public final class ItemFriendCircleDetailsCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIfcdcAvatar;

  @NonNull
  public final ImageView imgIfcdcLogo;

  @NonNull
  public final TextView txtIfcdcContent;

  @NonNull
  public final TextView txtIfcdcDate;

  @NonNull
  public final TextView txtIfcdcName;

  @NonNull
  public final View viewIfcdcLine;

  /**
   * Only bind calls this, after all six lookups succeed, so no field is ever null.
   */
  private ItemFriendCircleDetailsCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIfcdcAvatar, @NonNull ImageView imgIfcdcLogo,
      @NonNull TextView txtIfcdcContent, @NonNull TextView txtIfcdcDate,
      @NonNull TextView txtIfcdcName, @NonNull View viewIfcdcLine) {
    this.rootView = rootView;
    this.imgIfcdcAvatar = imgIfcdcAvatar;
    this.imgIfcdcLogo = imgIfcdcLogo;
    this.txtIfcdcContent = txtIfcdcContent;
    this.txtIfcdcDate = txtIfcdcDate;
    this.txtIfcdcName = txtIfcdcName;
    this.viewIfcdcLine = viewIfcdcLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendCircleDetailsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendCircleDetailsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the layout root that bind expects, while a
    // given parent still supplies layout params. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_friend_circle_details_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendCircleDetailsCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a null result breaks out of the block it still
    // names the failing view. For example, with img_ifcdc_logo absent, id equals
    // R.id.img_ifcdc_logo and the content, date, name and line lookups never run.
    missingId: {
      id = R.id.img_ifcdc_avatar;
      ImageView imgIfcdcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgIfcdcAvatar == null) {
        break missingId;
      }

      id = R.id.img_ifcdc_logo;
      ImageView imgIfcdcLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgIfcdcLogo == null) {
        break missingId;
      }

      id = R.id.txt_ifcdc_content;
      TextView txtIfcdcContent = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcdcContent == null) {
        break missingId;
      }

      id = R.id.txt_ifcdc_date;
      TextView txtIfcdcDate = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcdcDate == null) {
        break missingId;
      }

      id = R.id.txt_ifcdc_name;
      TextView txtIfcdcName = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcdcName == null) {
        break missingId;
      }

      id = R.id.view_ifcdc_line;
      View viewIfcdcLine = ViewBindings.findChildViewById(rootView, id);
      if (viewIfcdcLine == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemFriendCircleDetailsCommentBinding((ConstraintLayout) rootView, imgIfcdcAvatar,
          imgIfcdcLogo, txtIfcdcContent, txtIfcdcDate, txtIfcdcName, viewIfcdcLine);
    }
    // Resolves the numeric ID to its resource name so the exception message identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
