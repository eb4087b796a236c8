/*
 * Screen where the user types a new Wi-Fi password twice; once the two entries pass local checks,
 * the presenter sends it, and a success dialog leads back to the home screen. onCreate inflates
 * the layout, binds the views and creates the presenter, and every handler below relies on that
 * setup. Clicks on the two eye icons only flip the matching field between hidden and visible text.
 * setResult is the presenter's callback and can arrive off the main thread, so its work is posted
 * to the UI thread.
 */
package com.ixmenix.drivingguard.android.module.logger.setting.wifi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.mvp.BaseMvpActivity;
import com.base.network.BaseResult;
import com.base.ui.BaseActivity;
import com.base.views.MaterialDialog;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.HomeActivity;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.aop.ExceptClick;

import java.util.Objects;

public class LoggerSetWifiPsdActivity extends BaseMvpActivity<LoggerSetWifiPsdContractor.Presenter> implements LoggerSetWifiPsdContractor.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.editPsd)
    EditText editPsd;
    @BindView(R.id.rlFormatCart)
    RelativeLayout rlFormatCart;
    @BindView(R.id.editPsdAgain)
    EditText editPsdAgain;
    @BindView(R.id.rlAbout)
    RelativeLayout rlAbout;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.ivShowPsd)
    ImageView ivShowPsd;
    @BindView(R.id.ivShowPsdAgain)
    ImageView ivShowPsdAgain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logger_wifiset);
        ButterKnife.bind(this);

        // The presenter keeps this activity as its view and reports back through setResult.
        mPresenter = new LoggerSetWifiPsdPresenter(this);
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClicked(View view) {
        // Both entries are trimmed, so whitespace-only input counts as empty and edge spaces are
        // dropped: "abc " and "abc" are taken as equal, and "abc" is sent.
        String psdNew = editPsd.getText().toString().trim();
        String psdAgain = editPsdAgain.getText().toString().trim();
        // Checks stop at the first failure with a toast, in this order: new entry empty, repeat
        // empty, then mismatch; only input that passes all three reaches the presenter.
        if (TextUtils.isEmpty(psdNew)) {
            showToast(getString(R.string.empty_psd_new));
            return;
        }

        if (TextUtils.isEmpty(psdAgain)) {
            showToast(getString(R.string.empty_psd_again));
            return;
        }

        if (!psdNew.equals(psdAgain)) {
            showToast(getString(R.string.logger_psd_nosame));
            return;
        }

        mPresenter.setPsd(psdNew);
    }

    @OnClick({R.id.ivShowPsd, R.id.ivShowPsdAgain})
    @ExceptClick
    public void ivShowPsd(View view) {
        switch (view.getId()) {
            case R.id.ivShowPsd:
                // The field counts as visible only when its input type equals exactly the value
                // set in the else branch. Any other type is switched to visible on the next click,
                // and the icon follows the state.
                if (editPsd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivShowPsd.setImageResource(R.drawable.psd_hint);
                    editPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    ivShowPsd.setImageResource(R.drawable.psd_show);
                    editPsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                //将光标定位到末尾
                editPsd.setSelection(Objects.requireNonNull(editPsd.getText()).toString().length());
                break;
            case R.id.ivShowPsdAgain:
                // Same toggle for the repeat field, independent of the first field's state.
                if (editPsdAgain.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivShowPsdAgain.setImageResource(R.drawable.psd_hint);
                    editPsdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    ivShowPsdAgain.setImageResource(R.drawable.psd_show);
                    editPsdAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                //将光标定位到末尾
                editPsdAgain.setSelection(Objects.requireNonNull(editPsdAgain.getText()).toString().length());
                break;
            default:
                break;
        }
    }

    @Override
    public void setResult(BaseResult result) {
        // Posted to the UI thread because the presenter calls this from its network callback
        // thread; a null result shows nothing.
        runOnUiThread(() -> {
            if (result != null) {
                MaterialDialog dialog = new MaterialDialog(this);
                dialog.setMessage(getString(R.string.logger_wifi_success));
                dialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Confirming dismisses the dialog, opens the home screen and finishes this
                        // screen, so going back does not return to the password form.
                        BaseActivity.start(HomeActivity.class);
                        LoggerSetWifiPsdActivity.this.finish();
                    }
                });
                dialog.show();
            }
        });
    }
}
