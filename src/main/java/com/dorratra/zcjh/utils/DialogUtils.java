/*
 * Builds and shows a two-button alert dialog in a single call.
 */
package com.dorratra.zcjh.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {
    public static AlertDialog showAlert(Context context, String title, String message,
                                        String positiveText, DialogInterface.OnClickListener positiveListener,
                                        String negativeText, DialogInterface.OnClickListener negativeListener) {
        // show() both creates and displays the dialog, so the dialog returned is already on screen
        // and the caller can dismiss it later. A null listener still lets its button close the
        // dialog.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }
}
