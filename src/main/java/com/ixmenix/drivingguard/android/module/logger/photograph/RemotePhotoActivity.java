/*
 * Screen that lists photos the device has taken on remote command, one page at a time, and lets
 * the user send a new photo command. onCreate binds the views, creates the presenter and
 * subscribes to EventBus, and init then wires pull-to-refresh and load-more to the presenter's
 * getFirstPage and getNextPage. The presenter answers through getRemotePhotosResult with the page
 * it fetched: page 1 replaces the list and later pages append to it. A successful command reloads
 * page 1 and asks for fresh device info. The DeviceInfoChangeEvent that answers this request
 * rewrites the quota tip at the top.
 */
package com.ixmenix.drivingguard.android.module.logger.photograph;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.mvp.BaseMvpActivity;
import com.base.network.BaseResult;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.DeviceInfoResult;
import com.ixmenix.drivingguard.android.bean.LoggerRemotePhotosResult;
import com.ixmenix.drivingguard.android.event.DeviceInfoChangeEvent;
import com.ixmenix.drivingguard.android.event.RefreshDeviceInfoEvent;
import com.ixmenix.drivingguard.android.manager.DeviceInfoManager;
import com.ixmenix.drivingguard.android.module.adapters.RemotePhotoListAdapter;
import com.ixmenix.drivingguard.android.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 远程拍照
 */
public class RemotePhotoActivity extends BaseMvpActivity<RemotePhotoContractor.Presenter> implements RemotePhotoContractor.View,
                                                                                                     OnRefreshLoadMoreListener {


    /**
     * These views are filled by ButterKnife.bind in onCreate, which must run before init touches
     * them.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pulltorefreshlayout)
    SmartRefreshLayout pulltorefreshlayout;
    @BindView(R.id.llSendCom)
    LinearLayout llSendCom;
    @BindView(R.id.tvDeviceInfo)
    TextView tvDeviceInfo;
    /**
     * Holds every page loaded so far. The same list object is handed to the adapter after each
     * page.
     */
    private List<LoggerRemotePhotosResult.DataBean.ImgListBean> listRemotePhotos;
    private RemotePhotoListAdapter remotePhotoListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logger_remote_photo);
        ButterKnife.bind(this);
        // The presenter is created before init, because init asks it for the first page.
        mPresenter = new RemotePhotoPresenter(this);
        // Registering comes before init posts RefreshDeviceInfoEvent, so this screen is already
        // subscribed for any DeviceInfoChangeEvent that follows.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {

        pulltorefreshlayout.setOnRefreshListener(this);
        pulltorefreshlayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listRemotePhotos = new ArrayList<>();
        remotePhotoListAdapter = new RemotePhotoListAdapter();
        recyclerView.setAdapter(remotePhotoListAdapter);

        // Asks for fresh device info; the tip text is filled later, in onEventMainThread.
        EventBus.getDefault().post(new RefreshDeviceInfoEvent());
        // Gives the base class a retry action that reloads page 1 with the loading indicator.
        setDetailView(pulltorefreshlayout, () -> mPresenter.getFirstPage(true));
        // The first load shows the loading indicator. A pull-to-refresh passes false instead, so
        // the gesture gets no extra indicator.
        mPresenter.getFirstPage(true);
    }

    private void initTopTip(){
        DeviceInfoResult deviceInfoResult = DeviceInfoManager.getInstance().getDeviceInfoResult();
        // Each level may be null. If any is missing, the tip keeps its previous text.
        if(deviceInfoResult!=null && deviceInfoResult.getData()!=null && deviceInfoResult.getData().getDeviceInfo()!= null){
            DeviceInfoResult.DataBean.DeviceInfoBean deviceInfoBean =deviceInfoResult.getData().getDeviceInfo();
            // The third figure is the monthly free allowance plus bought photos, so 10 free and 5
            // bought show 15.
            tvDeviceInfo.setText(String.format(getString(R.string.logger_remote_photo_tip),""+deviceInfoBean.getSuccessPhotoCount(),""+deviceInfoBean.getUnfinishPhoto(),""+(deviceInfoBean.getFreeEveryMonthPhotos()+deviceInfoBean.getBuyPhotoCount())));
        }
    }


    @OnClick(R.id.llSendCom)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.llSendCom) {
            mPresenter.sendCommand();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getFirstPage(false);
    }

    @Override
    public void getRemotePhotosResult(LoggerRemotePhotosResult result, int pageIndex) {
        // The screen switches to the loaded state first. The cases below may then switch it to
        // empty.
        showLoadSuccess();
        // A null result ends both the refresh and the load-more, whichever one is running.
        if (result == null) {
            hasData(false);
            pulltorefreshlayout.finishRefresh();
            pulltorefreshlayout.finishLoadMore();
            return;
        }
        // No data on page 1 means an empty screen. On a later page it only means the end of the
        // list, shown as a toast.
        if (result.getData() == null) {
            if (pageIndex == 1) {
                hasData(false);
                pulltorefreshlayout.finishRefresh();
            } else {
                pulltorefreshlayout.finishLoadMore();
                ToastUtils.show(getString(R.string.logger_load_no_more));
            }
            return;
        }

        List<LoggerRemotePhotosResult.DataBean.ImgListBean> imgListBeans = result.getData().getImgList();
        // A non-null list counts as data even when it has no items.
        if (imgListBeans != null) {
            hasData(true);
            // For example, after two pages of 20 the list holds 40. A new page 1 clears it back to
            // 20.
            if (pageIndex == 1) {
                listRemotePhotos.clear();
                listRemotePhotos.addAll(imgListBeans);
                remotePhotoListAdapter.setListRemotePhotos(this, listRemotePhotos);
                remotePhotoListAdapter.notifyDataSetChanged();
                pulltorefreshlayout.finishRefresh();
            } else {
                // 追加下一页数据
                listRemotePhotos.addAll(imgListBeans);
                remotePhotoListAdapter.setListRemotePhotos(this, listRemotePhotos);
                remotePhotoListAdapter.notifyDataSetChanged();
                pulltorefreshlayout.finishLoadMore();
            }

        }
    }

    /**
     * Maps the flag onto the base class's loaded or empty view.
     */
    private void hasData(boolean notEmpty) {
        if (notEmpty) {
            showLoadSuccess();
        } else {
            showEmpty();
        }
    }

    @Override
    public void sendComResult(BaseResult baseResult) {
        // A null result is ignored, and the screen stays as it is.
        if (baseResult == null)
            return;
        // The code is compared as a string. On success the list reloads from page 1, and the
        // device info is refreshed so the photo counts in the tip update.
        if ("200".equals(baseResult.getCode())) {
            showToast(getString(R.string.logger_remote_photo_success));
            mPresenter.getFirstPage(true);
            EventBus.getDefault().post(new RefreshDeviceInfoEvent());
        } else {
            showToast(baseResult.getMessage());
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so initTopTip can set text directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceInfoChangeEvent event) {
        initTopTip();
    }


    @Override
    public void netError(Throwable t) {
        super.netError(t);
        // After a network error the send button is hidden, so no further command can be sent from
        // this screen. The refresh or load-more ends, so the list can be pulled again.
        llSendCom.setVisibility(View.GONE);
        pulltorefreshlayout.finishRefresh();
        pulltorefreshlayout.finishLoadMore();
    }

    @Override
    public void apiError() {
        // API errors hide the send button just like network errors. A reply without a body
        // lands here too, and ends the refresh or load-more.
        llSendCom.setVisibility(View.GONE);
        pulltorefreshlayout.finishRefresh();
        pulltorefreshlayout.finishLoadMore();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Android 6.0 上按返回键时直接关闭页面
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }
        // The event still goes to the superclass after finish, so normal back handling also runs.
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate. Without it, EventBus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
