/*
 * Handles the left, standard-mode option in the options dialog: it clears the activity's
 * immEnabled flag at once and recolours both labels, with the dark colour marking the selected
 * side.
 */
package com.soltania.synonymizer;

import android.view.View;
import android.widget.TextView;

class LeftToggleListener implements View.OnClickListener {

    final MainActivity activity;
    final TextView leftView;
    final int leftColor;
    final TextView rightView;
    final int rightColor;

    LeftToggleListener(MainActivity activity, TextView leftView, int leftColor, TextView rightView, int rightColor) {
        this.activity = activity;
        this.leftView = leftView;
        this.leftColor = leftColor;
        this.rightView = rightView;
        this.rightColor = rightColor;
    }

    @Override
    public void onClick(View v) {
        // A click acts only on a change from fast to standard mode; clicking the side that is
        // already selected leaves the flag and the colours unchanged.
        if (activity.immEnabled) {
            activity.immEnabled = false;
            leftView.setBackgroundColor(leftColor);
            rightView.setBackgroundColor(rightColor);
        }
    }
}
