// Stand-in for AdMob's ad request and its builder.
package c.d.b.a.a;

public class c_2 {
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
