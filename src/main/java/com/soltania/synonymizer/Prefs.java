/*
 * Static helper around one private SharedPreferences file, using the context that App.onCreate
 * passes to init. Until init runs, every write is skipped and every read returns false or 0.
 */
package com.soltania.synonymizer;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    /**
     * Holds the Application passed in by App, so it stays valid for the life of the process.
     */
    private static Context context;
    private static String prefsName = "synonymizer_prefs";

    public static void init(Context context){
        Prefs.context = context;
    }

    public static void putInt(String key, int value) {
        if(context != null) {
            SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            // commit writes synchronously and blocks the calling thread until the value is stored.
            editor.commit();
        }
    }

    public static void putBoolean(String key, boolean value){
        if(context != null) {
            SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue){
        // Without a context this returns false whatever defaultValue is; with a context,
        // defaultValue applies only to missing keys.
        boolean result = false;
        if(context != null) {
            result = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
        }
        return result;
    }

    public static int getInt(String key) {
        int result = 0;
        if(context != null) {
            // A missing key reads as 0, which Settings treats as "not set".
            result = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, 0);
        }
        return result;
    }
}
