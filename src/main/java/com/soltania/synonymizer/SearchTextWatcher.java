/*
 * Debounces typing in the search field: each edit cancels pending delayed work, and a long enough
 * query schedules autocomplete 500 ms later.
 */
package com.soltania.synonymizer;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final MainActivity activity;

    SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // A null token removes every pending callback and message on this handler, so only the
        // last edit's search survives.
        activity.uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String query = activity.searchField.getText().toString().trim().toLowerCase();

        // Example with chars count 3: "ab" schedules nothing, "abc" schedules a search; an empty
        // query clears suggestions instead.
        if (query.length() >= Settings.getInstance().getCharsCount()) {
            activity.uiHandler.postDelayed(new DelayedSearchRunnable(this, query), 500);
        } else if (query.length() == 0) {
            activity.handler.post(new ClearResultsRunnable(this));
        }
    }
}
