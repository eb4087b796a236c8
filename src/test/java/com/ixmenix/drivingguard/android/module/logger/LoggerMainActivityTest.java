/*
 * Grants storage and joins Wi-Fi before each test, then opens LoggerMainActivity through
 * CameraRule, which serves the camera and closes the screen afterwards. Each test waits for the
 * camera to receive a clock setting before going further. Buttons are pressed with click, which
 * idles the main looper so posted UI work has run before the assertions. The first test covers the
 * 4:3 player, the snapshot and a recording saved to the download folder. The second covers full
 * screen and back, losing and regaining Wi-Fi, and the settings and SD card links.
 */
package com.ixmenix.drivingguard.android.module.logger;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.logger.main.LoggerMainActivity;
import com.ixmenix.drivingguard.android.module.logger.main.info.LocalWIFI;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.LoggerSDCardFoldersActivity;
import com.ixmenix.drivingguard.android.module.logger.setting.LoggerSettingMainActivity;
import com.ixmenix.drivingguard.android.receiver.NetworkConnectChangedReceiver;
import com.ixmenix.drivingguard.android.utils.FileUtil;
import com.ixmenix.drivingguard.android.utils.Tool;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static com.ixmenix.drivingguard.android.module.logger.CameraRule.waitFor;
import static com.ixmenix.drivingguard.android.module.logger.CameraRule.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live view against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoggerMainActivityTest {

    @Rule
    public CameraRule cam = new CameraRule();

    @Before
    public void setUp() {
        // Storage permissions let the snapshot and the video be written to the download folder.
        // Wi-Fi is joined before any screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        wifi("Runo_8A2F");
    }

    private static void click(LoggerMainActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsSetsTheClockSnapsAndRecords() {
        LoggerMainActivity a = cam.start(LoggerMainActivity.class);
        // takeClock gives back the clock string the app sent to the camera.
        String clock = waitFor(cam.camera::takeClock);
        // the camera answers "true" to the test: the 4:3 kind, its clock set in its own form
        assertFalse(LocalWIFI.getInstance().isRK());
        // The 4:3 kind sizes the player to width × 480 / 640, e.g. 1080 wide gives 810.
        assertEquals(Tool.getAndroiodScreenProperty(a)[0] * 480 / 640, a.findViewById(R.id.rlPlayerMain).getLayoutParams().height);
        // The clock must be today's date in yyyyMMdd, then a time and this zone. The string is
        // printed if the match fails.
        assertTrue(clock, clock.matches(new SimpleDateFormat("yyyyMMdd").format(new Date()) + " \\d\\d:\\d\\d:\\d\\d GMT-0800"));
        assertEquals(View.GONE, a.findViewById(R.id.pbLoading).getVisibility());

        click(a, R.id.ivTakePhone);
        assertEquals("Snapshot saved", ShadowToast.getTextOfLatestToast());
        // The snapshot is named with 14 digits plus .png, and its width must equal displayView's
        // width.
        File[] photos = FileUtil.getRunoDownloadDir().listFiles((d, n) -> n.matches("\\d{14}\\.png"));
        assertEquals(1, photos.length);
        assertEquals(a.findViewById(R.id.displayView).getWidth(), BitmapFactory.decodeFile(photos[0].getPath()).getWidth());

        click(a, R.id.rlRec);
        TextView time = a.findViewById(R.id.tvRecTime);
        assertEquals(View.VISIBLE, time.getVisibility());
        // Advancing the looper clock by 3.5 s shows 00:03, so the timer counts whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", time.getText().toString());
        click(a, R.id.rlRec);
        assertEquals(View.GONE, time.getVisibility());
        assertEquals("Video saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, FileUtil.getRunoDownloadDir().listFiles((d, n) -> n.matches("\\d{14}\\.mp4")).length);
    }

    @Test
    public void fullScreenWifiLossAndTheBars() {
        // the home screen's receiver tells of Wi-Fi changes
        RuntimeEnvironment.getApplication().registerReceiver(new NetworkConnectChangedReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        LoggerMainActivity a = cam.start(LoggerMainActivity.class);
        waitFor(cam.camera::takeClock);

        // Requesting landscape does not rotate anything here. cam.turn applies the configuration
        // change that the system would.
        click(a, R.id.ivFullScree);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        cam.turn(a, true);
        assertEquals(View.GONE, a.findViewById(R.id.llOptMain).getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, a.findViewById(R.id.rlPlayerMain).getLayoutParams().height);
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Back returns true, meaning the key is consumed to leave full screen and request
        // portrait.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        cam.turn(a, false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llOptMain).getVisibility());

        // the picture stops with the Wi-Fi and plays again, setting the clock again, when it is back
        wifi(null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.flPlayError).getVisibility());
        assertEquals("Camera not connected", ShadowToast.getTextOfLatestToast());
        wifi("Runo_8A2F");
        assertEquals(View.GONE, a.findViewById(R.id.flPlayError).getVisibility());
        // Reconnecting starts play again and sets the clock again. Waiting for it also makes sure
        // that reply has landed before the next steps.
        waitFor(cam.camera::takeClock);

        ((TitleBar) a.findViewById(R.id.titleBar)).getBtnRight().performClick();
        // The title bar's right button opens the settings screen.
        assertEquals(LoggerSettingMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.rlSdCard);
        assertEquals(LoggerSDCardFoldersActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
