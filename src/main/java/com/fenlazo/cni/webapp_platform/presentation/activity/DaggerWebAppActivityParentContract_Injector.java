/*
 * Assembles the parent activity presenter from two sources. A Module supplies the user id and has
 * the final say over the presenter, and a WebAppComponent supplies the user-finder and feedback
 * services. The builder takes both before build. getPresenter then builds a fresh
 * WebAppActivityParentPresenter and passes it through module.providePresenter, so the module may
 * return it as it is, wrap it or replace it.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.webapp_platform.analytics.WebAppAnalytics;
import com.fenlazo.cni.webapp_platform.di.WebAppComponent;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

public final class DaggerWebAppActivityParentContract_Injector implements WebAppActivityParentContract.Injector {

    /**
     * Both fields are set once in the constructor and read again on every getPresenter call.
     */
    public final WebAppActivityParentContract.Module module;
    public final WebAppComponent component;

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public WebAppActivityParentContract.Module module;
        public WebAppComponent component;

        public Builder() {

        }

        public Builder module(WebAppActivityParentContract.Module module) {
            if (module == null) {
                throw new NullPointerException();
            }
            this.module = module;
            return this;
        }

        public Builder component(WebAppComponent webAppComponent) {
            if (webAppComponent == null) {
                throw new NullPointerException();
            }
            this.component = webAppComponent;
            return this;
        }

        public WebAppActivityParentContract.Injector build() {
            WhereUtil.checkBuilderRequirement(this.module, WebAppActivityParentContract.Module.class);
            WhereUtil.checkBuilderRequirement(this.component, WebAppComponent.class);
            return new DaggerWebAppActivityParentContract_Injector(this.module, this.component);
        }
    }

    private DaggerWebAppActivityParentContract_Injector(WebAppActivityParentContract.Module module, WebAppComponent webAppComponent) {
        this.module = module;
        this.component = webAppComponent;
    }

    @Override
    public WebAppActivityParentContract.Presenter getPresenter() {
        WebAppActivityParentContract.Module module = this.module;
        WebAppActivityParentPresenter webAppActivityParentPresenter = getWebAppActivityParentPresenter();
        // The module receives the fully built concrete presenter and returns the Presenter
        // interface value that callers actually get. Its result is null-checked on the next line.
        WebAppActivityParentContract.Presenter presenter = module.providePresenter(webAppActivityParentPresenter);
        WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
    
    /**
     * Nothing is cached here. Every call asks the module for the user id and the component for its
     * services again, and creates a new WebAppAnalytics, so two getPresenter calls give two
     * separate presenters.
     */
    private WebAppActivityParentPresenter getWebAppActivityParentPresenter() {
        String provideUserId = this.module.provideUserId();
        // Each value is null-checked right after it is fetched. The message says whether the null
        // came from a @Provides method or from a component method.
        WhereUtil.checkNotNull(provideUserId, "Cannot return null from a non-@Nullable @Provides method");
        UserFinderService userFinderService = this.component.userFinderService();
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
        FeedbackService feedbackService = this.component.feedbackService();
        WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
        return new WebAppActivityParentPresenter(provideUserId, userFinderService, feedbackService, new WebAppAnalytics());
    }
}
