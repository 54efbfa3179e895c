/*
 * Click listener that the view binder attaches to the optional login button. Each accepted click
 * calls goToLogin on the bound activity, and the ButterKnife base class debounces repeat taps.
 */
package com.fenlazo.finder.cni.preauth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetStartedActivity$$ViewBinder$InnerUnbinder$1 extends DebouncingOnClickListener {
  final GetStartedActivity$$ViewBinder.InnerUnbinder unbinder;

  final GetStartedActivity activity;

  GetStartedActivity$$ViewBinder$InnerUnbinder$1(GetStartedActivity$$ViewBinder.InnerUnbinder unbinder,
      GetStartedActivity activity) {
    this.unbinder = unbinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.goToLogin();
  }
}
