/*
 * Dagger factory that gets the Navigator from NavigationModule.provideNavigator. It passes in the
 * two handler sets, a PendingActionListener and an ActionListenerImpl, each taken from its
 * provider at the moment get() runs. Nothing is cached here, so each get() calls the module again.
 */
package com.fenlazo.locator.navigation;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.navigator.ActionHandler;
import com.fenlazo.ring.navigator.Navigator;

import java.util.Set;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationModule_ProvideNavigatorFactory implements Factory<Navigator> {
    public final NavigationModule module;
    public final Provider<Set<ActionHandler>> handlersProvider;
    /**
     * Both handler providers have the type Provider<Set<ActionHandler>>, so swapping them in the
     * constructor or in get() would still compile; their order must follow provideNavigator's
     * parameters.
     */
    public final Provider<Set<ActionHandler>> customHandlersProvider;
    public final Provider<PendingActionListener> pendingActionListenerProvider;
    public final Provider<ActionListenerImpl> actionListenerProvider;

    public NavigationModule_ProvideNavigatorFactory(NavigationModule module, Provider<Set<ActionHandler>> handlersProvider, Provider<Set<ActionHandler>> customHandlersProvider, Provider<PendingActionListener> pendingActionListenerProvider, Provider<ActionListenerImpl> actionListenerProvider) {
        this.module = module;
        this.handlersProvider = handlersProvider;
        this.customHandlersProvider = customHandlersProvider;
        this.pendingActionListenerProvider = pendingActionListenerProvider;
        this.actionListenerProvider = actionListenerProvider;
    }

    @Override
    public Navigator get() {
        // The module's result goes through WhereUtil.checkNotNull with a message for the null
        // case, and what that call returns is the Navigator handed out.
        return WhereUtil.checkNotNull(module.provideNavigator(handlersProvider.get(), customHandlersProvider.get(), pendingActionListenerProvider.get(), actionListenerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NavigationModule_ProvideNavigatorFactory create(NavigationModule module, Provider<Set<ActionHandler>> handlersProvider, Provider<Set<ActionHandler>> customHandlersProvider, Provider<PendingActionListener> pendingActionListenerProvider, Provider<ActionListenerImpl> actionListenerProvider) {
        return new NavigationModule_ProvideNavigatorFactory(module, handlersProvider, customHandlersProvider, pendingActionListenerProvider, actionListenerProvider);
    }
}
