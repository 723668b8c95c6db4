/*
 * Asks the synonymizer for query completions, capped at the configured lines count; results arrive
 * via its autocomplete listener.
 */
package com.soltania.synonymizer;

class AutocompleteRunnable implements Runnable {
    final MainActivity activity;
    final String query;

    AutocompleteRunnable(MainActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        activity.synonymizer.autocomplete(query, Settings.getInstance().getLinesCount());
    }
}
