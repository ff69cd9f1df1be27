// Stand-in for the Kuaishou ad SDK's entry point: hands out the stand-in load manager.
package com.kwad.sdk.api;

public class KsAdSDK {

    public static final KsLoadManager loadManager = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
