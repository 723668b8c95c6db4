/*
 * Button handler for the IMM activation error dialog that OnErrorRunnable shows; a click dismisses
 * that dialog.
 */
package com.soltania.synonymizer;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnClickListener {

    final OnErrorRunnable runnable;

    ErrorDismissListener(OnErrorRunnable runnable) {
        this.runnable = runnable;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
