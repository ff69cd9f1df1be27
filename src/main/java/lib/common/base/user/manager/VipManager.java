package lib.common.base.user.manager;

/**
 * The user's VIP state. Nothing in the app grants VIP, so it stays false.
 */
public class VipManager {

    public static final VipManager instance = new VipManager();

    public boolean vip = false;

    public static VipManager getInstance() {
        return instance;
    }

    public boolean isVip() {
        return vip;
    }
}
