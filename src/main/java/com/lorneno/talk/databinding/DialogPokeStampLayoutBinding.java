/*
 * Holds references to the views of the dialog_poke_stamp_layout layout, whose root is a
 * LinearLayout rather than the RelativeLayout used by the other bindings here. The root field,
 * getRoot and the cast in bind all use LinearLayout, so if the layout's root changes type, this
 * class must change to match. inflate creates the tree and calls bind, which looks up one
 * EditText, one RelativeLayout and six TextViews in order and throws on the first id it cannot
 * find.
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

public final class DialogPokeStampLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Ids such as edt_pke_remark and text_poke_send_signle must match the layout's ids exactly as
   * spelled, since bind looks each one up through its generated R.id constant.
   */
  @NonNull
  public final EditText edtPkeRemark;

  @NonNull
  public final RelativeLayout rltSendPokeMult;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textConfirm;

  @NonNull
  public final TextView textPokeSendSignle;

  @NonNull
  public final TextView txtPokeCount;

  @NonNull
  public final TextView txtPokeName;

  @NonNull
  public final TextView txtSend;

  /**
   * Argument order follows the lookup order in bind. Six of the eight parameters are TextViews, so
   * swapping two of them would still compile but would bind the wrong view to a field.
   */
  private DialogPokeStampLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtPkeRemark, @NonNull RelativeLayout rltSendPokeMult,
      @NonNull TextView textCancel, @NonNull TextView textConfirm,
      @NonNull TextView textPokeSendSignle, @NonNull TextView txtPokeCount,
      @NonNull TextView txtPokeName, @NonNull TextView txtSend) {
    this.rootView = rootView;
    this.edtPkeRemark = edtPkeRemark;
    this.rltSendPokeMult = rltSendPokeMult;
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
    this.textPokeSendSignle = textPokeSendSignle;
    this.txtPokeCount = txtPokeCount;
    this.txtPokeName = txtPokeName;
    this.txtSend = txtSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPokeStampLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPokeStampLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params at inflation. Attachment is done
    // separately below, so the method still returns the inflated root.
    View root = inflater.inflate(R.layout.dialog_poke_stamp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPokeStampLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.edt_pke_remark;
      EditText edtPkeRemark = ViewBindings.findChildViewById(rootView, id);
      if (edtPkeRemark == null) {
        break missingId;
      }

      id = R.id.rlt_send_poke_mult;
      RelativeLayout rltSendPokeMult = ViewBindings.findChildViewById(rootView, id);
      if (rltSendPokeMult == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      TextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      id = R.id.text_poke_send_signle;
      TextView textPokeSendSignle = ViewBindings.findChildViewById(rootView, id);
      if (textPokeSendSignle == null) {
        break missingId;
      }

      id = R.id.txt_poke_count;
      TextView txtPokeCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPokeCount == null) {
        break missingId;
      }

      id = R.id.txt_poke_name;
      TextView txtPokeName = ViewBindings.findChildViewById(rootView, id);
      if (txtPokeName == null) {
        break missingId;
      }

      id = R.id.txt_send;
      TextView txtSend = ViewBindings.findChildViewById(rootView, id);
      if (txtSend == null) {
        break missingId;
      }

      // All eight ids have been found by this point; a missing one would have jumped past this
      // return to the exception.
      return new DialogPokeStampLayoutBinding((LinearLayout) rootView, edtPkeRemark, rltSendPokeMult,
          textCancel, textConfirm, textPokeSendSignle, txtPokeCount, txtPokeName, txtSend);
    }
    // Converts the numeric id into its full resource name for the message. For example, if
    // txt_send was the lookup that failed, R.id.txt_send is the value converted here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
