/*
 * Runs on the UI handler after an autocomplete result arrives: it splits the pipe-separated text,
 * appends the parts to the activity's shared suggestion list and refreshes the adapter.
 */
package com.soltania.synonymizer;

class AddResultsRunnable implements Runnable {

    final AutocompleteResultListener listener;
    final String text;

    AddResultsRunnable(AutocompleteResultListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {
        // For example, "cat|car" appends two entries, and earlier entries stay until applyMode or
        // stopSearch clears the list.
        String[] results = text.split("[|]");
        for (String result : results) {
            listener.activity.suggestions.add(result);
        }
        listener.activity.adapter.setData(listener.activity.suggestions);
    }
}
