package com.selrivik.ultralite.model;

/**
 * One choice of a registration spinner: the server's id and its name.
 */
public class SpinnerModel {

    /**
     * Both fields are final and set only by the constructor.
     */
    private final int id;
    private final String name;

    public SpinnerModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
