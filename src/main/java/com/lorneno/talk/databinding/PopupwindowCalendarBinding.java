/*
 * Gives typed access to the popupwindow_calendar layout: its root RelativeLayout plus a
 * CalendarView, a WeekView from the same calendar library, an rl_calendar RelativeLayout and a
 * time TextView. Inflation hands off to bind, which looks up the four children in a fixed order
 * and stops at the first one that is absent. Either all fields are filled, or nothing is returned
 * and an exception is thrown.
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
import com.othershe.calendarview.weiget.CalendarView;
import com.othershe.calendarview.weiget.WeekView;

public final class PopupwindowCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final RelativeLayout rlCalendar;

  @NonNull
  public final TextView time;

  @NonNull
  public final WeekView weekview;

  private PopupwindowCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarView calendar, @NonNull RelativeLayout rlCalendar, @NonNull TextView time,
      @NonNull WeekView weekview) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.rlCalendar = rlCalendar;
    this.time = time;
    this.weekview = weekview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated layout root itself,
    // since with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.popupwindow_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if calendar and rl_calendar are found but time is not, id still holds R.id.time
    // when the block is left. In that case weekview is never looked up, and the exception message
    // carries the resource name of time.
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.rl_calendar;
      RelativeLayout rlCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rlCalendar == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.weekview;
      WeekView weekview = ViewBindings.findChildViewById(rootView, id);
      if (weekview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new PopupwindowCalendarBinding((RelativeLayout) rootView, calendar, rlCalendar, time,
          weekview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
