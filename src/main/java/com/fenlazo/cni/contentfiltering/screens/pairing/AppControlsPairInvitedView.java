/*
 * Android screen controller shown after a pairing invitation goes out for a child's device,
 * letting the user resend the text or ask for help and reporting pairing progress through dialogs.
 * Its arguments (source, user id, display name, resend flag) travel in a Bundle, so the controller
 * can be rebuilt from that Bundle alone. The constructor builds an injector from these arguments
 * and SdkProvisions, and the presenter comes from that injector. The presenter drives the screen
 * through the View methods here, and user actions such as resend, help, back and dialog buttons go
 * back to it. ClientFlags pick an experimental layout, an invited-flow variant or a default one
 * and are re-read in each method, so the branches in createView, onViewCreated and setChildName
 * must stay in step.
 */
package com.fenlazo.cni.contentfiltering.screens.pairing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avast.android.ui.view.AnchoredButton;
import com.google.android.material.snackbar.Snackbar;
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsDashBoardAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardResendPairingDialogAction;
import com.fenlazo.cni.util.SourceUtil;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardAction;
import com.fenlazo.ring.common.locator.util.SMSUtil;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.base.util.IntentUtils;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.ui.NumberedRow;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;
import com.fenlazo.ring.commons.ui.cni.CustomProgressDialog;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;

/**
 * View for {@link AppControlsPairInvitedContract}.
 */
public class AppControlsPairInvitedView extends BaseToolbarController<AppControlsPairInvitedContract.View, AppControlsPairInvitedContract.Presenter>
        implements AppControlsPairInvitedContract.View {

    public final String userId;
    public final String displayName;
    public final String source;
    public final AppControlsPairInvitedContract.Injector injector;
    /**
     * Created when the controller is constructed. The no-argument Handler binds to the Looper of
     * the constructing thread, so the delayed dismissal runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Holds the last child name passed to showResendSuccess or showPairingSuccess.
     * createDialogView reads it when building the custom dialog content, so it is assigned before
     * the dialog is shown.
     */
    public String childName;
    public final boolean isResend;
    public ScreenHeaderView headerView;
    public TextView resendTextHint;

    /**
     * Bound only under experimentalPairingDesign, and setChildName writes to these rows only in
     * that same branch.
     */
    public NumberedRow actionRequiredRow1;
    public NumberedRow actionRequiredRow2;
    public NumberedRow actionRequiredRow3;
    public NumberedRow actionRequiredRow4;
    /**
     * Keeps showPairingSuccess from stacking the success dialog, which uses request code 3. It is
     * cleared when that dialog returns a result, is cancelled or is dismissed, and also by
     * clearDialogShowing.
     */
    public boolean isDialogShowing = false;
    public CustomProgressDialog progressDialog;

    // Text sent dialog
    public DialogFragment textSentDialog;
    /**
     * Non-null only while an auto-dismiss of textSentDialog is pending. It is used to cancel the
     * delayed post and also tells onViewHidden that a dismissal is still due.
     */
    public Runnable dismissRunnable;

    /**
     * Format strings that are loaded in onViewCreated and later filled by String.format, with
     * childName given for both arguments.
     */
    public String premiumNotDoneBody;
    public String basicNotDoneBody;

    /**
     * Constructor for the pairing invited screen.
     *
     * @param source                         source of the view
     * @param userId                         id of the user
     * @param displayName                    display name of the user
     * @param executeTextPairingAfterRename  stored as the resend flag of the screen
     */
    public AppControlsPairInvitedView(String source, String userId, String displayName, boolean executeTextPairingAfterRename) {
        // Goes through the Bundle so that the same state comes back when the controller is
        // recreated via the Bundle constructor.
        this(createArgs(source, userId, displayName, executeTextPairingAfterRename));
    }

    public AppControlsPairInvitedView(Bundle bundle) {
        super(bundle);
        source = bundle.getString("SOURCE");
        userId = bundle.getString("USER_ID");
        displayName = bundle.getString("DISPLAY_NAME");
        isResend = bundle.getBoolean("IS_RESEND");
        // The injector is built eagerly, before any view exists, so createPresenterInstance can
        // use it straight away. The same source, userId and displayName reach the presenter
        // through it.
        injector = new DaggerAppControlsPairInvitedContract_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setSource(source)
                .setUserId(userId)
                .setDisplayName(displayName)
                .build();
        injector.injectMembers(this);
    }

    /**
     * These keys must match the ones read in the Bundle constructor. A missing key reads back as
     * null for the strings and as false for IS_RESEND.
     */
    private static Bundle createArgs(String source, String userId, String displayName, boolean isResend) {
        Bundle bundle = new Bundle();
        bundle.putString("SOURCE", source);
        bundle.putString("USER_ID", userId);
        bundle.putString("DISPLAY_NAME", displayName);
        bundle.putBoolean("IS_RESEND", isResend);
        return bundle;
    }

    @Override
    public AppControlsPairInvitedContract.Presenter createPresenterInstance() {
        return injector.createPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // onViewCreated looks up different view ids depending on this same flag, so the layout
        // chosen here must be the one that contains them.
        int layoutId = ClientFlags.get().experimentalPairingDesign ? R.layout.controller_cf_pair_phone_experimental : R.layout.controller_cf_pair_phone;
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
        super.onViewCreated(view, savedViewState);
        // Loaded here while resources are available, so the not-done dialogs can format them
        // later.
        premiumNotDoneBody = getString(R.string.cf_not_done_pairing_body_premium);
        basicNotDoneBody = getString(R.string.cf_not_done_pairing_body_basic);

        view.findViewById(R.id.resend_sms_button)
                .setOnClickListener(v -> getPresenter().onResendClicked());

        headerView = (ScreenHeaderView) view.findViewById(R.id.header_view);
        resendTextHint = (TextView) view.findViewById(R.id.resend_text_hint);
        if (ClientFlags.get().experimentalPairingDesign) {
            actionRequiredRow1 = (NumberedRow) view.findViewById(R.id.cf_action_required_description_row_1);
            actionRequiredRow2 = (NumberedRow) view.findViewById(R.id.cf_action_required_description_row_2);
            actionRequiredRow3 = (NumberedRow) view.findViewById(R.id.cf_action_required_description_row_3);
            actionRequiredRow4 = (NumberedRow) view.findViewById(R.id.cf_action_required_description_row_4);
            AnchoredButton needHelpButton = (AnchoredButton) view.findViewById(R.id.need_help_anchored_button);
            needHelpButton.setSecondaryButtonOnClickListener(v -> getPresenter().onNeedHelpClicked());
            setupAnchoredButton(view.findViewById(R.id.need_help_anchored_button_layout));
        } else if (ClientFlags.get().invitedPairingFlow) {
            view.findViewById(R.id.need_help_button)
                    .setOnClickListener(v -> IntentUtils.openUrl(this, getString(R.string.how_to_use_link), () -> Unit.INSTANCE));
        } else {
            view.findViewById(R.id.need_help_button)
                    .setOnClickListener(v -> getPresenter().onNeedHelpClicked());
        }
    }

    @Override
    public void onDetach(View view) {
        super.onDetach(view);

        if (dismissRunnable != null) {
            // Cancel any delayed dismissal of the dialog.
            handler.removeCallbacks(dismissRunnable);
        }
    }

    @Override
    public void onViewHidden(View view) {
        super.onViewHidden(view);
        // If the view is hidden while an auto-dismiss is pending, the text-sent dialog is closed
        // at once and the pending post is removed.
        if (dismissRunnable != null) {
            dismissTextSentDialog();
        }
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // The header and hint references are dropped with the view, and setChildName null-checks
        // both for this reason.
        headerView = null;
        resendTextHint = null;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void setChildName(String childName) {
        // Returns early when there is no activity, because the formatting and
        // getActivity().getString below need one.
        if (getActivity() == null) {
            return;
        }
        if (ClientFlags.get().experimentalPairingDesign) {
            // Each localized step text starts with a prefix from "1. " to "4. " that is removed
            // before the text is set on its row. For example, "2. Open the app" becomes "Open the
            // app".
            actionRequiredRow1.setText(formatString(R.string.cf_update_required_description_1, childName).replace("1. ", ""));
            actionRequiredRow2.setText(formatString(R.string.cf_update_required_description_2, childName).replace("2. ", ""));
            actionRequiredRow3.setText(formatString(R.string.cf_update_required_description_3, childName).replace("3. ", ""));
            actionRequiredRow4.setText(formatString(R.string.cf_update_required_description_4, childName).replace("4. ", ""));
        } else if (ClientFlags.get().invitedPairingFlow && headerView != null) {
            // On a resend, the title is chosen per source through SourceUtil and filled with
            // childName. Otherwise a fixed finish-pairing title is used.
            if (isResend) {
                headerView.setTitle(formatString(SourceUtil.getHeaderTitleResId(source), childName));
            } else {
                headerView.setTitle(R.string.invited_finish_pairing_title);
            }
            headerView.setSubtitle(R.string.invited_subtitle);
        } else if (headerView != null) {
            headerView.setTitle(getActivity().getString(R.string.pair_phone_header, childName));
            headerView.setSubtitle(getActivity().getString(R.string.cf_complete_pairing, childName));
        }
        if (resendTextHint != null) {
            resendTextHint.setText(formatString(R.string.cf_resend_text_hint, childName));
        }
    }

    /**
     * Shows progress dialog to indicate that an operation is in progress.
     */
    @Override
    public void showProgress() {
        // dismissProgress sets this field back to null, so a later dismissProgress without a new
        // showProgress does nothing.
        progressDialog = new CustomProgressDialog(getActivity(), R.string.sending_text);
        progressDialog.create();
        progressDialog.show();
    }

    @Override
    public void showResendSuccess(String childName) {
        if (getActivity() == null) {
            return;
        }
        this.childName = childName;
        // Request code 2 matches the branch in createDialogView that builds a
        // PairingHelpDialogView for the childName stored just above.
        if (ClientFlags.get().experimentalPairingDesign) {
            customViewDialogBuilder()
                    .setPositiveButton(R.string.ok)
                    .setRequestCode(2)
                    .show();
        } else {
            createDialog()
                    .setPositiveButton(R.string.ok)
                    .setRequestCode(2)
                    .show();
        }
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showTextSent() {
        if (ClientFlags.get().experimentalPairingDesign) {
            String message = getString(R.string.text_was_send_snackbar);
            Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT)
                    .show();
        } else if (ClientFlags.get().autoDismissTextSentDialog) {
            // In the auto-dismiss variant, the dialog is kept in textSentDialog and closed by
            // dismissTextSentDialog after 2000 ms. onViewHidden closes it earlier, while onDetach
            // only cancels the pending post.
            textSentDialog =
                    createDialog()
                            .setTitle(R.string.text_was_send)
                            .setCancelable(true)
                            .setCancelableOnTouchOutside(true)
                            .setRequestCode(7)
                            .show();

            dismissRunnable = this::dismissTextSentDialog;

            // Start a delayed runnable to dismiss the dialog.
            handler.postDelayed(dismissRunnable, 2000L);
        } else {
            createDialog()
                    .setTitle(R.string.text_was_send)
                    .setMessage(formatString(R.string.text_was_send_message, displayName))
                    .setCancelable(true)
                    .setPositiveButton(R.string.literal_ok)
                    .show();
        }
    }

    /**
     * Removes any pending post before clearing dismissRunnable, so afterwards onViewHidden no
     * longer treats a dismissal as pending.
     */
    public final void dismissTextSentDialog() {
        if (textSentDialog != null) {
            textSentDialog.dismiss();
        }
        if (dismissRunnable != null) {
            handler.removeCallbacks(dismissRunnable);
        }
        dismissRunnable = null;
    }

    @Override
    public View createDialogView(int id) {
        if (id == 2) {
            PairingHelpDialogView view = new PairingHelpDialogView(getActivity());
            view.setData(childName);
            return view;
        } else if (id == 7) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_text_sent, null);
        } else if (id == 3 && ClientFlags.get().experimentalPairingDesign) {
            View dialogPairingSuccess = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pairing_succeed, null);
            String title = formatString(R.string.cf_setup_success, childName);
            String message = formatString(R.string.cf_setup_success_message, childName);
            ((TextView) dialogPairingSuccess.findViewById(R.id.dialog_pairing_succeed_title)).setText(title);
            ((TextView) dialogPairingSuccess.findViewById(R.id.dialog_pairing_succeed_message)).setText(message);
            return dialogPairingSuccess;
        } else {
            return null;
        }
    }

    @Override
    public void onDialogResult(int id) {
        super.onDialogResult(id);
        if (id == 3) {
            isDialogShowing = false;
            if (getPresenter() != null) {
                getPresenter().onPairingSuccessConfirmed();
            }
        } else if (id == 1 && getPresenter() != null) {
            getPresenter().onNotDonePairingConfirmed();
        }
    }

    @Override
    public void onDialogCancel(int id) {
        super.onDialogCancel(id);
        if (id == 3) {
            isDialogShowing = false;
        }
    }

    /**
     * Another path that resets the success-dialog guard, so the flag clears however dialog 3
     * closes.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
        if (dialogId == 3) {
            isDialogShowing = false;
        }
    }

    @Override
    public void finish() {
        Log.debug("Finishing activity");
        runOnActivity(Activity::finish);
    }

    @Override
    public boolean handleBack() {
        // Back goes to the presenter unless there is no presenter or the source maps to
        // MANAGE_FAMILY. In both fallback cases the error is logged and the base handling decides.
        if (getPresenter() != null && SourceUtil.toSource(source) != Source.MANAGE_FAMILY) {
            // Skip the override if Source is MANAGE_FAMILY.
            getPresenter().onBackClicked();
            return true;
        } else {
            Log.error("Back press is not handled by this component, no presenter");
            return super.handleBack();
        }
    }

    @Override
    public int getActionBarUpIcon() {
        // The back arrow is shown only for a resend that did not start from manage-family, and
        // every other case gets a close icon.
        if (isResend && !source.equals(Source.MANAGE_FAMILY.getSourceValue())) {
            return super.getActionBarUpIcon();
        } else {
            return R.drawable.ic_close;
        }
    }

    @Override
    public String getTitle() {
        // There is no toolbar title under the experimental design, for the MANAGE_FAMILY source,
        // or when showSourceInToolbar is off.
        if (ClientFlags.get().experimentalPairingDesign || source.equals(Source.MANAGE_FAMILY.getSourceValue()) || !ClientFlags.get().showSourceInToolbar) {
            return null;
        }
        return getString(SourceUtil.getTypeResId(source));
    }

    @Override
    public String getSubTitle() {
        if (ClientFlags.get().showSourceInToolbar && !ClientFlags.get().experimentalPairingDesign) {
            return SourceUtil.getSubtitle(source, displayName);
        }
        return null;
    }

    @Override
    public void navigateToCfDashboard() {
        Log.debug("Navigating to cf dashboard");
        navigate(new AppControlsDashBoardAction(source, userId, displayName));
    }

    @Override
    public void showError(Throwable throwable) {
        Log.error(throwable, "Something bad happened");
        showErrorMessage(getString(R.string.generic_exception));
    }

    @Override
    public void showTooManyRequestsError() {
        // Not cancelable, so the user has to press OK to leave this dialog.
        createDialog()
                .setTitle(R.string.too_many_requests_error_title)
                .setMessage(R.string.too_many_requests_error_subtitle)
                .setPositiveButton(R.string.ok).setCancelable(false)
                .show();
    }

    /**
     * Shows a dialog to notify user that pairing wasn't completed properly
     */
    @Override
    public void showBasicNotDonePairingDialog(String childName) {
        Log.debug("Calling showBasicNotDonePairingDialog");
        createDialog()
                .setTitle(formatString(R.string.cf_not_done_pairing_title, childName))
                .setMessage(String.format(basicNotDoneBody, childName, childName))
                .setCancelable(false)
                .setPositiveButton(R.string.literal_ok).setRequestCode(1).show();
    }

    /**
     * Shows a dialog to notify user that pairing wasn't completed properly
     */
    @Override
    public void showPremiumNotDonePairingDialog(String childName) {
        Log.debug("Calling showPremiumNotDonePairingDialog");
        createDialog()
                .setTitle(formatString(R.string.cf_not_done_pairing_title, childName))
                .setMessage(String.format(premiumNotDoneBody, childName, childName))
                .setCancelable(false)
                .setPositiveButton(R.string.literal_ok).setRequestCode(1).show();
    }

    @Override
    public void sendInviteSms(String phoneNumber, String messageText) {
        // Logs the phone number at info level and leaves the sending to SMSUtil with the current
        // activity.
        Log.info("inviting: %s", phoneNumber);
        SMSUtil.sendSms(getActivity(), phoneNumber, messageText);
    }

    @Override
    public void showResendDialog(String source, String userId, String displayName) {
        navigate(new OnboardResendPairingDialogAction(source, userId, displayName));
    }

    /**
     * Shows a dialog to notify user that pairing was completed successfully
     */
    @Override
    public void showPairingSuccess(String childName) {
        // Prevent displaying of the dialog twice.
        if (isDialogShowing) {
            return;
        }
        // The flag is set before the dialog is built, so a second call that arrives before dialog
        // 3 closes returns early.
        isDialogShowing = true;

        this.childName = childName;
        if (ClientFlags.get().experimentalPairingDesign) {
            customViewDialogBuilder()
                    .setPositiveButton(R.string.ok)
                    .setCancelable(false)
                    .setRequestCode(3)
                    .show();
        } else {
            String title = formatString(R.string.cf_setup_success, childName);
            String message = formatString(R.string.cf_setup_success_message, childName);
            createDialog()
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok)
                    .setCancelable(false)
                    .setRequestCode(3)
                    .show();
        }
    }

    @Override
    public void openDashboard() {
        // Leaves for the main dashboard, unlike navigateToCfDashboard, which carries source,
        // userId and displayName.
        navigate(new DashboardAction());
    }

    @Override
    public void clearDialogShowing() {
        // Lets the presenter reset the guard so that showPairingSuccess can show the success
        // dialog again.
        isDialogShowing = false;
    }
}
