/*
 * Home screen where each button fills the one shared list below it. Four buttons fetch a list
 * through RetrofitClient. Two show local content: tips, and an FAQ built from string resources.
 * One opens a bottom sheet for adding a contest code. Server lists go through the inner
 * ListCallback, which sets the adapter on success and otherwise hides the spinners and toasts the
 * error. Each answer replaces the adapter when it arrives, so with two requests in flight the
 * later answer wins.
 */
package com.lorvanix.dreamteam.app.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.lorvanix.dreamteam.app.MyBottomSheetDialog;
import com.lorvanix.dreamteam.app.R;
import com.lorvanix.dreamteam.app.adapter.ContestCodeAdapter;
import com.lorvanix.dreamteam.app.adapter.CricketAdapter;
import com.lorvanix.dreamteam.app.adapter.FAQAdapter;
import com.lorvanix.dreamteam.app.adapter.FootballAdapter;
import com.lorvanix.dreamteam.app.adapter.NewsAdapter;
import com.lorvanix.dreamteam.app.adapter.TipsAdapter;
import com.lorvanix.dreamteam.app.api.Api;
import com.lorvanix.dreamteam.app.api.RetrofitClient;
import com.lorvanix.dreamteam.app.models.contestcode.ContestCode;
import com.lorvanix.dreamteam.app.models.cricket.Cricket;
import com.lorvanix.dreamteam.app.models.football.Football;
import com.lorvanix.dreamteam.app.models.news.News;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Home screen: a button for each list, which is shown below them, and one to add a contest code.
 */
public class StartButtonActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The one list that every button shows its content in.
     */
    RecyclerView recyclerView;
    /**
     * Spinner shown while cricket, football or news load. It is handed to their adapters to hide.
     */
    SpinKitView progress;
    /**
     * The plain bar, used only while contest codes load.
     */
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_button);

        recyclerView = findViewById(R.id.recyclerView);
        progress = findViewById(R.id.progress);
        progressBar = findViewById(R.id.progressBar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // All seven buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        for (int id : new int[]{R.id.cricket, R.id.football, R.id.news, R.id.contest_codes, R.id.add_code, R.id.tips, R.id.faq}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // A new Api proxy from the shared client on each tap. The enqueued calls return at once,
        // and their adapters are set later on the main thread.
        Api api = RetrofitClient.getInstance().getApi();
        int id = view.getId();
        if (id == R.id.cricket) {
            // Shown before the call is enqueued, so it stays up until the adapter or onFailure
            // hides it.
            progress.setVisibility(View.VISIBLE);
            api.getCricket().enqueue(new ListCallback<Cricket>() {
                @Override
                RecyclerView.Adapter<?> adapter(List<Cricket> list) {
                    return new CricketAdapter(StartButtonActivity.this, progress, list);
                }
            });
        } else if (id == R.id.football) {
            progress.setVisibility(View.VISIBLE);
            api.getFootball().enqueue(new ListCallback<Football>() {
                @Override
                RecyclerView.Adapter<?> adapter(List<Football> list) {
                    return new FootballAdapter(StartButtonActivity.this, progress, list);
                }
            });
        } else if (id == R.id.news) {
            progress.setVisibility(View.VISIBLE);
            api.getNews().enqueue(new ListCallback<News>() {
                @Override
                RecyclerView.Adapter<?> adapter(List<News> list) {
                    return new NewsAdapter(StartButtonActivity.this, progress, list);
                }
            });
        } else if (id == R.id.contest_codes) {
            // Contest codes use the other spinner, and their adapter is given that one.
            progressBar.setVisibility(View.VISIBLE);
            api.getContestCodes().enqueue(new ListCallback<ContestCode>() {
                @Override
                RecyclerView.Adapter<?> adapter(List<ContestCode> list) {
                    return new ContestCodeAdapter(StartButtonActivity.this, progressBar, list);
                }
            });
        } else if (id == R.id.add_code) {
            // The tag names the sheet in the fragment manager.
            new MyBottomSheetDialog().show(getSupportFragmentManager(), "add_contest_code");
        } else if (id == R.id.tips) {
            // Tips and FAQ need no network, so no spinner is shown. A fetch still in flight can
            // replace them when its answer arrives.
            recyclerView.setAdapter(new TipsAdapter(this));
        } else if (id == R.id.faq) {
            // FAQ questions and answers come from two string array resources, passed side by side.
            recyclerView.setAdapter(new FAQAdapter(this, getResources().getStringArray(R.array.faq_questions), getResources().getStringArray(R.array.faq_answers)));
        }
    }

    /**
     * Shows a fetched list through its adapter, which hides the spinner once a row is bound. An
     * error status or an empty body is handled as a failure.
     */
    abstract class ListCallback<T> implements Callback<List<T>> {

        /**
         * Each click supplies the adapter for its item type. It is called only with a non-null
         * body.
         */
        abstract RecyclerView.Adapter<?> adapter(List<T> list);

        @Override
        public void onResponse(Call<List<T>> call, Response<List<T>> response) {
            // A null body comes with an error status or an empty answer. It is wrapped in an
            // HttpException so both paths end in onFailure. For example, a 404 answer toasts "HTTP
            // 404" followed by the status message.
            if (response.body() != null) {
                recyclerView.setAdapter(adapter(response.body()));
            } else {
                onFailure(call, new HttpException(response));
            }
        }

        @Override
        public void onFailure(Call<List<T>> call, Throwable t) {
            // Both spinners are hidden, because the callback doesn't know which one its click
            // showed.
            progress.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(StartButtonActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
