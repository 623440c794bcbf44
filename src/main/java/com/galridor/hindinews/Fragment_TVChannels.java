/*
 * Shows a grid of TV news channels and opens the chosen channel's page in showWebView, sometimes
 * after a full-screen ad. onCreateView inflates the layout, starts the banner and interstitial ad
 * loads, and builds one DataHolder per channel from two string arrays and a local drawable list.
 * It passes them to GridViewAdapter. A tap shows a progress dialog. If an interstitial is ready,
 * navigation waits until the ad is closed; otherwise the web view activity starts at once.
 */
package com.galridor.hindinews;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Fragment_TVChannels extends Fragment {

    /**
     * Root view of this fragment; ad_showbanner looks up the banner inside it, so it must be
     * inflated before that call.
     */
    View parentHolder;

    private GridViewAdapter gridViewAdapter;
    GridView gridView;
    private Intent intent;
    private ProgressDialog dialog;


    /**
     * Loaded once when the view is created and reloaded after each close, so a later tap can show
     * a fresh ad.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int counter = 0;

        /**
         * Inflate the layout showing the TV channels grid.
         */
        parentHolder = inflater.inflate(R.layout.fragment_tvchannels, container, false);

        // Runs only after inflation, because it finds the banner view through parentHolder.
        ad_showbanner();

        // The request carries a fixed test-device id, the same one used for the reload in
        // onAdClosed.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .addTestDevice("1E46532ED460E8D8451AD9317AD44581")
                .build());


        /**
         * Used to display a process dialog.
         */

        dialog = new ProgressDialog(getActivity());
        // The dialog is shown on every tap and dismissed on both paths below: after the ad closes,
        // or right after the activity is started.
        dialog.setMessage("Ads Loading Please Wait....");


        gridView = parentHolder.findViewById(R.id.grid);

        // StartActivity sets this static application context in onCreate before it adds this
        // fragment, so it is set by the time this view is created.
        Resources resources = StartActivity.context.getResources();

        // Names, URLs and images are matched by index, so entry i of each describes the same
        // channel.
        String[] newsSite = resources.getStringArray(R.array.majorTVChannel);
        final String[] newsUrl = resources.getStringArray(R.array.majorTVChannelUrl);


        // Must hold at least as many entries as majorTVChannel, in the same order, or the loop
        // below throws ArrayIndexOutOfBoundsException.
        Integer[] images = new Integer[]{
                R.drawable.ndtvindia,
                R.drawable.ibnkhabar,
                R.drawable.bbc,
                R.drawable.aajtak,
                R.drawable.jeenews,
                R.drawable.indiatv,
                R.drawable.abp,
                R.drawable.dw,
                R.drawable.kohram,
                R.drawable.samacharplus
        };

        /**
         * Used to show a grid view
         */

        final ArrayList<DataHolder> dataHolders = new ArrayList<DataHolder>();
        for (counter = 0; counter < newsSite.length; counter++) {
            dataHolders.add(new DataHolder(newsSite[counter],
                    newsUrl[counter], images[counter]));
        }

        // The adapter keeps this same list, and the click listener reads it by position.
        gridViewAdapter = new GridViewAdapter(StartActivity.context, dataHolders);
        gridView.setAdapter(gridViewAdapter);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position is final so the ad listener created below can still use it after this
            // method returns.
            public void onItemClick(AdapterView<?> a, View v, final int position, long id) {

                /**
                 * Process dialog is opening when an ad show up.
                 * It is dismissed when the ad is closed.
                 */

                dialog.show();


                // When an ad is ready, navigation is deferred until the user closes it. If not,
                // the channel opens directly.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                    // Each tap sets a new listener that replaces the previous one, so onAdClosed
                    // opens the channel from the most recent tap.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Reloads first so the next tap has an ad ready again.
                            mInterstitialAd.loadAd(new AdRequest.Builder()
                                    .addTestDevice("1E46532ED460E8D8451AD9317AD44581")
                                    .build());

                            if (dialog.isShowing())
                                dialog.dismiss();

                            // Same extras as the direct path: showWebView reads "newsUrl" and
                            // "newsSource" and shows the title in its header.
                            String SelectedItemUrl = dataHolders.get(position).url;
                            intent = new Intent(StartActivity.context, showWebView.class);
                            intent.putExtra("newsUrl", SelectedItemUrl);
                            intent.putExtra("newsSource", dataHolders.get(position).title);
                            startActivity(intent);
                        }
                    });

                }

                /**
                 * When the add is not display this process is running.
                 */

                else {

                    String SelectedItemUrl = dataHolders.get(position).url;

                    /**
                     * Passing the new url to showWebview ( which is used to a show web view)
                     * and start that activity
                     */

                    intent = new Intent(StartActivity.context, showWebView.class);
                    intent.putExtra("newsUrl", SelectedItemUrl);
                    intent.putExtra("newsSource", dataHolders.get(position).title);
                    startActivity(intent);
                    // Dismissed only after startActivity, so the dialog covers the short gap
                    // before the new screen appears.
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
            }
        });

        return parentHolder;
    }


    /**
     * Used for showing the banner ad
     */
    private void ad_showbanner() {

        // The banner is made visible only when an ad loads and removed when loading fails, so a
        // failed load leaves no empty space.
        final AdView mAdView = parentHolder.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                mAdView.setVisibility(View.GONE);
            }
        });

    }


}
