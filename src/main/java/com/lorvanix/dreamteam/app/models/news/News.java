/*
 * Gson model of one news entry: an image path plus a long and a short description. All are kept as
 * strings and stay null when their key is absent.
 */
package com.lorvanix.dreamteam.app.models.news;

import com.google.gson.annotations.SerializedName;

/**
 * One news item: its image path and two descriptions.
 */
public class News {

    @SerializedName("newdet_images")
    private String newdetImages;
    @SerializedName("newdet_long_des")
    private String newdetLongDes;
    @SerializedName("newdet_short_des")
    private String newdetShortDes;

    public String getNewdetImages() {
        return newdetImages;
    }

    public String getNewdetLongDes() {
        return newdetLongDes;
    }

    public String getNewdetShortDes() {
        return newdetShortDes;
    }
}
