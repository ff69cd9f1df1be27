/*
 * Builds each server endpoint by appending a fixed path to a base address that is resolved anew on
 * every call. A changed property or setting therefore takes effect on the next URL without
 * recreating the singleton. The lazily created instance holds no other state.
 */
package app.net;

import android.text.TextUtils;

import lib.common.base.util.AppConfig;

/**
 * The server's request URLs. The base address is the system property cartoon.api.base when set,
 * else api_base from the settings; it is read on every call.
 */
public class ApiUrls {

    private static ApiUrls instance;

    public static synchronized ApiUrls getInstance() {
        if (instance == null) {
            instance = new ApiUrls();
        }
        return instance;
    }

    public String getBaseUrl() {
        String base = System.getProperty("cartoon.api.base");
        if (TextUtils.isEmpty(base)) {
            base = AppConfig.getInstance().getApi_base();
        }
        // Exactly one trailing slash is stripped, because every path starts with a slash: base
        // "x/" gives "x/api/cartoon/list", while "x//" still leaves "x/" before the path.
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    public String getCartoonIndexUrl() {
        return getBaseUrl() + "/api/cartoon/index";
    }

    public String getIndexHeaderUrl() {
        return getBaseUrl() + "/api/cartoon/header";
    }

    public String getCartoonsUrl() {
        return getBaseUrl() + "/api/cartoon/list";
    }

    public String getCartoonListUrl() {
        return getBaseUrl() + "/api/cartoon/follow_list";
    }

    public String getRecommendUrl() {
        return getBaseUrl() + "/api/cartoon/recommend";
    }

    public String getCartoonDetailsUrl() {
        return getBaseUrl() + "/api/cartoon/details";
    }

    public String getChapterListUrl() {
        return getBaseUrl() + "/api/cartoon/chapter";
    }

    public String getFollowUrl() {
        return getBaseUrl() + "/api/cartoon/follow";
    }

    public String getLikeUrl() {
        return getBaseUrl() + "/api/cartoon/like";
    }
}
