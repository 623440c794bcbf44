/*
 * Shows a news page in a WebView, with a progress bar, a banner ad, text-size buttons, sharing,
 * and back and close controls. onCreate reads the URL and source title from the launching intent,
 * configures the WebView, and loads the page only when a network is active. If no network is
 * active, it shows a toast and ends the process after four seconds. The client updates the static
 * webUrl on each intercepted navigation, which shareIt then sends. It opens share, store, chat and
 * mail links in outside apps. A chrome client drives the progress bar and asks the user before
 * granting page geolocation.
 */
package com.galridor.hindinews;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Showing the all the data taken from websites.
 */
public class showWebView extends Activity implements View.OnClickListener {
    /**
     * Static, so the last opened source and URL are shared by every instance of this screen.
     */
    private static String newsSourceName;
    public static String webUrl;
    private WebView myWebView;
    private WebSettings webSettings;
    private ProgressBar progress;
    /**
     * Text zoom is a percentage: from the usual 100, one decrease tap gives 90 and one increase
     * tap gives 110. An initial step of 0 leaves the starting zoom unchanged.
     */
    private Integer FONT_ZOOM_DEC_STEP = 10, FONT_ZOOM_INC_STEP = 10, INITIAL_FONT_ZOOM_INC = 0;
    private ImageView fontSizeDecrease, fontSizeIncrease, shareUsImageWebView, backButton, closeButton;
    private TextView newsSourceTextView;
    ConnectivityManager connectivityManager;

    /**
     * Handles clicks on the share, font size, close and back buttons.
     */

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shareUsWebView:
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.TOAST_SHARE_ARTICLE), Toast.LENGTH_LONG).show();
                shareIt();
                break;
            case R.id.decreaseFontWebView:
                // Each tap reads the current zoom and applies one step to it, so repeated taps add
                // up, for example 100, 90, 80.
                webSettings.setTextZoom(webSettings.getTextZoom() - FONT_ZOOM_DEC_STEP);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.TOAST_ZOOM_OUT), Toast.LENGTH_SHORT).show();
                break;
            case R.id.increaseFontWebView:
                webSettings.setTextZoom(webSettings.getTextZoom() + FONT_ZOOM_INC_STEP);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.TOAST_ZOOM_IN), Toast.LENGTH_SHORT).show();
                break;
            case R.id.closeButton:
                // Counts a leave from this screen in the shared static counter, as onBackPressed
                // does when it leaves.
                StartActivity.interstitialAdCount++;
                Intent homeIntent = new Intent(this, StartActivity.class);
                // CLEAR_TOP brings an existing StartActivity forward and finishes the activities
                // above it, instead of stacking a new home screen.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                break;
            case R.id.backButton:
                finish();

                break;
        }
    }

    /**
     * Used to share the site.
     */
    private void shareIt() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.SHARESUBJECT));
        // Uses webUrl, which shouldOverrideUrlLoading updates, so the shared link is the page the
        // user navigated to, followed by the share text and this app's store link built from the
        // package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, webUrl + " " + getResources().getString(R.string.SHARETEXT)
                + " https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Used to show a porgress bar.
     *
     * @param progressValue
     */

    public void setValue(int progressValue) {
        // Called from GeoWebChromeClient.onProgressChanged. Values are 0 to 100, matching the
        // bar's max set in onCreate.
        this.progress.setProgress(progressValue);
    }

    /**
     * Sets up the views and loads the requested news page.
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_show_web_view);

        ad_showbanner();
        progress = findViewById(R.id.progressBar);
        progress.setMax(100);

        fontSizeDecrease = findViewById(R.id.decreaseFontWebView);
        fontSizeIncrease = findViewById(R.id.increaseFontWebView);
        shareUsImageWebView = findViewById(R.id.shareUsWebView);
        newsSourceTextView = findViewById(R.id.newsSourceName);
        backButton = findViewById(R.id.backButton);
        closeButton = findViewById(R.id.closeButton);

        fontSizeDecrease.setOnClickListener(this);
        fontSizeIncrease.setOnClickListener(this);
        shareUsImageWebView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        /**
         * The necessary intent information and UI set
         * up.
         */
        myWebView = findViewById(R.id.webView);
        // Settings and clients are set before loadUrl so the first page load already uses
        // JavaScript, the progress client and link handling.
        SetWebViewSettings();

        // Callers must supply both "newsUrl" and "newsSource" extras, as the TV channel fragment
        // does. Without any extras, getExtras returns null and this line throws.
        Bundle extras = getIntent().getExtras();
        webUrl = extras.getString("newsUrl");
        newsSourceName = extras.getString("newsSource");
        newsSourceTextView.setText(newsSourceName);
        if (getConnectivity()) {
            myWebView.loadUrl(webUrl);
            progress.setProgress(0);
        } else {
            Toast.makeText(this, "INTERNET NOT CONNECTED", Toast.LENGTH_LONG).show();
            // After 4000 ms exitRunnable ends the whole process, not just this activity.
            new Handler().postDelayed(exitRunnable, 4000);
        }
    }

    /* Used for the exit application*/
    Runnable exitRunnable = new Runnable() {
        public void run() {
            System.exit(0);
        }
    };

    /**
     * Used to set the web settings.
     */
    private void SetWebViewSettings() {

        webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        myWebView.setWebViewClient(new myWebViewClient());
        myWebView.setWebChromeClient(new GeoWebChromeClient());
        // Adding the initial step of 0 keeps the WebView's default zoom.
        webSettings.setTextZoom(webSettings.getTextZoom() + INITIAL_FONT_ZOOM_INC);
        webSettings.setGeolocationEnabled(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 1024*1024*8 = 8,388,608 bytes, an 8 MB app cache limit.
        webSettings.setAppCacheMaxSize( 1024*1024*8 );
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode( WebSettings.LOAD_DEFAULT );
    }

    /**
     * check the internet connection.
     * @return
     */
    private boolean getConnectivity() {
        connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, so the null check comes
        // before isConnected.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Goes back in the web view history, or leaves
     * this screen when there is no history.
     */
    @Override
    public void onBackPressed() {
        // Steps back through the page history first. Only when there is none left does the back
        // press count a leave and close the screen.
        if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            StartActivity.interstitialAdCount++;
            super.onBackPressed();
        }
    }

    /**
     * Used for showing the banner ad
     */
    private void ad_showbanner() {

        final AdView mAdView = findViewById(R.id.adView);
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
    private boolean isConnectedViaWifi() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return mWifi.isConnected();
    }

    public class myWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // Each new page resets the bar to 0 and shows it. onPageFinished fills it and hides it
            // again.
            progress.setVisibility(View.VISIBLE);
            progress.setProgress(0);
            super.onPageStarted(webView, url, favicon);
        }
        @Override
        public void onPageFinished(WebView webView, String url) {
            progress.setProgress(100);
            progress.setVisibility(View.GONE);
            super.onPageFinished(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Records every intercepted URL so sharing uses the current page, even for links that
            // are handed off below.
            webUrl = url;
            // Known share endpoints open in an outside app. Returning true stops the WebView from
            // loading them itself.
            if(containsIgnoreCase(url, "facebook.com/sharer/sharer")||
                    containsIgnoreCase(url, "twitter.com/intent/tweet")
                    || containsIgnoreCase(url, "plus.google.com/up")||
                    containsIgnoreCase(url, "linkedin.com/countserv/count/share")
                    || containsIgnoreCase(url, "linkedin.com/shareArticle")){

                Intent sharingIntent = new Intent(Intent.ACTION_VIEW);
                sharingIntent.setData(Uri.parse(url));
                ((Activity) view.getContext()).startActivity(sharingIntent);
                return true;

            }else  if (Uri.parse(url).getScheme().equals("market")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    Activity host = (Activity) view.getContext();
                    host.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse(url);
                    view.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
                    return true;
                }
            }else if(Uri.parse(url).getScheme().equals("whatsapp") || Uri.parse(url).getScheme().equals("mailto")){
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    Activity host = (Activity) view.getContext();
                    host.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse(url);
                    // When no app handles the link, it loads host?query in the WebView instead.
                    // Returning false then lets the WebView also load the original URL.
                    view.loadUrl(uri.getHost() + "?" + uri.getQuery());
                    return false;
                }

            }
            // Any other URL returns false, so the WebView loads it itself.
            return false;
        }
        public boolean containsIgnoreCase(String str, String searchStr) {
            // An empty search string matches anything and returns true before the null checks.
            if(searchStr.equals(""))
                return true;

            if(str == null || searchStr == null || str.equals(""))
                return false;

            // LITERAL makes characters such as '.' and '/' match only themselves, so "a.b" matches
            // "A.B" but not "axb". CASE_INSENSITIVE ignores letter case.
            Pattern pattern = Pattern.compile(searchStr,
                    Pattern.CASE_INSENSITIVE | Pattern.LITERAL);
            Matcher matcher = pattern.matcher(str);
            return matcher.find();
        }
    }

    /**
     * Forwards load progress to the bar and asks the user before a page may use geolocation.
     */
    public class GeoWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            // One listener serves both buttons, so access is granted only for the positive button.
            // Passing false for retain means the answer is not remembered, and the page will ask
            // again.
            DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
                }
            };
            // Non-cancelable, so the user must pick a button, which ensures the callback is always
            // invoked.
            new AlertDialog.Builder(showWebView.this)
                    .setMessage(getString(R.string.LOCATION_PROMPT, origin))
                    .setCancelable(false)
                    .setPositiveButton(R.string.text_ok, answer)
                    .setNegativeButton(android.R.string.cancel, answer).show();
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            showWebView.this.setValue(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }


}
