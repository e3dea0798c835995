/*
 * Binds the about_layout screen: a RelativeLayout root holding an app bar, a toolbar, an image and
 * three text views. The inflate overloads delegate to bind. bind resolves the six children in
 * declaration order and stops at the first absent one, so a binding either has every field set or
 * is never created.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;

public final class AboutLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionDetailDate;

  @NonNull
  public final TextView versionDetailGit;

  private AboutLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView copyright, @NonNull ImageView image, @NonNull Toolbar toolbar,
      @NonNull TextView versionDetailDate, @NonNull TextView versionDetailGit) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.copyright = copyright;
    this.image = image;
    this.toolbar = toolbar;
    this.versionDetailDate = versionDetailDate;
    this.versionDetailGit = versionDetailGit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root carries no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true the root is added to
    // parent next, so parent must then be non-null.
    View root = inflater.inflate(R.layout.about_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was absent;
    // with toolbar absent but the first three present, id equals R.id.toolbar.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found among the root's descendants like the other views; the generic return type lets the
      // result go straight into a Toolbar variable without a cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version_detail_date;
      TextView versionDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (versionDetailDate == null) {
        break missingId;
      }

      id = R.id.version_detail_git;
      TextView versionDetailGit = ViewBindings.findChildViewById(rootView, id);
      if (versionDetailGit == null) {
        break missingId;
      }

      // Reached only after all six views are found; the root must itself be a RelativeLayout.
      return new AboutLayoutBinding((RelativeLayout) rootView, appBarLayout, copyright, image,
          toolbar, versionDetailDate, versionDetailGit);
    }
    // Builds the message from the resource name of the absent id, then throws NullPointerException
    // rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
