package com.selrivik.model;

/**
 * The distance of a route, e.g. "5.2 km" and 5200 (metres), as the Directions answer gives it.
 */
public class Distance {

    public String text;
    /**
     * Use value for sums and comparisons, and text only for display.
     */
    public int value;

    public Distance(String text, int value) {
        this.text = text;
        this.value = value;
    }

}
