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

import com.ixmenix.drivingguard.android.module.logger.main.info.LocalWIFI;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.download.LoggerDownloadManager;
import com.ixmenix.drivingguard.android.network.custom.NetUtil;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
