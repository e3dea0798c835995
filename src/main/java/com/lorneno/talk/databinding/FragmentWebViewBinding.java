/*
 * Binds the fragment_web_view layout, a RelativeLayout root holding a title bar with back, title,
 * share and more controls plus an X5WebView, to one object of typed view references. Both inflate
 * overloads funnel into bind, which checks nine child ids in a fixed order and throws on the first
 * absent one. activityWebView is the root itself rather than a looked-up child, so it and getRoot
 * reach the same view. Instances are immutable and cover a single inflated tree.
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
import com.lorneno.talk.x5.X5WebView;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityWebView;

  @NonNull
  public final TextView appBtnBack;

  @NonNull
  public final TextView indexTitle;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final TextView more;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView title;

  @NonNull
  public final X5WebView webView;

  private FragmentWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityWebView, @NonNull TextView appBtnBack,
      @NonNull TextView indexTitle, @NonNull RelativeLayout layoutMenu, @NonNull TextView more,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlTitle, @NonNull TextView share,
      @NonNull TextView title, @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.activityWebView = activityWebView;
    this.appBtnBack = appBtnBack;
    this.indexTitle = indexTitle;
    this.layoutMenu = layoutMenu;
    this.more = more;
    this.rlBack = rlBack;
    this.rlTitle = rlTitle;
    this.share = share;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the root's XML
    // layout attributes are dropped until it is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand below, so the returned
    // view is the layout root rather than the parent that inflate would return when attaching
    // itself.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails at once
      // with a ClassCastException and no id is reported.
      RelativeLayout activityWebView = (RelativeLayout) rootView;

      // From here each id is assigned before its lookup so the failure path can name it. Lookups
      // stop at the first null, leaving the later views unsearched.
      id = R.id.app_btn_back;
      TextView appBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (appBtnBack == null) {
        break missingId;
      }

      id = R.id.index_title;
      TextView indexTitle = ViewBindings.findChildViewById(rootView, id);
      if (indexTitle == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      RelativeLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView and activityWebView are the same object, passed twice so that getRoot and the
      // named field both return it.
      return new FragmentWebViewBinding((RelativeLayout) rootView, activityWebView, appBtnBack,
          indexTitle, layoutMenu, more, rlBack, rlTitle, share, title, webView);
    }
    // Reached only through a break, with id still holding the last id tried, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
