/*
 * Taps each emergency button and each listed row, answers the confirmation dialog and checks the
 * dial intent that follows. The call helper does the tap, the idle, the answer and the dismissal
 * check. It returns the number the dialog asked about, so each assertion compares the number asked
 * with the number dialled.
 */
package com.ixmenix.drivingguard.android.maps;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.edog.emergency.EmergencyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Job 7: each number asks first, then goes to the dialler. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyTest extends MapsTesting {

    private String call(Runnable tap, boolean confirm) {
        tap.run();
        idle();
        // The tap's dialog only shows after the idle, so at this point it is the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String asked = ((TextView) dialog.findViewById(R.id.tvDialogMessage)).getText().toString();
        dialog.findViewById(confirm ? R.id.btnDialogPositive : R.id.btnDialogNegative).performClick();
        assertFalse(dialog.isShowing());
        return asked;
    }

    @Test
    public void buttonsAndRowsDialAfterAsking() {
        EmergencyActivity activity = Robolectric.buildActivity(EmergencyActivity.class).setup().get();
        int[] buttons = {R.id.iv_emergency_sg, R.id.iv_emergency_jj, R.id.iv_emergency_jf, R.id.iv_emergency_hj};
        String[] numbers = {"122", "120", "110", "119"};
        for (int i = 0; i < 4; i++) {
            // Copied into a local because the lambda can only capture an effectively final
            // variable, and the loop index is not one.
            int id = buttons[i];
            assertEquals(numbers[i], call(() -> activity.findViewById(id).performClick(), true));
            Intent dial = nextStarted();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + numbers[i], dial.getDataString());
        }

        RecyclerView insurers = activity.findViewById(R.id.recycler_bxgs);
        RecyclerView rescue = activity.findViewById(R.id.recycler_dljy);
        assertEquals(4, insurers.getAdapter().getItemCount());
        // getChildAt takes the second laid-out child view, the second insurer row, which must ask
        // about 95511.
        assertEquals("95511", call(() -> insurers.getChildAt(1).performClick(), true));
        assertEquals("tel:95511", nextStarted().getDataString());
        // the text before the separator is dialled
        assertEquals("12122", call(() -> rescue.getChildAt(0).performClick(), true));
        assertEquals("tel:12122", nextStarted().getDataString());
        // cancel dials nothing
        call(() -> rescue.getChildAt(1).performClick(), false);
        assertNull(nextStarted());
    }
}
