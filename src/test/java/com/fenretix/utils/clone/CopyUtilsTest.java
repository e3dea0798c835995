/*
 * Checks that CopyUtils.copy builds a new bean through its constructor, filling it from the listed
 * fields in order with the map's entries overriding their values. It also checks that toProperties
 * reads every field back into a map. A field order that matches no constructor, or an empty name
 * list, makes copy throw instead of returning an object.
 */
package com.fenretix.utils.clone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CopyUtilsTest {

    /**
     * Card has only final fields and one (String, boolean) constructor, so copy can only build a
     * Card by finding that constructor from the listed names.
     */
    public static class Card {
        public static final String KIND = "card";
        private final String number;
        private final boolean usable;

        public Card(String number, boolean usable) {
            this.number = number;
            this.usable = usable;
        }
    }

    @Test
    public void copyBuildsANewBeanWithTheChangedProperties() throws Exception {
        Card card = new Card("6222", true);

        // The names follow constructor parameter order; "usable" takes false from the map, while
        // "number" keeps the source's "6222".
        Card copy = CopyUtils.copy(card, Collections.singletonMap("usable", false), new String[]{"number", "usable"});
        Map<String, Object> properties = CopyUtils.toProperties(copy);

        assertNotSame(card, copy);
        assertEquals("6222", properties.get("number"));
        assertEquals(false, properties.get("usable"));
        // toProperties reports the static KIND constant alongside the instance fields.
        assertEquals("card", properties.get("KIND"));
    }

    @Test
    public void copyNeedsFieldNamesInConstructorOrder() throws Exception {
        Card card = new Card("6222", true);
        try {
            // Reversed names ask for a (boolean, String) constructor, which Card lacks, hence
            // NoSuchMethodException.
            CopyUtils.copy(card, Collections.emptyMap(), new String[]{"usable", "number"});
            fail();
        } catch (NoSuchMethodException expected) {
        }
        try {
            CopyUtils.copy(card, Collections.emptyMap(), new String[0]);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
