/*
 * Controller for the select-age screen. Its arguments bundle carries the source, user id and
 * display name; the constructor reads them back and binds them into the injector, so the presenter
 * it creates gets the same values. The view inflates a number picker bounded 0 to MAX_AGE and
 * sends the picked value to the presenter from the continue button. When the presenter reports the
 * age saved, it navigates to the age loading screen.
 */
package com.fenlazo.cni.contentfiltering.screens.selectage;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardAgeLoadingAction;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;

/**
 * The select-age screen: in the form of the enter-age screen, with the age picked from 0 to 17.
 */
public class AppControlsSelectAgeView extends BaseToolbarController<AppControlsSelectAgeContract.View, AppControlsSelectAgeContract.Presenter>
                                      implements AppControlsSelectAgeContract.View {

    @ActivityScope
    public interface Injector {
        AppControlsSelectAgePresenter createPresenter();
    }

    /**
     * Inclusive upper bound of the picker. The presenter's highest-protection range ends lower, at
     * 11.
     */
    public static final int MAX_AGE = 17;

    public final String userId;
    public final String displayName;
    public final String source;
    public final Injector injector;
    public ScreenHeaderView headerView;
    public NumberPicker agePicker;

    /**
     * Packs the three strings into a bundle and goes through the bundle constructor, so both ways
     * of building the screen fill their fields the same way.
     */
    public AppControlsSelectAgeView(String source, String userId, String displayName) {
        this(createArgs(source, userId, displayName));
    }

    /**
     * These keys must match those read in the bundle constructor; a key that was never put reads
     * back as null.
     */
    private static Bundle createArgs(String source, String userId, String displayName) {
        Bundle args = new Bundle();
        args.putString("SOURCE", source);
        args.putString("DISPLAY_NAME", displayName);
        args.putString("USER_ID", userId);
        return args;
    }

    public AppControlsSelectAgeView(Bundle bundle) {
        super(bundle);
        this.userId = bundle.getString("USER_ID");
        this.displayName = bundle.getString("DISPLAY_NAME");
        this.source = bundle.getString("SOURCE");
        // Each string goes into its own module, so the presenter created later receives exactly
        // what the bundle held.
        this.injector = new DaggerAppControlsSelectAgeView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setSourceModule(new SourceModule(source))
                .setUserIdModule(new UserIdModule(userId))
                .setDisplayNameModule(new DisplayNameModule(displayName))
                .build();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.controller_cf_select_age, container, false);
        headerView = view.findViewById(R.id.header_view);
        agePicker = view.findViewById(R.id.select_age_picker);
        // Min 0 and max MAX_AGE give 18 selectable ages, 0 through 17.
        agePicker.setMinValue(0);
        agePicker.setMaxValue(MAX_AGE);
        Button continueButton = view.findViewById(R.id.select_age_button);
        // The picker is read at click time, so the age sent is whatever value is showing when the
        // button is pressed.
        continueButton.setOnClickListener(v -> getPresenter().selectAge(agePicker.getValue()));
        return view;
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // The view references are cleared once the view is destroyed. headerView is null until
        // createView runs again, so setChildName must not be called in between.
        headerView = null;
        agePicker = null;
    }

    @Override
    public void showAgeLoading(String source, String userId, String displayName) {
        navigate(new OnboardAgeLoadingAction(source, userId, displayName));
    }

    @Override
    public String getTitle() {
        return getString(R.string.content_filters);
    }

    @Override
    public String getSubTitle() {
        return displayName;
    }

    @Override
    public void setChildName(String childName) {
        Activity activity = getActivity();
        // Without an attached activity there are no resources to format the title with, so the
        // call does nothing.
        if (activity == null) {
            return;
        }
        headerView.setTitle(activity.getResources().getString(R.string.cf_enter_age_title, childName));
    }

    @Override
    public AppControlsSelectAgeContract.Presenter createPresenterInstance() {
        return injector.createPresenter();
    }
}
