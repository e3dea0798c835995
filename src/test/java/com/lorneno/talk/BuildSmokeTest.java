/*
 * Checks that the Robolectric test host runs at SDK level 35 and loads the app's own resources,
 * reading its app_name string as Talk.
 */
package com.lorneno.talk;

import static org.junit.Assert.assertEquals;

import android.os.Build;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void runsOnSdk35() {
        assertEquals(35, Build.VERSION.SDK_INT);
        assertEquals("Talk", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
