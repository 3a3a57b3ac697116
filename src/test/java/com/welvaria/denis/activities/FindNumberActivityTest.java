/*
 * Robolectric tests of the find-number puzzle screen, driven through its intent extras, grid cells
 * and buttons, and checked through its views, toasts, dialogs and returned result. Before each
 * test the sign-in values go into default preferences and a MockWebServer starts at the base_url
 * setting's host and port, so the app's Retrofit client reaches it unchanged. All ad fill switches
 * start false, so every network reports no fill unless a test turns one on. Ad answers and
 * Retrofit callbacks run only when the main looper is idled, which the tests do explicitly.
 */
package com.welvaria.denis.activities;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.welvaria.denis.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import adstub.AdStandIn;
import app.main.core.util.AdFlags;
import app.main.core.util.Prefs;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The game's server is stood in by a MockWebServer at the base_url setting's address. */
@RunWith(RobolectricTestRunner.class)
public class FindNumberActivityTest {

    /**
     * Accepted reply; its id 42 is what a successful submit stores as the new user_id.
     */
    private static final String OK = "{\"status\":\"ok\",\"id\":\"42\"}";
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void signIn() throws Exception {
        // Static switches outlive a test, so each test starts with no fill from all three
        // networks.
        AdStandIn.facebookFill = AdStandIn.admobFill = AdStandIn.appLovinFill = false;
        app = RuntimeEnvironment.getApplication();
        // Values the submit form reads back; user_id 41 tells them apart from the server's 42.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_id", "41")
                .putString("authKey", "k1").putString("user_device_id", "d1")
                .putString("user_imei_number", "i1").apply();
        HttpUrl url = HttpUrl.get(app.getString(R.string.base_url));
        // Listening at base_url's own host and port needs no client change; start throws if that
        // port is taken.
        server.start(InetAddress.getByName(url.host()), url.port());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private FindNumberActivity start(Intent intent) {
        intent.setClass(app, FindNumberActivity.class);
        // setup() runs create, start, resume and visible, so the grid is laid out and its cells
        // exist on return.
        return Robolectric.buildActivity(FindNumberActivity.class, intent).setup().get();
    }

    private View cell(FindNumberActivity activity, boolean target) {
        // Returns the first cell whose match with targetNumber equals target; it relies on one
        // existing, since get throws past the end.
        for (int i = 0; ; i++) {
            if ((activity.tiles.get(i).number == activity.targetNumber) == target) {
                return activity.binding.numberGrid.getLayoutManager().findViewByPosition(i);
            }
        }
    }

    private void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 250 times with 20 ms sleeps, about five seconds, idling the main looper
        // each round so callbacks posted from Retrofit's thread run; the final assert fails if
        // done never held.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void opensThePuzzle() {
        FindNumberActivity activity = start(new Intent().putExtra("NAME", "Ann").putExtra("POSITION", 3));
        assertEquals("Ann", text(activity.binding.titleText));
        String target = String.valueOf(activity.targetNumber);
        assertEquals("Find and tap the number: " + target, text(activity.binding.instructionText));
        // Six spans and 36 children mean a full 6 by 6 board is laid out, and exactly one cell
        // shows the target.
        assertEquals(6, ((GridLayoutManager) activity.binding.numberGrid.getLayoutManager()).getSpanCount());
        assertEquals(36, activity.binding.numberGrid.getChildCount());
        int showingTarget = 0;
        for (int i = 0; i < 36; i++) {
            if (text(activity.binding.numberGrid.getChildAt(i)).equals(target)) showingTarget++;
        }
        assertEquals(1, showingTarget);

        // Without NAME the title falls back to app_name.
        assertEquals(app.getString(R.string.app_name), text(start(new Intent()).binding.titleText));
    }

    @Test
    public void onlyTheTargetTileAdvances() {
        // With IS_IMPRESSION 0, finding the target shows the result panel and sets AdFlags with no
        // dialog; the default intent below shows a dialog instead.
        FindNumberActivity activity = start(new Intent().putExtra("IS_IMPRESSION", 0));
        // A wrong tile changes nothing: the grid stays and the result stays hidden.
        cell(activity, false).performClick();
        assertEquals(View.VISIBLE, activity.binding.numberGrid.getVisibility());
        assertEquals(View.GONE, activity.binding.resultLayout.getVisibility());
        cell(activity, true).performClick();
        assertEquals(View.GONE, activity.binding.numberGrid.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.resultLayout.getVisibility());
        assertTrue(AdFlags.shown);
        assertNull(ShadowDialog.getLatestDialog());

        FindNumberActivity withAds = start(new Intent());
        cell(withAds, true).performClick();
        assertEquals(View.GONE, withAds.binding.numberGrid.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adChainEndsInSubmit() throws Exception {
        // One reply for each of the two submits this test triggers.
        server.enqueue(new MockResponse().setBody(OK));
        server.enqueue(new MockResponse().setBody(OK));
        cell(start(new Intent()), true).performClick();
        // One idle runs each no-fill answer in turn, since each posts the next task and idle keeps
        // running new ones; the request then comes from Retrofit's thread, hence the five-second
        // wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no fill: Facebook, rewarded, AdMob, AppLovin, then submit", server.takeRequest(5, SECONDS));

        AdStandIn.facebookFill = true;
        // With Facebook filling, the next button's interstitial is dismissed at once and that
        // dismissal submits.
        start(new Intent()).binding.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the Facebook interstitial's close submits", server.takeRequest(5, SECONDS));
    }

    @Test
    public void submitSavesTheServersIdAndReturnsThePosition() throws Exception {
        server.enqueue(new MockResponse().setBody(OK));
        FindNumberActivity activity = start(new Intent().putExtra("NAME", "Ann").putExtra("POSITION", 3).putExtra("IS_IMPRESSION", 0));
        cell(activity, true).performClick();
        activity.binding.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fields arrive in ApiService's parameter order, name from the NAME extra and the rest
        // from preferences.
        assertEquals("authKey=k1&name=Ann&user_id=41&user_device_id=d1&user_imei_number=i1",
                server.takeRequest(5, SECONDS).getBody().readUtf8());
        // finish happens in the Retrofit callback, which reaches the main looper only after the
        // reply, so this polls.
        idleUntil(activity::isFinishing);
        // The server's 42 replaces the stored 41, the flag is cleared, and RESULT_OK carries back
        // POSITION 3.
        assertEquals("42", Prefs.getString("user_id"));
        assertFalse(AdFlags.shown);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("POSITION", 0));
    }

    @Test
    public void refusedSubmitShowsTheServersMessage() throws Exception {
        FindNumberActivity activity = start(new Intent());
        // A refusal's toast is the HTTP reason phrase, here Not yours.
        server.enqueue(new MockResponse().setStatus("HTTP/1.1 200 Not yours").setBody("{\"status\":\"no\"}"));
        activity.submitResult();
        idleUntil(() -> "Not yours".equals(ShadowToast.getTextOfLatestToast()));
        // An empty reason phrase makes the toast fall back to label_please_try_again_later.
        server.enqueue(new MockResponse().setStatus("HTTP/1.1 200 ").setBody("{\"status\":\"no\"}"));
        activity.submitResult();
        String later = app.getString(R.string.label_please_try_again_later);
        idleUntil(() -> later.equals(ShadowToast.getTextOfLatestToast()));
        // A refused submit neither finishes nor touches user_id.
        assertFalse(activity.isFinishing());
        assertEquals("41", Prefs.getString("user_id"));
    }

    @Test
    public void submitWithoutNetworkOrServerKeepsTheScreen() throws Exception {
        FindNumberActivity activity = start(new Intent());
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, submit toasts label_check_internet and shows no loading dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.submitResult();
        assertEquals(app.getString(R.string.label_check_internet), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Network back but server down: the loading dialog shows at once, is dismissed when the
        // call fails, and the try-again toast follows while the result panel stays.
        server.shutdown();
        activity.submitResult();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.label_please_try_again_later), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.binding.resultLayout.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void completedTaskShowsThePanel() {
        // IS_TASK_COMPLETE 1 opens on the completed panel with the grid and instruction hidden.
        FindNumberActivity activity = start(new Intent().putExtra("IS_TASK_COMPLETE", 1));
        assertEquals(View.VISIBLE, activity.binding.completeLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.numberGrid.getVisibility());
        assertEquals(View.GONE, activity.binding.instructionText.getVisibility());
    }

    @Test
    public void backButtonFinishes() {
        FindNumberActivity activity = start(new Intent());
        activity.binding.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannersFallBackRenderAndCloseOnClick() {
        FindNumberActivity activity = start(new Intent());
        // With nothing filling, the top container stays GONE yet holds an AdMob banner then an
        // AppLovin banner, and the bottom one holds an AdMob banner.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.topAdContainer.getVisibility());
        assertTrue(activity.binding.topAdContainer.getChildAt(0) instanceof c.d.b.a.a.e_2);
        assertTrue(activity.binding.topAdContainer.getChildAt(1) instanceof AppLovinAdView);
        View bottom = activity.binding.bottomAdContainer.getChildAt(0);
        assertTrue(bottom instanceof c.d.b.a.a.e_2);
        // A banner click finishes the screen.
        bottom.performClick();
        assertTrue(activity.isFinishing());

        // With Facebook filling, the top shows a native banner with NativeBannerAd's fixed texts,
        // and its call-to-action click also finishes.
        AdStandIn.facebookFill = true;
        FindNumberActivity filled = start(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        View unit = filled.binding.topAdContainer.getChildAt(0);
        assertEquals(View.VISIBLE, filled.binding.topAdContainer.getVisibility());
        assertEquals("Advertiser", text(unit.findViewById(R.id.native_ad_title)));
        assertEquals("Social context", text(unit.findViewById(R.id.native_ad_social_context)));
        assertEquals("Sponsored", text(unit.findViewById(R.id.native_ad_sponsored_label)));
        assertEquals("Install", text(unit.findViewById(R.id.native_ad_call_to_action)));
        unit.findViewById(R.id.native_ad_call_to_action).performClick();
        assertTrue(filled.isFinishing());
    }
}
