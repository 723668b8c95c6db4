/*
 * Runs once typing has paused: drops the previous suggestions, pushes the empty list to the
 * adapter, then starts autocomplete for the stored query.
 */
package com.soltania.synonymizer;

class DelayedSearchRunnable implements Runnable {
    final SearchTextWatcher watcher;
    final String query;

    DelayedSearchRunnable(SearchTextWatcher watcher, String query) {
        this.watcher = watcher;
        this.query = query;
    }

    @Override
    public void run() {
        watcher.activity.suggestions.clear();
        watcher.activity.adapter.setData(watcher.activity.suggestions);
        watcher.activity.startAutocomplete(query);
    }
}
