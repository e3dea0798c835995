/*
 * Inflates the sent item whose single required child is an ImageView, and binds that child
 * alongside the LinearLayout root. The inflate overloads create the view tree and pass its root to
 * bind. bind runs one lookup and throws a NullPointerException naming the view if it is missing.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ConversationItemGuessSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messageRockPaperScissorsBody;

  private ConversationItemGuessSendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView messageRockPaperScissorsBody) {
    this.rootView = rootView;
    this.messageRockPaperScissorsBody = messageRockPaperScissorsBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemGuessSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is returned unattached, and its XML layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemGuessSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root; attaching is done below, and a
    // true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.conversation_item_guess_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemGuessSendBinding bind(@NonNull View rootView) {
    // With one lookup there is no labeled block: a miss throws at once with the view's resource
    // name.
    int id = R.id.message_rock_paper_scissors_body;
    ImageView messageRockPaperScissorsBody = ViewBindings.findChildViewById(rootView, id);
    if (messageRockPaperScissorsBody == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
    return new ConversationItemGuessSendBinding((LinearLayout) rootView,
        messageRockPaperScissorsBody);
  }
}
