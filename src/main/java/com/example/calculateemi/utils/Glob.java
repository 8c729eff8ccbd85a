package com.example.calculateemi.utils;

/**
 * Routing key shared by the screens: a screen sets it before Ads_Management_Java.showFullscreen,
 * and the receiver of the matching broadcast navigates only while it is still set.
 */
public class Glob {
    public static String IdentifyActivity = "";
}
