/*
 * Wraps the inflated act_main layout as typed, non-null references to its children, so callers
 * reach those views without their own lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind finds each required descendant by id and stops at the first absent one,
 * throwing with that id's resource name. The root must be a RelativeLayout, and it is exposed both
 * through getRoot and as relParent. The private constructor sets every field once, so the binding
 * keeps the views it found and never looks them up again.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.tablayout.CommonTabLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnDeleteSession;

  @NonNull
  public final CommonTabLayout ctabLayout;

  @NonNull
  public final RelativeLayout layoutCode;

  @NonNull
  public final RelativeLayout layoutGroup;

  @NonNull
  public final FrameLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutMainBlank;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final RelativeLayout layoutMicroGroupBuying;

  @NonNull
  public final RelativeLayout layoutMyQRCode;

  @NonNull
  public final RelativeLayout layoutSingle;

  @NonNull
  public final LinearLayout linTab;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RelativeLayout relDeleteSession;

  /**
   * Holds the very same object as rootView, because bind takes it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final RelativeLayout relParent;

  @NonNull
  public final TextView title;

  private ActMainBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Button btnDeleteSession, @NonNull CommonTabLayout ctabLayout,
      @NonNull RelativeLayout layoutCode, @NonNull RelativeLayout layoutGroup,
      @NonNull FrameLayout layoutInfo, @NonNull LinearLayout layoutMainBlank,
      @NonNull RelativeLayout layoutMenu, @NonNull RelativeLayout layoutMicroGroupBuying,
      @NonNull RelativeLayout layoutMyQRCode, @NonNull RelativeLayout layoutSingle,
      @NonNull LinearLayout linTab, @NonNull MyToolbar myToolbar,
      @NonNull RelativeLayout relDeleteSession, @NonNull RelativeLayout relParent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnDeleteSession = btnDeleteSession;
    this.ctabLayout = ctabLayout;
    this.layoutCode = layoutCode;
    this.layoutGroup = layoutGroup;
    this.layoutInfo = layoutInfo;
    this.layoutMainBlank = layoutMainBlank;
    this.layoutMenu = layoutMenu;
    this.layoutMicroGroupBuying = layoutMicroGroupBuying;
    this.layoutMyQRCode = layoutMyQRCode;
    this.layoutSingle = layoutSingle;
    this.linTab = linTab;
    this.myToolbar = myToolbar;
    this.relDeleteSession = relDeleteSession;
    this.relParent = relParent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so no parent layout params are built for the root at
    // this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated root itself; a
    // non-null parent still lets the inflater build matching layout params for it.
    View root = inflater.inflate(R.layout.act_main, parent, false);
    // A true attachToParent needs a non-null parent, since the add goes straight to
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and the labeled block is left,
    // id still names the view that was missing.
    int id;
    // Each break jumps past the return to the throw below; a binding is returned only when every
    // lookup in the block succeeds.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches below rootView, not rootView itself, so the root's own id is
      // never matched by these lookups.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_delete_session;
      Button btnDeleteSession = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSession == null) {
        break missingId;
      }

      id = R.id.ctab_layout;
      CommonTabLayout ctabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctabLayout == null) {
        break missingId;
      }

      id = R.id.layoutCode;
      RelativeLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layoutGroup;
      RelativeLayout layoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      FrameLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutMainBlank;
      LinearLayout layoutMainBlank = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainBlank == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      RelativeLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layoutMicroGroupBuying;
      RelativeLayout layoutMicroGroupBuying = ViewBindings.findChildViewById(rootView, id);
      if (layoutMicroGroupBuying == null) {
        break missingId;
      }

      id = R.id.layoutMyQRCode;
      RelativeLayout layoutMyQRCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyQRCode == null) {
        break missingId;
      }

      id = R.id.layoutSingle;
      RelativeLayout layoutSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingle == null) {
        break missingId;
      }

      id = R.id.lin_tab;
      LinearLayout linTab = ViewBindings.findChildViewById(rootView, id);
      if (linTab == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.rel_delete_session;
      RelativeLayout relDeleteSession = ViewBindings.findChildViewById(rootView, id);
      if (relDeleteSession == null) {
        break missingId;
      }

      // The root needs no lookup. This cast runs before the title check, so a non-RelativeLayout
      // root raises ClassCastException even when title is missing.
      RelativeLayout relParent = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActMainBinding((RelativeLayout) rootView, appBarLayout, btnDeleteSession,
          ctabLayout, layoutCode, layoutGroup, layoutInfo, layoutMainBlank, layoutMenu,
          layoutMicroGroupBuying, layoutMyQRCode, layoutSingle, linTab, myToolbar, relDeleteSession,
          relParent, title);
    }
    // Only the first missing id in lookup order is reported. For example, with btn_delete_session
    // absent, appBarLayout was found, id still equals R.id.btn_delete_session, and the message
    // names it in package:id/btn_delete_session form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
