/*
 * Holds typed references to the children of the act_my_bankcard layout, whose root is a
 * LinearLayout. Both inflate overloads build that tree and pass it to bind. bind looks up six
 * required descendants in a fixed order and throws a NullPointerException naming the first one not
 * found. Otherwise it returns a binding whose final fields are never reassigned.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActMyBankcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RelativeLayout relAddBankcard;

  @NonNull
  public final RecyclerView rvBankCard;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAddBank;

  private ActMyBankcardBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull MyToolbar myToolbar, @NonNull RelativeLayout relAddBankcard,
      @NonNull RecyclerView rvBankCard, @NonNull TextView title, @NonNull TextView tvAddBank) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.myToolbar = myToolbar;
    this.relAddBankcard = relAddBankcard;
    this.rvBankCard = rvBankCard;
    this.title = title;
    this.tvAddBank = tvAddBank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMyBankcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyBankcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so root stays the inflated layout; a non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.act_my_bankcard, parent, false);
    // Passing true with a null parent fails at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyBankcardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This screen looks up app_bar_layout, a different id from the appBarLayout id that act_main
      // uses, even though both fields share one name.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.rel_add_bankcard;
      RelativeLayout relAddBankcard = ViewBindings.findChildViewById(rootView, id);
      if (relAddBankcard == null) {
        break missingId;
      }

      id = R.id.rv_bankCard;
      RecyclerView rvBankCard = ViewBindings.findChildViewById(rootView, id);
      if (rvBankCard == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_add_bank;
      TextView tvAddBank = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBank == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a missing child is reported before
      // any mismatch in the root's type.
      return new ActMyBankcardBinding((LinearLayout) rootView, appBarLayout, myToolbar,
          relAddBankcard, rvBankCard, title, tvAddBank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
