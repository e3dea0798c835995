/*
 * Wraps the views of the act_bind_crypto_account layout in one object, so callers reach each child
 * through a typed final field instead of repeated lookups. An instance comes either from inflate,
 * which builds the view tree, or from bind, which takes a tree that is already inflated; inflate
 * always ends in bind. bind resolves all eight children before the constructor runs, so a finished
 * binding never holds a null field, and a missing view fails at creation rather than at first use.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActBindCryptoAccountBinding implements ViewBinding {
  /**
   * Top view of the layout, the same object passed to bind and cast to LinearLayout; getRoot hands
   * it back for use as a content view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAddressAlias;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvChainType;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView txtCryptoTips;

  private ActBindCryptoAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText etAddress,
      @NonNull EditText etAddressAlias, @NonNull MyToolbar myToolbar, @NonNull TextView title,
      @NonNull TextView tvChainType, @NonNull TextView tvCurrency,
      @NonNull TextView txtCryptoTips) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etAddress = etAddress;
    this.etAddressAlias = etAddressAlias;
    this.myToolbar = myToolbar;
    this.title = title;
    this.tvChainType = tvChainType;
    this.tvCurrency = tvCurrency;
    this.txtCryptoTips = txtCryptoTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching, so the view gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActBindCryptoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added by hand afterwards, so bind
   * always receives the layout's own root and not the parent. If attachToParent is true, parent
   * must not be null, or addView throws.
   */
  @NonNull
  public static ActBindCryptoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_bind_crypto_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one that is absent, so the
   * exception names only that id even when several are missing. A root that is not a LinearLayout
   * fails with ClassCastException only after every lookup has succeeded.
   */
  @NonNull
  public static ActBindCryptoAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_address_alias;
      EditText etAddressAlias = ViewBindings.findChildViewById(rootView, id);
      if (etAddressAlias == null) {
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

      id = R.id.tv_chain_type;
      TextView tvChainType = ViewBindings.findChildViewById(rootView, id);
      if (tvChainType == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.txt_crypto_tips;
      TextView txtCryptoTips = ViewBindings.findChildViewById(rootView, id);
      if (txtCryptoTips == null) {
        break missingId;
      }

      return new ActBindCryptoAccountBinding((LinearLayout) rootView, appBarLayout, etAddress,
          etAddressAlias, myToolbar, title, tvChainType, tvCurrency, txtCryptoTips);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
