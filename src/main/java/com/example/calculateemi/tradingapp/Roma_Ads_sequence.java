/*
 * Holds the ads_sequence flag: a summary and a comma-separated list of network codes, such as
 * "g,f", that drives ad rotation.
 */
package com.example.calculateemi.tradingapp;

public class Roma_Ads_sequence {
    private String Summary;
    private String value;

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
