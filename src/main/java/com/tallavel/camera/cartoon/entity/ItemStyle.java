/*
 * Holds a home section's colour scheme as raw strings, and nothing here parses them. A renderer
 * has to parse the colours and convert the angle to a number itself, so a malformed value fails
 * only at that point.
 */
package com.tallavel.camera.cartoon.entity;

/**
 * Colours of a home section: background gradient (start, end, angle in degrees), more button,
 * category text and tab colour.
 */
public class ItemStyle {
    public String startColor;
    public String endColor;
    /**
     * Kept as text, so a value like "45" needs parsing before any gradient can use it.
     */
    public String angle;
    public String moreColor;
    public String categoryColor;
    public String tabColor;

    public String getStartColor() {
        return startColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getAngle() {
        return angle;
    }

    public String getMoreColor() {
        return moreColor;
    }

    public String getCategoryColor() {
        return categoryColor;
    }

    public String getTabColor() {
        return tabColor;
    }

    public void setStartColor(String startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(String endColor) {
        this.endColor = endColor;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public void setMoreColor(String moreColor) {
        this.moreColor = moreColor;
    }

    public void setCategoryColor(String categoryColor) {
        this.categoryColor = categoryColor;
    }

    public void setTabColor(String tabColor) {
        this.tabColor = tabColor;
    }
}
