package com.fenlazo.locator.app;

import com.fenlazo.locator.bizlogic.dagger.ProjectInitializer;
import com.fenlazo.locator.presentation.util.AvailableResourceLanguages;
import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.scheduledjob.ScheduledJobRunner;

import g.p.k_2;

import h.k.a.a.f_2;

import i.b;

import java.util.Set;

import javax.inject.Provider;

public final class ParentRingApplication_MembersInjector implements b<ParentRingApplication> {

    /**
     * Two parameters share the type Provider<Set<ProjectInitializer>> and two share
     * Provider<Set<ScheduledJobRunner>>. Only their position tells pre from post, so swapping
     * either pair still compiles.
     */
    public ParentRingApplication_MembersInjector(Provider<Set<ProjectInitializer>> preAppInitializersProvider, Provider<Set<ProjectInitializer>> postAppInitializersProvider, Provider<Set<f_2>> lifecycleListenersProvider, Provider<Set<ScheduledJobRunner>> preUserLogoutJobsProvider, Provider<PostEulaInitializer> postEulaInitializerProvider, Provider<Navigator> navigatorProvider, Provider<AvailableResourceLanguages> availableResourceLanguagesProvider, Provider<BurgerSpecificAnalytics> burgerSpecificAnalyticsProvider, Provider<Set<k_2>> eventsProvider, Provider<StalloneAppUpdateHandler> stalloneAppUpdateHandlerProvider, Provider<Set<ScheduledJobRunner>> postUserLogoutJobsProvider) {
    }
}
