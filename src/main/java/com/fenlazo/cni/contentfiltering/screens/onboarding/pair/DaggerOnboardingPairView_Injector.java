/*
 * Assembles the pairing screen's presenter and fills its view's navigator from three string
 * modules, a module holding the incomplete-pairing flag, and an SdkProvisions. The Builder
 * collects those five inputs through setters that reject null, and build() passes each one to
 * WhereUtil.checkBuilderRequirement before creating the injector. OnboardingPairView builds one of
 * these in its constructor, calls injectView straight away, and later calls createPresenter, which
 * makes a new presenter on each call. The incomplete flag is read from its module when the
 * presenter is created, not when the injector is built.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.pair;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.SourceModule_ProvideSourceFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.navigator.Navigator;

public final class DaggerOnboardingPairView_Injector implements OnboardingPairView.Injector {
    public final DisplayNameModule displayNameModule;
    /**
     * Kept so createPresenter can read the flag that decides which onboarding events the presenter
     * records.
     */
    public final OnboardingPairContract.IncompleteModule incompleteModule;
    public final SdkProvisions sdkProvisions;
    public final SourceModule sourceModule;
    public final UserIdModule userIdModule;

    /**
     * A null argument to any setter throws NullPointerException at once, so only a field that was
     * never set reaches build() as null.
     */
    public static final class Builder {
        public SourceModule sourceModule;
        public UserIdModule userIdModule;
        public DisplayNameModule displayNameModule;
        public OnboardingPairContract.IncompleteModule incompleteModule;
        public SdkProvisions sdkProvisions;

        public Builder() {
        }

        public OnboardingPairView.Injector build() {
            WhereUtil.checkBuilderRequirement(this.sourceModule, SourceModule.class);
            WhereUtil.checkBuilderRequirement(this.userIdModule, UserIdModule.class);
            WhereUtil.checkBuilderRequirement(this.displayNameModule, DisplayNameModule.class);
            // The incomplete module is checked like the others even though it only carries a
            // boolean; OnboardingPairView's constructor always sets it from the bundle flag.
            WhereUtil.checkBuilderRequirement(this.incompleteModule, OnboardingPairContract.IncompleteModule.class);
            WhereUtil.checkBuilderRequirement(this.sdkProvisions, SdkProvisions.class);
            return new DaggerOnboardingPairView_Injector(this.sourceModule, this.userIdModule, this.displayNameModule, this.incompleteModule, this.sdkProvisions);
        }

        public Builder setSourceModule(SourceModule sourceModule) {
            if (sourceModule != null) {
                this.sourceModule = sourceModule;
                return this;
            } else {
                throw new NullPointerException();
            }
        }

        public Builder setUserIdModule(UserIdModule userIdModule) {
            if (userIdModule != null) {
                this.userIdModule = userIdModule;
                return this;
            } else {
                throw new NullPointerException();
            }
        }

        public Builder setDisplayNameModule(DisplayNameModule displayNameModule) {
            if (displayNameModule != null) {
                this.displayNameModule = displayNameModule;
                return this;
            } else {
                throw new NullPointerException();
            }
        }

        public Builder setIncompleteModule(OnboardingPairContract.IncompleteModule incompleteModule) {
            if (incompleteModule != null) {
                this.incompleteModule = incompleteModule;
                return this;
            } else {
                throw new NullPointerException();
            }
        }

        public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
            if (sdkProvisions != null) {
                this.sdkProvisions = sdkProvisions;
                return this;
            } else {
                throw new NullPointerException();
            }
        }
    }

    /**
     * Only build() calls this, after its five checks; the order of the assignments has no effect.
     */
    private DaggerOnboardingPairView_Injector(SourceModule sourceModule, UserIdModule userIdModule, DisplayNameModule displayNameModule, OnboardingPairContract.IncompleteModule incompleteModule, SdkProvisions sdkProvisions) {
        this.userIdModule = userIdModule;
        this.displayNameModule = displayNameModule;
        this.sourceModule = sourceModule;
        this.incompleteModule = incompleteModule;
        this.sdkProvisions = sdkProvisions;
    }

    /**
     * Creates a new presenter on each call. The three strings and the flag come from the modules,
     * a fresh CFOnboardingEvents is made here, and the resolver and resource provider come from
     * SdkProvisions, each passed to checkNotNull first.
     */
    @Override // com.fenlazo.cni.contentfiltering.screens.onboarding.pair.OnboardingPairView.Injector
    public OnboardingPairPresenter createPresenter() {
        String provideUserId = UserIdModule_ProvideUserIdFactory.provideUserId(this.userIdModule);
        String provideDisplayName = DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(this.displayNameModule);
        String provideSource = SourceModule_ProvideSourceFactory.provideSource(this.sourceModule);
        // Read at this point, so a change to the module's public field made before this call
        // reaches the presenter.
        boolean isIncomplete = this.incompleteModule.isIncomplete();
        CFOnboardingEvents cFOnboardingEvents = new CFOnboardingEvents();
        PairingActionResolver pairingActionResolver = this.sdkProvisions.getPairingActionResolver();
        WhereUtil.checkNotNull(pairingActionResolver, "Cannot return null from a non-@Nullable component method");
        ResourceProvider resourceProvider = this.sdkProvisions.getResourceProvider();
        WhereUtil.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        // The arguments are positional and the first three are all String, so an order change
        // would compile but would mix up user id, display name and source.
        return new OnboardingPairPresenter(provideUserId, provideDisplayName, provideSource, isIncomplete, cFOnboardingEvents, pairingActionResolver, resourceProvider);
    }

    /**
     * Sets only the navigator field. OnboardingPairView.showAction relies on it, so this has to
     * run before any pairing action is shown.
     */
    @Override // com.fenlazo.cni.contentfiltering.screens.onboarding.pair.OnboardingPairView.Injector
    public void injectView(OnboardingPairView onboardingPairView) {
        Navigator navigator = this.sdkProvisions.getNavigator();
        WhereUtil.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        onboardingPairView.navigator = navigator;
    }
}
