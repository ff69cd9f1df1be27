package adkit.integration.platform.common.manager;

import com.tallavel.camera.admi.entity.PostConfig;

import lib.common.base.util.AppConfig;

/**
 * Ad configs from the settings.
 */
public class ConfigManager {

    public static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * The settings' splash_ad, or null.
     */
    public PostConfig getSplashConfig() {
        return AppConfig.getInstance().getConfig().getSplash_ad();
    }
}
