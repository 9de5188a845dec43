/*
 * Shows a web page in an embedded WebView: the top title comes from the "webTitle" extra and the
 * page from "webUrl". The page is loaded only when StringUtil_li.isSpace does not reject the URL.
 * When the screen closes, the WebView is destroyed before the base teardown runs.
 */
package com.dorrivik.sp.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.R;
import com.dorrivik.sp.Utils.StringUtil_li;

/**
 * 网页：标题 "webTitle"，地址 "webUrl"
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Protected so that subclasses such as PintaiWebActivity work with the same view.
     */
    protected WebView webView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_web_view);
        setTopTitle(getIntent().getStringExtra("webTitle"));
        webView = findViewById(R.id.webView);
    }

    @Override
    protected void initEvent() {
        // 页面里的链接仍在本界面打开
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        String webUrl = getIntent().getStringExtra("webUrl");
        // With a rejected or missing URL the view stays blank, and no error is shown.
        if (!StringUtil_li.isSpace(webUrl)) {
            webView.loadUrl(webUrl);
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
