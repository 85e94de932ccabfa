/*
 * Gson model of an object answer: an error flag, a message and an optional team_images list. The
 * list stays null when the key is absent, so callers check it before use.
 */
package com.lorvanix.dreamteam.app.models.teamimages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer to the team banner list and to a posted contest code.
 */
public class TeamImageResponse {

    @SerializedName("error")
    private boolean error;
    @SerializedName("message")
    private String message;
    @SerializedName("team_images")
    private List<CricketTeamBanner> teamImages;

    public String getMessage() {
        return message;
    }

    public List<CricketTeamBanner> getTeamImages() {
        return teamImages;
    }
}
