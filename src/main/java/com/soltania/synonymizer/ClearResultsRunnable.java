/*
 * Empties the activity's suggestion list and hands that same empty list to the adapter;
 * SearchTextWatcher posts it when the query becomes empty.
 */
package com.soltania.synonymizer;

class ClearResultsRunnable implements Runnable {
    final SearchTextWatcher watcher;

    ClearResultsRunnable(SearchTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.activity.suggestions.clear();
        watcher.activity.adapter.setData(watcher.activity.suggestions);
    }
}
