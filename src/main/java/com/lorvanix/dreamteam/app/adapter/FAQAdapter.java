/*
 * Lists FAQ entries from two parallel arrays, question titles and answers, with one card per
 * index. Answers start hidden, and each card tap toggles only its own answer.
 */
package com.lorvanix.dreamteam.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvanix.dreamteam.app.R;

public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.FAQViewHolder> {

    private Context context;
    private String[] title;
    /**
     * desc must have at least as many entries as title, since the row count comes from title and
     * onBindViewHolder reads desc at the same index.
     */
    private String[] desc;

    public FAQAdapter(Context context, String[] title, String[] desc) {
        this.context = context;
        this.title = title;
        this.desc = desc;
    }

    @NonNull
    @Override
    public FAQViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.faq_list, parent, false);
        return new FAQViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FAQViewHolder viewHolder, final int position) {

        // Both texts come from the same index, so title[i] and desc[i] must belong together.
        viewHolder.qus.setText(title[position]);
        viewHolder.ans.setText(desc[position]);
        // A recycled row starts with its answer hidden. A tap shows or hides the tapped row's own
        // answer.
        viewHolder.ans.setVisibility(View.GONE);

        // Set on every bind and capturing this holder, so a tap toggles the row as it is now
        // bound.
        viewHolder.crd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current visibility decides the next state: a hidden answer becomes visible
                // and a visible one becomes hidden.
                if (viewHolder.ans.getVisibility() != View.VISIBLE) {
                    viewHolder.ans.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ans.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return title.length;
    }

    static class FAQViewHolder extends RecyclerView.ViewHolder {

        CardView crd;
        TextView qus, ans;

        FAQViewHolder(@NonNull View itemView) {
            super(itemView);

            crd = itemView.findViewById(R.id.crd);
            qus = itemView.findViewById(R.id.qus);
            ans = itemView.findViewById(R.id.ans);
        }
    }

}
