/*
 * Retrofit interface whose methods become HTTP calls relative to the client's base URL. Each
 * returns an unstarted Call that callers enqueue, and Gson maps the JSON body onto the model
 * classes. The list endpoints expect a top-level JSON array. team_images expects an object that
 * holds the list.
 */
package com.lorvanix.dreamteam.app.api;

import com.lorvanix.dreamteam.app.models.AdUnit;
import com.lorvanix.dreamteam.app.models.contestcode.ContestCode;
import com.lorvanix.dreamteam.app.models.cricket.Cricket;
import com.lorvanix.dreamteam.app.models.football.Football;
import com.lorvanix.dreamteam.app.models.news.News;
import com.lorvanix.dreamteam.app.models.teamimages.TeamImageResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The server's endpoints.
 */
public interface Api {

    @GET("ad_unit")
    Call<AdUnit> getAdUnit();

    @GET("cricket")
    Call<List<Cricket>> getCricket();

    @GET("football")
    Call<List<Football>> getFootball();

    @GET("news")
    Call<List<News>> getNews();

    @GET("contest_codes")
    Call<List<ContestCode>> getContestCodes();

    @GET("team_images")
    Call<TeamImageResponse> getTeamImages();

    /**
     * Sends the six contest code fields as a form-encoded body, under the same names ContestCode
     * reads back. The answer is parsed as TeamImageResponse, so its message field carries the
     * server's reply.
     */
    @FormUrlEncoded
    @POST("insert_contest_code")
    Call<TeamImageResponse> insertContestCode(
            @Field("application_name") String application_name,
            @Field("contest_code") String contest_code,
            @Field("entry_fees") String entry_fees,
            @Field("winning_amount") String winning_amount,
            @Field("total_team") String total_team,
            @Field("total_winners") String total_winners);
}
