/*
 * Keeps the options dialog's line-count seek bar at 10 or more and mirrors its value in a label.
 */
package com.soltania.synonymizer;

import android.widget.SeekBar;
import android.widget.TextView;

class LineSeekListener implements SeekBar.OnSeekBarChangeListener {

    final MainActivity activity;
    final TextView valueView;

    LineSeekListener(MainActivity activity, TextView valueView) {
        this.activity = activity;
        this.valueView = valueView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label never shows less than 10: dragging to 4 displays "10", while 750 displays
        // "750".
        String text = progress < 10 ? Integer.toString(10) : Integer.toString(progress);
        valueView.setText(text);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, a thumb below 10 snaps to 10, so with the maximum of 2000 set in showOptions
        // the usable range is 10 to 2000.
        if (seekBar.getProgress() < 10) {
            seekBar.setProgress(10);
        }
    }
}
