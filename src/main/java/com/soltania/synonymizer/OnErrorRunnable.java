package com.soltania.synonymizer;

import com.onyx.synonimizer.R;

class OnErrorRunnable implements Runnable {

    final ImmStateListener listener;

    OnErrorRunnable(ImmStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // After showing the error, IMM mode is applied and the listener removed, just as
        // OnReadyRunnable does.
        listener.activity.showDialog(listener.activity.getString(R.string.error_imm_activate), new ErrorDismissListener(this));
        listener.activity.immEnabled = true;
        listener.activity.applyMode();
        listener.activity.synonymizer.removeListenerIMM();
    }
}
