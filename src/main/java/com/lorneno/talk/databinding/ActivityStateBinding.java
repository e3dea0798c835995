/*
 * Gives typed, final references to the views of the activity_state layout, whose root is a
 * LinearLayout. Inflation through either inflate overload ends in bind, which can also wrap a view
 * inflated elsewhere. bind checks twelve required children one by one in a fixed order and
 * constructs the object only after all are found. The first absent id stops the search and is
 * reported in the exception. After construction none of the fields can change.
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

public final class ActivityStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView imgAdvertisement;

  @NonNull
  public final ImageView imgBusinessState;

  /**
   * Found by id among the root's children, so it is a separate view from the LinearLayout that
   * getRoot returns.
   */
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
   * Private; bind is the only caller and supplies every view only after its null check.
   */
  private ActivityStateBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull ImageView imgAdvertisement, @NonNull ImageView imgBusinessState,
      @NonNull LinearLayout linStateView, @NonNull MyToolbar mToolbar,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relPrbView,
      @NonNull TextView txtBusinessAmount, @NonNull TextView txtBusinessMsg,
      @NonNull TextView txtBusinessState, @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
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
  public static ActivityStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller must attach the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns the layout root rather than the parent, which
    // bind needs; attaching afterwards by hand gives the same hierarchy. attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStateBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block and updated before each lookup, so on a break it names the
    // view that was not found.
    int id;
    // Every path inside the block either breaks or returns, so the code after it only runs for a
    // missing view.
    missingId: {
      id = R.id.btn_done;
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

      // All twelve views are non-null here. The cast throws ClassCastException if the inflated
      // layout's root is not a LinearLayout.
      return new ActivityStateBinding((LinearLayout) rootView, btnDone, imgAdvertisement,
          imgBusinessState, linStateView, mToolbar, progressBar, relPrbView, txtBusinessAmount,
          txtBusinessMsg, txtBusinessState, txtMessage, txtTitle);
    }
    // Example: if only txt_title is missing, eleven lookups pass and id stays R.id.txt_title. The
    // message then ends with com.lorneno.talk:id/txt_title, the package:type/entry form
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
