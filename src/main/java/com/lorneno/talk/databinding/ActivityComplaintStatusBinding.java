/*
 * Holds typed references to the views of the complaint status layout, so callers do not look each
 * one up by id. A caller can inflate the layout through either inflate method, or pass an already
 * inflated root to bind. Both paths end in bind, which resolves each of the six required children
 * by id and builds the binding only when all of them are present. The binding keeps no other
 * state, and its view references never change once it is built.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityComplaintStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtHint;

  private ActivityComplaintStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull ImageView imageStatus, @NonNull MyToolbar myToolbar, @NonNull TextView textStatus,
      @NonNull TextView title, @NonNull TextView txtHint) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imageStatus = imageStatus;
    this.myToolbar = myToolbar;
    this.textStatus = textStatus;
    this.title = title;
    this.txtHint = txtHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that inflation can build layout params for the root. Attaching
    // happens separately below, so when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_complaint_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the first missing
    // view. For example, if btnOk and imageStatus are found but myToolbar is not, the message
    // names myToolbar's resource and the last three ids are never looked up.
    missingId: {
      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imageStatus;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after every child was found.
      return new ActivityComplaintStatusBinding((LinearLayout) rootView, btnOk, imageStatus,
          myToolbar, textStatus, title, txtHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
