package com.netease.nim.uikit.common.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the UIKit's own screens that build their views themselves (not through BaseActivity). */
public abstract class UI extends AppCompatActivity {
}
