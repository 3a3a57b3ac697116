// Stand-in for AdMob's entry point to the rewarded ad.
package c.d.b.a.a;

import android.content.Context;

import c.d.b.a.a.r.b_2;

public class i {
    public static b_2 a(Context context) {
        return new b_2();
    }
}
