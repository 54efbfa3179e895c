/*
 * A support-library ListFragment that reports a view goal on each resume, named in the form
 * HostActivity>ThisListFragment.
 */
package com.optimizely.fragment;

import android.support.v4.app.ListFragment;

import com.optimizely.Optimizely;

public class OptimizelySupportListFragment extends ListFragment implements OptimizelyTargetable  {
    @Override
    public void onResume() {
        super.onResume();

        Optimizely.trackViewGoal(FragmentUtil.getTargetName(this));
    }
}
