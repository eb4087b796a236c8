/*
 * Shows a page in a WebView, chosen from the launch bundle in one of three modes. It loads a
 * bundled asset when isHide is set, fetches a URL through HelpPresenter when isHelp is set, and
 * otherwise loads the bundle's url. onCreate configures the WebView and its client before anything
 * loads. The client drives the loading, success and failure views that setDetailView attaches to
 * flContent. In help mode the presenter calls back into showUserAgreement, which performs the
 * actual load.
 */
package com.ixmenix.drivingguard.android.module.mine.help;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.mvp.BaseMvpActivity;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.HelpResult;

public class DefaultWebActivity extends BaseMvpActivity<HelpContractor.Presenter>
        implements HelpContractor.View {


    @BindView(R.id.tb_web)
    TitleBar tbWeb;
    @BindView(R.id.web)
    WebView webView;
    @BindView(R.id.flContent)
    FrameLayout flContent;

    /**
     * Both flags are read once from the bundle, and isHide takes precedence over isHelp. isHelp is
     * read again when the presenter's result arrives.
     */
    private boolean isHide;
    private boolean isHelp;

    private String title;
    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_web);
        ButterKnife.bind(this);
        // initWeb must run first so the client and settings apply to the first load started in
        // initData.
        initWeb();
        initData();
    }

    private void initData() {
        // With no bundle, nothing is loaded and the title stays unset.
        if (mBundleExtra != null) {
            title = mBundleExtra.getString("title");
            // getBoolean yields false for a missing key, so a caller that passes only title and
            // url falls through to the plain url branch.
            isHide = mBundleExtra.getBoolean("isHide");
            isHelp = mBundleExtra.getBoolean("isHelp");
            tbWeb.setCenterTitle(title);
            if (isHide) {
                String hideUrl = "file:///android_asset/runo_xcws_Agreement.html";
                this.webView.loadUrl(hideUrl);
            } else if (isHelp) {
                // The presenter is created only here, and the retry action re-fetches through it
                // when it is non-null and reloads the page otherwise.
                mPresenter = new HelpPresenter(this);
                mPresenter.getUserAgreement();
            } else {
                url = mBundleExtra.getString("url");
                showLoading();
                if (url != null) {
                    webView.loadUrl(url);
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {
        WebSettings ws = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This cache mode is overridden by LOAD_NO_CACHE further down, which is the mode left
            // in effect.
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ws.setLoadsImagesAutomatically(true);
        } else {
            ws.setLoadsImagesAutomatically(false);
        }
        //启用软件图形加速
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        //启用硬件图形加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        //总是允许通过content url访问内容
        ws.setAllowContentAccess(true);
        //File协议页面中的JavaScript不能读取其他本地文件
        ws.setAllowFileAccessFromFileURLs(false);
        // Also keeps file: pages from reaching content of any other origin, while loading file:
        // pages stays enabled below.
        ws.setAllowUniversalAccessFromFileURLs(false);
        //允许加载本地文件
        ws.setAllowFileAccess(true);
        //设置支持缩放
        ws.setSupportZoom(true);

        // Pinch zoom works while the on-screen zoom buttons are hidden a few lines below.
        ws.setBuiltInZoomControls(true);
        //设置是否支持 JavaScript
        ws.setJavaScriptEnabled(true);
        //隐藏缩放控件
        ws.setDisplayZoomControls(false);
        ws.setUseWideViewPort(true);
        ws.setUseWideViewPort(true);
        //关闭webview中缓存
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持内容重新布局
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);
        // 设置是否开启数据库存储API权限
        ws.setDatabaseEnabled(true);
        // 设置是否开启DOM存储API权限
        ws.setDomStorageEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished load, including a retry, swaps the loading view for the content.
                showLoadSuccess();
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(view, webResourceRequest, webResourceError);
                // WebView calls this overload only on API 23 and above. Subresource errors such as
                // a failed image are ignored, so only a failed page replaces the content with the
                // failure view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (webResourceRequest.isForMainFrame()) {
                        showLoadFailed();
                        webView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                // Restores visibility removed by an earlier main-frame error, so a retried load is
                // seen.
                webView.setVisibility(View.VISIBLE);
            }
        });
        // Retry re-fetches through the presenter in help mode, and reloads the page otherwise.
        setDetailView(flContent, () -> {
            showLoading();
            if (mPresenter != null) mPresenter.getUserAgreement(); else webView.reload();
        });
    }

    @Override
    public void showUserAgreement(HelpResult.DataBean userAgreement) {
        // A null result loads nothing.
        if (userAgreement != null) {
            // Help mode loads the helper URL, and any other mode uses the agreement URL from the
            // same result.
            if (isHelp) {
                url = userAgreement.getHelperUrl();
            } else {
                url = userAgreement.getAgreementUrl();
            }
            showLoading();
            webView.loadUrl(url);
        }

    }

    @Override
    public void netError(Throwable t) {
        super.netError(t);
        hideLoading();
    }

    @Override
    public void apiError() {
        // API errors only dismiss the loading view, with no call to the base class.
        hideLoading();
    }

}
