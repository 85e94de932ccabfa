/*
 * Binds cricket matches into rows with two team images, a title, a date and a type. A tap opens
 * GameDetailActivity with the match's description, team, id and codes. Each tap consults
 * SharedPrefManager: when showAd is true, an interstitial is loaded, the detail screen opens after
 * the ad is dismissed or fails, and the counter restarts. Otherwise the counter grows and the
 * screen opens at once. The progress view from the hosting screen is hidden once any row binds.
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
import com.lorvanix.dreamteam.app.models.cricket.Cricket;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CricketAdapter extends RecyclerView.Adapter<CricketAdapter.CricketViewHolder> {

    private Context context;
    private SpinKitView progress;
    private List<Cricket> list;

    public CricketAdapter(Context context, SpinKitView progress, List<Cricket> list) {
        this.context = context;
        this.progress = progress;
        this.list = list;
    }

    @NonNull
    @Override
    public CricketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cricket_football_list, parent, false);
        return new CricketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CricketViewHolder holder, int position) {
        final Cricket cricket = list.get(position);

        // Every "../.." in an image path is replaced by the concat_app_url string, so
        // "../../img/a.png" becomes that base followed by "/img/a.png".
        String image1Url = cricket.getCrimatImage1().replace("../..", context.getString(R.string.concat_app_url));
        String image2Url = cricket.getCrimatImage2().replace("../..", context.getString(R.string.concat_app_url));

        // Picasso loads both images in the background into the circle views.
        Picasso.with(context).load(image1Url).into(holder.image1);
        Picasso.with(context).load(image2Url).into(holder.image2);

        holder.txtVS.setText(cricket.getCrimatVsName());
        holder.txtDate.setText(cricket.getCrimatDate());
        holder.txtType.setText(cricket.getCrimatType());

        // The listener captures this row's item, so a recycled row opens the match it now shows.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPrefManager.getInstance(context).showAd()) {

                    // The placement id comes from the ad settings saved on the splash screen.
                    final InterstitialAd interstitialAd = new InterstitialAd(context, SharedPrefManager.getInstance(context).getAdUnitDetails().getFb_interstitial_ad());

                    InterstitialAdListener listener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // The detail screen opens only after the ad is closed, with the same
                            // four extras as the no-ad path, and destroy then frees the ad.
                            context.startActivity(new Intent(context, GameDetailActivity.class).putExtra("gameDescription", cricket.getCrimatDescription()).putExtra("gameTeam", cricket.getCrimatTeam()).putExtra("gameID", cricket.getCrimatId()).putExtra("gameCode", cricket.getCrimatCodes()));
                            interstitialAd.destroy();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A failed load still opens the detail screen, so an ad error does not
                            // keep the user from the match.
                            context.startActivity(new Intent(context, GameDetailActivity.class).putExtra("gameDescription", cricket.getCrimatDescription()).putExtra("gameTeam", cricket.getCrimatTeam()).putExtra("gameID", cricket.getCrimatId()).putExtra("gameCode", cricket.getCrimatCodes()));
                            interstitialAd.destroy();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // The ad is shown only once it has loaded, since loadAd below returns
                            // before the ad is ready.
                            interstitialAd.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };

                    // loadAd is asynchronous, and the listener above drives what happens next.
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());

                    // The counter is reset to 1 right after the load starts, without waiting for
                    // the ad, so the next showAd check restarts the cycle. With AD_CLICKS 3, the
                    // following two taps open the match directly.
                    SharedPrefManager.getInstance(context).clear();
                    SharedPrefManager.getInstance(context).updateCount();

                } else {
                    // Counting before opening moves this tap one step toward the next ad.
                    SharedPrefManager.getInstance(context).updateCount();

                    context.startActivity(new Intent(context, GameDetailActivity.class).putExtra("gameDescription", cricket.getCrimatDescription()).putExtra("gameTeam", cricket.getCrimatTeam()).putExtra("gameID", cricket.getCrimatId()).putExtra("gameCode", cricket.getCrimatCodes()));
                }
            }
        });

        // Hidden on the first bind, which marks the list as loaded. Later binds leave it hidden.
        progress.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class CricketViewHolder extends RecyclerView.ViewHolder {

        CircleImageView image1, image2;
        LinearLayout linearLayout;
        TextView txtVS, txtDate, txtType;

        CricketViewHolder(@NonNull View itemView) {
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
