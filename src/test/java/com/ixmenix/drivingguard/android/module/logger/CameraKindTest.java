/*
 * With the rule in RK mode, puts two recordings in folder 100 of the card, joins Wi-Fi and opens
 * the live view. It waits until the camera has received a clock setting. The assertions then show
 * the app marked the camera as RK, sized the player to 9:16 of the screen width, and listed one
 * folder and both its files.
 */
package com.ixmenix.drivingguard.android.module.logger;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.logger.main.LoggerMainActivity;
import com.ixmenix.drivingguard.android.module.logger.main.info.LocalWIFI;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.LoggerSDCardFilesActivity;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.LoggerSDCardFoldersActivity;
import com.ixmenix.drivingguard.android.utils.Tool;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ixmenix.drivingguard.android.module.logger.CameraRule.waitFor;
import static com.ixmenix.drivingguard.android.module.logger.CameraRule.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The RK kind of camera: its own paths with basic auth, a 16:9 picture, and no file left out. */
@RunWith(RobolectricTestRunner.class)
public class CameraKindTest {

    /**
     * The RK flag has to be set here, at construction, because the rule builds its CameraServer
     * from it in before(). The rule also resets LocalWIFI's RK flag to false, so isRK being true
     * below was set by the app.
     */
    @Rule
    public CameraRule cam = new CameraRule().rk();

    @Test
    public void rkCameraIsReachedOnItsPathsWithAuth() throws Exception {
        cam.put("100/REC_20190315_123045.mp4", "one");
        cam.put("100/REC_20190315_124045.mp4", "two");
        wifi("Runo_8A2F");
        LoggerMainActivity a = cam.start(LoggerMainActivity.class);
        // waitFor polls until the camera has received a clock setting. The RK form of that setting
        // ends in the suffix checked here.
        assertTrue(waitFor(cam.camera::takeClock).endsWith(" GMT-1:00"));
        assertTrue(LocalWIFI.getInstance().isRK());
        // The player height is 9/16 of the screen width with integer division, e.g. 1080 × 9 / 16
        // = 607.
        assertEquals(Tool.getAndroiodScreenProperty(a)[0] * 9 / 16, a.findViewById(R.id.rlPlayerMain).getLayoutParams().height);

        RecyclerView folders = cam.start(LoggerSDCardFoldersActivity.class).findViewById(R.id.recyclerView);
        assertEquals(1, waitFor(folders::getAdapter).getItemCount());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoggerSDCardFilesActivity.class).putExtra("folderName", "100");
        RecyclerView files = cam.start(LoggerSDCardFilesActivity.class, intent).findViewById(R.id.recyclerView);
        // Both files are listed here. In LoggerSDCardTest the other camera kind lists one of the
        // two.
        assertEquals(2, waitFor(files::getAdapter).getItemCount());
    }
}
