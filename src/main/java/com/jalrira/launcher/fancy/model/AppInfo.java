package com.jalrira.launcher.fancy.model;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.jalrira.launcher.fancy.util.StringHelper;

public class AppInfo implements Comparable {

    private String sortKey;
    private Drawable icon;
    private ComponentName component;
    private String packageName;
    private boolean installed;
    private String title;
    private boolean checked;

    /**
     * Keys starting with '#' sort after all others; two on the same side compare as plain
     * strings. Both keys must be non-null and non-empty, or substring(0, 1) throws.
     */
    public int compareWith(AppInfo appInfo) {
        if (!"#".equals(getSortKey().substring(0, 1))) {
            if ("#".equals(appInfo.getSortKey().substring(0, 1)))
                return -1;
            else
                return sortKey.compareTo(appInfo.getSortKey());
        } else if (!"#".equals(appInfo.getSortKey().substring(0, 1)))
            return 1;
        else
            return sortKey.compareTo(appInfo.getSortKey());
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setComponent(ComponentName component) {
        this.component = component;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isChecked() {
        return checked;
    }

    public ComponentName getComponent() {
        return component;
    }

    // Keeps the given text and derives the sort key from its converted form;
    // labels not starting with a letter are grouped under '#'.
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title) && title.length() > 0) {
            String letter = StringHelper.convert(title);
            if (letter.charAt(0) <= 'z' && letter.charAt(0) >= 'a') {
                // Uppercases an ASCII lowercase first character by its code offset: 'b' (98) minus
                // 32 gives 'B' (66).
                letter = (char) (letter.charAt(0) - 32) + letter.substring(1);
            } else if (letter.charAt(0) <= 'Z' && letter.charAt(0) >= 'A') {
                letter = (char) (letter.charAt(0)) + letter.substring(1);
            } else {
                // Any other first character becomes '#', so the item sorts last in compareWith.
                letter = '#' + letter.substring(1);
            }
            setSortKey(letter);
        } else {
            // Null or empty input stores "#" as both title and sort key.
            title = "#";
            setSortKey("#");
        }
        this.title = title;
    }

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException when compared with anything but an AppInfo.
        return compareWith((AppInfo) another);
    }

    public boolean isInstalled() {
        return installed;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
