/*
 * Shows the study message as a toast on the first click only, then sets the stored flag so later
 * clicks do nothing.
 */
package com.soltania.synonymizer;

import android.view.View;

import com.onyx.synonimizer.R;

class StudyClickListener implements View.OnClickListener {
    final MainActivity activity;

    StudyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!Settings.getInstance().isShowStudyMessage()) {
            activity.showToast(activity.getString(R.string.study_msg));
            Settings.getInstance().setShowStudyMessage(true);
        }
    }
}
