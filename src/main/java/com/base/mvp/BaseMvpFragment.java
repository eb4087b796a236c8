/*
 * Fragment base holding a presenter that is shut down when the fragment's view is destroyed, not
 * when the fragment itself is.
 */
package com.base.mvp;

import com.base.ui.BaseFragment;

public class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements IView {

    protected T mPresenter;

    /**
     * 视图被销毁时调用
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mPresenter may never be assigned by a subclass, hence the null check.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void apiError() {

    }

    /**
     * 网络错误的处理
     * @param e
     */
    @Override
    public void netError(Throwable e) {
        super.netError(e);

    }

}
