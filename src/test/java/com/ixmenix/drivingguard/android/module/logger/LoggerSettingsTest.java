/*
 * Checks the logger settings screens against the camera held by the CameraRule field: formatting
 * the card, changing the Wi-Fi password and the about page. Each test starts an activity through
 * cam.start and taps views through click, which also runs work posted to the main looper. Results
 * are read from toasts, dialogs and the next started activity. Answers that come back from the
 * camera arrive later, so they are polled with waitFor instead of asserted at once.
 */
package com.ixmenix.drivingguard.android.module.logger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.base.ui.BaseActivity;
import com.ixmenix.drivingguard.android.HomeActivity;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.logger.setting.LoggerSettingMainActivity;
import com.ixmenix.drivingguard.android.module.logger.setting.about.LoggerAboutActivity;
import com.ixmenix.drivingguard.android.module.logger.setting.wifi.LoggerSetWifiPsdActivity;
import com.ixmenix.drivingguard.android.module.mine.help.DefaultWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static com.ixmenix.drivingguard.android.module.logger.CameraRule.dialogMessage;
import static com.ixmenix.drivingguard.android.module.logger.CameraRule.dialogOk;
import static com.ixmenix.drivingguard.android.module.logger.CameraRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The camera's settings: formatting its card, its Wi-Fi password, and what it says about itself. */
@RunWith(RobolectricTestRunner.class)
public class LoggerSettingsTest {

    @Rule
    public CameraRule cam = new CameraRule();

    /**
     * performClick runs the listener at once, but toasts, dialogs or starts it posts to the main
     * looper only happen when the looper is idled, so the assertions after a click would otherwise
     * see nothing.
     */
    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric removes the intent from its queue, so each call consumes one start; tap once per
     * call.
     */
    private static String started(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void formatAsksFirstAndTellsTheOutcome() throws Exception {
        // One recording puts something on the card, so the empty listing after the format shows
        // the erase really happened.
        cam.put("100/REC_20190315_124045.mp4", "a recording");
        LoggerSettingMainActivity s = cam.start(LoggerSettingMainActivity.class);
        click(s, R.id.rlFormatCart);
        assertEquals("Formatting erases everything on the card. Continue?", dialogMessage());
        dialogOk();
        // String.valueOf turns the toast's CharSequence into a String, so equals compares text and
        // not the object's type.
        waitFor(() -> "Card formatted".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The card directory must be left empty here: File.delete on a directory only succeeds
        // when it is empty, so the next delete returning true depends on the format having worked.
        assertEquals(0, cam.card.list().length);

        // without a card the camera fails
        assertEquals(true, cam.card.delete());
        click(s, R.id.rlFormatCart);
        dialogOk();
        waitFor(() -> "Formatting failed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // These two rows only navigate; each started call reads the intent of the tap just before
        // it.
        click(s, R.id.rlAlterPsw);
        assertEquals(LoggerSetWifiPsdActivity.class.getName(), started(s));
        click(s, R.id.rlAbout);
        assertEquals(LoggerAboutActivity.class.getName(), started(s));
    }

    @Test
    public void wifiPasswordForm() {
        LoggerSetWifiPsdActivity w = cam.start(LoggerSetWifiPsdActivity.class);
        EditText psd = w.findViewById(R.id.editPsd);
        EditText again = w.findViewById(R.id.editPsdAgain);
        click(w, R.id.btnSubmit);
        // The first three checks run in the form itself, so their toasts are asserted directly
        // without waiting; the order is empty field, empty repeat, then mismatch.
        assertEquals("Enter the new password", ShadowToast.getTextOfLatestToast());
        psd.setText("drive2024");
        click(w, R.id.btnSubmit);
        assertEquals("Enter the password again", ShadowToast.getTextOfLatestToast());
        again.setText("drive2025");
        click(w, R.id.btnSubmit);
        assertEquals("The passwords differ", ShadowToast.getTextOfLatestToast());
        // the camera's refusal is told
        psd.setText("short");
        // Five characters pass every local check (both filled, equal) and so reach the camera,
        // whose refusal comes back later and has to be awaited.
        again.setText("short");
        click(w, R.id.btnSubmit);
        waitFor(() -> "The password needs 8 to 63 characters".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        click(w, R.id.ivShowPsd);
        // The shown state holds only the visible-password variation without TYPE_CLASS_TEXT, and
        // the second tap restores the class together with the password variation.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, psd.getInputType());
        click(w, R.id.ivShowPsd);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, psd.getInputType());

        // a '#' reaches the camera as part of the password
        psd.setText("Sunroof#2024");
        // The password contains '#', and the camera must end up holding the whole string, so a
        // later read returns all of "Sunroof#2024".
        again.setText("Sunroof#2024");
        click(w, R.id.btnSubmit);
        assertEquals("Password changed. Join the camera's Wi-Fi again.", waitFor(() -> {
            // Idling inside the poll lets each retry run posted work; the lambda yields null until
            // the camera holds the password and a dialog exists, then the dialog's message, which
            // the assertion compares.
            shadowOf(Looper.getMainLooper()).idle();
            // the camera keeps the password before its answer reaches the screen
            return "Sunroof#2024".equals(cam.camera.getWifiPassword()) && ShadowDialog.getLatestDialog() != null ? dialogMessage() : null;
        }));
        // Confirming the dialog both starts HomeActivity and finishes this form, so the user
        // reconnects from the home screen.
        dialogOk();
        assertEquals(HomeActivity.class.getName(), started(w));
        assertEquals(true, w.isFinishing());
    }

    @Test
    public void aboutShowsTheCamerasVersionWebsiteAndHotline() {
        LoggerAboutActivity a = cam.start(LoggerAboutActivity.class);
        TextView model = a.findViewById(R.id.tvModel);
        // The model text is filled in after the camera answers, so it is polled until non-empty
        // before its value is compared.
        waitFor(() -> model.getText().length() > 0);
        assertEquals("DVR-1.2.0", model.getText().toString());
        click(a, R.id.tvNetAddress);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(DefaultWebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen's url and title travel inside a bundle under BaseActivity.PARAMS_BUNDLE,
        // not as top-level extras.
        Bundle bundle = web.getBundleExtra(BaseActivity.PARAMS_BUNDLE);
        assertEquals("http://www.vendor.example", bundle.getString("url"));
        assertEquals("Official website", bundle.getString("title"));
        click(a, R.id.tvPhone);
        Intent dial = shadowOf(a).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getDataString());
    }
}
