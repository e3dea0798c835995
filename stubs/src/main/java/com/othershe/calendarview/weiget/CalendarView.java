// Stand-in for the othershe CalendarView (not served): a month calendar, here the platform's own.
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.util.AttributeSet;

public class CalendarView extends android.widget.CalendarView {
    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
