/*
 * Maps the conversation list layout onto a binding with ten named child views: the app bar, a
 * content frame, six RelativeLayout entries, the toolbar and a title. The inflate overloads create
 * the tree from the layout resource and call bind. bind resolves the children one by one, and a
 * single labeled block turns the first missing one into an exception carrying its resource name.
 * Once built, the binding only exposes the root through getRoot and the children through public
 * final fields.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityConversationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout containerFrameLayout;

  /**
   * Six RelativeLayout fields follow, each resolved from its own id, so every entry stays a
   * separate view reference.
   */
  @NonNull
  public final RelativeLayout layoutCode;

  @NonNull
  public final RelativeLayout layoutGroup;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final RelativeLayout layoutMicroGroupBuying;

  @NonNull
  public final RelativeLayout layoutMyQRCode;

  @NonNull
  public final RelativeLayout layoutSingle;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only caller, and every argument has passed its null check first.
   */
  private ActivityConversationListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout containerFrameLayout,
      @NonNull RelativeLayout layoutCode, @NonNull RelativeLayout layoutGroup,
      @NonNull RelativeLayout layoutMenu, @NonNull RelativeLayout layoutMicroGroupBuying,
      @NonNull RelativeLayout layoutMyQRCode, @NonNull RelativeLayout layoutSingle,
      @NonNull MyToolbar myToolbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.containerFrameLayout = containerFrameLayout;
    this.layoutCode = layoutCode;
    this.layoutGroup = layoutGroup;
    this.layoutMenu = layoutMenu;
    this.layoutMicroGroupBuying = layoutMicroGroupBuying;
    this.layoutMyQRCode = layoutMyQRCode;
    this.layoutSingle = layoutSingle;
    this.myToolbar = myToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    // The short overload passes a null parent, so the root gets no layout params from any
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation size the root for that container, while the false flag leaves
    // attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the parameter order of the constructor. Each lookup sets id first, so a break
    // reports exactly the view that failed: if layoutGroup is absent, the message names it, and
    // layoutMenu and the later ids are skipped.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.containerFrameLayout;
      FrameLayout containerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerFrameLayout == null) {
        break missingId;
      }

      id = R.id.layoutCode;
      RelativeLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layoutGroup;
      RelativeLayout layoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      RelativeLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layoutMicroGroupBuying;
      RelativeLayout layoutMicroGroupBuying = ViewBindings.findChildViewById(rootView, id);
      if (layoutMicroGroupBuying == null) {
        break missingId;
      }

      id = R.id.layoutMyQRCode;
      RelativeLayout layoutMyQRCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyQRCode == null) {
        break missingId;
      }

      id = R.id.layoutSingle;
      RelativeLayout layoutSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingle == null) {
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

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new ActivityConversationListBinding((LinearLayout) rootView, appBarLayout,
          containerFrameLayout, layoutCode, layoutGroup, layoutMenu, layoutMicroGroupBuying,
          layoutMyQRCode, layoutSingle, myToolbar, title);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
