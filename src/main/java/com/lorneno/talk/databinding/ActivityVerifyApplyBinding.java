/*
 * Binds the activity_verify_apply layout: inflate creates the view tree, and bind checks that the
 * two ClearEditText fields, the toolbar and the title exist below the LinearLayout root before
 * building a holder that never changes. A missing view stops bind with a NullPointerException
 * naming that view's id. The root is also exposed as activityVerifyApply.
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
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityVerifyApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final LinearLayout activityVerifyApply;

  @NonNull
  public final ClearEditText edtApply;

  @NonNull
  public final ClearEditText edtRemark;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  private ActivityVerifyApplyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityVerifyApply, @NonNull ClearEditText edtApply,
      @NonNull ClearEditText edtRemark, @NonNull MyToolbar mToolbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.activityVerifyApply = activityVerifyApply;
    this.edtApply = edtApply;
    this.edtRemark = edtRemark;
    this.mToolbar = mToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; equivalent to calling the three-argument
    // overload with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned root, not the parent, is passed to
    // bind. When attachToParent is true, the root is added to parent afterwards, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_verify_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyApplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id looked up, so after a break it identifies the view that was
    // null. The checks run edt_apply, edt_remark, mToolbar, title in that order.
    missingId: {
      LinearLayout activityVerifyApply = (LinearLayout) rootView;

      id = com.lorneno.talk.R.id.edt_apply;
      ClearEditText edtApply = ViewBindings.findChildViewById(rootView, id);
      if (edtApply == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.edt_remark;
      ClearEditText edtRemark = ViewBindings.findChildViewById(rootView, id);
      if (edtRemark == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityVerifyApplyBinding((LinearLayout) rootView, activityVerifyApply, edtApply,
          edtRemark, mToolbar, title);
    }
    // Only reached via a break; the resource name replaces the raw integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
