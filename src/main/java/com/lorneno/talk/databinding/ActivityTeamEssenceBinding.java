/*
 * Binds the views of the activity_team_essence layout to typed fields so that callers can reach
 * them without looking up IDs again. Either inflate method inflates the layout and passes its root
 * to bind. bind can also be called directly on a view tree inflated elsewhere. It looks up each
 * required child by ID and builds the instance only when every lookup succeeds, so a returned
 * binding never holds a null field.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityTeamEssenceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view that bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final RelativeLayout rlSelectTime;

  @NonNull
  public final ImageButton timeCalendar;

  @NonNull
  public final TextView title;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvVisableTeam;

  /**
   * Private, so only bind creates instances, and only after all lookups have passed. Four
   * parameters share the TextView type, so swapping two arguments in bind would still compile but
   * would wire fields to the wrong views. Keep this order in step with the call in bind.
   */
  private ActivityTeamEssenceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlData, @NonNull RelativeLayout rlSelectTime,
      @NonNull ImageButton timeCalendar, @NonNull TextView title, @NonNull MyToolbar toolbar,
      @NonNull TextView tvAll, @NonNull TextView tvSelectTime, @NonNull TextView tvVisableTeam) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.rlData = rlData;
    this.rlSelectTime = rlSelectTime;
    this.timeCalendar = timeCalendar;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAll = tvAll;
    this.tvSelectTime = tvSelectTime;
    this.tvVisableTeam = tvVisableTeam;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, the type that bind casts the
   * root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamEssenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamEssenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view below, so bind gets the layout's
    // own root rather than the parent, which inflate returns when it attaches. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_team_essence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamEssenceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // break leaves the block as soon as a lookup returns null, and id still holds that lookup's
    // ID. For example, if app_bar_layout is found but recyclerView is not, id equals
    // R.id.recyclerView at the break and the remaining eight views are never searched.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById is generic, so the cast to AppBarLayout happens at this assignment. A
      // view with this ID but of another type throws ClassCastException here, not the missing-view
      // exception.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_data;
      RelativeLayout rlData = ViewBindings.findChildViewById(rootView, id);
      if (rlData == null) {
        break missingId;
      }

      id = R.id.rl_select_time;
      RelativeLayout rlSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectTime == null) {
        break missingId;
      }

      id = R.id.time_calendar;
      ImageButton timeCalendar = ViewBindings.findChildViewById(rootView, id);
      if (timeCalendar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_visable_team;
      TextView tvVisableTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvVisableTeam == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityTeamEssenceBinding((RelativeLayout) rootView, appBarLayout, recyclerView,
          rlData, rlSelectTime, timeCalendar, title, toolbar, tvAll, tvSelectTime, tvVisableTeam);
    }
    // Runs only on the failure path. getResourceName returns the package:type/entry form, so a
    // missing title is reported with a name ending in :id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
