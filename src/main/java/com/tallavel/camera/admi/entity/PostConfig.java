package com.tallavel.camera.admi.entity;

/**
 * One ad slot's config: the ad source (an AdSources value), the source's ad code, and the ad type.
 */
public class PostConfig {
    public String ad_source;
    public String ad_code;
    public String ad_type;

    public String getAd_source() {
        return ad_source;
    }

    public String getAd_code() {
        return ad_code;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }
}
