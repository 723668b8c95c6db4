/*
 * Dialog button handler that closes its dialog when clicked and holds the ErrorRunnable it was
 * built with.
 */
package com.soltania.synonymizer;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final ErrorRunnable runnable;

    DismissClickListener(ErrorRunnable runnable) {
        this.runnable = runnable;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
