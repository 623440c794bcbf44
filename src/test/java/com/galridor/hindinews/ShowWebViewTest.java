/*
 * Exercises showWebView started the way the grid starts it, with newsUrl and newsSource extras. It
 * covers page loading with its progress bar, the offline toast, the font buttons, sharing, closing
 * and back navigation, links that leave the site, and the location prompt. WebView callbacks are
 * taken from the shadow and called by hand. Each test calls open() itself so it can change
 * connectivity or activity checks first.
 */
package com.galridor.hindinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowWebViewTest {

    private static final String URL = "https://www.thehindu.com/";
    private final Application app = RuntimeEnvironment.getApplication();
    private showWebView activity;
    private WebView webView;

    /**
     * setup() runs create, start and resume, so by the time it returns the page load or the
     * offline toast has already happened.
     */
    private void open() {
        Intent intent = new Intent(app, showWebView.class)
                .putExtra("newsUrl", URL).putExtra("newsSource", "The Hindu");
        activity = Robolectric.buildActivity(showWebView.class, intent).setup().get();
        webView = activity.findViewById(R.id.webView);
    }

    @Test
    public void opensTheSiteAndFollowsItsLoading() {
        open();
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals("The Hindu", ((TextView) activity.findViewById(R.id.newsSourceName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        ProgressBar progress = activity.findViewById(R.id.progressBar);
        // After the page starts, a progress step of 40 must show the bar at 40; finishing the page
        // hides the bar with GONE, not INVISIBLE.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, URL, null);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void withoutNetworkItWarnsAndLoadsNothing() {
        // Connectivity is cut before open(), so the check made at start sees no network and no URL
        // may reach the WebView.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open();
        assertEquals("INTERNET NOT CONNECTED", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void fontButtonsStepTheTextZoomByTen() {
        open();
        WebSettings settings = webView.getSettings();
        int start = settings.getTextZoom();
        activity.findViewById(R.id.decreaseFontWebView).performClick();
        assertEquals(start - 10, settings.getTextZoom());
        assertEquals(activity.getString(R.string.TOAST_ZOOM_OUT), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.increaseFontWebView).performClick();
        activity.findViewById(R.id.increaseFontWebView).performClick();
        assertEquals(start + 10, settings.getTextZoom());
        assertEquals(activity.getString(R.string.TOAST_ZOOM_IN), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheCurrentAddress() {
        open();
        String page = "https://www.thehindu.com/news/";
        // The same-site page stays in the WebView (false) and becomes the address that share
        // sends. The expected text is that address, a space, SHARETEXT, a space and the store
        // link.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, page));
        activity.findViewById(R.id.shareUsWebView).performClick();
        assertEquals(activity.getString(R.string.TOAST_SHARE_ARTICLE), ShadowToast.getTextOfLatestToast());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.SHARESUBJECT), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(page + " " + activity.getString(R.string.SHARETEXT)
                        + " https://play.google.com/store/apps/details?id=com.galridor.hindinews",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void closeGoesHomeAndBackLeavesAfterThePageHistory() {
        open();
        // interstitialAdCount is static, so it keeps its value between tests; the close button
        // must raise it by exactly one.
        int count = StartActivity.interstitialAdCount;
        activity.findViewById(R.id.closeButton).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // The flags must equal FLAG_ACTIVITY_CLEAR_TOP and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertEquals(count + 1, StartActivity.interstitialAdCount);

        // Two history entries let the first back press call goBack once; the shadow then holds one
        // entry, so the second press finishes the activity.
        shadowOf(webView).pushEntryToHistory(URL);
        shadowOf(webView).pushEntryToHistory("https://www.thehindu.com/news/");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // This is a fresh activity with no history, and its toolbar back button finishes it
        // directly.
        open();
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outsideLinksLeaveTheWebViewAndOthersStay() {
        open();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Each of these must be taken out of the WebView (true) and handed to the system as
        // ACTION_VIEW, with the link unchanged as its data.
        String[] outside = {"https://www.facebook.com/sharer/sharer.php?u=x", "market://details?id=com.example",
                "mailto:desk@example.com"};
        for (String link : outside) {
            assertTrue(client.shouldOverrideUrlLoading(webView, link));
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link, view.getDataString());
        }
        // An ordinary page of the site stays inside the WebView and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.thehindu.com/news/"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void marketLinkWithNoStoreOpensTheStorePage() {
        shadowOf(app).checkActivities(true);
        open();
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=com.example"));
        assertEquals("http://play.google.com/store/apps/details?id=com.example", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void locationIsGrantedOnlyWhenTheUserAllows() {
        open();
        // The value stays null until the callback runs, so a grant or denial made before any
        // button press fails assertNull.
        final Boolean[] granted = {null};
        GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
            public void invoke(String origin, boolean allow, boolean retain) {
                granted[0] = allow;
            }
        };
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(URL, callback);
            assertNull(granted[0]);
            // Dialog button clicks are dispatched through the main looper, hence the idle;
            // Negative must deny and Positive must grant.
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, granted[0]);
            granted[0] = null;
        }
    }
}
