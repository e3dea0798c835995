/*
 * Binds the conversation list layout, whose root is a ConstraintLayout, to typed fields: its
 * empty-state views, a notify bar, a scroll container and a list. inflate loads the layout and
 * passes the root to bind. bind looks up all seven children by ID in field order, then either
 * builds the instance or throws a NullPointerException naming the first one it did not find. All
 * fields are final and are set once, in the private constructor.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class FragmentConversationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyBg1;

  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final TextView messageListEmptyHint;

  @NonNull
  public final TextView multiportDescLabel;

  @NonNull
  public final LinearLayout multiportNotifyBar;

  @NonNull
  public final NestedScrollView nestedscrollview;

  @NonNull
  public final RecyclerView recyclerViewConversation;

  private FragmentConversationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyBg1, @NonNull RelativeLayout layoutNoData,
      @NonNull TextView messageListEmptyHint, @NonNull TextView multiportDescLabel,
      @NonNull LinearLayout multiportNotifyBar, @NonNull NestedScrollView nestedscrollview,
      @NonNull RecyclerView recyclerViewConversation) {
    this.rootView = rootView;
    this.emptyBg1 = emptyBg1;
    this.layoutNoData = layoutNoData;
    this.messageListEmptyHint = messageListEmptyHint;
    this.multiportDescLabel = multiportDescLabel;
    this.multiportNotifyBar = multiportNotifyBar;
    this.nestedscrollview = nestedscrollview;
    this.recyclerViewConversation = recyclerViewConversation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root keeps default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params here; attaching is handled separately
    // below.
    View root = inflater.inflate(R.layout.fragment_conversation_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure message can name the missing view.
    int id;
    // Example: if emptyBg1 and layoutNoData resolve but message_list_empty_hint does not, the
    // break leaves id at R.id.message_list_empty_hint and the remaining four lookups never run.
    missingId: {
      id = R.id.emptyBg1;
      ImageView emptyBg1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyBg1 == null) {
        break missingId;
      }

      id = R.id.layout_noData;
      RelativeLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.message_list_empty_hint;
      TextView messageListEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (messageListEmptyHint == null) {
        break missingId;
      }

      id = R.id.multiport_desc_label;
      TextView multiportDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (multiportDescLabel == null) {
        break missingId;
      }

      id = R.id.multiport_notify_bar;
      LinearLayout multiportNotifyBar = ViewBindings.findChildViewById(rootView, id);
      if (multiportNotifyBar == null) {
        break missingId;
      }

      id = R.id.nestedscrollview;
      NestedScrollView nestedscrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedscrollview == null) {
        break missingId;
      }

      id = R.id.recyclerView_conversation;
      RecyclerView recyclerViewConversation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewConversation == null) {
        break missingId;
      }

      // The instance is created only after every lookup succeeds; the cast throws
      // ClassCastException if bind was handed a root that is not a ConstraintLayout.
      return new FragmentConversationListBinding((ConstraintLayout) rootView, emptyBg1,
          layoutNoData, messageListEmptyHint, multiportDescLabel, multiportNotifyBar,
          nestedscrollview, recyclerViewConversation);
    }
    // This point is reached only through a break, so id always holds the ID of a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
