/*
 * Starts the app. It resets the ad tap counter, checks the network, fetches the ad settings from
 * the server, stores them and then opens StartButtonActivity. When offline, a dialog that cannot
 * be cancelled asks the user to connect, and its only button finishes this activity.
 */
package com.lorvanix.dreamteam.app.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvanix.dreamteam.app.Functions;
import com.lorvanix.dreamteam.app.R;
import com.lorvanix.dreamteam.app.SharedPrefManager;
import com.lorvanix.dreamteam.app.api.RetrofitClientAdUnit;
import com.lorvanix.dreamteam.app.models.AdUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // clear must come before updateCount so COUNT starts at 1. In the reverse order it would
        // be left at 0, and with AD_CLICKS 1 the first tap would then show no ad.
        SharedPrefManager.getInstance(this).clear();
        SharedPrefManager.getInstance(this).updateCount();

        if (Functions.isNetworkAvailable(this)) {
            fetchAdUnitDetails();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // Not cancelable, so the dialog can only close through OK, which finishes the
            // activity.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("Please On Your Internet Connection And Open App Again");
            alertDialogBuilder.setPositiveButton("OK!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertDialogBuilder.create().show();
        }

    }

    private void fetchAdUnitDetails() {
        RetrofitClientAdUnit.getInstance().getApi().getAdUnit().enqueue(new Callback<AdUnit>() {
            @Override
            public void onResponse(Call<AdUnit> call, Response<AdUnit> response) {
                if (response.body() != null) {
                    // Saved before the next screen starts, so every later showAd reads the fresh
                    // count and ad ids.
                    SharedPrefManager.getInstance(SplashActivity.this).saveAdUnitDetails(response.body().getCount(), response.body().getFb_banner_ad(), response.body().getFb_interstitial_ad());

                    startActivity(new Intent(SplashActivity.this, StartButtonActivity.class));
                    // finish removes the splash from the back stack, so Back from the next screen
                    // does not return here.
                    finish();
                } else {
                    // A missing body, as on an error status, is passed to onFailure with the
                    // status wrapped in an HttpException.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<AdUnit> call, Throwable t) {
                // Without the ad settings the app does not go on: the error is shown and the
                // activity finishes, as when offline.
                Toast.makeText(SplashActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
}
