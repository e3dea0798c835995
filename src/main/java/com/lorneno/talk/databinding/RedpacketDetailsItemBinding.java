/*
 * Wraps redpacket_details_item, giving typed fields for its root RelativeLayout and six children:
 * an ImageView, a LinearLayout and four TextViews. Both inflate paths end in bind, which looks the
 * children up one at a time in the order hiv_head, lin_money, tv_fred_name, tv_get_time,
 * tv_red_money, txt_best_luck. The private constructor only stores what bind found, so every
 * public field is non-null once an instance exists, and the holder never changes afterwards.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class RedpacketDetailsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hivHead;

  @NonNull
  public final LinearLayout linMoney;

  @NonNull
  public final TextView tvFredName;

  @NonNull
  public final TextView tvGetTime;

  @NonNull
  public final TextView tvRedMoney;

  @NonNull
  public final TextView txtBestLuck;

  private RedpacketDetailsItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView hivHead,
      @NonNull LinearLayout linMoney, @NonNull TextView tvFredName, @NonNull TextView tvGetTime,
      @NonNull TextView tvRedMoney, @NonNull TextView txtBestLuck) {
    this.rootView = rootView;
    this.hivHead = hivHead;
    this.linMoney = linMoney;
    this.tvFredName = tvFredName;
    this.tvGetTime = tvGetTime;
    this.tvRedMoney = tvRedMoney;
    this.txtBestLuck = txtBestLuck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedpacketDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root are not turned into layout params,
    // and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedpacketDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redpacket_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedpacketDetailsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup overwrites id before testing, so on exit id names exactly the first absent view.
    // For example, a missing tv_get_time ends the block after three successful lookups, and
    // tv_red_money and txt_best_luck are never searched.
    missingId: {
      id = R.id.hiv_head;
      ImageView hivHead = ViewBindings.findChildViewById(rootView, id);
      if (hivHead == null) {
        break missingId;
      }

      id = R.id.lin_money;
      LinearLayout linMoney = ViewBindings.findChildViewById(rootView, id);
      if (linMoney == null) {
        break missingId;
      }

      id = R.id.tv_fred_name;
      TextView tvFredName = ViewBindings.findChildViewById(rootView, id);
      if (tvFredName == null) {
        break missingId;
      }

      id = R.id.tv_get_time;
      TextView tvGetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTime == null) {
        break missingId;
      }

      id = R.id.tv_red_money;
      TextView tvRedMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRedMoney == null) {
        break missingId;
      }

      id = R.id.txt_best_luck;
      TextView txtBestLuck = ViewBindings.findChildViewById(rootView, id);
      if (txtBestLuck == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so this is the only path that returns a binding.
      return new RedpacketDetailsItemBinding((RelativeLayout) rootView, hivHead, linMoney,
          tvFredName, tvGetTime, tvRedMoney, txtBestLuck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
