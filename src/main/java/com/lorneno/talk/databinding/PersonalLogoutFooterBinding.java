/*
 * Exposes the single required Button of personal_logout_footer under a LinearLayout root. inflate
 * creates the tree and passes it to bind. bind looks up settings_button_logout and either builds
 * the binding or throws with that id's resource name.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class PersonalLogoutFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button settingsButtonLogout;

  private PersonalLogoutFooterBinding(@NonNull LinearLayout rootView,
      @NonNull Button settingsButtonLogout) {
    this.rootView = rootView;
    this.settingsButtonLogout = settingsButtonLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalLogoutFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalLogoutFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the footer root. Attaching, when asked, is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_logout_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalLogoutFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.settings_button_logout;
      // With one lookup, the only id a failure can report is settings_button_logout. A view under
      // that id that is not a Button fails the cast at this assignment instead.
      Button settingsButtonLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonLogout == null) {
        break missingId;
      }

      // The cast requires the footer's root to be a LinearLayout.
      return new PersonalLogoutFooterBinding((LinearLayout) rootView, settingsButtonLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
