package com.soltania.synonymizer;

/**
 * After a cancelled search only the progress view is hidden.
 */
class ResetUiRunnable implements Runnable {
    final UiSearchListener listener;

    ResetUiRunnable(UiSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.hideProgress();
    }
}
