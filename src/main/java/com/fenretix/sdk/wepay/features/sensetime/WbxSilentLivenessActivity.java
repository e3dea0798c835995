package com.fenretix.sdk.wepay.features.sensetime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Stand-in: the silent liveness engine this page drives is not available, so the check cannot run.
 * The page says so and returns RESULT_CANCELED (a taken face photo would come back as FACE_PHOTO).
 */
public class WbxSilentLivenessActivity extends Activity {

    public static final String KEY_FACE_PHOTO = "FACE_PHOTO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "活体检测不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
