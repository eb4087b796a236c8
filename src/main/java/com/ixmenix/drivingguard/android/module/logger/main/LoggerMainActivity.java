/*
 * Shows a live video feed from a camera device reached over Wi-Fi and lets the user take photos,
 * record clips, open the device's SD card folders and switch to a full-screen landscape view. On
 * creation it asks the device over HTTP which kind it is, which picks the player area's aspect
 * ratio, while the SDK module and player are set up and UDP playback starts if Wi-Fi is already
 * connected. Network change events either retry playback or show the error panel, and a Handler
 * advances the on-screen recording clock once a second. The wake lock is held between onResume and
 * onPause, and each time the player reaches PLAYING an UpdateDeviceTime is run.
 */
package com.ixmenix.drivingguard.android.module.logger.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.ui.BaseActivity;
import com.base.views.TitleBar;
import com.demo.sdk.Controller;
import com.demo.sdk.DisplayView;
import com.demo.sdk.Enums;
import com.demo.sdk.Player;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.event.NetWorkChangeEvent;
import com.ixmenix.drivingguard.android.module.logger.main.info.LocalWIFI;
import com.ixmenix.drivingguard.android.module.logger.main.info.UpdateDeviceTime;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.LoggerSDCardFoldersActivity;
import com.ixmenix.drivingguard.android.module.logger.setting.LoggerSettingMainActivity;
import com.ixmenix.drivingguard.android.network.custom.NetCallBack;
import com.ixmenix.drivingguard.android.network.custom.NetParamas;
import com.ixmenix.drivingguard.android.network.custom.NetUtil;
import com.ixmenix.drivingguard.android.utils.DateUtil;
import com.ixmenix.drivingguard.android.utils.FileUtil;
import com.ixmenix.drivingguard.android.utils.ToastUtils;
import com.ixmenix.drivingguard.android.utils.Tool;
import com.ixmenix.drivingguard.android.utils.WifiAdmin;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoggerMainActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.displayView)
    DisplayView displayView;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.ivTakePhone)
    ImageView ivTakePhone;
    @BindView(R.id.rlRec)
    RelativeLayout rlRec;
    @BindView(R.id.rlTakePhone)
    RelativeLayout rlTakePhone;
    @BindView(R.id.rlSdCard)
    RelativeLayout rlSdCard;
    @BindView(R.id.ivFullScree)
    ImageView ivFullScree;
    @BindView(R.id.rlPlayerMain)
    RelativeLayout rlPlayerMain;
    @BindView(R.id.llOptMain)
    LinearLayout llOptMain;
    @BindView(R.id.clReClick)
    ConstraintLayout clReClick;
    @BindView(R.id.flPlayError)
    FrameLayout flPlayError;
    @BindView(R.id.ivRecIcon)
    ImageView ivRecIcon;
    @BindView(R.id.tvRecTime)
    TextView tvRecTime;
    /**
     * SDK objects created in initVideo and kept for the activity's life; the photo and record
     * actions return early while player is null.
     */
    private com.demo.sdk.Module module;
    private Player player;
    private Controller controller;
    /**
     * Stream pipe passed to play(), both for the first start and for each retry after a network
     * change.
     */
    private Enums.Pipe pipe = Enums.Pipe.H264_PRIMARY;
    private PowerManager powerManager = null;
    /**
     * Created in initVideo, acquired in onResume and released in onPause, so it is held only while
     * the activity is in the foreground.
     */
    private PowerManager.WakeLock wakeLock = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_logger_main);
        // Views must be bound before the title bar is used and before initVideo hands displayView
        // to the player.
        ButterKnife.bind(this);
        titleBar.getBtnRight().setContentDescription(getString(R.string.logger_settings));
        titleBar.setBtnRightClick(v -> start(LoggerSettingMainActivity.class));
        // The device check is asynchronous, so initVideo runs before the device type is known and
        // the player area is resized later from the callback.
        checkDevice();
        initVideo();
        // Unregistered in onDestroy; events arrive on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Height is derived from the first value of Tool.getAndroiodScreenProperty with integer
     * division, e.g. 1080 gives 1080*9/16 = 607 for RK and 1080*480/640 = 810 otherwise.
     */
    final void initView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlPlayerMain.getLayoutParams();
        // RK devices use 16:9, others 4:3 (640x480)
        if (LocalWIFI.getInstance().isRK()) {
            layoutParams.height = Tool.getAndroiodScreenProperty(this)[0]*9/16;
        } else {
            layoutParams.height = Tool.getAndroiodScreenProperty(this)[0]*480/640;
        }
        rlPlayerMain.setLayoutParams(layoutParams);
    }

    /**
     * 判断设备
     */
    @SuppressLint("CheckResult")
    private void checkDevice() {
        showLoading();
        NetParamas paramas = new NetParamas();
        paramas.put("action", "test");
        // Only a reply beginning with "true" marks the device as non-RK; an empty reply or any
        // other text marks it as RK.
        NetUtil.get("http://192.168.100.1/cgi-bin/param.cgi?", paramas, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response) && response.startsWith("true")) {
                    LocalWIFI.getInstance().setRK(false);
                } else {
                    LocalWIFI.getInstance().setRK(true);
                }
                hideLoading();
                // initView changes layout params, so it is posted to the UI thread in case the
                // callback runs on another thread.
                runOnUiThread(() -> {
                    initView();
                });
            }

        }, false);
    }

    @SuppressLint("InvalidWakeLockTag")
    private void initVideo() {
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        // An existing module and player are reused; a running player is stopped first so that
        // screenVideo's IDLE/STOPPED check lets it start again.
        if (module == null) {
            module = new com.demo.sdk.Module(this);
        } else {
            module.setContext(this);
        }

        if (player != null) {
            player.stop();
        } else {
            player = module.getPlayer();
        }
        // Address, login and player port are set on the module before the controller is fetched
        // and playback begins.
        module.setModuleIp("192.168.100.1");
        module.setUsername("admin");
        module.setPassword("admin");
        module.setPlayerPort(LocalWIFI.PORT);
        controller = module.getController();
        player.setTimeout(10000);
        player.setRecordFrameRate(20);
        player.setAudioOutput(false);
        player.setDisplayView(this.getApplicationContext(), displayView, null, 0);
        // Starts at once if Wi-Fi is already up; otherwise playback waits for a NetWorkChangeEvent
        // with a matching network name.
        this.screenVideo(pipe);
        player.setOnStateChangedListener(state -> {
            // Compares the state's enum name and ignores null; the device-time update runs every
            // time the player enters PLAYING, not only the first time.
            if (state == null || "".equals(state.name())) {
                return;
            }
            if ("PLAYING".equals(state.name())) {
                new UpdateDeviceTime(this).updateTime();
            }
        });
    }

    /**
     * Plays only from IDLE or STOPPED with Wi-Fi connected, so repeated calls during playback do
     * nothing; the spinner is hidden only when play() returns true and stays visible otherwise.
     */
    private void screenVideo(Enums.Pipe pipe) {
        if ((player.getState() == Enums.State.IDLE || player.getState() == Enums.State.STOPPED)
                && WifiAdmin.isWifiConnected(this)) {
            boolean res = player.play(pipe, Enums.Transport.UDP);
            if (res) {
                pbLoading.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.clReClick, R.id.ivFullScree, R.id.ivTakePhone, R.id.rlRec, R.id.rlSdCard, R.id.flPlayError})
    @SuppressLint("CheckResult")
    public void onViewClicked(View view) {
        // clReClick only warns when Wi-Fi is down, flPlayError falls through to default, and the
        // photo and record actions run only once the storage permissions are granted.
        switch (view.getId()) {
            case R.id.clReClick:
                if (!WifiAdmin.isWifiConnected(this)) {
                    showToast(R.string.logger_connect_error);
                }
                break;
            case R.id.ivFullScree:
                // Only the requested orientation is toggled here; the layout switch itself happens
                // in onConfigurationChanged.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.ivTakePhone: {
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        takePhoto();
                    }
                });
                break;
            }
            case R.id.rlRec: {
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        recVideo();
                    }
                });
                break;
            }
            case R.id.rlSdCard:
                start(LoggerSDCardFoldersActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        if (player == null) {
            return;
        }
        // The button stays unclickable during capture and is re-enabled on every return path
        // below.
        ivTakePhone.setClickable(false);
        shootSound();//照相音效
        Bitmap bitmap = player.takePhoto();
        if (bitmap == null) {
            ToastUtils.show(getString(R.string.logger_taking_photo_fail));
            ivTakePhone.setClickable(true);
            return;
        }
        // Named to the second; a second shot within that second adds the milliseconds, so the
        // first is kept.
        String fileName = DateUtil.getStringTime("yyyyMMddHHmmss", System.currentTimeMillis()) + ".png";
        if (new File(FileUtil.getRunoDownloadDir(), fileName).exists()) {
            fileName = DateUtil.getStringTime("yyyyMMddHHmmssSSS", System.currentTimeMillis()) + ".png";
        }
        // Both outcomes re-enable the button; only the toast differs.
        if (FileUtil.saveTakePhoto(bitmap, FileUtil.getRunoDownloadDir().getAbsolutePath() + File.separator + fileName)) {
            ivTakePhone.setClickable(true);
            ToastUtils.show(getString(R.string.logger_taking_photo_success));
        } else {
            ivTakePhone.setClickable(true);
            ToastUtils.show(getString(R.string.logger_save_fail));
        }
    }

    /**
     * 照相音效
     */
    private void shootSound() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

        // The shutter sound plays only when the notification stream is not muted; the MediaPlayer
        // releases itself on completion, and any failure is only logged.
        if (volume != 0) {
            try {
                MediaPlayer mp = MediaPlayer.create(this, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
                if (mp != null) {
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 录像
     */
    private void recVideo() {
        if (player == null) {
            return;
        }
        try {
            // Toggles recording: stopping cancels pending ticks and resets the counter and label,
            // while starting schedules the first tick one second later.
            if (player.isRecording()) {//is recording
                player.endRecord();
                tvRecTime.setVisibility(View.GONE);
                handler.removeMessages(0);
                ToastUtils.show(getString(R.string.logger_taking_video_success));
                recTime = 0;
                tvRecTime.setText("00:00");
            } else {//is not recording
                // The name is the time to the second with no extension; beginRecord takes the
                // directory and name separately.
                String fileName = DateUtil.getStringTime("yyyyMMddHHmmss", System.currentTimeMillis());
                boolean result = player.beginRecord(FileUtil.getRunoDownloadDir().getAbsolutePath(), fileName);
                if (result) {
                    tvRecTime.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(0, 1000L);
                } else {
                    ToastUtils.show(getString(R.string.logger_fault));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Seconds elapsed in the current recording, increased by the handler and reset to 0 when
     * recording stops.
     */
    private long recTime = 0;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                recTime++;
                tvRecTime.setText(DateUtil.getMusicTime(recTime * 1000));
                handler.sendEmptyMessageDelayed(0, 1000L);
            }
        }
    };

    /**
     * Portrait layout params, saved on entering landscape and put back on returning to portrait.
     */
    RelativeLayout.LayoutParams rlPlayerMain_param;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ivFullScree.setImageResource(R.drawable.logger_full_screen_out);
            // Saved before the match-parent params replace them, so the portrait height from
            // initView can be restored.
            rlPlayerMain_param = (RelativeLayout.LayoutParams) rlPlayerMain.getLayoutParams();
            rlPlayerMain.setPadding(0, 0, 0, 0);
            rlPlayerMain.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            llOptMain.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            ivFullScree.setImageResource(R.drawable.logger_full_screen_in);
            rlPlayerMain.setLayoutParams(rlPlayerMain_param);
            llOptMain.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetWorkChangeEvent event) {
        String wifiName = event.wifiName;
        // Only a Wi-Fi name with the expected prefix hides the error panel and retries playback;
        // any other name, or none, shows the panel and a toast.
        if (!TextUtils.isEmpty(wifiName) && wifiName.startsWith("Runo_")) {
            flPlayError.setVisibility(View.GONE);
            this.screenVideo(pipe);
        } else {
            flPlayError.setVisibility(View.VISIBLE);
            showToast(getString(R.string.logger_connect_error));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back returns to portrait and consumes the key instead of closing the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending record-clock ticks so the handler stops updating views once the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.stop();
        }
    }

}
