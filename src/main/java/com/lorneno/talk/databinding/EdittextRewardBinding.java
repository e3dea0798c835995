/*
 * Binds the edittext_reward layout, a RelativeLayout root with one required text view. Callers
 * reach it either through inflate, which ends in bind, or by calling bind on an existing tree.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class EdittextRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mTextView;

  /**
   * Refers to the same RelativeLayout as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout relRoot;

  private EdittextRewardBinding(@NonNull RelativeLayout rootView, @NonNull TextView mTextView,
      @NonNull RelativeLayout relRoot) {
    this.rootView = rootView;
    this.mTextView = mTextView;
    this.relRoot = relRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdittextRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdittextRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root take layout params suited to
    // that parent without being added. The addView below does the attaching when asked, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.edittext_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdittextRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.mTextView;
      TextView mTextView = ViewBindings.findChildViewById(rootView, id);
      if (mTextView == null) {
        break missingId;
      }

      RelativeLayout relRoot = (RelativeLayout) rootView;

      return new EdittextRewardBinding((RelativeLayout) rootView, mTextView, relRoot);
    }
    // Reached only by breaking out of the block, with id still holding R.id.mTextView, so the
    // message names that missing resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
