package com.soltania.synonymizer;

/**
 * Shows the IllegalArgumentException from startSearching, thrown for an empty word or path.
 */
class SearchErrorRunnable implements Runnable {
    final SearchRunnable search;
    final IllegalArgumentException error;

    SearchErrorRunnable(SearchRunnable search, IllegalArgumentException error) {
        this.search = search;
        this.error = error;
    }

    @Override
    public void run() {
        search.activity.showError(error);
    }
}
