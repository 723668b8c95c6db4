/*
 * Posted by SearchClickListener; it runs MainActivity.onSearch on the UI thread.
 */
package com.soltania.synonymizer;

class SearchRunnable implements Runnable {

    final SearchClickListener listener;

    SearchRunnable(SearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.onSearch();
    }
}
