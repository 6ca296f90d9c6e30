package com.example.picsoframe;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "greetings.wishes.photoframes";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "0.1.9";

   public static final String BASE_URL="http://frames-host.example/frame/api/";
    public static final String BASE_URLFrames="http://frames-host.example/frame/images/Frames/";
    public static final String BASE_URLBland="http://frames-host.example/frame/images/Bland/";
    public static final String BASE_URLSmiley="http://frames-host.example/frame/images/Smiley/";
    public static final String BASE_URLCategory="http://frames-host.example/frame/images/Category/";
    public static final String BASE_URLBannerImage = "http://frames-host.example/frame/images/Version/";

}
