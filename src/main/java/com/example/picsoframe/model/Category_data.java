package com.example.picsoframe.model;

/**
 * A frame category; the blend and sticker lists use it too, with the file name in logo.
 */
public class Category_data {
    private String id;
    private String name;
    private String logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
