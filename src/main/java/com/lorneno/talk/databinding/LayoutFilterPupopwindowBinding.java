/*
 * Binds the filter popup layout: a LinearLayout root with cancel and confirm Buttons, a DatePicker
 * and a RecyclerView. Both inflate overloads inflate the layout and return the result of bind.
 * bind returns a binding only when all four children are found under the root. Fields are final
 * and set once in the private constructor, so a binding keeps pointing at the view tree it was
 * built from.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class LayoutFilterPupopwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Like every public field here, it is non-null once bind has returned.
   */
  @NonNull
  public final DatePicker mFilterDatePicker;

  @NonNull
  public final RecyclerView mFilterRecyclerView;

  private LayoutFilterPupopwindowBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull DatePicker mFilterDatePicker,
      @NonNull RecyclerView mFilterRecyclerView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.mFilterDatePicker = mFilterDatePicker;
    this.mFilterRecyclerView = mFilterRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPupopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPupopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself, which bind needs to search
    // and cast. Attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_filter_pupopwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPupopwindowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, in the order btn_cancel, btn_confirm, mFilterDatePicker,
    // mFilterRecyclerView. If the layout lacks only the RecyclerView, the first three lookups
    // succeed and the break leaves id = R.id.mFilterRecyclerView for the message.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.mFilterDatePicker;
      DatePicker mFilterDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (mFilterDatePicker == null) {
        break missingId;
      }

      id = R.id.mFilterRecyclerView;
      RecyclerView mFilterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mFilterRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new LayoutFilterPupopwindowBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          mFilterDatePicker, mFilterRecyclerView);
    }
    // The message carries the resource name, so a layout edit that removes or renames one of these
    // ids shows up at bind time under that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
