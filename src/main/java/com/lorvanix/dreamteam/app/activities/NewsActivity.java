/*
 * Shows one news item passed in the starting intent: an image loaded from a link and two text
 * descriptions, plus two banner ads and a back button. The content is filled only when all three
 * extras are present. Otherwise the views keep their layout defaults.
 */
package com.lorvanix.dreamteam.app.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.lorvanix.dreamteam.app.Functions;
import com.lorvanix.dreamteam.app.R;

public class NewsActivity extends AppCompatActivity {

    String imageLink, str_longDescription, str_shortDescription;

    ImageView imageView;
    TextView longDescription, shortDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handled like the system back key.
                onBackPressed();
            }
        });

        // Each of the two banner slots is filled by a separate call.
        Functions.showBannerAd(this, findViewById(R.id.bannerAdView));
        Functions.showBannerAd(this, findViewById(R.id.bannerAdView2));

        imageView = findViewById(R.id.imageView);
        longDescription = findViewById(R.id.longDescription);
        shortDescription = findViewById(R.id.shortDescription);

        // Intent
        if (getIntent().getExtras().containsKey("imageLink") && getIntent().getExtras().containsKey("longDescription") && getIntent().getExtras().containsKey("shortDescription")) {

            // Storing Intent Data in variable
            imageLink = getIntent().getExtras().getString("imageLink", "");
            // The empty-string default applies only when a present key maps to null.
            str_longDescription = getIntent().getExtras().getString("longDescription", "");
            str_shortDescription = getIntent().getExtras().getString("shortDescription", "");

            // Picasso loads the image in the background and sets it on imageView when it is ready.
            Picasso.with(this).load(imageLink).into(imageView);

            longDescription.setText(str_shortDescription);
            shortDescription.setText(str_longDescription);
        }

    }
}
