package lib.common.base.ad.config;

import com.tallavel.camera.admi.entity.PostConfig;

import lib.common.base.util.AppConfig;

/**
 * Ad configs for the lists, from the settings.
 */
public class AdConfigManager {

    public static final AdConfigManager instance = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return instance;
    }

    /**
     * The settings' express_ad, or null.
     */
    public PostConfig getExpressAdConfig() {
        return AppConfig.getInstance().getConfig().getExpress_ad();
    }
}
