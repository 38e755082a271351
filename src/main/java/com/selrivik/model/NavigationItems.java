/*
 * Holds one navigation entry: an int id, an int image, display text and a divider colour kept as a
 * String. The constructor sets all four, and each has a plain getter and setter.
 */
package com.selrivik.model;

public class NavigationItems {
    private int id;
    private int image;
    private String nav_text;
    /**
     * The colour is a plain String that nothing here parses, so any format check happens wherever
     * it is used.
     */
    private String dividercolor;

    public NavigationItems(int id, int image, String nav_text, String dividercolor) {
        this.id = id;
        this.image = image;
        this.nav_text = nav_text;
        this.dividercolor = dividercolor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNav_text() {
        return nav_text;
    }

    public void setNav_text(String nav_text) {
        this.nav_text = nav_text;
    }

    public String getDividercolor() {
        return dividercolor;
    }

    public void setDividercolor(String dividercolor) {
        this.dividercolor = dividercolor;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
