/*
 * Handles the right, fast-mode option in the options dialog: it sets the activity's immEnabled
 * flag at once and recolours both labels, with the dark colour marking the selected side.
 */
package com.soltania.synonymizer;

import android.view.View;
import android.widget.TextView;

class RightToggleListener implements View.OnClickListener {

    final MainActivity activity;
    final TextView leftView;
    final int leftColor;
    final TextView rightView;
    final int rightColor;

    RightToggleListener(MainActivity activity, TextView leftView, int leftColor, TextView rightView, int rightColor) {
        this.activity = activity;
        this.leftView = leftView;
        this.leftColor = leftColor;
        this.rightView = rightView;
        this.rightColor = rightColor;
    }

    @Override
    public void onClick(View v) {
        // A click acts only on a change from standard to fast mode; clicking the side that is
        // already selected leaves the flag and the colours unchanged.
        if (!activity.immEnabled) {
            activity.immEnabled = true;
            leftView.setBackgroundColor(leftColor);
            rightView.setBackgroundColor(rightColor);
        }
    }
}
