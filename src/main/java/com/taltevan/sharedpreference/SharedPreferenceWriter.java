package com.taltevan.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. It keeps them in the same file as database.UserPreferences, so the app
 * has one preferences file. A key that was never written reads as "".
 */
public class SharedPreferenceWriter {
    private static final String prefsfile = "TalteVan";
    private static SharedPreferenceWriter sharedPreferenceWriter;

    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private SharedPreferenceWriter(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(prefsfile, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    // one instance per application
    public static SharedPreferenceWriter getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sharedPreferenceWriter == null || sharedPreferenceWriter.context != appContext) {
            sharedPreferenceWriter = new SharedPreferenceWriter(appContext);
        }
        return sharedPreferenceWriter;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void writeStringValue(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void writeBooleanValue(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }
}
