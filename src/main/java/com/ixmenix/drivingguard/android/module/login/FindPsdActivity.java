/*
 * Password-reset screen: the user enters a phone number, requests a verification code, then
 * submits the code with a new password typed twice. The title bar's right-hand text acts as the
 * submit button. Taps on it, on the code button and on the forgotten-phone link share one handler
 * that switches on view id. The presenter answers through getCodeSuccess, which starts the code
 * button's countdown, and through rePsdSuccess, which closes the screen.
 */
package com.ixmenix.drivingguard.android.module.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.mvp.BaseMvpActivity;
import com.base.views.MaterialDialog;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.aop.ExceptClick;
import com.ixmenix.drivingguard.android.support.ClearEditText;
import com.ixmenix.drivingguard.android.support.CountDownTextView;
import com.ixmenix.drivingguard.android.utils.ViewUtils;

import java.util.Objects;

public class FindPsdActivity extends BaseMvpActivity<FindPsdContractor.Presenter> implements FindPsdContractor.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.editPhone)
    ClearEditText editPhone;
    @BindView(R.id.editCode)
    EditText editCode;
    @BindView(R.id.editNewPsd)
    ClearEditText editNewPsd;
    @BindView(R.id.ivShowPsd)
    ImageView ivShowPsd;
    @BindView(R.id.editRePsd)
    ClearEditText editRePsd;
    @BindView(R.id.ivReShowPsd)
    ImageView ivReShowPsd;
    @BindView(R.id.tvGetCode)
    CountDownTextView tvGetCode;
    @BindView(R.id.tvForgetPhone)
    TextView tvForgetPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_psd);
        ButterKnife.bind(this);
        // init runs after ButterKnife.bind because it reads the bound titleBar.
        mPresenter = new FindPsdPresenter(this);

        init();
    }

    private void init() {
        // Shows the right-hand title text and labels it confirm; its id, titleRight, triggers
        // submission in onViewClicked.
        titleBar.getTitleRight().setVisibility(View.VISIBLE);
        titleBar.getTitleRight().setText(getString(R.string.confirm));
    }

    @OnClick({R.id.titleRight, R.id.tvForgetPhone, R.id.tvGetCode})
    public void onViewClicked(View view) {
        // All four fields are read on every click, although only the titleRight branch uses them
        // all; tvGetCode needs only the phone and tvForgetPhone needs none.
        String phone = editPhone.getText().toString().trim();
        String code = editCode.getText().toString().trim();
        String newPsd = editNewPsd.getText().toString().trim();
        String rePsd = editRePsd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.titleRight:
                // The keyboard is hidden before any check, so it closes even when a check fails.
                ViewUtils.hideKeyboard(this);
                // Checks stop at the first failure with a toast, in this order: phone, code, new
                // password, repeat, then match. Trimmed values are compared, so "abc " equals
                // "abc".
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.mine_nullphone));
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.empty_code));
                    return;
                }

                if (TextUtils.isEmpty(newPsd)) {
                    showToast(getString(R.string.empty_psd_new));
                    return;
                }

                if (TextUtils.isEmpty(rePsd)) {
                    showToast(getString(R.string.empty_psd_again));
                    return;
                }

                if (!newPsd.equals(rePsd)) {
                    showToast(getString(R.string.logger_psd_nosame));
                    return;
                }
                mPresenter.findPsd(phone, code, newPsd);
                break;
            case R.id.tvForgetPhone:
                // Asks for confirmation before opening the dialer; cancel only closes the dialog.
                MaterialDialog dialog = new MaterialDialog(this);
                dialog.setMessage(getString(R.string.login_call_phone));
                dialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + getString(R.string.official_phone)));
                        startActivity(dialIntent);
                    }
                });
                dialog.setNegativeButton(getString(R.string.cancel), v -> dialog.dismiss());
                dialog.show();
                break;
            case R.id.tvGetCode:
                // Only the phone is checked before asking for a code; the countdown starts later,
                // in getCodeSuccess, after the server reports success.
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.mine_nullphone));
                    return;
                }
                mPresenter.getCode(phone);
                break;
        }
    }

    @OnClick({R.id.ivShowPsd, R.id.ivReShowPsd})
    @ExceptClick
    public void switchPwdIcon(View v) {
        switch (v.getId()) {
            case R.id.ivShowPsd:
                showPwd(editNewPsd, ivShowPsd);
                break;
            case R.id.ivReShowPsd:
                showPwd(editRePsd, ivReShowPsd);
                break;
            default:
                break;
        }
    }

    /**
     * An input type exactly equal to the visible variation is switched to hidden text with the
     * hint icon; any other type becomes visible with the show icon.
     */
    private void showPwd(EditText ed, ImageView iv) {
        if (ed.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            iv.setImageResource(R.drawable.psd_hint);
            ed.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            iv.setImageResource(R.drawable.psd_show);
            ed.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        //将光标定位到末尾
        ed.setSelection(Objects.requireNonNull(ed.getText()).toString().length());
    }

    @Override
    public void getCodeSuccess() {
        // Grays the code button and starts its countdown; the presenter calls this only when the
        // code request returned code "200".
        tvGetCode.setTextColor(getResources().getColor(R.color.font_gray));
        tvGetCode.startCountDown();
    }

    @Override
    public void rePsdSuccess() {
        closeActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown may still be running when the screen closes, so the view's onRelease is
        // called here.
        tvGetCode.onRelease();
    }
}
