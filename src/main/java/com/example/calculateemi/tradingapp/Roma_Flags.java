/*
 * Groups the parsed Flags section: ad sequence, ad priority, get-started screen, ad type and show
 * rate. The fetch sets only the fields whose JSON objects are present, so the others stay null.
 */
package com.example.calculateemi.tradingapp;

public class Roma_Flags {
    private Roma_Ads_sequence ads_sequence;
    private Roma_Ads_priority ads_priority;
    private get_started get_started;
    private Roma_Ads_type ads_type;
    /**
     * Its value is the number of rateDialog calls per display. For example, 3 shows the prompt on
     * every third call.
     */
    private Show_rate  show_rate;

    public Roma_Ads_sequence getAds_sequence() {
        return ads_sequence;
    }

    public void setAds_sequence(Roma_Ads_sequence ads_sequence) {
        this.ads_sequence = ads_sequence;
    }

    public Roma_Ads_priority getAds_priority() {
        return ads_priority;
    }

    public void setAds_priority(Roma_Ads_priority ads_priority) {
        this.ads_priority = ads_priority;
    }

    public get_started getGet_started() {
        return get_started;
    }

    public void setGet_started(get_started get_started) {
        this.get_started = get_started;
    }

    public Roma_Ads_type getAds_type() {
        return ads_type;
    }

    public void setAds_type(Roma_Ads_type ads_type) {
        this.ads_type = ads_type;
    }

    public Show_rate getShow_rate() {
        return show_rate;
    }

    public void setShow_rate(Show_rate show_rate) {
        this.show_rate = show_rate;
    }
}
