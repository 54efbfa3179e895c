/*
 * Closes the signed-in account in two steps: a description screen, then a feedback screen whose
 * trimmed comment is sent with the close request. The request runs as the only task of an
 * ApiTaskAggregator, and the aggregate callback picks that task's response out by requestId. The
 * closing flag blocks repeat submissions while a request is pending, and both callback paths reset
 * it. On RESULT_OK the callback clears local account data and logs out. If the activity is still
 * alive, it then shows a non-cancelable dialog offering sign-in or exit; other result codes show
 * an error popup.
 */
package com.fenlazo.finder.cni.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenlazo.finder.cni.AccountStateController;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.NavigatorController;
import com.fenlazo.finder.cni.NavigatorWithAuth;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.api.AccountManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.api.ViewPropertyLoader;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.FontedButton;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.finder.cni.util.EditorSubmitListener;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.api.ApiTaskAggregate;
import com.fenlazo.util.android.api.ApiTaskAggregator;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.util.Map;

public class CloseAccount extends Dialogs implements View.OnClickListener {
    /**
     * Switches from the description screen to the feedback screen; it does not close this
     * activity.
     */
    private FontedButton closeButton;
    private FontedButton closeAccountButton;
    private EditText commentField;
    private LinearLayout descriptionScreen;
    private LinearLayout feedbackScreen;
    /**
     * Owns the inner CloseAccountApiTask class, which needs an instance to be created.
     */
    private AccountManager accountManager;
    /**
     * Marks properties disabled on the aggregator before execution, then applies them from the
     * finished aggregate.
     */
    ViewPropertyLoader propertyLoader;
    /**
     * Set on the close button press and cleared in onSuccess or onError, so only one close request
     * is in flight at a time.
     */
    boolean closing = false;
    /**
     * Index of the close task's aggregator callback, recorded before execute so onSuccess can look
     * up that task's response in the aggregate.
     */
    long requestId;
    /**
     * Set in onDestroy and checked with isFinishing, so the result dialog is not built for an
     * activity that is already gone.
     */
    boolean destroyed = false;

    private TitleBar titleBar;
    /**
     * Kept as a field so finish can dismiss the result dialog if it is showing.
     */
    CustomAlertDialog dialog;
    private ApiTaskAggregator taskAggregator;


    /**
     * Passed to each ApiTaskAggregator made in onClick; it receives the aggregate once the single
     * close task reports completion.
     */
    protected Callback<ApiTaskAggregate> callback = new Callback<ApiTaskAggregate>(){
        @Override
        public final void onSuccess(ApiTaskAggregate aggregate) {
        	ApiTaskResponse response = aggregate.getResponse(requestId);
            // Cleared on every success callback, so a failed close can be retried. onError also
            // clears it.
            closing = false;
        	
        	// Counts as closed only if this task's own response reports OK.
        	// Local account data is then cleared before any dialog is shown.
        	if(response.resultCode == ResultCode.RESULT_OK) {
        		// Resets local account state: cached child profiles, the sign-up flag, the admin
        		// id, the stored sign-up email and the connection's auth token, then logs out.
        		ChildStateController.clearChildProfiles();
        		dataStore.setSignupSuccessful(false);
        		dataStore.clearAdminId();
        		dataStore.putMiscValue("_SIGNUP_EMAIL_KEY", null);
        		FinderApi.getConnection().clearAuthToken();
                AccountStateController.logoutAndRegisterLater(CloseAccount.this);
        		
        		try {
                    dataStore.putMiscValue("_SIGNUP_PASSWD_KEY", new com.fenlazo.util.java.Crypt("DataStore" + Settings.Secure.ANDROID_ID).encrypt(null));
        		} catch (Exception ignore) {}

                // Pairs with addDisabledProperties on the same aggregator in onClick and must be
                // given the aggregate from that run.
                propertyLoader.applyDisabledProperties(aggregate);

                if(!isFinishing() && !destroyed) {
                    CustomDialogInterface.OnClickListener listener = new CustomDialogInterface.OnClickListener() {
                        @Override
                        public boolean onClick(CustomDialogInterface dialog, int which) {
                            Intent intent = null;
                            // Positive opens sign-in and finishes this screen; negative finishes
                            // the navigators instead and leaves intent null, so no activity is
                            // started here.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    intent = NavigatorWithAuth.createIntent(CloseAccount.this, "SIGN_IN");
                                    AmplitudeTrackerFactory.getInstance().getSignInTracker().location = "exitApp";
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    NavigatorController.finishNavigators(CloseAccount.this);
                                    break;
                            }
                            if (intent != null) {
                                startActivity(intent);
                                finish();
                            }
                            return true;
                        }
                    };

                    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(CloseAccount.this, CustomAlertDialog.DIALOG_TYPE.DEFAULT);
                    String message = CloseAccount.this.getString(R.string.close_account_overlay_message, CloseAccount.this.getString(R.string.product_name));
                    builder.setTitle(R.string.close_account_title).setMessage(message)
                            .setPositiveButton(R.string.sign_up, listener)
                            .setNegativeButton(R.string.exit, listener);
                    dialog = builder.create();
                    // With cancel and outside touch both off, the dialog leaves only through one
                    // of its two buttons.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
        	} 
        	else 
        	{
                // A plain RESULT_FAILED gets a close-specific message, while every other code is
                // mapped to a message id by ResultConverter.
                if (response.resultCode == ResultCode.RESULT_FAILED) {
                    showErrorWithTitle(R.string.error_popup_title, R.string.problem_closing_account);
                }
                else 
                {
                    int errorId = ResultConverter.getErrorId(response.resultCode);
        		    showErrorWithTitle(R.string.error_popup_title, errorId);
                }
        	}
        	// Tracked on both outcomes with this task's own code.
        	Trackers.AccountUnsubscribeTracker t = AmplitudeTrackerFactory.getInstance().getAccountUnsubscribeTracker();
            t.action = "unsubscribe";
            t.source = "settings";
            t.result = response.resultCode;
            t.track();

            // Runs after every outcome, so the progress shown in onClick is always dismissed once
            // the response arrives.
            dismissProgress();
        }

        @Override
        public final void onError(Exception error) {
            // Clearing the flag lets the user press close again after a network or task exception.
            closing = false;
            dismissProgress();
            showExceptionError(error);
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.close_account);
        titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        titleBar.setTitleAndSubtitle(getString(R.string.close_account_title), null);
        
        descriptionScreen = (LinearLayout) findViewById(R.id.close_account_description_screen);

        closeButton = (FontedButton) findViewById(R.id.btnClose);
        feedbackScreen = (LinearLayout) findViewById(R.id.close_account_feedback_screen);
        closeAccountButton = (FontedButton) findViewById(R.id.btnCloseAccount);
        commentField = (EditText) findViewById(R.id.et_comment);

        // Routes the comment field's editor submit action to closeAccountButton.
        commentField.setOnEditorActionListener(new EditorSubmitListener(closeAccountButton));

        closeButton.setOnClickListener(this);
        closeAccountButton.setOnClickListener(this);
        
        accountManager = new AccountManager();
        propertyLoader = new ViewPropertyLoader();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
        case R.id.btnClose :
        	descriptionScreen.setVisibility(View.GONE);
            // Marks the title bar as a live region before its title changes to the feedback title.
            titleBar.setAccessibilityLiveRegion(true);
        	titleBar.setTitleAndSubtitle(getString(R.string.close_account_feedback_title), null);
        	feedbackScreen.setVisibility(View.VISIBLE);
            break;
        case R.id.btnCloseAccount :
            // Presses that arrive while a request is pending fall through without starting
            // another.
            if(!closing) {
                closing = true;
                analytics.trackEvent("Close Account", "Button Press", "Close Account");
        		String progressDialogText = getResources().getString(R.string.close_account_progress_dialog_text);
                showProgress(progressDialogText, null);
        		
                // A fresh aggregator per attempt; notifyTaskCompleted hands out the callback whose
                // index identifies the close task in the aggregate.
                taskAggregator = new ApiTaskAggregator(callback);
                ApiTaskAggregator.AggregatorCallback aggregatorCallback = taskAggregator.notifyTaskCompleted();

                String comments = commentField.getText().toString().trim();
                AccountManager.CloseAccountApiTask closeAccountApiTask = accountManager.new CloseAccountApiTask(this, comments, aggregatorCallback);
                requestId = aggregatorCallback.index;
                taskAggregator.addTask(closeAccountApiTask);
                propertyLoader.addDisabledProperties(taskAggregator);
                // Both the task and the disabled properties are registered before execute starts
                // the run.
                taskAggregator.execute();
            }
        	break;
        }
    }
    
    @Override
    public void finish() {
        // The result dialog is dismissed after the activity finishes, so leaving through sign-in,
        // back or another finish also closes it.
        super.finish();
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen directly, without any confirmation step.
        finish();
    }
}
