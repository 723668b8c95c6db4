package com.soltania.synonymizer;

import com.onyx.synonimizer.R;

class ErrorRunnable implements Runnable {
    final UiSearchListener listener;

    ErrorRunnable(UiSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Progress is hidden and Search is back before the search error dialog appears.
        listener.activity.hideProgress();
        listener.activity.updateUi();
        listener.activity.showDialog(listener.activity.getString(R.string.error_search),
                new DismissClickListener(this));
    }
}
