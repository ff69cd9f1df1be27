/*
 * Holds the app's settings, parsed with Gson from the raw app_config.json resource on the first
 * getInstance call and kept for the rest of the process. Gson fills the public fields and the
 * nested TextConfig, IndexConfig and Config by matching JSON keys to field names. The getters
 * therefore return what the file held, or null and 0 for absent keys. The rest are small helpers:
 * null text becomes "", text is trimmed, a view is taken off its parent, and text is read as an
 * int with 0 as the fallback.
 */
package lib.common.base.util;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.crane.salvage.emergency.R;
import com.google.gson.Gson;
import com.tallavel.camera.Cartoon;
import com.tallavel.camera.admi.entity.PostConfig;
import com.tallavel.camera.cartoon.entity.Banners;
import com.tallavel.camera.window.GlobalConfig;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * The app's settings from res/raw/app_config.json (texts, categories, ad configs, server address)
 * and small text and view helpers.
 */
public class AppConfig {

    /**
     * Null until the first successful parse; a failed parse leaves it null, so the next call tries
     * again.
     */
    private static AppConfig instance;

    public String api_base;
    public int banner_width;
    public int banner_height;
    public TextConfig text_config;
    public IndexConfig index_config;
    public Config config;

    /**
     * Parses the settings file on first use.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            // Reading needs the context from Cartoon.getInstance(), so that must be available
            // before the first call. Try-with-resources closes the reader whether parsing succeeds
            // or fails.
            try (Reader reader = new InputStreamReader(Cartoon.getInstance().getContext().getResources().openRawResource(R.raw.app_config), "UTF-8")) {
                instance = new Gson().fromJson(reader, AppConfig.class);
            } catch (Exception e) {
                // Any read or parse failure becomes an unchecked exception that keeps the cause.
                throw new IllegalStateException("Cannot read res/raw/app_config.json", e);
            }
        }
        return instance;
    }

    public String getApi_base() {
        return api_base;
    }

    public TextConfig getTextConfig() {
        return text_config;
    }

    public IndexConfig getIndexConfig() {
        return index_config;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * All banners share the configured size.
     */
    public int getBannerWidth(List<Banners> banners) {
        return banner_width;
    }

    public int getBannerHeight(List<Banners> banners) {
        return banner_height;
    }

    /**
     * Text for display: null becomes "".
     */
    public String convertText(String text) {
        return text == null ? "" : text;
    }

    /**
     * Text for display, trimmed; null becomes "".
     */
    public String formatText(String text) {
        return convertText(text).trim();
    }

    /**
     * Names and contents get the same treatment as formatText.
     */
    public String formatName(String name) {
        return formatText(name);
    }

    public String formatContent(String content) {
        return formatText(content);
    }

    /**
     * Detaches the view from its parent, if it has one.
     */
    public void removeFromParent(View view) {
        // A null view, or one without a ViewGroup parent, is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The number in text, or 0 when it is empty or not a number.
     */
    public int parseInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            // The text is trimmed first, so " 42 " gives 42. "12a", or a number beyond the int
            // range, throws NumberFormatException and gives 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The texts the screens show.
     */
    public static class TextConfig {
        /**
         * Field names must match the JSON keys exactly, since Gson maps by field name; a renamed
         * field comes back null.
         */
        public String requst_empty;
        public String requst_error;
        public String class_title;
        public String text_total_cartoon;
        public String text_next;
        public String text_changed;
        public String locker_more;
        public String locker_more2;
        public String hot_title;
        public String chapter_back;

        public String getRequst_empty() {
            return requst_empty;
        }

        public String getRequst_error() {
            return requst_error;
        }

        public String getClass_title() {
            return class_title;
        }

        public String getText_total_cartoon() {
            return text_total_cartoon;
        }

        public String getText_next() {
            return text_next;
        }

        public String getText_changed() {
            return text_changed;
        }

        public String getLocker_more() {
            return locker_more;
        }

        public String getLocker_more2() {
            return locker_more2;
        }

        public String getHot_title() {
            return hot_title;
        }

        public String getChapter_back() {
            return chapter_back;
        }
    }

    /**
     * The category page's category tabs.
     */
    public static class IndexConfig {
        public List<String> index_category_config;

        public List<String> getIndex_category_config() {
            return index_category_config;
        }
    }

    /**
     * The floating window ad (cpl_ad) and the ad configs of the splash, express and interstitial
     * ads.
     */
    public static class Config {
        /**
         * Each is null when its key is absent from the file; AdConfigManager reads express_ad
         * through getExpress_ad.
         */
        public GlobalConfig cpl_ad;
        public PostConfig splash_ad;
        public PostConfig express_ad;
        public PostConfig insert_ad;

        public GlobalConfig getCpl_ad() {
            return cpl_ad;
        }

        public PostConfig getSplash_ad() {
            return splash_ad;
        }

        public PostConfig getExpress_ad() {
            return express_ad;
        }

        public PostConfig getInsert_ad() {
            return insert_ad;
        }
    }
}
