/*
 * Gson model of one contest_codes entry. Every field is kept as the server's string, amounts and
 * counts included, so no parsing or number formatting happens here. The keys match the form fields
 * that Api.insertContestCode posts.
 */
package com.lorvanix.dreamteam.app.models.contestcode;

import com.google.gson.annotations.SerializedName;

/**
 * One shared contest code, with its contest's terms.
 */
public class ContestCode {

    @SerializedName("application_name")
    private String applicationName;
    @SerializedName("contest_code")
    private String contestCode;
    /**
     * Fees, amounts and counts stay strings: a JSON number still arrives as text, and a value that
     * isn't a number passes through unchecked.
     */
    @SerializedName("entry_fees")
    private String entryFees;
    @SerializedName("winning_amount")
    private String winningAmount;
    @SerializedName("total_team")
    private String totalTeam;
    @SerializedName("total_winners")
    private String totalWinners;

    public String getApplicationName() {
        return applicationName;
    }

    public String getContestCode() {
        return contestCode;
    }

    public String getEntryFees() {
        return entryFees;
    }

    public String getWinningAmount() {
        return winningAmount;
    }

    public String getTotalTeam() {
        return totalTeam;
    }

    public String getTotalWinners() {
        return totalWinners;
    }
}
