/*
 * Shows the content-filtering marketing screen as a Conductor controller and forwards its one
 * button to the presenter. The Bundle constructor reads source, user id and display name from the
 * arguments and builds an injector with SdkProvisions, and the presenter comes from that injector.
 * createView inflates one of two layouts, chosen by the useExperimentalSetupLayout flag. setHeader
 * and setButtonText write only into the fields that layout filled, and navigation to the age step
 * goes through an OnboardAgeAction.
 */
package com.fenlazo.cni.contentfiltering.screens.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.avast.android.ui.view.AnchoredButton;
import com.bluelinelabs.conductor.Controller;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardAgeAction;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;

public class AppControlsSetupView extends BaseToolbarController<AppControlsSetupContract.View, AppControlsSetupContract.Presenter> implements AppControlsSetupContract.View {

    /**
     * The constructor calls injectMembers once on the new view, and createPresenterInstance calls
     * createPresenter to obtain the presenter.
     */
    @ActivityScope
    public interface Injector {

        void injectMembers(AppControlsSetupView marketingView);

        AppControlsSetupPresenter createPresenter();
    }

    public final Injector injector;

    /**
     * createView sets the title, header, body and button fields only for the classic layout, and
     * screenHeader only for the experimental one. The fields of the layout not in use stay null.
     */
    public TextView marketingTitleView;
    public ScreenHeaderView marketingScreenHeader;
    public TextView headerTextView;
    public TextView bodyTextView;
    public ScreenHeaderView screenHeader;
    public Button getStartedButton;

    public AppControlsSetupView(String source, String userId, String displayName) {
        // The keys SOURCE, USER_ID and DISPLAY_NAME must match the ones the Bundle constructor
        // reads. Otherwise getString returns null and the modules are given null values.
        this(new BundleBuilder().putString("SOURCE", source).putString("USER_ID", userId).putString("DISPLAY_NAME", displayName).build());
    }

    @Override
    public boolean shouldShowDivider() {
        // The divider is shown only with the classic layout.
        return !ClientFlags.get().useExperimentalSetupLayout;
    }

    @Override
    public boolean handleBack() {
        return super.handleBack();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view;

        // setHeader reads the same flag again and must take the same branch, because each layout
        // fills only its own view fields.
        if (ClientFlags.get().useExperimentalSetupLayout) {
            view = inflater.inflate(R.layout.controller_cf_setup_main_experimental, container, false);
            screenHeader = view.findViewById(R.id.cf_setup_header_view);

            AnchoredButton anchoredButton = view.findViewById(R.id.cf_setup_anchored_button);
            anchoredButton.setPrimaryButtonOnClickListener(v -> getPresenter().onGetStartedClicked());
            addShadowProxyView(anchoredButton);
        } else {
            view = inflater.inflate(R.layout.controller_cf_setup_main, container, false);
            marketingTitleView = view.findViewById(R.id.marketing_title);
            marketingScreenHeader = view.findViewById(R.id.marketing_screen_header);
            headerTextView = view.findViewById(R.id.cf_header);
            bodyTextView = view.findViewById(R.id.cf_body);
            getStartedButton = view.findViewById(R.id.get_started_btn);
            // The click listener is attached through a second lookup of get_started_btn, which is
            // the same view stored in getStartedButton.
            view.findViewById(R.id.get_started_btn).setOnClickListener(v -> getPresenter().onGetStartedClicked());
        }
        return view;
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);

        // Clearing the classic text views once the view is destroyed makes later setHeader calls
        // skip them through their null checks.
        marketingTitleView = null;
        marketingScreenHeader = null;
        headerTextView = null;
        bodyTextView = null;
    }

    @Override
    public void setButtonText(String text) {
        // getStartedButton is found only in the classic layout, so with the experimental layout
        // this call changes nothing.
        if (getStartedButton != null) {
            getStartedButton.setText(text);
        }
    }

    @Override
    public void setHeader(String header, String bodyText) {
        if (ClientFlags.get().useExperimentalSetupLayout) {
            if (screenHeader != null) {
                screenHeader.setTitle(header);
                screenHeader.setSubtitle(bodyText);
            }
        } else {
            if (headerTextView != null && bodyTextView != null) {
                // In the classic layout these two views always receive fixed marketing strings.
                // The header and body passed in go to the title view and the screen header below.
                headerTextView.setText(R.string.cf_marketing_title);
                bodyTextView.setText(R.string.cf_marketing_block);
            }

            if (marketingTitleView != null) {
                marketingTitleView.setText(header);
            }

            if (marketingScreenHeader != null) {
                marketingScreenHeader.setSubtitle(bodyText);
                marketingScreenHeader.setTitle(header);
                // The title's accessibility description is built from cf_marketing_title, not from
                // the header argument.
                marketingScreenHeader.setTitleContentDescription(
                                formatString(R.string.content_desc_heading_level_one, new Object[]{getString(R.string.cf_marketing_title)}));
            }
        }
    }

    @Override
    public void setToolbarTitles(String title, String username) {
        super.setToolbarTitles(title, username);
    }

    @Override
    public AppControlsSetupContract.Presenter createPresenterInstance() {
        return injector.createPresenter();
    }

    /**
     * Called when contentfiltering onboarding flow is selected
     * @param source
     */
    @Override
    public void navigateToOnboardAge(String source, String userId, String displayName) {
        navigate(new OnboardAgeAction(source, userId, displayName));
    }

    /**
     * Constructs a new AppControlsSetupView with the specified arguments.
     */
    public AppControlsSetupView(Bundle args) {
        super(args);

        // Each module wraps a string read from args, and SdkProvisions.Companion.get() supplies
        // the services. The injector must exist before injectMembers runs on the next line.
        this.injector = new DaggerAppControlsSetupView_Injector.Builder()
            .setSdkProvisions(SdkProvisions.Companion.get())
            .setSourceModule(new SourceModule(args.getString("SOURCE")))
            .setUserIdModule(new UserIdModule(args.getString("USER_ID")))
            .setDisplayNameModule(new DisplayNameModule(args.getString("DISPLAY_NAME")))
        .build();
        injector.injectMembers(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
        super.onViewCreated(view, savedViewState);

        // RETAIN_DETACH keeps the inflated view when the controller detaches instead of recreating
        // it on reattach.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);
        // The marketing title is announced for accessibility on every attach, not only the first.
        view.announceForAccessibility(getString(R.string.cf_marketing_title));
    }
}
