/*
 * Checks under Robolectric that EventBusManager delivers a posted NoticeChangedEvent to a
 * registered subscriber. After unregisterAll, the same event reaches nobody and the subscriber no
 * longer counts as registered.
 */
package app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import events.NoticeChangedEvent;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusManagerTest {

    public static class GroupScreen {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onNoticeChanged(NoticeChangedEvent event) {
            types.add(event.getType());
        }
    }

    /** A group notice edit reaches the open group screen, and nothing after the screen unregistered. */
    @Test
    public void deliversPostedEventsToRegisteredSubscribersOnly() {
        EventBusManager bus = EventBusManager.getInstance();
        GroupScreen screen = new GroupScreen();
        bus.register(screen, NoticeChangedEvent.class);
        assertTrue(bus.isRegistered(screen));

        NoticeChangedEvent event = new NoticeChangedEvent();
        event.setType(1);
        bus.postEvent(event);
        bus.unregisterAll();
        bus.postEvent(event);

        // The same event was posted twice, but only the post before unregisterAll arrived, so the
        // list holds a single 1.
        assertEquals(Collections.singletonList(1), screen.types);
        assertFalse(bus.isRegistered(screen));
    }
}
