/*
 * Fills the injectable members of ParentRingApplication from eleven providers given at
 * construction. injectMembers reads each provider once and stores the result, except for the
 * navigator, which is wrapped so it is created only when first requested. Each provider's target
 * field is fixed by its position in injectMembers, not by matching names, so several providers
 * fill fields whose names differ from theirs.
 */
package com.fenlazo.locator.app;

import androidx.lifecycle.LifecycleObserver;

import com.evernote.android.job.JobCreator;
import com.fenlazo.locator.bizlogic.dagger.ProjectInitializer;
import com.fenlazo.locator.presentation.util.AvailableResourceLanguages;
import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.scheduledjob.ScheduledJobRunner;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Set;

import javax.inject.Provider;

public final class ParentRingApplication_MembersInjector implements MembersInjector<ParentRingApplication> {
    /**
     * Providers are stored as given, and none of them is resolved until injectMembers runs.
     */
    public final Provider<Set<ProjectInitializer>> preAppInitializersProvider;
    public final Provider<Set<ProjectInitializer>> postAppInitializersProvider;
    public final Provider<Set<JobCreator>> lifecycleListenersProvider;
    public final Provider<Set<ScheduledJobRunner>> preUserLogoutJobsProvider;
    public final Provider<PostEulaInitializer> postEulaInitializerProvider;
    public final Provider<Navigator> navigatorProvider;
    public final Provider<AvailableResourceLanguages> availableResourceLanguagesProvider;
    public final Provider<BurgerSpecificAnalytics> burgerSpecificAnalyticsProvider;
    public final Provider<Set<LifecycleObserver>> eventsProvider;
    public final Provider<StalloneAppUpdateHandler> stalloneAppUpdateHandlerProvider;
    public final Provider<Set<ScheduledJobRunner>> postUserLogoutJobsProvider;


    /**
     * Two pairs of parameters share a type: the two Set<ProjectInitializer> providers and the two
     * Set<ScheduledJobRunner> providers. Swapping either pair still compiles but injects the wrong
     * set.
     */
    public ParentRingApplication_MembersInjector(Provider<Set<ProjectInitializer>> preAppInitializersProvider, Provider<Set<ProjectInitializer>> postAppInitializersProvider, Provider<Set<JobCreator>> lifecycleListenersProvider, Provider<Set<ScheduledJobRunner>> preUserLogoutJobsProvider, Provider<PostEulaInitializer> postEulaInitializerProvider, Provider<Navigator> navigatorProvider, Provider<AvailableResourceLanguages> availableResourceLanguagesProvider, Provider<BurgerSpecificAnalytics> burgerSpecificAnalyticsProvider, Provider<Set<LifecycleObserver>> eventsProvider, Provider<StalloneAppUpdateHandler> stalloneAppUpdateHandlerProvider, Provider<Set<ScheduledJobRunner>> postUserLogoutJobsProvider) {
        this.preAppInitializersProvider = preAppInitializersProvider;
        this.postAppInitializersProvider = postAppInitializersProvider;
        this.lifecycleListenersProvider = lifecycleListenersProvider;
        this.preUserLogoutJobsProvider = preUserLogoutJobsProvider;
        this.postEulaInitializerProvider = postEulaInitializerProvider;
        this.navigatorProvider = navigatorProvider;
        this.availableResourceLanguagesProvider = availableResourceLanguagesProvider;
        this.burgerSpecificAnalyticsProvider = burgerSpecificAnalyticsProvider;
        this.eventsProvider = eventsProvider;
        this.stalloneAppUpdateHandlerProvider = stalloneAppUpdateHandlerProvider;
        this.postUserLogoutJobsProvider = postUserLogoutJobsProvider;
    }

    @Override
    public void injectMembers(ParentRingApplication instance) {
        // Each eager field gets whatever its provider returns at this moment, so calling
        // injectMembers again calls every provider again and may replace the stored values.
        instance.commonInitializers = preAppInitializersProvider.get();
        instance.subAppInitializers = postAppInitializersProvider.get();
        // The Set<JobCreator> provider is named lifecycleListenersProvider but fills jobCreators,
        // and the pre-logout job provider fills extraMultibindings.
        instance.jobCreators = lifecycleListenersProvider.get();
        instance.extraMultibindings = preUserLogoutJobsProvider.get();
        instance.postEulaInitializer = postEulaInitializerProvider.get();
        // DoubleCheck.lazy returns a Lazy that calls the provider on its first get() and then
        // returns the same instance, so building the Navigator is put off past application
        // injection.
        instance.navigator = DoubleCheck.lazy(navigatorProvider);
        instance.availableResourceLanguages = availableResourceLanguagesProvider.get();
        instance.burgerSpecificAnalytics = burgerSpecificAnalyticsProvider.get();
        // The Set<LifecycleObserver> provider is named eventsProvider but fills
        // lifecycleObservers.
        instance.lifecycleObservers = eventsProvider.get();
        instance.stalloneAppUpdateHandler = stalloneAppUpdateHandlerProvider.get();
        // The post-logout job provider fills scheduledJobs, while its pre-logout counterpart went
        // to extraMultibindings above.
        instance.scheduledJobs = postUserLogoutJobsProvider.get();
    }
}
