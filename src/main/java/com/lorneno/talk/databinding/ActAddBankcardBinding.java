/*
 * Binds the act_add_bankcard layout, whose root must be a LinearLayout, to typed fields: an app
 * bar, a BankEditText, a MyToolbar and three text views. The inflate overloads inflate the layout
 * and hand the root to bind, which can also wrap a root inflated elsewhere. bind checks the six
 * required ids in declaration order and throws a NullPointerException naming the first one it
 * cannot find. As a result, a built instance never holds a null field.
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

public final class ActAddBankcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BankEditText betBank;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView txtSeeBanks;

  /**
   * Reachable only from bind, after every view has been found.
   */
  private ActAddBankcardBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull BankEditText betBank, @NonNull MyToolbar myToolbar, @NonNull TextView title,
      @NonNull TextView tvName, @NonNull TextView txtSeeBanks) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.betBank = betBank;
    this.myToolbar = myToolbar;
    this.title = title;
    this.tvName = tvName;
    this.txtSeeBanks = txtSeeBanks;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddBankcardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddBankcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which is what bind expects.
    // If attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.act_add_bankcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddBankcardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so after a break it names the missing view. For
    // example, a layout without bet_bank breaks with id = R.id.bet_bank, right after
    // app_bar_layout was found.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bet_bank;
      BankEditText betBank = ViewBindings.findChildViewById(rootView, id);
      if (betBank == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.txt_see_banks;
      TextView txtSeeBanks = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeBanks == null) {
        break missingId;
      }

      // The cast assumes the top element is a LinearLayout; any other type fails here with
      // ClassCastException, even after all children were found.
      return new ActAddBankcardBinding((LinearLayout) rootView, appBarLayout, betBank, myToolbar,
          title, tvName, txtSeeBanks);
    }
    // Turns the numeric id into its resource name, so the message ends in :id/ followed by the
    // missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
