/*
 * Runs on the UI thread once IMM activation ends. It hides the wait dialog, sets fast mode and
 * applies it through applyMode, then detaches the activation listener.
 */
package com.soltania.synonymizer;

class OnReadyRunnable implements Runnable {

    final ImmStateListener listener;

    OnReadyRunnable(ImmStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.hideProgress();
        listener.activity.immEnabled = true;
        listener.activity.applyMode();
        listener.activity.synonymizer.removeListenerIMM();
    }
}
