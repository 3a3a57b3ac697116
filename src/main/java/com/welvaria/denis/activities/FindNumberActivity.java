/*
 * Runs a find-the-number round: a 6-column grid of 36 covered tiles holds one target number and 35
 * copies of a single different number, and tapping the target ends the round. Banner slots at the
 * top and bottom are filled as soon as the screen opens, and each slot falls back to other ad
 * sources when one fails. A correct tap either shows the result panel directly or starts a chain
 * of full-screen ad attempts. That chain reaches submitResult when an ad is dismissed or the last
 * source fails, and submitResult reports the round to the server and returns POSITION to the
 * caller with RESULT_OK. Ad unit ids read from Prefs are picked by whether the stored user_id is
 * even or odd, and the onAdClicked and adClicked handlers all call finish().
 */
package com.welvaria.denis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.d.b.a.a.d_2;
import c.d.b.a.a.h;
import c.d.b.a.a.i;
import app.main.core.base.BaseActivity;
import app.main.core.adapter.NumberGridAdapter;
import app.main.core.databinding.FindNumberBinding;
import app.main.core.listener.TileClickListener;
import app.main.core.model.ApiResponse;
import app.main.core.model.NumberTile;
import app.main.core.util.AdFlags;
import app.main.core.util.ErrorMessage;
import app.main.core.util.Prefs;
import app.main.core.network.ApiService;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.welvaria.denis.ArrowPay;
import com.welvaria.denis.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FindNumberActivity extends BaseActivity implements TileClickListener {

    public FindNumberBinding binding;
    /**
     * All 36 tiles in shuffled order; onTileClick reads it by the index it is given.
     */
    public ArrayList<NumberTile> tiles;
    public NumberGridAdapter adapter;
    /**
     * The one value the player must tap, drawn once in onCreate.
     */
    public int targetNumber = 0;
    /**
     * From the NAME extra; shown as the title and sent to the server in submitResult. It may be
     * null when the extra is absent.
     */
    public String playerName = "";
    /**
     * Passed back unchanged in the result intent; defaults to 0 when the extra is missing.
     */
    public int position;
    /**
     * 1 means the round is already done, so onCreate hides the grid and shows the complete panel.
     */
    public int taskComplete;
    /**
     * 0 shows the result panel straight after a correct tap; any other value, including the
     * default 1, starts the interstitial chain.
     */
    public int showImpression;
    /**
     * Created in onCreate and reused by requestRewardedAd; the listener attached there holds the
     * next steps of the ad chain.
     */
    public c.d.b.a.a.r.b_2 rewardedAd;


    @Override
    public void onTileClick(int index) {
        // Taps on decoy tiles do nothing. Only a tile holding targetNumber ends the round, and
        // since every decoy differs from it, exactly one tile qualifies.
        if (tiles.get(index).number == targetNumber) {
            binding.numberGrid.setVisibility(View.GONE);
            // With impressions off, the result panel appears and AdFlags.shown is raised without
            // any ad; its Next button later runs the same chain as the else branch.
            if (showImpression == 0) {
                binding.resultLayout.setVisibility(View.VISIBLE);
                AdFlags.shown = true;
            } else {
                // The loading overlay stays until an ad loads or submitResult's callback hides it.
                showLoading();
                loadFacebookInterstitial();
            }
        }
    }

    /**
     * Builds the top native banner from the loaded ad's fields and binds it; called only from the
     * native ad's onAdLoaded once the loaded ad matches.
     */
    public final void renderNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any earlier views before binding it to the freshly inflated layout.
        nativeBannerAd.unregisterView();


        // Inflate the ad unit and add the AdChoicesView
        LinearLayout nativeAdLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_unit, binding.topAdContainer, false);
        // The layout was inflated without attaching (false above) so it can be added here with
        // explicit top-aligned params.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.topAdContainer.addView(nativeAdLayout, rl);
        RelativeLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        // Index 0 places the AdChoices view first in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and CTA button are registered as clickable; the icon view is passed
        // separately as the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                nativeAdLayout,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = a.b.e_2.a(this, R.layout.activity_find_number);
        Intent intent = getIntent();
        playerName = intent.getStringExtra("NAME");
        position = intent.getIntExtra("POSITION", 0);
        int limit = intent.getIntExtra("LIMIT", 1);
        taskComplete = intent.getIntExtra("IS_TASK_COMPLETE", 0);
        showImpression = intent.getIntExtra("IS_IMPRESSION", 1);

        // isEmpty also covers a missing NAME extra (null), so the title falls back to the app
        // name.
        if (TextUtils.isEmpty(playerName)) {
            binding.titleText.setText(getString(R.string.app_name));
        } else {
            binding.titleText.setText(playerName);
        }

        // Both banners start loading before the grid exists; their fallbacks run later from ad
        // callbacks.
        loadFacebookNativeBanner();
        loadFacebookBanner();

        tiles = new ArrayList<>();

        NumberTile targetTile = new NumberTile();
        targetTile.covered = true;

        targetNumber = randomBetween(9, 1);
        targetTile.number = targetNumber;

        tiles.add(targetTile);

        binding.instructionText.setText("Find and tap the number: " + targetNumber);

        // Only one decoy value is drawn, and all 35 decoys share it. If it matches the target it
        // is nudged: target 9 with draw 9 becomes 8, target 4 with draw 4 becomes 5, so the decoy
        // never equals the target.
        int numberToAdd = randomBetween(9, 1);
        if (numberToAdd == tiles.get(0).number) {
            if (numberToAdd == 9) {
                numberToAdd--;
            } else {
                numberToAdd++;
            }
        }

        // 35 decoys plus the target give 36 tiles, which fill six full rows of the 6-column grid
        // below.
        for (int i = 0; i < 35; i++) {
            NumberTile decoyTile = new NumberTile();
            decoyTile.covered = true;
            decoyTile.number = numberToAdd;

            tiles.add(decoyTile);
        }
        // Shuffling after all tiles are added puts the target at a random index.
        Collections.shuffle(tiles);

        binding.numberGrid.setLayoutManager(new GridLayoutManager(this, 6));
        adapter = new NumberGridAdapter(this, tiles, this);
        binding.numberGrid.setAdapter(adapter);

        // A completed round still builds the grid but keeps it hidden, showing only the complete
        // panel.
        if (taskComplete == 1) {
            binding.numberGrid.setVisibility(View.GONE);
            binding.instructionText.setVisibility(View.GONE);
            binding.completeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.instructionText.setVisibility(View.VISIBLE);
            binding.numberGrid.setVisibility(View.VISIBLE);
            binding.completeLayout.setVisibility(View.GONE);
        }

        rewardedAd = i.a(this);
        // The handlers continue the ad chain: S hides loading and shows the ad if isLoaded, F
        // submits the result, G closes the screen without submitting, and b moves on to
        // loadAdmobInterstitial.
        rewardedAd.a(new c.d.b.a.a.r.c_2() {
            @Override
            public void S() {
                hideLoading();
                if (rewardedAd.isLoaded())
                    rewardedAd.show();
            }

            @Override
            public void E() {

            }

            @Override
            public void H() {

            }

            @Override
            public void F() {
                submitResult();
            }

            @Override
            public void a(c.d.b.a.a.r.a_2 reward) {

            }

            @Override
            public void G() {
                finish();
            }

            @Override
            public void b(int i) {
                loadAdmobInterstitial();
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Next runs the same chain as a correct tap with impressions on, ending in submitResult.
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadFacebookInterstitial();
            }
        });

        // Cleared on each open; raised only in onTileClick's no-impression branch and cleared
        // again after a successful submit.
        AdFlags.shown = false;
    }

    /**
     * Fills the bottom slot with a 50dp Facebook banner; on a load error it falls back to
     * loadBottomBanner.
     */
    public final void loadFacebookBanner() {
        // Clearing first means a repeated call replaces the banner instead of stacking another.
        binding.bottomAdContainer.removeAllViews();
        // user_id must be a decimal integer string or parseInt throws. An even id such as 42 picks
        // the "2" key and an odd one such as 7 picks the "1" key; each loader here that reads an
        // id from Prefs uses this split.
        boolean even = Integer.parseInt(Prefs.getString("user_id")) % 2 == 0;
        String facebookAdsId = Prefs.getString(even ? "facebook_banner2" : "facebook_banner1");
        AdView adView = new AdView(this, facebookAdsId, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                loadBottomBanner();
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                finish();
            }
        });
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.bottomAdContainer.addView(adView, rl);
        adView.loadAd();
    }

    /**
     * Last fallback for the top slot, reached from loadTopBanner's a(int) handler; if this also
     * fails, the whole top slot is hidden.
     */
    public final void loadAppLovinBanner() {
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.topAdContainer.addView(adView, params);
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {

            }

            @Override
            public void failedToReceiveAd(int i) {
                binding.topAdContainer.setVisibility(View.GONE);
            }
        });
        adView.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                finish();
            }
        });
        adView.loadNextAd();
    }

    /**
     * Fallback for the bottom slot when the Facebook banner fails, reading banner1 or banner2 by
     * the same parity split. Its a(int) handler only calls super, so a failure here leaves the
     * slot as it is.
     */
    public final void loadBottomBanner() {
        binding.bottomAdContainer.removeAllViews();
        boolean even = Integer.parseInt(Prefs.getString("user_id")) % 2 == 0;
        String admobIdentifier = Prefs.getString(even ? "banner2" : "banner1");
        c.d.b.a.a.c_2 adRequest = new c.d.b.a.a.c_2.a_2().a();
        c.d.b.a.a.e_2 adView = new c.d.b.a.a.e_2(this);
        adView.setAdSize(d_2.d);
        adView.setAdUnitId(admobIdentifier);
        adView.a(adRequest);

        adView.setAdListener(new c.d.b.a.a.a_2() {
            @Override
            public void a(int i) {
                super.a(i);
            }

            @Override
            public void c() {
                super.c();
                finish();
            }
        });
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.bottomAdContainer.addView(adView, rl);
    }

    /**
     * Second step of the top-slot chain, after the native banner fails. It makes the container
     * visible again, since the native error handler hid it just before calling here, and its
     * a(int) handler hands over to loadAppLovinBanner.
     */
    public final void loadTopBanner() {
        binding.topAdContainer.setVisibility(View.VISIBLE);
        binding.topAdContainer.removeAllViews();
        boolean even = Integer.parseInt(Prefs.getString("user_id")) % 2 == 0;
        String admobIdentifier = Prefs.getString(even ? "banner2" : "banner1");

        c.d.b.a.a.c_2 adRequest = new c.d.b.a.a.c_2.a_2().a();
        c.d.b.a.a.e_2 adView = new c.d.b.a.a.e_2(this);
        adView.setAdSize(d_2.d);
        adView.setAdUnitId(admobIdentifier);
        adView.a(adRequest);

        adView.setAdListener(new c.d.b.a.a.a_2() {
            @Override
            public void a(int i) {
                super.a(i);
                loadAppLovinBanner();
            }

            @Override
            public void c() {
                super.c();
                finish();
            }
        });
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.topAdContainer.addView(adView, rl);
    }

    /**
     * First step of the top slot: loads a native banner and renders it on success, or hides the
     * slot and tries loadTopBanner on error.
     */
    public final void loadFacebookNativeBanner() {
        binding.topAdContainer.setVisibility(View.VISIBLE);
        binding.topAdContainer.removeAllViews();
        boolean even = Integer.parseInt(Prefs.getString("user_id")) % 2 == 0;
        String facebookId = Prefs.getString(even ? "facebook_native_banner2" : "facebook_native_banner1");
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, facebookId);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.topAdContainer.setVisibility(View.GONE);
                loadTopBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one created here.
                if (nativeBannerAd != ad) {
                    return;
                }
                renderNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                finish();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();
    }

    /**
     * Reached when the Facebook interstitial fails; loads rewarded1 or rewarded2 into rewardedAd,
     * whose listener from onCreate shows it or moves on to loadAdmobInterstitial.
     */
    public final void requestRewardedAd() {
        boolean even = Integer.parseInt(Prefs.getString("user_id")) % 2 == 0;
        String unitId = Prefs.getString(even ? "rewarded2" : "rewarded1");
        rewardedAd.a(unitId,
                new c.d.b.a.a.c_2.a_2()
                        .a());
    }

    /**
     * Reports the finished round; without a network it only shows the check-internet message.
     */
    public final void submitResult() {
        if (ArrowPay.isNetworkAvailable()) {
            showLoading();
            ApiService service = ArrowPay.getApiClient().create(ApiService.class);
            // The request sends the stored authKey, the player name and the user, device and IMEI
            // ids, all read from Prefs except the name.
            Call<ApiResponse> responseCall = service.checkNumber(
                    Prefs.getString("authKey"),
                    playerName,
                    Prefs.getString("user_id"),
                    Prefs.getString("user_device_id"),
                    Prefs.getString("user_imei_number"));
            responseCall.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    hideLoading();
                    ApiResponse body = response.body();
                    // Success needs a non-null body whose status equals "ok" ignoring case. The
                    // returned id must parse as an int and replaces the stored user id, which
                    // changes the parity used to pick ad units afterwards.
                    if (body != null && body.status.equalsIgnoreCase("ok")) {
                        Prefs.saveUserId(Integer.parseInt(body.id));
                        AdFlags.shown = false;
                        Intent returnIntent = new Intent();
                        // The caller reads POSITION from this intent to know which round finished.
                        returnIntent.putExtra("POSITION", position);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else {
                        // Uses the text from response.message() when it is not empty, and a generic
                        // retry message otherwise.
                        if (TextUtils.isEmpty(response.message())) {
                            new ErrorMessage(getString(R.string.label_please_try_again_later));
                        } else {
                            new ErrorMessage(response.message());
                        }
                    }

                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    // A failed call shows a retry message and the result panel, whose Next button
                    // submits again.
                    hideLoading();
                    new ErrorMessage(getString(R.string.label_please_try_again_later));
                    binding.resultLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            new ErrorMessage(getString(R.string.label_check_internet));
        }
    }

    /**
     * Builds an interstitial from the interstitial1 or interstitial2 unit. Its d() handler hides
     * loading and shows the ad when interstitial.a() is true, a(int) falls back to AppLovin, and
     * a() submits the result.
     */
    public final void loadAdmobInterstitial() {
        showLoading();
        boolean even = Integer.parseInt(Prefs.getString("user_id")) % 2 == 0;
        String unitId = Prefs.getString(even ? "interstitial2" : "interstitial1");
        h interstitial = new h(this);
        interstitial.a(unitId);
        interstitial.a(new c.d.b.a.a.c_2.a_2().a());
        interstitial.a(new c.d.b.a.a.a_2() {
            @Override
            public void d() {
                super.d();
                hideLoading();
                if (interstitial.a())
                    interstitial.b();
            }

            @Override
            public void a(int i) {
                super.a(i);
                loadAppLovinInterstitial();
            }

            @Override
            public void a() {
                super.a();
                submitResult();
            }
        });
    }

    /**
     * Last interstitial fallback: both a failed load and hiding a shown ad lead to submitResult.
     */
    public final void loadAppLovinInterstitial() {
        final AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                hideLoading();
            }

            @Override
            public void failedToReceiveAd(int i) {
                submitResult();
            }
        });
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                submitResult();
            }
        });
        // show() is called right away rather than from adReceived, which only hides the loading
        // overlay.
        interstitialAd.show();
    }

    /**
     * Head of the full-screen chain used after a correct tap or Next. A load error moves to
     * requestRewardedAd, a load shows the ad, dismissal submits the result, and a click closes the
     * screen without submitting.
     */
    public final void loadFacebookInterstitial() {
        boolean even = Integer.parseInt(Prefs.getString("user_id")) % 2 == 0;
        String placementId = Prefs.getString(even ? "facebook_interstitial2" : "facebook_interstitial1");
        InterstitialAd interstitialAd = new InterstitialAd(this, placementId);
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                requestRewardedAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                hideLoading();
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                finish();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                submitResult();
            }
        });
    }
}
