/*
 * Gson model of the ad_unit answer: an interstitial frequency and two placement ids. It also has a
 * constructor for building it from values held elsewhere.
 */
package com.lorvanix.dreamteam.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * Ad settings: an interstitial every count taps, and the two placement ids.
 */
public class AdUnit {

    /**
     * Gson fills fields without calling the constructor, so an absent key leaves 0 here and null
     * ids below.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("fb_banner_ad")
    private String fb_banner_ad;
    @SerializedName("fb_interstitial_ad")
    private String fb_interstitial_ad;

    public AdUnit(int count, String fb_banner_ad, String fb_interstitial_ad) {
        this.count = count;
        this.fb_banner_ad = fb_banner_ad;
        this.fb_interstitial_ad = fb_interstitial_ad;
    }

    public int getCount() {
        return count;
    }

    public String getFb_banner_ad() {
        return fb_banner_ad;
    }

    public String getFb_interstitial_ad() {
        return fb_interstitial_ad;
    }
}
