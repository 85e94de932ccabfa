/*
 * Binds a list of contest codes into rows that show the app name, the amounts, the team and winner
 * counts and the code itself. Each row's copy button puts its code on the system clipboard. The
 * progress bar passed in belongs to the hosting screen and is hidden as soon as any row binds,
 * which marks the list as loaded.
 */
package com.lorvanix.dreamteam.app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvanix.dreamteam.app.R;
import com.lorvanix.dreamteam.app.models.contestcode.ContestCode;

import java.util.List;

public class ContestCodeAdapter extends RecyclerView.Adapter<ContestCodeAdapter.ContestCodeViewHolder> {

    Context context;
    ProgressBar progressBar;
    /**
     * Kept by reference, so items the caller adds show up only after the adapter is notified.
     */
    List<ContestCode> list;

    public ContestCodeAdapter(Context context, ProgressBar progressBar, List<ContestCode> list) {
        this.context = context;
        this.progressBar = progressBar;
        this.list = list;
    }

    @NonNull
    @Override
    public ContestCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_contest_code_display, parent, false);
        return new ContestCodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContestCodeViewHolder holder, int position) {
        // Made final so the click listener below can capture this row's item.
        final ContestCode single_contest_code = list.get(position);

        // Set again on every bind, so a recycled row always copies the code of the item it now
        // shows.
        holder.btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is the app name, and the copied text is only the contest code.
                ClipData clipData = ClipData.newPlainText(context.getString(R.string.app_name), single_contest_code.getContestCode());
                clipboardManager.setPrimaryClip(clipData);

                Toast.makeText(context, "Code Copied", Toast.LENGTH_LONG).show();
            }
        });

        holder.app_name.setText(single_contest_code.getApplicationName());
        // The winning amount gets a space after the rupee sign, and the entry fee does not.
        holder.winning_amt.setText("₹ " + single_contest_code.getWinningAmount());
        holder.entry_fees.setText("₹" + single_contest_code.getEntryFees());
        holder.winners.setText(single_contest_code.getTotalWinners());
        holder.total_teams.setText(single_contest_code.getTotalTeam());
        holder.contest_code.setText(single_contest_code.getContestCode());

        // Runs on every bind. After the first bind, setting GONE again changes nothing.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size at the time RecyclerView asks for it.
        return list.size();
    }

    public static class ContestCodeViewHolder extends RecyclerView.ViewHolder {

        TextView app_name, winning_amt, entry_fees, winners, total_teams, contest_code;
        Button btn_copy;

        public ContestCodeViewHolder(@NonNull View view) {
            super(view);

            app_name = view.findViewById(R.id.app_name);
            winning_amt = view.findViewById(R.id.winning_amt);
            entry_fees = view.findViewById(R.id.entry_fees);
            winners = view.findViewById(R.id.winners);
            total_teams = view.findViewById(R.id.total_teams);
            contest_code = view.findViewById(R.id.contest_code);
            btn_copy = view.findViewById(R.id.btn_copy);
        }
    }
}
