/*
 * Keeps the options dialog's character-count seek bar at 1 or more and mirrors its value in a
 * label.
 */
package com.soltania.synonymizer;

import android.widget.SeekBar;
import android.widget.TextView;

class CharSeekListener implements SeekBar.OnSeekBarChangeListener {

    final MainActivity activity;
    final TextView valueView;

    CharSeekListener(MainActivity activity, TextView valueView) {
        this.activity = activity;
        this.valueView = valueView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label never shows less than 1: progress 0 displays "1", while 5 displays "5".
        String text = progress < 1 ? Integer.toString(1) : Integer.toString(progress);
        valueView.setText(text);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, a thumb left at 0 snaps to 1, so with the maximum of 10 set in showOptions
        // the usable range is 1 to 10.
        if (seekBar.getProgress() < 1) {
            seekBar.setProgress(1);
        }
    }
}
