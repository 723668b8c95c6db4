/*
 * Starts a search when the soft keyboard's search action is pressed in the search field.
 */
package com.soltania.synonymizer;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

    final MainActivity activity;

    EditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is consumed by returning true; for any other action it returns
        // false, so the framework handles that action itself.
        boolean isConsumed = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.onSearch();
            isConsumed = true;
        }
        return isConsumed;
    }
}
