/*
 * Tests searching in standard mode, where the dictionary is read from the zip at the package path.
 * The cases are first group versus all groups, not found, a blank field, progress and Cancel, a
 * second search while one is held, an unreadable dictionary, result buttons that copy on long
 * press, and keyboard handling at pause and resume.
 */
package com.soltania.synonymizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.onyx.synonimizer.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestBase {

    @Test
    public void standardSearchShowsTheFirstGroupAndTheSearchButtonAgain() {
        launch(false);
        // The box is checked by default, so only the first group containing "big" is shown.
        search("big");
        until(() -> !results().isEmpty() && searchButtonBack());
        assertEquals(Arrays.asList("large", "huge", "great", "enormous", "vast"), results());
    }

    @Test
    public void uncheckedBoxGathersEveryGroupThroughTheKeyboardAction() {
        launch(false);
        ((CheckBox) view(R.id.checkBox)).setChecked(false);
        activity.searchField.setText("bright");
        // The keyboard's search action starts a search the same way the Search button does.
        activity.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> !results().isEmpty() && searchButtonBack());
        // The eleven words come from three groups that contain "bright", in group order.
        assertEquals(Arrays.asList("shiny", "brilliant", "radiant", "vivid", "clever", "smart",
                "intelligent", "quick", "light", "luminous", "lit"), results());
    }

    @Test
    public void wordInNoGroupIsNotFound() {
        launch(false);
        search("xyzzy");
        until(() -> activity.getString(R.string.synonym_not_found).equals(ShadowToast.getTextOfLatestToast())
                && searchButtonBack());
        assertTrue(results().isEmpty());
    }

    @Test
    public void blankFieldAsksForAWordAndStartsNothing() {
        launch(false);
        search("   ");
        // Checked right after the click: whitespace-only text is rejected at once, and the engine
        // is never started.
        assertEquals(activity.getString(R.string.fill_the_field), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.synonymizer.isBusy());
        assertEquals(View.VISIBLE, view(R.id.start).getVisibility());
    }

    @Test
    public void runningSearchShowsItsProgressAndCancelStopsIt() throws Exception {
        launch(false);
        // With shown, the app handles onStart first, so the progress views appear while the search
        // is frozen.
        HeldSearch held = holdSearch(true);
        search("light");
        held.awaitHeld();
        until(() -> view(R.id.cancel).getVisibility() == View.VISIBLE);
        // The progress area shows the word being searched.
        assertEquals("light", ((TextView) view(R.id.nowSearchView)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.progressBar).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.start).getVisibility());

        // Cancel reaches the frozen search thread, and the engine reports the cancel, so no
        // results appear.
        view(R.id.cancel).performClick();
        until(this::searchButtonBack);
        assertTrue(results().isEmpty());
        // The worker thread must end as well, not only the UI returning to idle.
        until(() -> !activity.worker.isAlive());
    }

    @Test
    public void secondSearchWhileOneRunsGivesTheBusyNotice() throws Exception {
        launch(false);
        HeldSearch held = holdSearch(false);
        search("light");
        held.awaitHeld();
        // The engine is still busy with "light", so SearchTask catches the busy error and posts
        // the notice.
        search("big");
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.synonymizer_is_busy),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        held.release.countDown();
        until(() -> !results().isEmpty() && searchButtonBack());
        // Only the first group of "light" appears, so the second search for "big" never ran.
        assertEquals(Arrays.asList("bright", "luminous", "lit"), results());
    }

    @Test
    public void dictionaryThatCannotBeReadGivesTheErrorDialog() throws Exception {
        launch(false);
        File noDictionary = File.createTempFile("no-dictionary", ".apk");
        // A file that is not a zip makes the engine fail the read, which ends in the error_search
        // dialog.
        Files.write(noDictionary.toPath(), "not a zip".getBytes());
        activity.packagePath = noDictionary.getPath();
        search("big");
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && searchButtonBack());
        assertEquals(activity.getString(R.string.error_search),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(results().isEmpty());
    }

    @Test
    public void longPressCopiesTheWordAndTheFirstClickShowsTheStudyHintOnce() {
        launch(false);
        search("big");
        until(() -> !results().isEmpty());
        View large = ((android.view.ViewGroup) view(R.id.result_container)).getChildAt(0);

        // The long click is consumed (it returns true), copies the word to the clipboard and shows
        // a toast.
        assertTrue(large.performLongClick());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("large", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copy_to_buffer), ShadowToast.getTextOfLatestToast());

        // Toasts are cleared so each check below sees only the toast from the following click.
        ShadowToast.reset();
        large.performClick();
        assertEquals(activity.getString(R.string.study_msg), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        large.performClick();
        // The second click shows no toast: the study hint appears only once.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void pauseStopsARunningSearchAndResumeShowsTheKeyboardOnlyWithoutResults() throws Exception {
        launch(false);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        HeldSearch held = holdSearch(false);
        search("big");
        held.awaitHeld();
        // Pausing stops the held search, and the screen returns to Start with no results.
        controller.pause();
        until(this::searchButtonBack);
        assertTrue(results().isEmpty());
        // Releasing the latch lets the frozen search thread finish.
        held.release.countDown();

        // The keyboard is hidden first, so showing it at resume can be observed. With no results,
        // resume adds a listener built with 0.
        activity.hideKeyboard(activity.searchField);
        controller.resume();
        layOutSearchField();
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // This time there are results, so resume adds a listener built with a non-zero count,
        // which hides the keyboard.
        search("big");
        until(() -> !results().isEmpty());
        activity.showKeyboard(activity.searchField);
        controller.pause().resume();
        layOutSearchField();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    /**
     * The listener acts only at the field's next layout, so a layout is requested and the looper
     * runs it.
     */
    private void layOutSearchField() {
        activity.searchField.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
