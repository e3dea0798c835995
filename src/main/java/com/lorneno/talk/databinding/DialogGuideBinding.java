/*
 * Binds the dialog_guide layout. bind looks up three buttons and three RelativeLayouts named
 * first, last and next, in that fixed order, and builds the holder only once all six are found.
 * The root and every field are final, so a binding always reflects one inflated tree. Inflating
 * again gives a new, separate set of views and a new binding.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class DialogGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field below is set once in the constructor from a view that bind found; none is null
   * after construction.
   */
  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnLast;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout first;

  @NonNull
  public final RelativeLayout last;

  @NonNull
  public final RelativeLayout next;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private DialogGuideBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFirst,
      @NonNull Button btnLast, @NonNull Button btnNext, @NonNull RelativeLayout first,
      @NonNull RelativeLayout last, @NonNull RelativeLayout next) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnLast = btnLast;
    this.btnNext = btnNext;
    this.first = first;
    this.last = last;
    this.next = next;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it supplies layout params for the root even though attaching happens
    // in a separate step.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Buttons are checked before the containers; if both btn_last and next are missing, only
    // btn_last is named in the exception.
    missingId: {
      id = R.id.btn_first;
      Button btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_last;
      Button btnLast = ViewBindings.findChildViewById(rootView, id);
      if (btnLast == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.first;
      RelativeLayout first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.last;
      RelativeLayout last = ViewBindings.findChildViewById(rootView, id);
      if (last == null) {
        break missingId;
      }

      id = R.id.next;
      RelativeLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters: btnFirst, btnLast, btnNext,
      // first, last, next.
      return new DialogGuideBinding((RelativeLayout) rootView, btnFirst, btnLast, btnNext, first,
          last, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
