/*
 * Binds the aa_msg_item layout, whose RelativeLayout root is exposed both through getRoot and as
 * the aaMsgBg field. inflate always goes through bind. bind looks up a hint text, an icon, a
 * message text and a left view, and throws with the first absent ID instead of returning a partial
 * binding.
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

import com.lorneno.talk.R;

public final class AaMsgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aaHint;

  @NonNull
  public final ImageView aaIcon;

  @NonNull
  public final TextView aaMsg;

  @NonNull
  public final RelativeLayout aaMsgBg;

  @NonNull
  public final View leftView;

  private AaMsgItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView aaHint,
      @NonNull ImageView aaIcon, @NonNull TextView aaMsg, @NonNull RelativeLayout aaMsgBg,
      @NonNull View leftView) {
    this.rootView = rootView;
    this.aaHint = aaHint;
    this.aaIcon = aaIcon;
    this.aaMsg = aaMsg;
    this.aaMsgBg = aaMsgBg;
    this.leftView = leftView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.aa_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaMsgItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.aa_hint;
      TextView aaHint = ViewBindings.findChildViewById(rootView, id);
      if (aaHint == null) {
        break missingId;
      }

      id = R.id.aa_icon;
      ImageView aaIcon = ViewBindings.findChildViewById(rootView, id);
      if (aaIcon == null) {
        break missingId;
      }

      id = R.id.aa_msg;
      TextView aaMsg = ViewBindings.findChildViewById(rootView, id);
      if (aaMsg == null) {
        break missingId;
      }

      // No lookup here: the root view itself is used, so aaMsgBg and rootView are the same object
      // and this step can never break out; id still holds R.id.aa_msg at this point.
      RelativeLayout aaMsgBg = (RelativeLayout) rootView;

      id = R.id.left_view;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new AaMsgItemBinding((RelativeLayout) rootView, aaHint, aaIcon, aaMsg, aaMsgBg,
          leftView);
    }
    // id names whichever lookup failed, e.g. R.id.left_view when the first three were found, and
    // its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
