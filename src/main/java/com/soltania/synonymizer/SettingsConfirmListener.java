package com.soltania.synonymizer;

import android.content.DialogInterface;
import android.widget.SeekBar;

import com.onyx.synonimizer.R;

/**
 * Applies the settings dialog: stores the clamped chars and lines counts, then switches the mode
 * when the IMM flag differs from the one captured on opening.
 */
class SettingsConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final SeekBar charsBar;
    final SeekBar linesBar;
    final boolean wasImmEnabled;

    SettingsConfirmListener(MainActivity activity, SeekBar charsBar, SeekBar linesBar, boolean wasImmEnabled) {
        this.activity = activity;
        this.charsBar = charsBar;
        this.linesBar = linesBar;
        this.wasImmEnabled = wasImmEnabled;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is applied during a search, the toggled mode goes back too; the user only sees
        // a busy notice.
        if (activity.synonymizer.isBusy()) {
            activity.immEnabled = wasImmEnabled;
            activity.showDialog(activity.getString(R.string.synonymizer_is_busy), new SettingsBusyDismissListener(this));
        } else {
            int chars = charsBar.getProgress();
            // Chars kept within 1..10; e.g. progress 0 becomes 1 and 15 becomes 10.
            chars = (chars < 1) ? 1 : chars;
            chars = (chars > 10) ? 10 : chars;

            int lines = linesBar.getProgress();
            // Lines kept within 10..2000.
            lines = (lines < 10) ? 10 : lines;
            lines = (lines > 2000) ? 2000 : lines;

            Settings.getInstance().setCharsCount(chars);
            Settings.getInstance().setLinesCount(lines);

            if (wasImmEnabled != activity.immEnabled) {
                if (activity.immEnabled) {
                    activity.startImmActivation();
                } else {
                    activity.applyMode();
                }
            }

            dialog.dismiss();
        }
    }
}
