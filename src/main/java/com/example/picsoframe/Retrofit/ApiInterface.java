/*
 * Declares the Retrofit endpoints, relative to the base URL set in ApiClient, each returning
 * Call<MyPojo> for the lenient Gson converter to parse.
 */
package com.example.picsoframe.Retrofit;

import com.example.picsoframe.model.MyPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {
    /**
     * FormUrlEncoded POSTs send their String parameters as form fields in the request body; the
     * GET endpoints below take no parameters.
     */
    @FormUrlEncoded
    @POST("smiley_list/postdata/format/json")
    Call<MyPojo> smileyList(@Field("offset") String offset);

    @FormUrlEncoded
    @POST("Frames/postdata/format/json")
    Call<MyPojo> framesList(@Field("category_id") String category_id, @Field("offset") String offset);

    @FormUrlEncoded
    @POST("Bland_list/postdata/format/json")
    Call<MyPojo> blendList(@Field("offset") String offset);

    @GET("Category_list/postdata/format/json")
    Call<MyPojo> Category_list();

    @GET("Trending_cate_list/postdata/format/json")
    Call<MyPojo> trendingframeList();

    @GET("Package/postdata/format/json")
    Call<MyPojo> banner_list();

    @GET("Version/postdata/format/json")
    Call<MyPojo> version();

    @GET("DashboardAlert/postdata/format/json")
    Call<MyPojo> DahBoardAlertList();
}
