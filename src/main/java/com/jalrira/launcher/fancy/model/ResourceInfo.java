/*
 * Describes one downloadable resource in a list: title, subtitle, icon path, description and
 * download url, a sort order, and flags for hidden, locked, premium and selected. Each field is a
 * plain property with no check, and setting one flag never changes another.
 */
package com.jalrira.launcher.fancy.model;

public class ResourceInfo {

    private String title;
    private String subtitle;
    private String iconPath;
    private boolean hidden;
    /**
     * Locked and premium are separate flags; nothing here makes one imply the other, and both
     * start false.
     */
    private boolean locked;
    private String description;
    private String downloadUrl;
    private boolean premium;
    private boolean selected;
    /**
     * Only stored; nothing here compares by it. Entries left unset all share 0.
     */
    private int sortOrder;

    public int getSortOrder() {
        return sortOrder;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isPremium() {
        return premium;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }
}
