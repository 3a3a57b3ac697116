// Stand-in for AdMob's interstitial: no fill unless AdStandIn.admobFill; a shown ad closes at once.
package c.d.b.a.a;

import android.content.Context;

import adstub.AdStandIn;

public class h {
    private a_2 listener = new a_2();
    private boolean loaded;

    public h(Context context) {
    }

    public void a(String unitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        AdStandIn.later(() -> {
            loaded = AdStandIn.admobFill;
            if (loaded) listener.d();
            else listener.a(3);
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        AdStandIn.later(listener::a);
    }
}
