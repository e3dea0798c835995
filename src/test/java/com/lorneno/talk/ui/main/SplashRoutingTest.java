/*
 * Builds SplashActivity from a launch intent, advances the main looper past its animation, and
 * checks which screen it started and that it finished. Each test first sets the agreement flag and
 * the stored IM token, the two inputs the routing reads.
 */
package com.lorneno.talk.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.main.activity.SplashActivity;
import com.lorneno.talk.ui.member.activity.LoginEmailActivity;
import com.lorneno.talk.ui.member.activity.LoginRegisterActivity_fake;
import com.lorneno.talk.ui.nim.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Once its animation ends the splash routes by the agreement and the stored session. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    @Test
    public void withoutTheAgreementTheAgreementScreenComesFirst() {
        // A stored token without the accepted agreement still leads to the agreement screen,
        // because the agreement is checked before the session.
        UserPrefs.setImToken("token");
        assertRoutesTo(LoginRegisterActivity_fake.class, new Intent());
    }

    @Test
    public void withTheAgreementAndNoSessionEmailLoginComes() {
        UserPrefs.setServiceAgreementState(true);
        // No token is set here, so with the agreement accepted the email login screen opens.
        assertRoutesTo(LoginEmailActivity.class, new Intent());
    }

    @Test
    public void withASessionTheMainScreenComes() {
        UserPrefs.setServiceAgreementState(true);
        UserPrefs.setImToken("token");
        assertRoutesTo(MainActivity.class, new Intent());
    }

    @Test
    public void withASessionALinkAlsoBringsTheMainScreen() {
        UserPrefs.setServiceAgreementState(true);
        UserPrefs.setImToken("token");
        // A view intent carrying a link still lands on the main screen when a session is stored.
        assertRoutesTo(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("talk://team/1")));
    }

    private static void assertRoutesTo(Class<?> screen, Intent launch) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The routing waits for the splash animation, so two seconds of looper time pass before
        // the started activity is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
