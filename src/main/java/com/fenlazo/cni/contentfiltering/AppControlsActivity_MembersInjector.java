/*
 * Fills AppControlsActivity's three injected fields, presenter2, contentFilteringRouter and
 * navigator, by calling get() on the matching provider held since construction.
 */
package com.fenlazo.cni.contentfiltering;

import com.fenlazo.ring.navigator.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's injected fields from the three providers.
 */
public final class AppControlsActivity_MembersInjector implements MembersInjector<AppControlsActivity> {
    private final Provider<AppControlsPresenter.Presenter> presenter2Provider;
    private final Provider<ContentFilteringRouter> contentFilteringRouterProvider;
    private final Provider<Navigator> navigatorProvider;

    public AppControlsActivity_MembersInjector(Provider <AppControlsPresenter.Presenter> presenter2Provider, Provider <ContentFilteringRouter> contentFilteringRouterProvider, Provider <Navigator> navigatorProvider){
        this.presenter2Provider = presenter2Provider;
        this.contentFilteringRouterProvider = contentFilteringRouterProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public void injectMembers(AppControlsActivity instance) {
        // Each call queries every provider afresh, so injecting the same activity again replaces
        // all three fields. createPresenter returns presenter2, so this must run before it is
        // called.
        instance.presenter2 = presenter2Provider.get();
        instance.contentFilteringRouter = contentFilteringRouterProvider.get();
        instance.navigator = navigatorProvider.get();
    }
}
