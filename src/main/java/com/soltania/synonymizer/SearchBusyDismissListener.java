/*
 * Button handler for a dialog: pressing it only dismisses that dialog, with no change to search or
 * settings state.
 */
package com.soltania.synonymizer;

import android.content.DialogInterface;

class SearchBusyDismissListener implements DialogInterface.OnClickListener {
    final SearchBusyNoticeRunnable busyNotice;

    SearchBusyDismissListener(SearchBusyNoticeRunnable busyNotice) {
        this.busyNotice = busyNotice;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
