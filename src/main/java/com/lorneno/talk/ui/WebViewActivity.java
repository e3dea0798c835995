package com.lorneno.talk.ui;

import com.lorneno.talk.ui.main.activity.WebActivity;

/**
 * The plain web page (title and url extras) under the name the login screens and
 * X5WebViewActivity open it by: the same screen as WebActivity.
 */
public class WebViewActivity extends WebActivity {
}
