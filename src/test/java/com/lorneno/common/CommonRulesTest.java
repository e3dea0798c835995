/*
 * Covers shared helpers: the ActivityStack singleton's tracking and finishing of activities, and
 * RxManager's event posting through the main looper. It also covers ErrorMessages' code-to-text
 * mapping, AmountUtils' decimal string arithmetic, and BaseUtil's pinyin conversion and click
 * throttle.
 */
package com.lorneno.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.baserx.RxManager;
import com.lorneno.talk.R;
import com.lorneno.talk.utils.AmountUtils;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.ErrorMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonRulesTest {

    @Test
    public void activityStackFinishesByClassAndOnExit() {
        // The stack is a process-wide singleton; appExit at the end leaves currentActivity null,
        // so it is emptied.
        ActivityStack stack = ActivityStack.getInstance();
        Activity a = Robolectric.buildActivity(Activity.class).create().get();
        FragmentActivity b = Robolectric.buildActivity(FragmentActivity.class).create().get();
        stack.addActivity(a);
        stack.addActivity(b);
        assertSame(b, stack.currentActivity());

        // Finishing by FragmentActivity.class finishes b; a is a plain Activity, not a
        // FragmentActivity, so it stays.
        stack.finishActivity(FragmentActivity.class);
        assertTrue(b.isFinishing());
        assertFalse(a.isFinishing());
        assertFalse(stack.isExist(FragmentActivity.class));

        stack.appExit(a, Boolean.TRUE);
        assertTrue(a.isFinishing());
        assertEquals(null, stack.currentActivity());
    }

    @Test
    public void rxManagerDeliversPostsUntilCleared() {
        RxManager manager = new RxManager();
        List<Object> got = new ArrayList<>();
        manager.on("switchForeground", got::add);
        // A separate RxManager posts the event and the first one still receives it, so
        // subscriptions are shared by event name across instances; delivery waits for the main
        // looper to idle.
        new RxManager().post("switchForeground", true);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), got);

        // clear drops this manager's subscription, so the second post must leave got at one
        // element.
        manager.clear();
        new RxManager().post("switchForeground", false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());
    }

    @Test
    public void errorMessagesNameNetworkFailureAndKeepOtherCodes() {
        Application app = RuntimeEnvironment.getApplication();
        ErrorMessages messages = ErrorMessages.getInstance(app);
        // Code 301 maps to the network-unavailable text, while an unmapped code such as 100006
        // falls back to the generic failure text with the code in parentheses.
        assertEquals(app.getString(R.string.common_network_unavailable), messages.getErrorMessage(301));
        assertEquals(app.getString(R.string.fail) + " (100006)", messages.getErrorMessage(100006));
    }

    @Test
    public void amountSubtractTakesFirstFromSecondAndFeeFormRounds() {
        // subtract(a, b) returns b minus a: 10.00 − 2.50 = 7.50. With scale 2 and ROUND_DOWN,
        // 100.00 − 0.615 = 99.385 becomes 99.38.
        assertEquals("7.50", AmountUtils.subtract("2.50", "10.00"));
        assertEquals("99.38", AmountUtils.subtract("100.00", "0.615", 2, java.math.BigDecimal.ROUND_DOWN));
        // 0.01 × 3 = 0.03, which is at least 0.01.
        assertTrue(AmountUtils.isGreaterOrEqual(AmountUtils.multiply("0.01", "3"), "0.01"));
    }

    @Test
    public void pinyinSortKeyAndClickThrottle() {
        // Chinese text becomes lowercase pinyin syllables joined with no separator, while Latin
        // text passes through unchanged.
        assertEquals("zhangsan", BaseUtil.toPinyin("张三"));
        assertEquals("amy", BaseUtil.toPinyin("amy"));
        // The first call counts as a normal click and the immediate second one falls inside the
        // throttle window; this relies on no earlier call in the run being recent.
        assertFalse(BaseUtil.isFastClick());
        assertTrue(BaseUtil.isFastClick());
    }
}
