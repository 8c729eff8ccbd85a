/*
 * Holds one parsed ad-service response: app details, popup ads, trending apps and flags. App
 * details and flags stay null when their JSON sections are missing. Each fetch stores one instance
 * in Roma_AppUtils.appManageArrayList.
 */
package com.example.calculateemi.tradingapp;

import java.util.ArrayList;

public class Roma_AppManage {
    private Roma_App_Details App_Details;
    private ArrayList<Roma_Popup_Ads> Popup_Ads;
    private ArrayList<Roma_Trending_Apps> Trending_Apps;
    /**
     * Null when the response had no Flags object. rateDialog reads show_rate through this field.
     */
    private Roma_Flags Flags;

    public Roma_App_Details getApp_Details() {
        return App_Details;
    }

    public void setApp_Details(Roma_App_Details app_Details) {
        App_Details = app_Details;
    }

    public ArrayList<Roma_Popup_Ads> getPopup_Ads() {
        return Popup_Ads;
    }

    public void setPopup_Ads(ArrayList<Roma_Popup_Ads> popup_Ads) {
        Popup_Ads = popup_Ads;
    }

    public ArrayList<Roma_Trending_Apps> getTrending_Apps() {
        return Trending_Apps;
    }

    public void setTrending_Apps(ArrayList<Roma_Trending_Apps> trending_Apps) {
        Trending_Apps = trending_Apps;
    }

    public Roma_Flags getFlags() {
        return Flags;
    }

    public void setFlags(Roma_Flags flags) {
        Flags = flags;
    }
}
