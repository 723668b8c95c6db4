/*
 * Posted by SearchTask when the engine refuses a search because it is busy. It shows the busy
 * dialog through the task's activity and passes itself to the dismiss listener.
 */
package com.soltania.synonymizer;

import com.onyx.synonimizer.R;

/**
 * Shows the busy notice; the search itself is not started again.
 */
class SearchBusyNoticeRunnable implements Runnable {
    final SearchTask search;

    SearchBusyNoticeRunnable(SearchTask search) {
        this.search = search;
    }

    @Override
    public void run() {
        search.activity.showDialog(search.activity.getString(R.string.synonymizer_is_busy), new SearchBusyDismissListener(this));
    }
}
