/*
 * Binds a list of Football match records into rows of the cricket_football_list layout. Each row
 * shows two team images, a versus name, a date and a type, and a tap opens GameDetailActivity with
 * that match's description, team, id and codes. Before Picasso loads an image, the "../.." prefix
 * of each stored path is swapped for the app URL string resource. On a tap, SharedPrefManager
 * decides whether a Facebook interstitial comes first; if it does, the detail screen opens only
 * after the ad is dismissed or fails, otherwise it opens at once. The spinner handed in by the
 * caller is hidden as rows bind.
 */
package com.lorvanix.dreamteam.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Picasso;
import com.lorvanix.dreamteam.app.R;
import com.lorvanix.dreamteam.app.SharedPrefManager;
import com.lorvanix.dreamteam.app.activities.GameDetailActivity;
import com.lorvanix.dreamteam.app.models.football.Football;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The adapter keeps the caller's list object itself, so the row count and contents follow later
 * changes to that list once the RecyclerView is notified of them.
 */
public class FootballAdapter extends RecyclerView.Adapter<FootballAdapter.FootballViewHolder> {

    private Context context;
    /**
     * The spinner belongs to the hosting screen; this adapter only ever hides it.
     */
    private SpinKitView progress;
    /**
     * Both getItemCount and onBindViewHolder index into this list, so every position the
     * RecyclerView asks for must be below its size.
     */
    private List<Football> list;
    public FootballAdapter(Context context, SpinKitView progress, List<Football> list) {
        this.context = context;
        this.progress = progress;
        this.list = list;
    }


    @NonNull
    @Override
    public FootballViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.cricket_football_list,parent,false);
        return new FootballViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FootballViewHolder holder, int position) {

        Football football = list.get(position);
        // Every "../.." in the stored path is replaced by the concat_app_url string, so a path
        // like "../../img/a.png" becomes that base followed by "/img/a.png"; a null image field
        // throws here.
        String image1Link = football.getCrimatImage1().replace("../..",context.getString(R.string.concat_app_url));
        String image2Link = football.getCrimatImage2().replace("../..",context.getString(R.string.concat_app_url));

        // Picasso loads off the main thread, and a new load into the same recycled view replaces
        // the earlier request for it.
        Picasso.with(context).load(image1Link).into(holder.image1);
        Picasso.with(context).load(image2Link).into(holder.image2);

        holder.txtVS.setText(football.getCrimatVsName());
        holder.txtDate.setText(football.getCrimatDate());
        holder.txtType.setText(football.getCrimatType());

        // A fresh listener is set on each bind, so the captured football is always the item now
        // shown in this recycled row.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // showAd is asked again on every tap, and both branches call updateCount, so the
                // stored count advances whether or not an ad is shown.
                if(SharedPrefManager.getInstance(context).showAd()){
                    // A new interstitial is built for each tap, using the Facebook ad unit id read
                    // from the stored ad unit details.
                    final InterstitialAd interstitialAd = new InterstitialAd(context,SharedPrefManager.getInstance(context).getAdUnitDetails()
                    .getFb_interstitial_ad());
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Dismissal and error both open the detail screen with the same four
                            // extras, so the user reaches the match whether or not the ad is seen;
                            // destroy then releases the ad.
                            context.startActivity(new Intent(context, GameDetailActivity.class)
                                    .putExtra("gameDescription",football.getCrimatDescription())
                                    .putExtra("gameTeam",football.getCrimatTeam())
                                    .putExtra("gameID",football.getCrimatId())
                                    .putExtra("gameCode",football.getCrimatCodes()));
                            interstitialAd.destroy();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                            context.startActivity(new Intent(context, GameDetailActivity.class)
                                    .putExtra("gameDescription",football.getCrimatDescription())
                                    .putExtra("gameTeam",football.getCrimatTeam())
                                    .putExtra("gameID",football.getCrimatId())
                                    .putExtra("gameCode",football.getCrimatCodes()));
                            interstitialAd.destroy();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                            // The ad is shown only once it has loaded, and the detail screen waits
                            // for it to be dismissed.
                            interstitialAd.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
                    // loadAd returns at once and the listener fires later, so the two calls below
                    // run before the ad outcome is known.
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    SharedPrefManager.getInstance(context).clear();
                    SharedPrefManager.getInstance(context).updateCount();
                }else {
                    SharedPrefManager.getInstance(context).updateCount();
                    // Without an ad, the detail screen opens immediately with the same
                    // gameDescription, gameTeam, gameID and gameCode extras that the ad callbacks
                    // send.
                    context.startActivity(new Intent(context, GameDetailActivity.class)
                            .putExtra("gameDescription",football.getCrimatDescription())
                            .putExtra("gameTeam",football.getCrimatTeam())
                            .putExtra("gameID",football.getCrimatId())
                            .putExtra("gameCode",football.getCrimatCodes()));
                }







            }
        });

        // This runs on every bind, so the spinner is already gone once the first row appears.
        progress.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The views are looked up once, when the holder is created, so each bind only sets their
     * content.
     */
    static class FootballViewHolder extends RecyclerView.ViewHolder{

        TextView txtVS,txtDate,txtType;
        CircleImageView image1,image2;

        LinearLayout linearLayout;

        FootballViewHolder(@NonNull View itemView) {
            super(itemView);

            txtVS = itemView.findViewById(R.id.txtVS);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtType = itemView.findViewById(R.id.txtType);
            image1 = itemView.findViewById(R.id.image1);
            image2 = itemView.findViewById(R.id.image2);
            linearLayout = itemView.findViewById(R.id.linearLayout);
        }
    }
}
