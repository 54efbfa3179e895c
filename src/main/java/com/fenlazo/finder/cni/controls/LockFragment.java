/*
 * Shows the child's current lock state from the stored child profile and lets the parent toggle it
 * through OnDemandLockManager. refreshLock is the one place that reads the profile, sets the
 * locked flag and the button label, and schedules the two handler runnables; onActivityCreated,
 * the minute timer and the lock callback all go back through it. The locked flag it leaves behind
 * decides whether the next button press removes or adds a lock, and the button stays disabled from
 * the press until either callback method runs.
 */
package com.fenlazo.finder.cni.controls;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.LockStatus;
import com.fenlazo.finder.android.common.model.LockStatusChangeBase;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.OnDemandLockManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.CNIFragment;
import com.fenlazo.finder.cni.util.DialogFragmentConnector;
import com.fenlazo.sidenav.MenuActivity;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.java.Conf;

/**
 * The phone-lock screen's lock panel: whether the child's phone is locked now, and until when,
 * read from the child's profile. While a lock runs the text is redrawn each minute, and when it
 * ends the child is fetched again (the screen then calls refreshLock). Its button locks the phone
 * now (for DEFAULT_LOCK_DURATION_MS), or unlocks it while locked.
 */
public class LockFragment extends CNIFragment {

    /**
     * Posts to the looper of the thread that creates the fragment, so both runnables and their
     * view updates run there; refreshLock clears this queue before each reschedule.
     */
    final Handler handler = new Handler();
    private TextView statusText;
    private Button lockButton;
    private boolean locked;

    /** Redraws the panel while a lock runs. */
    final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            refreshLock();
        }
    };

    /** Fetches the child once its lock has ended. */
    final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            Activity activity = getActivity();
            // The fragment may be detached, or hosted outside a MenuActivity, when the end time
            // passes; then nothing is fetched.
            if (activity instanceof MenuActivity) {
                ChildStateController.fetchChild(activity, ((MenuActivity) activity).getAssetId());
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lock_fragment, container, false);
        // statusText stays null until this runs, which is what makes refreshLock return early when
        // it is called before the view exists.
        statusText = (TextView) view.findViewById(R.id.lock_fragment_status);
        lockButton = (Button) view.findViewById(R.id.lock_fragment_button);
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag refreshLock last set, so the action matches the label the user
                // saw: unlock while LOCKED and not expired, otherwise a new lock of the configured
                // duration.
                long childId = ((MenuActivity) getActivity()).getAssetId();
                OnDemandLockManager lockManager = new OnDemandLockManager();
                if (locked) {
                    lockManager.removeLock(lockCallback, childId).execute();
                } else {
                    lockManager.addLock(lockCallback, childId, Conf.getLong("DEFAULT_LOCK_DURATION_MS")).execute();
                }
                // Stays disabled until lockCallback answers, so a second add or remove cannot be
                // sent before the first result is stored.
                lockButton.setEnabled(false);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First draw happens once the activity exists, since refreshLock needs getActivity() to be
        // a MenuActivity.
        refreshLock();
    }

    public final void refreshLock() {
        // Both pending runnables are dropped first, so each call leaves at most one of each
        // queued; without this every minute tick and every callback would add another copy.
        handler.removeCallbacks(updateRunnable);
        handler.removeCallbacks(refreshRunnable);
        Activity activity = getActivity();
        // Before onCreateView, or when not hosted by a MenuActivity, nothing is drawn and the
        // runnables stay cancelled.
        if (statusText == null || !(activity instanceof MenuActivity)) {
            return;
        }
        ChildProfile child = ChildStateController.getChildProfile(activity, ((MenuActivity) activity).getAssetId());
        LockStatusChangeBase lock = child == null ? null : child.getLockStatusChange();
        // A LOCKED status whose expired() is true counts as unlocked, so a stale profile shows the
        // lock button.
        locked = lock != null && lock.getCurrentStatus() == LockStatus.LOCKED && !lock.expired();
        lockButton.setText(locked ? R.string.lock_fragment_unlock : R.string.lock_fragment_lock_now);
        if (locked) {
            if (lock.getCurrentStatusEndTime() != null) {
                long end = lock.getCurrentStatusEndTime().getTime();
                statusText.setText(getString(R.string.lock_fragment_locked_until,
                        DateFormat.getTimeFormat(activity).format(lock.getCurrentStatusEndTime())));
                // Fires when the lock ends to fetch the child again; an end already past gives a
                // delay of 0, e.g. an end 5 s ago gives max(0, -5000) = 0.
                handler.postDelayed(refreshRunnable, Math.max(0, end - System.currentTimeMillis()));
            } else {
                statusText.setText(R.string.lock_fragment_locked);
            }
            // Redraws each minute while locked, with or without a known end; the chain stops once
            // a redraw finds the phone unlocked.
            handler.postDelayed(updateRunnable, 60000L);
        } else {
            statusText.setText(R.string.lock_fragment_unlocked);
        }
    }

    /** The new lock state goes into the child's profile; a failure goes to the screen. */
    private final Callback<ApiTaskResponse<LockStatusChangeBase>> lockCallback =
            new Callback<ApiTaskResponse<LockStatusChangeBase>>() {
        @Override
        public void onSuccess(ApiTaskResponse<LockStatusChangeBase> response) {
            Activity activity = getActivity();
            // The answer can arrive after the fragment has left its activity; then the views are
            // not touched.
            if (activity == null) {
                return;
            }
            lockButton.setEnabled(true);
            if (response.resultCode == ResultCode.RESULT_OK) {
                ChildProfile child = ChildStateController.getChildProfile(activity, ((MenuActivity) activity).getAssetId());
                if (child != null) {
                    // Set on the profile that getChildProfile returns; refreshLock then reads the
                    // profile again to redraw the panel.
                    child.setLockStatusChange(response.result);
                }
                refreshLock();
            } else {
                ((DialogFragmentConnector) activity).showMessageResource(ResultConverter.getErrorId(response.resultCode));
            }
        }

        @Override
        public void onError(Exception e) {
            if (getActivity() != null) {
                // Re-enabled so the user can try again; the exception is shown through the host
                // activity.
                lockButton.setEnabled(true);
                ((DialogFragmentConnector) getActivity()).showError(e);
            }
        }
    };
}
