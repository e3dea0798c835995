/*
 * Builds typed access to the fragment_session layout, whose root is a LinearLayout. The inflate
 * overloads create the tree and give its root to bind. bind can also wrap a tree inflated
 * elsewhere. bind resolves three children by id and stores the root a second time under its own
 * field. It throws NullPointerException naming the first child it cannot find, so a returned
 * binding has every field set.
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

public final class FragmentSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linParent;

  /**
   * Refers to the same LinearLayout object as rootView, because bind fills it by casting the root
   * rather than by searching.
   */
  @NonNull
  public final LinearLayout mRootLayoutSession;

  @NonNull
  public final TextView multiportDescLabel;

  @NonNull
  public final LinearLayout multiportNotifyBar;

  private FragmentSessionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linParent,
      @NonNull LinearLayout mRootLayoutSession, @NonNull TextView multiportDescLabel,
      @NonNull LinearLayout multiportNotifyBar) {
    this.rootView = rootView;
    this.linParent = linParent;
    this.mRootLayoutSession = mRootLayoutSession;
    this.multiportDescLabel = multiportDescLabel;
    this.multiportNotifyBar = multiportNotifyBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the result, so bind receives the layout root and
    // not the parent. The addView below attaches it only on request, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.lin_parent;
      LinearLayout linParent = ViewBindings.findChildViewById(rootView, id);
      if (linParent == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root's own view is obtained by
      // casting. This fails with ClassCastException if the root is not a LinearLayout, which
      // happens after linParent is found and before the last two lookups.
      LinearLayout mRootLayoutSession = (LinearLayout) rootView;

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

      // The first and third constructor arguments are the same root object.
      return new FragmentSessionBinding((LinearLayout) rootView, linParent, mRootLayoutSession,
          multiportDescLabel, multiportNotifyBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
