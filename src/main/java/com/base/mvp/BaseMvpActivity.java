/*
 * Activity base holding a presenter, which is told to cancel its requests and close its loading
 * dialog when the activity is destroyed.
 */
package com.base.mvp;

import com.base.ui.BaseActivity;

public class BaseMvpActivity<T extends BasePresenter> extends BaseActivity {

    protected T mPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

}
