/*
 * Tests fast mode, where searches and autocomplete run on an in-memory copy of the dictionary.
 * Fast mode loads behind a progress dialog. Suggestions are capped by the lines setting, standard
 * mode suggests nothing, and a failed switch to fast shows one error and stays standard.
 */
package com.soltania.synonymizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.CheckBox;

import com.onyx.synonimizer.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class FastModeTest extends AppTestBase {

    @Test
    public void fastModeLoadsBehindAWaitDialogAndSearchesTheLoadedCopy() {
        launch(true);
        Dialog wait = ShadowDialog.getLatestDialog();
        // The wait dialog was created during launch but is already dismissed once the fast mode
        // label appears.
        assertTrue(wait instanceof ProgressDialog);
        assertFalse(wait.isShowing());

        // The zip is no longer read: only the loaded copy can answer.
        activity.packagePath = "/no/such.apk";
        ((CheckBox) view(R.id.checkBox)).setChecked(false);
        search("light");
        until(() -> !results().isEmpty() && searchButtonBack());
        assertEquals(Arrays.asList("bright", "luminous", "lit", "easy", "weightless", "slight"), results());
    }

    @Test
    public void typingSuggestsDictionaryWordsUpToTheLinesSettingAndClearingEmptiesThem() {
        // Set before launch so the activity reads a cap of 4; exactly four suggestions come back.
        Settings.getInstance().setLinesCount(4);
        launch(true);
        activity.searchField.setText("st");
        until(() -> activity.adapter.getCount() > 0);
        assertEquals(Arrays.asList("stiff", "strong", "sturdy", "start"), activity.suggestions);

        activity.searchField.setText("");
        until(() -> activity.adapter.getCount() == 0);
    }

    @Test
    public void standardModeSuggestsNothing() {
        launch(false);
        activity.searchField.setText("st");
        // Two seconds of looper time gives any posted suggestion time to arrive; with no copy,
        // none does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, activity.adapter.getCount());
    }

    @Test
    public void failedActivationShowsItsErrorOnceAndLeavesStandardMode() {
        launch(false);
        // A path that cannot be read makes loading fail once fast mode is chosen.
        activity.packagePath = "/no/such.apk";
        shadowOf(activity).clickMenuItem(R.id.options);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        // The right option selects fast mode, the left one standard, as OptionsTest shows.
        options.findViewById(R.id.right).performClick();
        press(options, AlertDialog.BUTTON_POSITIVE);

        until(() -> ShadowAlertDialog.getLatestAlertDialog() != options);
        // Extra looper time lets a second error dialog appear if one were posted, so the count of
        // exactly one is meaningful.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long errors = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && activity.getString(R.string.error_imm_activate).equals(
                        shadowOf((AlertDialog) d).getMessage().toString())).count();
        assertEquals(1, errors);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertEquals(activity.getString(R.string.mode_standart), modeText());
        assertFalse(activity.immEnabled);
        assertFalse(Settings.getInstance().isImmEnabled());
    }
}
