// Stand-in for AdMob's banner view: no fill unless AdStandIn.admobFill; a click is reported.
package c.d.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

import adstub.AdStandIn;

public class e_2 extends FrameLayout {
    private a_2 listener = new a_2();

    public e_2(Context context) {
        super(context);
        setOnClickListener(v -> listener.c());
    }

    /**
     * Ignores the size, unlike AdMob's AdView, which sizes its banner by it.
     */
    public void setAdSize(d_2 size) {
    }

    public void setAdUnitId(String unitId) {
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        AdStandIn.later(() -> {
            if (AdStandIn.admobFill) listener.d();
            else listener.a(3);
        });
    }
}
