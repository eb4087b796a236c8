/*
 * Drives the Mine tab's secondary screens under Robolectric against a local backend started for
 * each test. It covers the alarm list's paging, retry, refresh and empty state, the help and
 * privacy web pages, the about screen's links, and the password-reset form. Each test builds its
 * activity, then uses the base class's click, drag and await helpers, which run the main looper so
 * server replies and delayed UI work land before the assertions. Toasts are read as the latest one
 * shown, so each check must come right after the action that raised it.
 */
package com.ixmenix.drivingguard.android.module.mine;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.base.ui.BaseActivity;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.login.FindPsdActivity;
import com.ixmenix.drivingguard.android.module.mine.help.DefaultWebActivity;
import com.ixmenix.drivingguard.android.module.mine.warning.WarningActivity;
import com.ixmenix.drivingguard.android.utils.AESUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alarm notices, help and privacy pages, about, password reset. */
public class MineScreensTest extends MineTestBase {

    /**
     * Casts without a check, so the id must name a TextView or a subclass of it under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the status view shows this message. */
    static boolean status(View root, int message) {
        // Returns false instead of failing while the status view is absent or hidden, so await can
        // poll it before the layout shows it; the message is compared as the resolved string, not
        // as the resource id.
        View msg = root.findViewById(R.id.status_msg);
        return msg != null && msg.isShown() && root.getContext().getString(message).equals(text(msg, R.id.status_msg));
    }

    @Test
    public void alarmsPageRefreshAndFailure() {
        startBackend(null);
        // Starting and then stopping the backend sets its address for the app while nothing
        // answers there; start() later reuses the same port, so the retry reaches the URL the app
        // already holds.
        backend.stop();
        WarningActivity activity = Robolectric.buildActivity(WarningActivity.class).setup().get();
        View refresh = activity.findViewById(R.id.pulltorefreshlayout);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // server down: the failed view, whose retry loads page 1 once the server is back
        await(() -> status(activity.getWindow().getDecorView(), R.string.status_load_failed));
        backend.start();
        click(activity.findViewById(R.id.status_retry));
        // A first page holds 20 items, so this count marks page 1 as loaded after the retry.
        await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // newest first
        assertEquals("Collision", text(first, R.id.item_tv_warning_type));
        assertTrue(text(first, R.id.item_tv_warning_info).startsWith("AB-1200: Collision at 2025-01-2"));

        // load more: the last 5, then nothing more
        for (int last : new int[]{19, 24}) {
            list.scrollToPosition(last);
            await(() -> !list.canScrollVertically(1));
            drag(refresh, -300);
            await(() -> list.getAdapter().getItemCount() == 25);
        }
        // Only the empty page-3 reply raises this toast, so this wait is what makes sure the
        // second load has finished.
        await(() -> activity.getString(R.string.logger_load_no_more).equals(toast()));
        assertEquals(25, list.getAdapter().getItemCount());

        // pull to refresh starts again from page 1; the list can be scrolled while it waits
        list.scrollToPosition(0);
        await(() -> !list.canScrollVertically(-1));
        // A positive drag pulls down from the top, which reloads page 1 and cuts the list back
        // from 25 to 20 items.
        drag(refresh, 300);
        list.scrollBy(0, 200);
        await(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void alarmsEmpty() {
        // With this seed there are no alarms, so the first page comes back without data.
        startBackend("/stubs/servers/backend-seed-empty.json");
        WarningActivity activity = Robolectric.buildActivity(WarningActivity.class).setup().get();
        await(() -> status(activity.getWindow().getDecorView(), R.string.status_empty));
        assertFalse(activity.findViewById(R.id.recyclerView).isShown());
    }

    @Test
    public void helpLoadsTheServersPageAndPrivacyTheBundledOne() {
        // The returned base ends in "/" and is the root the server builds its help link from, so
        // the expected URL is the base plus the page name.
        String base = startBackend(null);
        Bundle help = new Bundle();
        help.putBoolean("isHelp", true);
        help.putString("title", "Help");
        DefaultWebActivity helpScreen = Robolectric.buildActivity(DefaultWebActivity.class,
                new Intent().putExtra(BaseActivity.PARAMS_BUNDLE, help)).setup().get();
        WebView web = helpScreen.findViewById(R.id.web);
        // The help URL arrives in a server reply, so the page loads some time after setup and must
        // be waited for.
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(base + "help.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Help", text(helpScreen.getWindow().getDecorView(), R.id.titleCenter));

        Bundle hide = new Bundle();
        hide.putBoolean("isHide", true);
        DefaultWebActivity hideScreen = Robolectric.buildActivity(DefaultWebActivity.class,
                new Intent().putExtra(BaseActivity.PARAMS_BUNDLE, hide)).setup().get();
        // The privacy screen loads a bundled asset, so it is checked right after setup, with no
        // wait and no backend.
        assertEquals("file:///android_asset/runo_xcws_Agreement.html", shadowOf((WebView) hideScreen.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void aboutShowsVersionAndOpensWebsiteHotlineAndPrivacy() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V2.0.0", text(about.getWindow().getDecorView(), R.id.tv_v));

        click(about.findViewById(R.id.tv_website));
        // Each getNextStartedActivity call takes the oldest started intent off the shadow's queue,
        // so each click is checked against its own intent and the queue is empty before the Wi-Fi
        // case.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(DefaultWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.company.example", web.getBundleExtra(BaseActivity.PARAMS_BUNDLE).getString("url"));

        click(about.findViewById(R.id.tv_phone));
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getDataString());

        click(about.findViewById(R.id.tv_hideclause));
        assertTrue(shadowOf(about).getNextStartedActivity().getBundleExtra(BaseActivity.PARAMS_BUNDLE).getBoolean("isHide"));

        // on Wi-Fi the pages are refused with a message
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is the state the about screen checks before opening a page.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(about.findViewById(R.id.tv_website));
        // Null means this click started no activity.
        assertNull(shadowOf(about).getNextStartedActivity());
        assertEquals(about.getString(R.string.comm_wifi), toast());
    }

    @Test
    public void passwordResetChecksTheFormAndTheCode() {
        startBackend(null);
        FindPsdActivity activity = Robolectric.buildActivity(FindPsdActivity.class).setup().get();
        TextView getCode = activity.findViewById(R.id.tvGetCode);
        View confirm = activity.findViewById(R.id.titleRight);
        click(getCode);
        // An empty phone field is rejected on the device before any request, so the toast is there
        // right after the click.
        assertEquals(activity.getString(R.string.mine_nullphone), toast());

        ((EditText) activity.findViewById(R.id.editPhone)).setText("13800001111");
        click(getCode);
        // This text is the backend's reply message, so it appears only once the request is
        // answered.
        await(() -> "Verification code sent".equals(toast()));
        // The button starts a countdown from 60 seconds and stays disabled while it runs.
        assertEquals("60s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());

        // each field in turn, then the two passwords must match
        int[] fields = {R.id.editCode, R.id.editNewPsd, R.id.editRePsd};
        int[] messages = {R.string.empty_code, R.string.empty_psd_new, R.string.empty_psd_again};
        // Confirm reports the first empty field, so each pass clicks, checks that field's message,
        // then fills it: the code with "bad", the new password with "secret1" and the repeat with
        // "secret2".
        for (int i = 0; i < fields.length; i++) {
            click(confirm);
            assertEquals(activity.getString(messages[i]), toast());
            ((EditText) activity.findViewById(fields[i])).setText(i == 0 ? "bad" : i == 1 ? "secret1" : "secret2");
        }
        click(confirm);
        // All fields are filled but the two passwords differ, so the form stops before any
        // request.
        assertEquals(activity.getString(R.string.logger_psd_nosame), toast());

        ((EditText) activity.findViewById(R.id.editRePsd)).setText("secret1");
        click(confirm);
        // The form is now valid, so the request goes out and the backend refuses "bad" because it
        // is not the issued code; the screen stays open.
        await(() -> "Wrong verification code".equals(toast()));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.editCode)).setText(backend.codeFor(AESUtil.encrypt("13800001111")));
        click(confirm);
        // A correct code closes the screen, and the backend uses the code up.
        await(activity::isFinishing);
        assertEquals("Password reset", toast());
    }
}
