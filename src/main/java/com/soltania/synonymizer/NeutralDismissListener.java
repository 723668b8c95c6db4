/*
 * Button handler for the about dialog; a click only dismisses that dialog.
 */
package com.soltania.synonymizer;

import android.content.DialogInterface;

class NeutralDismissListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    NeutralDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
