/*
 * Signs up a parent in two steps: sendCode checks the typed phone number and asks the server to
 * text a temporary password, then signUp signs in with the number and the entered code as a
 * sign-up credential. Each step shows a progress dialog and runs a background task. That task's
 * callback dismisses the dialog, then reveals the code entry, hands the auth result to the sign-in
 * router, or shows an error. Errors can also arrive through the launching intent or a later one.
 * On each resume, an empty code field is filled from a value kept in the data store. Both steps
 * read the phone field when clicked, so editing it between them changes which number is signed in.
 */
package com.fenlazo.finder.cni.preauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.AuthRequestInfo;
import com.fenlazo.finder.android.common.model.AuthResultInfo;
import com.fenlazo.finder.android.common.model.CredentialType;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.SMSIncomingSnooper;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.api.SignInManager;
import com.fenlazo.finder.cni.routing.routers.SignInRouter;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.finder.cni.util.FormatUtil;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

/**
 * Creates an account. The parent enters the account's phone number and gets a temporary password
 * by SMS (SMSIncomingSnooper fills it in when the SMS arrives); signing in with it starts a
 * sign-up session, which the sign-in router takes on to the trial info screen.
 */
public class SignUp extends Dialogs {

    protected EditText phoneNumberField;
    /**
     * Made visible by sendCodeCallback, together with the continue button, only after the server
     * reports the text sent.
     */
    protected EditText codeField;
    /**
     * Shared by number validation, intent errors and both callbacks; only sendCode hides it again,
     * and only after a number passes validation.
     */
    protected TextView errorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up);
        phoneNumberField = (EditText) findViewById(R.id.phone_number_field);
        codeField = (EditText) findViewById(R.id.code_field);
        errorMessage = (TextView) findViewById(R.id.error_message);
        ((Button) findViewById(R.id.send_code_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        ((Button) findViewById(R.id.continue_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });
        // Lets a launch with the SHOW_ERROR action show its message at once; onNewIntent covers an
        // activity that is already running.
        showErrorFrom(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the passed intent, because getIntent() still returns the one that first started
        // the activity.
        showErrorFrom(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the code of the SMS, once SMSIncomingSnooper has seen it
        String code = dataStore.getMiscValue("_SIGNUP_VERIFYCODE_KEY");
        // Fills only an empty field, so a code the user typed is never overwritten; runs on every
        // resume, so a code stored while the screen was hidden appears on return.
        if (code != null && codeField.getText().length() == 0) {
            codeField.setText(code);
        }
    }

    /** Navigator sends an error of the sign-up flow back here (action SignUp.SHOW_ERROR). */
    protected void showErrorFrom(Intent intent) {
        if (intent != null && "SignUp.SHOW_ERROR".equals(intent.getAction())) {
            // -1 means the intent carried no message, and nothing is shown; any other value is
            // used as a string resource id.
            int errorId = intent.getIntExtra("SignUp.EXTRA_ERRMSG", -1);
            if (errorId != -1) {
                errorMessage.setText(errorId);
                errorMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    protected String phoneNumber() {
        return FormatUtil.extractDigits(phoneNumberField.getText().toString());
    }

    protected void sendCode() {
        final String mdn = phoneNumber();
        // The only validation in the flow; signUp sends whatever number and code the fields hold.
        if (!FormatUtil.isValidPhoneNumber(mdn)) {
            errorMessage.setText(R.string.invalid_phone_number);
            errorMessage.setVisibility(View.VISIBLE);
            return;
        }
        errorMessage.setVisibility(View.GONE);
        // Cleared before the new request is sent, together with the SMS snooper's abort flag.
        dataStore.setSignupVerifyCode(null);
        SMSIncomingSnooper.resetAbortFlag();
        showProgress(getString(R.string.progress_sending_code), null);
        // The result arrives in sendCodeCallback, which dismisses the progress dialog shown above.
        new SendCodeTask(sendCodeCallback, mdn).execute2();
    }

    protected void signUp() {
        String mdn = phoneNumber();
        // Only the code is trimmed; an empty code still sends a request.
        AuthRequestInfo request = SignInManager.buildPasswordRequest(mdn, codeField.getText().toString().trim());
        request.setCredentialType(CredentialType.SIGN_UP_TEMP_PASSWORD);
        // Saved before the result is known, so the number stays stored even when sign-up fails.
        dataStore.setPhoneNumber(mdn);
        showProgress(getString(R.string.progress_signing_up), null);
        SignInManager.newSignInTask(signUpCallback, request).execute2();
    }

    /** Asks the server to text a temporary password to the number. */
    protected static class SendCodeTask extends ApiTask<Void, Void, ApiTaskResponse<Void>> {
        final String mdn;

        SendCodeTask(Callback<ApiTaskResponse<Void>> callback, String mdn) {
            super(callback);
            this.mdn = mdn;
        }

        @Override
        protected final ApiTaskResponse<Void> runInBackground() {
            try {
                // A false reply becomes RESULT_FAILED; an exception becomes the result code
                // ResultConverter derives from it, along with its message.
                boolean sent = FinderApi.getConnection().sendTempPasswordForSignup(mdn);
                return new ApiTaskResponse<>(sent ? ResultCode.RESULT_OK : ResultCode.RESULT_FAILED);
            } catch (Exception e) {
                return new ApiTaskResponse<>(ResultConverter.fromException(e), null, e.getMessage());
            }
        }
    }

    protected final Callback<ApiTaskResponse<Void>> sendCodeCallback = new Callback<ApiTaskResponse<Void>>() {
        @Override
        public void onSuccess(ApiTaskResponse<Void> response) {
            dismissProgress();
            if (response.resultCode == ResultCode.RESULT_OK) {
                codeField.setVisibility(View.VISIBLE);
                findViewById(R.id.continue_button).setVisibility(View.VISIBLE);
            } else {
                // Any code other than RESULT_OK, including those converted from exceptions in
                // SendCodeTask, is reported through Dialogs.
                showResultCodeError(response.resultCode);
            }
        }

        @Override
        public void onError(Exception error) {
            dismissProgress();
            showExceptionError(error);
        }
    };

    protected final Callback<ApiTaskResponse<AuthResultInfo>> signUpCallback = new Callback<ApiTaskResponse<AuthResultInfo>>() {
        @Override
        public void onSuccess(ApiTaskResponse<AuthResultInfo> response) {
            dismissProgress();
            if (response.resultCode == ResultCode.RESULT_OK) {
                // The router chooses the next screen from the auth result, using this activity to
                // start it.
                SignInRouter.getInstance().routeAuthResult(SignUp.this, response.result);
            } else {
                // Unlike a failed send, a failed sign-up shows its error inline in the form.
                errorMessage.setText(ResultConverter.getErrorId(response.resultCode));
                errorMessage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(Exception error) {
            dismissProgress();
            showExceptionError(error);
        }
    };
}
