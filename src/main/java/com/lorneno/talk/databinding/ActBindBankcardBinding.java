/*
 * Binds the act_bind_bankcard layout to five typed children: an app bar, the cet_bank
 * BankEditText, a MyToolbar and two text views, with a LinearLayout root. Unlike
 * ActAddBankcardBinding, the BankEditText here is found under cet_bank, and no tv_name view is
 * required. Inflating goes through bind, which checks each id in order, throws a
 * NullPointerException naming the first missing one, and otherwise builds an instance whose fields
 * are all non-null.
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
import com.lorneno.talk.widget.BankEditText;
import com.lorneno.talk.widget.MyToolbar;

public final class ActBindBankcardBinding implements ViewBinding {
  /**
   * The root exactly as passed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BankEditText cetBank;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtSeeBanks;

  private ActBindBankcardBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BankEditText cetBank,
      @NonNull MyToolbar myToolbar, @NonNull TextView title, @NonNull TextView txtSeeBanks) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cetBank = cetBank;
    this.myToolbar = myToolbar;
    this.title = title;
    this.txtSeeBanks = txtSeeBanks;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBindBankcardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBindBankcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself, which bind needs. Attaching to a
    // parent is a separate step, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_bind_bankcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBindBankcardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup exits with id naming that view. For example, if app_bar_layout and cet_bank
    // are found but myToolbar is not, the error names myToolbar.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cet_bank;
      BankEditText cetBank = ViewBindings.findChildViewById(rootView, id);
      if (cetBank == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_see_banks;
      TextView txtSeeBanks = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeBanks == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException here.
      return new ActBindBankcardBinding((LinearLayout) rootView, appBarLayout, cetBank, myToolbar,
          title, txtSeeBanks);
    }
    // Converts the failing id into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
