/*
 * Binds the activity_cancel_account_authen layout to twelve typed view references: app bar, next
 * button, a horizontal scroll area, toolbar, two PasswordInputView fields, a title and five
 * TextViews. inflate builds the root and hands it to bind. bind resolves every ID under that root
 * in a fixed sequence, then passes the views positionally to the private constructor. A missing ID
 * stops the sequence and is reported by resource name. Callers read the public final fields and
 * getRoot; nothing is mutable after construction.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.PasswordInputView;

public final class ActivityCancelAccountAuthenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final HorizontalScrollView contactSelectArea;

  @NonNull
  public final MyToolbar myToolbar;

  /**
   * pwvIdCardNum and pwvName share a type, as do the five TextView fields. The constructor cannot
   * tell them apart, so argument order is the only thing keeping each field on its own view.
   */
  @NonNull
  public final PasswordInputView pwvIdCardNum;

  @NonNull
  public final PasswordInputView pwvName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvIdCheckError;

  @NonNull
  public final TextView tvNameCheckError;

  @NonNull
  public final TextView tvSurName;

  /**
   * Parameter order must match the call at the end of bind exactly. Swapping two TextView or two
   * PasswordInputView arguments still compiles but binds the wrong views.
   */
  private ActivityCancelAccountAuthenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnNext,
      @NonNull HorizontalScrollView contactSelectArea, @NonNull MyToolbar myToolbar,
      @NonNull PasswordInputView pwvIdCardNum, @NonNull PasswordInputView pwvName,
      @NonNull TextView title, @NonNull TextView tvFullName, @NonNull TextView tvIdCard,
      @NonNull TextView tvIdCheckError, @NonNull TextView tvNameCheckError,
      @NonNull TextView tvSurName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnNext = btnNext;
    this.contactSelectArea = contactSelectArea;
    this.myToolbar = myToolbar;
    this.pwvIdCardNum = pwvIdCardNum;
    this.pwvName = pwvName;
    this.title = title;
    this.tvFullName = tvFullName;
    this.tvIdCard = tvIdCard;
    this.tvIdCheckError = tvIdCheckError;
    this.tvNameCheckError = tvNameCheckError;
    this.tvSurName = tvSurName;
  }

  /**
   * Returns the root cast to RelativeLayout in bind, the same instance stored at construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountAuthenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountAuthenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout's own root rather
    // than parent. That keeps bind working on the right view whether or not it is attached below.
    View root = inflater.inflate(R.layout.activity_cancel_account_authen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountAuthenBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in declaration order. The first null breaks out with id set to that
    // view's ID, and the remaining lookups are skipped.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contact_select_area;
      HorizontalScrollView contactSelectArea = ViewBindings.findChildViewById(rootView, id);
      if (contactSelectArea == null) {
        break missingId;
      }

      // Looked up as myToolbar here, unlike the mToolbar ID used in the other bindings, so the
      // layout must use this exact ID.
      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.pwv_id_card_num;
      PasswordInputView pwvIdCardNum = ViewBindings.findChildViewById(rootView, id);
      if (pwvIdCardNum == null) {
        break missingId;
      }

      id = R.id.pwv_name;
      PasswordInputView pwvName = ViewBindings.findChildViewById(rootView, id);
      if (pwvName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      // Example: if the first eight views are found and tv_id_card is absent, the three later
      // lookups never run and the exception names tv_id_card.
      id = R.id.tv_id_card;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_id_check_error;
      TextView tvIdCheckError = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCheckError == null) {
        break missingId;
      }

      id = R.id.tv_name_check_error;
      TextView tvNameCheckError = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCheckError == null) {
        break missingId;
      }

      id = R.id.tv_sur_name;
      TextView tvSurName = ViewBindings.findChildViewById(rootView, id);
      if (tvSurName == null) {
        break missingId;
      }

      // Reached only when all twelve references are non-null. The cast also requires the layout's
      // root to be a RelativeLayout.
      return new ActivityCancelAccountAuthenBinding((RelativeLayout) rootView, appBarLayout,
          btnNext, contactSelectArea, myToolbar, pwvIdCardNum, pwvName, title, tvFullName, tvIdCard,
          tvIdCheckError, tvNameCheckError, tvSurName);
    }
    // getResourceName turns the integer ID into package:id/name form, which makes the thrown
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
