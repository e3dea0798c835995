/*
 * Binds the user_profile_birth_layout screen: a LinearLayout root holding an AppBarLayout, a
 * RelativeLayout birth picker area, a TextView for the value and an androidx Toolbar. inflate
 * produces the view tree, and bind resolves the four ids in field order. The result is either a
 * finished instance or a NullPointerException naming the first id that could not be found.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;

public final class UserProfileBirthLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout birthPickerLayout;

  @NonNull
  public final TextView birthValue;

  /**
   * This is the androidx appcompat Toolbar, not MyToolbar, so the view with id toolbar must be
   * that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  private UserProfileBirthLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout birthPickerLayout,
      @NonNull TextView birthValue, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.birthPickerLayout = birthPickerLayout;
    this.birthValue = birthValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBirthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to build root layout params from, so the
    // root's layout_ attributes take no effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBirthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds root with addView after inflation, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_profile_birth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBirthLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.birth_picker_layout;
      RelativeLayout birthPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthPickerLayout == null) {
        break missingId;
      }

      id = R.id.birth_value;
      TextView birthValue = ViewBindings.findChildViewById(rootView, id);
      if (birthValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, the root type of this layout.
      return new UserProfileBirthLayoutBinding((LinearLayout) rootView, appBarLayout,
          birthPickerLayout, birthValue, toolbar);
    }
    // id holds the last constant assigned before the break; for a missing birth_value, that is
    // R.id.birth_value, resolved here to its full package:id/birth_value name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
