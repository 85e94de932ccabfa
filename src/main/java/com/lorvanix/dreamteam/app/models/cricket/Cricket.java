/*
 * Gson model of one match, read from both the cricket and the football lists, since Football
 * extends it unchanged. That is why both sports share the crimat_ keys. All fields are plain
 * strings with no parsing, and absent keys stay null.
 */
package com.lorvanix.dreamteam.app.models.cricket;

import com.google.gson.annotations.SerializedName;

/**
 * One match of the match lists.
 */
public class Cricket {

    /**
     * The match id as a string. CricketTeamBanner's team_ban_crimat_id holds the same value for
     * this match's banners.
     */
    @SerializedName("crimat_id")
    private String crimatId;
    @SerializedName("crimat_image1")
    private String crimatImage1;
    @SerializedName("crimat_image2")
    private String crimatImage2;
    @SerializedName("crimat_vs_name")
    private String crimatVsName;
    /**
     * The date stays as the server's text. Nothing here parses or checks it.
     */
    @SerializedName("crimat_date")
    private String crimatDate;
    @SerializedName("crimat_type")
    private String crimatType;
    @SerializedName("crimat_description")
    private String crimatDescription;
    @SerializedName("crimat_team")
    private String crimatTeam;
    @SerializedName("crimat_codes")
    private String crimatCodes;

    public String getCrimatId() {
        return crimatId;
    }

    public String getCrimatImage1() {
        return crimatImage1;
    }

    public String getCrimatImage2() {
        return crimatImage2;
    }

    public String getCrimatVsName() {
        return crimatVsName;
    }

    public String getCrimatDate() {
        return crimatDate;
    }

    public String getCrimatType() {
        return crimatType;
    }

    public String getCrimatDescription() {
        return crimatDescription;
    }

    public String getCrimatTeam() {
        return crimatTeam;
    }

    public String getCrimatCodes() {
        return crimatCodes;
    }
}
