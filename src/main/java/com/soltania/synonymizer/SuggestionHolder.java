/*
 * Caches a suggestion row's text view, found by the "text" tag rather than by an id.
 */
package com.soltania.synonymizer;

import android.view.View;
import android.widget.TextView;

class SuggestionHolder {

    public TextView text;

    public SuggestionHolder(View item) {
        text = item.findViewWithTag("text");
    }
}
