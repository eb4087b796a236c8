/*
 * Shows a paged list of collision warnings with pull-to-refresh and load-more. onCreate binds the
 * views and init hands the adapter the shared alarmListBeanList. The presenter is then created and
 * page 1 is requested. onRefresh and onLoadRetry empty that list and restart at page 1, while
 * onLoadMore asks for the next page. setResult appends each response to the list and picks which
 * refresh animation to end from pageIndex. It also swaps the list for the empty view when nothing
 * has been loaded.
 */
package com.ixmenix.drivingguard.android.module.mine.warning;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.mvp.BaseMvpActivity;
import com.base.ui.BaseActivity;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.MineWarningsResult;
import com.ixmenix.drivingguard.android.module.adapters.MineWarningListAdapter;
import com.ixmenix.drivingguard.android.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class WarningActivity extends BaseMvpActivity<WarningContractor.Presenter> implements
        WarningContractor.View, OnRefreshLoadMoreListener, BaseActivity.NetReTryListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pulltorefreshlayout)
    SmartRefreshLayout pulltorefreshlayout;

    private MineWarningListAdapter mineWarningListAdapter;
    /**
     * The same list object goes to the adapter in init; it is only cleared and appended in place,
     * never reassigned.
     */
    private List<MineWarningsResult.DataBean.AlarmListBean> alarmListBeanList;
    /**
     * 1-based page number sent as pageNum; refresh and retry set it back to 1, and load-more
     * raises it by one.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_warning);
        ButterKnife.bind(this);
        init();
        // Created after init but before loadData, because loadData calls mPresenter.getWarnings.
        mPresenter = new WarningPresenter(this);
        loadData();
    }


    private void init() {
        pulltorefreshlayout.setOnRefreshLoadMoreListener(this);
        setDetailView(pulltorefreshlayout, this);
        alarmListBeanList = new ArrayList<>();

        mineWarningListAdapter = new MineWarningListAdapter(alarmListBeanList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mineWarningListAdapter);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request, so after the first page the next call asks for page "2".
        pageIndex++;
        loadData();
    }

    private void loadData() {
        // Always asks for type "collision" with 20 rows per page; the page number is passed as a
        // string.
        mPresenter.getWarnings("collision", "20", pageIndex+"");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing before the reload keeps page 1 from being appended after the old rows.
        alarmListBeanList.clear();
        mineWarningListAdapter.notifyDataSetChanged();
        pageIndex = 1;
        loadData();
    }

    @Override
    public void setResult(MineWarningsResult mineWarningsResult) {
        // A null result comes from a non-200 reply; it skips the data but still ends the animation
        // and runs the empty check below.
        if (mineWarningsResult != null) {
            showLoadSuccess();
            if (mineWarningsResult.getData() != null) {
                List<MineWarningsResult.DataBean.AlarmListBean> list = mineWarningsResult.getData().getAlarmList();
                if (list != null) {
                    alarmListBeanList.addAll(list);
                }
            } else if (alarmListBeanList.size() > 0) {
                // Reached when a reply has no data while rows are already shown, so it is treated
                // as the end of the list.
                ToastUtils.show(getString(R.string.logger_load_no_more));
            }


        }
        mineWarningListAdapter.notifyDataSetChanged();
        // pageIndex above 1 means this reply answers a load-more; page 1 answers a refresh or the
        // first load. Either animation ends after 500 ms.
        if (pageIndex > 1) {
            pulltorefreshlayout.finishLoadMore(500);
        } else {
            pulltorefreshlayout.finishRefresh(500);
        }

        // With no rows at all, the refresh layout is hidden and the base class's empty view is
        // shown instead.
        if (alarmListBeanList.size() <= 0) {
            pulltorefreshlayout.setVisibility(android.view.View.GONE);
            showEmpty();
        } else {
            pulltorefreshlayout.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void onLoadRetry() {
        // Retry behaves exactly like a refresh, starting again from page 1 with an empty list.
        alarmListBeanList.clear();
        mineWarningListAdapter.notifyDataSetChanged();
        pageIndex = 1;
        loadData();
    }
}
