/*
 * Reads the first-only checkbox and the activity's storage flag, sets the engine's mode from both,
 * then starts the search for the query against the activity's package path. The two failures it
 * expects do not surface here. Each becomes a runnable posted through activity.handler, so the
 * busy notice or the error dialog is shown on that handler's thread rather than the caller's.
 */
package com.soltania.synonymizer;

import com.soltania.synonymizer.core.SynonimizerCurrentlyBusy;
import com.soltania.synonymizer.core.SynonymizerMode;

/**
 * Chooses the search mode from storage (in memory or zip) and the first-only checkbox, then
 * starts the search.
 */
class SearchTask implements Runnable {
    final MainActivity activity;
    final String query;

    SearchTask(MainActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        try {
            boolean firstOnly = activity.checkBox.isChecked();

            if (activity.immEnabled) {
                // A checked box selects the FIRST variant and an unchecked box the ALL variant.
                activity.synonymizer.setCurrentMode(firstOnly ? SynonymizerMode.MODE_IN_MEMORY_FIRST : SynonymizerMode.MODE_IN_MEMORY_ALL);
            } else {
                activity.synonymizer.setCurrentMode(firstOnly ? SynonymizerMode.MODE_ZIP_FIRST : SynonymizerMode.MODE_ZIP_ALL);
            }

            // The mode is set on every run, so a checkbox or storage change made between searches
            // takes effect at the next search.
            activity.synonymizer.startSearching(query, activity.packagePath);
        } catch (SynonimizerCurrentlyBusy e) {
            // Only these two exceptions are caught. The busy notice gets this task, so it can
            // reach the activity, and the search is not retried.
            activity.handler.post(new SearchBusyNoticeRunnable(this));
        } catch (IllegalArgumentException e) {
            // The error runnable receives the exception itself along with the task.
            activity.handler.post(new SearchErrorRunnable(this, e));
        }
    }
}
