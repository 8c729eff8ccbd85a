package com.example.calculateemi.tradingapp;

/**
 * Holds the "show_rate" flag. MainActivity opens the rate prompt when its value is 1.
 */
public class Show_rate {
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
