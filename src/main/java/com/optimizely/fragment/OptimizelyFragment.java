/*
 * A framework Fragment that reports a view goal on every resume, named from its host Activity and
 * its own class, as HostActivity>ThisFragment.
 */
package com.optimizely.fragment;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;

import com.optimizely.Optimizely;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class OptimizelyFragment extends Fragment implements OptimizelyTargetable {
    @Override
    public void onResume() {
        super.onResume();

        Optimizely.trackViewGoal(FragmentUtil.getTargetName(this));
    }
}
