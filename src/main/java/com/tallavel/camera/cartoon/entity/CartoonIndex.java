/*
 * Row entity for a multi-type list. It inherits item_category and the ad slots from CartoonBase
 * and adds a title, item lists, categories, banners and a style. getItemType, which the multi-item
 * adapter calls to pick a layout, derives the row type from item_category alone.
 */
package com.tallavel.camera.cartoon.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CartoonIndex extends CartoonBase implements MultiItemEntity {

    /**
     * Each constant equals the digit of the item_category that selects it. For example, "3" gives
     * DATA_ITEM_TWO with value 3, and "2" gives DATA_ITEM_CATEGORY with value 2; 0 marks anything
     * else.
     */
    public static final int DATA_ITEM_UNKNOWN = 0;
    public static final int DATA_ITEM_THREE = 1;
    public static final int DATA_ITEM_TWO = 3;
    public static final int DATA_ITEM_CATEGORY = 2;
    public static final int DATA_ITEM_BANNER = 4;
    public static final int DATA_ITEM_AD = 5;
    public static final int DATA_ITEM_NATIVE = 6;

    public int itemType;
    public String title;
    public List<CartoonItem> list;
    /**
     * Defaults to the string "0" rather than null.
     */
    public String is_more = "0";

    public List<String> categorys;

    public ItemStyle style;

    public String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Kept apart from any BannerInfo; getBanners returns this list, or null if never set.
     */
    public List<Banners> banners;

    public List<Banners> getBanners() {
        return banners;
    }

    public void setBanners(List<Banners> banners) {
        this.banners = banners;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<CartoonItem> getList() {
        return list;
    }

    public void setList(List<CartoonItem> list) {
        this.list = list;
    }

    public List<String> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<String> categorys) {
        this.categorys = categorys;
    }

    @Override
    public int getItemType() {
        // An empty or null item_category gives DATA_ITEM_UNKNOWN. Matching is exact, so " 1" or
        // "7" also fall through to DATA_ITEM_UNKNOWN.
        if (TextUtils.isEmpty(getItem_category())) {
            return DATA_ITEM_UNKNOWN;
        }
        if ("1".equals(getItem_category())) {
            return DATA_ITEM_THREE;
        } else if ("2".equals(getItem_category())) {
            return DATA_ITEM_CATEGORY;
        }else if ("3".equals(getItem_category())) {
            return DATA_ITEM_TWO;
        }else if ("4".equals(getItem_category())) {
            return DATA_ITEM_BANNER;
        }else if ("5".equals(getItem_category())) {
            return DATA_ITEM_AD;
        }else if ("6".equals(getItem_category())) {
            return DATA_ITEM_NATIVE;
        }
        return DATA_ITEM_UNKNOWN;
    }

    public String getIs_more() {
        return is_more;
    }


    public void setIs_more(String is_more) {
        this.is_more = is_more;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ItemStyle getStyle() {
        return style;
    }

    public void setStyle(ItemStyle style) {
        this.style = style;
    }
}
