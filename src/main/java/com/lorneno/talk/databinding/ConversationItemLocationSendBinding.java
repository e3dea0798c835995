/*
 * Binds the views of the conversation_item_location_send layout into typed final fields. Both
 * inflate overloads funnel into bind, which looks up each required child by ID in a fixed order.
 * The first ID it cannot find is reported in a NullPointerException. If every ID is found, bind
 * builds the instance through the private constructor. The root LinearLayout is stored twice, as
 * rootView and as locationLinearLayout.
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

public final class ConversationItemLocationSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView locationImageView;

  /**
   * Holds the root view itself, assigned by casting rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout locationLinearLayout;

  @NonNull
  public final TextView locationSubTitleTextView;

  @NonNull
  public final TextView locationTitleTextView;

  private ConversationItemLocationSendBinding(@NonNull LinearLayout rootView,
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
  public static ConversationItemLocationSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and attachToParent
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemLocationSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs, and lets the
    // parent supply layout params. The view is then attached by hand only when asked; a null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.conversation_item_location_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemLocationSendBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id left on the missing view's ID.
    // Lookups run in the order shown, so if both locationSubTitleTextView and
    // locationTitleTextView are absent, the message names locationSubTitleTextView.
    missingId: {
      id = R.id.locationImageView;
      RoundedImageView locationImageView = ViewBindings.findChildViewById(rootView, id);
      if (locationImageView == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a LinearLayout.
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

      return new ConversationItemLocationSendBinding((LinearLayout) rootView, locationImageView,
          locationLinearLayout, locationSubTitleTextView, locationTitleTextView);
    }
    // The numeric ID is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
