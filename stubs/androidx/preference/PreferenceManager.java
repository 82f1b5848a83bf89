package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for androidx.preference's PreferenceManager: the real aar needs resources that Debian's
 * aapt can't compile. It opens the same default preferences file as the real one.
 */
public final class PreferenceManager {

    private PreferenceManager() {
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
