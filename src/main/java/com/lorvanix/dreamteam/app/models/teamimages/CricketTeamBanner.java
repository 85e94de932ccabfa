/*
 * Gson model of one entry of the team_images list. Its match id links the banner to one match
 * among all those the server sends.
 */
package com.lorvanix.dreamteam.app.models.teamimages;

import com.google.gson.annotations.SerializedName;

/**
 * One team banner of a match, named by the match's id.
 */
public class CricketTeamBanner {

    /**
     * A string in the same form as Cricket's crimat_id and the gameID extra.
     */
    @SerializedName("team_ban_crimat_id")
    private String teamBanCrimatId;
    @SerializedName("team_ban_images")
    private String teamBanImages;
    @SerializedName("team_ban_name")
    private String teamBanName;

    public String getTeamBanCrimatId() {
        return teamBanCrimatId;
    }

    public String getTeamBanImages() {
        return teamBanImages;
    }

    public String getTeamBanName() {
        return teamBanName;
    }
}
