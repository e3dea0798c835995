/*
 * Binds the group_aainfo_view layout, a RelativeLayout row with a head image, a line view, and
 * name and price text, into typed fields. The inflate overloads create the row and delegate to
 * bind. bind resolves the four children in order and builds the binding only when all are found;
 * otherwise it throws with the resource name of the first missing id.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class GroupAainfoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadImageView head;

  /**
   * Held as a plain View, so a view of any type with this id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout selectview;

  private GroupAainfoViewBinding(@NonNull RelativeLayout rootView, @NonNull HeadImageView head,
      @NonNull View line, @NonNull TextView name, @NonNull TextView price,
      @NonNull RelativeLayout selectview) {
    this.rootView = rootView;
    this.head = head;
    this.line = line;
    this.name = name;
    this.price = price;
    this.selectview = selectview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupAainfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupAainfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_aainfo_view, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than in the inflater, so attachToParent true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupAainfoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head;
      HeadImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root doubles as selectview; the cast throws ClassCastException if the view passed to
      // bind is not a RelativeLayout.
      RelativeLayout selectview = (RelativeLayout) rootView;

      return new GroupAainfoViewBinding((RelativeLayout) rootView, head, line, name, price,
          selectview);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
