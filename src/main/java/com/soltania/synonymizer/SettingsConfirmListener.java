package com.soltania.synonymizer;

import android.content.DialogInterface;
import android.widget.SeekBar;

import com.onyx.synonimizer.R;

/**
 * Applies the settings dialog: stores clamped thread count and size, then switches storage mode
 * when the in-memory flag differs from the one captured on opening.
 */
class SettingsConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final SeekBar threadsBar;
    final SeekBar sizeBar;
    final boolean wasInMemory;

    SettingsConfirmListener(MainActivity activity, SeekBar threadsBar, SeekBar sizeBar, boolean wasInMemory) {
        this.activity = activity;
        this.threadsBar = threadsBar;
        this.sizeBar = sizeBar;
        this.wasInMemory = wasInMemory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is applied during a search, the toggled mode goes back too; the user only sees
        // a busy notice.
        if (activity.synonymizer.isBusy()) {
            activity.immEnabled = wasInMemory;
            activity.showDialog(activity.getString(R.string.synonymizer_is_busy), new SettingsBusyDismissListener(this));
        } else {
            int threads = threadsBar.getProgress();
            // Threads kept within 1..10; e.g. progress 0 becomes 1 and 15 becomes 10.
            threads = (threads < 1) ? 1 : threads;
            threads = (threads > 10) ? 10 : threads;

            int size = sizeBar.getProgress();
            // Size kept within 10..2000.
            size = (size < 10) ? 10 : size;
            size = (size > 2000) ? 2000 : size;

            Settings.getInstance().setCharsCount(threads);
            Settings.getInstance().setLinesCount(size);

            if (wasInMemory != activity.immEnabled) {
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
