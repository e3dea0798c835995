/*
 * Collects the seven views of the activity_im_contact layout, whose root is a LinearLayout, into
 * final non-null fields. inflate builds the tree and hands its root to bind. bind resolves each id
 * in a fixed order and either builds the instance or throws for the first view it cannot find.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.SideBar;

public final class ActivityImContactBinding implements ViewBinding {
  /**
   * Returned only through getRoot; bind casts it to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final ClearEditText edtSearch;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView txtSelectedContactHint;

  private ActivityImContactBinding(@NonNull LinearLayout rootView, @NonNull TextView dialog,
      @NonNull ClearEditText edtSearch, @NonNull MyToolbar myToolbar,
      @NonNull RecyclerView recyclerView, @NonNull SideBar sideBar, @NonNull TextView textTitle,
      @NonNull TextView txtSelectedContactHint) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.edtSearch = edtSearch;
    this.myToolbar = myToolbar;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
    this.textTitle = textTitle;
    this.txtSelectedContactHint = txtSelectedContactHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and attaches nothing. Using getRoot() in a hierarchy is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, with the parent used only
    // for layout parameters.
    View root = inflater.inflate(R.layout.activity_im_contact, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. With attachToParent true, parent must be
      // non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // When all seven lookups find views, the return inside the block ends the method. A null at
    // any step jumps straight to the throw.
    missingId: {
      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.edt_search;
      // The id R.id.edt_search is also bound as an EditText in ActivityGlobalSearchNewImBinding.
      // Here the found view must be a ClearEditText, or the assignment throws ClassCastException.
      ClearEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.txt_selected_contact_hint;
      TextView txtSelectedContactHint = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedContactHint == null) {
        break missingId;
      }

      // Reached only with all seven locals non-null. The root cast is the last check that can
      // fail.
      return new ActivityImContactBinding((LinearLayout) rootView, dialog, edtSearch, myToolbar,
          recyclerView, sideBar, textTitle, txtSelectedContactHint);
    }
    // Example: if sideBar is missing, the four earlier lookups pass, id holds R.id.sideBar, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
