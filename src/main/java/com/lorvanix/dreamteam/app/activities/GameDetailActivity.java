/*
 * Shows one match. Three text views take the description, team and code straight from the
 * launching intent's extras. A list below them fills with team banners fetched from the server.
 * The fetch is asynchronous, and RetrofitClient's executor runs its callback on the main thread,
 * so the callback can set the list's adapter directly. The gameID extra goes to the adapter, which
 * picks this match's banners out of all those fetched.
 */
package com.lorvanix.dreamteam.app.activities;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvanix.dreamteam.app.R;
import com.lorvanix.dreamteam.app.adapter.TeamImageAdapter;
import com.lorvanix.dreamteam.app.api.RetrofitClient;
import com.lorvanix.dreamteam.app.models.teamimages.TeamImageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one match: its description, team and codes from the intent extras, and its team banners.
 */
public class GameDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);

        ((TextView) findViewById(R.id.gameDescription)).setText(getIntent().getStringExtra("gameDescription"));
        ((TextView) findViewById(R.id.gameTeam)).setText(getIntent().getStringExtra("gameTeam"));
        ((TextView) findViewById(R.id.gameCode)).setText(getIntent().getStringExtra("gameCode"));
        // Final so the anonymous callback can read it. A missing extra gives null, which is passed
        // on to the adapter as is.
        final String gameID = getIntent().getStringExtra("gameID");

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The server sends every match's banners; TeamImageAdapter fills in only this gameID's.
        RetrofitClient.getInstance().getApi().getTeamImages().enqueue(new Callback<TeamImageResponse>() {
            @Override
            public void onResponse(Call<TeamImageResponse> call, Response<TeamImageResponse> response) {
                // An error status gives a null body. That case, or a body without a team_images
                // list, leaves the list empty and shows no message.
                if (response.body() != null && response.body().getTeamImages() != null) {
                    recyclerView.setAdapter(new TeamImageAdapter(GameDetailActivity.this, response.body().getTeamImages(), gameID));
                }
            }

            @Override
            public void onFailure(Call<TeamImageResponse> call, Throwable t) {
                // A network or parse failure only shows the exception's message in a short toast,
                // and the list stays empty.
                Toast.makeText(GameDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
