package com.soltania.synonymizer;

class StartSearchRunnable implements Runnable {
    final UiSearchListener listener;

    StartSearchRunnable(UiSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Reset to 0 before the poll thread starts, so a stale 100 does not end it at once.
        listener.activity.progress = 0;
        listener.activity.worker = new Thread(new ProgressPollRunnable(this));
        // Query, progress bar and Cancel in place of Search while the synonymizer is busy.
        listener.activity.updateUi();
        listener.activity.worker.start();
    }
}
