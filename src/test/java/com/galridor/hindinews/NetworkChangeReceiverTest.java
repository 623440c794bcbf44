/*
 * Sends the connectivity-change broadcast and checks the app's reaction. With no active network,
 * an Error alert with an OK button appears, and pressing OK brings up a new alert while the
 * network is still down. With the default connected network, nothing is shown.
 */
package com.galridor.hindinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void lostNetworkAlertsUntilItReturns() {
        // Removing the active network is what must trigger the alert.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        broadcast();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Error", shadowOf(alert).getTitle().toString());
        assertEquals("No Internet Connection Please Try Again....!!", shadowOf(alert).getMessage().toString());
        assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // OK checks again: with the network still missing, a different alert must be showing once
        // the looper runs.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(alert, again);
        assertTrue(again.isShowing());
    }

    @Test
    public void connectedNetworkShowsNothing() {
        // The broadcast still carries EXTRA_NO_CONNECTIVITY set to true, so an empty result shows
        // that the alert follows the ConnectivityManager's state, not that extra.
        broadcast();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private void broadcast() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
