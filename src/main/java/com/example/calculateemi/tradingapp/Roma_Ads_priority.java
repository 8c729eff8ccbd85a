/*
 * Holds the ads_priority flag: a summary and an integer value that the fetch also saves under the
 * Priority preference key.
 */
package com.example.calculateemi.tradingapp;

public class Roma_Ads_priority {
    private String Summary;
    private int value;

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
