package com.ixmenix.drivingguard.android.module.logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.base.manager.NetTypeManager;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.logger.main.info.LocalWIFI;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.download.LoggerDownloadManager;
import com.ixmenix.drivingguard.android.network.custom.NetUtil;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubs.servers.CameraServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera on 127.0.0.1 whose SD card is a temporary folder, the phone's storage mounted, and the
 * screens a test opened closed again afterwards.
 */
public class CameraRule extends TemporaryFolder {
    public File card;
    public CameraServer camera;
    private boolean rk;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    public CameraRule rk() {
        rk = true;
        return this;
    }

    @Override
    protected void before() throws Throwable {
        super.before();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        card = newFolder("card");
        camera = new CameraServer(card, rk);
        System.setProperty(NetUtil.CAMERA_PROPERTY, camera.start());
        LocalWIFI.getInstance().setRK(false);
    }

    @Override
    protected void after() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        LoggerDownloadManager.getInstance().cleanData();
        NetTypeManager.getInstance().setConnDevice(false);
        camera.stop();
        System.clearProperty(NetUtil.CAMERA_PROPERTY);
        super.after();
    }

    /** Puts a file with these bytes on the card. */
    public File put(String path, String content) throws IOException {
        File f = new File(card, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content.getBytes());
        return f;
    }

    /** Starts the screen as the intent names it, or with no extras. */
    public <T extends Activity> T start(Class<T> clazz, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(clazz, intent).setup();
        controllers.add(c);
        return c.get();
    }

    private ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new IllegalArgumentException(activity + " was not started here");
    }

    /** Leaves the screen and comes back to it. */
    public void resume(Activity activity) {
        controllerOf(activity).pause().resume();
    }

    /** Turns the screen, as the system does after setRequestedOrientation. */
    public void turn(Activity activity, boolean landscape) {
        RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
        controllerOf(activity).configurationChange();
    }

    public <T extends Activity> T start(Class<T> clazz) {
        return start(clazz, new Intent(RuntimeEnvironment.getApplication(), clazz));
    }

    /** Joins the Wi-Fi network of this name (none when null) and tells the registered receivers. */
    public static void wifi(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ssid == null
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid == null ? "<unknown ssid>" : ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock going with real time, until the value is there and not false (replies come on OkHttp's threads). */
    public static <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 5000;
        T v;
        while ((v = value.get()) == null || Boolean.FALSE.equals(v)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return v;
    }

    /** The row view at this position, the list laid out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The message of the dialog shown last, which must be showing. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return text(dialog.getWindow().getDecorView(), R.id.tvDialogMessage);
    }

    /** Taps the positive button of the dialog shown last. */
    public static void dialogOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
