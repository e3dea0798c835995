/*
 * Binds the conversation_item_unknown_send layout, which consists of one TextView. bind rejects
 * null and casts the view, using it as both root and contentTextView. inflate builds the view,
 * optionally adds it to a parent, and then calls bind.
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

public final class ConversationItemUnknownSendBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same TextView instance as rootView; there is no child to look up.
   */
  @NonNull
  public final TextView contentTextView;

  private ConversationItemUnknownSendBinding(@NonNull TextView rootView,
      @NonNull TextView contentTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemUnknownSendBinding bind(@NonNull View rootView) {
    // A null root is rejected with NullPointerException naming the parameter, because no child
    // lookup would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the inflated view is not a TextView.
    TextView contentTextView = (TextView) rootView;

    return new ConversationItemUnknownSendBinding((TextView) rootView, contentTextView);
  }

  @NonNull
  public static ConversationItemUnknownSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemUnknownSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the TextView itself; addView attaches it only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.conversation_item_unknown_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
