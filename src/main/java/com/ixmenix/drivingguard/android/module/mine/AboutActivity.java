/*
 * Shows the about screen: a version label plus three tappable rows, whose clicks the binding class
 * routes to onViewClicked. The website and clause rows open DefaultWebActivity with a bundle
 * describing what to load, and the phone row opens the dialer.
 */
package com.ixmenix.drivingguard.android.module.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.ui.BaseActivity;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.mine.help.DefaultWebActivity;
import com.ixmenix.drivingguard.android.utils.PhoneInfoUtil;
import com.ixmenix.drivingguard.android.utils.ToastUtils;
import com.ixmenix.drivingguard.android.utils.WifiAdmin;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tv_website)
    TextView tvWebsite;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_hideclause)
    TextView tvHideclause;


    @BindView(R.id.tv_v)
    TextView tvV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding searches it and throws
        // on any missing required view.
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // Runs after binding, since tvV is only assigned by the binding.
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // The label is whatever PhoneInfoUtil.packageName returns, prefixed with V; a return of
        // 2.1.0 shows V2.1.0.
        String versionName = PhoneInfoUtil.packageName(this);
        tvV.setText("V"+versionName);
    }

    @OnClick({R.id.tv_website, R.id.tv_phone, R.id.tv_hideclause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_website:
                // The page opens only when isWifiConnected returns false; when it returns true, a
                // toast is shown instead. The clause row follows the same rule.
                if (!WifiAdmin.isWifiConnected(this)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.mine_offweb));
                    bundle.putString("url", "http://www.company.example");
                    start(DefaultWebActivity.class, bundle);
                } else {
                    ToastUtils.show(getString(R.string.comm_wifi));
                }
                break;
            case R.id.tv_phone:
                //联系客服
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-555-0100"));
                // ACTION_DIAL only fills the number into the dialer, and the user still places the
                // call.
                startActivity(intent);
                break;
            case R.id.tv_hideclause:
                if (!WifiAdmin.isWifiConnected(this)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.mine_hide));
                    // No url is passed, because DefaultWebActivity loads a bundled asset page
                    // whenever isHide is true.
                    bundle.putBoolean("isHide", true);
                    start(DefaultWebActivity.class, bundle);
                } else {
                    ToastUtils.show(getString(R.string.comm_wifi));
                }
                break;
        }
    }

}
