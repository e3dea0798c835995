/*
 * Drives CaptureActivity's decoding without a camera: scan renders a ZXing QR code into a
 * luminance buffer and passes it to onFrame. Each test then checks which activity the result
 * starts. Card codes are URLs whose p parameter holds InnerAES-encrypted JSON with an id and a
 * tag; the tests expect tag "0" to open a user profile and tag "1" to join a group and open its
 * conversation. Text that is not a card goes to web login. A card encrypted under another key
 * shows the invalid-code toast and starts nothing.
 */
package com.google.zxing.activity;

import static com.selbelia.mpImSdk.ImTestEnv.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.utils.InnerAES;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.R;
import com.selbelia.mpImSdk.ImTestEnv;
import com.selbelia.mpImSdk.Remote.ChatManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** The scanner (scanning a card, a web login) fed with camera-like luminance frames of ZXing QR codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CaptureActivityTest.App.class)
public class CaptureActivityTest {
    public static class App extends BaseApplication {
    }

    private CaptureActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume before any frame is fed.
        activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivity(); // the camera permission request
    }

    /** A Y plane as the camera gives it: rows wider than the picture (row stride), dark modules 0, light 255. */
    private void scan(String text) throws Exception {
        // With size 240 and stride 256, each row ends in 16 unused bytes; the index y * stride + x
        // skips them, so onFrame has to use the stride, not the width, to find each row's start.
        int size = 240, stride = 256;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] luminance = new byte[stride * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // A set bit is a dark module and becomes 0; every other pixel becomes 255,
                // matching the dark-and-light convention above.
                luminance[y * stride + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        activity.onFrame(luminance, stride, size, size);
    }

    private static String card(String id, String tag, String key) throws Exception {
        String json = "{\"id\":\"" + id + "\",\"tag\":\"" + tag + "\",\"soc\":\"1\"}";
        // The encrypted JSON is the value of p, and its id carries the user account or group id
        // that the tests expect in the started intent.
        return "http://127.0.0.1:8080/qrcode?mobid=ktmob&p=" + InnerAES.encrypt(json, key, "UTF-8");
    }

    @Test
    public void userCardOpensThatUsersProfile() throws Exception {
        scan(card("u1", "0", InnerAES.AES_ENCRYPT_KEY));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.USER_DATA, next.getComponent().getClassName());
        assertEquals("u1", next.getStringExtra("account"));
        // After a valid user card the scanner finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreadableCardKeepsScanningAndOtherCodesGoToWebLogin() throws Exception {
        // This key differs from AES_ENCRYPT_KEY, so the payload cannot be read; the activity stays
        // open, and the next scan in the same activity still works.
        scan(card("u1", "0", "0123456789abcdef"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.capture_qr_invalid), ShadowToast.getTextOfLatestToast());

        scan("weblogin-7f3a9c");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.WEB_LOGIN, next.getComponent().getClassName());
        assertEquals("weblogin-7f3a9c", next.getStringExtra("WEB_LOGIN_INFO"));
    }

    @Test
    public void groupCardJoinsTheGroupAndOpensItsChat() throws Exception {
        ImTestEnv.init();
        String owner = ImTestEnv.newUser("own"), dave = ImTestEnv.newUser("dave");
        ChatManager chat = ImTestEnv.login(owner);
        String gid = ImTestEnv.group(chat, ImTestEnv.newUser("bob"), ImTestEnv.newUser("carl"));
        // The owner must enable group scanning, with 0 expected as the result code, before another
        // user can join by card; logging in as dave then makes him the scanning user.
        assertEquals(0, ImTestEnv.code(cb -> chat.openGroupScan(gid, cb)));
        ImTestEnv.login(dave);

        scan(card(gid, "1", InnerAES.AES_ENCRYPT_KEY));
        Intent[] next = {null};
        // Joining completes asynchronously, so await polls until an activity is started; the
        // one-element array lets the lambda hand the intent out.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(CaptureActivity.CONVERSATION, next[0].getComponent().getClassName());
        assertEquals(gid, next[0].getStringExtra("target"));
        // The test expects 1 for a group conversation, so the default of 0 would show the extra is
        // missing.
        assertEquals(1, next[0].getIntExtra("convType", 0));
    }
}
