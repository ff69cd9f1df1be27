package com.tallavel.camera.window;

/**
 * The floating window ad's config (cpl_ad): shown only when is_forbid is "1"; a tap follows jump_url.
 */
public class GlobalConfig {
    public String is_forbid;
    public String jump_url;

    public String getIs_forbid() {
        return is_forbid;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setIs_forbid(String is_forbid) {
        this.is_forbid = is_forbid;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
