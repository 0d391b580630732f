/*
 * Password recovery screen that sends a reset request for an email address. submit validates the
 * field, shows a blocking progress dialog and runs an ApiClient request with this activity as its
 * callback. onTaskComplete closes the dialog, then either shows a success dialog that finishes the
 * screen or shows a toast with the localized error. The activity field is set in onCreate and is
 * used as both context and callback, so submit relies on onCreate having run.
 */
package com.briravio.streetworkoutrankmanager.ui.auth;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.ActivityForgotPasswordBinding;

import api.request.ApiResponse;

import app.i18n.TranslationStore;

import tasks.ApiClient;
import tasks.TaskCallback;


import app.auth.RecoveryParams;

public class ActivityForgotPassword extends AppCompatActivity implements TaskCallback<ApiResponse> {

    ActivityForgotPasswordBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setTitle(TranslationStore.lookup("aprPassRecovery"));
        // Stored for use as the context and callback in submit and onTaskComplete.
        activity = this;

        binding.bSend.setOnClickListener(this::onSubmitClicked);

        binding.tvHeader.setText(TranslationStore.lookup("aprWriteEmailToRecoverPass"));
        binding.bSend.setText(TranslationStore.lookup("send"));
    }

    private void onSubmitClicked(View view) {
        submit(view);
    }

    ActivityForgotPassword activity;
    ProgressDialog progressDialog;

    /**
     * Checks isShowing, so a call when nothing is shown or the dialog is already closed does
     * nothing.
     */
    private void dismissProgress()
    {
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the window goes away, so it is not left attached to a destroyed
        // activity.
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public void onTaskComplete(final ApiResponse response) {
        // The request can finish after the user has left the screen, and showing a dialog on a
        // destroyed activity would fail.
        if(activity.isDestroyed())
            return;
        dismissProgress();
        if(response.success) {
            // The dialog cannot be cancelled, so the only way out is its button, which closes the
            // screen.
            new AlertDialog.Builder(activity)
                    .setMessage(TranslationStore.lookup("aprSendLetterSuccess"))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityForgotPassword.this.finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
        else
        {
            // The status code and server text are turned into a user-facing message by
            // app.api.ApiClient, while the request itself goes through tasks.ApiClient.
            Toast.makeText(activity, app.api.ApiClient.localizeError(response.statusCode, response.errorText), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * An empty field or one that fails Patterns.EMAIL_ADDRESS (for example "user@") gets an inline
     * error. A valid entry clears any earlier error.
     */
    public boolean validateEmail()
    {
        boolean valid = true;
        String email = binding.etEmail.getText().toString();

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.etEmail.setError(TranslationStore.lookup("val_email_invalid"));
            valid = false;
        } else {
            binding.etEmail.setError(null);
        }

        return valid;
    }

    public void submit(View view) {
        if (!validateEmail()) {
            return;
        }

        // Indeterminate and not cancelable, so the user cannot dismiss it while the request runs.
        // onTaskComplete or onDestroy closes it.
        progressDialog = ProgressDialog.show(this, TranslationStore.lookup("tr_wait"),
                TranslationStore.lookup("tr_sending_data"), true, false);
        // Each request carries a fresh id from ApiClient.nextRequestId().
        RecoveryParams p = new RecoveryParams(ApiClient.nextRequestId());
        p.email = binding.etEmail.getText().toString();
        p.type = RecoveryParams.RecoveryType.password;
        p.recoveryMethod = RecoveryParams.RecoveryMethod.email;

        ApiClient apiService = new ApiClient(activity);
        apiService.execute(p);
    }
}
