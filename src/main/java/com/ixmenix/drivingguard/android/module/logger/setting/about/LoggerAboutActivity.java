/*
 * About screen that asks the device for its version as soon as it opens. It sends a GET with
 * action=getversion to the same fixed address used for formatting, and parses the reply as a
 * LoggerModeVersionResult. The version is written into tvModel on the UI thread. One row opens the
 * website in DefaultWebActivity, and the other opens the phone dialer.
 */
package com.ixmenix.drivingguard.android.module.logger.setting.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.base.ui.BaseActivity;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.LoggerModeVersionResult;
import com.ixmenix.drivingguard.android.module.mine.help.DefaultWebActivity;
import com.ixmenix.drivingguard.android.network.custom.NetCallBack;
import com.ixmenix.drivingguard.android.network.custom.NetParamas;
import com.ixmenix.drivingguard.android.network.custom.NetUtil;

public class LoggerAboutActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvNetAddress)
    TextView tvNetAddress;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvModel)
    TextView tvModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logger_about);
        // Binding must come before the request so tvModel is set when the callback writes to it.
        ButterKnife.bind(this);
        // 获取记录仪版本号
        getLoggerVersion();
    }


    @OnClick({R.id.tvNetAddress, R.id.tvPhone})
    public void onViewClicked(View view) {
        // Only the website and phone rows are routed here, and other ids do nothing.
        switch (view.getId()) {
            case R.id.tvNetAddress:
                // 官网
                Bundle bundle = new Bundle();
                // The page title and address travel to DefaultWebActivity as extras under the keys
                // "title" and "url".
                bundle.putString("title", getString(R.string.mine_offweb));
                bundle.putString("url", "http://www.vendor.example");
                start(DefaultWebActivity.class, bundle);
                break;
            case R.id.tvPhone:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed and no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-555-0100")));
                break;
        }
    }

    private void getLoggerVersion() {
        NetParamas paramas = new NetParamas();
        paramas.put("action", "getversion");
        NetUtil.get("http://192.168.63.9/cgi-bin/param.cgi?", paramas, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                // The reply updates a TextView, so parsing and setText run on the UI thread.
                runOnUiThread(() -> {
                    // Gson gives null for an empty body, and the check below skips that case, as
                    // it does a body that is not JSON, such as an error text.
                    LoggerModeVersionResult result;
                    try {
                        result = new Gson().fromJson(response, LoggerModeVersionResult.class);
                    } catch (JsonParseException e) {
                        result = null;
                    }
                    if (result != null) {
                        // A null version passed to setText leaves the field empty.
                        tvModel.setText(result.getVersion());
                    }
                });
            }
        });
    }
}
