/*
 * Shows a web page under a title bar. The "url" and "title" come from the bundle the activity was
 * started with. ButterKnife binds the views right after setContentView, because the lookup needs
 * the inflated layout. If there is no bundle or no url, the page stays blank.
 */
package com.ixmenix.drivingguard.android.module.weather;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.BaseActivity;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;

/**
 * Weather web page under a title bar: shows the "url" and "title" of its bundle.
 */
public class WeatherActivity extends BaseActivity {

    @BindView(R.id.tb_web)
    TitleBar tbWeb;
    @BindView(R.id.web)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        ButterKnife.bind(this);
        // JavaScript is off by default in WebView, so pages that need scripts would not work
        // without this.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page.
        webView.setWebViewClient(new WebViewClient());
        if (mBundleExtra != null) {
            tbWeb.setCenterTitle(mBundleExtra.getString("title"));
            String url = mBundleExtra.getString("url");
            // A missing "url" key loads nothing, and the title is still set from "title".
            if (url != null) {
                webView.loadUrl(url);
            }
        }
    }
}
