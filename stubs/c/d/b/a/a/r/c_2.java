// Stand-in for AdMob's rewarded ad listener: S loaded, E opened, H started, F closed,
// a(a_2) rewarded, G left the app, b(int) failed.
package c.d.b.a.a.r;

public interface c_2 {
    void S();

    void E();

    void H();

    void F();

    void a(a_2 reward);

    void G();

    void b(int errorCode);

    void onRewardedVideoCompleted();
}
