/*
 * Builds a grid of English news sources from two index-matched string-array resources and a
 * drawable list, then opens the tapped source in showWebView. onCreateView inflates the layout,
 * starts the banner through ad_showbanner, begins loading one interstitial and attaches the grid's
 * click listener. A click shows the progress dialog; if the interstitial is ready it is shown and
 * navigation waits for its close callback, otherwise navigation happens at once. The interstitial,
 * dialog and intent fields are set in onCreateView and then used by the click and ad callbacks.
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

public class Fragment_English_News extends Fragment {


    GridView gridView;
    private GridViewAdapter gridViewAdapter;
    private Intent intent;
    View parentHolder;

    /**
     * A single interstitial instance serves every click; it is reloaded after each close so that a
     * later click can take the ad path again.
     */
    private InterstitialAd mInterstitialAd;

    private ProgressDialog dialog;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // parentHolder has to be assigned before ad_showbanner runs, because that method looks up
        // the banner view inside it.
        parentHolder = inflater.inflate(R.layout.fragment_english_news, container, false);

        ad_showbanner();

        // Loading starts here so the ad may be ready by the first click; isLoaded in the click
        // handler picks which branch runs.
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
        // Titles and URLs come from separate arrays paired by index, so newsUrl[0] belongs to
        // newsSite[0], and both arrays must list sources in the same order.
        Resources r = StartActivity.context.getResources();
        String[] newsSite = r.getStringArray(R.array.englishNews);
        String[] newsUrl = r.getStringArray(R.array.englisNewsUrl);

        // Entry i is the logo for title i, so this list must follow the same order as the title
        // array; it holds 16 logos, and the loop reads images[i] for every title index.
        final Integer[] images = new Integer[]{
                R.drawable.thehindu, R.drawable.hindustantimes, R.drawable.businessline,
                R.drawable.thetimesofindia, R.drawable.dnaenglish, R.drawable.livemint,
                R.drawable.theindianexpress, R.drawable.thefinancialexpress, R.drawable.theeconomictimes,
                R.drawable.thenewindianexpress, R.drawable.deccanchronicle, R.drawable.theasianage,
                R.drawable.thetelegraph, R.drawable.thetribune, R.drawable.businessstandard,
                R.drawable.catchnews
        };

        // Declared final so the click and ad-close callbacks can read it; the grid's position
        // indexes straight into this list.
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

                // Both branches below dismiss this dialog, either when the ad closes or right
                // after the web view is launched.
                dialog.show();

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                    // Navigation lives inside the close callback, so when an ad is shown the web
                    // view opens only after the user closes the ad.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            super.onAdClosed();

                            // A shown interstitial is not shown again, so a fresh request here
                            // readies it for the next click.
                            AdRequest adRequest = new AdRequest.Builder().addTestDevice("1E46532ED460E8D8451AD9317AD44581").build();
                            mInterstitialAd.loadAd(adRequest);


                            if (dialog.isShowing())
                                dialog.dismiss();

                            String SelectedItemUrl = dataHolders.get(position).url;

                            // showWebView gets the URL under the key newsUrl and the source title
                            // under newsSource.
                            intent = new Intent(StartActivity.context, showWebView.class);
                            intent.putExtra("newsUrl", SelectedItemUrl);
                            intent.putExtra("newsSource", dataHolders.get(position).title);
                            startActivity(intent);
                        }
                    });
                } else {
                    // No ad is loaded, so the web view opens immediately and the dialog shown
                    // above is closed.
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
     * Requires parentHolder to be inflated first, since the banner view is found inside it.
     */
    private void ad_showbanner() {

        final AdView mAdView = parentHolder.findViewById(R.id.adView);


        final AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {

                // GONE rather than INVISIBLE, so a banner that fails to load leaves no empty space
                // in the layout.
                mAdView.setVisibility(View.GONE);
            }
        });

    }


}
