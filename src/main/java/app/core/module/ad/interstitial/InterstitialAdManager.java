package app.core.module.ad.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tallavel.camera.admi.entity.PostConfig;

import java.util.List;

import adkit.integration.platform.common.AdSources;
import lib.common.base.util.AppConfig;

/**
 * The interstitial ad of the settings' insert_ad, shown over an activity. Only the TT source has
 * interstitials (its interaction express ad).
 */
public class InterstitialAdManager {

    public static final InterstitialAdManager instance = new InterstitialAdManager();

    public static InterstitialAdManager getInstance() {
        return instance;
    }

    /**
     * Nothing shows for no activity, a finishing one, no config or an empty code.
     */
    public void show(final Activity current) {
        PostConfig config = AppConfig.getInstance().getConfig().getInsert_ad();
        if (current == null || current.isFinishing() || config == null || TextUtils.isEmpty(config.getAd_code())) {
            return;
        }
        if (AdSources.TT_SOURCE.equals(config.getAd_source())) {
            new TTAdNative(current).loadNativeExpressAd(config.getAd_code(), 1, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    ads.get(0).showInteractionExpressAd(current);
                }
            });
        }
    }
}
