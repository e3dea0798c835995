/*
 * Gives typed access to the views of the activity_global layout: an exit button, an arrow icon, a
 * toolbar, five RelativeLayout rows and two text views. Either inflate method creates the layout
 * and passes its root to bind, which also accepts a root inflated elsewhere. bind looks up ten ids
 * in a fixed order and throws, naming the first id not found. Only when all ten views are present
 * does it build the binding around a LinearLayout root.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityGlobalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final ImageView iconLanguageArrow;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RelativeLayout relClearAllSession;

  @NonNull
  public final RelativeLayout relFontSize;

  @NonNull
  public final RelativeLayout relLanguage;

  @NonNull
  public final RelativeLayout relPrivacyPolicy;

  @NonNull
  public final RelativeLayout relUserAgreement;

  @NonNull
  public final TextView textLanguage;

  @NonNull
  public final TextView title;

  private ActivityGlobalBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
      @NonNull ImageView iconLanguageArrow, @NonNull MyToolbar mToolbar,
      @NonNull RelativeLayout relClearAllSession, @NonNull RelativeLayout relFontSize,
      @NonNull RelativeLayout relLanguage, @NonNull RelativeLayout relPrivacyPolicy,
      @NonNull RelativeLayout relUserAgreement, @NonNull TextView textLanguage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.iconLanguageArrow = iconLanguageArrow;
    this.mToolbar = mToolbar;
    this.relClearAllSession = relClearAllSession;
    this.relFontSize = relFontSize;
    this.relLanguage = relLanguage;
    this.relPrivacyPolicy = relPrivacyPolicy;
    this.relUserAgreement = relUserAgreement;
    this.textLanguage = textLanguage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root that bind needs instead of parent. parent, if
    // any, only provides layout params.
    View root = inflater.inflate(R.layout.activity_global, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlobalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup below exits the labeled block on null, so later ids are not searched once one
      // is missing.
      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.iconLanguageArrow;
      ImageView iconLanguageArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconLanguageArrow == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rel_clear_all_session;
      RelativeLayout relClearAllSession = ViewBindings.findChildViewById(rootView, id);
      if (relClearAllSession == null) {
        break missingId;
      }

      id = R.id.rel_font_size;
      RelativeLayout relFontSize = ViewBindings.findChildViewById(rootView, id);
      if (relFontSize == null) {
        break missingId;
      }

      id = R.id.rel_language;
      RelativeLayout relLanguage = ViewBindings.findChildViewById(rootView, id);
      if (relLanguage == null) {
        break missingId;
      }

      id = R.id.rel_privacy_policy;
      RelativeLayout relPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (relPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rel_user_agreement;
      RelativeLayout relUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (relUserAgreement == null) {
        break missingId;
      }

      id = R.id.textLanguage;
      TextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views.
      return new ActivityGlobalBinding((LinearLayout) rootView, btnExit, iconLanguageArrow, mToolbar,
          relClearAllSession, relFontSize, relLanguage, relPrivacyPolicy, relUserAgreement,
          textLanguage, title);
    }
    // id holds the failed lookup's value. For example, if rel_language is missing, the five
    // lookups from btn_exit through rel_font_size succeeded, and rel_language's resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
