/*
 * Runs on its own thread, started by MainActivity.startImmActivation, and activates IMM from the
 * app's package path.
 */
package com.soltania.synonymizer;

class ActivateImmRunnable implements Runnable {

    final MainActivity activity;

    ActivateImmRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.synonymizer.activateIMM(activity.packagePath);
    }
}
