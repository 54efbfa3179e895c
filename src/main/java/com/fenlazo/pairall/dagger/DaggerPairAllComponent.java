/*
 * Builds the dependency graph for the pair-all feature and hands out a per-screen subcomponent for
 * the send-link screen. The Builder takes a MainModule and a NavigatorActionsModule. The
 * constructor wraps each MainModule factory in DoubleCheck, so each service is created at most
 * once per component and shared by every subcomponent. SubcomponentImpl combines those shared
 * services with its own SendLinkContract.Module, which supplies the screen's source and
 * premium-copy flag, to inject SendLinkView and to build a fresh SendLinkPresenter.
 */
package com.fenlazo.pairall.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.pairall.PairAllSource;
import com.fenlazo.pairall.analytics.FamilyPairEvent;
import com.fenlazo.pairall.screen.sendlink.SendLinkContract;
import com.fenlazo.pairall.screen.sendlink.SendLinkPresenter;
import com.fenlazo.pairall.screen.sendlink.SendLinkView;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.ring.navigator.Navigator;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Generated implementation of PairAllComponent
 */
public final class DaggerPairAllComponent implements PairAllComponent {
    /**
     * Cached by DoubleCheck, so every presenter built by any subcomponent of this component
     * receives the same service instance.
     */
    public Provider<CurrentGroupAndUserService> groupAndUserService;
    public Provider<FilterSortUserService> filterSortUserServiceProvider;
    public Provider<Navigator> navigatorProvider;
    /**
     * Not wrapped in DoubleCheck, so each get() calls NavigatorActionsModule again instead of
     * reusing an earlier result.
     */
    public Provider<Action<?>> getDashboardActionProvider;

    /**
     * Both setters must be called before build(), and neither accepts null.
     */
    public static final class Builder {
        public MainModule mainModule;
        public NavigatorActionsModule navigatorActionsModule;

        public Builder() {
        }

        public PairAllComponent build() {
            // Fails here if a module was never set, rather than later when a provider first calls
            // into it.
            WhereUtil.checkBuilderRequirement(this.mainModule, MainModule.class);
            WhereUtil.checkBuilderRequirement(this.navigatorActionsModule, NavigatorActionsModule.class);
            return new DaggerPairAllComponent(this.mainModule, this.navigatorActionsModule);
        }

        /**
         * Rejects null at once with a NullPointerException and returns the builder for chaining.
         */
        public Builder setMainModule(MainModule mainModule2) {
            if (mainModule2 != null) {
                this.mainModule = mainModule2;
                return this;
            }
            throw new NullPointerException();
        }

        public Builder setNavigatorActionsModule(NavigatorActionsModule navigatorActionsModule2) {
            if (navigatorActionsModule2 != null) {
                this.navigatorActionsModule = navigatorActionsModule2;
                return this;
            }
            throw new NullPointerException();
        }
    }

    /**
     * Holds one screen's module and is created anew by each sendLinkSubcomponent call, while the
     * services it reads come from the enclosing component.
     */
    public final class SubcomponentImpl implements SendLinkContract.Subcomponent {
        public final SendLinkContract.Module module;

        @Override
        public void inject(SendLinkView sendLinkView) {
            // The navigator is resolved now, but dashboardAction receives the provider itself, so
            // the view fetches the action later and each get() calls the module again.
            sendLinkView.navigator = DaggerPairAllComponent.this.navigatorProvider.get();
            sendLinkView.dashboardAction = DaggerPairAllComponent.this.getDashboardActionProvider;
        }

        @Override
        public SendLinkContract.Presenter getPresenter() {
            // Builds a new SendLinkPresenter on every call and passes it through
            // module.providePresenter; a null result fails at the check.
            SendLinkContract.Presenter presenter = this.module.providePresenter(getSendLinkPresenter());
            WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
            return presenter;
        }

        private SubcomponentImpl(SendLinkContract.Module module2) {
            this.module = module2;
        }

        /**
         * Takes the shared services from the component, then the source and premium flag from this
         * screen's module. A null source throws before any presenter exists, and each presenter
         * gets its own new FamilyPairEvent.
         */
        private SendLinkPresenter getSendLinkPresenter() {
            CurrentGroupAndUserService currentGroupAndUserService = DaggerPairAllComponent.this.groupAndUserService.get();
            FilterSortUserService filterSortUserService = DaggerPairAllComponent.this.filterSortUserServiceProvider.get();
            PairAllSource source = this.module.getSource();
            WhereUtil.checkNotNull((Object) source, "Cannot return null from a non-@Nullable @Provides method");
            boolean showPremiumCopy = this.module.getShowPremiumCopy();
            FamilyPairEvent event = new FamilyPairEvent();
            return new SendLinkPresenter(currentGroupAndUserService, filterSortUserService, source, showPremiumCopy, event);
        }
    }

    /**
     * Only stores providers: DoubleCheck defers each MainModule call until the first get(), so
     * building the component creates no service.
     */
    private DaggerPairAllComponent(MainModule mainModule, NavigatorActionsModule navigatorActionsModule) {
        this.groupAndUserService = DoubleCheck.provider(new MainModule_GroupAndUserService$android_ring_feature_pair_all_releaseFactory(mainModule));
        DoubleCheck.provider(new MainModule_EnrollmentStateManager$android_ring_feature_pair_all_releaseFactory(mainModule));
        DoubleCheck.provider(new MainModule_ProvidesMeService$android_ring_feature_pair_all_releaseFactory(mainModule));
        DoubleCheck.provider(new MainModule_ProvidesTosService$android_ring_feature_pair_all_releaseFactory(mainModule));
        DoubleCheck.provider(new MainModule_ProvidesPairAllService$android_ring_feature_pair_all_releaseFactory(mainModule));
        this.filterSortUserServiceProvider = DoubleCheck.provider(new MainModule_ProvidesFilterSortUserService$android_ring_feature_pair_all_releaseFactory(mainModule));
        this.navigatorProvider = DoubleCheck.provider(new MainModule_NavigatorFactory(mainModule));
        this.getDashboardActionProvider = new NavigatorActionsModule_ProvideDashboardActionFactory(navigatorActionsModule);
    }

    /**
     * Returns a new subcomponent per call, with no caching, so screens with different modules
     * never share a source or flag.
     */
    @Override
    public SendLinkContract.Subcomponent sendLinkSubcomponent(SendLinkContract.Module module) {
        if (module == null) {
            throw new NullPointerException();
        }
        return new SubcomponentImpl(module);
    }
}
