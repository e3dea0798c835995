/*
 * Binds the friend-circle empty layout, whose views are inflated straight into a parent the caller
 * supplies rather than under a root of their own. inflate adds the layout's children to that
 * parent and then passes the parent itself to bind, so getRoot returns the parent. bind finds five
 * views: a Button, an ImageView, a RecyclerView and two TextViews. It fails with the resource name
 * of the first one that is absent, and once built the binding holds only final references.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class LayoutFriendCircleEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnLfcePostDynamic;

  @NonNull
  public final ImageView imgLfce;

  @NonNull
  public final RecyclerView mRecyclerViewLfceRecommend;

  @NonNull
  public final TextView txtLfceHintOne;

  @NonNull
  public final TextView txtLfceHintTwo;

  private LayoutFriendCircleEmptyBinding(@NonNull View rootView, @NonNull Button btnLfcePostDynamic,
      @NonNull ImageView imgLfce, @NonNull RecyclerView mRecyclerViewLfceRecommend,
      @NonNull TextView txtLfceHintOne, @NonNull TextView txtLfceHintTwo) {
    this.rootView = rootView;
    this.btnLfcePostDynamic = btnLfcePostDynamic;
    this.imgLfce = imgLfce;
    this.mRecyclerViewLfceRecommend = mRecyclerViewLfceRecommend;
    this.txtLfceHintOne = txtLfceHintOne;
    this.txtLfceHintTwo = txtLfceHintTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendCircleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout's views are attached directly to it and it becomes
    // the binding root, so a null parent fails here with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the returned view is ignored
    // and the children are found by searching parent instead.
    inflater.inflate(R.layout.layout_friend_circle_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFriendCircleEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing,
    // so the code after the block can name it; reaching the return means all five views were
    // found.
    missingId: {
      id = R.id.btn_lfce_post_dynamic;
      Button btnLfcePostDynamic = ViewBindings.findChildViewById(rootView, id);
      if (btnLfcePostDynamic == null) {
        break missingId;
      }

      id = R.id.img_lfce;
      ImageView imgLfce = ViewBindings.findChildViewById(rootView, id);
      if (imgLfce == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_lfce_recommend;
      RecyclerView mRecyclerViewLfceRecommend = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewLfceRecommend == null) {
        break missingId;
      }

      id = R.id.txt_lfce_hint_one;
      TextView txtLfceHintOne = ViewBindings.findChildViewById(rootView, id);
      if (txtLfceHintOne == null) {
        break missingId;
      }

      id = R.id.txt_lfce_hint_two;
      TextView txtLfceHintTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtLfceHintTwo == null) {
        break missingId;
      }

      return new LayoutFriendCircleEmptyBinding(rootView, btnLfcePostDynamic, imgLfce,
          mRecyclerViewLfceRecommend, txtLfceHintOne, txtLfceHintTwo);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing image
    // gives a message ending in img_lfce.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
