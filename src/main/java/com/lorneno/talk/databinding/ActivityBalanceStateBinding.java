/*
 * Holds typed references to the root LinearLayout and twelve child views of the
 * activity_balance_state layout, so callers read fields instead of searching the view tree. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout and passes
 * the resulting tree to bind. Bind can also be called on a tree that is already inflated. It
 * resolves every child before calling the private constructor, so an instance exists only when all
 * twelve views were found; otherwise it throws NullPointerException.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityBalanceStateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView imgAdvertisement;

  @NonNull
  public final ImageView imgBusinessState;

  @NonNull
  public final LinearLayout linStateView;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relPrbView;

  @NonNull
  public final TextView txtBusinessAmount;

  @NonNull
  public final TextView txtBusinessMsg;

  @NonNull
  public final TextView txtBusinessState;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field of a constructed
   * binding is null.
   */
  private ActivityBalanceStateBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull ImageView imgAdvertisement, @NonNull ImageView imgBusinessState,
      @NonNull LinearLayout linStateView, @NonNull MyToolbar mToolbar,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relPrbView,
      @NonNull TextView txtBusinessAmount, @NonNull TextView txtBusinessMsg,
      @NonNull TextView txtBusinessState, @NonNull TextView txtMessage,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.imgAdvertisement = imgAdvertisement;
    this.imgBusinessState = imgBusinessState;
    this.linStateView = linStateView;
    this.mToolbar = mToolbar;
    this.progressBar = progressBar;
    this.relPrbView = relPrbView;
    this.txtBusinessAmount = txtBusinessAmount;
    this.txtBusinessMsg = txtBusinessMsg;
    this.txtBusinessState = txtBusinessState;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a parent and is left detached
    // for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build layout params for it, but attachToRoot is false
    // so the call returns the layout's own root rather than the parent; bind needs that root.
    View root = inflater.inflate(R.layout.activity_balance_state, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if the layout lacks a required view the root is
      // already inside parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceStateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A successful pass returns from inside this block, so the throw after it is reached only
    // through a break, with id still holding the ID that failed.
    missingId: {
      id = R.id.btn_done;
      // A view found under this ID but of another type fails the assignment with
      // ClassCastException rather than taking the missing-view path.
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.img_advertisement;
      ImageView imgAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (imgAdvertisement == null) {
        break missingId;
      }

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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rel_prbView;
      RelativeLayout relPrbView = ViewBindings.findChildViewById(rootView, id);
      if (relPrbView == null) {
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

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups pass; a root that is not a LinearLayout
      // then fails with ClassCastException.
      return new ActivityBalanceStateBinding((LinearLayout) rootView, btnDone,
          imgAdvertisement, imgBusinessState, linStateView, mToolbar, progressBar, relPrbView,
          txtBusinessAmount, txtBusinessMsg, txtBusinessState, txtMessage, txtTitle);
    }
    // Example: if progress_bar is absent, the first five lookups succeed, the sixth breaks with id
    // = R.id.progress_bar, and the message ends with a name of the form package:id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
