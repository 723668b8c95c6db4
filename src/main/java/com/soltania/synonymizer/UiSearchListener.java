/*
 * Relays synonymizer search callbacks to the activity: start, result, cancel and error are posted
 * to its handler as UI runnables, while progress is only stored for the poll loop to show.
 */
package com.soltania.synonymizer;

import com.soltania.synonymizer.core.SynonymizerListener;

class UiSearchListener implements SynonymizerListener {
    final MainActivity activity;

    UiSearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.handler.post(new StartSearchRunnable(this));
    }

    @Override
    public void onProgress(long max, long current) {
        if (max > 0) {
            // Percentage of max, e.g. 50 of 200 gives 5000 / 200 = 25; a max of zero or less
            // leaves progress unchanged.
            activity.progress = (int) (current * 100 / max);
        }
    }

    @Override
    public void onResult(String result) {
        activity.handler.post(new ResultRunnable(this, result));
    }

    @Override
    public void onCancel() {
        activity.handler.post(new ResetUiRunnable(this));
    }

    @Override
    public void onError() {
        activity.handler.post(new ErrorRunnable(this));
    }
}
