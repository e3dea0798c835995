/*
 * Binds the aa_item layout: it inflates the layout, finds nine child views by ID and holds them in
 * final fields beside the LinearLayout root. Both inflate overloads lead into bind. bind either
 * returns a fully populated binding or throws with the first ID it could not find, so every public
 * field is non-null once an instance exists.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class AaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cardChange;

  @NonNull
  public final RelativeLayout cardLay;

  @NonNull
  public final HeadImageView imageViewHeader;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView payType;

  @NonNull
  public final TextView payin;

  @NonNull
  public final TextView payout;

  @NonNull
  public final EditText price;

  @NonNull
  public final TextView yuan;

  private AaItemBinding(@NonNull LinearLayout rootView, @NonNull View cardChange,
      @NonNull RelativeLayout cardLay, @NonNull HeadImageView imageViewHeader,
      @NonNull TextView name, @NonNull TextView payType, @NonNull TextView payin,
      @NonNull TextView payout, @NonNull EditText price, @NonNull TextView yuan) {
    this.rootView = rootView;
    this.cardChange = cardChange;
    this.cardLay = cardLay;
    this.imageViewHeader = imageViewHeader;
    this.name = name;
    this.payType = payType;
    this.payin = payin;
    this.payout = payout;
    this.price = price;
    this.yuan = yuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes the parent only so the inflater can build matching layout parameters; attaching is
    // left to the step below.
    View root = inflater.inflate(R.layout.aa_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it; the root is
    // added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id on the
    // first absent view; for example, if card_change is found but card_lay is absent, id equals
    // R.id.card_lay.
    missingId: {
      id = R.id.card_change;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches.
      View cardChange = ViewBindings.findChildViewById(rootView, id);
      if (cardChange == null) {
        break missingId;
      }

      id = R.id.card_lay;
      RelativeLayout cardLay = ViewBindings.findChildViewById(rootView, id);
      if (cardLay == null) {
        break missingId;
      }

      id = R.id.imageViewHeader;
      HeadImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pay_type;
      TextView payType = ViewBindings.findChildViewById(rootView, id);
      if (payType == null) {
        break missingId;
      }

      id = R.id.payin;
      TextView payin = ViewBindings.findChildViewById(rootView, id);
      if (payin == null) {
        break missingId;
      }

      id = R.id.payout;
      TextView payout = ViewBindings.findChildViewById(rootView, id);
      if (payout == null) {
        break missingId;
      }

      id = R.id.price;
      EditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.yuan;
      TextView yuan = ViewBindings.findChildViewById(rootView, id);
      if (yuan == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new AaItemBinding((LinearLayout) rootView, cardChange, cardLay, imageViewHeader, name,
          payType, payin, payout, price, yuan);
    }
    // Turns the id left by the failed step into its resource name for the exception text; the
    // local variable shares the label's name, which Java allows because labels have their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
