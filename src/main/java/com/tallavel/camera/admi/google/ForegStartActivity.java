/*
 * Shows a splash ad and closes itself when the ad ends, fails, times out or is skipped. On
 * creation it marks a splash as showing in AppStateManager, and finish() clears that mark.
 * initViews first reuses any ad already held by one of four splash managers, checked in a fixed
 * order. If none is held, it asks the configured source to load one, with this activity as
 * listener. Each inSuccess overload puts its ad type into the ad_container view, and every close
 * or error path ends in finish().
 */
package com.tallavel.camera.admi.google;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.anythink.splashad.api.ATSplashAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.crane.salvage.emergency.R;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.tallavel.camera.admi.entity.PostConfig;
import com.tallavel.camera.base.BaseActivity;

import adkit.integration.platform.common.listener.SplashAdListener;
import adkit.integration.platform.common.manager.KsAdManager;
import adkit.integration.platform.common.manager.ConfigManager;
import adkit.integration.platform.common.manager.GdtSplashManager;
import adkit.integration.platform.common.manager.TopOnSplashManager;
import adkit.integration.platform.common.manager.TtSplashManager;
import adkit.integration.platform.common.manager.AppStateManager;
import adkit.integration.platform.common.AdSources;

/**
 * Acts as the SplashAdListener for whichever manager supplies the ad, so load results come back
 * through the inSuccess, onError and inTimeOut callbacks below.
 */
public class ForegStartActivity extends BaseActivity implements SplashAdListener {

    public FrameLayout adContainer;

    @Override
    public void finish() {
        // Clears the flag set in onCreate; every exit path, including back presses and errors,
        // goes through here.
        AppStateManager.getInstance().setSplashShowing(false);
        super.finish();
    }

    @Override
    public void inClose() {
        finish();
    }

    @Override
    public void inSuccess(KsSplashScreenAd ad, String party) {
        // An ad can arrive after the user has already left, so a late result is dropped instead of
        // adding a fragment to a dying activity.
        if (isFinishing()) {
            return;
        }
        Fragment fragment = ad.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                inClick();
            }

            @Override
            public void onAdShowEnd() {
                // The manager's stored ad is released before closing so the same ad is not handed
                // out again on the next launch.
                KsAdManager.getInstance().releaseSplashAd();
                inClose();
            }

            @Override
            public void onAdShowError(int code, String msg) {
                KsAdManager.getInstance().releaseSplashAd();
                onError(code, msg);
            }

            @Override
            public void onAdShowStart() {
                inShow();
            }

            @Override
            public void onSkippedAd() {
                KsAdManager.getInstance().releaseSplashAd();
                inClose();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });
        // commitAllowingStateLoss lets the fragment be attached even if the callback lands after
        // the activity state was saved, where commit() would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.ad_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void inShow() {

    }

    @Override
    public void inClick() {

    }

    @Override
    public void inTimeOut() {
        finish();
    }

    @Override
    public void initViews() {
        adContainer = findViewById(R.id.ad_container);
        // All four caches are read up front, but only the first non-null one in the order Ks, TT,
        // GDT, TopOn is used. For example, if both ksAd and gdtAd are set, only ksAd is shown.
        KsSplashScreenAd ksAd = KsAdManager.getInstance().getSplashAd();
        TTSplashAd ttAd = TtSplashManager.getInstance().getSplashAd();
        SplashAD gdtAd = GdtSplashManager.getInstance().getSplashAd();
        ATSplashAd topOnAd = TopOnSplashManager.getInstance().getSplashAd();
        if (ksAd != null) {
            KsAdManager.getInstance().setSplashListener(this);
            inSuccess(ksAd, "0");
        } else if (ttAd != null) {
            TtSplashManager.getInstance().setSplashListener(this);
            inSuccess(ttAd);
        } else if (gdtAd != null) {
            GdtSplashManager.getInstance().setSplashListener(this);
            inSuccess(gdtAd);
        } else if (topOnAd != null) {
            TopOnSplashManager.getInstance().setSplashListener(this);
            inSuccess(topOnAd);
        } else {
            // No preloaded splash ad: load one from the configured source
            PostConfig postConfig = ConfigManager.getInstance().getSplashConfig();
            // Each missing piece ends the splash at once: no config, an empty source or code, or a
            // source matching none of the four known constants.
            if (postConfig != null) {
                if (!TextUtils.isEmpty(postConfig.getAd_source()) && !TextUtils.isEmpty(postConfig.getAd_code())) {
                    if (AdSources.KS_SOURCE.equals(postConfig.getAd_source())) {
                        KsAdManager.getInstance().loadSplashAd(postConfig.getAd_code(), this);
                    } else if (AdSources.GDT_SOURCE.equals(postConfig.getAd_source())) {
                        // Only the GDT loader is given the container, since that ad renders into a
                        // view it is handed rather than one fetched later.
                        GdtSplashManager.getInstance().loadSplashAd(postConfig.getAd_code(), adContainer, this);
                    } else if (AdSources.TT_SOURCE.equals(postConfig.getAd_source())) {
                        TtSplashManager.getInstance().loadSplashAd(postConfig.getAd_code(), this);
                    } else if (AdSources.TOPON_SOURCE.equals(postConfig.getAd_source())) {
                        TopOnSplashManager.getInstance().loadSplashAd(postConfig.getAd_code(), this);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class runs its
        // own creation.
        setGlobalAdEnabled(false);
        super.onCreate(savedInstanceState);
        AppStateManager.getInstance().setSplashShowing(true);
        setContentView(R.layout.activity_start);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adContainer != null) {
            // Detaches ad views after destruction so the container no longer holds them.
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onError(int code, String msg) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts; auto-repeats from a held key fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void inSuccess(TTSplashAd ad) {
        if (isFinishing()) {
            return;
        }
        // If the ad or container is missing, there is nothing to display, so the screen closes
        // instead of staying blank.
        if (adContainer != null && ad != null) {
            adContainer.removeAllViews();
            adContainer.addView(ad.getSplashView());
        } else {
            finish();
        }
    }

    @Override
    public void inSuccess(SplashAD ad) {
        if (isFinishing()) {
            return;
        }
        if (adContainer != null && ad != null) {
            adContainer.removeAllViews();
            // The GDT ad is fetched and drawn into the container in one call, after the old views
            // are cleared.
            ad.fetchAndShowIn(adContainer);
        } else {
            finish();
        }
    }

    @Override
    public void inSuccess(ATSplashAd ad) {
        if (isFinishing()) {
            return;
        }
        if (adContainer != null && ad != null) {
            adContainer.removeAllViews();
            // The TopOn ad needs the activity as well as the container to show itself.
            ad.show(this, adContainer);
        } else {
            finish();
        }
    }
}
