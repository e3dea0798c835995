/*
 * Shows a web page full screen with a titled toolbar. startAction puts "title" and "url" extras on
 * the intent. initView reads them, shows the title, and loads the URL into the X5WebView with the
 * headers from BaseUtil.getWebHeaders. The toolbar's back arrow hides the soft keyboard and then
 * finishes the activity.
 */
package com.lorneno.talk.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.DreamgameLayBinding;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.x5.X5WebView;

/**
 * 详细说明: Web界面
 */
public class WebActivity extends BaseActivity {

    private DreamgameLayBinding binding;

    private X5WebView wbvX5;
    private MyToolbar myToolbar;
    private TextView title;

    /**
     * These start empty and are replaced by the intent extras in initView. They are null if the
     * starting intent lacked those extras.
     */
    private String urlString = "";
    private String titleString = "";
    public static void startAction(Activity from, String title, String url) {
        Intent intent = new Intent(from, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dreamgame_lay;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        binding = DreamgameLayBinding.bind(rootView);
        wbvX5 = binding.wbvX5;
        myToolbar = binding.myToolbar;
        title = binding.title;
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回显示
        myToolbar.setNavigationIcon(R.mipmap.app_btn_back_dark);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseUtil.hideSoftInput(WebActivity.this);
                finish();
            }
        });
        wbvX5.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each navigated link itself, so pages stay
                // inside this activity.
                return false;
            }
        });
        titleString=getIntent().getStringExtra("title");
        urlString=getIntent().getStringExtra("url");
        new StringBuilder().append("titleString:").append(titleString);
        title.setText(titleString);
        wbvX5.loadUrl(urlString, BaseUtil.getWebHeaders());
    }
}
