/*
 * Click listener for the welcome screen's continue button. ButterKnife's DebouncingOnClickListener
 * passes each accepted click to doClick, which calls the activity's onContinueClicked.
 */
package com.fenlazo.finder.cni.onboarding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WelcomeActivity$$ViewBinder$InnerUnbinder$1 extends DebouncingOnClickListener {
    final WelcomeActivity$$ViewBinder.InnerUnbinder unbinder;
    /**
     * Activity captured at bind time; each click acts on it directly.
     */
    final WelcomeActivity target;

    WelcomeActivity$$ViewBinder$InnerUnbinder$1(WelcomeActivity$$ViewBinder.InnerUnbinder unbinder, WelcomeActivity activity) {
        super();
        this.unbinder = unbinder;
        this.target = activity;
    }

    public void doClick(View view) {
        target.onContinueClicked();
    }
}
