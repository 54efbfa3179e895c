/*
 * Runs the content-filter dashboard screen as a Conductor controller: a banner child controller on
 * top and a two-column grid of category tiles with a full-width footer showing blocked and trusted
 * website counts. Taps, menu items and dialog buttons are forwarded to the presenter, which the
 * injector built in the constructor creates. The presenter drives the screen back through
 * setupDashboard, setAdapterData, the show and hide methods and the navigate methods. createView
 * must run before setupDashboard, and setupDashboard before setAdapterData, because each step uses
 * fields the previous one fills. Dialogs carry integer request codes that the click callbacks use
 * to route the result back to the matching presenter call.
 */
package com.fenlazo.cni.contentfiltering.screens.dashboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.google.android.material.snackbar.Snackbar;
import com.fenlazo.cni.contentfiltering.AppControlsBannerView;
import com.fenlazo.cni.contentfiltering.screens.dashboard.viewholder.AppControlsCategoryItemViewHolder;
import com.fenlazo.cni.contentfiltering.screens.dashboard.viewholder.AppControlsFooterViewHolder;
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsAddWebsiteAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsCustomizeAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsUnenrollAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairInvitedAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardSetupAction;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.models.DashboardCategoryInfo;
import com.fenlazo.ring.commons.ui.cni.CustomProgressDialog;
import com.fenlazo.ring.commons.ui.recyclerview.adapter.CommonListAdapter;

public class AppControlsDashboardView
        extends BaseToolbarController<AppControlsDashboardContract.View, AppControlsDashboardContract.Presenter>
        implements AppControlsDashboardContract.View, AppControlsDashboardContract.DashboardContentFiltersListener {

    /**
     * Read from the args Bundle in the constructor, so each is null when its key is absent; the
     * same values are passed into the injector's modules.
     */
    public final String source;
    public final String userId;
    public final String displayName;

    /**
     * bannerContainer and recyclerView are set in createView and cleared in onDestroyView;
     * rootView keeps its last value after the view is destroyed.
     */
    public ViewGroup bannerContainer;
    public RecyclerView recyclerView;
    /**
     * Created in setupDashboard, so setAdapterData would throw a NullPointerException if it ran
     * first.
     */
    public CommonListAdapter<DashboardCategoryInfo> adapter;
    public View rootView;
    /**
     * Only one of progressDialog and snackbar is set by showProgress, chosen by the experimentalUi
     * flag; hideProgress dismisses whichever is held and nulls it.
     */
    public CustomProgressDialog progressDialog;
    public Snackbar snackbar;
    /**
     * Set by showSetupSuccess and read later by createDialogView, which only receives the request
     * code and so cannot get the title any other way.
     */
    public CharSequence setupTitle;

    /**
     * Built once per controller instance; createPresenterInstance asks it for the presenter.
     */
    public final Injector injector;

    @ActivityScope
    public interface Injector {
        void inject(AppControlsDashboardView view);

        AppControlsDashboardPresenter presenter();
    }

    // Builds the arguments that the Bundle constructor reads back.
    private static Bundle createArgs(String source, String userId, String displayName) {
        Bundle args = new Bundle();
        args.putString("SOURCE", source);
        args.putString("USER_ID", userId);
        args.putString("DISPLAY_NAME", displayName);
        return args;
    }

    /**
     * Creates an instance
     *
     * @param source      The source
     * @param userId      The user id
     * @param displayName The display name
     */
    public AppControlsDashboardView(String source, String userId, String displayName) {
        // Routing through the Bundle constructor stores the three values under the same keys that
        // constructor reads, so both entry points yield identical args for the superclass.
        this(createArgs(source, userId, displayName));

    }

    public AppControlsDashboardView(Bundle bundle) {
        super(bundle);
        source = bundle.getString("SOURCE");
        userId = bundle.getString("USER_ID");
        displayName = bundle.getString("DISPLAY_NAME");
        // SourceModule, UserIdModule and DisplayNameModule wrap the values just read. The builder
        // throws NullPointerException only for a null module, not for a null value inside one.
        injector = new DaggerAppControlsDashboardView_Injector.Builder()
                .sdkProvisions(SdkProvisions.Companion.get())
                .sourceModule(new SourceModule(source))
                .userIdModule(new UserIdModule(userId))
                .displayNameModule(new DisplayNameModule(displayName))
                .build();
        injector.inject(this);
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);
        // RETAIN_DETACH keeps the inflated view across detach and reattach instead of destroying
        // it on each detach.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        String title = getTitle();

        View toolbar = getActivity().findViewById(R.id.tool_bar);
        // Marks the activity toolbar as a level-one heading for accessibility, using the same text
        // getTitle returns.
        toolbar.setContentDescription(formatString(R.string.content_desc_heading_level_one, new Object[]{title}));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.controller_cf_dashboard, container, false);
        bannerContainer = rootView.findViewById(R.id.banner_container);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        getString(R.string.cf_pause_internet_dialog_content);
        getString(R.string.cf_pause_internet_dialog_header);

        return rootView;
    }


    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        bannerContainer = null;
        recyclerView = null;
    }

    @Override
    public void onDetach(View view) {
        super.onDetach(view);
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
    public int getMenuResource() {
        // The experimentalUi client flag picks which menu resource is inflated.
        if (ClientFlags.get().experimentalUi) {
            return R.menu.cf_settings_experimental;
        }
        return R.menu.cf_settings;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the remove-filter item is handled here. Returning false for every item leaves the
        // event open to normal menu processing.
        if (id == R.id.settings_remove_filter) {
            getPresenter().onRemoveFilterClicked();
        }
        return false;
    }

    @Override
    public void setupDashboard(String bannerKey, String categoriesKey) {
        // Needs bannerContainer from createView, so setupDashboard cannot run before the view
        // exists.
        attachChildController(bannerContainer, AppControlsBannerView.newInstance(bannerKey), true);
        adapter = new CommonListAdapter<>(new AppControlsCategoryItemViewHolder.Builder(this));
        adapter.setFooterBuilder(new AppControlsFooterViewHolder.Builder(this));

        // Two columns, so each category tile takes one span. For example, with five categories and
        // a footer, positions 0–4 each get span 1 and the footer at position 5 gets span 2,
        // filling a row of its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer takes the whole row.
                if (position < adapter.getItemCount()
                        && adapter.getItemViewType(position) == 2147483646) {
                    return 2;
                }
                return 1;
            }
        });

        // Turning off motion event splitting keeps touches from reaching two tiles at once.
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        if (getActivity() != null) {
            // Removing existing decorations first stops spacing from stacking when setupDashboard
            // runs again on the same RecyclerView.
            while (recyclerView.getItemDecorationCount() != 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            AppControlsDashboardDecoration itemDecoration =
                    new AppControlsDashboardDecoration(recyclerView.getContext());
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void setAdapterData(DashboardContentFiltersData data) {
        // The footer counts come from the same data object as the category list, so both are
        // refreshed together on each call.
        adapter.setFooterData(new AppControlsFooterViewHolder.BlockWebsiteData(data.getBlockedWebsitesCount(),
                data.getTrustedWebsitesCount()));
        adapter.setItems(data.getDashboardCategories(), true);
    }

    @Override
    public void setupTapped() {
        getPresenter().onSetupTapped();
    }

    @Override
    public void onItemClicked(DashboardCategoryInfo categoryItem) {
        // The presenter receives only the category id, not the whole item.
        getPresenter().onCategoryClicked(categoryItem.getCategory().getId());
    }

    @Override
    public void onDialogPositiveClick(int requestCode) {
        // Each code matches the dialog that set it: 8500 (generic or resource error) closes the
        // screen, 3 (unenroll prompt) confirms unenrollment, 4 (setup success) reports dismissal,
        // and 1 (unenroll success dialog) reports dismissal. Any other code only reaches the
        // superclass.
        super.onDialogPositiveClick(requestCode);
        if (requestCode == 8500) {
            closeScreen();
        } else if (requestCode == 3) {
            getPresenter().onUnenrollConfirmed();
        } else if (requestCode == 4) {
            getPresenter().onSetupSuccessDismissed();
        } else if (requestCode == 1) {
            getPresenter().onUnenrollSuccessDismissed();
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void showUnenrollDialog(String user) {
        // The user name fills the title; the same title is announced to accessibility services as
        // a level-one heading before the dialog opens.
        String title = getResources().getString(R.string.cf_unenroll_dialog_title, user);
        this.rootView.announceForAccessibility(
                getResources().getString(R.string.content_desc_heading_level_one, title));

        createDialog().setTitle(title)
                .setMessage(getResources().getString(R.string.cf_unenroll_dialog_body, user))
                .setPositiveButton(R.string.cf_unenroll_confirm)
                .setNegativeButton(R.string.literal_cancel)
                .setRequestCode(3)
                .show();
    }

    @Override
    public void showGenericError() {
        createDialog().setMessage(R.string.generic_exception)
                .setCancelable(true)
                .setPositiveButton(R.string.ok)
                .setRequestCode(8500)
                .show();
    }

    @Override
    public void showErrorMessage(int errorResId) {
        createDialog().setMessage(errorResId)
                .setCancelable(true)
                .setPositiveButton(R.string.ok)
                .setRequestCode(8500)
                .show();
    }

    @Override
    public void showError(Throwable error) {
        // Shows the generic exception message through showErrorMessage whatever throwable is
        // passed in, so the dialog closes the screen via code 8500.
        showErrorMessage(R.string.generic_exception);
    }

    @Override
    public void showUnenrollSuccess() {
        // The snackbar path sets no request code, so onUnenrollSuccessDismissed is reached only
        // through the dialog shown when the flag is off.
        if (ClientFlags.get().experimentalUi) {
            makeSnackbar(rootView, getText(R.string.cf_unenroll_confirm_dialog_title), Snackbar.LENGTH_SHORT).show();
        } else {
            createDialog().setTitle(R.string.cf_unenroll_confirm_dialog_title)
                    .setCancelable(true)
                    .setPositiveButton(R.string.ok)
                    .setRequestCode(1)
                    .show();
        }
    }

    @Override
    public void showSetupSuccess(CharSequence newPairingUserTitle) {
        // Stored before the dialog is shown so createDialogView can build the experimental title
        // and message from it.
        this.setupTitle = newPairingUserTitle;
        if (ClientFlags.get().experimentalUi) {
            customViewDialogBuilder()
                    .setPositiveButton(R.string.ok)
                    .setRequestCode(4).show();
        } else {
            String title = formatString(R.string.cf_setup_success, new Object[]{newPairingUserTitle});
            String message = formatString(R.string.cf_setup_success_message, new Object[]{newPairingUserTitle});

            createDialog().setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok)
                    .setRequestCode(4)
                    .show();
        }
    }

    @Override
    public void hideProgress() {
        // In experimental mode a held snackbar is dismissed and the method returns; if none is
        // held, control falls through to the progress dialog check.
        if (ClientFlags.get().experimentalUi) {
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
                return;
            }
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showProgress() {
        if (ClientFlags.get().experimentalUi) {
            // LENGTH_INDEFINITE keeps the snackbar up until hideProgress dismisses it.
            snackbar = makeSnackbar(rootView, getText(R.string.cf_unenroll_dialog_progress_title), Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        } else {
            progressDialog = new CustomProgressDialog(getActivity(), R.string.cf_unenroll_dialog_progress_title);
            // create() is called before show().
            progressDialog.create();
            progressDialog.show();
        }
    }

    @Override
    public void navigateToUnenroll(String source, String id, String displayName) {
        navigate(new AppControlsUnenrollAction(source, id, displayName));
    }

    @Override
    public void navigateToPairInvited(String source, String id, String displayName) {
        navigate(new OnboardPairInvitedAction(source, id, displayName));
    }

    @Override
    public void navigateToAddWebsite(String source, String id) {
        navigate(new AppControlsAddWebsiteAction(source, id));
    }

    @Override
    public void navigateToSetup(String source, String id, String policyId) {
        navigate(new OnboardSetupAction(source, id, policyId));
    }

    @Override
    public void navigateToCustomize(String source, String id, String name, String url) {
        // The fifth argument is always null from this screen.
        navigate(new AppControlsCustomizeAction(source, id, name, url, null));
    }

    @Override
    public void onDialogNegativeClick(int requestCode) {
        // Code 4 gives the same presenter call as its positive button, so either button dismisses
        // the setup success. Codes 8500 and 1 set only a positive button and are not handled here.
        if (requestCode == 3) {
            getPresenter().onUnenrollCancelled();
        } else if (requestCode == 4) {
            getPresenter().onSetupSuccessDismissed();
        }
    }

    @Override
    public android.view.View createDialogView(int requestCode) {
        // A custom view is returned only for the setup success dialog when experimentalUi is on;
        // every other case returns null.
        if (requestCode == 4) {
            if (ClientFlags.get().experimentalUi) {
                android.view.View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pairing_succeed, null);
                String title = formatString(R.string.cf_setup_success, new Object[]{setupTitle});
                String message = formatString(R.string.cf_setup_success_message, new Object[]{setupTitle});
                ((TextView) dialogView.findViewById(R.id.dialog_pairing_succeed_title)).setText(title);
                ((TextView) dialogView.findViewById(R.id.dialog_pairing_succeed_message)).setText(message);
                return dialogView;
            }
        }
        return null;
    }

    @Override
    public AppControlsDashboardContract.Presenter createPresenterInstance() {
        // The injector builds a new presenter on each call.
        return injector.presenter();
    }

}
