/*
 * Hosts the pairing screen as a toolbar controller whose arguments live in a Bundle under four
 * keys. The constructor reads them, builds a DaggerOnboardingPairView_Injector from them and
 * injects the navigator; the same injector later creates the presenter. Once the layout exists,
 * the header and button are looked up and each click is forwarded to the presenter, which calls
 * back into showDisplayName and showAction.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.pair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.ring.navigator.Navigator;

import com.fenlazo.ring.common.locator.util.BundleBuilder;

import javax.inject.Inject;

public class OnboardingPairView extends BaseToolbarController<OnboardingPairContract.View, OnboardingPairContract.Presenter> implements OnboardingPairContract.View {
    public final String displayName;
    public ScreenHeaderView headerView;
    public final Injector injector;
    /**
     * Boxed, but built with Boolean.valueOf from Bundle.getBoolean, which gives false for a
     * missing key, so it is never null here.
     */
    public final Boolean pairIsIncomplete;
    public Button pairPhoneButton;
    @Inject
    public Navigator navigator;
    public final String source;
    public final String userId;

    @ActivityScope
    public interface Injector {
        OnboardingPairPresenter createPresenter();

        void injectView(OnboardingPairView onboardingPairView);
    }

    /**
     * Bundle.getString gives null for a missing key. The module setters check only that the module
     * objects are non-null, so a null string would be passed on inside its module.
     */
    public OnboardingPairView(Bundle bundle) {
        super(bundle);
        this.source = bundle.getString("SOURCE");
        this.userId = bundle.getString("USER_ID");
        this.displayName = bundle.getString("DISPLAY_NAME");
        this.pairIsIncomplete = Boolean.valueOf(bundle.getBoolean("PAIR_IS_INCOMPLETE"));
        this.injector = new DaggerOnboardingPairView_Injector.Builder().setSdkProvisions(SdkProvisions.Companion.get()).setSourceModule(new SourceModule(this.source)).setUserIdModule(new UserIdModule(this.userId)).setDisplayNameModule(new DisplayNameModule(this.displayName)).setIncompleteModule(new OnboardingPairContract.IncompleteModule(this.pairIsIncomplete.booleanValue())).build();
        // Runs in the constructor so that navigator is set before any view or presenter callback
        // can call showAction.
        this.injector.injectView(this);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.screen_onboarding_pair_base, viewGroup, false);
    }

    /**
     * Drops the view references once the view is gone; showDisplayName and the click listener
     * depend on onViewCreated setting them again.
     */
    @Override
    public void onViewDestroyed(View view) {
        super.onViewDestroyed(view);
        this.headerView = null;
        this.pairPhoneButton = null;
    }

    @Override
    public void showAction(Action<?> action) {
        // Without an activity (the screen is gone) the action is dropped.
        if (getActivity() != null) {
            navigator.navigate(getActivity(), action);
        }
    }

    @Override // com.fenlazo.cni.contentfiltering.screens.onboarding.pair.OnboardingPairContract.View
    public void showDisplayName(String displayName) {
        // The title is a fixed string, while the subtitle places the display name into a formatted
        // string resource.
        this.headerView.setTitle(getActivity().getString(R.string.initial_pair_phone_header));
        this.headerView.setSubtitle(getActivity().getString(R.string.almost_done_pair_phone_content, new Object[]{displayName}));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.headerView = (ScreenHeaderView) view.findViewById(R.id.header_view);
        this.pairPhoneButton = (Button) view.findViewById(R.id.pair_phone_button);
        // The presenter is looked up through getPresenter at click time, so the listener holds no
        // earlier instance.
        this.pairPhoneButton.setOnClickListener(clickedView -> ((OnboardingPairContract.Presenter) getPresenter()).onPairClicked());
    }

    /**
     * Packs the arguments into a Bundle under the same keys the main constructor reads, with the
     * incomplete flag fixed to false.
     */
    public OnboardingPairView(String source, String userId, String displayName) {
        this(new BundleBuilder().putString("SOURCE", source).putString("USER_ID", userId).putString("DISPLAY_NAME", displayName).putBoolean("PAIR_IS_INCOMPLETE", false).build());
    }

    @Override
    public OnboardingPairContract.Presenter createPresenterInstance() {
        return this.injector.createPresenter();
    }
}
