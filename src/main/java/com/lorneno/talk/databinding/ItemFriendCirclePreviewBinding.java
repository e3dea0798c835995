/*
 * Holds typed references to the nine child views of item_friend_circle_preview, one of them an
 * SImageView, so a caller can fill in one preview row directly. inflate builds the tree and hands
 * it to bind. bind resolves each id in turn and throws on the first absent one; otherwise it
 * builds the instance through the private constructor. All fields are final, so the binding stays
 * fixed once created.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.jalsaren.customize.siv.SImageView;

public final class ItemFriendCirclePreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts whatever view it receives to ConstraintLayout, so a root of
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SImageView mSImageViewIfcp;

  @NonNull
  public final View mViewSpace;

  @NonNull
  public final RelativeLayout relIfcpContent;

  @NonNull
  public final TextView txtIfcContent;

  @NonNull
  public final TextView txtIfcImageSize;

  @NonNull
  public final TextView txtIfcpDay;

  @NonNull
  public final TextView txtIfcpMonth;

  @NonNull
  public final TextView txtIfcpYear;

  @NonNull
  public final View viewIfcpLine;

  private ItemFriendCirclePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SImageView mSImageViewIfcp, @NonNull View mViewSpace,
      @NonNull RelativeLayout relIfcpContent, @NonNull TextView txtIfcContent,
      @NonNull TextView txtIfcImageSize, @NonNull TextView txtIfcpDay, @NonNull TextView txtIfcpMonth,
      @NonNull TextView txtIfcpYear, @NonNull View viewIfcpLine) {
    this.rootView = rootView;
    this.mSImageViewIfcp = mSImageViewIfcp;
    this.mViewSpace = mViewSpace;
    this.relIfcpContent = relIfcpContent;
    this.txtIfcContent = txtIfcContent;
    this.txtIfcImageSize = txtIfcImageSize;
    this.txtIfcpDay = txtIfcpDay;
    this.txtIfcpMonth = txtIfcpMonth;
    this.txtIfcpYear = txtIfcpYear;
    this.viewIfcpLine = viewIfcpLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendCirclePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned free-standing and has no layout
    // parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendCirclePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the parent's layout parameters on the root
    // while leaving the add optional. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_friend_circle_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendCirclePreviewBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so when a lookup returns null and the code breaks out
    // of missingId, id identifies exactly the view that failed.
    int id;
    missingId: {
      id = R.id.mSImageView_ifcp;
      SImageView mSImageViewIfcp = ViewBindings.findChildViewById(rootView, id);
      if (mSImageViewIfcp == null) {
        break missingId;
      }

      id = R.id.mView_space;
      View mViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (mViewSpace == null) {
        break missingId;
      }

      id = R.id.rel_ifcp_content;
      RelativeLayout relIfcpContent = ViewBindings.findChildViewById(rootView, id);
      if (relIfcpContent == null) {
        break missingId;
      }

      id = R.id.txt_ifc_content;
      TextView txtIfcContent = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcContent == null) {
        break missingId;
      }

      id = R.id.txt_ifc_image_size;
      TextView txtIfcImageSize = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcImageSize == null) {
        break missingId;
      }

      id = R.id.txt_ifcp_day;
      TextView txtIfcpDay = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcpDay == null) {
        break missingId;
      }

      id = R.id.txt_ifcp_month;
      TextView txtIfcpMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcpMonth == null) {
        break missingId;
      }

      id = R.id.txt_ifcp_year;
      TextView txtIfcpYear = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcpYear == null) {
        break missingId;
      }

      id = R.id.view_ifcp_line;
      View viewIfcpLine = ViewBindings.findChildViewById(rootView, id);
      if (viewIfcpLine == null) {
        break missingId;
      }

      return new ItemFriendCirclePreviewBinding((ConstraintLayout) rootView, mSImageViewIfcp,
          mViewSpace, relIfcpContent, txtIfcContent, txtIfcImageSize, txtIfcpDay, txtIfcpMonth,
          txtIfcpYear, viewIfcpLine);
    }
    // For example, if only txt_ifcp_month is missing, the six lookups before it succeed, id is
    // left at R.id.txt_ifcp_month, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
