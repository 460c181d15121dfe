/*
 * Carries the descriptive data of one lock screen package: title, author, version, description,
 * cover url and package name, plus a width and height and a column and row count. Every field is a
 * plain property with no check, and nothing here relates the grid counts to the size.
 */
package com.jalrira.launcher.fancy.model;

public class LockScreenConfig {

    private String title;
    private String author;
    /**
     * Kept as text, so any comparison of versions would be by string, not by number.
     */
    private String version;
    private String description;
    private String coverUrl;
    private String packageName;
    /**
     * Stored as given, with no unit set here, and 0 until set.
     */
    private int width;
    private int height;
    /**
     * Columns and rows start at 0, so a caller dividing by them gets a division by zero until they
     * are set.
     */
    private int columns;
    private int rows;

    public int getRows() {
        return rows;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAuthor() {
        return author;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
