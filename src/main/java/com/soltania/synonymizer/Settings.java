/*
 * Single settings object, created on the first getInstance call, that loads the mode, the
 * study-message flag and two counts from Prefs once. Each setter then updates the cached field and
 * writes it back through Prefs. App.onCreate initialises Prefs before any activity exists, so the
 * loading sees real stored values.
 */
package com.soltania.synonymizer;

public class Settings {

    private static Settings instance;

    private boolean immEnabled;
    private boolean showStudyMessage;

    private int charsCount;
    private int linesCount;

    public static Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }

    private Settings() {
        charsCount = Prefs.getInt("PREFS_COUNT_CHARS_FOR_AUTOCOMPLETE");
        // A stored 0 and a missing key both read as 0, so either gives the default of 2; a saved 0
        // therefore never survives a reload.
        if(charsCount == 0){
            charsCount = 2;
        }
        linesCount = Prefs.getInt("PREFS_COUNT_LINES_FOR_AUTOCOMPLETE");
        // The same rule gives lines a default of 500.
        if(linesCount == 0){
            linesCount = 500;
        }
        showStudyMessage = Prefs.getBoolean("PREFS_IS_SHOW_STUDY_MESSAGE", false);
        // Fast mode defaults to on when nothing is stored; if Prefs has no context yet, getBoolean
        // returns false instead.
        immEnabled = Prefs.getBoolean("PREFS_IS_IMM", true);
    }

    public boolean isShowStudyMessage() {
        return showStudyMessage;
    }

    public int getCharsCount() {
        return charsCount;
    }

    public boolean isImmEnabled() {
        return immEnabled;
    }

    public int getLinesCount() {
        return linesCount;
    }

    public void setCharsCount(int charsCount) {
        this.charsCount = charsCount;
        Prefs.putInt("PREFS_COUNT_CHARS_FOR_AUTOCOMPLETE", charsCount);
    }

    public void setLinesCount(int linesCount) {
        this.linesCount = linesCount;
        Prefs.putInt("PREFS_COUNT_LINES_FOR_AUTOCOMPLETE", linesCount);
    }

    public void setShowStudyMessage(boolean showStudyMessage) {
        this.showStudyMessage = showStudyMessage;
        Prefs.putBoolean("PREFS_IS_SHOW_STUDY_MESSAGE", showStudyMessage);
    }

    public void setImmEnabled(boolean immEnabled) {
        this.immEnabled = immEnabled;
        Prefs.putBoolean("PREFS_IS_IMM", immEnabled);
    }
}
