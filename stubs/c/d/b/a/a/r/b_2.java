// Stand-in for AdMob's rewarded ad: no fill unless AdStandIn.admobFill; a shown ad opens and closes.
package c.d.b.a.a.r;

import adstub.AdStandIn;

public class b_2 {
    private c_2 listener;
    private boolean loaded;

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public void a(String unitId, c.d.b.a.a.c_2 request) {
        AdStandIn.later(() -> {
            loaded = AdStandIn.admobFill;
            if (loaded) listener.S();
            else listener.b(3);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        AdStandIn.later(() -> {
            listener.E();
            listener.F();
        });
    }
}
