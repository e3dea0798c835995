/*
 * Wraps the inflated pay-state screen so callers reach its image, state container, toolbar and
 * four text views as typed fields instead of repeated id lookups. Both inflate overloads lead to
 * bind, which resolves every child once and then either builds the wrapper or throws naming the
 * first absent id. The constructor is private, so bind is the only way an instance is made.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityPayStateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is LinearLayout, so bind requires the layout's
   * top element to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBusinessState;

  @NonNull
  public final LinearLayout linStateView;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView txtBusinessAmount;

  @NonNull
  public final TextView txtBusinessMsg;

  @NonNull
  public final TextView txtBusinessState;

  @NonNull
  public final TextView txtTitle;

  private ActivityPayStateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBusinessState, @NonNull LinearLayout linStateView,
      @NonNull MyToolbar mToolbar, @NonNull TextView txtBusinessAmount,
      @NonNull TextView txtBusinessMsg, @NonNull TextView txtBusinessState,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBusinessState = imgBusinessState;
    this.linStateView = linStateView;
    this.mToolbar = mToolbar;
    this.txtBusinessAmount = txtBusinessAmount;
    this.txtBusinessMsg = txtBusinessMsg;
    this.txtBusinessState = txtBusinessState;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // done separately. When attachToParent is true the parent must be non-null, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.activity_pay_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out with id still holding that view's id, so the throw below is
    // reached only on failure. Lookups run in field order, so if both img_business_state and
    // txt_title are missing, the message names img_business_state.
    missingId: {
      id = R.id.img_business_state;
      ImageView imgBusinessState = ViewBindings.findChildViewById(rootView, id);
      if (imgBusinessState == null) {
        break missingId;
      }

      id = R.id.lin_stateView;
      LinearLayout linStateView = ViewBindings.findChildViewById(rootView, id);
      if (linStateView == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.txt_business_amount;
      TextView txtBusinessAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtBusinessAmount == null) {
        break missingId;
      }

      id = R.id.txt_business_msg;
      TextView txtBusinessMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtBusinessMsg == null) {
        break missingId;
      }

      id = R.id.txt_business_state;
      TextView txtBusinessState = ViewBindings.findChildViewById(rootView, id);
      if (txtBusinessState == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, and only after all
      // seven lookups have succeeded.
      return new ActivityPayStateBinding((LinearLayout) rootView, imgBusinessState, linStateView,
          mToolbar, txtBusinessAmount, txtBusinessMsg, txtBusinessState, txtTitle);
    }
    // Turns the numeric id into its full resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
