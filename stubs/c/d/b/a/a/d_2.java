// Stand-in for AdMob's banner size.
package c.d.b.a.a;

public class d_2 {
    public static final d_2 d = new d_2();
}
