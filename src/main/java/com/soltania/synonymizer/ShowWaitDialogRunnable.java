/*
 * Posted by ImmStateListener when activation starts. It shows the wait dialog, which a repeated
 * call leaves unchanged and which OnReadyRunnable or OnErrorRunnable later hide.
 */
package com.soltania.synonymizer;

import com.onyx.synonimizer.R;

class ShowWaitDialogRunnable implements Runnable {

    final ImmStateListener listener;

    ShowWaitDialogRunnable(ImmStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.showProgress(listener.activity.getString(R.string.pleas_wait));
    }
}
