/*
 * Drives the category screen and the search screen and checks what each tap starts, using
 * MapsTesting for the permission reply, the looper and the intents. Every started intent comes
 * from one queue in start order, so the assertions must read the intents in the order the taps
 * produced them. The search test also checks the history kept by CacheDiskStaticUtils under
 * AreaSearchActivity.CACHE_SEARCH_LIST. The last test seeds that cache directly to check its
 * ten-entry cap and how it handles repeats.
 */
package com.ixmenix.drivingguard.android.maps;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.base.common.utils.cache.CacheDiskStaticUtils;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.area.AreaClassifyActivity;
import com.ixmenix.drivingguard.android.module.area.AreaSearchActivity;
import com.ixmenix.drivingguard.android.module.area.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 and 3: the category screen and the search screen with its history. */
@RunWith(RobolectricTestRunner.class)
public class AreaTest extends MapsTesting {

    /**
     * Takes the next started intent and checks its target class and its keyWord extra. Passing
     * null requires that no keyWord extra was set, and if nothing was started the call fails with
     * a NullPointerException.
     */
    private void assertOpens(Class<?> screen, String keyWord) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(keyWord, intent.getStringExtra("keyWord"));
    }

    @Test
    public void categoriesHotKeywordsAndSearchIcon() {
        AreaClassifyActivity activity = Robolectric.buildActivity(AreaClassifyActivity.class).setup().get();
        ((GridView) activity.findViewById(R.id.recycler_recommend)).performItemClick(null, 1, 1);
        assertOpens(SearchResultActivity.class, "Gas station");
        ViewGroup chips = activity.findViewById(R.id.flex_box_layout);
        // Exactly four hot-keyword chips are expected, and the click goes to the text view inside
        // the third one.
        assertEquals(4, chips.getChildCount());
        chips.getChildAt(2).findViewById(R.id.text).performClick();
        assertOpens(SearchResultActivity.class, "Service area");

        TitleBar titleBar = activity.findViewById(R.id.titleBar);
        titleBar.getBtnRight().performClick();
        // The location permission is still granted from the set-up, so the search icon opens the
        // search screen with no keyword.
        assertOpens(AreaSearchActivity.class, null);

        // refused: the hint sends to the app's settings
        shadowOf(app).denyPermissions(LOCATION);
        titleBar.getBtnRight().performClick();
        // This tap asks for the permission. answerPermission consumes that request intent and
        // answers refused, after which the hint dialog is the latest dialog.
        answerPermission(activity, false);
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // granted when asked: the category opens
        ((GridView) activity.findViewById(R.id.recycler_recommend)).performItemClick(null, 0, 0);
        answerPermission(activity, true);
        assertOpens(SearchResultActivity.class, "Food");
    }

    private static String row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so asking for a row
        // that is off screen throws here.
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void searchListsPlacesAndKeepsHistory() {
        AreaSearchActivity activity = Robolectric.buildActivity(AreaSearchActivity.class).setup().get();
        // Runs the work the screen posted while it was starting, before any view is checked.
        idle();
        EditText box = activity.findViewById(R.id.et_search);
        View results = activity.findViewById(R.id.recyclerList);
        View history = activity.findViewById(R.id.layoutCacheGroup);
        View empty = activity.findViewById(R.id.empty_layout);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView cache = activity.findViewById(R.id.recyclerCacheList);
        assertEquals(View.VISIBLE, empty.getVisibility());

        // typed quickly: only the last word's places are listed, each once
        box.setText("pa");
        box.setText("par");
        box.setText("park");
        // Advancing 100 ms runs the work the three edits queued. A count of 2 shows that the
        // earlier words' results were not added alongside those for park.
        idleFor(100);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Civic Center Parking", row(list, 0));
        TextView distance = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_distance);
        assertTrue(distance.getText().toString().endsWith("m"));
        // pull up: the next page has nothing more; pull down: page 1 again
        touch(results, 100, 400, 0, -300);
        assertEquals(2, list.getAdapter().getItemCount());
        idleFor(600);
        touch(results, 100, 100, 0, 300);
        assertEquals(2, list.getAdapter().getItemCount());

        // picking a result opens it and records it
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertOpens(SearchResultActivity.class, "Central Walk Parking");
        // the keyboard's search opens the typed word
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertOpens(SearchResultActivity.class, "park");

        // an empty box shows the history, newest first
        box.setText("");
        idleFor(100);
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, history.getVisibility());
        // Two entries were recorded, Central Walk Parking and then park, and newest first puts
        // park at the top.
        assertEquals("park", row(cache, 0));
        cache.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertOpens(SearchResultActivity.class, "Central Walk Parking");
        idleFor(100);
        // Opening an older history entry moves it back to the top.
        assertEquals("Central Walk Parking", row(cache, 0));
        cache.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        idleFor(100);
        // Deleting the top row leaves only park.
        assertEquals(1, cache.getAdapter().getItemCount());
        assertEquals("park", row(cache, 0));
        activity.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, cache.getAdapter().getItemCount());
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // After clearing, the cache key reads back as an empty string.
        assertEquals("", CacheDiskStaticUtils.getString(AreaSearchActivity.CACHE_SEARCH_LIST));
    }

    @Test
    public void historyKeepsTenNewestWithoutDuplicates() {
        StringBuilder json = new StringBuilder("[");
        // Seeds ten entries, P0 first and P9 last, in the same JSON array form the screen saves.
        for (int i = 0; i < 10; i++) json.append(i > 0 ? "," : "").append("{\"name\":\"P").append(i).append("\"}");
        CacheDiskStaticUtils.put(AreaSearchActivity.CACHE_SEARCH_LIST, json + "]");
        AreaSearchActivity activity = Robolectric.buildActivity(AreaSearchActivity.class).setup().get();
        // Reselecting P5 moves it to the front with no second copy, giving
        // P5,P0,P1,P2,P3,P4,P6,P7,P8,P9. New then goes in front, and P9, the last entry, drops off
        // so the list stays at ten.
        activity.itemClick(-1, "P5");
        activity.itemClick(-1, "New");
        String saved = CacheDiskStaticUtils.getString(AreaSearchActivity.CACHE_SEARCH_LIST);
        // The regex replaces each {"name":"X"...} object, together with any [ before it or ] after
        // it, by X and keeps the commas between objects, so [{"name":"New"},{"name":"P5"}] becomes
        // New,P5.
        assertEquals("New,P5,P0,P1,P2,P3,P4,P6,P7,P8", saved.replaceAll("\\[?\\{\"name\":\"([^\"]*)\"[^}]*}\\]?", "$1"));
    }
}
