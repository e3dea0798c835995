/*
 * Gives typed access to the views of activity_verify_payment_password, including the
 * PayPsdInputView, the app bar, the toolbar and three text views. inflate builds the tree and
 * passes its root to bind, which looks up each child by id in a fixed order. bind either returns a
 * holder with every field non-null or throws a NullPointerException naming the first id not found.
 * The root LinearLayout has no field of its own and is reachable only through getRoot.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.PayPsdInputView;

public final class ActivityVerifyPaymentPasswordBinding implements ViewBinding {
  /**
   * Only set from the bound root in bind; the cast to LinearLayout happens at construction, after
   * all the children were found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final PayPsdInputView edPpiv;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCue;

  @NonNull
  public final TextView txtVerifyAction;

  @NonNull
  public final TextView txtVerifyActionHint;

  /**
   * Private: bind is the only path that creates instances, and it calls this only once all seven
   * views are non-null.
   */
  private ActivityVerifyPaymentPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull PayPsdInputView edPpiv,
      @NonNull MyToolbar myToolbar, @NonNull TextView title, @NonNull TextView tvCue,
      @NonNull TextView txtVerifyAction, @NonNull TextView txtVerifyActionHint) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.edPpiv = edPpiv;
    this.myToolbar = myToolbar;
    this.title = title;
    this.tvCue = tvCue;
    this.txtVerifyAction = txtVerifyAction;
    this.txtVerifyActionHint = txtVerifyActionHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPaymentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPaymentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent's layout params apply while keeping the
    // inflated root as the returned view; the explicit addView then attaches it only on request.
    View root = inflater.inflate(R.layout.activity_verify_payment_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPaymentPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed check breaks out of this block with id still set to the id just searched. For
    // example, if ed_ppiv is absent, id equals R.id.ed_ppiv when the exception is built below.
    missingId: {
      id = com.lorneno.talk.R.id.app_bar_layout;
      // Searches only the descendants of rootView, so a root that itself carries app_bar_layout
      // would not match.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.ed_ppiv;
      PayPsdInputView edPpiv = ViewBindings.findChildViewById(rootView, id);
      if (edPpiv == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.tv_cue;
      TextView tvCue = ViewBindings.findChildViewById(rootView, id);
      if (tvCue == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.txt_verify_action;
      TextView txtVerifyAction = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyAction == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.txt_verify_action_hint;
      TextView txtVerifyActionHint = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyActionHint == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout raises ClassCastException
      // only after all seven lookups have succeeded.
      return new ActivityVerifyPaymentPasswordBinding((LinearLayout) rootView, appBarLayout,
          edPpiv, myToolbar, title, tvCue, txtVerifyAction, txtVerifyActionHint);
    }
    // Reached only by a break; converts the remembered id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
