/*
 * Hosts the add-family-member screen around an AddFamilyMemberFragment. While the screen is
 * resumed it schedules a background fetch of all children and listens for the results; when the
 * fetch is done it resyncs the fragment's list. The add button asks for confirmation before the
 * fragment adds the checked members. The screen also serves as the fragment's listener and dialog
 * connector: selection counts toggle the add button, and progress and error requests go to the
 * inherited Dialogs helpers. When an add finishes, it opens a fresh startup screen focused on the
 * new member.
 */
package com.fenlazo.finder.cni.settings.addfamilymember;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.ChildStateDisplayer;
import com.fenlazo.finder.cni.FetchChildReceiver;
import com.fenlazo.finder.cni.FetchChildService;
import com.fenlazo.finder.cni.NavigatorWithAuth;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.util.DialogFragmentConnector;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.sidenav.MenuItemType;

public class AddFamilyMemberBase extends Dialogs implements ChildStateDisplayer,
        AddFamilyMemberFragment.AddFamilyMemberListener, DialogFragmentConnector {

    @BindView(R.id.add_cost_text)
    public TextView pricingText;

    @BindView(R.id.add_fm_button)
    public Button btnAdd;

    // Currently unused.
    @Nullable
    @BindView(R.id.error_message)
    public TextView errorMessage;

    /**
     * Found in onCreate. onStart, onFetchAllDone and the confirm button all call into it, so they
     * need onCreate to have run first.
     */
    AddFamilyMemberFragment fragment;

    /**
     * Registered in onResume and unregistered in onPause, matching the scheduled fetch, so fetch
     * results arrive only while the screen is in the foreground.
     */
    private FetchChildReceiver childReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_family_member);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The "Load Time" extra is an elapsedRealtime mark. onResume turns it into a timing
            // event once.
            loadTime = bundle.getLong("Load Time");
        }
        childReceiver = new FetchChildReceiver(this);
        fragment = (AddFamilyMemberFragment) getSupportFragmentManager().findFragmentById(R.id.add_fm_fragment);
        // An empty pricing label is hidden so that it takes no space in the layout.
        if (pricingText.getText().length() == 0) {
            pricingText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resyncs on every start, so returning to the screen shows the current suspended children.
        fragment.syncMemberList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start fetching children
        FetchChildService.scheduleFetchAllChildren(this);

        childReceiver.register(this);
        // Timing is reported only on the first resume that has a load time. Resetting it to 0
        // stops later resumes from reporting it again. For example, a loadTime of 1000 with
        // elapsedRealtime at 1450 reports a duration of 450 ms.
        if (loadTime != 0) {
            long duration = SystemClock.elapsedRealtime() - loadTime;
            analytics.trackTiming("Add Family Member", duration, "Load Time", null);
            loadTime = 0;
        }
    }

    @Override
    protected void onPause() {
        // Cancel fetching.
        FetchChildService.cancelFetchAllChildren(this);
        childReceiver.unregister(this);
        super.onPause();
    }

    @OnClick(R.id.add_fm_button)
    public void addFamilyMemberClick() {

        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this, CustomAlertDialog.DIALOG_TYPE.DEFAULT);
        builder.setTitle(R.string.add_family_member_confirm);
        builder.setMessage(R.string.add_family_member_confirm_details);
        builder.setPositiveButton(R.string.add, new CustomDialogInterface.OnClickListener() {
            @Override
            public boolean onClick(CustomDialogInterface customDialogInterface, int which) {
                // -1 is the positive button
                if (which == -1) {
                    // The source is set before the add starts, so the lines-edit tracking that
                    // follows is attributed to settings.
                    AmplitudeTrackerFactory.getInstance().getLinesEditTracker().source = "settings";
                    fragment.addSelectedMembers();
                }
                return true;
            }
        });
        builder.setNegativeButton(R.string.literal_cancel, null);
        CustomAlertDialog dialog = builder.create();
        // The dialog is shown only if create returned one.
        if (dialog != null) {
            dialog.show();
        }
        // The view is logged on every press, whether or not the user then confirms.
        analytics.trackView("Confirm Add Family Member");
    }

    @Override
    public final void onProgressCancelled() {
        super.onProgressCancelled();
    }

    @Override
    public final void onChildFetched(long cniId) {

    }

    @Override
    public final void onFetchAllDone() {
        // Reload list based on updated data.
        fragment.syncMemberList();
    }

    @Override
    public void invalidToken() {
        // An invalid token sends the user through the sign-in flow.
        Intent authIntent = NavigatorWithAuth.createIntent(this, "SIGN_IN");
        startActivity(authIntent);
    }

    @Override
    public final void onFeedbackTriggered(FeedbackConditions.Trigger trigger) {

    }

    @Override
    public final void onSelectionCountChanged(int countSelected) {
        // A count of 0 disables the button and makes it unfocusable; any positive count enables
        // it.
        btnAdd.setEnabled(countSelected > 0);
        btnAdd.setFocusable(countSelected > 0);
    }

    @Override
    public final void onMembersAdded(long assetId) {
        // done adding
        AmplitudeTrackerFactory.getInstance().getLinesEditTracker().track();
        // Return to the main screen on the matching menu item.
        Intent startUpIntent = NavigatorWithAuth.createIntent(this, "STARTUP_FRESH");
        Intent mainMapIntent = IntentFactory.putAssetId(startUpIntent, assetId);
        Intent goToActivityMenu;

        // When FeatureSettings.carrier matches the carrier constant checked here, the main screen
        // opens on the activity menu item. Every other carrier gets the activate item.
        if (FeatureSettings.carrier == Carrier.ATT) {
            goToActivityMenu = IntentFactory.putMenuItemType(mainMapIntent, MenuItemType.ITEM_TYPE.ACTIVITY);
        } else {
            goToActivityMenu = IntentFactory.putMenuItemType(mainMapIntent, MenuItemType.ITEM_TYPE.ACTIVATE);
        }
        startActivity(goToActivityMenu);
    }

    @Override
    public final void showMessage(String msg) {
        // Progress text from the fragment is shown in the inherited progress dialog, which
        // dismissDialog closes.
        showProgress(msg, null);
    }

    @Override
    public final void dismissDialog() {
        dismissProgress();
    }

    @Override
    public final void showError(Exception e) {
        showExceptionError(e);
    }


    @Override
    public final void showMessageResource(int resId) {
        // Resource messages are shown through the error dialog with no click listener.
        showErrorWithClickListener(resId, (View.OnClickListener) null);
    }

}
