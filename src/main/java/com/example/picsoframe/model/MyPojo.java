package com.example.picsoframe.model;

import java.util.ArrayList;

/**
 * The answer of every ApiInterface call; Gson fills it, so the field names are the JSON keys.
 * A call fills only the lists it answers with. offset is the next page's offset, "" after the
 * last page.
 */
public class MyPojo {
    private ArrayList<Category_data> category_data;
    private ArrayList<Frame_data> frame_data;
    private ArrayList<Trend_List> trend_list;
    private ArrayList<Package_data_List> package_data;
    private String offset;

    public ArrayList<Category_data> getCategory_data() {
        return category_data;
    }

    public ArrayList<Frame_data> getFrame_data() {
        return frame_data;
    }

    public ArrayList<Trend_List> getTrend_list() {
        return trend_list;
    }

    public ArrayList<Package_data_List> getPackage_data() {
        return package_data;
    }

    public String getOffset() {
        return offset;
    }
}
