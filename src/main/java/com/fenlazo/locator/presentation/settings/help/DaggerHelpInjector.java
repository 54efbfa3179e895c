/*
 * Supplies a HelpPresenter for the help screen. The Builder requires an AppProvisions instance
 * through WhereUtil.checkBuilderRequirement. The injector does not keep that instance, and bind()
 * leaves the given HelpView untouched.
 */
package com.fenlazo.locator.presentation.settings.help;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.app.di.AppProvisions;

public final class DaggerHelpInjector implements HelpInjector {
  @SuppressWarnings("unused")
  private DaggerHelpInjector(AppProvisions provisions) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void bind(HelpView helpView) {
  }

  @Override
  public HelpPresenter createPresenter() {
    // Takes nothing from the provisions, and each call returns a new presenter built with no
    // arguments.
    return new HelpPresenter();
  }

  public static final class Builder {
    public AppProvisions provisions;

    private Builder() {
    }


    public HelpInjector build() {
      WhereUtil.checkBuilderRequirement(provisions, AppProvisions.class);
      return new DaggerHelpInjector(provisions);
    }

    public Builder setProvisions(AppProvisions provisions) {
      if (provisions == null) {
        throw new NullPointerException();
      }
      this.provisions = provisions;
      return this;
    }
  }
}
