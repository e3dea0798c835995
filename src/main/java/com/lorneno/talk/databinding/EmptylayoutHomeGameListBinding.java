/*
 * Binds the emptylayout_home_game_list layout, a FrameLayout root holding one required
 * ProgressBar. Inflating goes through inflate, which always ends in bind, and bind checks for the
 * progress bar before building the binding.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class EmptylayoutHomeGameListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar easyProgressBar;

  private EmptylayoutHomeGameListBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar easyProgressBar) {
    this.rootView = rootView;
    this.easyProgressBar = easyProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptylayoutHomeGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned standalone and the layout_ attributes on
    // its XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptylayoutHomeGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emptylayout_home_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptylayoutHomeGameListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Holds the lookup of easy_progress_bar. A miss breaks out with id set to that resource, so
    // the error names it.
    missingId: {
      id = R.id.easy_progress_bar;
      ProgressBar easyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (easyProgressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new EmptylayoutHomeGameListBinding((FrameLayout) rootView, easyProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
