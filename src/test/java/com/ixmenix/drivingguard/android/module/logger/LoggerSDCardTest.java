/*
 * Puts recordings on the card through CameraRule, then opens the folder list, a folder's file
 * list, playback and the download list. It checks the rows, the play intent, the saved files and
 * the download errors. LoggerDownloadManager's singleton listDownloadEntity is shared by the files
 * and downloads screens and is cleared by the rule after each test. Camera replies arrive off the
 * main thread, so each test waits with waitFor rather than a single idle.
 */
package com.ixmenix.drivingguard.android.module.logger;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.event.DownloadChangeEvent;
import com.ixmenix.drivingguard.android.module.logger.main.info.LocalWIFI;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.LoggerSDCardFilesActivity;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.LoggerSDCardFoldersActivity;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.download.LoggerDownloadActivity;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.download.LoggerDownloadEntity;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.download.LoggerDownloadManager;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.playback.GSYVideoPlayerActivity;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.playback.VideoViewPlayBackActivity;
import com.ixmenix.drivingguard.android.module.mine.photos.LocalPhotoVideoActivity;
import com.ixmenix.drivingguard.android.utils.FileUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.ixmenix.drivingguard.android.module.logger.CameraRule.dialogMessage;
import static com.ixmenix.drivingguard.android.module.logger.CameraRule.dialogOk;
import static com.ixmenix.drivingguard.android.module.logger.CameraRule.row;
import static com.ixmenix.drivingguard.android.module.logger.CameraRule.text;
import static com.ixmenix.drivingguard.android.module.logger.CameraRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera's SD card: its folders, a folder's files, playing and downloading them. */
@RunWith(RobolectricTestRunner.class)
public class LoggerSDCardTest {

    @Rule
    public CameraRule cam = new CameraRule();

    /**
     * Starts the files screen for a folder name and index and waits until its adapter is set.
     * Tests call it with index 1, so the first-file rule for index 0 does not apply.
     */
    private LoggerSDCardFilesActivity files(String folder, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoggerSDCardFilesActivity.class)
                .putExtra("folderName", folder).putExtra("folderIndex", index);
        LoggerSDCardFilesActivity files = cam.start(LoggerSDCardFilesActivity.class, intent);
        waitFor(((RecyclerView) files.findViewById(R.id.recyclerView))::getAdapter);
        return files;
    }

    @Test
    public void foldersFilesPlayAndDownload() throws Exception {
        cam.put("100/REC_20190315_123045.mp4", "being recorded");
        cam.put("100/REC_20190315_124045.mp4", "a recording");
        cam.put("101/REC_20190316_080000.mp4", "another");
        LoggerSDCardFoldersActivity folders = cam.start(LoggerSDCardFoldersActivity.class);
        RecyclerView list = folders.findViewById(R.id.recyclerView);
        // Folders 100 and 101 give two rows.
        assertEquals(2, waitFor(list::getAdapter).getItemCount());
        // Row 1 is tapped first, then row 0. Started intents are read in that order, and
        // folderIndex equals the row position.
        row(list, 1).performClick();
        assertEquals(1, shadowOf(folders).getNextStartedActivity().getIntExtra("folderIndex", -1));
        row(list, 0).performClick();
        Intent first = shadowOf(folders).getNextStartedActivity();
        assertEquals(LoggerSDCardFilesActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("100", first.getStringExtra("folderName"));
        assertEquals(0, first.getIntExtra("folderIndex", -1));

        // this kind of camera leaves out the first file of the first folder
        LoggerSDCardFilesActivity files = cam.start(LoggerSDCardFilesActivity.class, first);
        RecyclerView fileList = files.findViewById(R.id.recyclerView);
        // Folder 100 holds two files, but at index 0 only one is listed.
        assertEquals(1, waitFor(fileList::getAdapter).getItemCount());
        View row = row(fileList, 0);
        // The shown name is the card name with the REC_ prefix and the underscore removed. The
        // time is split into a date line and a time line.
        assertEquals("20190315124045.mp4", text(row, R.id.tvFileName));
        assertEquals("2019-03-15\n12:40:45", text(row, R.id.tvFileTime));
        row.performClick();
        Intent play = shadowOf(files).getNextStartedActivity();
        assertEquals(GSYVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The play URL is built from the folder and the card's file name.
        assertEquals("http://192.168.100.1/link/100/REC_20190315_124045.mp4", play.getStringExtra("videoUrl"));

        row.findViewById(R.id.ivDownload).performClick();
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
        File saved = new File(FileUtil.getRunoDownloadDir(), "20190315124045.mp4");
        // Waits until the finished entry has left the manager's list, then compares the saved
        // bytes with the card file.
        waitFor(() -> LoggerDownloadManager.getInstance().listDownloadEntity.isEmpty());
        assertEquals("a recording", new String(Files.readAllBytes(saved.toPath())));
        // a saved file is downloaded again only when confirmed
        row.findViewById(R.id.ivDownload).performClick();
        assertEquals("Already downloaded. Download again?", dialogMessage());

        ((TitleBar) files.findViewById(R.id.titleBar)).getTitleRight().performClick();
        // The title bar's right button opens the download list.
        assertEquals(LoggerDownloadActivity.class.getName(), shadowOf(files).getNextStartedActivity().getComponent().getClassName());

        // a phone that reports no free space refuses
        ShadowEnvironment.setExternalStorageDirectory(new File(cam.getRoot(), "none").toPath());
        row.findViewById(R.id.ivDownload).performClick();
        assertEquals("Not enough space. Free some space first.", dialogMessage());
    }

    @Test
    public void aFileGoneFromTheCardFailsToDownload() throws Exception {
        // The file exists while the list loads, then is deleted before the tap, so the list has
        // its row but the download fails.
        File gone = cam.put("100/REC_20190315_124045.mp4", "a recording");
        LoggerSDCardFilesActivity files = files("100", 1);
        View row = row(files.findViewById(R.id.recyclerView), 0);
        assertTrue(gone.delete());
        row.findViewById(R.id.ivDownload).performClick();
        List<LoggerDownloadEntity> entities = LoggerDownloadManager.getInstance().listDownloadEntity;
        // Waits until the one entry is marked as an error or the count changes. The checks after
        // it then require exactly one errored entry and no saved file.
        waitFor(() -> entities.size() != 1 || entities.get(0).isError());
        assertEquals(1, entities.size());
        assertTrue(entities.get(0).isError());
        assertFalse(new File(FileUtil.getRunoDownloadDir(), "20190315124045.mp4").exists());
    }

    @Test
    public void folderListWithoutAListClosesTheLoading() {
        // a camera taken for the other kind answers its error text
        LocalWIFI.getInstance().setRK(true);
        cam.start(LoggerSDCardFoldersActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        // a camera gone from the network gives no answer
        LocalWIFI.getInstance().setRK(false);
        // With the server stopped, no answer comes at all, and the dialog must close after the
        // failure.
        cam.camera.stop();
        cam.start(LoggerSDCardFoldersActivity.class);
        Dialog again = ShadowDialog.getLatestDialog();
        waitFor(() -> !again.isShowing());
    }

    @Test
    public void playbackOpenedInLandscapeTurnsToPortrait() {
        // The qualifiers are set before start, so the activity is created in landscape. Turning to
        // portrait must show the title bar and keep the player height.
        RuntimeEnvironment.setQualifiers("+land");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewPlayBackActivity.class)
                .putExtra("videoUrl", "http://192.168.100.1/link/100/REC_20190315_124045.mp4");
        VideoViewPlayBackActivity play = cam.start(VideoViewPlayBackActivity.class, intent);
        View player = play.findViewById(R.id.rlPlayerMain);
        int height = player.getLayoutParams().height;
        cam.turn(play, false);
        assertEquals(View.VISIBLE, play.findViewById(R.id.titleBar).getVisibility());
        assertEquals(height, player.getLayoutParams().height);
    }

    /** Records the progress the downloads report. */
    public static class Progress {
        /**
         * Progress of every entry is recorded at each event. It iterates over a copy, so entries
         * added or removed while it loops do not disturb the loop.
         */
        final List<Integer> seen = new ArrayList<>();

        @Subscribe
        public void onEvent(DownloadChangeEvent event) {
            for (LoggerDownloadEntity e : new ArrayList<>(LoggerDownloadManager.getInstance().listDownloadEntity)) {
                seen.add(e.getProgress());
            }
        }
    }

    @Test
    public void downloadsKeepThreeShowProgressAndRetry() throws Exception {
        StringBuilder big = new StringBuilder();
        // Builds about 300000 characters so the download is long enough to report progress between
        // 0 and 100.
        while (big.length() < 300000) {
            big.append("frame ").append(big.length()).append('\n');
        }
        File dir = FileUtil.getRunoDownloadDir();
        for (int i = 1; i <= 4; i++) {
            // Each card file i saves under the same digits without REC_ and the underscore.
            cam.put("100/REC_2019031" + i + "_120000.mp4", big.toString());
            // three saves are blocked by a folder in the way: asked to download again, they fail and stay listed
            if (i < 4) {
                // A directory named like the saved file, with a child x in it, blocks the write.
                // The existing name also makes the app ask to download again, hence dialogOk
                // below.
                new File(dir, "2019031" + i + "120000.mp4/x").mkdirs();
            }
        }
        LoggerSDCardFilesActivity files = files("100", 1);
        LoggerDownloadActivity downloads = cam.start(LoggerDownloadActivity.class);
        // The download list starts empty.
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.rlNoContent).getVisibility());
        RecyclerView fileList = files.findViewById(R.id.recyclerView);
        for (int i = 0; i < 3; i++) {
            row(fileList, i).findViewById(R.id.ivDownload).performClick();
            dialogOk();
        }
        List<LoggerDownloadEntity> entities = LoggerDownloadManager.getInstance().listDownloadEntity;
        RecyclerView list = downloads.findViewById(R.id.recyclerView);
        // Waits until all three entries have failed and the download list shows three rows.
        waitFor(() -> entities.stream().allMatch(LoggerDownloadEntity::isError) && list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        row(fileList, 3).findViewById(R.id.ivDownload).performClick();
        // A fourth download is refused: the three failed entries still count toward the limit.
        assertEquals("At most 3 downloads at a time", ShadowToast.getTextOfLatestToast());

        View failed = row(list, 0);
        assertEquals("20190311120000.mp4", text(failed, R.id.tvFileName));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.tvError).getVisibility());

        // the way cleared, a tap on the failed row downloads it again, its progress shown as it goes
        new File(dir, "20190311120000.mp4/x").delete();
        new File(dir, "20190311120000.mp4").delete();
        Progress progress = new Progress();
        // Registered before the tap so every event of the retry is recorded, and unregistered once
        // it has finished.
        EventBus.getDefault().register(progress);
        failed.performClick();
        // the finished download leaves the list once its event has reached the screen
        waitFor(() -> entities.size() == 2 && list.getAdapter().getItemCount() == 2);
        EventBus.getDefault().unregister(progress);
        // Some progress strictly between 0 and 100 shows the download reported along the way. The
        // recorded values are printed on failure.
        assertTrue(progress.seen.toString(), progress.seen.stream().anyMatch(p -> p > 0 && p < 100));
        // The text is all ASCII, so the saved byte length equals big.length().
        assertEquals(big.length(), new File(dir, "20190311120000.mp4").length());

        ((TitleBar) downloads.findViewById(R.id.titleBar)).getTitleRight().performClick();
        assertEquals(LocalPhotoVideoActivity.class.getName(), shadowOf(downloads).getNextStartedActivity().getComponent().getClassName());
    }
}
