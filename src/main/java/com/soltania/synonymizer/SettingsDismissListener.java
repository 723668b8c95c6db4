package com.soltania.synonymizer;

import android.content.DialogInterface;

/**
 * Closes the settings dialog without applying any values; the mode the toggles changed goes back
 * to the one the dialog opened with.
 */
class SettingsDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final boolean wasImmEnabled;

    SettingsDismissListener(MainActivity activity, boolean wasImmEnabled) {
        this.activity = activity;
        this.wasImmEnabled = wasImmEnabled;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.immEnabled = wasImmEnabled;
        dialog.dismiss();
    }
}
