/*
 * Lets the parent choose how long a data block lasts, either until the end of the billing cycle or
 * indefinitely, and saves it as a locked DATA limit. onCreate reads the child id from the intent,
 * loads the cached profile's data lock and preselects the matching period option. On save, the
 * chosen period is compared with the existing lock: if nothing changed the screen closes,
 * otherwise a new limit goes through LimitsManager and saveCallback stores the returned limits on
 * the profile. Analytics use one shared tracker: trackValues fills its fields, and trackResult
 * adds the result code and sends the event.
 */
package com.fenlazo.finder.cni.controls.limits;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.Limit;
import com.fenlazo.finder.android.common.model.LimitBase;
import com.fenlazo.finder.android.common.model.LimitType;
import com.fenlazo.finder.android.common.model.LockStatus;
import com.fenlazo.finder.android.common.model.LockStatusChange;
import com.fenlazo.finder.android.common.model.Period;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.LimitsManager;
import com.fenlazo.finder.cni.controls.AboutControlsActivity;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.ui.CheckableLinearLayout;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.FeedbackGaugeUtil;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.util.List;

/**
 * This class represents the data block page on the limits page.
 * It displays the titlebar, options for the user to pick, and controls
 */
public class SetDataBlockActivity extends BaseScreen
{
    private TitleBar titleBar;
    private Button saveButton;

    CheckableLinearLayout indefiniteOption;
    CheckableLinearLayout billingCycleOption;
    /**
     * The child's existing data lock from the profile, or null when none is set; save and cancel
     * use it to decide whether anything changed.
     */
    LimitBase currentLimit;
    /**
     * Mirrors whichever period option is checked; onCreate sets it from currentLimit and
     * periodClickListener updates it.
     */
    Period selectedPeriod;
    long childId;

    LimitsManager limitsManager = new LimitsManager();

    /**
     * Handles the result of startSetLimit. The analytics event is sent before the progress dialog
     * closes, and only RESULT_OK updates the profile and leaves the screen.
     */
    Callback<ApiTaskResponse<List<LimitBase>>> saveCallback = new Callback<ApiTaskResponse<List<LimitBase>>>()
    {
        @Override
        public void onSuccess(ApiTaskResponse<List<LimitBase>> apiTaskResponse)
        {
            trackResult(apiTaskResponse.resultCode);

            dismissProgress();

            if (apiTaskResponse.resultCode != ResultCode.RESULT_OK)
            {
                showResultCodeError(apiTaskResponse.resultCode);
            }
            else
            {
                // The returned list replaces the profile's cached limits, then a pending feedback
                // trigger is flagged for a limit or lock change before the screen closes.
                ChildProfile profile = ChildStateController.getChildProfile(SetDataBlockActivity.this, childId);
                profile.setLimits(apiTaskResponse.result);
                FeedbackGaugeUtil.setPendingTrigger(FeedbackConditions.Trigger.LIMIT_OR_LOCK);
                finish();
            }
        }

        @Override
        public void onError(Exception e)
        {
            // A failed request sends no analytics event, unlike the onSuccess path.
            dismissProgress();
            showExceptionError(e);
        }

    };

    /**
     * Only fills fields on the shared tracker; nothing is sent until trackResult calls track(), so
     * this must run first. Any period other than INDEFINITE, such as BILLING_CYCLE, is logged as
     * endOfCycle.
     */
    private static void trackValues(LimitBase limit)
    {
        Trackers.ControlsDataBlockTracker tracker = AmplitudeTrackerFactory.getInstance().getControlsDataBlockTracker();
        tracker.source = "limitList";
        tracker.toggleState = "on";
        tracker.duration = limit.getLockStatusChange().getPeriod() == Period.INDEFINITE ? "indefinitely" : "endOfCycle";
    }

    private static void trackResult(ResultCode resultCode)
    {
        Trackers.ControlsDataBlockTracker tracker = AmplitudeTrackerFactory.getInstance().getControlsDataBlockTracker();
        tracker.resultCode = resultCode;
        tracker.track();
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.set_data_limit);

        titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        titleBar.setLeftImageVerifyCancel(verifyCancelListener);
        titleBar.setTitle(getResources().getString(R.string.set_data_block));



        //Radio buttons
        billingCycleOption = (CheckableLinearLayout) findViewById(R.id.billing_cycle_container);
        indefiniteOption = (CheckableLinearLayout) findViewById(R.id.indefinite_container);
        billingCycleOption.setOnClickListener(periodClickListener);
        indefiniteOption.setOnClickListener(periodClickListener);
        //Save button
        saveButton = (Button) findViewById(R.id.save_limit);
        saveButton.setOnClickListener(saveClickListener);

        //About controls bottom bar
        View aboutFooter = (View) findViewById(R.id.about_footer);
        TextView aboutTextView = (TextView) aboutFooter.findViewById(R.id.go_to_about);
        aboutTextView.setText(getResources().getString(R.string.about_data_limits));
        aboutTextView.setOnClickListener(aboutListener);

        childId = IntentFactory.getAssetId(getIntent());
        Intent screenIntent = getIntent();
        ChildProfile profile = ChildStateController.getChildProfile(this, childId);

        // Without intent extras or a cached profile, currentLimit and selectedPeriod stay null and
        // neither option's checked state is set here.
        if (screenIntent != null && screenIntent.getExtras() != null && profile != null)
        {
            currentLimit = profile.getDataLock();


            // The period counts as indefinite only when a lock with an INDEFINITE period exists;
            // no lock, no status change or any other period selects the billing cycle.
            boolean isIndefinite = (currentLimit != null && currentLimit.getLockStatusChange() != null && currentLimit.getLockStatusChange().getPeriod() == Period.INDEFINITE);

            //Default the period to be BILLING_CYCLE
            selectedPeriod = isIndefinite ? Period.INDEFINITE : Period.BILLING_CYCLE;

            //Set button status
            billingCycleOption.setChecked(!isIndefinite);
            indefiniteOption.setChecked(isIndefinite);
        }
    }

    private View.OnClickListener aboutListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            Intent intent = AboutControlsActivity.createIntent(SetDataBlockActivity.this, AboutControlsActivity.ABOUT_CONTROLS_TYPE.DATA_LIMITS, childId);
            startActivity(intent);
        }
    };

    private TitleBar.OnVerifyCancelListener verifyCancelListener = new TitleBar.OnVerifyCancelListener()
    {
        // Reports a change when there is no existing lock or the chosen period differs. For
        // example, a current INDEFINITE lock with BILLING_CYCLE selected returns true, and the
        // same period returns false.
        @Override
        public boolean onVerifyCancel()
        {

            //Set to true if existing period or value changed
            return currentLimit == null ||
                currentLimit.getLockStatusChange() == null ||
                currentLimit.getLockStatusChange().getPeriod() != selectedPeriod;


        }
    };
    private View.OnClickListener saveClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Taps do nothing while LimitsManager reports a save in progress, so a second request
            // cannot start before the first returns.
            if (!limitsManager.isSettingLimit())
            {
                //Save only if the limit changes, otherwise just finish() the activity
                if (currentLimit == null || currentLimit.getLockStatusChange() == null ||
                    currentLimit.getLockStatusChange().getCurrentStatus() != LockStatus.LOCKED ||
                    selectedPeriod != currentLimit.getLockStatusChange().getPeriod())
                {
                    // Reached when there is no lock, the lock is not LOCKED, or the period
                    // changed. For example, a LOCKED BILLING_CYCLE lock with INDEFINITE chosen
                    // sends a new LOCKED INDEFINITE DATA limit.
                    LockStatusChange lsc = new LockStatusChange(LockStatus.LOCKED, null, null, selectedPeriod);
                    LimitBase newLimit = new Limit(LimitType.DATA, lsc);
                    // Keep the previous enabled state on the new limit
                    if (currentLimit != null && currentLimit.isEnabled())
                    {
                        newLimit.setWasEnabled(true);
                    }
                    trackValues(newLimit);
                    // The progress dialog stays up until saveCallback dismisses it, whatever the
                    // outcome.
                    showProgress(getString(R.string.setting_data_limit), null);
                    limitsManager.startSetLimit(childId, newLimit, saveCallback);
                }
                else
                {
                    // Nothing changed, for example a LOCKED lock kept at its period. The existing
                    // limit is tracked with a null result code, and the screen closes without
                    // sending a request.
                    trackValues(currentLimit);
                    //If no actual changes to the profile done
                    trackResult(null);
                    finish();
                }
            }
        }

    };

    private View.OnClickListener periodClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The two containers act as a radio pair: each click checks one, unchecks the other
            // and sets selectedPeriod to match. Clicks from any other id are ignored.
            switch (v.getId())
            {
                case R.id.indefinite_container:
                {
                    selectedPeriod = Period.INDEFINITE;
                    billingCycleOption.setChecked(false);
                    indefiniteOption.setChecked(true);
                    break;
                }
                case R.id.billing_cycle_container:
                {
                    selectedPeriod = Period.BILLING_CYCLE;
                    billingCycleOption.setChecked(true);
                    indefiniteOption.setChecked(false);
                    break;
                }
            }

        }

    };

    @Override
    public void onBackPressed()
    {
        // While the title bar's backPressed flag is false, back goes to triggerDiscard() instead
        // of closing; the default back handling runs only once the flag is set.
        if (!titleBar.backPressed)
        {
            titleBar.triggerDiscard();
        }
        else
        {
            super.onBackPressed();
        }
    }

}
