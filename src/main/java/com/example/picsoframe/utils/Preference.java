package com.example.picsoframe.utils;

/**
 * How the frame selector was opened, kept in memory: "1" from a trending card (it preselects the
 * category named by the "name" extra), "" from the Frames item (it selects the first category).
 */
public class Preference {

    private static String STATUS = "";

    public static void setSTATUS(String status) {
        STATUS = status;
    }

    public static String getSTATUS() {
        return STATUS;
    }
}
