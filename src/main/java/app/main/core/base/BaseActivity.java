/*
 * Gives subclass activities a progress dialog, built on first show and then reused, and a random
 * integer from an inclusive range.
 */
package app.main.core.base;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.Random;

public class BaseActivity extends Activity {

    private ProgressDialog loading;

    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(this);
        }
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /** A random whole number from min to max, both included. */
    public int randomBetween(int max, int min) {
        // Arguments run (max, min): max 9, min 1 gives nextInt(9) + 1, so 1 to 9; max below min
        // throws.
        return new Random().nextInt(max - min + 1) + min;
    }
}
