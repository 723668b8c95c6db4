/*
 * Main screen that takes a typed word, runs a Synonymizer search on a worker thread and lays out
 * each pipe-separated result as a coloured button. In fast (IMM) mode, activation runs on its own
 * thread and reports back through ImmStateListener. After that, applyMode attaches a text watcher
 * and an autocomplete listener whose results fill the suggestion drop-down. Worker-thread
 * callbacks reach the UI only through runnables posted to the main-thread handler. stopSearch,
 * called on every pause and from the cancel button, interrupts the worker threads and resets the
 * UI.
 */
package com.soltania.synonymizer;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltania.synonymizer.core.Synonymizer;
import com.onyx.synonimizer.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class MainActivity extends BaseActivity {

    /**
     * A single Synonymizer serves the whole activity: search, IMM activation and autocomplete all
     * go through it, and onDestroy dismisses it.
     */
    Synonymizer synonymizer = new Synonymizer();

    private TextView modeView;

    private LinearLayout topLayout;

    private TextView nowSearchView;

    private Button cancelButton;

    private Button startButton;

    ProgressBar progressBar;
    /**
     * Volatile, so a value written on one thread is seen by the others; stopSearch resets it to 0.
     */
    volatile int progress;

    AutoCompleteTextView searchField;

    SuggestionAdapter adapter;

    /**
     * Raw list shared by reference with the adapter. AddResultsRunnable appends to it, applyMode
     * and stopSearch clear it, and each change is followed by adapter.setData to refresh the
     * drop-down.
     */
    ArrayList suggestions = new ArrayList();

    private FlowLayout resultContainer;
    CheckBox checkBox;

    /**
     * Path of the app's own package file, from getPackageResourcePath; when it is empty, searching
     * finishes the activity instead.
     */
    String packagePath;

    /**
     * True in fast (IMM) mode. The options dialog's toggles change it at once, OnReadyRunnable and
     * OnErrorRunnable set it after activation, and applyMode persists it through Settings.
     */
    boolean immEnabled;

    /**
     * White drawable shown while a result button is pressed; it is set only when setupState finds
     * a package path.
     */
    private ColorDrawable pressedColor;

    /**
     * A second main-thread handler, separate from BaseActivity.handler; onPause clears its queue
     * as well.
     */
    Handler uiHandler = new Handler();

    /**
     * Attached to the search field by applyMode in fast mode and removed in standard mode.
     */
    TextWatcher watcher = new SearchTextWatcher(this);

    // Listeners
    com.soltania.synonymizer.core.SynonymizerListener listener = new UiSearchListener(this);

    // Threads
    private Thread immThread;
    private Thread searchThread;
    private Thread autocompleteThread;
    /**
     * Registered with the Synonymizer just before activation starts, and removed again by
     * OnReadyRunnable, OnErrorRunnable or stopSearch.
     */
    com.soltania.synonymizer.core.ImmListener immListener = new ImmStateListener(this);
    com.soltania.synonymizer.core.AutocompleteListener autocompleteListener = new AutocompleteResultListener(this);
    Thread worker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The views must exist before setupState runs, because applyMode writes to modeView,
        // searchField and the adapter; listeners are attached last.
        initViews();
        setupState();
        setupListeners();
    }

    @Override
    protected void onPause() {
        // BaseActivity has already cleared its handler at this point; queued uiHandler work is
        // then dropped and stopSearch stops any search, activation or autocomplete thread.
        super.onPause();
        uiHandler.removeCallbacksAndMessages(null);
        stopSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume adds another layout-change listener to the search field, built with the
        // number of result buttons present at that moment.
        searchField.addOnLayoutChangeListener(new ChildCountLayoutListener(this, resultContainer.getChildCount()));
    }

    @Override
    protected void onDestroy() {
        // The Synonymizer is released before the activity's own teardown.
        synonymizer.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The three known menu items are handled here and report true; any other item is passed to
        // the superclass.
        boolean toReturn = true;
        switch (item.getItemId()) {
            case R.id.options:
                showOptions();
                break;
            case R.id.about:
                showAbout();
                break;
            case R.id.exit:
                exit();
                break;
            default:
                toReturn = super.onOptionsItemSelected(item);
        }
        return toReturn;
    }

    private void exit() {
        // reactivateIMM runs before finishing, and System.exit(0) then ends the whole process
        // rather than only this activity.
        synonymizer.reactivateIMM();
        finish();
        System.exit(0);
    }

    final void startImmActivation() {
        // The listener is registered before the thread starts, so the start, end and error
        // callbacks of this activation reach ImmStateListener.
        synonymizer.addListenerIMM(immListener);
        immThread = new Thread(new ActivateImmRunnable(this));
        immThread.start();
    }

    private void initViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setLogo(R.mipmap.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
        }

        // Sets the framework's private sHasPermanentMenuKey flag to false by reflection, so the
        // overflow menu shows in the action bar even on devices with a hardware menu key. Any
        // exception, such as a missing field, is swallowed and the menu keeps the platform's
        // default.
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ignored) {
        }

        searchField = findViewById(R.id.enter);
        adapter = new SuggestionAdapter(this, suggestions);
        searchField.setAdapter(adapter);
        // AutoCompleteTextView treats a threshold at or below 0 as 1, so the drop-down can open
        // after a single character.
        searchField.setThreshold(0);
        startButton = findViewById(R.id.start);
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setVisibility(View.INVISIBLE);
        checkBox = findViewById(R.id.checkBox);
        checkBox.setChecked(true);

        resultContainer = findViewById(R.id.result_container);
        progressBar = findViewById(R.id.progressBar);
        // Search progress is shown on a 0 to 100 scale.
        progressBar.setMax(100);
        topLayout = findViewById(R.id.linear_top_top);
        modeView = findViewById(R.id.modeView);
        nowSearchView = findViewById(R.id.nowSearchView);

        modeView.setText(getString(R.string.mode_standart));
        // Sets the initial visibility of the buttons, top bar and progress from the synonymizer's
        // busy state.
        updateUi();
    }

    private void setupState() {
        packagePath = getPackageResourcePath();
        // With an empty path, a dialog appears whose confirm button finishes the activity, and
        // none of the state below is set.
        if (TextUtils.isEmpty(packagePath)) {
            showDialog(getString(R.string.dict_nod_find), new FinishPromptListener(this));
        } else {
            pressedColor = new ColorDrawable(ContextCompat.getColor(this, android.R.color.white));
            // The starting mode comes from Settings, which defaults to fast mode when nothing is
            // stored.
            immEnabled = Settings.getInstance().isImmEnabled();
            synonymizer.addListener(listener);

            // Fast mode defers applyMode until activation ends: OnReadyRunnable applies fast mode
            // on success, and OnErrorRunnable falls back to standard mode.
            if (immEnabled) {
                startImmActivation();
            } else {
                applyMode();
            }
        }
    }

    private void setupListeners() {
        startButton.setOnClickListener(new SearchClickListener(this));

        searchField.setOnEditorActionListener(new EditorActionListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        // Focuses the search field and asks for the soft keyboard as soon as the screen opens.
        showKeyboard(searchField);
    }

    private void showAbout() {
        final View aboutView = LayoutInflater.from(this).inflate(R.layout.about_dialog, null, false);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.about);
        builder.setView(aboutView);

        final TextView linkView = aboutView.findViewById(R.id.onyx_link);
        // Makes links inside the about text clickable.
        linkView.setMovementMethod(LinkMovementMethod.getInstance());

        builder.setNeutralButton(R.string.close, new NeutralDismissListener(this));
        builder.show();
    }

    private void showOptions() {
        final View optionsView = LayoutInflater.from(this).inflate(R.layout.options_dialog, null, false);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.options);
        builder.setView(optionsView);

        final TextView leftView = optionsView.findViewById(R.id.left);
        final TextView rightView = optionsView.findViewById(R.id.right);

        final int lightColor = ContextCompat.getColor(this, R.color.lightGray);
        final int darkColor = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        // Mode as it was when the dialog opened. The toggle listeners change immEnabled, so
        // the confirm listener receives both the old and the pending value.
        final boolean wasImmEnabled = immEnabled;

        // A dark background marks the selected side: right for fast mode, left for standard mode.
        if (immEnabled) {
            leftView.setBackgroundColor(lightColor);
            rightView.setBackgroundColor(darkColor);
        } else {
            leftView.setBackgroundColor(darkColor);
            rightView.setBackgroundColor(lightColor);
        }

        leftView.setOnClickListener(new LeftToggleListener(this, leftView, darkColor, rightView, lightColor));
        rightView.setOnClickListener(new RightToggleListener(this, leftView, lightColor, rightView, darkColor));

        final SeekBar charsSeekBar = optionsView.findViewById(R.id.seekBarChar);
        // The character count runs from 0 to 10 here; CharSeekListener lifts anything below 1 to 1
        // on release.
        charsSeekBar.setMax(10);
        charsSeekBar.setProgress(Settings.getInstance().getCharsCount());
        final TextView currentChars = optionsView.findViewById(R.id.currentChar);
        // The label first shows the stored value unchanged, before any listener is attached.
        currentChars.setText(Integer.toString(charsSeekBar.getProgress()));

        final SeekBar linesSeekBar = optionsView.findViewById(R.id.seekBarLine);
        // The line count runs from 0 to 2000 here; LineSeekListener lifts anything below 10 to 10
        // on release.
        linesSeekBar.setMax(2000);
        linesSeekBar.setProgress(Settings.getInstance().getLinesCount());
        final TextView currentLines = optionsView.findViewById(R.id.currentLines);
        currentLines.setText(Integer.toString(linesSeekBar.getProgress()));

        // Listeners are attached after the initial setProgress calls, so those calls never reach
        // the clamping code.
        charsSeekBar.setOnSeekBarChangeListener(new CharSeekListener(this, currentChars));
        linesSeekBar.setOnSeekBarChangeListener(new LineSeekListener(this, currentLines));

        // The save handler gets both seek bars so it can read their final positions; the cancel
        // handler gets only the mode from when the dialog opened.
        builder.setPositiveButton(R.string.options_save, new SettingsConfirmListener(this, charsSeekBar, linesSeekBar, wasImmEnabled));
        builder.setNegativeButton(R.string.options_cancel, new SettingsDismissListener(this, wasImmEnabled));
        builder.create();
        builder.show();
    }

    final void startAutocomplete(String text) {
        // Each call starts a new thread and overwrites autocompleteThread, so stopSearch can
        // interrupt only the most recent one.
        autocompleteThread = new Thread(new AutocompleteRunnable(this, text));
        autocompleteThread.start();
    }

    public void applyMode() {
        // The mode is persisted before anything else in this method runs.
        Settings.getInstance().setImmEnabled(immEnabled);

        if (immEnabled) {
            synonymizer.activateIMM(packagePath);
            modeView.setText(getString(R.string.mode_fast));
            searchField.addTextChangedListener(watcher);
            synonymizer.addListenerAutocomplete(autocompleteListener);
        } else {
            modeView.setText(getString(R.string.mode_standart));
            searchField.removeTextChangedListener(watcher);
            synonymizer.removeListenerAutocomplete();
            synonymizer.reactivateIMM();
        }

        // In both modes the suggestion list and drop-down are emptied, so entries from the
        // previous mode don't remain.
        suggestions.clear();
        adapter.setData(suggestions);
        searchField.dismissDropDown();
    }

    final void onSearch() {
        String text = searchField.getText().toString();
        // Input is trimmed and then lower-cased, so "  Big " becomes "big"; input of only
        // whitespace ends up empty and only produces a toast.
        text = text.trim();
        text = text.toLowerCase();
        if (TextUtils.isEmpty(text)) {
            showToast(getString(R.string.fill_the_field));
        } else {
            // Without a package path or a synonymizer no search can run, so the activity closes
            // instead.
            if (TextUtils.isEmpty(packagePath) || synonymizer == null) {
                finish();
            } else {
                searchThread = new Thread(new SearchTask(this, text));
                // Old result buttons are removed and the searched word is shown before the worker
                // thread starts.
                clearResults();
                nowSearchView.setText(text);
                searchThread.start();
            }
        }
    }

    final void updateUi() {
        // While busy, the cancel button, top bar, word and progress bar are shown and start is
        // hidden; when idle it is the reverse, with the word cleared and progress set to 0.
        if (synonymizer.isBusy()) {
            cancelButton.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.INVISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            nowSearchView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.INVISIBLE);
            nowSearchView.setText("");
            nowSearchView.setVisibility(View.INVISIBLE);
            progressBar.setProgress(0);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    final void stopSearch() {
        // Every step is guarded or idempotent, so this can run when nothing is active, as it does
        // on each pause.
        hideProgress();
        if (synonymizer.isBusy()) {
            synonymizer.cancel();
        }
        // Detaches ImmStateListener from the Synonymizer before the activation thread is
        // interrupted.
        synonymizer.removeListenerIMM();
        if (searchThread != null) {
            searchThread.interrupt();
        }
        if (immThread != null) {
            immThread.interrupt();
        }
        if (autocompleteThread != null) {
            autocompleteThread.interrupt();
        }
        suggestions.clear();
        adapter.setData(suggestions);
        // The counter is reset before updateUi hides the progress bar.
        progress = 0;
        updateUi();
    }

    final void showResults(String result) {
        clearResults();
        // Results are pipe-separated, so "big|large|huge" gives three buttons; a string of
        // separators only, such as "||", splits into an empty array and leaves the container
        // empty.
        final String[] results = result.split("[|]");
        if (results.length > 0) {
            for (final String s : results) {
                final Button button = (Button) getLayoutInflater().inflate(R.layout.item, null);
                button.setText(s);
                // Clearing the transformation method shows the text exactly as given, not changed
                // by the button style's default transformation.
                button.setTransformationMethod(null);
                button.setOnLongClickListener(new CopyLongClickListener(this));

                // The click listener is attached only while the study-message setting is false;
                // the long-click listener is attached to every button.
                if(!Settings.getInstance().isShowStudyMessage()){
                    button.setOnClickListener(new StudyClickListener(this));
                }

                final StateListDrawable drawable = new StateListDrawable();
                // StateListDrawable uses the first state that matches, so the pressed state comes
                // first and the empty state set must stay last as the fallback.
                drawable.addState(new int[]{android.R.attr.state_pressed}, pressedColor);
                // Each button gets its own random translucent colour from randomColor.
                drawable.addState(new int[]{}, new ColorDrawable(randomColor()));
                button.setBackground(drawable);
                resultContainer.addView(button);
            }
        }
    }

    private void clearResults() {
        resultContainer.removeAllViews();
    }
}
