package com.lorneno.talk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorneno.talk.R;

/**
 * The app's toolbar: back is the navigation button, the menu is the Toolbar's own, and the title
 * goes to the child TextView with id "title" (centred in the layouts) when there is one.
 */
public class MyToolbar extends Toolbar {

    public MyToolbar(Context context) {
        super(context);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TextView titleView() {
        View view = findViewById(R.id.title);
        return view instanceof TextView ? (TextView) view : null;
    }

    @Override
    public void setTitle(CharSequence title) {
        TextView titleView = titleView();
        if (titleView != null) {
            titleView.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public CharSequence getTitle() {
        TextView titleView = titleView();
        // Never null: the action bar then counts the bar as titled and doesn't put the activity's
        // label (the app's name) on it beside the layout's own title.
        return titleView != null ? titleView.getText() : super.getTitle() != null ? super.getTitle() : "";
    }

    @Override
    public void setTitleTextColor(int color) {
        TextView titleView = titleView();
        if (titleView != null) {
            titleView.setTextColor(color);
        }
        super.setTitleTextColor(color);
    }
}
