/*
 * Gives typed access to the conversation_poke_stamp_send layout, whose root is itself the only
 * bound view, a TextView. No child lookup takes place: bind checks for null, casts the root and
 * stores it under both the root and the content name.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;

public final class ConversationPokeStampSendBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtPokeStampContent;

  private ConversationPokeStampSendBinding(@NonNull TextView rootView,
      @NonNull TextView txtPokeStampContent) {
    this.rootView = rootView;
    this.txtPokeStampContent = txtPokeStampContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationPokeStampSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationPokeStampSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_poke_stamp_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationPokeStampSendBinding bind(@NonNull View rootView) {
    // Explicit guard despite the annotation: a null root throws NullPointerException with the
    // message "rootView" rather than failing later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here. Both fields end up holding the
    // same object.
    TextView txtPokeStampContent = (TextView) rootView;

    return new ConversationPokeStampSendBinding((TextView) rootView, txtPokeStampContent);
  }
}
