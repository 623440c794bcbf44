/*
 * Walks StartActivity's four tabs, checking that each grid lists its string array's names in order
 * and shows a banner. It also checks that a tap opens showWebView with the matching URL and name
 * only after a dialog closes. Ad callbacks are posted to the main looper, so idle() decides when
 * they run. The fields viewPager and viewPagerAdapter are read directly, so they must stay visible
 * within the package.
 */
package com.galridor.hindinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GridsTest {

    private StartActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void eachTabListsItsSitesAndOpensTheTappedOneAfterTheInterstitial() {
        // Row i holds the name and URL arrays for tab i; both must keep the same order, since the
        // tapped position indexes both.
        int[][] arrays = {
                {R.array.mojorHindiNewspapers, R.array.majorHindiNewspaperUrl},
                {R.array.majorTVChannel, R.array.majorTVChannelUrl},
                {R.array.regionalNewspapers, R.array.regionalNewspapersUrl},
                {R.array.englishNews, R.array.englisNewsUrl}};
        int[] sizes = {25, 10, 28, 16};
        for (int tab = 0; tab < sizes.length; tab++) {
            String[] names = activity.getResources().getStringArray(arrays[tab][0]);
            String[] urls = activity.getResources().getStringArray(arrays[tab][1]);
            GridView grid = showTab(tab);
            assertEquals(sizes[tab], names.length);
            assertEquals(sizes[tab], urls.length);
            assertEquals(sizes[tab], grid.getCount());
            for (int i = 0; i < names.length; i++) {
                // A null convertView makes the adapter build every cell, so positions that are off
                // screen are checked too.
                TextView title = grid.getAdapter().getView(i, null, grid).findViewById(R.id.title);
                assertEquals(names[i], title.getText().toString());
            }
            assertEquals(View.VISIBLE, ((View) grid.getParent()).findViewById(R.id.adView).getVisibility());

            // The tap must raise a dialog and start nothing until queued main-looper work runs.
            grid.performItemClick(null, 2, 2);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());
            // Running the queue delivers the ad's close, which dismisses the dialog and lets the
            // deferred open go through.
            idle();
            assertFalse(dialog.isShowing());
            assertOpens(urls[2], names[2]);
        }
    }

    @Test
    public void aTapWhileTheAdShowsOpensAtOnceAndTheNextAdIsRequested() {
        GridView grid = showTab(1);
        String[] names = activity.getResources().getStringArray(R.array.majorTVChannel);
        String[] urls = activity.getResources().getStringArray(R.array.majorTVChannelUrl);
        // Tap 3 arrives while the first ad is showing, so it opens at once. Idling then closes
        // that ad, which opens 2 and requests another ad, and tap 4 must wait for that new ad.
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 3, 3);
        assertOpens(urls[3], names[3]);
        idle();
        assertOpens(urls[2], names[2]);

        grid.performItemClick(null, 4, 4);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertOpens(urls[4], names[4]);
    }

    /**
     * Idling after the switch lets the tab's fragment create its view before the grid is looked
     * up.
     */
    private GridView showTab(int tab) {
        activity.viewPager.setCurrentItem(tab);
        idle();
        return activity.viewPagerAdapter.getItem(tab).getView().findViewById(R.id.grid);
    }

    private void assertOpens(String url, String source) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(showWebView.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("newsUrl"));
        assertEquals(source, started.getStringExtra("newsSource"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
