package com.soltania.synonymizer;

import android.os.SystemClock;

class ProgressPollRunnable implements Runnable {
    final StartSearchRunnable startTask;

    ProgressPollRunnable(StartSearchRunnable startTask) {
        this.startTask = startTask;
    }

    @Override
    public void run() {
        // Posts a bar update every 500 ms; the loop ends when progress reaches 100 or the search
        // is no longer busy (cancelled or failed).
        while (startTask.listener.activity.progress < 100 && startTask.listener.activity.synonymizer.isBusy()) {
            startTask.listener.activity.handler.postDelayed(new ProgressUpdateRunnable(this), 500);
            SystemClock.sleep(500);
        }
    }
}
