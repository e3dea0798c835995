/*
 * Checks that TencentFaceVerifier, given input whose licence value cannot be checked, calls onFail
 * once with the localized failure prefix followed by a fixed licence message. It must never call
 * onFinish and must leave DialogMaker's waiting dialog closed. The callback appends every outcome
 * to a list, so a missing callback or a second one both fail the size check.
 */
package com.lorneno.talk.tencentfaceverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The face check the phone change and risky payments rest on; its licence check stays in force. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TencentFaceVerifierTest {

    @Test
    public void withoutALicenceTheFaceCheckFailsAndNeverFinishes() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> outcome = new ArrayList<>();
        WbCloudFaceVerifySdk.InputData order = new WbCloudFaceVerifySdk.InputData("face1", "order1", "app", "1.0.0",
                "nonce", "user", "sign", FaceVerifyStatus.Mode.GRADE, "no-licence");
        // The outcome is read straight after startFaceVerify returns, with no looper idling, so
        // the failure must be reported before the call returns; a callback posted for later would
        // leave the list empty.
        TencentFaceVerifier.getInstance().startFaceVerify(screen, order, new TencentFaceVerifier.FaceVerifyCallback() {
            @Override
            public void onFinish() {
                outcome.add("finished");
            }

            @Override
            public void onFail(String msg) {
                outcome.add(msg);
            }
        });
        assertEquals(1, outcome.size());
        assertEquals(screen.getString(R.string.i18n_face_verify_login_failed_prefix)
                + "The face verification licence could not be checked", outcome.get(0));
        assertFalse("the waiting dialog is closed", DialogMaker.isShowing());
    }
}
