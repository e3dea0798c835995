/*
 * Holds direct references to the views of the activity_change_server layout so callers need no
 * repeated view searches. A caller either inflates the layout through one of the two inflate
 * overloads or passes an already built root to bind, and both paths end in bind. bind looks up
 * each required child by id and builds a holder whose fields are all final. If any required child
 * is absent, bind stops at the first one and throws a NullPointerException naming it, so every
 * public field of a returned binding is non-null.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityChangeServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityStart;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final ListView listStart;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RadioButton rbtLocaltest;

  @NonNull
  public final RadioButton rbtProducetest;

  @NonNull
  public final LinearLayout rltAddress;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtAddress;

  private ActivityChangeServerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityStart, @NonNull Button btnSearch, @NonNull EditText edtAddress,
      @NonNull ListView listStart, @NonNull MyToolbar mToolbar, @NonNull RadioButton rbtLocaltest,
      @NonNull RadioButton rbtProducetest, @NonNull LinearLayout rltAddress,
      @NonNull TextView title, @NonNull TextView txtAddress) {
    this.rootView = rootView;
    this.activityStart = activityStart;
    this.btnSearch = btnSearch;
    this.edtAddress = edtAddress;
    this.listStart = listStart;
    this.mToolbar = mToolbar;
    this.rbtLocaltest = rbtLocaltest;
    this.rbtProducetest = rbtProducetest;
    this.rltAddress = rltAddress;
    this.title = title;
    this.txtAddress = txtAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than the parent, which
    // bind needs; the parent only lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_change_server, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a layout missing a required view has already been added to
    // the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityChangeServerBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view can be reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-id check.
      LinearLayout activityStart = (LinearLayout) rootView;

      // When several views are missing, only the one earliest in this sequence is reported;
      // reordering these steps changes the error message, not whether bind fails.
      id = R.id.btn_search;
      // findChildViewById searches the root's descendants, so an id placed on the root itself
      // would not be matched here.
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edt_address;
      EditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.list_start;
      ListView listStart = ViewBindings.findChildViewById(rootView, id);
      if (listStart == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rbt_localtest;
      RadioButton rbtLocaltest = ViewBindings.findChildViewById(rootView, id);
      if (rbtLocaltest == null) {
        break missingId;
      }

      id = R.id.rbt_producetest;
      RadioButton rbtProducetest = ViewBindings.findChildViewById(rootView, id);
      if (rbtProducetest == null) {
        break missingId;
      }

      id = R.id.rlt_address;
      LinearLayout rltAddress = ViewBindings.findChildViewById(rootView, id);
      if (rltAddress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast again for the private
      // rootView field.
      return new ActivityChangeServerBinding((LinearLayout) rootView, activityStart, btnSearch,
          edtAddress, listStart, mToolbar, rbtLocaltest, rbtProducetest, rltAddress, title,
          txtAddress);
    }
    // Reached only through a break. For a missing edt_address with btn_search present, id holds
    // R.id.edt_address and getResourceName yields a package:type/entry name ending in
    // id/edt_address.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; the layout and this class must agree
    // on every required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
