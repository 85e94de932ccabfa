/*
 * Shows the banner images for a single match out of a list of CricketTeamBanner records that may
 * cover many matches. Each row compares its banner's match id with the gameID given at
 * construction. A matching row gets card margins, padding, the banner image and its name, while
 * any other row collapses to zero card margins with its content gone. Filtering happens at bind
 * time, not on the list, so getItemCount still counts every banner, hidden ones included.
 */
package com.lorvanix.dreamteam.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.lorvanix.dreamteam.app.R;
import com.lorvanix.dreamteam.app.models.teamimages.CricketTeamBanner;

import java.util.List;

public class TeamImageAdapter extends RecyclerView.Adapter<TeamImageAdapter.TeamImageViewHolder>{

    private Context context;

    private List<CricketTeamBanner> list;

    /**
     * gameID is compared with equals against each banner's match id, so a null value throws on the
     * first bind.
     */
    private String gameID;


    public TeamImageAdapter(Context context, List<CricketTeamBanner> list,String gameID) {
        this.context = context;
        this.list = list;
        this.gameID = gameID;
    }

    @NonNull
    @Override
    public TeamImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
     // Inflating from the parent's context, with attachToRoot false, gives the row RecyclerView
     // layout params for the margin casts below.
     View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_image_layout, parent, false);
        return new TeamImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamImageViewHolder holder, int position) {
        CricketTeamBanner cricketTeamBanner = list.get(position);

        // Rows with a different match id are hidden again below, as a recycled row may hold an
        // earlier banner.
        if(gameID.equals(cricketTeamBanner.getTeamBanCrimatId())){

            // These are margins of 10 pixels on every side, not dp; requestLayout makes the
            // changed params take effect.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                    holder.cardView.getLayoutParams();
            layoutParams.setMargins(10,10,10,10);
            holder.cardView.requestLayout();



            ViewGroup.MarginLayoutParams linLayParams = (ViewGroup.MarginLayoutParams)
                    holder.linearLayout.getLayoutParams();
                linLayParams.setMargins(7, 7, 7, 7);



                // The padding is also in pixels and is set again on each matching bind, so a
                // recycled row ends up with the same spacing.
                holder.innerLinearLayout.setPadding(20,20,20,20);
            holder.linearLayout.setVisibility(View.VISIBLE);


            // The same "../.." replacement with the concat_app_url string turns the stored
            // relative path into a full URL for Picasso.
            String image1Link = cricketTeamBanner.getTeamBanImages().replace("../..",context.getString(R.string.concat_app_url));
            Picasso.with(context).load(image1Link).into(holder.imageView);

            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(cricketTeamBanner.getTeamBanName());
        } else {
            ((ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams()).setMargins(0, 0, 0, 0);
            holder.linearLayout.setVisibility(View.GONE);
            holder.textView.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // This counts every banner in the list, whichever match it belongs to.
        return list.size();
    }

     static class TeamImageViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        TextView textView;
        LinearLayout linearLayout,innerLinearLayout;
        CardView cardView;

        TeamImageViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textView);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            innerLinearLayout = itemView.findViewById(R.id.innerLinearLayout);
            cardView = itemView.findViewById(R.id.crd);
        }
    }
}
