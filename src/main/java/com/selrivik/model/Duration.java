package com.selrivik.model;

/**
 * The duration of a route, e.g. "12 mins" and 720 (seconds), as the Directions answer gives it.
 */
public class Duration {

    public String text;
    /**
     * In seconds, so add the values, not the texts: e.g. 720 + 300 = 1020.
     */
    public int value;

    public Duration(String text, int value) {
        this.text = text;
        this.value = value;
    }

}
