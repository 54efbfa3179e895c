/*
 * Supplies the more-info screen's presenter through a builder that must be given a WebAppComponent
 * before build. The built injector keeps nothing from that component, so each getPresenter call
 * just makes a fresh WebAppActivityMoreInfoPresenter, and inject leaves the view untouched.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.webapp_platform.di.WebAppComponent;

public final class DaggerWebAppActivityMoreInfoContract_Injector implements WebAppActivityMoreInfoContract.Injector {

    public static final class Builder {

        public WebAppComponent component;

        public Builder() {

        }

        public Builder component(WebAppComponent webAppComponent) {
            if (webAppComponent == null) {
                throw new NullPointerException();
            }
            this.component = webAppComponent;
            return this;
        }

        public WebAppActivityMoreInfoContract.Injector build() {
            // The component is passed to WhereUtil.checkBuilderRequirement even though the
            // constructor below discards it, so build still expects component(...) to have been
            // called.
            WhereUtil.checkBuilderRequirement(this.component, WebAppComponent.class);
            return new DaggerWebAppActivityMoreInfoContract_Injector(this.component);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private DaggerWebAppActivityMoreInfoContract_Injector(WebAppComponent webAppComponent) {

    }

    @Override // com.fenlazo.cni.webapp_platform.presentation.activity.WebAppActivityMoreInfoContract.Injector
    public WebAppActivityMoreInfoPresenter getPresenter() {
        // A new instance is made on every call, so a caller that needs one shared presenter must
        // keep the result itself.
        return new WebAppActivityMoreInfoPresenter();
    }

    @Override // com.fenlazo.cni.webapp_platform.presentation.activity.WebAppActivityMoreInfoContract.Injector
    public void inject(WebAppActivityMoreInfoContract.View view) {

    }
}
