/*
 * Shows a child's Wi-Fi reminder (a data limit) and data block settings, first showing an intro
 * panel until the current asset is recorded as seen in the data store. Limits are fetched through
 * LimitsManager into the shared ChildProfile, and updateLimitViews draws both rows from that
 * profile. Tapping a toggle either opens the matching settings screen, when no usable limit
 * exists, or sends an update whose callback redraws the rows. The flags limitUpdating and
 * toggleInProgress allow one update at a time, and the two pending flags make the redraw animate
 * the hint of the row that was toggled.
 */
package com.fenlazo.finder.cni.data;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.model.AccountDataBase;
import com.fenlazo.finder.android.common.model.BillingCycle;
import com.fenlazo.finder.android.common.model.LimitBase;
import com.fenlazo.finder.android.common.model.LimitType;
import com.fenlazo.finder.android.common.model.LockStatus;
import com.fenlazo.finder.android.common.model.Period;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.api.LimitsManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.controls.AboutControlsActivity;
import com.fenlazo.finder.cni.controls.limits.SetDataBlockActivity;
import com.fenlazo.finder.cni.controls.limits.SetLimitActivity;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.AnimationUtil;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.ChildMenuActivity;
import com.fenlazo.finder.cni.util.DataLimitUtil;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.JsonUtil;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a child's Wi-Fi reminder (data alert) and data block settings.
 */
public class WiFiAlertsActivity extends ChildMenuActivity {
    /**
     * Shared by both settings screens, so returning from either one reloads the limits.
     */
    private static final int SET_LIMIT_REQUEST_CODE = 6611;

    @BindView(R.id.first_time_content) public View firstTimeContent;
    @BindView(R.id.first_time_desc) public TextView firstTimeDesc;
    @BindView(R.id.go_to_about) public TextView goToAbout;

    @BindView(R.id.main_content_id) public ViewGroup mainContent;
    @BindView(R.id.remaining_days_in_billing_cycle) public TextView remainingDays;
    @BindView(R.id.data_alert_name) public TextView dataAlertName;
    @BindView(R.id.data_alert_hint) public TextView dataAlertHint;
    @BindView(R.id.data_alert_toggle) public ImageView dataAlertToggle;

    @BindView(R.id.block_data_name) public TextView blockDataName;
    @BindView(R.id.block_data_hint) public TextView blockDataHint;
    @BindView(R.id.block_data_toggle) public ImageView blockDataToggle;

    @BindView(R.id.data_alert_parent) public View dataAlertBackground;
    @BindView(R.id.block_data_parent) public View blockDataBackground;

    @BindView(R.id.data_alert_state_for_accessibility) public View dataAlertState;
    @BindView(R.id.block_data_state_for_accessibility) public View blockDataState;

    /**
     * Read once in onCreate; this pair describes the toggle itself, while the pair below describes
     * the row's enabled state.
     */
    private String toggleOnDesc;
    private String toggleOffDesc;


    private String limitEnabledDesc;
    private String limitDisabledDesc;

    /**
     * Supplies the locally cached account data used for the billing cycle countdown.
     */
    private FinderConnection finderConnection = FinderApi.getConnection();
    private LimitsManager limitsManager = new LimitsManager();

    /**
     * Set while a toggle's hint-text animation is running, and cleared when the fade-in
     * finishes (see TextShowAnimatorListener) or when the limit update fails.
     */
    private boolean limitUpdating = false;
    /**
     * Set by a toggle just before it sends its update, so the next updateLimitViews animates that
     * row's hint instead of replacing it; cleared there or when the update fails.
     */
    private boolean dataAlertPending;
    private boolean blockDataPending;

    /**
     * Cached limit objects; updateLimitViews and the toggle handlers reload them from childProfile
     * before using them.
     */
    LimitBase dataLimit;
    LimitBase dataLock;

    ChildProfile childProfile;
    /**
     * Blocks a second toggle tap; cleared when the update answer arrives, or at once when the
     * toggle opens a settings screen instead.
     */
    boolean toggleInProgress = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.data_activity_sidenav);
        // Binding must follow setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);

        toggleOnDesc = getString(R.string.toggle_on_content_desc);
        toggleOffDesc = getString(R.string.toggle_off_content_desc);

        limitEnabledDesc = getString(R.string.set_limit_is_enabled);
        limitDisabledDesc = getString(R.string.set_limit_is_disabled);

        // Enable first-time flow (if necessary)
        updateFirstTimeVisibility();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A local lookup used only for the title bar; the childProfile field is filled later in
        // updateContentViews.
        ChildProfile childProfile = ChildStateController.getChildProfile(this, activeId);
        titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        titleBar.setChild(childProfile);

        // loadLimits does nothing while the intro panel is showing, so the first fetch waits for
        // seenFirstTimeContent.
        loadLimits();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, refreshing childProfile and redrawing whichever
        // panel is visible.
        updateContentViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the settings screens triggers a reload, including a cancelled one,
        // because resultCode is not checked.
        if (requestCode == SET_LIMIT_REQUEST_CODE) {
            loadLimits();
        }
    }

    private void updateFirstTimeVisibility() {
        final DataStore dataStore = this.dataStore;
        long assetId = getAssetId();
        // The misc value holds a JSON list of asset ids that have dismissed the intro; an asset
        // missing from it gets the intro panel with the main panel hidden.
        List<Long> assetsSeenFirstTimeWifiAlert = JsonUtil.jsonToLongList(dataStore
                .getMiscValue("_SEEN_FIRST_TIME_WIFI_ALERT"));
        if (!assetsSeenFirstTimeWifiAlert.contains(assetId)) {
            analytics.trackEvent("Wi-Fi Reminder",
                    "App Event",
                    "First Run - Open");
            // First-time content
            firstTimeContent.setVisibility(View.VISIBLE);
            mainContent.setVisibility(View.GONE);
        } else {
            // Main content
            firstTimeContent.setVisibility(View.GONE);
            mainContent.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.get_started_button)
    public void seenFirstTimeContent() {
        analytics.trackEvent("Wi-Fi Reminder",
                "Button Press",
                "First Run - Get Started");

        final DataStore dataStore = this.dataStore;
        long assetId = getAssetId();
        List<Long> assetsSeenFirstTimeWifiAlert = JsonUtil.jsonToLongList(dataStore
                .getMiscValue("_SEEN_FIRST_TIME_WIFI_ALERT"));
        // The contains check keeps the id from being stored twice if the button fires again.
        if (!assetsSeenFirstTimeWifiAlert.contains(assetId)) {
            assetsSeenFirstTimeWifiAlert.add(assetId);

            dataStore.putMiscValue("_SEEN_FIRST_TIME_WIFI_ALERT",
                    JsonUtil.longListToJson(assetsSeenFirstTimeWifiAlert));
        }
        // Visibility must flip first, because loadLimits and updateContentViews both check
        // mainContent's visibility before acting on the main panel.
        updateFirstTimeVisibility();
        loadLimits();
        updateContentViews();
    }

    @OnClick(R.id.go_to_about)
    public void goToAboutScreen() {
        Intent aboutIntent = AboutControlsActivity.createIntent(this,
                AboutControlsActivity.ABOUT_CONTROLS_TYPE.WIFI_ALERTS, activeId);
        startActivity(aboutIntent);
        analytics.trackEvent("Wi-Fi Reminder",
                "Button Press",
                "First Run - About Wi-Fi Reminders");
    }

    /**
     * Refreshes childProfile before drawing, since updateLimitViews and the intro description both
     * read it.
     */
    private void updateContentViews() {
        childProfile = ChildStateController.getChildProfile(this, activeId);
        // Only the visible panel is filled: row icons and limits for the main panel, or the about
        // link and a description naming the child for the intro.
        if (mainContent.getVisibility() == View.VISIBLE) {
            dataAlertName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wifi_alert, 0, 0, 0);
            blockDataName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_data_limit, 0, 0, 0);
            updateLimitViews();
        } else {
            String aboutText = getString(R.string.set_limit_about_data_limits);
            SpannableStringBuilder builder = new SpannableStringBuilder(aboutText);
            goToAbout.setText(builder);
            String firstTimeDescText = getString(R.string.data_activity_first_time_desc,
                    childProfile.getDisplayName());
            firstTimeDesc.setText(firstTimeDescText);
        }
    }

    //  -----  Limits ----

    private Callback<ApiTaskResponse<List<LimitBase>>> limitsLoadCallback
            = new Callback<ApiTaskResponse<List<LimitBase>>>() {
        // Handles the result of loading the child's limits
        @Override
        public void onSuccess(ApiTaskResponse<List<LimitBase>> response) {
            // A RESULT_OK response with no result list is handled like a failure code.
            if (response.resultCode == ResultCode.RESULT_OK  &&  response.result != null) {
                List<LimitBase> limits = response.result;

                // All limit data is stored in the ChildProfile, so store it there
                childProfile = ChildStateController.getChildProfile(WiFiAlertsActivity.this, activeId);
                childProfile.setLimits(limits);
                // Lock limits go to dataLock and other DATA limits to dataLimit; when several
                // match, the last one in the list wins.
                for (LimitBase limit : limits)  {
                    if (limit.isDataLock()) dataLock = limit;
                    else  if (limit.getLimitType() == LimitType.DATA)  dataLimit = limit;
                }
                // updateLimitViews reads both limits again from childProfile, which now holds the
                // new list.
                updateLimitViews();
                dismissProgress();
            } else {
                dismissProgress();
                int errorId = ResultConverter.getErrorId(response.resultCode);
                showErrorWithClickListener(errorId, (View.OnClickListener) null);
            }
        }

        /**
         * Something went wrong attempting to load the child's limits.  Show the error dialog.
         */
        @Override
        public void onError(Exception t) {
            dismissProgress();
            showExceptionError(t);
        }
    };

    private Callback<ApiTaskResponse<List<LimitBase>>> limitUpdateCallback
            = new Callback<ApiTaskResponse<List<LimitBase>>>() {
        // Handles the result of updating a limit
        @Override
        public void onSuccess(ApiTaskResponse<List<LimitBase>> response) {
            // limitUpdating stays set on success and is cleared only when the hint's fade-in
            // finishes.
            if (response.resultCode == ResultCode.RESULT_OK) {
                List<LimitBase> limits = response.result;

                // All limit data is stored in the ChildProfile, so store it there
                childProfile = ChildStateController.getChildProfile(WiFiAlertsActivity.this, activeId);
                childProfile.setLimits(limits);
                for (LimitBase limit : limits)  {
                    if (limit.isDataLock()) dataLock = limit;
                    else  if (limit.getLimitType() == LimitType.DATA)  dataLimit = limit;
                }
                updateLimitViews();
                // Only toggleInProgress is released here; the toggles stay blocked until the hint
                // animation clears limitUpdating.
                toggleInProgress = false;
            } else {
                reloadAfterFailedUpdate();
                int errorId = ResultConverter.getErrorId(response.resultCode);
                showErrorWithClickListener(errorId, (View.OnClickListener) null);
            }
        }

        @Override
        public void onError(Exception t) {
            reloadAfterFailedUpdate();
            showExceptionError(t);
        }

        /** The update didn't take: the toggles are released and the limits loaded again. */
        private void reloadAfterFailedUpdate() {
            toggleInProgress = false;
            limitUpdating = false;
            dataAlertPending = false;
            blockDataPending = false;
            // The reload redraws both rows from the server's state, undoing the toggle's early
            // setSelected flip.
            loadLimits();
        }
    };

    private void loadLimits() {
        // Skipped while the intro panel shows; the progress dialog started here is dismissed by
        // limitsLoadCallback on success, failure code or error.
        if (mainContent.getVisibility() == View.VISIBLE) {
            limitsManager.startGetLimits(activeId, limitsLoadCallback);
            showProgress(getString(R.string.loading), null);
        }
    }

    /**
     * Draws the billing countdown and both rows from childProfile, so childProfile must be set
     * before this runs.
     */
    final void updateLimitViews() {
        AccountDataBase accountData = finderConnection.getLocalAccountData();
        if (accountData != null) {
            BillingCycle billingCycle = accountData.getBillingCycle();
            // The current day counts as remaining: in a 30-day cycle, day 30 gives 1 day left and
            // day 1 gives 30.
            int daysLeft = billingCycle.lengthOfCycle() - billingCycle.dayOfCycle() + 1;
            remainingDays.setVisibility(View.VISIBLE);
            remainingDays.setText(getString(R.string.data_activity_day_of_cycle, daysLeft));
        } else {
            remainingDays.setVisibility(View.INVISIBLE);
        }

        dataLimit = childProfile.getLimit(LimitType.DATA);
        // On only for an existing, enabled limit whose amount is at least zero; an amount of -1
        // counts as off.
        boolean dataAlertEnabled = (dataLimit != null && dataLimit.isEnabled() &&
                dataLimit.getLimit() > -1L);
        String dataAlertHintText;
        if (dataAlertEnabled) {
            dataAlertHintText = getString(R.string.data_activity_high_usage_alert_hint_enabled,
                    childProfile.getDisplayName());
        } else {
            dataAlertHintText = getString(R.string.data_activity_high_usage_alert_hint_disabled,
                    childProfile.getDisplayName());
        }
        // The pending flag is consumed here, so only the redraw right after a toggle's update
        // animates.
        if (dataAlertPending) {
            animateHintText(true, dataAlertHintText);
            dataAlertPending = false;
        } else {
            dataAlertHint.setText(Html.fromHtml(dataAlertHintText));
        }
        dataAlertToggle.setSelected(dataAlertEnabled);
        setToggleDescriptions(dataAlertEnabled, dataAlertToggle, dataAlertState);

        dataLock = childProfile.getDataLock();
        // On means a lock whose current status is anything but UNLOCKED and which has a period; a
        // BILLING_CYCLE period then selects one hint and any other period the other.
        boolean blockDataEnabled = (dataLock != null &&
                dataLock.getLockStatusChange().getCurrentStatus() != LockStatus.UNLOCKED &&
                dataLock.getLockStatusChange().getPeriod() != null);
        String dataLockHintText;
        if (blockDataEnabled) {
            if (dataLock.getLockStatusChange().getPeriod() == Period.BILLING_CYCLE) {
                dataLockHintText = getString(R.string.limits_fragment_limit_data_description_on);
            } else {
                dataLockHintText = getString(R.string.limits_fragment_limit_data_description_off);
            }
        } else {
            dataLockHintText = getString(R.string.data_activity_block_data_hint_disabled);
        }

        if (blockDataPending) {
            animateHintText(false, dataLockHintText);
            blockDataPending = false;
        } else {
            blockDataHint.setText(dataLockHintText);
        }
        blockDataToggle.setSelected(blockDataEnabled);
        setToggleDescriptions(blockDataEnabled, blockDataToggle, blockDataState);
    }

    // -----  Accessibility ----

    private void setToggleDescriptions(boolean isOn, View toggleView, View stateView) {
        // Both views get matching descriptions so screen readers announce the toggle and the row
        // state consistently.
        String toggleDescription = isOn ? toggleOnDesc : toggleOffDesc;
        String stateDescription = isOn ? limitEnabledDesc : limitDisabledDesc;
        toggleView.setContentDescription(toggleDescription);
        stateView.setContentDescription(stateDescription);
    }

    // -----  User actions ----

    @OnClick(R.id.data_alert_parent)
    public void configureDataAlertClick() {
        openDataLimitSettings();
    }

    @OnClick(R.id.data_alert_toggle)
    public void dataAlertToggleClick(View v) {
        // Only one toggle action at a time, since either may result in a limit update
        if (limitUpdating || toggleInProgress) return;
        toggleInProgress = true;
        limitUpdating = true;

        // The view's selected state is the current value; it is flipped at once, before the server
        // answers.
        boolean isSelected = v.isSelected();
        boolean newValue = !isSelected;

        if (newValue) {
            analytics.trackEvent("Wi-Fi Reminder",
                    "Button Press",
                    "Wi-Fi Reminder Toggle On");
        } else {
            analytics.trackEvent("Wi-Fi Reminder",
                    "Button Press",
                    "Wi-Fi Reminder Toggle Off");
        }

        v.setSelected(newValue);

        // Determine if there is a current limit
        dataLimit = childProfile.getLimit(LimitType.DATA);
        // Counts as no limit when none exists, or when it is disabled with an amount of zero or
        // less; a disabled limit with an amount of 500 is simply re-enabled by an update.
        boolean limitRemoved = dataLimit == null ||
                (!dataLimit.isEnabled() && dataLimit.getLimit() <= 0);

        if (limitRemoved) {
            // With no limit to switch, the settings screen opens and both flags are released at
            // once, since no update is sent.
            openDataLimitSettings();
            analytics.trackEvent("Wi-Fi Reminder",
                    "Button Press",
                    "Set Wi-Fi Reminder - First Run");
            limitUpdating = false;
            toggleInProgress = false;
        } else {
            // Set before the request so the callback's redraw animates this row's hint.
            dataAlertPending = true;
            dataLimit.setEnabled(newValue);
            limitsManager.startSetLimit(activeId, dataLimit, limitUpdateCallback);
        }
    }

    @OnClick(R.id.block_data_parent)
    public void configureBlockDataClick() {
        openBlockDataSettings();
    }

    @OnClick(R.id.block_data_toggle)
    public void blockDataToggleClick(View v) {
        // Only one toggle action at a time, since either may result in a limit update
        if (limitUpdating || toggleInProgress) return;
        toggleInProgress = true;
        limitUpdating = true;

        boolean isSelected = v.isSelected();
        boolean newValue = !isSelected;

        if (newValue) {
            analytics.trackEvent("Wi-Fi Reminder",
                    "Button Press",
                    "Data Block Toggle On");
        } else {
            analytics.trackEvent("Wi-Fi Reminder",
                    "Button Press",
                    "Data Block Toggle Off");
        }

        v.setSelected(newValue);
        // Turning on locks and turning off unlocks; the status is written to the cached lock
        // before it is reloaded from childProfile.
        LockStatus newStatus = newValue ? LockStatus.LOCKED : LockStatus.UNLOCKED;
        if (dataLock != null) {
            dataLock.getLockStatusChange().setCurrentStatus(newStatus);
        }

        dataLock = childProfile.getDataLock();
        // A lock with no period counts as missing and sends the user to the block settings screen
        // instead.
        boolean dataLockRemoved = dataLock == null ||
                (dataLock.getLockStatusChange().getPeriod() == null);

        if (dataLockRemoved) {
            openBlockDataSettings();
            limitUpdating = false;
            toggleInProgress = false;
        } else {
            blockDataPending = true;
            limitsManager.startSetLimit(activeId, dataLock, limitUpdateCallback);
            // Turning the block off also shows a tip dialog naming the child while the update
            // runs.
            if (!newValue) {
                new CustomAlertDialog.Builder(this)
                        .setTitle(getString(R.string.limits_fragment_limit_data_dialog_tip_title))
                        .setMessage(getString(
                                R.string.limits_fragment_limit_data_dialog_tip_message,
                                childProfile.getDisplayName()))
                        .setPositiveButton(R.string.literal_ok, (CustomDialogInterface.OnClickListener) null)
                        .show();
            }
        }
    }

    private void openDataLimitSettings() {
        Intent intent = IntentFactory.intentForClass(this, SetLimitActivity.class, activeId);
        intent.putExtra("LIMIT_TYPE_EXTRA", DataLimitUtil.LIMIT_TYPE.DATA_LIMITS);
        startActivityForResult(intent, SET_LIMIT_REQUEST_CODE);
    }

    private void openBlockDataSettings() {
        // The tracker's screen name is set before launch so the block screen's events are tagged
        // with this origin.
        AmplitudeTrackerFactory.getInstance().getControlsDataBlockTracker().screenName = "wifi_reminder";
        Intent intent = IntentFactory.intentForClass(this, SetDataBlockActivity.class, activeId);
        startActivityForResult(intent, SET_LIMIT_REQUEST_CODE);
    }

    // -----  Animations ----

    private void animateHintText(boolean fadeDataAlert, String hintText) {
        // fadeDataAlert selects the data alert row; otherwise the block data row is used.
        final TextView hintView = fadeDataAlert ? dataAlertHint : blockDataHint;
        final View backgroundView = fadeDataAlert ? dataAlertBackground : blockDataBackground;

        final List<View> pushViews = new ArrayList<>();
        // The block data row sits below the data alert row and moves with it
        if (fadeDataAlert) {
            pushViews.add(blockDataBackground);
        }

        // Older devices get the new text at once, without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Fade old text out
            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(hintView, "alpha", 1.0f, 0.0f);
            // First step of a chain: a 150 ms fade-out, then the text swap and row resize, then a
            // 150 ms fade-in started by ScaleListener.
            fadeAnimator.setDuration(150L);
            fadeAnimator.addListener(new TextHideAnimatorListener(hintView, backgroundView,
                    hintText, pushViews));
            fadeAnimator.start();
        } else {
            hintView.setText(hintText);
        }
    }

    /**
     * Runs when the fade-out ends: swaps the text, then on the next pre-draw animates the row from
     * its old height and slides any views below it.
     */
    class TextHideAnimatorListener implements Animator.AnimatorListener {
        final TextView hintView;
        final String pendingText;
        final View backgroundView;
        final List<View> extraViews;

        TextHideAnimatorListener(TextView alphaView, View pushView, String pendingText,
                                 List<View> extraViews) {
            this.hintView = alphaView;
            this.pendingText = pendingText;
            this.backgroundView = pushView;
            this.extraViews = extraViews;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // When fade out is complete, set the text
            hintView.setText(pendingText);

            // Record the current row height
            final int previousHeight = backgroundView.getMeasuredHeight();

            // Get the ViewTreeObserver so we can make changes during OnPreDraw()
            final ViewTreeObserver observer = mainContent.getViewTreeObserver();
            // The listener removes itself, so it fires only for the first frame after the new text
            // has been measured.
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Stop this OnPreDraw() callback
                    observer.removeOnPreDrawListener(this);

                    // Get the new view height and use that to scale from the old height to the new
                    int newHeight = backgroundView.getMeasuredHeight();
                    // With an old height of 100 and a new height of 150, the factor is 0.667, so
                    // the row starts at two-thirds height, anchored at its top, and grows to full
                    // size.
                    float scaleFactor = (float)previousHeight / (float)newHeight;
                    Animation animation = new ScaleAnimation(1.0f, 1.0f, scaleFactor, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f);
                    animation.setDuration(150L);
                    animation.setAnimationListener(new ScaleListener(hintView));
                    backgroundView.startAnimation(animation);

                    // Also move the views below
                    if (extraViews != null && extraViews.size() > 0) {
                        // With the same heights this gives -50, so the rows below start 50 pixels
                        // up and slide down into place.
                        float translateFactor = (float)(previousHeight - newHeight);
                        for (View extraView : extraViews) {
                            Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f,
                                    translateFactor, 0.0f);
                            translateAnimation.setDuration(150L);
                            extraView.startAnimation(translateAnimation);
                        }
                    }
                    // Returning true lets this frame draw with the animations already started.
                    return true;
                }
            });
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Starts the fade-in of the hint once the row's resize animation ends.
     */
    class ScaleListener extends AnimationUtil.BasicAnimationListener {
        private final TextView hintView;

        ScaleListener(TextView alphaView) {
            this.hintView = alphaView;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            hintView.animate().alpha(1.0f).setDuration(150L)
                    .setListener(new TextShowAnimatorListener());
        }
    }

    /**
     * Ending the fade-in clears limitUpdating, which lets the toggles accept taps again.
     */
    private class TextShowAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            limitUpdating = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
