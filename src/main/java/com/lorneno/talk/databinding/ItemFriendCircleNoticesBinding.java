/*
 * Holds typed references to the nine child views of the item_friend_circle_notices layout, so a
 * caller can fill in one notice row without repeated id lookups. Either inflate overload builds
 * the view tree and passes it to bind. bind looks up each required child by id and stops at the
 * first one that is absent; otherwise it hands them all to the private constructor. Every field is
 * final and set once, so the binding never changes after creation.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemFriendCircleNoticesBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot(). bind casts its argument to ConstraintLayout,
   * so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frlIfcdcContentRare;

  @NonNull
  public final ImageView imgIfcdcAvatar;

  @NonNull
  public final ImageView imgIfcdcContentRare;

  @NonNull
  public final TextView txtIfcdcContent;

  @NonNull
  public final TextView txtIfcdcContentRare;

  @NonNull
  public final TextView txtIfcdcName;

  @NonNull
  public final TextView txtIfcdcTime;

  @NonNull
  public final TextView txtIfcdcType;

  @NonNull
  public final View viewIfcdcLine;

  /**
   * Private so that instances come only from bind, after every lookup has returned a view.
   */
  private ItemFriendCircleNoticesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frlIfcdcContentRare, @NonNull ImageView imgIfcdcAvatar,
      @NonNull ImageView imgIfcdcContentRare, @NonNull TextView txtIfcdcContent,
      @NonNull TextView txtIfcdcContentRare, @NonNull TextView txtIfcdcName,
      @NonNull TextView txtIfcdcTime, @NonNull TextView txtIfcdcType, @NonNull View viewIfcdcLine) {
    this.rootView = rootView;
    this.frlIfcdcContentRare = frlIfcdcContentRare;
    this.imgIfcdcAvatar = imgIfcdcAvatar;
    this.imgIfcdcContentRare = imgIfcdcContentRare;
    this.txtIfcdcContent = txtIfcdcContent;
    this.txtIfcdcContentRare = txtIfcdcContentRare;
    this.txtIfcdcName = txtIfcdcName;
    this.txtIfcdcTime = txtIfcdcTime;
    this.txtIfcdcType = txtIfcdcType;
    this.viewIfcdcLine = viewIfcdcLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendCircleNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container from which to build layout parameters,
    // so the root has none until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendCircleNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater derive the root's layout parameters from
    // parent without adding the root to it. The add is done by hand below, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_friend_circle_notices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendCircleNoticesBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labeled block it still names the
    // view that was missing. Because the lookups run in a fixed order, only the first absent view
    // is reported.
    int id;
    missingId: {
      id = R.id.frl_ifcdc_content_rare;
      FrameLayout frlIfcdcContentRare = ViewBindings.findChildViewById(rootView, id);
      if (frlIfcdcContentRare == null) {
        break missingId;
      }

      id = R.id.img_ifcdc_avatar;
      ImageView imgIfcdcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgIfcdcAvatar == null) {
        break missingId;
      }

      id = R.id.img_ifcdc_content_rare;
      ImageView imgIfcdcContentRare = ViewBindings.findChildViewById(rootView, id);
      if (imgIfcdcContentRare == null) {
        break missingId;
      }

      id = R.id.txt_ifcdc_content;
      TextView txtIfcdcContent = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcdcContent == null) {
        break missingId;
      }

      id = R.id.txt_ifcdc_content_rare;
      TextView txtIfcdcContentRare = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcdcContentRare == null) {
        break missingId;
      }

      id = R.id.txt_ifcdc_name;
      TextView txtIfcdcName = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcdcName == null) {
        break missingId;
      }

      id = R.id.txt_ifcdc_time;
      TextView txtIfcdcTime = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcdcTime == null) {
        break missingId;
      }

      id = R.id.txt_ifcdc_type;
      TextView txtIfcdcType = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcdcType == null) {
        break missingId;
      }

      id = R.id.view_ifcdc_line;
      View viewIfcdcLine = ViewBindings.findChildViewById(rootView, id);
      if (viewIfcdcLine == null) {
        break missingId;
      }

      return new ItemFriendCircleNoticesBinding((ConstraintLayout) rootView, frlIfcdcContentRare,
          imgIfcdcAvatar, imgIfcdcContentRare, txtIfcdcContent, txtIfcdcContentRare, txtIfcdcName,
          txtIfcdcTime, txtIfcdcType, viewIfcdcLine);
    }
    // getResourceName turns the numeric id into its full resource name. If only img_ifcdc_avatar
    // were absent, the first lookup would succeed, the second would break, and the message would
    // end with the name of img_ifcdc_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
