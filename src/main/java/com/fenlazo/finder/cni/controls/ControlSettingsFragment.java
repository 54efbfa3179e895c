/*
 * Shows a child's school-hours and late-night lock windows as two toggles, plus links to edit each
 * window and to lock screen settings. A toggle tap flips its selected state at once and asks
 * ActivityWindowManager to toggle that window. responseCallback stores the returned window on the
 * child profile, then shows a toast or resets the subtext, records analytics and asks for the
 * child again. refresh() then redraws toggles and subtexts from the profile. onCreateView wires
 * views and creates the manager; childId is set only in onActivityCreated, before the first
 * refresh.
 */
package com.fenlazo.finder.cni.controls;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.ActivityWindowType;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.ActivityWindowManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.controls.locks.EditLockActivity;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.CNIFragment;
import com.fenlazo.finder.cni.util.ActivityWindowUtil;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.sidenav.MenuActivity;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

/**
 * Serve as control panel for direct user access of lock/blocking features
 *
 */
public class ControlSettingsFragment extends CNIFragment {
    // Subtext Objects
    TextView schoolSubtext, nightSubtext;

    // Toggle Objects
    ImageView schoolToggle, nightToggle;

    // Assorted view objects
    private LinearLayout schoolHoursLayout, nightHoursLayout;
    /**
     * Row that opens LockScreenSettingsActivity through clickListener.
     */
    private LinearLayout lockSettingsLayout;

    /**
     * Accessibility labels loaded once in onCreateView and swapped by updateDescriptions.
     */
    private String onDescription;
    private String offDescription;

    ActivityWindowManager windowManager;
    /**
     * Both windows are reloaded from the profile on every refresh and may be null when the profile
     * has none.
     */
    ActivityWindowBase schoolWindow;
    ActivityWindowBase nightWindow;
    Long childId;

    /**
     * Shared by both toggles; the window type in the result decides which row it updates.
     */
    protected Callback<ApiTaskResponse<ActivityWindowBase>> responseCallback = new Callback<ApiTaskResponse<ActivityWindowBase>>() {
        @Override
        public final void onSuccess(final ApiTaskResponse<ActivityWindowBase> response) {
            String toast;
            String subtext;
            if ((response.resultCode == ResultCode.RESULT_OK) && (response.result != null)) {
                final ActivityWindowBase window = response.result;
                // The profile is updated in place with the new window, so the following refresh
                // already sees the new lock state.
                ChildProfile profile = ChildStateController.getChildProfile(getActivity(), childId);
                profile.setActivityWindow(window);
                boolean isOn = window.isLocked();
                MenuActivity activity = ((MenuActivity) getActivity());
                TextView view;
                // A result for any other window type returns early, skipping the fetch and
                // refresh.
                if (window.getWindowType() == ActivityWindowType.SCHOOL_HOUR_WINDOW) {
                    toast = getResources().getString(R.string.school_lock_toast_msg)
                            + ActivityWindowUtil.describeWindow(window, ActivityWindowUtil.DISPLAY_OPTION.TOAST);
                    view = schoolSubtext;
                    subtext = getResources().getString(R.string.set_school_hours);
                    if (isOn) {
                        activity.analytics.trackLabeledEvent("Control Settings", "Toggle",
                                "School Hours Lock Turned On");
                    } else {
                        activity.analytics.trackLabeledEvent("Control Settings", "Toggle",
                                "School Hours Lock Turned Off");
                    }
                } else if (window.getWindowType() == ActivityWindowType.LATE_NIGHT_WINDOW) {
                    toast = getResources().getString(R.string.night_lock_toast_msg)
                            + ActivityWindowUtil.describeWindow(window, ActivityWindowUtil.DISPLAY_OPTION.TOAST);
                    view = nightSubtext;
                    subtext = getResources().getString(R.string.set_night_hours);
                    if (isOn) {
                        activity.analytics.trackLabeledEvent("Control Settings", "Toggle",
                                "Night Hours Lock Turned On");
                    } else {
                        activity.analytics.trackLabeledEvent("Control Settings", "Toggle",
                                "Night Hours Lock Turned Off");
                    }
                } else {
                    return;
                }

                // When the lock is now off the subtext goes back to its prompt; when on, a toast
                // joins the lock message with the window's description, and refresh later sets the
                // two-line subtext.
                if (!window.isLocked()) {
                    view.setText(subtext);
                } else {
                    Toaster.showFor(activity, toast, Toast.LENGTH_LONG);
                }

                // Asks for the child again so the stored profile follows the server after the
                // local update.
                ChildStateController.fetchChild(activity, childId);
            } else {
                // A non-OK code, or an OK code with no result, maps to an error message shown
                // without a click handler.
                int toggleErr = ResultConverter.getErrorId(response.resultCode);
                ((MenuActivity) getActivity()).showErrorWithClickListener(toggleErr, null);
            }

            // Runs on success and failure alike; on failure the profile is unchanged, so a toggle
            // flipped in its click handler goes back to the stored lock state.
            refresh();
        }

        @Override
        public final void onError(final Exception e) {
            ((MenuActivity) getActivity()).showExceptionError(e);
            refresh();
        }

        @Override
        public final void onCancelled() {
            refresh();
        }
    };

    /**
     * Lock type 1 opens the school window editor and 2 the night one, with the same numbers as
     * request codes.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.school_hours:

                    final Intent schoolIntent = IntentFactory.intentForClass(getActivity(), EditLockActivity.class, childId);
                    schoolIntent.putExtra("EditLockActivity.EXTRA_KEY_LOCK_TYPE", 1);
                    startActivityForResult(schoolIntent, 1);
                    break;

                case R.id.night_hours:

                    final Intent nightIntent = IntentFactory.intentForClass(getActivity(), EditLockActivity.class, childId);
                    nightIntent.putExtra("EditLockActivity.EXTRA_KEY_LOCK_TYPE", 2);
                    startActivityForResult(nightIntent, 2);
                    break;

                case R.id.lock_settings:
                    startActivity(IntentFactory.intentForClass(getActivity(), LockScreenSettingsActivity.class, childId));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.control_settings_fragment, container, false);

        schoolHoursLayout = (LinearLayout) rootView.findViewById(R.id.school_hours);
        nightHoursLayout = (LinearLayout) rootView.findViewById(R.id.night_hours);

        // Initialize TextViews
        schoolSubtext = (TextView) rootView.findViewById(R.id.school_lock_subtext);
        nightSubtext = (TextView) rootView.findViewById(R.id.night_lock_subtext);

        schoolToggle = (ImageView) rootView.findViewById(R.id.toggle_school);
        nightToggle = (ImageView) rootView.findViewById(R.id.toggle_night);
        Resources r = getResources();
        onDescription = r.getString(R.string.toggle_on_content_desc);
        offDescription = r.getString(R.string.toggle_off_content_desc);

        // set toggle button listeners

        schoolToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The switch flips before the server answers so the tap shows at once; refresh in
                // the callback confirms or reverts it.
                schoolToggle.setSelected(!schoolToggle.isSelected());
                windowManager.toggleWindow(responseCallback, schoolWindow);
                updateDescriptions();

            }

        });

        nightToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                nightToggle.setSelected(!nightToggle.isSelected());
                windowManager.toggleWindow(responseCallback, nightWindow);
                updateDescriptions();

            }

        });

        // set school hours screen listeners
        schoolHoursLayout.setOnClickListener(clickListener);
        nightHoursLayout.setOnClickListener(clickListener);

        lockSettingsLayout = (LinearLayout) rootView.findViewById(R.id.lock_settings);
        lockSettingsLayout.setOnClickListener(clickListener);

        // Must exist before either toggle is tapped, since both click handlers call it.
        windowManager = new ActivityWindowManager();

        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the host is a MenuActivity; the callback casts to it in the same way.
        childId = ((MenuActivity) getActivity()).getAssetId();
        refresh();
    }

    /**
     * Keeps each toggle's spoken label matching its selected state; called after every state
     * change.
     */
    final void updateDescriptions() {
        if (schoolToggle.isSelected()) {
            schoolToggle.setContentDescription(onDescription);
        } else {
            schoolToggle.setContentDescription(offDescription);
        }
        if (nightToggle.isSelected()) {
            nightToggle.setContentDescription(onDescription);
        } else {
            nightToggle.setContentDescription(offDescription);
        }
    }

    /**
     * Rebuilds the screen from the cached profile; if the child is no longer found the host
     * activity is closed.
     */
    public final void refresh() {

        final ChildProfile profile = ChildStateController.getChildProfile(getActivity(), childId);
        if (profile == null) {
            getActivity().finish();
        } else {
            schoolWindow = profile.getActivityWindow(ActivityWindowType.SCHOOL_HOUR_WINDOW);
            nightWindow = profile.getActivityWindow(ActivityWindowType.LATE_NIGHT_WINDOW);

            // A missing window shows as unlocked.
            if (schoolWindow != null) {
                schoolToggle.setSelected(schoolWindow.isLocked());
            } else {
                schoolToggle.setSelected(false);
            }

            if (nightWindow != null) {
                nightToggle.setSelected(nightWindow.isLocked());
            } else {
                nightToggle.setSelected(false);
            }

            updateDescriptions();

            // Subtext is left as is for a missing window; a locked school window shows its
            // two-line description, an unlocked one the set-hours prompt.
            if (schoolWindow != null) {
                schoolSubtext.setText(schoolToggle.isSelected() ? ActivityWindowUtil.describeWindow(schoolWindow,
                        ActivityWindowUtil.DISPLAY_OPTION.TWO_LINES) : getResources().getString(R.string.set_school_hours));
            }

            if (nightWindow != null) {
                nightSubtext.setText(nightToggle.isSelected() ? ActivityWindowUtil.describeWindow(nightWindow,
                        ActivityWindowUtil.DISPLAY_OPTION.TWO_LINES) : getResources().getString(R.string.set_night_hours));
            }
        }
    }

}
