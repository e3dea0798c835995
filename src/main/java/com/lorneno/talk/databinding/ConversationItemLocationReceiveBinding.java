/*
 * Binds the views of the conversation_item_location_receive layout so callers reach them through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, and bind can also
 * be handed a root that was inflated elsewhere. bind resolves each required child by ID and throws
 * a NullPointerException naming the first ID it cannot find. If every ID is found, it stores all
 * the views in the final fields of a new instance. The root LinearLayout doubles as
 * locationLinearLayout, so that field and rootView hold the same object.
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

import com.lorneno.talk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ConversationItemLocationReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView locationImageView;

  /**
   * Taken from the cast root in bind rather than from a child lookup, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout locationLinearLayout;

  @NonNull
  public final TextView locationSubTitleTextView;

  @NonNull
  public final TextView locationTitleTextView;

  private ConversationItemLocationReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView locationImageView, @NonNull LinearLayout locationLinearLayout,
      @NonNull TextView locationSubTitleTextView, @NonNull TextView locationTitleTextView) {
    this.rootView = rootView;
    this.locationImageView = locationImageView;
    this.locationLinearLayout = locationLinearLayout;
    this.locationSubTitleTextView = locationSubTitleTextView;
    this.locationTitleTextView = locationTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemLocationReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is built without layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemLocationReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so the parent still supplies layout
    // params and the returned View is the layout root itself. With attachToParent true, a null
    // parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.conversation_item_location_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemLocationReceiveBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on any break it still holds the ID that was not
    // found, and the code after the block can report it.
    missingId: {
      id = R.id.locationImageView;
      RoundedImageView locationImageView = ViewBindings.findChildViewById(rootView, id);
      if (locationImageView == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout's root is not a LinearLayout, before
      // any later child lookup runs.
      LinearLayout locationLinearLayout = (LinearLayout) rootView;

      id = R.id.locationSubTitleTextView;
      TextView locationSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.locationTitleTextView;
      TextView locationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTitleTextView == null) {
        break missingId;
      }

      return new ConversationItemLocationReceiveBinding((LinearLayout) rootView, locationImageView,
          locationLinearLayout, locationSubTitleTextView, locationTitleTextView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
