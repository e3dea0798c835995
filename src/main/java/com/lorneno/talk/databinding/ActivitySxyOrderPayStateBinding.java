/*
 * Gives typed, final references to the views of the activity_sxy_order_pay_state layout. Either
 * inflate overload creates the layout and passes its root to bind, and bind may also be given a
 * view inflated elsewhere. bind needs seven children, each found by id in a fixed order, and
 * throws on the first one absent. All seven ids are among those ActivityStateBinding also
 * requires, under the same field names.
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

public final class ActivitySxyOrderPayStateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as LinearLayout.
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

  /**
   * Private; only bind constructs instances, after null-checking each view.
   */
  private ActivitySxyOrderPayStateBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySxyOrderPayStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySxyOrderPayStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root itself comes back, then adds it only if asked; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_sxy_order_pay_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySxyOrderPayStateBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the failing id survives the break out of the block below.
    int id;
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

      // Only reached when all seven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException on this cast.
      return new ActivitySxyOrderPayStateBinding((LinearLayout) rootView, imgBusinessState,
          linStateView, mToolbar, txtBusinessAmount, txtBusinessMsg, txtBusinessState, txtTitle);
    }
    // Example: a layout without lin_stateView passes the first lookup, breaks at the second, and
    // reports com.lorneno.talk:id/lin_stateView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
