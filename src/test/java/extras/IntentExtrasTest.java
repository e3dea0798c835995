/*
 * Checks the IntentExtras helpers on an intent that has been written to a Parcel and rebuilt, as
 * an intent is when handed between screens. Each helper is expected to answer the stored value
 * when asked for its type, and null for a wrong type, an absent key or a null intent.
 */
package extras;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntentExtrasTest {

    /** A result intent as the photo preview hands back removed positions and report reasons. */
    @Test
    public void readsExtrasOfTheAskedTypeAfterCrossingAParcel() {
        Intent sent = new Intent();
        sent.putIntegerArrayListExtra("mRemovedPostions", new ArrayList<>(Arrays.asList(2, 5)));
        sent.putExtra("mReasons", new String[]{"spam", "abuse"});
        // Writing and reading the intent through a parcel turns its extras into unparcelled
        // values, which is the case the helpers must handle.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before reading; otherwise createFromParcel
        // would read from the end of the written data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(Arrays.asList(2, 5), IntentExtras.getExtra(received, "mRemovedPostions", ArrayList.class));
        assertArrayEquals(new String[]{"spam", "abuse"}, IntentExtras.getExtra(received, "mReasons", String[].class));
        // A String[] stored under mReasons, asked for as an ArrayList, must give null rather than
        // a cast error.
        assertNull(IntentExtras.getSerializableExtra(received, "mReasons", ArrayList.class));
        assertNull(IntentExtras.getParcelableExtra(received, "absent", ArrayList.class));
        assertNull(IntentExtras.getObject(null, "mReasons", String[].class));
    }
}
