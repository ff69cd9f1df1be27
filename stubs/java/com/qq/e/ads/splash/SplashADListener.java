// Stand-in for the Tencent GDT ad SDK's splash ad listener: only the dismissal the stand-in reports.
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADDismissed();
}
