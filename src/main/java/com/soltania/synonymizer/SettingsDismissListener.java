package com.soltania.synonymizer;

import android.content.DialogInterface;

/**
 * Closes the settings dialog without applying any values.
 */
class SettingsDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    SettingsDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
