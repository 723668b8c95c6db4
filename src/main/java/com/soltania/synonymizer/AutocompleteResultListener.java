/*
 * Receives autocomplete output from the Synonymizer and ignores null or empty results; any other
 * result is handed to an AddResultsRunnable on the activity's handler.
 */
package com.soltania.synonymizer;

import android.text.TextUtils;

import com.soltania.synonymizer.core.AutocompleteListener;

class AutocompleteResultListener implements AutocompleteListener {

    final MainActivity activity;

    AutocompleteResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutocomplete(String result) {
        if (!TextUtils.isEmpty(result)) {
            // The post is delayed by 100 ms and runs on the UI thread; BaseActivity.onPause clears
            // this handler, so a result still pending at pause is dropped.
            activity.handler.postDelayed(new AddResultsRunnable(this, result), 100);
        }
    }
}
