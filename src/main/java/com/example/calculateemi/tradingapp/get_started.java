package com.example.calculateemi.tradingapp;

/**
 * Holds the "get_started" flag. Its value is saved under the get_screen preference key and picks the splash's next screen.
 */
public class get_started {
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
