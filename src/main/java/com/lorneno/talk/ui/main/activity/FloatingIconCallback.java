/*
 * Sets up one floating icon view from the server-supplied list entry at a fixed index, and acts
 * only when the view is created; the other lifecycle hooks are empty. On creation it shows or
 * hides the close button from the entry's closed flag, sizes the logo from the entry's size string
 * scaled by screen density, loads the image with Glide, and attaches both click listeners. Those
 * listeners read the same list, index and activity back through this object.
 */
package com.lorneno.talk.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.personal.model.CheckForUpdateResponse;
import com.petterp.floatingx.view.FxViewHolder;

import floating.FloatingViewLifecycle;

import java.util.List;

class FloatingIconCallback implements FloatingViewLifecycle {
    final MainActivity activity;
    final List floatingIconBeanList;
    final int index;
    final float density;

    FloatingIconCallback(final MainActivity activity, final List floatingIconBeanList, final int index, final float density) {
        this.activity = activity;
        this.floatingIconBeanList = floatingIconBeanList;
        this.index = index;
        this.density = density;
    }

    @Override
    public void onVisibilityChanged(int i) {
    }

    @Override
    public void onBind(@NonNull FxViewHolder fxViewHolder) {
    }

    @Override
    public void onAttached() {
    }

    @Override
    public void onInitView(@NonNull View view) {
        ImageView img_close = view.findViewById(R.id.img_float_close);
        // A closed value of 0 hides the close button, and any other value shows it.
        img_close.setVisibility(((CheckForUpdateResponse.ResultDataEntity.FloatingIconBean) floatingIconBeanList.get(index)).getClosed() == 0 ? View.INVISIBLE : View.VISIBLE);
        img_close.setOnClickListener(new CloseClickListener(this, view));

        ImageView img_logo = view.findViewById(R.id.img_float_logo);
        // app size is given as "width*height"
        String[] strings = ((CheckForUpdateResponse.ResultDataEntity.FloatingIconBean) floatingIconBeanList.get(index)).getAppSize().split("\\*");
        new StringBuilder().append(strings.length).append(strings[0]);
        // Converts dp to pixels with rounding: "40*30" at density 2.0 gives 40*2.0+0.5 = 80.5,
        // cast down to 80 wide, and 60 tall; a string without "*" or with non-numeric parts throws
        // here.
        img_logo.getLayoutParams().width = (int) (Integer.parseInt(strings[0]) * density + 0.5f);
        img_logo.getLayoutParams().height = (int) (Integer.parseInt(strings[1]) * density + 0.5f);
        img_logo.requestLayout();
        Glide.with(activity).load(((CheckForUpdateResponse.ResultDataEntity.FloatingIconBean) floatingIconBeanList.get(index)).getImageUrl()).into(img_logo);
        img_logo.setOnClickListener(new IconClickListener(this));

    }

    @Override
    public void onDetached() {
    }
}
