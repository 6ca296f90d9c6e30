package com.example.picsoframe.model;

/**
 * A promoted app in the home screen's slider; logo is its file name under the Version image folder.
 */
public class Package_data_List {
    private String package_name;
    private String logo;

    public String getPackage_name() {
        return package_name;
    }

    public String getLogo() {
        return logo;
    }
}
