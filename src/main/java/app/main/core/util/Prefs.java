package app.main.core.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welvaria.denis.ArrowPay;

/** The app's default SharedPreferences, where sign-in stores the user and the ad unit ids. */
public class Prefs {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ArrowPay.instance);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void saveUserId(int userId) {
        prefs().edit().putString("user_id", String.valueOf(userId)).apply();
    }
}
