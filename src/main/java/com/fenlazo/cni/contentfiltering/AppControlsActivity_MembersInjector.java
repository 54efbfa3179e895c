package com.fenlazo.cni.contentfiltering;

import com.fenlazo.ring.navigator.Navigator;

import i.b;

import javax.inject.Provider;

/**
 * The constructor ignores all three providers, and this class injects no members.
 */
public final class AppControlsActivity_MembersInjector implements b<AppControlsActivity> {
    public AppControlsActivity_MembersInjector(Provider <AppControlsPresenter.Presenter> presenter2Provider, Provider <ContentFilteringRouter> contentFilteringRouterProvider, Provider <Navigator> navigatorProvider){
    }

}
