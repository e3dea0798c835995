/*
 * Binds R.layout.activity_game_list, rooted in a LinearLayout, to four required views: a
 * LinearLayout, the platform SearchView, a MyToolbar and a RecyclerView. The static inflate
 * overloads inflate the layout unattached, optionally add it to the parent, and call bind. bind
 * returns a fully populated instance or throws.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityGameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutNoData;

  /**
   * This is android.widget.SearchView, not the AndroidX class, so a view with this id of a
   * different class fails in bind with ClassCastException.
   */
  @NonNull
  public final SearchView mSearchView;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind passes in views it has already checked for null, in declaration order.
   */
  private ActivityGameListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNoData, @NonNull SearchView mSearchView,
      @NonNull MyToolbar myToolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.mSearchView = mSearchView;
    this.myToolbar = myToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while inflate still
    // returns this layout's root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the id of the first missing view. For
    // example, it holds R.id.mSearchView if layoutNoData was found but the search view was not.
    missingId: {
      id = R.id.layoutNoData;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.mSearchView;
      SearchView mSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mSearchView == null) {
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

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityGameListBinding((LinearLayout) rootView, layoutNoData, mSearchView,
          myToolbar, recyclerView);
    }
    // Resolves that id to its resource name for the message. An id unknown to the resources makes
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
