/*
 * Builds the cruise screen with controlled GPS positions and checks its dialogs, spoken warnings,
 * map markers, speed and trip text, settings sheet and exit bar. Positions are changed with fix()
 * and the main looper is advanced with idleFor, so each check comes after the clock step that lets
 * the screen react. Spoken text is read from the newest TextToSpeech instance. Permission replies
 * go through answerPermission, which needs the request to be the next started intent.
 */
package com.ixmenix.drivingguard.android.maps;

import android.app.Dialog;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.AimLessModeStat;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.edog.MapEdogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the cruise screen; its speed and trip text; its permission branches. */
@RunWith(RobolectricTestRunner.class)
public class CruiseTest extends MapsTesting {

    private static String text(MapEdogActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String message(Dialog dialog) {
        // AlertDialog shows its message in the platform's android.R.id.message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static List<String> spoken() {
        // Only the most recently created TextToSpeech is read, so speech from an earlier instance
        // would not appear in this list.
        ShadowTextToSpeech tts = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        return tts.getSpokenTextList();
    }

    @Test
    public void cruiseWarnsOfCamerasAndShowsTheTrip() {
        // Guangzhou, Tianhe Road: between a speed camera and a slow-traffic notice, a weak fix
        fix(23.1373, 113.3175, 50, -1);
        ActivityController<MapEdogActivity> controller = Robolectric.buildActivity(MapEdogActivity.class).setup();
        MapEdogActivity activity = controller.get();
        idle();
        // The idle after setup lets the location notice show, so it is the latest dialog.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.location_edog_message), message(notice));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(notice.isShowing());
        // The 50 m position is still in place, so the error banner stays up after the notice is
        // confirmed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_error_info).getVisibility());

        idleFor(1000);
        // After one second both announcements have been spoken, with the camera first.
        assertEquals(Arrays.asList("Speed camera ahead, limit 60 km/h", "Slow traffic ahead on Tianhe Road"), spoken());
        AMap map = ((AMapNaviView) activity.findViewById(R.id.mapNaviView)).getMap();
        Marker camera = map.getMapScreenMarkers().get(0);
        assertEquals(23.1375, camera.getPosition().latitude, 1e-9);
        // The first on-screen marker sits at the camera's position and carries the limit, 60, as
        // its title.
        assertEquals("60", camera.getTitle());

        // a good fix 100 m north: the banner goes, speed and trip follow
        fix(23.1382, 113.3175, 5, -1);
        // Moving latitude from 23.1373 to 23.1382 is 0.0009 degrees, about 100 m at roughly 111 km
        // per degree, and that is what the trip text must show after the 10 s advance.
        idleFor(10000);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_error_info).getVisibility());
        assertTrue(text(activity, R.id.tv_bottom_content).startsWith("Driven 100 m"));
        assertFalse(text(activity, R.id.tv_speed).equals("0"));

        // the sheet switches camera warnings off: the next camera is not spoken
        activity.findViewById(R.id.tv_set).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        CheckBox eye = sheet.findViewById(R.id.cb_electronic_eye);
        assertTrue(eye.isChecked());
        eye.setChecked(false);
        sheet.findViewById(R.id.cb_north_up).performClick();
        // North-up takes effect as soon as the box is clicked, before submit, and sets navigation
        // mode 1.
        assertEquals(1, ((AMapNaviView) activity.findViewById(R.id.mapNaviView)).getNaviMode());
        sheet.findViewById(R.id.tv_submit).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(AMapNavi.getInstance(app).getNaviSetting().isCameraInfoUpdateEnabled());
        // Submit writes the sheet's choices into the AMapNavi singleton's settings: camera updates
        // off, traffic updates on.
        assertTrue(AMapNavi.getInstance(app).getNaviSetting().isTrafficInfoUpdateEnabled());
        fix(23.1370, 113.3330, 5, -1);
        idleFor(2000);
        // The new position is well east of the first one. The list still holds only the two
        // earlier announcements, so nothing new was spoken.
        assertEquals(2, spoken().size());

        activity.findViewById(R.id.cb_rote_c).performClick();
        assertTrue(map.isTrafficEnabled());
        idle();
        View exitBar = activity.findViewById(R.id.layout_bottom_exit);
        activity.findViewById(R.id.tv_bottom_exit).performClick();
        assertEquals(View.VISIBLE, exitBar.getVisibility());
        idle();
        activity.findViewById(R.id.tv_bottom_back).performClick();
        idleFor(500);
        assertEquals(View.GONE, exitBar.getVisibility());
        activity.findViewById(R.id.tv_bottom_exit).performClick();
        idle();
        activity.findViewById(R.id.tv_bottom_real_exit).performClick();
        assertTrue(activity.isFinishing());
        // The instance is taken before destroy so that the shutdown check applies to the one the
        // screen used.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        controller.pause().stop().destroy();
        assertTrue(((ShadowTextToSpeech) Shadow.extract(tts)).isShutdown());
    }

    @Test
    public void speedAndTripText() {
        // With the permission denied, the screen must still update its text from the statistics
        // passed in.
        shadowOf(app).denyPermissions(LOCATION);
        ActivityController<MapEdogActivity> controller = Robolectric.buildActivity(MapEdogActivity.class).setup();
        MapEdogActivity activity = controller.get();
        activity.updateAimlessModeStatistics(new AimLessModeStat(1500, 120));
        // 1500 m in 120 s is 12.5 m/s, and 12.5 times 3.6 gives 45 km/h; 120 s is shown as 2 min.
        assertEquals("45", text(activity, R.id.tv_speed));
        assertEquals("Driven 1500 m, 2 min", text(activity, R.id.tv_bottom_content));
        activity.updateAimlessModeStatistics(new AimLessModeStat(0, 0));
        // Zero distance over zero time must show a speed of 0.
        assertEquals("0", text(activity, R.id.tv_speed));
        controller.destroy();
    }

    @Test
    public void permissionRefusedOrLostLeaves() {
        shadowOf(app).denyPermissions(LOCATION);
        ActivityController<MapEdogActivity> refused = Robolectric.buildActivity(MapEdogActivity.class).setup();
        // The screen started without the permission asks for it, and refusing shows the permission
        // message dialog.
        answerPermission(refused.get(), false);
        assertEquals(app.getString(R.string.permission_message), message(ShadowDialog.getLatestDialog()));
        refused.destroy();

        // granted, then lost while cruising: the error shows once the notice is confirmed, and leaves
        ActivityController<MapEdogActivity> controller = Robolectric.buildActivity(MapEdogActivity.class).setup();
        MapEdogActivity lost = controller.get();
        // The denial from above still applied when this screen started, so granting here answers
        // this screen's own request.
        answerPermission(lost, true);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The permission is taken away after the notice is confirmed. The following 2 s give the
        // screen time to react and show a new dialog.
        shadowOf(app).denyPermissions(LOCATION);
        idleFor(2000);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(error == notice);
        assertEquals(app.getString(R.string.location_permission_message_error), message(error));
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the error dialog closes the screen.
        assertTrue(lost.isFinishing());
        controller.destroy();
    }
}
