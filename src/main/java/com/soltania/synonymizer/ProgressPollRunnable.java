package com.soltania.synonymizer;

import android.os.SystemClock;

class ProgressPollRunnable implements Runnable {
    final StartSearchRunnable startTask;

    ProgressPollRunnable(StartSearchRunnable startTask) {
        this.startTask = startTask;
    }

    @Override
    public void run() {
        // Posts a bar update every 500 ms; the loop ends only when progress reaches 100.
        while (startTask.listener.activity.progress < 100) {
            startTask.listener.activity.handler.postDelayed(new ProgressUpdateRunnable(this), 500);
            SystemClock.sleep(500);
        }
    }
}
