/*
 * Tests the result page of face verification, which FaceVerifyActivity shows when started with the
 * showResult extra. Each test starts the shared FaceVerifyProcess with a callback that collects
 * its reports, then opens the page with the extras a verification outcome would carry. It then
 * checks which buttons and reason lines show and what each button reports. It also checks that
 * exactly one result is reported and that the page finishes itself.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.cloud.huiyansdkface.R;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyProcess;
import com.tencent.cloud.huiyansdkface.facelight.ui.FaceVerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import faceresult.FaceVerifyResult;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceResultFragmentTest {

    /**
     * Every FaceVerifyResult the process reports lands here, so an expected size of 1 proves the
     * outcome was reported once and not again on later lifecycle steps.
     */
    private final List<FaceVerifyResult> results = new ArrayList<>();

    @Before
    public void startVerification() {
        // FaceVerifyProcess is a singleton, so each test starts it again with its own callback;
        // JUnit makes a new test instance per test, so the list starts empty each time.
        FaceVerifyProcess.getInstance().start(results::add);
    }

    private ActivityController<FaceVerifyActivity> showResult(Intent extras) {
        // The result page is chosen by showResult=true, and the test's own extras are merged in on
        // top of it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceVerifyActivity.class)
                .putExtra("showResult", true).putExtras(extras);
        // setup() runs create, start and resume, and idling the main looper then runs work posted
        // during startup before the test reads any view.
        ActivityController<FaceVerifyActivity> controller = Robolectric.buildActivity(FaceVerifyActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static String text(FaceVerifyActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * On success, only the complete button shows, and a click reports one success with no error.
     * The click also finishes the page and marks the process finished.
     */
    @Test
    public void completeReportsTheSuccessOnceAndCloses() {
        ActivityController<FaceVerifyActivity> controller = showResult(new Intent()
                .putExtra("FACE_UPLOAD_VERIFY_SUCCESS", true).putExtra("sign", "S1"));
        FaceVerifyActivity activity = controller.get();
        View complete = activity.findViewById(R.id.complete_button);
        assertEquals(View.VISIBLE, complete.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.exit_button).getVisibility());

        complete.performClick();
        // The lifecycle is driven past the click to show that stopping and destroying the page
        // adds no second report; the size check below relies on this.
        controller.pause().stop().destroy();

        assertEquals(1, results.size());
        assertTrue(results.get(0).isSuccess());
        assertNull(results.get(0).getError());
        assertTrue(activity.isFinishing());
        assertTrue(FaceVerifyProcess.getInstance().isFaceVerifyFinished());
    }

    /**
     * On a server failure, faceShowMsg "a;b;c;d" is split at ';'. The first part goes to reason
     * and the second to reason2, and the rest joins as "c"+"d" = "cd" in reason3. Retry is hidden
     * because no isRetry extra is given.
     */
    @Test
    public void failureShowsReasonLinesAndExitReportsItsError() {
        FaceVerifyActivity activity = showResult(new Intent()
                .putExtra("domain", "WBFaceErrorDomainCompareServer").putExtra("faceCode", "66660004")
                .putExtra("faceShowMsg", "a;b;c;d").putExtra("faceMsg", "no match")).get();

        assertEquals("a", text(activity, R.id.reason));
        assertEquals("b", text(activity, R.id.reason2));
        assertEquals("cd", text(activity, R.id.reason3));
        assertEquals(View.GONE, activity.findViewById(R.id.retry_button).getVisibility());
        assertEquals(activity.getString(R.string.wbcf_quit_verify), text(activity, R.id.exit_button));

        activity.findViewById(R.id.exit_button).performClick();

        assertEquals(1, results.size());
        assertFalse(results.get(0).isSuccess());
        assertEquals("WBFaceErrorDomainCompareServer", results.get(0).getError().getDomain());
        assertEquals("66660004", results.get(0).getError().getCode());
        // The error keeps the whole unsplit show message, not the parts shown on screen.
        assertEquals("a;b;c;d", results.get(0).getError().getShowMsg());
        assertTrue(activity.isFinishing());
    }

    /**
     * A local error is reported under the native-process domain even though the extras give domain
     * "ignored". The report comes when the page stops, with no button pressed. "camera failed" has
     * no ';', so reason2 stays hidden.
     */
    @Test
    public void localErrorIsReportedUnderTheNativeDomainWhenThePageStops() {
        ActivityController<FaceVerifyActivity> controller = showResult(new Intent()
                .putExtra("faceLocalError", true).putExtra("domain", "ignored").putExtra("faceShowMsg", "camera failed"));

        assertEquals(View.GONE, controller.get().findViewById(R.id.reason2).getVisibility());
        controller.pause().stop();

        assertEquals(1, results.size());
        assertEquals("WBFaceErrorDomainNativeProcess", results.get(0).getError().getDomain());
        assertTrue(controller.get().isFinishing());
    }

    /**
     * With retry count 2 (below three), retry shows. Tapping it raises the count to 3 and reports
     * nothing, and the live page then opens in try-again mode with a dialog. At count 3 the button
     * is hidden, as the second half checks.
     */
    @Test
    public void retryIsOfferedBelowThreeRetriesAndGoesBackToTheLivePage() {
        FaceVerifyProcess.getInstance().setRetryCount(2);
        FaceVerifyActivity activity = showResult(new Intent().putExtra("isRetry", "1").putExtra("faceShowMsg", "blurred")).get();
        View retry = activity.findViewById(R.id.retry_button);
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        // Idling lets work posted by the click run before the live page and its dialog are looked
        // up.
        ShadowLooper.idleMainLooper();

        assertEquals(3, FaceVerifyProcess.getInstance().getRetryCount());
        assertTrue(results.isEmpty());
        // The live page is expected to sit in android.R.id.content, where the result page was.
        FaceLiveFragment live = (FaceLiveFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(live.isTryAgain);
        Dialog retryDialog = ShadowDialog.getLatestDialog();
        assertTrue(retryDialog.isShowing());

        // The test knows no id for the dialog's buttons, so it finds the one labelled "Quit" by
        // searching the dialog's view tree.
        findByText(retryDialog.getWindow().getDecorView(), "Quit").performClick();

        assertEquals(1, results.size());
        assertEquals("WBFaceErrorDomainGetInfo", results.get(0).getError().getDomain());
        assertTrue(activity.isFinishing());

        // The process is started again for the second case; the earlier report stays in results,
        // so only the button's visibility is checked from here on.
        FaceVerifyProcess.getInstance().start(results::add);
        FaceVerifyProcess.getInstance().setRetryCount(3);
        assertEquals(View.GONE, showResult(new Intent().putExtra("isRetry", "1").putExtra("faceShowMsg", "blurred"))
                .get().findViewById(R.id.retry_button).getVisibility());
    }

    /**
     * Depth-first, pre-order search that returns the first TextView (buttons included) whose text
     * exactly equals the given text, or null if none does; contentEquals also compares styled text
     * by its characters.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
