/*
 * Drives PermissionSettings under Robolectric. Permissions that are already granted run the block
 * with no request screen. Otherwise the helper starts PermissionRequestActivity, and the answer
 * helper replays that screen's system request with chosen results. The tests cover a grant, an
 * ordinary denial that shows a group hint and asks again, a never-ask-again denial that is
 * recorded for later checks, and how hint messages are numbered.
 */
package com.fenretix.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.fenretix.sdk.wepay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionSettingsTest {

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // setup creates, starts and resumes a plain activity, which acts as the caller that the
        // helper starts its request screen from.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the request screen the helper opened and answers the system dialog with the results. */
    private PermissionRequestActivity answer(int... results) {
        // getNextStartedActivity takes the intent off the queue, so each answer call handles
        // exactly one request. The assertion fails if the helper started some other screen.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), request.getComponent().getClassName());
        PermissionRequestActivity screen = Robolectric.buildActivity(PermissionRequestActivity.class, request).setup().get();
        // The request code and permission order are read from what the screen actually asked for,
        // so the results passed in must follow that same order.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Runs main-looper work posted while the result was handled, such as the block or a hint
        // dialog, before the caller asserts.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void grantedPermissionsRunTheBlockWithoutAsking() {
        // Both permissions in the list are granted up front, so checkPermission is expected to run
        // the block before returning.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Permission.storage().getFullName());
        boolean[] ran = {false};

        PermissionSettings.INSTANCE.checkPermission(activity, Arrays.asList(Permission.CAMERA, Permission.storage()), () -> ran[0] = true);

        assertTrue(ran[0]);
        // Null here means no request screen was ever started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void grantOnTheRequestScreenRunsTheBlock() {
        boolean[] ran = {false};
        PermissionSettings.INSTANCE.checkPermission(activity, Permission.CAMERA, () -> ran[0] = true);

        PermissionRequestActivity screen = answer(PackageManager.PERMISSION_GRANTED);

        assertTrue(ran[0]);
        // Once it has handled the result, the request screen finishes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deniedPermissionShowsItsGroupHintAndAsksAgainOnLoop() {
        // Reporting that a rationale should be shown makes the later denial an ordinary one, not
        // never-ask-again. That is why CAMERA is not recorded as refused at the end.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        boolean[] ran = {false};
        PermissionSettings.INSTANCE.checkPermission(activity, Permission.CAMERA, () -> ran[0] = true, true);

        answer(PackageManager.PERMISSION_DENIED);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.ehk_permissions_txt_need_to_grant_permissions), shadowOf(dialog).getTitle().toString());
        assertEquals(new PermissionDeniedStatementImpl().getDeniedHint(PermissionGroup.CAMERA).toString(),
                shadowOf(dialog).getMessage().toString());
        // Confirming the hint starts the request screen again, and the block still has not run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PermissionRequestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ran[0]);
        assertFalse(PermissionSettings.INSTANCE.isUserRefusePermission(app, Permission.CAMERA));
    }

    @Test
    public void neverAskAgainIsRecordedAndLeadsToSettings() {
        List<List<PermissionGroup>> never = new ArrayList<>();
        // Only the never-ask-again callback is recorded; the denied callback ignores its argument.
        PermissionSettings.INSTANCE.requestPermission(activity, Arrays.asList(Permission.CAMERA, Permission.RECEIVE_SMS),
                null, denied -> { }, never::add);

        // Results follow the request order: CAMERA is denied and RECEIVE_SMS is granted. No
        // rationale is set up for CAMERA here, so the denial counts as never ask again.
        answer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);

        // There is one callback holding only the CAMERA group; the granted SMS permission stays
        // out of it.
        assertEquals(Collections.singletonList(Collections.singletonList(PermissionGroup.CAMERA)), never);
        assertTrue(PermissionSettings.INSTANCE.isUserRefusePermission(app, Permission.CAMERA));
        assertFalse(PermissionSettings.INSTANCE.isUserRefusePermission(app, Permission.RECEIVE_SMS));
        // After the recorded refusal, CAMERA reports no rationale. Storage, never asked for in
        // this test, still reports one.
        assertFalse(PermissionSettings.INSTANCE.shouldShowRequestPermissionRationale(app, Collections.singletonList(Permission.CAMERA)));
        assertTrue(PermissionSettings.INSTANCE.shouldShowRequestPermissionRationale(app, Collections.singletonList(Permission.storage())));
    }

    @Test
    public void hintMessageNumbersOnlyTheLinesItShows() {
        // DEFAULT gives no line here, so the numbering runs 1 and 2 over CAMERA and SMS only.
        CharSequence message = PermissionSettings.INSTANCE.toHintMessage(
                Arrays.asList(PermissionGroup.DEFAULT, PermissionGroup.CAMERA, PermissionGroup.SMS), PermissionGroup::getLabel);

        assertEquals("1. 相机\n2. 短信", message.toString());
        // A single group comes back as its bare label, with no number prefix.
        assertEquals("相机", PermissionSettings.INSTANCE.toHintMessage(
                Collections.singletonList(PermissionGroup.CAMERA), PermissionGroup::getLabel).toString());
    }
}
