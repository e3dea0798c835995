package com.lorneno.talk.ui.friendscircle.utils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.greendao.Entity.FriendCircleNoticeDatabaseEntity;
import com.lorneno.talk.greendao.gen.FriendCircleNoticeDatabaseEntityDao;
import com.lorneno.talk.ui.friendscircle.entity.FrienCircleNoticeEntity;
import com.netease.nim.uikit.reminder.ReminderManager;
import com.selbelia.mpImSdk.Bean.SilentNotificationBean;
import com.selbelia.mpImSdk.Remote.OffLineSilentNotificationListener;
import com.selbelia.mpImSdk.Remote.OnSilentNotificationReceiveListener;

import java.util.Collections;
import java.util.List;

/**
 * The friends-circle notices (another user liked, commented on or replied to a moment) that the
 * server sends as IM silent notifications, online or kept while offline: each is stored as a
 * FriendCircleNoticeDatabaseEntity row of the account it is for, and that account's rows are the
 * friends circle's unread count.
 */
public final class FriendCircleNoticeReceiver implements OnSilentNotificationReceiveListener, OffLineSilentNotificationListener {
    public static final FriendCircleNoticeReceiver INSTANCE = new FriendCircleNoticeReceiver();
    /** The type of the silent notifications that carry a friends-circle notice. */
    public static final String TYPE_FRIEND_CIRCLE_NOTICE = "friend_circle_notice";

    private FriendCircleNoticeReceiver() {
    }

    @Override
    public void OnReceiveNotification(SilentNotificationBean notification) {
        onReceiveSilentNotification(Collections.singletonList(notification));
    }

    /** Runs on the IM SDK's work thread; the count reaches ReminderManager on the main thread. */
    @Override
    public void onReceiveSilentNotification(List<SilentNotificationBean> notifications) {
        FriendCircleNoticeDatabaseEntityDao dao = AppApplication.getDaoSession().getFriendCircleNoticeDao();
        for (SilentNotificationBean n : notifications) {
            if (!TYPE_FRIEND_CIRCLE_NOTICE.equals(JSON.parseObject(n.getNotificationContent()).getString("type"))) {
                continue;
            }
            FrienCircleNoticeEntity.ContentBean notice = GsonUtils.fromJson(n.getNotificationContent(), FrienCircleNoticeEntity.class).getContent();
            // The seq is the row's id, so a notice delivered twice is stored once. The row's op is
            // 0 for a like and 1 for a comment or reply.
            dao.insertOrReplace(new FriendCircleNoticeDatabaseEntity(n.getSeq(), n.getSenderId(), n.getSenderId(),
                    n.getNotificationTime(), n.getNotificationContent(), false, notice.getOp() == 2 ? "0" : "1",
                    String.valueOf(notice.getMoment().getId()), n.getTargetId(), null, null, null, null));
            int unread = (int) dao.queryBuilder()
                    .where(FriendCircleNoticeDatabaseEntityDao.Properties.SpareField1.eq(n.getTargetId())).count();
            ThreadUtils.runOnUiThread(() -> ReminderManager.getInstance().updateFriendCircleUnreadNum(unread));
        }
    }
}
