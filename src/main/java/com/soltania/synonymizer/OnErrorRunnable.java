package com.soltania.synonymizer;

import com.onyx.synonimizer.R;

class OnErrorRunnable implements Runnable {

    final ImmStateListener listener;

    OnErrorRunnable(ImmStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The wait dialog closes and the error shows; standard mode is applied, as no dictionary
        // was loaded, and the listener removed, just as OnReadyRunnable does.
        listener.activity.hideProgress();
        listener.activity.showDialog(listener.activity.getString(R.string.error_imm_activate), new ErrorDismissListener(this));
        listener.activity.immEnabled = false;
        listener.activity.applyMode();
        listener.activity.synonymizer.removeListenerIMM();
    }
}
