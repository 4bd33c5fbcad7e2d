/*
 * Opens the web page named by the "Url" extra, under the "title" extra, with a back button that
 * closes the screen.
 */
package com.lanririo.costomer.activity.mine;

import android.webkit.WebView;
import android.widget.TextView;

import com.lanririo.costomer.R;
import com.lanririo.costomer.base.BaseAppActivity;

/**
 * Shows the page at the extra "Url" under the extra "title" (agreements, policies).
 */
public class WebViewActivity extends BaseAppActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // Both extras are used exactly as passed, and the page is loaded once, when the screen is
        // set up.
        webView.loadUrl(getIntent().getStringExtra("Url"));
    }
}
