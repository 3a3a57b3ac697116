// Stand-in for AdMob's ad listener: a() closed, a(int) failed, c() clicked, d() loaded.
package c.d.b.a.a;

public class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }
}
