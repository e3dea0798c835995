/*
 * Binds the activity_text_preview layout, under a RelativeLayout root, to three typed fields, one
 * of which is itself a binding for an included toolbar layout. inflate builds the tree and hands
 * the root to bind. bind resolves the views in order and throws a NullPointerException naming the
 * first missing id, so a returned binding has all its fields set.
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
import com.luseen.autolinklibrary.AutoLinkTextView;

public final class ActivityTextPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding object rather than a view, so the toolbar's own child views are reached
   * through it instead of through separate fields here.
   */
  @NonNull
  public final LayoutGenericToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvNameTime;

  @NonNull
  public final AutoLinkTextView txtAtpContent;

  private ActivityTextPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutGenericToolbarBinding layoutToolbar, @NonNull TextView tvNameTime,
      @NonNull AutoLinkTextView txtAtpContent) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.tvNameTime = tvNameTime;
    this.txtAtpContent = txtAtpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens manually below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_text_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      // Looked up as a plain View because it is only the root handed to the nested binding below.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The included view is passed to LayoutGenericToolbarBinding.bind as that binding's root,
      // before id moves on to tv_name_time.
      LayoutGenericToolbarBinding binding_layoutToolbar = LayoutGenericToolbarBinding.bind(layoutToolbar);

      id = R.id.tv_name_time;
      TextView tvNameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTime == null) {
        break missingId;
      }

      id = R.id.txt_atp_content;
      AutoLinkTextView txtAtpContent = ViewBindings.findChildViewById(rootView, id);
      if (txtAtpContent == null) {
        break missingId;
      }

      return new ActivityTextPreviewBinding((RelativeLayout) rootView, binding_layoutToolbar,
          tvNameTime, txtAtpContent);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
