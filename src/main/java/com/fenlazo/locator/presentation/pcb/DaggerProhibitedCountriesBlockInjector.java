/*
 * Supplies the ProhibitedCountriesBlockPresenter with its one dependency. A caller sets an
 * AppProvisions on the Builder, build() confirms it was set, and each createPresenter() call
 * fetches the ProhibitedCountriesBlockService from those provisions, rejects a null result, and
 * wraps it in a new presenter.
 */
package com.fenlazo.locator.presentation.pcb;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.app.di.AppProvisions;
import com.fenlazo.locator.bizlogic.pcb.ProhibitedCountriesBlockService;

public final class DaggerProhibitedCountriesBlockInjector implements ProhibitedCountriesBlockInjector {
    public final AppProvisions provisions;

    private DaggerProhibitedCountriesBlockInjector(AppProvisions appProvisions) {
        this.provisions = appProvisions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppProvisions provisions;

        public Builder() {
        }

        /**
         * Null is refused immediately, so build() can only fail if this setter was never called.
         */
        public Builder setProvisions(AppProvisions appProvisions) {
            if (appProvisions != null) {
                this.provisions = appProvisions;
                return this;
            }
            throw new NullPointerException();
        }

        public ProhibitedCountriesBlockInjector build() {
            WhereUtil.checkRequired(this.provisions, AppProvisions.class);
            return new DaggerProhibitedCountriesBlockInjector(this.provisions);
        }
    }

    @Override // com.fenlazo.locator.presentation.pcb.ProhibitedCountriesBlockInjector
    public ProhibitedCountriesBlockPresenter createPresenter() {
        ProhibitedCountriesBlockService service = this.provisions.getProhibitedCountriesBlockService();
        // A null service stops here with an exception instead of reaching the presenter.
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        return new ProhibitedCountriesBlockPresenter(service);
    }
}
