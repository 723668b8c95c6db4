/*
 * Tests the options dialog opened from the menu. It shows the stored character and line counts on
 * seek bars and offers a left/right choice between standard and fast mode. Save stores the choices
 * and switches the mode, Cancel discards them, and Save while a search is running only shows the
 * busy notice.
 */
package com.soltania.synonymizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.SeekBar;
import android.widget.TextView;

import com.onyx.synonimizer.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class OptionsTest extends AppTestBase {

    AlertDialog openOptions() {
        shadowOf(activity).clickMenuItem(R.id.options);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void saveStoresTheSettingsForTheNextLaunchAndSwitchesTheMode() throws Exception {
        launch(false);
        AlertDialog options = openOptions();
        // The defaults shown are 2 characters and 500 lines.
        assertEquals("2", ((TextView) options.findViewById(R.id.currentChar)).getText().toString());
        assertEquals("500", ((TextView) options.findViewById(R.id.currentLines)).getText().toString());
        ((SeekBar) options.findViewById(R.id.seekBarChar)).setProgress(4);
        ((SeekBar) options.findViewById(R.id.seekBarLine)).setProgress(50);
        // Progress 4 shows "4", so the bar's progress is the count itself, with no offset.
        assertEquals("4", ((TextView) options.findViewById(R.id.currentChar)).getText().toString());
        options.findViewById(R.id.right).performClick();
        press(options, AlertDialog.BUTTON_POSITIVE);
        // Saving fast mode starts loading the copy, so the test waits for the fast label.
        until(() -> modeText().equals(activity.getString(R.string.mode_fast)));

        // Destroying the activity and clearing the singleton leaves only stored values, so what
        // follows must have been saved to storage.
        controller.pause().stop().destroy();
        freshProcess();
        assertTrue(Settings.getInstance().isImmEnabled());
        // launch(true) sets the fast flag again, but the counts are not touched and must come from
        // storage.
        launch(true);
        assertEquals(4, Settings.getInstance().getCharsCount());
        assertEquals(50, Settings.getInstance().getLinesCount());
    }

    @Test
    public void savingStandardDropsTheLoadedCopy() {
        launch(true);
        AlertDialog options = openOptions();
        options.findViewById(R.id.left).performClick();
        press(options, AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.mode_standart), modeText());
        // Checked right after the press, with no waiting, so the copy is dropped during Save
        // itself.
        assertFalse(copyLoaded());
    }

    @Test
    public void cancelChangesNothing() {
        launch(true);
        AlertDialog options = openOptions();
        // The mode choice and the new count are both discarded by Cancel.
        options.findViewById(R.id.left).performClick();
        ((SeekBar) options.findViewById(R.id.seekBarChar)).setProgress(7);
        press(options, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(options.isShowing());
        assertEquals(2, Settings.getInstance().getCharsCount());

        // Searches still run on the loaded copy, not on the zip.
        activity.packagePath = "/no/such.apk";
        search("big");
        until(() -> !results().isEmpty() && searchButtonBack());
        // The box is still checked, so only the first group of "big" appears.
        assertEquals(Arrays.asList("large", "huge", "great", "enormous", "vast"), results());
    }

    @Test
    public void saveDuringASearchGivesTheBusyNoticeAndChangesNothing() throws Exception {
        launch(false);
        // Without shown, the engine is busy while the screen still looks idle, so the menu stays
        // usable.
        HeldSearch held = holdSearch(false);
        search("big");
        held.awaitHeld();
        AlertDialog options = openOptions();
        options.findViewById(R.id.right).performClick();
        ((SeekBar) options.findViewById(R.id.seekBarChar)).setProgress(5);
        press(options, AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.synonymizer_is_busy),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Neither the mode nor the count changed, because the engine refused the switch.
        assertFalse(activity.immEnabled);
        assertEquals(2, Settings.getInstance().getCharsCount());

        held.release.countDown();
        // The held search finishes normally, and the mode label is unchanged.
        until(() -> !results().isEmpty() && searchButtonBack());
        assertEquals(activity.getString(R.string.mode_standart), modeText());
    }
}
