/*
 * Binds the complaint submit layout's root and five child views into final fields, so screen code
 * reaches them without id lookups. Both inflate methods create the view tree and hand it to bind.
 * bind checks every required child and returns a binding only if none is missing; otherwise it
 * throws, naming the first absent view.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityComplaintSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText editText;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView textSum;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to create an instance, and every view argument has already
   * been null-checked by then.
   */
  private ActivityComplaintSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull EditText editText, @NonNull MyToolbar myToolbar,
      @NonNull TextView textSum, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editText = editText;
    this.myToolbar = myToolbar;
    this.textSum = textSum;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_complaint_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintSubmitBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for any missing view. The lookup order decides which
    // id is reported when several are absent: if editText and title are both missing, only
    // editText is named.
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.textSum;
      TextView textSum = ViewBindings.findChildViewById(rootView, id);
      if (textSum == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityComplaintSubmitBinding((LinearLayout) rootView, btnSubmit, editText,
          myToolbar, textSum, title);
    }
    // getResourceName turns the numeric id into its readable resource name, so the
    // NullPointerException message identifies the view, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
