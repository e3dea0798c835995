package com.lorneno.talk.ui.main.activity;

import com.lorneno.talk.bean.WebRtcNotificationEntity;

import java.util.List;

import rx.functions.Action1;

/**
 * Holds the call notification arguments until a permission result arrives. It then passes them
 * with that result to MainActivity.onCallPermissionResult.
 */
public final class CallPermissionCallback implements Action1{
    public final MainActivity activity; public final WebRtcNotificationEntity.ContentBean content; public final String text; public final boolean video; public final String title; public final long time; public final String from; public final List members;

    /**
     * The argument order (text, title, from, video) differs from the field declaration order.
     */
    public CallPermissionCallback(MainActivity mainActivity, WebRtcNotificationEntity.ContentBean contentBean, String text, String title, String from, boolean video, long time, List list) {
        this.activity = mainActivity;
        this.content = contentBean;
        this.text = text;
        this.title = title;
        this.from = from;
        this.video = video;
        this.time = time;
        this.members = list;
    }

    @Override
    public final void call(Object granted) {
        // The result object must be a Boolean; any other type throws ClassCastException.
        MainActivity.onCallPermissionResult(this.activity, this.content, this.text, this.title, this.from, this.video, this.time, this.members, (Boolean) granted);
    }
}
