/*
 * Holds typed references to the seven required views of the activity_authorized_login layout and
 * to its LinearLayout root. inflate creates the view tree from the layout and calls bind. bind
 * finds each view by id under the root in a fixed order and constructs the binding only when all
 * seven are present. The first missing view ends the search and is reported as a
 * NullPointerException carrying its resource name.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityAuthorizedLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAuthorizedLogin;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtActionContent;

  @NonNull
  public final TextView txtActionInfo;

  @NonNull
  public final TextView txtAppName;

  private ActivityAuthorizedLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAuthorizedLogin, @NonNull ImageView imgAppIcon,
      @NonNull MyToolbar mToolbar, @NonNull TextView title, @NonNull TextView txtActionContent,
      @NonNull TextView txtActionInfo, @NonNull TextView txtAppName) {
    this.rootView = rootView;
    this.btnAuthorizedLogin = btnAuthorizedLogin;
    this.imgAppIcon = imgAppIcon;
    this.mToolbar = mToolbar;
    this.title = title;
    this.txtActionContent = txtActionContent;
    this.txtActionInfo = txtActionInfo;
    this.txtAppName = txtAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizedLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are not applied as layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizedLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root and not the parent;
    // addView below attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_authorized_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizedLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so that a break leaves it naming the missing view. Example:
    // if title is missing, btn_authorized_login, img_app_icon and mToolbar are found first, id is
    // left as R.id.title, and the three text lookups after it never run.
    missingId: {
      id = R.id.btn_authorized_login;
      Button btnAuthorizedLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthorizedLogin == null) {
        break missingId;
      }

      id = R.id.img_app_icon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_action_content;
      TextView txtActionContent = ViewBindings.findChildViewById(rootView, id);
      if (txtActionContent == null) {
        break missingId;
      }

      id = R.id.txt_action_info;
      TextView txtActionInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtActionInfo == null) {
        break missingId;
      }

      id = R.id.txt_app_name;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityAuthorizedLoginBinding((LinearLayout) rootView, btnAuthorizedLogin,
          imgAppIcon, mToolbar, title, txtActionContent, txtActionInfo, txtAppName);
    }
    // The message uses the full package:type/entry resource name, so it shows the XML id such as
    // txt_app_name rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
