/*
 * A Robolectric base class for the app tests. Before each test it resets the state that outlives
 * an activity: the Settings singleton and the engine's in-memory copy. launch builds MainActivity
 * from the real launcher intent. Threads post work to the main looper, and until steps that paused
 * looper until a condition holds. Other helpers type, tap and read the screen. HeldSearch wraps
 * the app's engine listener so a test can freeze a search inside onStart and act while the engine
 * reports busy.
 */
package com.soltania.synonymizer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.onyx.synonimizer.R;
import com.soltania.synonymizer.core.Synonymizer;
import com.soltania.synonymizer.core.SynonymizerListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.apmem.tools.layouts.FlowLayout;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches MainActivity as Android does, from the manifest's launcher entry, and waits for the
 * work its threads post back to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Kept so tests can pause, resume or destroy the same activity later.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void freshProcess() throws Exception {
        // Settings and the engine's in-memory copy live as long as the process does.
        Field instance = Settings.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field drops settings left by an earlier test in the same JVM.
        instance.set(null, null);
        // A throwaway engine is enough here because the in-memory copy outlives any one engine,
        // which copyLoaded also relies on.
        new Synonymizer().reactivateIMM();
    }

    /**
     * The mode is stored before the activity is built, so setup reads it. In fast mode the helper
     * returns only once the mode label reads fast, which the tests treat as the copy being ready.
     */
    MainActivity launch(boolean fast) {
        Settings.getInstance().setImmEnabled(fast);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup runs create, start and resume, so the screen is laid out when launch returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        if (fast) {
            until(() -> modeText().equals(activity.getString(R.string.mode_fast)));
        }
        return activity;
    }

    /** Runs the main looper, its clock going on, until the condition holds. */
    void until(BooleanSupplier condition) {
        // The 10-second limit is wall time, because idleFor moves only the looper's own clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each pass advances the paused looper 100 ms so delayed posts come due. The short
            // real sleep lets the engine's threads post their next message.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Types the word and taps Search. */
    void search(String word) {
        activity.searchField.setText(word);
        view(R.id.start).performClick();
        // idle runs only what the click has already posted; results from other threads come later,
        // which is why callers follow with until.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a dialog's button; the dialog hands the click on through the main looper. */
    void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns result words in display order. Every child of the container must be a Button, or the
     * cast throws.
     */
    List<String> results() {
        FlowLayout container = (FlowLayout) view(R.id.result_container);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            words.add(((Button) container.getChildAt(i)).getText().toString());
        }
        return words;
    }

    /** Whether the engine holds an in-memory copy: only that answers autocomplete. */
    static boolean copyLoaded() {
        // The listener result is read right after autocomplete returns, so this assumes the
        // listener is called synchronously on the calling thread.
        AtomicReference<String> suggested = new AtomicReference<>();
        Synonymizer engine = new Synonymizer();
        engine.addListenerAutocomplete(suggested::set);
        // Asks for at most one completion of "b"; any answer at all means the shared copy is
        // present.
        engine.autocomplete("b", 1);
        return suggested.get() != null;
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    String modeText() {
        return ((TextView) view(R.id.modeView)).getText().toString();
    }

    /**
     * True only when the engine is idle and the UI has swapped Cancel back for Start; tests use it
     * as the end of a search.
     */
    boolean searchButtonBack() {
        return !activity.synonymizer.isBusy() && view(R.id.start).getVisibility() == View.VISIBLE
                && view(R.id.cancel).getVisibility() != View.VISIBLE;
    }

    /**
     * Holds the next search as it starts, until released or interrupted, handing every callback on
     * to the app's own listener. With shown, the app hears of the start first and shows its
     * progress; under Robolectric, whose sleep returns at once, the progress poll then spins, so
     * tests hold it no longer than they need.
     */
    HeldSearch holdSearch(boolean shown) {
        // The wrapper forwards to activity.listener, so the screen still sees every callback, only
        // delayed.
        HeldSearch held = new HeldSearch(activity.listener, shown);
        activity.synonymizer.addListener(held);
        return held;
    }

    static class HeldSearch implements SynonymizerListener {
        final SynonymizerListener app;
        final boolean shown;
        /**
         * reached opens once the search thread is inside onStart; the test opens release to let
         * the search go on.
         */
        final CountDownLatch reached = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);

        HeldSearch(SynonymizerListener app, boolean shown) {
            this.app = app;
            this.shown = shown;
        }

        /**
         * Blocks the test thread, not the looper. It fails after 10 seconds if no search reached
         * onStart.
         */
        void awaitHeld() throws InterruptedException {
            if (!reached.await(10, TimeUnit.SECONDS)) {
                fail("the search was not held");
            }
        }

        @Override
        public void onStart() {
            // With shown, the app's onStart runs before the hold, so the progress views are up
            // while the search is frozen.
            if (shown) {
                app.onStart();
            }
            reached.countDown();
            try {
                // The wait result is ignored: after 10 seconds without a release the search simply
                // continues.
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
                // stopSearch interrupts the search thread; the engine then sees the cancel.
            }
            // Without shown, the app hears of the start only after the hold, so the screen stays
            // idle while the engine already reports busy.
            if (!shown) {
                app.onStart();
            }
        }

        @Override
        public void onProgress(long max, long progress) {
            app.onProgress(max, progress);
        }
        @Override
        public void onResult(String result) {
            app.onResult(result);
        }

        @Override
        public void onCancel() {
            app.onCancel();
        }

        @Override
        public void onError() {
            app.onError();
        }
    }
}
