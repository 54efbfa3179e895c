/*
 * Shows the activation conflicts passed in the ACTIVATION_CONFLICT_DESC extra and resolves them
 * through one task, started either by the adapter's save button or by leaving the screen. Save
 * passes true and, on RESULT_OK, finishes with result code 200. Leaving passes false and, on
 * RESULT_OK, calls onBackPressed again, which now exits because responseReceived is set. Any other
 * result code, or an exception, dismisses the progress dialog and shows an error.
 */
package com.fenlazo.finder.cni.firstrunauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.fenlazo.finder.android.common.model.ActivationConflictDescription;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.api.SignUpManager;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

public class SignUpConflictsActivity extends Dialogs {
    protected SignUpConflictsAdapter adapter;
    protected ActivationConflictDescription conflictDescription;
    protected ListView listView;
    protected SignUpManager signUpManager;
    protected TitleBar titleBar;
    /**
     * Decides what RESULT_OK does: true finishes with a result, false takes the back path.
     */
    protected boolean finishOnSuccess = false;
    /**
     * Set by every success callback whatever its result code; after that, a system back press
     * leaves without sending another request.
     */
    protected boolean responseReceived = false;
    protected Callback<ApiTaskResponse<Void>> signUpCallback = new Callback<ApiTaskResponse<Void>>() {
        @Override // com.fenlazo.util.android.api.Callback
        public final void onSuccess(ApiTaskResponse<Void> data) {
            onSignUpSuccess(data);
        }

        @Override // com.fenlazo.util.android.api.Callback
        public final void onError(Exception exception) {
            SignUpConflictsActivity.this.dismissProgress();
            SignUpConflictsActivity.this.showExceptionError(exception);
        }

        @Override // com.fenlazo.util.android.api.Callback
        public final void onCancelled() {
        }

        private void onSignUpSuccess(ApiTaskResponse<Void> response) {
            SignUpConflictsActivity.this.responseReceived = true;
            ResultCode resultCode = response.resultCode;
            switch (resultCode) {
                case RESULT_OK:
                    if (SignUpConflictsActivity.this.finishOnSuccess) {
                        SignUpConflictsActivity.this.setResult(200, null);
                        SignUpConflictsActivity.this.finish();
                        return;
                    }
                    SignUpConflictsActivity.this.onBackPressed();
                    return;
                default:
                    SignUpConflictsActivity.this.dismissProgress();
                    int errorMessageId = ResultConverter.getErrorIdFromResponse(response);
                    SignUpConflictsActivity.this.showError(errorMessageId, new Object[0]);
                    return;
            }
        }
    };
    protected View.OnClickListener saveListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            SignUpConflictsActivity.this.showProgress(SignUpConflictsActivity.this.getResources().getString(R.string.loading), null);
            SignUpConflictsActivity.this.finishOnSuccess = true;
            // The true flag marks this run as the save path, unlike submitSignUp, which passes
            // false.
            SignUpConflictsActivity.this.signUpManager.newResolveSignUpConflictsTask(SignUpConflictsActivity.this.signUpCallback, true).execute2();
        }
    };
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            SignUpConflictsActivity.this.submitSignUp();
        }
    };

    @Override // com.fenlazo.finder.cni.util.Dialogs, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up_conflicts);
        this.signUpManager = new SignUpManager();
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            this.conflictDescription = (ActivationConflictDescription) intent.getExtras().getSerializable("ACTIVATION_CONFLICT_DESC");
            this.adapter = new SignUpConflictsAdapter(this, this.conflictDescription, this.saveListener);
            this.listView = (ListView) findViewById(R.id.listview);
            this.listView.setAdapter(this.adapter);
        } else {
            // With no extras there is nothing to list, so the screen goes straight to the back
            // path, which submits the resolve request.
            onBackPressed();
        }
        this.titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        // The title bar's back arrow calls submitSignUp directly rather than onBackPressed, so it
        // sends a request even after a response has arrived.
        this.titleBar.setLeftImageClickListener(this.backClickListener);
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Until a response arrives, each back press starts a new resolve request instead of
        // closing the screen.
        if (!this.responseReceived) {
            submitSignUp();
        } else {
            super.onBackPressed();
        }
    }

    protected final void submitSignUp() {
        showProgress(getResources().getString(R.string.loading), null);
        this.finishOnSuccess = false;
        this.signUpManager.newResolveSignUpConflictsTask(this.signUpCallback, false).execute2();
    }
}
