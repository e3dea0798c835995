/*
 * Checks that InnerAES round-trips QR parameters. Encrypting JSON under a key gives different
 * text, and decrypting with the same key and charset restores it exactly. Decrypting with another
 * key returns null rather than throwing.
 */
package com.google.zxing.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InnerAESTest {

    private static final String KEY = "0123456789abcdef";

    @Test
    public void qrParamsRoundTripAndAWrongKeyReadsNothing() throws Exception {
        String params = "{\"uid\":\"10086\",\"type\":\"team\"}";

        String sealed = InnerAES.encrypt(params, KEY, "UTF-8");

        assertNotEquals(params, sealed);
        assertEquals(params, InnerAES.decrypt(sealed, KEY, "UTF-8"));
        assertNull(InnerAES.decrypt(sealed, "fedcba9876543210", "UTF-8"));
    }
}
