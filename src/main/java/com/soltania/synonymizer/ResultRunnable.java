/*
 * Shows a finished search on the UI: resets the progress value, shows the result or a not-found
 * toast, then restores the idle search screen.
 */
package com.soltania.synonymizer;

import android.text.TextUtils;

import com.onyx.synonimizer.R;

class ResultRunnable implements Runnable {
    final UiSearchListener listener;
    final String result;

    ResultRunnable(UiSearchListener listener, String result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        listener.activity.progress = 0;

        // Null and empty results both count as not found.
        if (TextUtils.isEmpty(result)) {
            listener.activity.showToast(listener.activity.getString(R.string.synonym_not_found));
        } else {
            listener.activity.showResults(result);
        }

        // Keyboard, dropdown and progress are hidden and Search is back in either case.
        listener.activity.hideKeyboard(listener.activity.searchField);
        listener.activity.searchField.dismissDropDown();
        listener.activity.hideProgress();
        listener.activity.updateUi();
    }
}
