package com.galridor.hindinews;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Main class where all the fragment are used.
 */

public class StartActivity extends AppCompatActivity {

    TabLayout tabLayout;
    RelativeLayout drawerLayout;
    Toolbar toolbar;
    ViewPager viewPager;
    ActionBarDrawerToggle actionBarDrawerToggle;
    MenuItem menuItem;
    public static Context context;
    public static int interstitialAdCount = 0;
    private int FINAL_SAVE = 1;
    public static int INT_AD_LOAD_COUNT = 3;



    ViewPagerAdapter viewPagerAdapter;

    /**
     * This is used to add differnet fragment to the
     * viewpager adapter.
     *
     * We also get the instance of context of
     * the main class.
     */

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        toolbar = findViewById(R.id.toolbarId);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        context = getApplicationContext();

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        viewPagerAdapter.addFragment(new Fragment_Major_Newspapers(),"Major Newspapers");
        viewPagerAdapter.addFragment(new Fragment_TVChannels(),"TV Channels");
        viewPagerAdapter.addFragment(new Fragment_Regional_Newspapers(),"Others & Regional");
        viewPagerAdapter.addFragment(new Fragment_English_News(),"English News");
        viewPager.setAdapter(viewPagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layoutID);
    }


    /**
     * When the back button is pressed this activity is finished.
     */

    @Override
    public void onBackPressed() {
            finish();
    }


}
