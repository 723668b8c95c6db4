/*
 * Passes IMM activation callbacks to the UI thread. Start, end and error each post a runnable to
 * the activity's main-thread handler, which then shows the wait dialog, applies fast mode, or
 * reports the error and falls back to standard mode.
 */
package com.soltania.synonymizer;

import com.soltania.synonymizer.core.ImmListener;

class ImmStateListener implements ImmListener {

    final MainActivity activity;

    ImmStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImmStart() {
        activity.handler.post(new ShowWaitDialogRunnable(this));
    }

    @Override
    public void onImmEnd() {
        activity.handler.post(new OnReadyRunnable(this));
    }

    @Override
    public void onImmError() {
        activity.handler.post(new OnErrorRunnable(this));
    }
}
