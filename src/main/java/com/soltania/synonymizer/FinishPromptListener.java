/*
 * Confirm handler for the dialog that setupState shows when the package path is empty. It posts a
 * FinishRunnable to the activity's handler rather than finishing inside the click callback.
 */
package com.soltania.synonymizer;

import android.content.DialogInterface;

class FinishPromptListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    FinishPromptListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.handler.post(new FinishRunnable(this));
    }
}
