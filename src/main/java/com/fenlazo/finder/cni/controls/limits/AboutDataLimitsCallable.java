/*
 * Opens the information screen about data limits. When called, it takes the fragment's activity
 * and child id and builds an intent for the DATA_LIMITS type. It starts that screen and returns
 * null, so fragment must be set before call() runs.
 */
package com.fenlazo.finder.cni.controls.limits;

import android.content.Intent;

import com.fenlazo.finder.cni.controls.AboutControlsActivity;

import java.util.concurrent.Callable;

class AboutDataLimitsCallable implements Callable {
    LimitsFragment fragment;

    @Override
    public Object call() throws Exception {
        AboutControlsActivity.ABOUT_CONTROLS_TYPE type = AboutControlsActivity.ABOUT_CONTROLS_TYPE.DATA_LIMITS;
        Intent intent = AboutControlsActivity.createIntent(fragment.getActivity(), type, fragment.childId);
        fragment.startActivity(intent);

        return null;
    }
}
