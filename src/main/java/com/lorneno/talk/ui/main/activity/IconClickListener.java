/*
 * Opens the link of the tapped floating icon, looking the entry up again on each tap through the
 * callback's list and index. A start type of 0 keeps the user inside the app's X5WebViewActivity,
 * and any other start type hands the URL to the system.
 */
package com.lorneno.talk.ui.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorneno.talk.ui.personal.model.CheckForUpdateResponse;
import com.lorneno.talk.ui.x5.X5WebViewActivity;

class IconClickListener implements View.OnClickListener {
    final FloatingIconCallback callback;

    IconClickListener(final FloatingIconCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if(((CheckForUpdateResponse.ResultDataEntity.FloatingIconBean) callback.floatingIconBeanList.get(callback.index)).getStartType()==0){
            // Display type 0 opens the in-app page normally, and any other display type also sets
            // the full_screen extra to true.
            if(((CheckForUpdateResponse.ResultDataEntity.FloatingIconBean) callback.floatingIconBeanList.get(callback.index)).getDisplayType() == 0){
                Intent agree = new Intent(callback.activity, X5WebViewActivity.class);
                agree.putExtra("url", ((CheckForUpdateResponse.ResultDataEntity.FloatingIconBean) callback.floatingIconBeanList.get(callback.index)).getLinkUrl());
                callback.activity.startActivity(agree);
            }else {
                Intent agree = new Intent(callback.activity, X5WebViewActivity.class);
                agree.putExtra("url",  ((CheckForUpdateResponse.ResultDataEntity.FloatingIconBean) callback.floatingIconBeanList.get(callback.index)).getLinkUrl());
                agree.putExtra("full_screen", true);
                callback.activity.startActivity(agree);
            }
        }else {
            // Non-zero start types leave the app and let the system choose a handler for the
            // parsed URL through ACTION_VIEW.
            Intent agree = new Intent(Intent.ACTION_VIEW, Uri.parse( ((CheckForUpdateResponse.ResultDataEntity.FloatingIconBean) callback.floatingIconBeanList.get(callback.index)).getLinkUrl()));
            callback.activity.startActivity(agree);
        }

    }
}
