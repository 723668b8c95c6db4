/*
 * Start button handler that posts a SearchRunnable to the activity's handler, so onSearch runs on
 * a later pass of the main loop.
 */
package com.soltania.synonymizer;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final MainActivity activity;

    SearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.handler.post(new SearchRunnable(this));
    }
}
