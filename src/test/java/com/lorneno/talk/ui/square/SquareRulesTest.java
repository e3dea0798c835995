/*
 * Robolectric tests for the picture preview a new post uses and for the adapter behind the post's
 * list of places. Each preview test builds a plain host activity and calls a static
 * DragPhotoNewActivity.start overload. It takes the Intent that call started from the host's
 * shadow and builds the preview from that Intent, so the preview reads exactly the extras start
 * put in. The location test mounts a LocationAdapter in a bare RecyclerView and checks each row's
 * select mark after a tap.
 */
package com.lorneno.talk.ui.square;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.talk.R;
import com.lorneno.talk.ui.square.dynamic.adapter.LocationAdapter;
import com.lorneno.talk.ui.square.dynamic.bean.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/** The photo preview that a new post's pictures go through, and the list of places a post can carry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SquareRulesTest {

    /** Removing pictures in the preview reports their indexes in the list it was given. */
    @Test
    public void previewReportsRemovedPictureIndexes() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The list has an empty entry at index 1 and opens on index 2 ("b.jpg"); with the empty
        // entry left out, three pictures remain and b.jpg is the second, hence "2/3".
        DragPhotoNewActivity.start(host, null, 2, Arrays.asList("a.jpg", "", "b.jpg", "c.jpg"), true, 4098);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<DragPhotoNewActivity> controller = Robolectric.buildActivity(DragPhotoNewActivity.class, started).setup();
        DragPhotoNewActivity preview = controller.get();
        TextView title = preview.findViewById(R.id.txt_title);
        assertEquals("the empty add tile is not shown", "2/3", title.getText().toString());

        // The right button, selected as the menu would, drops the shown picture: b.jpg goes, two
        // remain, and the title still shows page 2, now of 2.
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.btn_right));
        assertEquals("2/2", title.getText().toString());
        // The result is checked only after finishing, so any result the preview sets while
        // finishing is already in place.
        preview.finish();
        ShadowActivity shadow = shadowOf(preview);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The reported 2 is b.jpg's index in the four-entry list that still holds the empty entry,
        // not its 1 among the three shown; the expected value is an ArrayList so that equals
        // matches the stored list.
        assertEquals(new ArrayList<>(Arrays.asList(2)), shadow.getResultIntent().getSerializableExtra("mRemovedPostions"));
    }

    /** Tapping another place in the location list moves the one mark to it. */
    @Test
    public void locationListMarksOnlyTheTappedPlace() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new LocationAdapter(host, Arrays.asList(new LocationInfo(), new LocationInfo(), new LocationInfo()), false));
        host.setContentView(list);
        // Until the main looper runs, the list has not laid out, and
        // findViewHolderForAdapterPosition would return null for every row.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An unmarked row hides its mark with INVISIBLE rather than GONE, so the check is on that
        // exact value.
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select).getVisibility());
    }

    /** A single avatar shows without a page count. */
    @Test
    public void avatarPreviewHasNoPageCount() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This overload takes one image address instead of a list and a position.
        DragPhotoNewActivity.start(host, null, "http://img.example/a.png", true);
        DragPhotoNewActivity preview = Robolectric.buildActivity(DragPhotoNewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, preview.findViewById(R.id.txt_title).getVisibility());
    }
}
