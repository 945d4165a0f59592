/*
 * Picks the extraction script in use. The bundled JSON list is parsed again on every call, and a
 * stored index chooses the entry. switchScript advances that index, so the next getScript returns
 * the following entry.
 */
package extractor;

import android.content.Context;

import com.devgrouph.savetikvideo.R;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The scripts ship with the app (res/raw/scripts.json); the index of the current one is kept in
 * preferences.
 */
public final class ScriptLoader {
    private static final String PREFS = "scripts";
    private static final String KEY_INDEX = "index";

    private static ScriptConfig[] scripts(Context context) {
        try (InputStreamReader reader = new InputStreamReader(
                context.getResources().openRawResource(R.raw.scripts), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, ScriptConfig[].class);
        } catch (java.io.IOException e) {
            // A read failure becomes an unchecked exception, so callers need no IOException
            // handling.
            throw new IllegalStateException(e);
        }
    }

    public static ScriptConfig getScript(Context context) {
        ScriptConfig[] all = scripts(context);
        int index = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_INDEX, 0);
        // The modulo keeps the index inside the list if the list has shrunk: a stored 5 with 3
        // scripts gives entry 2. An empty list throws ArithmeticException here.
        return all[index % all.length];
    }

    /** Moves to the next script, after the last back to the first. */
    public static void switchScript(Context context) {
        int count = scripts(context).length;
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // apply writes in the background; e.g. index 2 of 3 wraps to 0.
        prefs.edit().putInt(KEY_INDEX, (prefs.getInt(KEY_INDEX, 0) + 1) % count).apply();
    }
}
