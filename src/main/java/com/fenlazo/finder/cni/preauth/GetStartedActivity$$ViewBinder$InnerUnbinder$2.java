/*
 * Click listener that the view binder attaches to the required get-started button. Each accepted
 * click calls getStarted on the bound activity, and the ButterKnife base class debounces repeat
 * taps.
 */
package com.fenlazo.finder.cni.preauth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetStartedActivity$$ViewBinder$InnerUnbinder$2 extends DebouncingOnClickListener {
  final GetStartedActivity$$ViewBinder.InnerUnbinder unbinder;

  final GetStartedActivity activity;

  GetStartedActivity$$ViewBinder$InnerUnbinder$2(GetStartedActivity$$ViewBinder.InnerUnbinder unbinder,
      GetStartedActivity activity) {
    this.unbinder = unbinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getStarted();
  }
}
