package com.soltania.synonymizer;

/**
 * After a cancelled search the progress is hidden and Search is back.
 */
class ResetUiRunnable implements Runnable {
    final UiSearchListener listener;

    ResetUiRunnable(UiSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.hideProgress();
        listener.activity.updateUi();
    }
}
