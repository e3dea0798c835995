/*
 * Binds the tribe edit-data screen layout to typed fields, one for each view the screen needs: the
 * app bar, toolbar, title, head image, and the rows and texts for name, type, location and
 * introduction. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated root to bind. Both paths end in bind, which looks up all fifteen child views
 * and calls the private constructor only when every one was found. The instance holds no other
 * state, and every field is final, so the references stay fixed for the binding's life.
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

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ActivityTribeEditDataBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. bind casts it to LinearLayout, so a root
   * of any other type fails at that cast and is never stored.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from a lookup that bind has already
   * checked for null, so none of them is null on a constructed binding.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final HeadImageView headImage;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final ImageView nameArrow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout rlHeadImage;

  @NonNull
  public final RelativeLayout rlTribeIntroduce;

  @NonNull
  public final RelativeLayout rlTribeLocation;

  @NonNull
  public final RelativeLayout rlTribeName;

  @NonNull
  public final RelativeLayout rlTribeType;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tribeLocation;

  @NonNull
  public final TextView tribeName;

  @NonNull
  public final TextView tribeType;

  @NonNull
  public final TextView tvIntroduce;

  /**
   * Private so that instances come only from bind, which is what makes the non-null arguments
   * hold.
   */
  private ActivityTribeEditDataBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull HeadImageView headImage,
      @NonNull MyToolbar myToolbar, @NonNull ImageView nameArrow, @NonNull TextView nameText,
      @NonNull RelativeLayout rlHeadImage, @NonNull RelativeLayout rlTribeIntroduce,
      @NonNull RelativeLayout rlTribeLocation, @NonNull RelativeLayout rlTribeName,
      @NonNull RelativeLayout rlTribeType, @NonNull TextView title,
      @NonNull TextView tribeLocation, @NonNull TextView tribeName, @NonNull TextView tribeType,
      @NonNull TextView tvIntroduce) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.headImage = headImage;
    this.myToolbar = myToolbar;
    this.nameArrow = nameArrow;
    this.nameText = nameText;
    this.rlHeadImage = rlHeadImage;
    this.rlTribeIntroduce = rlTribeIntroduce;
    this.rlTribeLocation = rlTribeLocation;
    this.rlTribeName = rlTribeName;
    this.rlTribeType = rlTribeType;
    this.title = title;
    this.tribeLocation = tribeLocation;
    this.tribeName = tribeName;
    this.tribeType = tribeType;
    this.tvIntroduce = tvIntroduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTribeEditDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root params are not resolved against any container, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTribeEditDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means inflate returns the layout root itself rather than parent, so bind
    // always receives the root. parent is used only to resolve layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_tribe_edit_data, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTribeEditDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup breaks out of this labeled block on the first missing view, skipping the
    // constructor and falling through to the throw with id still naming that view. For example, if
    // nameArrow is absent, the first three lookups succeed, the error names the nameArrow id, and
    // the later views are never looked up.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches within rootView's children, so the root view itself is not
      // matched by id.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.head_image;
      HeadImageView headImage = ViewBindings.findChildViewById(rootView, R.id.head_image);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, R.id.myToolbar);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.nameArrow;
      ImageView nameArrow = ViewBindings.findChildViewById(rootView, R.id.nameArrow);
      if (nameArrow == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameText);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rl_head_image;
      RelativeLayout rlHeadImage = ViewBindings.findChildViewById(rootView, R.id.rl_head_image);
      if (rlHeadImage == null) {
        break missingId;
      }

      id = R.id.rl_tribe_introduce;
      RelativeLayout rlTribeIntroduce = ViewBindings.findChildViewById(rootView, R.id.rl_tribe_introduce);
      if (rlTribeIntroduce == null) {
        break missingId;
      }

      id = R.id.rl_tribe_location;
      RelativeLayout rlTribeLocation = ViewBindings.findChildViewById(rootView, R.id.rl_tribe_location);
      if (rlTribeLocation == null) {
        break missingId;
      }

      id = R.id.rl_tribe_name;
      RelativeLayout rlTribeName = ViewBindings.findChildViewById(rootView, R.id.rl_tribe_name);
      if (rlTribeName == null) {
        break missingId;
      }

      id = R.id.rl_tribe_type;
      RelativeLayout rlTribeType = ViewBindings.findChildViewById(rootView, R.id.rl_tribe_type);
      if (rlTribeType == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.tribe_location;
      TextView tribeLocation = ViewBindings.findChildViewById(rootView, R.id.tribe_location);
      if (tribeLocation == null) {
        break missingId;
      }

      id = R.id.tribe_name;
      TextView tribeName = ViewBindings.findChildViewById(rootView, R.id.tribe_name);
      if (tribeName == null) {
        break missingId;
      }

      id = R.id.tribe_type;
      TextView tribeType = ViewBindings.findChildViewById(rootView, R.id.tribe_type);
      if (tribeType == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, R.id.tv_introduce);
      if (tvIntroduce == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new ActivityTribeEditDataBinding((LinearLayout) rootView, appBarLayout, headImage,
          myToolbar, nameArrow, nameText, rlHeadImage, rlTribeIntroduce, rlTribeLocation,
          rlTribeName, rlTribeType, title, tribeLocation, tribeName, tribeType, tvIntroduce);
    }
    // Runs only after a break. getResourceName turns the int id into its full resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view in lookup order, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
