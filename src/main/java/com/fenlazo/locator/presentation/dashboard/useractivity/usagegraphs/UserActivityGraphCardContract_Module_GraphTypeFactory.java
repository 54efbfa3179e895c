/*
 * Supplies a card's CompoundGraphView.GraphType through the Factory interface by asking the module
 * held since construction on every get() call and passing the result to WhereUtil.checkNotNull
 * before returning it; no value is cached.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.usagegraphs;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.commons.ui.CompoundGraphView;

import dagger.internal.Factory;

public final class UserActivityGraphCardContract_Module_GraphTypeFactory implements Factory<CompoundGraphView.GraphType> {
  public final UserActivityGraphCardContract.Module module;

  public UserActivityGraphCardContract_Module_GraphTypeFactory(
      UserActivityGraphCardContract.Module module) {
    this.module = module;
  }

  @Override
  public CompoundGraphView.GraphType get() {
    CompoundGraphView.GraphType graphType = module.getGraphType();
    WhereUtil.checkNotNull(graphType, "Cannot return null from a non-@Nullable @Provides method");
    return graphType;
  }

}
