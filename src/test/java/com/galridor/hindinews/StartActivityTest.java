/*
 * Launches StartActivity as the launcher would and checks its screen. It verifies the action bar
 * title, four tabs with fixed titles in order, and a first grid already laid out with 25 sites. It
 * then switches to the last tab with its 16 sites and checks that back closes the activity.
 */
package com.galridor.hindinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launcherShowsBarAndFourTabsAndBackFinishes() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();

        assertEquals("Hindi News", activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        String[] titles = {"Major Newspapers", "TV Channels", "Others & Regional", "English News"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        // A child count above zero shows the first tab's grid was laid out on launch, not just
        // given an adapter.
        assertTrue(grid(activity, 0).getChildCount() > 0);
        assertEquals(25, grid(activity, 0).getCount());

        // Selecting the tab must move the pager; idling lets the fragment and layout work that
        // follows run before the checks.
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertTrue(grid(activity, 3).isShown());
        assertEquals(16, grid(activity, 3).getCount());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private GridView grid(StartActivity activity, int tab) {
        return activity.viewPagerAdapter.getItem(tab).getView().findViewById(R.id.grid);
    }
}
