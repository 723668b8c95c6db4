package com.soltania.synonymizer;

import com.onyx.synonimizer.R;

class ErrorRunnable implements Runnable {
    final UiSearchListener listener;

    ErrorRunnable(UiSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Progress is hidden before the search error dialog appears.
        listener.activity.hideProgress();
        listener.activity.showDialog(listener.activity.getString(R.string.error_search),
                new DismissClickListener(this));
    }
}
