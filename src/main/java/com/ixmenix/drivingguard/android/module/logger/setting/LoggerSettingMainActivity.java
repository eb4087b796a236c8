/*
 * Settings screen whose three rows open the password screen, ask to format, or open the about
 * screen. Formatting runs in steps: the confirm button calls the presenter's format and shows a
 * progress dialog. The presenter later calls setResult with the device reply, which shows a
 * success or failure toast and closes the dialog. The presenter and the progress dialog are both
 * created in onCreate and must exist before any row is clicked.
 */
package com.ixmenix.drivingguard.android.module.logger.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.mvp.BaseMvpActivity;
import com.base.network.BaseResult;
import com.base.views.MaterialDialog;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.logger.setting.about.LoggerAboutActivity;
import com.ixmenix.drivingguard.android.module.logger.setting.wifi.LoggerSetWifiPsdActivity;

public class LoggerSettingMainActivity extends BaseMvpActivity<LoggerSettingMainContractor.Presenter> implements LoggerSettingMainContractor.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rlAlterPsw)
    RelativeLayout rlAlterPsw;
    @BindView(R.id.rlFormatCart)
    RelativeLayout rlFormatCart;
    @BindView(R.id.rlAbout)
    RelativeLayout rlAbout;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logger_setting);
        ButterKnife.bind(this);
        // The presenter is built after binding and before any click can reach showFormatDialog,
        // which calls mPresenter.format().
        mPresenter = new LoggerSettingMainPresenter(this);
        // One progress dialog serves the whole screen, so showFormatDialog and setResult show and
        // close the same instance.
        progressDialog = new ProgressDialog(this);
    }


    @OnClick({R.id.rlAlterPsw, R.id.rlFormatCart, R.id.rlAbout})
    public void onViewClicked(View view) {
        // Dispatch is by view id, and an id not in the switch does nothing.
        switch (view.getId()) {
            case R.id.rlAlterPsw:
                // 修改密码
                start(LoggerSetWifiPsdActivity.class);
                break;
            case R.id.rlFormatCart:
                // 格式化内存卡
                showFormatDialog();
                break;
            case R.id.rlAbout:
                start(LoggerAboutActivity.class);
                break;
        }
    }

    private void showFormatDialog() {
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setMessage(getString(R.string.logger_format_hint));
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request goes out before the progress dialog appears, and setResult is what
                // closes it again.
                mPresenter.format();
                dialog.dismiss();
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.show();
            }
        });
        // Cancel only closes the dialog and sends no request.
        dialog.setNegativeButton(R.string.cancel, view -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void setResult(BaseResult result) {
        // The presenter calls setResult from its network callback, whose thread is not fixed here,
        // so the toast and dismiss are moved onto the UI thread.
        runOnUiThread(() -> {
            if (result != null) {
                // The code is compared as a string: "200" gives the success toast, "500" or a null
                // code gives the failure toast, and a null result shows no toast, though the
                // dialog still closes.
                if ("200".equals(result.getCode())) {
                    showToast(getString(R.string.logger_format_success));
                } else {
                    showToast(getString(R.string.logger_format_fail));
                }
            }
            if (progressDialog != null) progressDialog.dismiss();
        });
    }
}
