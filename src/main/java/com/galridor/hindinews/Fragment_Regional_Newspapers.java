/*
 * Builds a grid of regional newspapers from a title array, a URL array and a drawable list matched
 * by index, and opens the tapped paper in showWebView. onCreateView inflates the layout, loads the
 * banner via ad_showbanner, starts loading one interstitial and installs the grid's click
 * listener. A click shows the progress dialog; when the interstitial is ready it is shown and the
 * web view opens from its close callback, otherwise the web view opens immediately. The
 * interstitial, dialog and intent fields are created in onCreateView and read by the click and ad
 * callbacks, so the listener relies on onCreateView having run first.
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

public class Fragment_Regional_Newspapers extends Fragment {

    GridView gridView;
    private GridViewAdapter gridViewAdapter;
    private Intent intent;
    View parentHolder;

    /**
     * One instance is kept for all clicks and reloaded after each close so a later click can show
     * an ad again.
     */
    private InterstitialAd mInterstitialAd;

    private ProgressDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        parentHolder = inflater.inflate(R.layout.fragment_regional_newspapers, container, false);


        // Must follow the inflate above, since ad_showbanner finds the banner view in
        // parentHolder.
        ad_showbanner();

        // Loading begins at view creation so the interstitial may be ready when the first tile is
        // tapped.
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
        // regionalNewspapers and regionalNewspapersUrl are paired by index: the title at position
        // 3 opens the URL at position 3, so the two arrays must stay in the same order.
        Resources r = StartActivity.context.getResources();
        String[] newsSite = r.getStringArray(R.array.regionalNewspapers);
        String[] newsUrl = r.getStringArray(R.array.regionalNewspapersUrl);

        // Logo i belongs to title i, so this order must mirror regionalNewspapers; there are 28
        // logos, and the loop reads images[i] for every index of the title array.
        final Integer[] images = new Integer[]{
                R.drawable.samacharjagat, R.drawable.dainiknavjyoti, R.drawable.ranchiexp,
                R.drawable.loktej, R.drawable.pratkaal, R.drawable.parbhasakshi,
                R.drawable.khaaskhabar, R.drawable.newsremind, R.drawable.brainremind,
                R.drawable.veerarjun, R.drawable.utamhindu, R.drawable.deshdoot,
                R.drawable.moltol, R.drawable.sadhyaprakash, R.drawable.sadhyaparvaktakhabar,
                R.drawable.divyehimachal, R.drawable.dekhobhopal, R.drawable.sanjivnitoday,
                R.drawable.naiduniya, R.drawable.bharatkhabar, R.drawable.saamnatimes,
                R.drawable.janadesh, R.drawable.chothidunia, R.drawable.dainikpurvodya,
                R.drawable.dandkarnya, R.drawable.sachkahun, R.drawable.dailynews, R.drawable.rajexp
        };

        // Captured as final by the click and close callbacks, which index it with the grid
        // position.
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


                // This dialog stays up until either branch dismisses it: in the close callback or
                // after the web view starts.
                dialog.show();

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                    // Navigation is placed in the close callback, so when an ad appears the paper
                    // opens only after the user closes it.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            super.onAdClosed();

                            // A shown interstitial has to be loaded again before it can be shown,
                            // so the reload here prepares the next click.
                            AdRequest adRequest = new AdRequest.Builder().addTestDevice("1E46532ED460E8D8451AD9317AD44581").build();
                            mInterstitialAd.loadAd(adRequest);


                            if (dialog.isShowing())
                                dialog.dismiss();

                            String SelectedItemUrl = dataHolders.get(position).url;

                            // The URL goes to showWebView under newsUrl and the paper's title
                            // under newsSource.
                            intent = new Intent(StartActivity.context, showWebView.class);
                            intent.putExtra("newsUrl", SelectedItemUrl);
                            intent.putExtra("newsSource", dataHolders.get(position).title);
                            startActivity(intent);
                        }
                    });
                } else {
                    // No loaded ad: open the paper right away and then close the dialog shown
                    // above.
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
     * Needs parentHolder already inflated, since the banner view is looked up inside it.
     */
    private void ad_showbanner() {

        final AdView mAdView = parentHolder.findViewById(R.id.adView);


        final AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                // The banner is made visible only once an ad has loaded into it.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {

                // GONE, not INVISIBLE, so a banner that fails to load takes up no room in the
                // layout.
                mAdView.setVisibility(View.GONE);
            }
        });

    }


}
