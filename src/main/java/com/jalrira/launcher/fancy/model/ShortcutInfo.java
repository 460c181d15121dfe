package com.jalrira.launcher.fancy.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jalrira.launcher.fancy.util.StringHelper;

public class ShortcutInfo implements Comparable {

    private String name;
    private Bitmap icon;
    private int count;
    private String path;
    private String sortKey;
    private String title;

    public int getCount() {
        return count;
    }

    /**
     * Keys starting with '#' sort after all others; two on the same side compare as plain
     * strings. The "" that setTitle stores for a missing title sorts first.
     */
    public int compareWith(ShortcutInfo other) {
        if (!getSortKey().startsWith("#")) {
            if (other.getSortKey().startsWith("#"))
                return -1;
            else
                return sortKey.compareTo(other.getSortKey());
        } else if (!other.getSortKey().startsWith("#"))
            return 1;
        else
            return sortKey.compareTo(other.getSortKey());
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getSortKey() {
        return sortKey;
    }

    // Keeps the given title and derives the sort key from its converted form;
    // keys not starting with a letter are grouped under '#'.
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title) && title.length() > 0) {
            String letter = StringHelper.convert(title);
            if (letter.charAt(0) <= 'z' && letter.charAt(0) >= 'a') {
                // Shifts an ASCII lowercase first character up by 32: 'c' (99) becomes 'C' (67).
                letter = (char) (letter.charAt(0) - 32) + letter.substring(1);
            } else if (letter.charAt(0) > 'Z' || letter.charAt(0) < 'A') {
                // Uppercase first characters pass through unchanged. Anything else becomes '#'.
                letter = '#' + letter.substring(1);
            }
            setSortKey(letter);
            // The title is kept raw, not as the converted key.
            this.title = title;
        } else {
            this.title = "";
            setSortKey("");
        }
    }

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException when compared with anything but a ShortcutInfo.
        return compareWith((ShortcutInfo) another);
    }

    public String getTitle() {
        return title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Bitmap getIcon() {
        return icon;
    }
}
