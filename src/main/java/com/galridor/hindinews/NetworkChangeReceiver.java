/*
 * Broadcast receiver that checks connectivity when it receives an intent carrying extras, and
 * shows a non-cancelable alert if there is no connection. Pressing OK checks again, and if the
 * device is still offline a new alert appears, so the user cannot dismiss it until a connection
 * returns.
 */
package com.galridor.hindinews;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Intents without extras are ignored, so no check runs for them.
        if (intent.getExtras() != null) {
            checkNetwork(context);
        }
    }

    public void checkNetwork(Context context) {
        if (CheckN.isNetworkConnected(context) == false) {
            displayAlert(context, "Error", "No Internet Connection Please Try Again....!!");
        }
    }

    public void displayAlert(final Context context, String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.text_ok), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        // Checks again before closing. If still offline, a fresh alert is shown
                        // while this one is cancelled.
                        checkNetwork(context);
                        dialog.cancel();
                    }
                }).show();
    }
}
