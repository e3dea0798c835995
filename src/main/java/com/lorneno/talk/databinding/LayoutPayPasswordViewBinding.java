/*
 * Gives typed, non-null access to the views of R.layout.layout_pay_password_view. The layout is a
 * RelativeLayout root holding a PayPsdInputView, a FrameLayout, a LinearLayout, eleven payKeyboard
 * TextViews, the payKeyboardDel ImageView and txtForgetPassword. Both inflate overloads turn the
 * layout resource into a view tree and hand it to bind. bind finds each required child by id and
 * only then calls the private constructor. Callers read the public final fields and getRoot(), and
 * those references stay fixed for the life of the object.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.PayPsdInputView;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root view
 * through getRoot().
 */
public final class LayoutPayPasswordViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to RelativeLayout, and outside code reaches it only
   * through getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as PayPsdInputView, so if the view at R.id.edt_password is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PayPsdInputView edtPassword;

  @NonNull
  public final FrameLayout frlKeyboard;

  @NonNull
  public final LinearLayout keyboard;

  @NonNull
  public final ImageView payKeyboardDel;

  @NonNull
  public final TextView payKeyboardEight;

  @NonNull
  public final TextView payKeyboardFive;

  @NonNull
  public final TextView payKeyboardFour;

  @NonNull
  public final TextView payKeyboardNine;

  @NonNull
  public final TextView payKeyboardOne;

  @NonNull
  public final TextView payKeyboardSeven;

  @NonNull
  public final TextView payKeyboardSex;

  @NonNull
  public final TextView payKeyboardSpace;

  @NonNull
  public final TextView payKeyboardThree;

  @NonNull
  public final TextView payKeyboardTwo;

  @NonNull
  public final TextView payKeyboardZero;

  @NonNull
  public final TextView txtForgetPassword;

  /**
   * Private, so instances only come from bind, which calls this only after every lookup has
   * returned a non-null view.
   */
  private LayoutPayPasswordViewBinding(@NonNull RelativeLayout rootView,
      @NonNull PayPsdInputView edtPassword, @NonNull FrameLayout frlKeyboard,
      @NonNull LinearLayout keyboard, @NonNull ImageView payKeyboardDel,
      @NonNull TextView payKeyboardEight, @NonNull TextView payKeyboardFive,
      @NonNull TextView payKeyboardFour, @NonNull TextView payKeyboardNine,
      @NonNull TextView payKeyboardOne, @NonNull TextView payKeyboardSeven,
      @NonNull TextView payKeyboardSex, @NonNull TextView payKeyboardSpace,
      @NonNull TextView payKeyboardThree, @NonNull TextView payKeyboardTwo,
      @NonNull TextView payKeyboardZero, @NonNull TextView txtForgetPassword) {
    this.rootView = rootView;
    this.edtPassword = edtPassword;
    this.frlKeyboard = frlKeyboard;
    this.keyboard = keyboard;
    this.payKeyboardDel = payKeyboardDel;
    this.payKeyboardEight = payKeyboardEight;
    this.payKeyboardFive = payKeyboardFive;
    this.payKeyboardFour = payKeyboardFour;
    this.payKeyboardNine = payKeyboardNine;
    this.payKeyboardOne = payKeyboardOne;
    this.payKeyboardSeven = payKeyboardSeven;
    this.payKeyboardSex = payKeyboardSex;
    this.payKeyboardSpace = payKeyboardSpace;
    this.payKeyboardThree = payKeyboardThree;
    this.payKeyboardTwo = payKeyboardTwo;
    this.payKeyboardZero = payKeyboardZero;
    this.txtForgetPassword = txtForgetPassword;
  }

  /**
   * Returns the RelativeLayout type instead of View, so callers need no cast for
   * RelativeLayout-specific calls.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayPasswordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayPasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the new root rather than parent; parent,
    // when given, still supplies layout params for it.
    View root = inflater.inflate(R.layout.layout_pay_password_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayPasswordViewBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: any null lookup breaks out to the throw below, and reaching the return means
    // all 16 lookups succeeded. Lookups run in field order, so if both edt_password and
    // frl_keyboard are absent, only edt_password is reported.
    missingId: {
      id = R.id.edt_password;
      PayPsdInputView edtPassword = ViewBindings.findChildViewById(rootView, R.id.edt_password);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.frl_keyboard;
      FrameLayout frlKeyboard = ViewBindings.findChildViewById(rootView, R.id.frl_keyboard);
      if (frlKeyboard == null) {
        break missingId;
      }

      id = R.id.keyboard;
      LinearLayout keyboard = ViewBindings.findChildViewById(rootView, R.id.keyboard);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_del;
      ImageView payKeyboardDel = ViewBindings.findChildViewById(rootView, R.id.pay_keyboard_del);
      if (payKeyboardDel == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_eight;
      TextView payKeyboardEight = ViewBindings.findChildViewById(rootView, R.id.pay_keyboard_eight);
      if (payKeyboardEight == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_five;
      TextView payKeyboardFive = ViewBindings.findChildViewById(rootView, R.id.pay_keyboard_five);
      if (payKeyboardFive == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_four;
      TextView payKeyboardFour = ViewBindings.findChildViewById(rootView, R.id.pay_keyboard_four);
      if (payKeyboardFour == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_nine;
      TextView payKeyboardNine = ViewBindings.findChildViewById(rootView, R.id.pay_keyboard_nine);
      if (payKeyboardNine == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_one;
      TextView payKeyboardOne = ViewBindings.findChildViewById(rootView, R.id.pay_keyboard_one);
      if (payKeyboardOne == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_seven;
      TextView payKeyboardSeven = ViewBindings.findChildViewById(rootView, R.id.pay_keyboard_seven);
      if (payKeyboardSeven == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_sex;
      TextView payKeyboardSex = ViewBindings.findChildViewById(rootView, R.id.pay_keyboard_sex);
      if (payKeyboardSex == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_space;
      TextView payKeyboardSpace = ViewBindings.findChildViewById(rootView, R.id.pay_keyboard_space);
      if (payKeyboardSpace == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_three;
      TextView payKeyboardThree = ViewBindings.findChildViewById(rootView, R.id.pay_keyboard_three);
      if (payKeyboardThree == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_two;
      TextView payKeyboardTwo = ViewBindings.findChildViewById(rootView, R.id.pay_keyboard_two);
      if (payKeyboardTwo == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_zero;
      TextView payKeyboardZero = ViewBindings.findChildViewById(rootView, R.id.pay_keyboard_zero);
      if (payKeyboardZero == null) {
        break missingId;
      }

      id = R.id.txt_forget_password;
      TextView txtForgetPassword = ViewBindings.findChildViewById(rootView, R.id.txt_forget_password);
      if (txtForgetPassword == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout; the views go to the
      // constructor in its parameter order.
      return new LayoutPayPasswordViewBinding((RelativeLayout) rootView, edtPassword, frlKeyboard,
          keyboard, payKeyboardDel, payKeyboardEight, payKeyboardFive, payKeyboardFour,
          payKeyboardNine, payKeyboardOne, payKeyboardSeven, payKeyboardSex, payKeyboardSpace,
          payKeyboardThree, payKeyboardTwo, payKeyboardZero, txtForgetPassword);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a name
    // ending in id/frl_keyboard rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a caller of inflate or bind gets either a binding with
    // every view or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
