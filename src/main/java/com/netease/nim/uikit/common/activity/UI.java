package com.netease.nim.uikit.common.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.lorneno.talk.LanguageManager;

/** Base of the UIKit's own screens that build their views themselves (not through BaseActivity). */
public abstract class UI extends AppCompatActivity {
    /** The screen shows the language chosen in the general settings. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageManager.getLocalizedContext(newBase));
    }
}
