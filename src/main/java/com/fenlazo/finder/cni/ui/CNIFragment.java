/*
 * A support Fragment base that binds ButterKnife views once its view exists, releases the binding
 * when the view is destroyed, logs each resume to Crashlytics and hands the destroyed fragment to
 * a LeakCanary watcher.
 */
package com.fenlazo.finder.cni.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlazo.finder.cni.util.CrashlyticsUtil;
import com.fenlazo.finder.cni.util.leakcanary.LeakCanaryUtil;

public class CNIFragment extends Fragment implements FragmentLifecycle {

    protected Unbinder unbinder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onViewCreated having bound a non-null view; unbinding drops the bound view
        // references once the fragment's view is gone.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        CrashlyticsUtil.logFragment(this);
    }

    public static void doNothing() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LeakCanaryUtil.getRefWatcher().watch(this);
    }

}
