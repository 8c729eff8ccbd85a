/*
 * Plain data holder with no logic: both fields stay null until whatever parses the backend
 * response calls the setters, and the getters return them unchanged.
 */
package com.example.calculateemi.tradingapp;

/**
 * The "App_Details" section of the backend response.
 */
public class Roma_App_Details {
    private String app_id;
    private String app_name;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
}
