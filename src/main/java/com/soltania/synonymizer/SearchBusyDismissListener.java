package com.soltania.synonymizer;

import android.content.DialogInterface;

/**
 * Closes the busy notice only; no search is restarted.
 */
class SearchBusyDismissListener implements DialogInterface.OnClickListener {
    final SearchBusyRetryRunnable searchRetry;

    SearchBusyDismissListener(SearchBusyRetryRunnable searchRetry) {
        this.searchRetry = searchRetry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
