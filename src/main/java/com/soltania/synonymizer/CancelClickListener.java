/*
 * Connects the cancel button to MainActivity.stopSearch, which cancels the running work and resets
 * the search UI.
 */
package com.soltania.synonymizer;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final MainActivity activity;

    CancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopSearch();
    }
}
