package com.example.picsoframe.poiphoto.datatype;

/**
 * One media store image: its file path and its dates in seconds since the epoch.
 */
public class Photo {

    private String path;
    private Long dateAdded;
    private Long dateModified;

    public Photo(String path, Long dateAdded, Long dateModified) {
        this.path = path;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
    }

    public String getPath() {
        return path;
    }

    public Long getDataModified() {
        return dateModified;
    }
}
