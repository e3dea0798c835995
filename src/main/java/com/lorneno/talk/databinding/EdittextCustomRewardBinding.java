/*
 * Binds the edittext_custom_reward layout, whose RelativeLayout root holds one required text view.
 * Both inflate methods end in bind, which checks for that text view and builds the binding.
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

public final class EdittextCustomRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mTextView;

  /**
   * Same object as rootView, because bind fills both from the one root; relRoot offers the root
   * under its own name.
   */
  @NonNull
  public final RelativeLayout relRoot;

  private EdittextCustomRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mTextView, @NonNull RelativeLayout relRoot) {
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
  public static EdittextCustomRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdittextCustomRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating detached, so bind gets the layout root. parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.edittext_custom_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdittextCustomRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before the lookup, so if mTextView is absent the break leaves its ID for the
    // exception message.
    missingId: {
      id = R.id.mTextView;
      TextView mTextView = ViewBindings.findChildViewById(rootView, id);
      if (mTextView == null) {
        break missingId;
      }

      RelativeLayout relRoot = (RelativeLayout) rootView;

      return new EdittextCustomRewardBinding((RelativeLayout) rootView, mTextView, relRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
