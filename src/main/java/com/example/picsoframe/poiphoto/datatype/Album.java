package com.example.picsoframe.poiphoto.datatype;

/**
 * One media store bucket, with the path of its cover image.
 */
public class Album {

    private String id;
    private String name;
    private String coverPath;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
