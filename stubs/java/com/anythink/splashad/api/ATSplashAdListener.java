// Stand-in for the TopOn (AnyThink) ad SDK's splash ad listener: only the dismissal the stand-in reports.
package com.anythink.splashad.api;

public interface ATSplashAdListener {
    void onAdDismiss();
}
