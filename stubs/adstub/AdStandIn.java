// Stand-in, not an ad service: the fill switches of the three ad network stand-ins, which only a
// test's own call sets, and their answer, given later on the main looper.
package adstub;

import android.os.Handler;
import android.os.Looper;

public final class AdStandIn {
    public static boolean facebookFill, admobFill, appLovinFill;

    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
