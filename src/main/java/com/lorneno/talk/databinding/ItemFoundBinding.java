/*
 * Binds the item_found layout, a RelativeLayout root holding a RoundedImageView, an ImageView, a
 * MsgView and a TextView. The root is also exposed a second time as relItemParent. inflate creates
 * the tree and forwards it to bind. bind looks up the four children in field order and throws a
 * NullPointerException naming the first one absent.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.tablayout.widget.MsgView;
import com.lorneno.talk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as RoundedImageView, so the view under this id must be that type or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgFuctionFoundIcon;

  @NonNull
  public final ImageView imgFuctionFoundRight;

  /**
   * Same object as rootView, not a child; bind fills it with the cast root.
   */
  @NonNull
  public final RelativeLayout relItemParent;

  @NonNull
  public final MsgView rtvMsgTip;

  @NonNull
  public final TextView txtFoundFuctionName;

  private ItemFoundBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imgFuctionFoundIcon, @NonNull ImageView imgFuctionFoundRight,
      @NonNull RelativeLayout relItemParent, @NonNull MsgView rtvMsgTip,
      @NonNull TextView txtFoundFuctionName) {
    this.rootView = rootView;
    this.imgFuctionFoundIcon = imgFuctionFoundIcon;
    this.imgFuctionFoundRight = imgFuctionFoundRight;
    this.relItemParent = relItemParent;
    this.rtvMsgTip = rtvMsgTip;
    this.txtFoundFuctionName = txtFoundFuctionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds to parent afterwards only when asked; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.item_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves the failing id for the error
      // message.
      id = R.id.img_fuction_found_icon;
      RoundedImageView imgFuctionFoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFuctionFoundIcon == null) {
        break missingId;
      }

      id = R.id.img_fuction_found_right;
      ImageView imgFuctionFoundRight = ViewBindings.findChildViewById(rootView, id);
      if (imgFuctionFoundRight == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, so it needs no id. Placed between lookups, it
      // does not change which id a later failure reports.
      RelativeLayout relItemParent = (RelativeLayout) rootView;

      // rtv_msg_tip is required like the other children; this binding has no optional view.
      id = R.id.rtv_msg_tip;
      MsgView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (rtvMsgTip == null) {
        break missingId;
      }

      id = R.id.txt_found_fuction_name;
      TextView txtFoundFuctionName = ViewBindings.findChildViewById(rootView, id);
      if (txtFoundFuctionName == null) {
        break missingId;
      }

      // Root and relItemParent come from the same cast, so a non-RelativeLayout root would already
      // have failed at the earlier cast.
      return new ItemFoundBinding((RelativeLayout) rootView, imgFuctionFoundIcon,
          imgFuctionFoundRight, relItemParent, rtvMsgTip, txtFoundFuctionName);
    }
    // Converts the stored id into its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
