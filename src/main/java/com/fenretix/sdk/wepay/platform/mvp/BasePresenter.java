package com.fenretix.sdk.wepay.platform.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The logic of one page, created by the page (see InjectPresenter) and told of its lifecycle.
 */
public class BasePresenter {

    private Activity context;

    /** Binds the presenter to its page before onCreate. */
    public void attach(Activity activity) {
        this.context = activity;
    }

    public Activity getContext() {
        return context;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    public void onDestroy() {
        context = null;
    }
}
