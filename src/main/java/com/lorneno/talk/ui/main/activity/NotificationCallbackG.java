package com.lorneno.talk.ui.main.activity;

import com.lorneno.talk.bean.WebRtcNotificationEntity;

import java.util.List;

import rx.functions.Action1;

/**
 * Holds the call notification arguments until a permission result arrives. It then passes them
 * with that result to MainActivity.onCallPermissionResult.
 */
public final class NotificationCallbackG implements Action1{
    public final MainActivity activity; public final WebRtcNotificationEntity.ContentBean content; public final String text; public final boolean flag; public final String title; public final long time; public final String from; public final List members;

    /**
     * The argument order (text, title, from, flag) differs from the field declaration order.
     */
    public NotificationCallbackG(MainActivity mainActivity, WebRtcNotificationEntity.ContentBean contentBean, String text, String title, String from, boolean flag, long time, List list) {
        this.activity = mainActivity;
        this.content = contentBean;
        this.text = text;
        this.title = title;
        this.from = from;
        this.flag = flag;
        this.time = time;
        this.members = list;
    }

    @Override
    public final void call(Object obj) {
        // The result object must be a Boolean; any other type throws ClassCastException.
        MainActivity.onCallPermissionResult(this.activity, this.content, this.text, this.title, this.from, this.flag, this.time, this.members, (Boolean) obj);
    }
}
