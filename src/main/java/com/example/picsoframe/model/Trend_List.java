package com.example.picsoframe.model;

/**
 * A trending category on the home screen; logo_main is its file name under the Category image folder.
 */
public class Trend_List {
    private String id;
    private String name;
    private String logo_main;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo_main() {
        return logo_main;
    }
}
