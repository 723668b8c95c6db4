/*
 * Posted by FinishPromptListener; when the handler runs it, the activity is finished.
 */
package com.soltania.synonymizer;

class FinishRunnable implements Runnable {

    final FinishPromptListener listener;

    FinishRunnable(FinishPromptListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.finish();
    }
}
