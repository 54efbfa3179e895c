/*
 * Lets the user rename or remove one family member, identified by the asset id in the starting
 * intent. Saving trims the name and checks it: it must not be empty, it must differ from the
 * loaded name, and it must not match another profile's display name ignoring case. Only then does
 * it run SaveNameApiTask, whose callback updates the cached profile and returns RESULT_OK with the
 * asset id. Removing asks for confirmation first. It then runs RemoveApiTask, whose callback marks
 * the cached profile suspended with CNI not requested and finishes. Cancelling the progress
 * cancels whichever task is pending, and back goes through the title bar's unsaved-change check.
 */
package com.fenlazo.finder.cni.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.android.common.model.Status;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.EditFamilyMemberManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.ChildState;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.EditTextWithOption;
import com.fenlazo.finder.cni.ui.FontedButton;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.EditorSubmitListener;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.LayoutUtil;
import com.fenlazo.finder.cni.util.NavigationLinkUtil;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.java.Conf;

import java.util.concurrent.Callable;

public class EditFamilyMember extends BaseScreen {
    private TextView phoneNumberView;
    TextView errorView;
    ImageView avatar;
    private TextView removeView;
    FontedButton saveButton;
    EditTextWithOption nameField;
    /**
     * Read from the intent in onCreate and also copied into requiredAssetId.
     */
    long memberId;
    /**
     * Display name at load time; it is the baseline for the no-change check, the verify-cancel
     * check and the removal toast.
     */
    String memberName;
    EditFamilyMemberManager manager;
    /**
     * Both task fields are kept so onProgressCancelled can cancel whichever request is still
     * running.
     */
    EditFamilyMemberManager.RemoveApiTask removeTask;
    EditFamilyMemberManager.SaveNameApiTask saveNameTask;
    private TitleBar titleBar;

    /**
     * Read once from Conf when the class loads and applied as a LengthFilter, so typed or pasted
     * names are cut at this length.
     */
    private static final int maxNameLength = Conf.getInt("MAX_NAME_LENGTH");

    /**
     * Tracking runs before the result is examined, so every server response is recorded, including
     * failures.
     */
    protected Callback<ApiTaskResponse<Boolean>> saveNameCallback = new Callback<ApiTaskResponse<Boolean>>() {
        @Override
        public final void onSuccess(ApiTaskResponse<Boolean> response) {
            Trackers.LinesEditTracker t = AmplitudeTrackerFactory.getInstance().getLinesEditTracker();
            t.action = "name";
            t.source = "settings";
            t.result = response.resultCode;
            t.previousCount = 1;
            t.track();

            saveButton.setEnabled(true);
            dismissProgress();
            switch (response.resultCode) {
                case RESULT_OK: {
                    // On success the name currently in the field is trimmed and written into the
                    // cached profile, and the caller receives RESULT_OK with the member's asset
                    // id.
                    ChildProfile profile = ChildStateController.getChildProfile(EditFamilyMember.this, memberId);
                    profile.setName(nameField.getText().toString().trim());
                    setResult(Activity.RESULT_OK, IntentFactory.newIntentWithAssetId(memberId));
                    finish();
                    break;
                }
                default:
                    // On any other code the screen stays open with the mapped message in the error
                    // line, and save is enabled again.
                    showErrorMessage(ResultConverter.getErrorId(response.resultCode));
                    break;
            }
        }

        @Override
        public final void onError(Exception error) {
            dismissProgress();
            showExceptionError(error);
        }
    };


    /**
     * Handles the remove request's result code; success leaves the profile in the cache rather
     * than deleting it.
     */
    protected Callback<ResultCode> removeCallback = new Callback<ResultCode>() {
        @Override
        public final void onSuccess(ResultCode result) {
            Trackers.LinesRemoveTracker t = AmplitudeTrackerFactory.getInstance().getLinesRemoveTracker();
            t.source = "settings";
            t.result = result;
            t.track();

            switch (result) {
                case RESULT_OK:
                    Toaster.show(EditFamilyMember.this, getString(R.string.member_removed, memberName, getString(R.string.product_short_name)));
                    analytics.trackEvent("Edit Family Member", "Button Press", "Removed Family Member", null);
                    ChildProfile profile = ChildStateController.getChildProfile(EditFamilyMember.this, memberId);
                    // Marks the member suspended and its CNI status NOT_REQUESTED locally; on this
                    // path finish follows without dismissProgress.
                    profile.setState(ChildState.STATE_SUSPENDED);
                    profile.setStatus(FeatureType.CNI, Status.NOT_REQUESTED);
                    finish();
                    break;
                default:
                    dismissProgress();
                    showErrorMessage(ResultConverter.getErrorId(result));
                    break;
            }
        }

        @Override
        public final void onError(Exception error) {
            dismissProgress();
            showExceptionError(error);
        }
    };
    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // clear old error, if needed
            clearErrorMessage();

            String userName = nameField.getText().toString().trim();
            // The check runs after trimming, so a name of only spaces, such as "   ", counts as
            // empty.
            if ("".equals(userName)) {
                showErrorMessage(R.string.no_name_entered);
                return;
            }
            // An unchanged name finishes the screen without sending a request, so the caller gets
            // no RESULT_OK.
            if ((memberName != null) && memberName.equals(userName)) {
                // no change, done.
                finish();
                return;
            }

            // check for duplicates
            boolean dupFound = false;
            // Example: with another profile named "Bob", typing "bob" sets dupFound and the save
            // stops with the DUPLICATE_NAME message.
            for (ChildProfile profile : ChildStateController.getChildProfiles().values()) {
                if (userName.equalsIgnoreCase(profile.getDisplayName())) {
                    if (!userName.equalsIgnoreCase(memberName)) {
                        dupFound = true;
                        break;
                    }
                }
            }
            if (dupFound) {
                showErrorMessage(ResultConverter.getErrorId(ResultCode.DUPLICATE_NAME));
                return;
            }
            // save name
            String progressDialogText = getResources().getString(R.string.save_family_member_progress_dialog_text);
            showProgress(progressDialogText, null);
            // The name is sent to the server first; the cached profile changes only in
            // saveNameCallback.
            saveNameTask = manager.new SaveNameApiTask(saveNameCallback, memberId, userName);
            saveNameTask.execute2();
        }
    };
    private TitleBar.OnVerifyCancelListener verifyCancelListener = new TitleBar.OnVerifyCancelListener() {
        @Override
        public boolean onVerifyCancel() {
            // Reports unsaved changes when the trimmed field text differs from the loaded name, or
            // when no name was loaded.
            return (memberName == null || !memberName.equals(nameField.getText().toString().trim()));
        }
    };

    // Shows the given message in the error line on the UI thread.
    private void showErrorMessage(int messageId) {
        // Captured into finals for the Runnable; errorView stays null when onCreate returned early
        // for a missing profile, and then nothing is shown.
        final TextView errorView = this.errorView;
        final String message = getString(messageId);
        if (errorView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorView.setText(message);
                    errorView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    // Hides the error line on the UI thread.
    private void clearErrorMessage() {
        final TextView errorView = this.errorView;
        if (errorView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_family_member);

        memberId = IntentFactory.getAssetId(getIntent());
        requiredAssetId = memberId;

        final ChildProfile profile = ChildStateController.getChildProfile(this, memberId);
        // With no cached profile the method stops here, leaving every view field and the manager
        // null.
        if (profile == null) return;

        memberName = profile.getDisplayName();

        phoneNumberView = (TextView) findViewById(R.id.tvUserNumber);
        errorView = (TextView) findViewById(R.id.error_msg);
        avatar = (ImageView) findViewById(R.id.ivUserImage);
        nameField = (EditTextWithOption) findViewById(R.id.etUserName);
        nameField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNameLength)});

        manager = new EditFamilyMemberManager();

        removeView = (TextView) findViewById(R.id.tvRemoveMember);
        // Runs when the remove link's span is tapped and only builds the confirmation dialog; the
        // cancel button has no listener.
        Callable removeAction = new Callable() {
            @Override
            public Object call() throws Exception {
                CustomDialogInterface.OnClickListener listener = new CustomDialogInterface.OnClickListener() {
                    @Override
                    public boolean onClick(CustomDialogInterface from, int which) {
                        // Only the positive button starts the removal request and its progress.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            String progressDialogText = getString(R.string.remove_family_member_progress_dialog_text);
                            showProgress(progressDialogText, null);
                            removeTask = manager.new RemoveApiTask(removeCallback, memberId);
                            removeTask.execute2();
                        }
                        return true;
                    }
                };
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(EditFamilyMember.this, CustomAlertDialog.DIALOG_TYPE.DEFAULT);
                builder.setMessage(R.string.remove_family_member_text, getString(R.string.product_name))
                        .setPositiveButton(R.string.remove, listener).setNegativeButton(R.string.literal_cancel, null);
                builder.show();
                return null;
            }
        };
        // The clickable span covers the whole link text, from 0 to its length.
        NavigationLinkUtil.setClickableSpan(removeView, 0, removeView.getText().length(), removeAction, false);
        removeView.setContentDescription(getString(R.string.edit_family_member_remove));

        saveButton = (FontedButton) findViewById(R.id.save_button);
        saveButton.setOnClickListener(saveClickListener);

        final ChildProfile p = ChildStateController.getChildProfile(this, memberId);
        final EditFamilyMember curr = this;

        titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        titleBar.setLeftImageVerifyCancel(verifyCancelListener);

        // The bitmap is applied on the first global layout and the listener then removes itself,
        // so it runs once.
        if (p.getChildImage() != null) {
            avatar.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void onGlobalLayout() {
                            ChildProfile p = ChildStateController.getChildProfile(curr, memberId);
                            avatar.setImageBitmap(p.getChildImage());
                            LayoutUtil.removeOnGlobalLayoutListener(avatar.getViewTreeObserver(), this);
                        }
                    });
        }


        // The formatting watcher is attached before setText, so the stored number is formatted as
        // it is shown.
        phoneNumberView.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        phoneNumberView.setText(p.getFormattedPhoneNumber());
        nameField.setText(p.getDisplayName());

        if(nameField.getText() != null) {
            // Puts the cursor after the loaded name.
            nameField.setSelection(nameField.getText().length());
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nameField, InputMethodManager.SHOW_FORCED);

        // On builds for Carrier.ATT the name field's editor action is not routed to the save
        // button.
        if (FeatureSettings.carrier != Carrier.ATT) {
            nameField.setOnEditorActionListener(new EditorSubmitListener(saveButton));
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // With a verify-cancel listener set and titleBar.backPressed false, back goes to the title
        // bar's discard handling instead of closing at once.
        if (titleBar != null && titleBar.hasVerifyCancelListener() && !titleBar.backPressed) {
            titleBar.triggerDiscard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onProgressCancelled() {
        super.onProgressCancelled();
        if (removeTask != null) {
            removeTask.cancel();
            removeTask = null;
        }
        if (saveNameTask != null) {
            saveNameTask.cancel();
            saveNameTask = null;
        }
    }
}
