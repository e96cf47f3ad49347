/*
 * Static helpers over the app's default SharedPreferences.
 */
package preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

public class PreferenceUtils {

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The stored string, or "0" when nothing is stored. */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "0");
    }

    /**
     * Gives 0 when the key is absent; a key stored with another type makes SharedPreferences throw
     * ClassCastException.
     */
    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    /**
     * Integers and booleans keep their own types, strings are stored as they are, and any other
     * value becomes Gson JSON: a Long 5 is stored as "5", and null as "null".
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value instanceof String ? (String) value : new Gson().toJson(value));
        }
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // get right after sees the new value.
        editor.apply();
    }
}
