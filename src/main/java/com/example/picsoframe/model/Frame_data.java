package com.example.picsoframe.model;

/**
 * A frame; logo is its file name under the Frames and Frames/thumb image folders.
 */
public class Frame_data {
    private String logo;

    public String getLogo() {
        return logo;
    }
}
