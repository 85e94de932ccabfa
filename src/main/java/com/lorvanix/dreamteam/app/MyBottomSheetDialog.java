/*
 * Shows a bottom sheet form whose six text fields become one insertContestCode request through the
 * shared Retrofit client. onCreateView inflates the layout, binds the fields and wires two
 * buttons: close dismisses at once, and submit reads the form and enqueues the call. The request
 * runs off the main thread and its callback decides how the sheet ends, so the progress bar shown
 * on submit stays up until a response or a failure arrives.
 */
package com.lorvanix.dreamteam.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorvanix.dreamteam.app.api.RetrofitClient;
import com.lorvanix.dreamteam.app.models.teamimages.TeamImageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Bottom sheet form that sends one new contest code entry to the server. It closes after a
 * successful response with a body, or after a failure, an error status or an empty body included.
 */
public class MyBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Bound once in onCreateView and read by the submit listener, so they stay null until the view
     * exists.
     */
    ProgressBar progressBar;
    EditText application_name, contest_code, entry_fees, winning_amount, total_team, total_winners;

    /**
     * Hold the trimmed text of the matching fields from the latest submit, and each tap overwrites
     * them.
     */
    String str_application_name, str_contest_code, str_entry_fees, str_winning_amount, str_total_team, str_total_winners;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned to the fragment, which places it in
        // the dialog itself.
        View view = inflater.inflate(R.layout.dialog_add_contest_code, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        application_name = view.findViewById(R.id.application_name);
        contest_code = view.findViewById(R.id.contest_code);
        entry_fees = view.findViewById(R.id.entry_fees);
        winning_amount = view.findViewById(R.id.winning_amount);
        total_team = view.findViewById(R.id.total_team);
        total_winners = view.findViewById(R.id.total_winners);

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before the request so the user sees work in progress, and each callback
                // path hides it again.
                progressBar.setVisibility(View.VISIBLE);

                // Every value is sent as trimmed text, so spaces around a number or code are not
                // sent to the server.
                str_application_name = application_name.getText().toString().trim();
                str_contest_code = contest_code.getText().toString().trim();
                str_entry_fees = entry_fees.getText().toString().trim();
                str_winning_amount = winning_amount.getText().toString().trim();
                str_total_team = total_team.getText().toString().trim();
                str_total_winners = total_winners.getText().toString().trim();

                RetrofitClient.getInstance().getApi().insertContestCode(str_application_name, str_contest_code, str_entry_fees, str_winning_amount, str_total_team, str_total_winners).enqueue(new Callback<TeamImageResponse>() {
                    @Override
                    public void onResponse(Call<TeamImageResponse> call, Response<TeamImageResponse> response) {
                        // A response with no body, such as an error status, is handled as a failure.
                        if (response.body() != null) {
                            // The toast shows the server's own message from the response body.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            progressBar.setVisibility(View.GONE);

                            dismiss();
                        } else {
                            // The HttpException built from the response carries its status, so the
                            // failure toast shows that status where a server message would be.
                            onFailure(call, new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<TeamImageResponse> call, Throwable t) {
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();

                        progressBar.setVisibility(View.GONE);

                        dismiss();
                    }
                });
            }
        });

        return view;
    }
}
