/*
 * A support-library DialogFragment that reports a view goal on each resume. FragmentUtil's support
 * branch names it from its host Activity and its own class.
 */
package com.optimizely.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.DialogFragment;

import com.optimizely.Optimizely;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class OptimizelySupportDialogFragment extends DialogFragment implements OptimizelyTargetable  {
    @Override
    public void onResume() {
        super.onResume();

        Optimizely.trackViewGoal(FragmentUtil.getTargetName(this));
    }
}
