/*
 * Hands a stored IllegalArgumentException to the activity's showError when run, reaching the
 * activity through the search task.
 */
package com.soltania.synonymizer;

class SearchErrorRunnable implements Runnable {
    final SearchTask search;
    final IllegalArgumentException error;

    SearchErrorRunnable(SearchTask search, IllegalArgumentException error) {
        this.search = search;
        this.error = error;
    }

    @Override
    public void run() {
        search.activity.showError(error);
    }
}
