package com.optimizely.fragment;

import android.app.Fragment;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Class for util methods used in fragment tracking
 */
class FragmentUtil {
    /**
     * Given an Fragment instance, get the View Target Name to use for Optimizely to determine view
     * Target tracking.
     *
     * Will handle Android.app.Fragment and Android.support.v4.app.Fragment classes.
     *
     * @param target An instance of a framework or support v4 Fragment
     * @return Name of fragment that should be used when view target tracking (ie. Optimizely.trackViewGoal(returnedValue)
     */
    @Nullable
    static String getTargetName(@NonNull OptimizelyTargetable target) {
        Class activityClass;

        // Try to get the parent Activity for this Fragment instance
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Fragment.class.isInstance(target)) {
            // Precondition: the fragment must be attached to an Activity, as it is during
            // onResume, so getActivity() returns the host whose class names the target.
            activityClass = ((Fragment) target).getActivity().getClass();
        } else if (android.support.v4.app.Fragment.class.isInstance(target)) {
            activityClass = ((android.support.v4.app.Fragment) target).getActivity().getClass();
        } else {
            activityClass = null;
        }

        // Null when the target is neither fragment type, or is a framework Fragment below
        // Honeycomb.
        if (activityClass == null) {
            return null;
        }

        // Build the string to report for targetName
        Class targetClass = target.getClass();
        // An activity HomeActivity hosting CartFragment yields "HomeActivity>CartFragment".
        return activityClass.getSimpleName() + ">" + targetClass.getSimpleName();
    }
}
