/*
 * Binds News records into news_list rows showing an image and two description texts, and a tap
 * opens NewsActivity with the image link and both texts. The image path gets the same "../.."
 * replacement with the app URL string before Picasso loads it, and that rewritten link is also
 * what the next screen receives. A tap follows the interstitial path: when SharedPrefManager
 * reports that an ad is due, the screen opens after the ad is dismissed or fails, otherwise it
 * opens at once. Every bind hides the spinner handed in by the caller.
 */
package com.lorvanix.dreamteam.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.lorvanix.dreamteam.app.activities.NewsActivity;
import com.lorvanix.dreamteam.app.models.news.News;

import java.util.List;

public class NewsAdapter  extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder>{

    private Context context;
    private SpinKitView progress;
    /**
     * This is the caller's list itself, not a copy; positions from the RecyclerView index straight
     * into it.
     */
    private List<News> list;
    public NewsAdapter(Context context, SpinKitView progress, List<News> list) {
        this.context = context;
        this.progress = progress;
        this.list = list;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching, so the RecyclerView can add it
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.news_list,parent,false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        News news = list.get(position);

        // The click listener below captures this rewritten link, so NewsActivity gets the same
        // full URL that Picasso loads here.
        String image1Link = news.getNewdetImages().replace("../..",context.getString(R.string.concat_app_url));
        Picasso.with(context).load(image1Link).into(holder.image);

        // mainDesc shows the long text and desc shows the short one.
        holder.mainDesc.setText(news.getNewdetLongDes());
        holder.desc.setText(news.getNewdetShortDes());


        // The listener is replaced on each bind, so the news item it captures matches the row's
        // current position.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Both branches call updateCount, so every tap advances the stored count; the ad
                // branch also calls clear.
                if(SharedPrefManager.getInstance(context).showAd()){
                    // A new interstitial is built per tap from the stored Facebook ad unit id.
                    final InterstitialAd interstitialAd = new InterstitialAd(context,SharedPrefManager.getInstance(context).getAdUnitDetails()
                            .getFb_interstitial_ad());
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Dismissal and error open the same screen with the same extras, and
                            // only then is the ad destroyed.
                            context.startActivity(new Intent(context, NewsActivity.class)
                                    .putExtra("imageLink",image1Link)
                                    .putExtra("longDescription",news.getNewdetShortDes())
                                    .putExtra("shortDescription",news.getNewdetLongDes()));
                            interstitialAd.destroy();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                            context.startActivity(new Intent(context, NewsActivity.class)
                                    .putExtra("imageLink",image1Link)
                                    .putExtra("longDescription",news.getNewdetShortDes())
                                    .putExtra("shortDescription",news.getNewdetLongDes()));
                            interstitialAd.destroy();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                            // Showing the ad from onAdLoaded makes the next screen wait until the
                            // user dismisses it.
                            interstitialAd.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
                    // The load is asynchronous, so clear and updateCount below run before any
                    // listener callback.
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    SharedPrefManager.getInstance(context).clear();
                    SharedPrefManager.getInstance(context).updateCount();
                }else {
                    SharedPrefManager.getInstance(context).updateCount();
                    // When no ad is due, the screen opens straight away with the three extras the
                    // ad callbacks also send.
                    context.startActivity(new Intent(context, NewsActivity.class)
                            .putExtra("imageLink",image1Link)
                            .putExtra("longDescription",news.getNewdetShortDes())
                            .putExtra("shortDescription",news.getNewdetLongDes()));
                }

            }
        });




        // Because this runs on every bind, the spinner disappears as soon as the first row is
        // bound.
        progress.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


     static class NewsViewHolder extends RecyclerView.ViewHolder{

        TextView mainDesc,desc;
        ImageView image;
        LinearLayout linearLayout;

         NewsViewHolder(@NonNull View itemView) {
            super(itemView);


            mainDesc = itemView.findViewById(R.id.mainDesc);
            desc = itemView.findViewById(R.id.desc);
            image = itemView.findViewById(R.id.image);
            linearLayout = itemView.findViewById(R.id.linearLayout);

        }
    }



}
