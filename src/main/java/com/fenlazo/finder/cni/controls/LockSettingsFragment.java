/*
 * Shows a switch that controls whether the current child may override locks, plus a row that opens
 * the lock screen info page. The child id comes from the hosting MenuActivity, and refreshState
 * sets the toggle from the cached ChildProfile. Tapping the override row sends the opposite of the
 * toggle's current state through OnDemandLockManager and flips the switch at once.
 * overrideCallback then either copies the new value into the cached profile and refreshes the side
 * menu, or flips the switch back.
 */
package com.fenlazo.finder.cni.controls;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.OnDemandLockManager;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.CNIFragment;
import com.fenlazo.finder.cni.util.ChildMenuActivity;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.sidenav.MenuActivity;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

/**
 * Lock settings: lets the parent allow or disallow lock overrides for the child
 * and opens the lock screen info page.
 */
public class LockSettingsFragment extends CNIFragment
{
    private ChildProfile childProfile;
    SwitchCompat overrideToggle;

    private TextView subtextView;
    private RelativeLayout overrideLayout;
    private RelativeLayout infoLayout;

    OnDemandLockManager lockManager;

    /**
     * Set in refreshState from the host activity's asset id and reused by the click handler and
     * overrideCallback, so refreshState must run before either of them can use it.
     */
    Long childId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.lock_settings_fragment, container, false);

        overrideLayout = (RelativeLayout) view.findViewById(R.id.lock_override_layout);
        overrideToggle = (SwitchCompat) view.findViewById(R.id.toggle_override);
        subtextView = (TextView) view.findViewById(R.id.lock_override_subtext);
        infoLayout = (RelativeLayout) view.findViewById(R.id.lock_info_layout);

        overrideLayout.setOnClickListener(clickListener);
        infoLayout.setOnClickListener(clickListener);

        lockManager = new OnDemandLockManager();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Runs after the activity exists because refreshState casts getActivity() to MenuActivity
        // to read the child id.
        refreshState();
    }

    public final void refreshState()
    {

        childId = ((MenuActivity) getActivity()).getAssetId();
        childProfile = ChildStateController.getChildProfile(getActivity(), childId);

        // If the activity is finishing or ChildStateController finds no profile for the child, the
        // subtext and toggle are left untouched.
        if (!getActivity().isFinishing() && childProfile != null)
        {
            subtextView.setText(
                getString(R.string.allow_child_overrides_description, childProfile.getDisplayName()));

            // When the profile holds no override status (null), the toggle keeps its current
            // checked state; unboxing null into setChecked would throw.
            if (childProfile.isLockOverrideAllowed() != null)
            {
                overrideToggle.setChecked(childProfile.isLockOverrideAllowed());
            }
        }
    }


    protected Callback<ResultCode> overrideCallback =
        new Callback<ResultCode>()
        {
            @Override
            public void onSuccess(ResultCode result)
            {
                if (result == ResultCode.RESULT_OK)
                {
                    ChildProfile profile = ChildStateController.getChildProfile(getActivity(), childId);
                    // The click handler has already flipped the switch by the time this runs, so
                    // isChecked() is the value that was sent. For example, with the switch off, a
                    // tap sends true and flips the switch on, and true is saved here.
                    boolean enable = overrideToggle.isChecked();
                    profile.setLockOverrideAllowedStatus(enable);

                    // the side menu shows the child from the updated profile
                    ((ChildMenuActivity) getActivity()).refreshChildMenu();
                }
                else
                {
                    // Revert the optimistic toggle
                    overrideToggle.setChecked(!overrideToggle.isChecked());
                }
            }

            @Override
            public void onError(Exception e)
            {
                // Undoes the flip the same way a non-OK result does, then the host MenuActivity
                // reports the exception.
                overrideToggle.setChecked(!overrideToggle.isChecked());
                ((MenuActivity) getActivity()).showExceptionError(e);
            }

            @Override
            public void onCancelled()
            {
                // A cancelled request also undoes the optimistic flip, so the switch returns to
                // the state it had before the tap.
                overrideToggle.setChecked(!overrideToggle.isChecked());
            }
        };

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.lock_override_layout:
                    // The request asks for the opposite of what the switch shows now. The switch
                    // is flipped only after the task starts, and overrideCallback undoes the flip
                    // if the call does not succeed.
                    boolean enable = overrideToggle.isChecked();
                    (lockManager.new AllowOverrideApiTask(childId, !enable, overrideCallback)).execute2();
                    overrideToggle.setChecked(!overrideToggle.isChecked());
                    break;
                case R.id.lock_info_layout:
                    Intent intent =
                        IntentFactory.intentForClass(getActivity(), LockScreenInfo.class, childId);
                    // REORDER_TO_FRONT brings an already running LockScreenInfo instance to the
                    // front of the task instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void startActivity(Intent intent)
    {
        super.startActivity(intent);
    }
}
