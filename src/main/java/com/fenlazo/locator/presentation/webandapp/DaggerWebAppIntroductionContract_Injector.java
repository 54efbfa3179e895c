/*
 * Uses the same builder flow as the consent injector, but the SdkProvisions it requires is
 * dropped. The constructor stores nothing, inject does nothing, and providePresenter returns a new
 * WebAppIntroductionPresenter with no arguments on every call.
 */
package com.fenlazo.locator.presentation.webandapp;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;

public final class DaggerWebAppIntroductionContract_Injector implements WebAppIntroductionContract.Injector {
    
    /**
     * The parameter is not kept; build passes it only because the builder requires it.
     */
    private DaggerWebAppIntroductionContract_Injector(SdkProvisions provisions) {
    }

    @Override
    public void inject(WebAppIntroductionView webAppIntroductionView) {
    }

    @Override
    public WebAppIntroductionPresenter providePresenter() {
        return new WebAppIntroductionPresenter();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        
        /**
         * Read by build; it stays null until sdkProvisions is called.
         */
        public SdkProvisions provisions;

        public Builder sdkProvisions(SdkProvisions provisions) {
            if (provisions == null) {
                throw new NullPointerException();
            }
            this.provisions = provisions;
            return this;
        }

        public WebAppIntroductionContract.Injector build() {
            WhereUtil.checkBuilderRequirements(provisions, SdkProvisions.class);
            return new DaggerWebAppIntroductionContract_Injector(provisions);
        }
    }

}
