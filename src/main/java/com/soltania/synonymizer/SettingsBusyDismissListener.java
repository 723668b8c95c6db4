/*
 * Button handler for the settings-busy dialog: pressing it only dismisses that dialog, with no
 * change to the stored settings.
 */
package com.soltania.synonymizer;

import android.content.DialogInterface;

class SettingsBusyDismissListener implements DialogInterface.OnClickListener {
    final SettingsConfirmListener settings;

    SettingsBusyDismissListener(SettingsConfirmListener settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
