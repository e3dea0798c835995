// Stand-in for the face-verify SDK's host screen (the SDK is not served): it shows the live page or
// the result page as framework fragments.
package com.tencent.cloud.huiyansdkface.facelight.ui;

import android.app.Fragment;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.cloud.huiyansdkface.facelight.ui.fragment.FaceResultFragment;
import com.tencent.cloud.huiyansdkface.facelight.ui.fragment.FaceLiveFragment;

public class FaceVerifyActivity extends AppCompatActivity {

    public enum FragmentType {
        FaceLiveFragment,
        FaceResultFragment
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            FragmentType type = getIntent().getBooleanExtra("showResult", false)
                    ? FragmentType.FaceResultFragment : FragmentType.FaceLiveFragment;
            showFragment(type, getIntent().getExtras());
        }
    }

    public void showFragment(FragmentType type, Bundle arguments) {
        Fragment fragment = type == FragmentType.FaceResultFragment ? new FaceResultFragment() : new FaceLiveFragment();
        fragment.setArguments(arguments);
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }
}
