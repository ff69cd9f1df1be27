// Stand-in for the ByteDance (Pangle) ad SDK's ad loader: a load answers at once with new placeholder
// ads (the SDK's AdSlot is reduced to the code id). Nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    public interface SplashAdListener {
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(String codeId, SplashAdListener listener) {
        listener.onSplashAdLoad(new TTSplashAd(context));
    }

    public void loadNativeExpressAd(String codeId, int adCount, NativeExpressAdListener listener) {
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < adCount; i++) {
            ads.add(new TTNativeExpressAd(context));
        }
        listener.onNativeExpressAdLoad(ads);
    }
}
