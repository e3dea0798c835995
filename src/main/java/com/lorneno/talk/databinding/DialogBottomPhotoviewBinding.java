/*
 * Holds typed references to the photo viewer bottom dialog built from dialog_bottom_photoview: its
 * root RelativeLayout and five RelativeLayout action rows for cancel, edit, save, scan and send.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up each row by
 * id and builds an instance only when every row is found, so a returned binding never has a null
 * field.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

/**
 * 带编辑图片的图片浏览窗口
 *
 */
public final class DialogBottomPhotoviewBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, which casts it to RelativeLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final RelativeLayout rlSend;

  private DialogBottomPhotoviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlEdit, @NonNull RelativeLayout rlSave,
      @NonNull RelativeLayout rlScan, @NonNull RelativeLayout rlSend) {
    this.rootView = rootView;
    this.rlCancel = rlCancel;
    this.rlEdit = rlEdit;
    this.rlSave = rlSave;
    this.rlScan = rlScan;
    this.rlSend = rlSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPhotoviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPhotoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so it uses parent only to build layout params and returns the
    // layout root itself; attaching happens below, and when attachToParent is true a null parent
    // fails on addView.
    View root = inflater.inflate(R.layout.dialog_bottom_photoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPhotoviewBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if rl_cancel exists
    // but rl_edit does not, rl_save, rl_scan and rl_send are never searched and the error reports
    // rl_edit.
    missingId: {
      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      RelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.rl_send;
      RelativeLayout rlSend = ViewBindings.findChildViewById(rootView, id);
      if (rlSend == null) {
        break missingId;
      }

      return new DialogBottomPhotoviewBinding((RelativeLayout) rootView, rlCancel, rlEdit, rlSave,
          rlScan, rlSend);
    }
    // getResourceName turns the numeric id into its full "package:id/name" form so the message
    // identifies the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
