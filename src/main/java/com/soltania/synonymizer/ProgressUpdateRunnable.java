/*
 * Copies the activity's current progress percentage into the progress bar; the value is read when
 * this runs on the handler, not when it was posted.
 */
package com.soltania.synonymizer;

class ProgressUpdateRunnable implements Runnable {
    final ProgressPollRunnable pollTask;

    ProgressUpdateRunnable(ProgressPollRunnable pollTask) {
        this.pollTask = pollTask;
    }

    @Override
    public void run() {
        pollTask.startTask.listener.activity.progressBar.setProgress(pollTask.startTask.listener.activity.progress);
    }
}
