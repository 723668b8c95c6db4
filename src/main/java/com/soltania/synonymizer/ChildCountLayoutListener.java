/*
 * A one-shot layout listener that drives the activity's keyboard methods from a result count fixed
 * when it was built, not read at layout time. The activity registers it and forgets it, and the
 * listener detaches itself after its first call.
 */
package com.soltania.synonymizer;

import android.view.View;

/**
 * Added to the search field at resume with the result count of that moment. At the field's next
 * layout it shows the keyboard when no results were shown and hides it when some were, then
 * removes itself.
 */
class ChildCountLayoutListener implements View.OnLayoutChangeListener {

    final MainActivity activity;
    final int childCount;

    ChildCountLayoutListener(MainActivity activity, int childCount) {
        this.activity = activity;
        this.childCount = childCount;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (childCount == 0) {
            activity.showKeyboard(activity.searchField);
        } else {
            activity.hideKeyboard(activity.searchField);
        }
        // Detaching makes it act once; left attached, every later layout of the field would show
        // or hide the keyboard again.
        v.removeOnLayoutChangeListener(this);
    }
}
