package lib.common.base.util;

/**
 * Category names as the book rows show them.
 */
public class CategoryManager {

    public static final CategoryManager instance = new CategoryManager();

    /**
     * Set by every screen on creation.
     */
    public boolean active;

    public static CategoryManager getInstance() {
        return instance;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The category is shown as given; a missing one shows nothing.
     */
    public String getCategoryName(String category) {
        return category == null ? "" : category;
    }
}
