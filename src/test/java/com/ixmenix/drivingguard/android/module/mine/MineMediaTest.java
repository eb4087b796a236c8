/*
 * Checks the local media screens by writing real files into the app's folders and reading back
 * what the screens make of them. Each test builds an activity with Robolectric, binds list rows
 * itself to read them, taps cells and options of the pop-up list, and then checks started intents,
 * files on disk and view state. listed flattens a whole tab into one string, so one assertEquals
 * covers the day grouping, the order and the time labels. storage runs before every test so the
 * screens may read and write external storage.
 */
package com.ixmenix.drivingguard.android.module.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.ImageBrowseResult;
import com.ixmenix.drivingguard.android.module.common.ImageBrowseActivity;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.playback.GSYVideoPlayerActivity;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.playback.VideoViewPlayBackActivity;
import com.ixmenix.drivingguard.android.module.mine.photos.LocalPhotoVideoActivity;
import com.ixmenix.drivingguard.android.module.mine.photos.PhotosActivity;
import com.ixmenix.drivingguard.android.utils.FileUtil;
import com.ixmenix.drivingguard.android.view.CustomGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloaded photos and videos, the photo browser, PhotosActivity and the video players. */
public class MineMediaTest extends MineTestBase {

    @Before
    public void storage() {
        // External storage reports mounted and both storage permissions are granted before each
        // test, so the screens can read and write the download folders.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Writes small images or empty files named as given into the folder. */
    private static void files(File dir, String... names) throws IOException {
        // mkdirs because the folder may not exist yet. Names ending in .jpg or .png get a real 8x8
        // image (always PNG bytes, even for .jpg), while any other name, such as a .mp4 or
        // .mp4.temp, stays an empty file.
        dir.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                if (name.endsWith(".jpg") || name.endsWith(".png")) {
                    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
    }

    private static List<String> names(File dir) {
        // File.list gives no fixed order, so the names are sorted by natural order, for example
        // "[20240101070000.jpg, 20240102100000.png]".
        List<String> names = new ArrayList<>(Arrays.asList(dir.list()));
        names.sort(null);
        return names;
    }

    /** The day headers and, per day, the cells' time labels of one tab. */
    private static String listed(Fragment tab) {
        // Idling first applies list updates still queued on the main looper. The result has the
        // form "2024-01-02: 10:00:00 09:00:00;" for each day, and is empty while the list has no
        // adapter.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            sb.append(((TextView) row.findViewById(R.id.tvGroupName)).getText()).append(':');
            GridView grid = row.findViewById(R.id.gridLayout);
            for (int j = 0; j < grid.getAdapter().getCount(); j++) {
                sb.append(' ').append(((TextView) cell(grid, j).findViewById(R.id.tvDuration)).getText());
            }
            sb.append(';');
        }
        return sb.toString();
    }

    /** The list's row for that day, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int index) {
        // A fresh holder of view type 0 is created and bound, so rows that are not laid out can be
        // read too; this needs every row to use type 0.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, index);
        return holder.itemView;
    }

    private static View cell(GridView grid, int index) {
        // A null convertView makes the adapter build a new cell each time instead of reusing one.
        return grid.getAdapter().getView(index, null, grid);
    }

    /** Taps the first day's cell and picks an option of its list. */
    private static void option(Fragment tab, int cell, int which) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        GridView grid = row(list, 0).findViewById(R.id.gridLayout);
        click(cell(grid, cell).findViewById(R.id.image));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(which);
    }

    private static void confirm() {
        // Taps the positive button of the latest dialog, the confirmation that the delete options
        // show.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btnDialogPositive));
    }

    @Test
    public void downloadedPhotosAndVideos() throws IOException {
        File dir = FileUtil.getRunoDownloadDir();
        // Videos fall on 01-01 12:00 and 01-02 08:30; photos are 01-01 07:00, 01-02 09:00 and the
        // 01-02 10:00 PNG. The empty .mp4.temp should be neither listed nor kept.
        files(dir, "20240101120000.mp4", "20240102083000.mp4", "20240101070000.jpg", "20240102090000.jpg",
                "20240102100000.png", "20240102100500.mp4.temp");
        // setup takes the activity through create, start and resume, so both tab fragments exist.
        LocalPhotoVideoActivity activity = Robolectric.buildActivity(LocalPhotoVideoActivity.class).setup().get();
        Fragment videos = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment photos = activity.getSupportFragmentManager().getFragments().get(1);
        // The photo tab fills in later, so this waits until its view exists and its listing is
        // non-empty.
        await(() -> photos.getView() != null && listed(photos).length() > 0);
        // grouped by day, newest first; other files are removed
        assertEquals("2024-01-02: 08:30:00;2024-01-01: 12:00:00;", listed(videos));
        assertEquals("2024-01-02: 10:00:00 09:00:00;2024-01-01: 07:00:00;", listed(photos));
        assertFalse(new File(dir, "20240102100500.mp4.temp").exists());

        TextView photoTab = activity.findViewById(R.id.tvLabPhoto);
        // Tapping the photo label moves the pager to page 1 and makes that label bold.
        click(photoTab);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(Typeface.BOLD, photoTab.getTypeface().getStyle());

        // open: the browser with the day's photos, or the player
        option(photos, 1, 0);
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(2, ((List<?>) browse.getSerializableExtra("arrayImageBrowse")).size());
        assertEquals(new File(dir, "20240102090000.jpg").getPath(), browse.getStringExtra("currentImageUrl"));
        // Cell 0 of the video tab's first day is the 08:30 video, whose path goes to the player as
        // videoUrl.
        option(videos, 0, 0);
        assertEquals(new File(dir, "20240102083000.mp4").getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("videoUrl"));

        // save to the album
        option(photos, 1, 1);
        // Saving copies the photo under the same name into the camera folder.
        assertTrue(new File(FileUtil.getCameraStorePath(), "20240102090000.jpg").exists());
        assertEquals(activity.getString(R.string.logger_save_success), toast());

        // delete one photo; the list is scanned again
        option(photos, 1, 2);
        confirm();
        // After the 09:00 photo is deleted, its day keeps only 10:00:00.
        assertEquals("2024-01-02: 10:00:00;2024-01-01: 07:00:00;", listed(photos));

        // delete all videos: that tab is empty, the photos stay
        option(videos, 0, 3);
        confirm();
        // Only the two remaining photos are left; the .temp file was already removed when the list
        // was first scanned.
        assertEquals("[20240101070000.jpg, 20240102100000.png]", names(dir).toString());
        assertTrue(MineScreensTest.status(videos.getView(), R.string.status_empty));

        // a new photo shows after pulling to refresh
        files(dir, "20240103101010.jpg");
        drag(photos.getView().findViewById(R.id.pulltorefreshlayout), 300);
        // The new 2024-01-03 photo shows as the top day only after the downward drag of 300
        // pixels.
        assertEquals("2024-01-03: 10:10:10;2024-01-02: 10:00:00;2024-01-01: 07:00:00;", listed(photos));
    }

    @Test
    public void photoBrowserPagesAndTogglesTheTitle() throws IOException {
        File dir = FileUtil.getRunoDownloadDir();
        files(dir, "20240101070000.jpg", "20240101080000.jpg", "20240101090000.jpg");
        ArrayList<ImageBrowseResult> images = new ArrayList<>();
        // The entries follow the sorted names, so index 1 is the 08:00 photo.
        for (String name : names(dir)) {
            ImageBrowseResult image = new ImageBrowseResult();
            image.setImageUrl(new File(dir, name).getPath());
            image.setImageName(name);
            images.add(image);
        }
        // Passing the URL of entry 1 as current makes the pager open on page 1 with that file's
        // name as title.
        Intent intent = new Intent().putExtra("arrayImageBrowse", images).putExtra("currentImageUrl", images.get(1).getImageUrl());
        ImageBrowseActivity activity = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        View titleBar = activity.findViewById(R.id.titleBar);
        TextView title = activity.findViewById(R.id.titleCenter);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("20240101080000.jpg", title.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("20240101090000.jpg", title.getText().toString());

        View photo = pager.getChildAt(0).findViewById(R.id.photo_view);
        // Each tap on a photo flips the title bar, first to GONE and then back to VISIBLE.
        click(photo);
        assertEquals(View.GONE, titleBar.getVisibility());
        click(photo);
        assertEquals(View.VISIBLE, titleBar.getVisibility());
    }

    @Test
    public void photosActivityOpensBrowserAndPlayer() throws IOException {
        File dir = new File(FileUtil.IMESSAGE_DOWNLOAD);
        // notes.txt is not listed, so three rows remain: the two photos and the .mkv video.
        files(dir, "20240101070000.jpg", "20240102080000.mkv", "20240103090000.jpg", "notes.txt");
        // the video has a first frame but no duration
        ShadowMediaMetadataRetriever.addFrame(new File(dir, "20240102080000.mkv").getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The frame registered above is what gives the video its thumbnail, which is awaited until
        // it is a BitmapDrawable.
        PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // Unlike row, this reads the holder actually laid out at position 1, which is the video.
        ImageView thumbnail = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image);
        await(() -> thumbnail.getDrawable() instanceof BitmapDrawable);

        // Rows run newest first: row 1 is the video and opens the player; row 2 is the 2024-01-01
        // photo, and the browser gets only the two photos.
        click(row(list, 1));
        assertEquals(new File(dir, "20240102080000.mkv").getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("videoUrl"));
        click(row(list, 2));
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(2, ((List<?>) browse.getSerializableExtra("arrayImageBrowse")).size());
        assertEquals(new File(dir, "20240101070000.jpg").getPath(), browse.getStringExtra("currentImageUrl"));
    }

    @Test
    public void videoPlayersPlayTheirFile() throws IOException {
        File video = new File(FileUtil.getRunoDownloadDir(), "20240102083000.mp4");
        files(video.getParentFile(), video.getName());
        // MediaInfo gives the empty file a 60000 ms duration and no preparation delay, so the
        // player can reach the playing state.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        GSYVideoPlayerActivity activity = Robolectric.buildActivity(GSYVideoPlayerActivity.class,
                new Intent().putExtra("videoUrl", video.getPath())).setup().get();
        CustomGSYVideoPlayer player = activity.findViewById(R.id.video_view);
        await(player::isInPlayingState);
        assertEquals("20240102083000.mp4", ((TextView) activity.findViewById(R.id.titleCenter)).getText().toString());

        // full screen, back to portrait, back leaves
        click(player.getFullscreenButton());
        // Full screen turns the screen to landscape and hides the title bar; the first back
        // returns to portrait without finishing, and only the second back finishes the activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.findViewById(R.id.titleBar).getVisibility());
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.titleBar).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // The second player hands the path straight to a VideoView, which must be playing with the
        // file name as title.
        VideoViewPlayBackActivity playBack = Robolectric.buildActivity(VideoViewPlayBackActivity.class,
                new Intent().putExtra("videoUrl", video.getPath())).setup().get();
        android.widget.VideoView view = playBack.findViewById(R.id.videoView);
        assertEquals(video.getPath(), shadowOf(view).getVideoPath());
        assertTrue(view.isPlaying());
        assertEquals("20240102083000.mp4", ((TextView) playBack.findViewById(R.id.titleCenter)).getText().toString());
    }
}
