package com.example.picsoframe.model;

/**
 * An item of the home screen's carousel; icon is a drawable id, which Glide loads.
 */
public class Horizontal_Class {
    private int icon;

    public Horizontal_Class(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }
}
