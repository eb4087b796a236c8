/*
 * Drives RemotePhotoActivity against a local BackendServer and the camera of the CameraRule:
 * loading the list and quota, pulling for more, sending a photo command, opening the browser and
 * downloading one photo. setUp starts the server and publishes its address through a system
 * property before the test starts any activity, and it creates the in-process FileDownloader
 * service that downloads go through. tearDown stops the server and removes the property again.
 * Network answers arrive later, so every check on them polls with waitFor.
 */
package com.ixmenix.drivingguard.android.module.logger;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixmenix.drivingguard.android.HomeActivity;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.ImageBrowseResult;
import com.ixmenix.drivingguard.android.module.common.ImageBrowseActivity;
import com.ixmenix.drivingguard.android.module.logger.photograph.RemotePhotoActivity;
import com.ixmenix.drivingguard.android.utils.FileUtil;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.servers.BackendServer;

import static com.ixmenix.drivingguard.android.module.logger.CameraRule.row;
import static com.ixmenix.drivingguard.android.module.logger.CameraRule.text;
import static com.ixmenix.drivingguard.android.module.logger.CameraRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Remote photos from the backend: the list, more of it, taking one, seeing and saving it. */
@RunWith(RobolectricTestRunner.class)
public class RemotePhotoActivityTest {

    @Rule
    public CameraRule cam = new CameraRule();
    /**
     * A new server for each test, so the photo list starts the same every time.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = new BackendServer();
        // The address returned by start is put in the property before any screen is started in the
        // test, since the screens are started only after setUp.
        System.setProperty("drivingguard.server", backend.start());
        // FileDownloader's service, in the app's process, started as the system would
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        backend.stop();
        // Clearing the property keeps a later test from seeing the address of a server that has
        // been stopped.
        System.clearProperty("drivingguard.server");
    }

    /** Drags a finger down (dy > 0) or up across the view. */
    private static void drag(View view, float dy) {
        // Down and up share the down time t, the up comes 300 ms later and dy pixels away from y
        // 800; for example dy -600 lifts at y 200, an upward swipe. No move events are sent, so
        // the view sees only the two ends.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 800 + dy, 0));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void listMoreTakeSeeAndSaveAPhoto() {
        cam.start(HomeActivity.class);
        RemotePhotoActivity a = cam.start(RemotePhotoActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        TextView quota = a.findViewById(R.id.tvDeviceInfo);
        waitFor(() -> quota.getText().toString().equals("Taken 2, pending 0, quota 8"));
        View refresh = a.findViewById(R.id.pulltorefreshlayout);
        // all three rows in sight, a pull up asks for more
        row(list, 2);
        // With every row loaded and the last one shown, an upward drag asks the server for the
        // next page; it has none, hence the toast. The downward drag after it reloads the list.
        drag(refresh, -600);
        waitFor(() -> "Nothing more to load".equals(ShadowToast.getTextOfLatestToast()));
        drag(refresh, 600);

        // The click sends the command; the new photo, the updated count and the toast all arrive
        // later.
        a.findViewById(R.id.llSendCom).performClick();
        // the pull's reload may bring the new photo first: wait for the command's own answer too
        waitFor(() -> list.getAdapter().getItemCount() == 4 && "Photo command sent".equals(ShadowToast.getTextOfLatestToast()));
        // Taken goes from 2 to 3 after the command, with the quota of 8 unchanged.
        waitFor(() -> quota.getText().toString().equals("Taken 3, pending 0, quota 8"));
        View row = row(list, 0);
        // The new first row's status label must equal this fixed text.
        assertEquals("\u5df2\u62cd\u7167", text(row, R.id.tvFileStatus));

        row.performClick();
        Intent browse = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        String url = browse.getStringExtra("currentImageUrl");
        // The browser's current image equals the first entry of the list it receives, so it opens
        // on the tapped photo.
        assertEquals(url, ((List<ImageBrowseResult>) browse.getSerializableExtra("arrayImageBrowse")).get(0).getImageUrl());

        // The download runs through FileDownloader; the check wants exactly one file named with
        // fourteen digits and .jpg in the download folder.
        row.findViewById(R.id.ivDownload).performClick();
        waitFor(() -> "Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, FileUtil.getRunoDownloadDir().listFiles((d, n) -> n.matches("\\d{14}\\.jpg")).length);
    }
}
