/*
 * Conductor controller for the unenroll screen. It carries source, userId and displayName in its
 * argument bundle and builds its presenter through a per-screen Dagger injector. It wires the
 * reset button and the header's more-info link to the presenter. It carries out the presenter's
 * requests: banner, dialogs, errors, the dashboard swap and the more-info page.
 */
package com.fenlazo.cni.contentfiltering.screens.unenroll;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.cni.contentfiltering.AppControlsBannerView;
import com.fenlazo.cni.contentfiltering.screens.dashboard.AppControlsDashboardView;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.base.moreinfo.MoreInfoView;
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;

public class AppControlsUnenrollView extends BaseToolbarController<AppControlsUnenrollContract.View, AppControlsUnenrollContract.Presenter>
                                     implements AppControlsUnenrollContract.View {

    public final String source;
    public final String userId;
    public final String displayName;
    public ViewGroup bannerContainer;
    public ScreenHeaderView headerView;
    public String bodyText;
    public String titleText;

    public AppControlsUnenrollView(String source, String userId, String displayName) {
        // These keys must match the ones read in the Bundle constructor, which is the path used
        // whenever the controller is rebuilt from its arguments.
        this(new BundleBuilder().putString("SOURCE", source).putString("USER_ID", userId).putString("DISPLAY_NAME", displayName).build());
    }

    public AppControlsUnenrollView(Bundle bundle) {
        super(bundle);
        this.source = bundle.getString("SOURCE");
        this.userId = bundle.getString("USER_ID");
        this.displayName = bundle.getString("DISPLAY_NAME");
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.cf_unenroll_view, viewGroup, false);
        bannerContainer = view.findViewById(R.id.banner_container);
        headerView = view.findViewById(R.id.header_view);
        // The format strings are read here and applied in onViewCreated, so createView has to run
        // before onViewCreated.
        bodyText = getString(R.string.cf_unenroll_body);
        titleText = getString(R.string.cf_unenroll_title);

        view.findViewById(R.id.unenroll_button).setOnClickListener(v -> getPresenter().onResetClicked());
        return view;
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // Drops references to the destroyed view tree; they are set again on the next createView.
        bannerContainer = null;
        headerView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
        super.onViewCreated(view, savedViewState);
        // The title and body resources are format strings that receive displayName. If a resource
        // has no placeholder, String.format ignores the extra argument.
        headerView.setTitle(String.format(titleText, displayName));
        headerView.setSubtitle(String.format(bodyText, displayName));
        headerView.setOnClickMoreInfoListener(v -> getPresenter().onMoreInfoClicked());
    }

    @Override
    public int getActionBarUpIcon() {
        // The flag selects between the light and the standard close icon for the up action.
        return ClientFlags.get().lightCloseIcon ? R.drawable.ic_close_light : R.drawable.ic_close;
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);
        // The action bar may be absent; in that case the content description is skipped.
        if(getActionBar() != null) {
            getActionBar().setHomeActionContentDescription(R.string.cancel);
        }
    }

    @Override
    public boolean isToolbarHidden() {
        return false;
    }

    @Override
    public boolean shouldShowDivider() {
        return false;
    }

    @Override
    public void showConfirmDialog() {
        // Under the new UI the dialog has only a plain title. Otherwise the title is formatted
        // with displayName, the dialog is cancelable, and it has an OK button and request code 1.
        if (ClientFlags.get().newUiEnabled) {
            createDialog().setTitle(R.string.cf_unenroll_confirm_dialog_title).show();
        } else {
            createDialog().setTitle(getFormattedString(R.string.cf_unenroll_confirm_dialog_title, new Object[]{displayName}))
                    .setCancelable(true)
                    .setPositiveButton(R.string.ok).setRequestCode(1)
                    .show();
        }
    }

    @Override
    public void showError(Throwable e) {
        // The throwable is logged first. The user then sees a message picked by the UI flag, never
        // the exception text.
        Log.e(e, "Something bad happened");
        if (ClientFlags.get().newUiEnabled) {
            showMessageResource(R.string.cf_unenroll_dialog_error);
        } else {
            showMessageResource(R.string.generic_exception);
        }

    }

    @Override
    public void navigateToDashboard(String source, String userId, String displayName) {
        // Swaps this screen for the dashboard, passing the same source, userId and display name.
        replaceTopController(new AppControlsDashboardView(source, userId, displayName));
    }

    @Override
    public void onDialogResult(int requestCode) {
        super.onDialogResult(requestCode);
        // Every result goes to super, but only request code 8500 also closes this screen.
        if (requestCode == 8500) {
            closeScreen();
        }
    }

    @Override
    public void showMoreInfo(String userId, String displayName) {
        // Only displayName reaches the more-info page; userId is not used.
        pushController(new MoreInfoView(MoreInfoContent.RESET_CONTENT_FILTERING, displayName));
    }

    @Override
    public AppControlsUnenrollContract.Presenter createPresenterInstance() {
        // Each call builds a fresh injector from the singleton SdkProvisions and this screen's
        // three arguments, then asks it for a presenter.
        return new DaggerAppControlsUnenrollView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setSourceModule(new SourceModule(source))
                .setUserIdModule(new UserIdModule(userId))
                .setDisplayNameModule(new DisplayNameModule(displayName))
                .build()
                .providePresenter();
    }

    @Override
    public void showBanner(String userId) {
        // Depends on bannerContainer from createView; calling this before the view exists or after
        // onDestroyView passes a null container.
        attachChildController(bannerContainer, AppControlsBannerView.newInstance(userId), true);
    }

    @ActivityScope
    public interface Injector {
        AppControlsUnenrollPresenter providePresenter();
    }
}
