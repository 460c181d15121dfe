/*
 * Holds one text item as three strings: a name, a color kept as text, and the content.
 */
package com.jalrira.launcher.fancy.model;

public class TextElement {

    private String name;
    private String color;
    /**
     * Stored as given, with no check for null or empty.
     */
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // The printed labels differ from the field names, so logs show those labels instead.
        return "MyText [textNane=" + name + ", textColor="
                + color + ", textString=" + content
                + "]";
    }

}
