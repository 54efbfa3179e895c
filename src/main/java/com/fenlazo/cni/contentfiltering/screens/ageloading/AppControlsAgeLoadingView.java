/*
 * Hosts the age-loading onboarding screen. It carries source, user id and display name in its
 * argument Bundle, builds a Dagger component from them to obtain its presenter, and renders the
 * presenter's calls as a heading or as navigation. The presenter decides when to show the label,
 * the block screen or the reset screen; this controller only turns those calls into text and
 * navigation actions.
 */
package com.fenlazo.cni.contentfiltering.screens.ageloading;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardSetupResetAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardStartBlockAction;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseViewController;

/**
 * Custom View for Age Loading onboarding screen
 */
public class AppControlsAgeLoadingView extends BaseViewController<AppControlsAgeLoadingContract.View, AppControlsAgeLoadingContract.Presenter> implements AppControlsAgeLoadingContract.View {

    /**
     * Bundle keys shared by createArgs and the Bundle constructor; changing one side without the
     * other loses the values.
     */
    private static final String USER_ID_KEY = "USER_ID";
    private static final String SOURCE_KEY = "SOURCE";
    private static final String DISPLAY_NAME_KEY = "DISPLAY_NAME";

    public final String source;
    public final String userId;
    public final String displayName;

    public TextView ageLabel;

    @ActivityScope
    public interface Injector {

        void inject(AppControlsAgeLoadingView view);

        AppControlsAgeLoadingPresenter providePresenter();
    }

    /**
     * Packs the three values into a Bundle so they travel with the controller's arguments.
     */
    public AppControlsAgeLoadingView(String source, String userId, String displayName) {
        this(createArgs(source, userId, displayName));
    }

    private static Bundle createArgs(String source, String userId, String displayName) {
        Bundle args = new Bundle();
        args.putString(SOURCE_KEY, source);
        args.putString(USER_ID_KEY, userId);
        args.putString(DISPLAY_NAME_KEY, displayName);
        return args;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void showAgeLabel(Integer age, String firstName) {
        // Does nothing unless an activity is attached; the string lookups below are not attempted
        // otherwise.
        if (getActivity() != null) {
            String label;
            // With an age, the label shows it, so age 9 formats cf_age_loading_label with 9.
            // Without an age, the label falls back to the first name.
            if (age != null) {
                label = getString(R.string.cf_age_loading_label, new Object[]{age});
            } else {
                label = getString(R.string.cf_age_loading_no_age_label, new Object[]{firstName});
            }
            ageLabel.setText(label);
            // The spoken description wraps the same label in the level-one heading string.
            ageLabel.setContentDescription(getString(R.string.content_desc_heading_level_one, new Object[]{label}));
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.controller_cf_age_loading, container, false);
        ageLabel = view.findViewById(R.id.age_label);
        return view;
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // Drops the reference so the destroyed view is not retained; ageLabel stays null until the
        // next createView.
        ageLabel = null;
    }

    @Override
    public AppControlsAgeLoadingContract.Presenter createPresenterInstance() {
        return injector.providePresenter();
    }

    /**
     * Reads the three values back from the Bundle and builds the injector here, so the injector
     * exists as soon as the controller is constructed.
     */
    public AppControlsAgeLoadingView(Bundle args) {
        super(args);

        source = args.getString(SOURCE_KEY);
        userId = args.getString(USER_ID_KEY);
        displayName = args.getString(DISPLAY_NAME_KEY);

        injector = new DaggerAppControlsAgeLoadingView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setSourceModule(new SourceModule(source))
                .setUserIdModule(new UserIdModule(userId))
                .setDisplayNameModule(new DisplayNameModule(displayName))
                .build();

        injector.inject(this);
    }

    public final Injector injector;

    @Override
    public void showOnboardSetupReset(String source, String userId, String displayName) {
        navigate(new OnboardSetupResetAction(source, userId, displayName));
    }

    @Override
    public void showBlockView(String source, String userId, String displayName, String categoryId) {
        Log.d("showBlockView with categoryId " + categoryId);
        navigate(new OnboardStartBlockAction(source, userId, displayName, categoryId));
    }

    @Override
    public void showError(Throwable throwable) {
        // The throwable's details are not shown; the user sees a generic message.
        showMessageResource(R.string.generic_exception);
    }


}
