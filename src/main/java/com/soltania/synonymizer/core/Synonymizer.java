/*
 * Java side of a native synonym engine: searches, autocomplete and IMM activation go out through
 * private native methods, and the native side reports back through the public onNative methods,
 * which forward to at most one listener of each kind. The searching flag is set by startSearching
 * and cleared only by the result, cancel and error callbacks, so startSearching refuses a second
 * search until one of those arrives. dismiss detaches every listener before its final native call.
 */
package com.soltania.synonymizer.core;

import android.text.TextUtils;

public class Synonymizer {
    static {
        // Runs once when the class is first used, before any native method can be called.
        System.loadLibrary("synonymizer");
    }

    public static final String LOG_TAG = "_SYNONYMIZER_";

    /**
     * Each add method replaces the previous listener; callbacks arriving with none set are
     * dropped.
     */
    private SynonymizerListener listener;
    private ImmListener immListener;
    private AutocompleteListener autocompleteListener;
    private boolean searching;
    /**
     * Default mode until setCurrentMode is called; its key goes to every findSynonym call.
     */
    private SynonymizerMode currentMode = SynonymizerMode.MODE_ZIP_FIRST;

    public Synonymizer() {
    }

    public void addListener(SynonymizerListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    public void addListenerIMM(ImmListener listener) {
        this.immListener = listener;
    }

    public void removeListenerIMM() {
        this.immListener = null;
    }

    public void addListenerAutocomplete(AutocompleteListener listener) {
        this.autocompleteListener = listener;
    }

    public void removeListenerAutocomplete() {
        resetAutocomplete();
        this.autocompleteListener = null;
    }

    public boolean isBusy() {
        return searching;
    }

    public void startSearching(String word, String path) throws SynonimizerCurrentlyBusy {
        // The busy check comes before the argument checks, so a second call throws busy even with
        // empty arguments; empty or null arguments throw IllegalArgumentException and leave the
        // flag false.
        if (searching) {
            throw new SynonimizerCurrentlyBusy();
        }

        if (TextUtils.isEmpty(word) || TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException();
        }

        // Set before onStart and the native call so isBusy is already true when the listener
        // reacts.
        searching = true;

        if (listener != null) {
            listener.onStart();
        }

        findSynonym(word, path, currentMode.getKey());
    }

    public void cancel() {
        cancelSearch();
    }

    public void autocomplete(String word, int suggestionsMax) {
        // Previous suggestions are reset even when word is null, in which case no new request is
        // made.
        resetAutocomplete();

        if (word != null) {
            getAutocomplete(word, suggestionsMax);
        }
    }

    public void activateIMM(String path) {
        activateInMemoryMode(path);
    }

    public void reactivateIMM() {
        reactivateInMemoryMode();
    }

    //native callbacks
    public void onNativeProcess(long max, long progress) {
        if (listener != null) {
            listener.onProgress(max, progress);
        }
    }

    public void onNativeResult(String result) {
        searching = false;

        if (listener != null) {
            listener.onResult(result);
        }
    }

    public void onNativeCancel() {
        searching = false;

        if (listener != null) {
            listener.onCancel();
        }
    }

    public void onNativeError() {
        searching = false;

        if (listener != null) {
            listener.onError();
        }
    }

    public void onNativeIMMStart() {
        if (immListener != null) {
            immListener.onImmStart();
        }
    }

    public void onNativeIMMEnd() {
        if (immListener != null) {
            immListener.onImmEnd();
        }
    }

    public void onNativeIMMError() {
        if (immListener != null) {
            immListener.onImmError();
        }
    }

    public void onNativeAutocomplete(String result) {
        if (autocompleteListener != null) {
            autocompleteListener.onAutocomplete(result);
        }
    }

    public SynonymizerMode getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(SynonymizerMode mode) {
        this.currentMode = mode;
    }

    public void dismiss() {
        removeListenerAutocomplete();
        removeListener();
        removeListenerIMM();
        reactivateInMemoryMode();
    }

    private native void findSynonym(String word, String path, int key);

    private native void cancelSearch();

    private native void activateInMemoryMode(String path);

    private native void reactivateInMemoryMode();

    private native void resetAutocomplete();

    private native void getAutocomplete(String word, int suggestionsMax);
}
