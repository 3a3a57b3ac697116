// Stand-in for AdMob's reward item.
package c.d.b.a.a.r;

public interface a_2 {
}
