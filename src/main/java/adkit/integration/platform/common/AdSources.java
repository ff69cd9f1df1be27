package adkit.integration.platform.common;

/**
 * The ad_source values of an ad config (PostConfig).
 */
public class AdSources {
    public static final String KS_SOURCE = "ks";
    public static final String GDT_SOURCE = "gdt";
    public static final String TT_SOURCE = "tt";
    public static final String TOPON_SOURCE = "topon";
}
