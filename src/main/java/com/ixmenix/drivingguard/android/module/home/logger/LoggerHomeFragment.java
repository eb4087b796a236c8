/*
 * Shows whether the phone's Wi-Fi is joined to a logger, and lets the user open the logger screen
 * or pick a Wi-Fi network. onCreateView binds the views, creates the presenter and asks for fine
 * location on API 23 and up. It also registers a network broadcast receiver and an EventBus
 * subscription, both undone in onDestroyView. Each NetWorkChangeEvent, plus one built from the
 * current Wi-Fi name on every resume, passes the "Runo_" prefix check into changeConnStatus. That
 * method sets isConnectLogger, the views and the NetTypeManager flag, and the llConn click reads
 * isConnectLogger to choose between the logger screen and the Wi-Fi dialog.
 */
package com.ixmenix.drivingguard.android.module.home.logger;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.manager.NetTypeManager;
import com.base.mvp.BaseMvpFragment;
import com.base.ui.BaseActivity;
import com.base.views.MaterialDialog;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.event.NetWorkChangeEvent;
import com.ixmenix.drivingguard.android.module.logger.main.LoggerMainActivity;
import com.ixmenix.drivingguard.android.module.mine.help.DefaultWebActivity;
import com.ixmenix.drivingguard.android.receiver.NetworkConnectChangedReceiver;
import com.ixmenix.drivingguard.android.utils.WifiAdmin;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoggerHomeFragment extends BaseMvpFragment<LoggerHomeContractor.Presenter> implements LoggerHomeContractor.View {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which sets the
     * bound fields below to null.
     */
    Unbinder unbinder;

    @BindView(R.id.ivHelp)
    ImageView ivHelp;
    @BindView(R.id.tvConnStatus)
    TextView tvConnStatus;
    @BindView(R.id.llConn)
    LinearLayout llConn;
    @BindView(R.id.ivLoggerBg)
    ImageView ivLoggerBg;
    @BindView(R.id.tvConnTip)
    TextView tvConnTip;
    @BindView(R.id.ivConnTip)
    ImageView ivConnTip;
    @BindView(R.id.tvDeviceLab)
    TextView tvDeviceLab;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * A new receiver is created by each registerRec, so the one unregistered in onDestroyView is
     * the one registered for the current view.
     */
    private NetworkConnectChangedReceiver networkConnectChangedReceiver;

    public LoggerHomeFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_home_logger, container, false);
        // Binding comes before registerRec so that any NetWorkChangeEvent delivered once
        // registered finds the view fields set.
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new LoggerHomePresenter(this);
        initView();
        registerRec();
        return view;
    }

    @SuppressLint("CheckResult")
    private void initView() {
        // initView only starts the location permission request; the connection state is first
        // shown by onResume.
        getWifiSSid();

    }

    private void registerRec() {

        networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        // The filter covers Wi-Fi on/off changes, Wi-Fi network state changes and general
        // connectivity changes.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Receiver registration is skipped when no activity is attached, but the EventBus
        // registration below still runs.
        if(getActivity()!=null){
        getActivity().registerReceiver(networkConnectChangedReceiver, filter);
    }
        // EventBus throws if this object is already registered, so each call here must be balanced
        // by the unregister in onDestroyView before the next onCreateView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
   }

    /**
     * Only requests ACCESS_FINE_LOCATION, and does nothing below API 23. On a denial it opens a
     * dialog whose positive button dismisses it and calls this method again, so the request
     * repeats for as long as the user denies and taps that button; cancel just closes the dialog.
     */
    @SuppressLint("CheckResult")
    final void getWifiSSid() {
        if (Build.VERSION.SDK_INT >= 23) {
            new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    // A grant is not acted on here; the Wi-Fi name is read by onResume.
                    if (!granted) {
                        MaterialDialog dialog = new MaterialDialog(getActivity());
                        dialog.setTitle(getString(R.string.access_fine_title));
                        dialog.setMessage(getString(R.string.access_fine_message));
                        dialog.setPositiveButton(getString(R.string.get), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                getWifiSSid();
                            }
                        });
                        dialog.setNegativeButton(getString(R.string.cancel), view -> dialog.dismiss());
                        dialog.show();
                    }
                });
        }
    }

    @OnClick({R.id.llConn, R.id.ivHelp})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.ivHelp:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHelp", true);
                bundle.putString("title", getString(R.string.mine_help));
                DefaultWebActivity.start(DefaultWebActivity.class, bundle);
                break;
            case R.id.llConn:
                // On API 26 and up, a click also re-runs the permission request before the flag is
                // read; the outcome of that request does not change isConnectLogger.
                if (Build.VERSION.SDK_INT >= 26) {
                    getWifiSSid();
                }
                // isConnectLogger holds the result of the last event or resume check; it starts
                // false, so before any check a click shows the dialog.
                if (isConnectLogger) {
                    BaseActivity.start(LoggerMainActivity.class);
                } else {
                    showNetSetDialog();
                }
                break;
        }
    }

    private void showNetSetDialog() {
        MaterialDialog dialog = new MaterialDialog(getActivity());
        dialog.setMessage(getString(R.string.logger_join_tap));
        dialog.setNegativeButton(getString(R.string.cancel), view -> dialog.dismiss());
        dialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                // ACTION_PICK_WIFI_NETWORK opens the system Wi-Fi picker; coming back from it
                // resumes the fragment, and onResume re-checks the connection.
                intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                startActivity(intent);
            }
        });
        dialog.show();

    }

    /**
     * Written only by changeConnStatus and read by the llConn click.
     */
    private boolean isConnectLogger;

    /**
     * ThreadMode.MAIN delivers on the main thread, so changeConnStatus can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetWorkChangeEvent event) {
        String wifiName = event.wifiName;
        // A null or empty name counts as not connected; otherwise only the case-sensitive prefix
        // decides: "Runo_01" connects, while "runo_01" and "Home" do not.
        if (!TextUtils.isEmpty(wifiName) && wifiName.startsWith("Runo_")) {
            changeConnStatus(true);
        } else {
            changeConnStatus(false);
        }
    }

    /**
     * 切换界面连接状态
     *
     * @param isConnLogger
     */
    private void changeConnStatus(boolean isConnLogger) {
        // Both branches set the same things: the local flag, five views and the NetTypeManager
        // flag, so the screen and the shared flag agree after every call.
        if (isConnLogger) {
            isConnectLogger = true;
            tvConnStatus.setText(getString(R.string.logger_join));
            ivLoggerBg.setImageResource(R.drawable.ic_logger_home_yes);
            tvConnTip.setText(getString(R.string.logger_connect_success));
            llConn.setBackground(getResources().getDrawable(R.drawable.ic_logger_conn_btn_yes));
            ivConnTip.setVisibility(View.GONE);
            NetTypeManager.getInstance().setConnDevice(true);
        } else {
            isConnectLogger = false;
            tvConnStatus.setText(getString(R.string.logger_conn_normal));
            ivLoggerBg.setImageResource(R.drawable.ic_logger_home_no);
            tvConnTip.setText(getString(R.string.logger_conn_tip));
            llConn.setBackground(getResources().getDrawable(R.drawable.ic_logger_conn_btn_no));
            // The tip icon is visible only in the disconnected state.
            ivConnTip.setVisibility(View.VISIBLE);
            NetTypeManager.getInstance().setConnDevice(false);

        }
    }

    /**
     * Runs after onCreateView and on every return to the fragment, so the status is recomputed
     * from the current Wi-Fi name each time, apart from any events.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The current Wi-Fi counts as connected by the same "Runo_" rule as the events.
        onEventMainThread(new NetWorkChangeEvent(WifiAdmin.getWifiName(getActivity())));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors registerRec, run again by the next onCreateView: unregisterReceiver is called
        // only when an activity is attached.
        if(getActivity()!=null){
        getActivity().unregisterReceiver(networkConnectChangedReceiver);
    }
        // Unregistering before unbind keeps onEventMainThread from reaching changeConnStatus after
        // the bound views are set to null.
        EventBus.getDefault().unregister(this);
        // After this, the @BindView fields stay null until the next onCreateView.
        unbinder.unbind();
    }
}
