/*
 * Builds a grid of Hindi newspapers from two index-matched string-array resources plus a drawable
 * list, and opens the tapped paper's site in showWebView. onCreateView inflates the layout, loads
 * the banner through ad_showbanner, starts loading one interstitial and then sets the grid's click
 * listener. Each click shows a progress dialog; a ready interstitial is shown first and the web
 * view opens from its close callback, otherwise the web view opens straight away. The
 * interstitial, dialog and intent fields are created in onCreateView and later used by the click
 * and ad callbacks.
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

public class Fragment_Major_Newspapers extends Fragment {

    GridView gridView;
    private GridViewAdapter gridViewAdapter;
    private Intent intent;
    View parentHolder;

    /**
     * Reused for every click and reloaded after each close, so a ready ad is available to later
     * clicks.
     */
    private InterstitialAd mInterstitialAd;

    private ProgressDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        parentHolder = inflater.inflate(R.layout.fragment_major_newspapers, container, false);


        // Called only after parentHolder is inflated, because ad_showbanner finds the banner view
        // inside it.
        ad_showbanner();

        // The load begins at view creation so the first click may already find the ad ready.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("1E46532ED460E8D8451AD9317AD44581").build();
        mInterstitialAd.loadAd(adRequest);

        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Ads Loading Please Wait....");


        /**
         * add grid view and add images and online website url
         * */
        gridView = parentHolder.findViewById(R.id.grid);
        // The title array and the URL array are paired by position, so mojorHindiNewspapers[i]
        // opens majorHindiNewspaperUrl[i]; reordering one without the other sends a title to the
        // wrong site.
        Resources r = StartActivity.context.getResources();
        String[] newsSite = r.getStringArray(R.array.mojorHindiNewspapers);
        String[] newsUrl = r.getStringArray(R.array.majorHindiNewspaperUrl);

        // Logo i is drawn for title i, so this order must match the title array; there are 25
        // logos here, and the loop below reads one for each title index.
        final Integer[] images = new Integer[]{
                R.drawable.hindustan, R.drawable.amarujala, R.drawable.google,
                R.drawable.jagran, R.drawable.navbharat, R.drawable.punjabkesari,
                R.drawable.prabhatkhabar, R.drawable.rajasthanpatrika, R.drawable.economictimes,
                R.drawable.businessstandard_hindi, R.drawable.dainiktribune, R.drawable.haribhumi,
                R.drawable.jansatta, R.drawable.deshbandhu, R.drawable.patrika,
                R.drawable.oneindia, R.drawable.epatarakar, R.drawable.todaysamachar,
                R.drawable.lokmat, R.drawable.raftar, R.drawable.tahleka,
                R.drawable.panchjanay, R.drawable.dailynews, R.drawable.webdunia, R.drawable.sahara
        };

        // final so the anonymous callbacks can capture it; a grid position is used directly as an
        // index into this list.
        final ArrayList<DataHolder> dataHolders = new ArrayList<>();
        for (int i = 0; i < newsSite.length; i++) {
            dataHolders.add(new DataHolder(newsSite[i], newsUrl[i], images[i]));
        }

        gridViewAdapter = new GridViewAdapter(StartActivity.context, dataHolders);
        gridView.setAdapter(gridViewAdapter);

        /**
         * handle grid view click listener
         * */
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {

                // The dialog is closed on both paths: in the ad's close callback or just after the
                // web view is started.
                dialog.show();

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                    // The close callback carries the navigation, so with an ad on screen the paper
                    // opens only once the ad is dismissed.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            super.onAdClosed();

                            // An interstitial is shown once per load, so requesting a new ad here
                            // lets the next click show one again.
                            AdRequest adRequest = new AdRequest.Builder().addTestDevice("1E46532ED460E8D8451AD9317AD44581").build();
                            mInterstitialAd.loadAd(adRequest);


                            if (dialog.isShowing())
                                dialog.dismiss();

                            String SelectedItemUrl = dataHolders.get(position).url;

                            // showWebView receives the chosen URL under newsUrl and the paper's
                            // title under newsSource.
                            intent = new Intent(StartActivity.context, showWebView.class);
                            intent.putExtra("newsUrl", SelectedItemUrl);
                            intent.putExtra("newsSource", dataHolders.get(position).title);
                            startActivity(intent);
                        }
                    });
                } else {
                    // No ad ready: open the paper at once, then close the dialog opened at the
                    // start of the click.
                    String SelectedItemUrl = dataHolders.get(position).url;


                    intent = new Intent(StartActivity.context, showWebView.class);
                    intent.putExtra("newsUrl", SelectedItemUrl);
                    intent.putExtra("newsSource", dataHolders.get(position).title);
                    startActivity(intent);

                    if (dialog.isShowing())
                        dialog.dismiss();
                }

            }
        });


        /**
         * return view
         * */
        return parentHolder;
    }

    /**
     * Depends on parentHolder already holding the inflated layout, where the banner view is found.
     */
    private void ad_showbanner() {

        final AdView mAdView = parentHolder.findViewById(R.id.adView);


        final AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                // The banner becomes visible only after an ad has actually loaded.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {

                // GONE removes the banner from the layout on failure, so no blank strip is left
                // behind.
                mAdView.setVisibility(View.GONE);
            }
        });

    }



}
