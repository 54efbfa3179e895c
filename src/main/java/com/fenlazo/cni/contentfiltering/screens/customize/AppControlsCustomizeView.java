/*
 * Shows one content category's restrictions as a list the user can toggle and save, in one of two
 * layouts chosen by a client flag. The constructors build a per-screen injector from five string
 * arguments, and that injector supplies the presenter. Row callbacks from
 * BlockCustomizeListAdapter and button clicks go to the presenter, which calls back into the view
 * methods here to fill the list, show dialogs, change the save control and navigate. View
 * references live only between createView and onViewDestroyed, and a delayed runnable on the
 * handler closes the onboarding dialog.
 */
package com.fenlazo.cni.contentfiltering.screens.customize;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.avast.android.ui.view.AnchoredButton;
import com.fenlazo.cni.contentfiltering.AppControlsActivity;
import com.fenlazo.cni.contentfiltering.AppControlsBannerView;
import com.fenlazo.cni.contentfiltering.screens.customize.view.BlockCustomizeContentViewBase;
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsCustomizeAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsFinishAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardStartBlockAction;
import com.fenlazo.cni.contentfiltering.screens.survey.AppControlsSurveyMonkeyView;
import com.fenlazo.cni.contentfiltering.screens.webview.AppControlsWebView;
import com.fenlazo.cni.dependencyinjection.CategoryIdModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.PolicyIdModule;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.maintabs.places.onboarding.AddHomeIntroView;
import com.fenlazo.multidevice.navigation.AddDevicesAction;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.models.CategoryRestrictions;
import com.fenlazo.ring.commons.cni.models.Restriction;
import com.fenlazo.util.ui.ViewUtils;

import androidx.fragment.app.DialogFragment;

import com.bluelinelabs.conductor.Controller;
import com.fenlazo.ring.common.locator.util.BundleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppControlsCustomizeView extends BaseToolbarController<AppControlsCustomizeContract.View, AppControlsCustomizeContract.Presenter> implements AppControlsCustomizeContract.View, BlockCustomizeListAdapter.AdapterCallbacks {
    public final String source;
    public final String userId;
    public final String displayName;
    public RecyclerView recyclerView;
    public Button saveButton;
    public AnchoredButton anchoredSaveButton;
    /**
     * Created in showRestrictions and filled in showRestrictionsWithTitle, so showRestrictions
     * must run first or the second call throws on a null adapter.
     */
    public BlockCustomizeListAdapter adapter;
    public ViewGroup bannerContainer;
    public ViewGroup buttonFrame;
    public final Injector injector;
    /**
     * Bound to the looper of the thread that constructs this controller; it runs the delayed
     * dialog close queued by showOnboarding.
     */
    public Handler handler = new Handler();
    public DialogFragment dialog;
    /**
     * Set only while the close task is queued: the task nulls it when it runs, and onViewDestroyed
     * cancels the task if this is still set.
     */
    public Runnable hideDialogRunnable;

    @ActivityScope
    public interface Injector {
        AppControlsCustomizePresenter presenter();
    }

    /**
     * Packs the five values into a Bundle under the same keys the Bundle constructor reads back,
     * so both constructors end in the same state.
     */
    public AppControlsCustomizeView(String source, String userId, String displayName, String categoryId, String policyId) {
        this(BundleBuilder.create().putString("SOURCE", source).putString("USER_ID", userId).putString("DISPLAY_NAME", displayName).putString("CATEGORY_ID", categoryId).putString("POLICY_ID", policyId).build());
    }

    public AppControlsCustomizeView(Bundle args) {
        super(args);
        source = args.getString("SOURCE");
        userId = args.getString("USER_ID");
        String categoryId = args.getString("CATEGORY_ID");
        String policyId = args.getString("POLICY_ID");
        displayName = args.getString("DISPLAY_NAME");
        // Each instance gets its own injector; a null string argument is still wrapped in a
        // module, since the builder rejects only null module objects.
        injector = new DaggerAppControlsCustomizeView_Injector.Builder().setSdkProvisions(SdkProvisions.Companion.get()).setSourceModule(new SourceModule(source)).setUserIdModule(new UserIdModule(userId)).setCategoryIdModule(new CategoryIdModule(categoryId)).setPolicyIdModule(new PolicyIdModule(policyId)).setDisplayNameModule(new DisplayNameModule(displayName)).build();
    }

    @Override
    public int getActionBarUpIcon() {
        if(ClientFlags.get().lightCloseIcon)
            return R.drawable.ic_close_light;

        return R.drawable.ic_close;
    }

    @Override
    public AppControlsCustomizePresenter createPresenterInstance() {
        // Every call returns a new presenter, because the injector's presenter method constructs
        // one each time.
        return this.injector.presenter();
    }

    @Override
    public void onDialogResult(int resultCode) {
        super.onDialogResult(resultCode);
        // Only result code 1 triggers the save; any other code is handled by the base class alone.
        if (resultCode == 1) {
            getPresenter().saveRestrictions();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view;

        // The flag picks both the layout and which save button is looked up; the other button
        // field stays null, so setProgressVisible and hideProgress must see the same flag value or
        // they hit a null reference.
        if(ClientFlags.get().customizeExperimentEnabled) {
            view = inflater.inflate(R.layout.controller_cf_block_customize_view_experimental, container, false);
        } else {
            view = inflater.inflate(R.layout.controller_cf_block_customize_view, container, false);
        }

        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.bannerContainer = (ViewGroup) view.findViewById(R.id.banner_container);
        this.buttonFrame = (ViewGroup) view.findViewById(R.id.button_frame);

        if(ClientFlags.get().customizeExperimentEnabled) {
            this.anchoredSaveButton = (AnchoredButton) view.findViewById(R.id.customize_save_anchored_button);
            this.anchoredSaveButton.setPrimaryButtonOnClickListener((onClickView) -> getPresenter().onSaveClicked());
        } else {
            this.saveButton = (Button) view.findViewById(R.id.customize_save_button);
            this.saveButton.setOnClickListener((onClickView) -> getPresenter().onSaveClicked());
        }

        return view;
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);
        // Stops the activity from refreshing on foreground while this screen is attached; onDetach
        // turns it back on.
        if(getActivity() != null && getActivity() instanceof AppControlsActivity) {
            ((AppControlsActivity)getActivity()).setRefreshOnForeground(false);
        }
        // RETAIN_DETACH keeps the view alive across detach, so onViewDestroyed and its null-outs
        // run only when the view itself is destroyed.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        getActionBar().setHomeActionContentDescription(R.string.cancel);
    }

    @Override
    public boolean shouldShowDivider() {
        return !ClientFlags.get().customizeExperimentEnabled;
    }

    @Override
    public void onDetach(View view) {
        super.onDetach(view);
        if (getActivity() != null && getActivity() instanceof AppControlsActivity) {
            ((AppControlsActivity) getActivity()).setRefreshOnForeground(true);
        }
    }

    @Override
    public void onViewDestroyed(View view) {
        super.onViewDestroyed(view);
        // Cancels a pending dialog close so it cannot run after the view is gone.
        if (this.hideDialogRunnable != null) {
            this.handler.removeCallbacks(this.hideDialogRunnable);
        }

        // Releases view references once the view is destroyed, so anything touching them
        // afterwards needs a new createView first.
        this.recyclerView = null;
        this.saveButton = null;
        this.anchoredSaveButton = null;
        this.bannerContainer = null;
        this.buttonFrame = null;
    }

    @Override
    public void showCategoryDetails(String categoryId) {
        attachChildController(this.bannerContainer, AppControlsBannerView.newInstance(categoryId), true);
    }

    @Override
    public void showRestrictions(CategoryRestrictions categoryRestrictions) {
        // A new adapter replaces any earlier one and starts empty; its rows arrive later through
        // showRestrictionsWithTitle.
        this.adapter = new BlockCustomizeListAdapter(this);
        this.adapter.setHasStableIds(true);
        // Announces the category name to accessibility services when the list is set up.
        this.recyclerView.announceForAccessibility(getString(R.string.content_desc_customize_content, new Object[]{categoryRestrictions.getCategory().getName()}));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void showRestrictionsWithTitle(CategoryRestrictions categoryRestrictions, String title) {
        this.adapter.setHeaderData(categoryRestrictions);
        this.adapter.setFooterData(categoryRestrictions);
        // Builds a Summary row, then one Content row per display restriction. For restrictions
        // with ids a, b, c and title b, scrollTo ends at 1; if several ids match, the last match
        // wins, and with no match no scroll happens.
        List<BlockCustomizeData> list = new ArrayList();
        list.add(new BlockCustomizeData.Summary(categoryRestrictions));
        int scrollTo = -1;
        for (int i = 0; i < categoryRestrictions.getDisplayRestrictions().size(); i++) {
            Restriction restriction = (Restriction) categoryRestrictions.getDisplayRestrictions().get(i);
            list.add(new BlockCustomizeData.Content(restriction, restriction.getEnabled(), restriction.getMoreInfoOpened()));
            // A null id is skipped before equals is called, and a null title never matches.
            if (restriction.getId() != null && restriction.getId().equals(title)) {
                scrollTo = i;
            }
        }
        this.adapter.setData(list, true);
        if (scrollTo != -1) {
            this.recyclerView.scrollToPosition(scrollTo);
        }
    }

    @Override
    public void onRestrictionToggled(boolean selected, Restriction restriction) {
        getPresenter().setRestrictionEnabled(selected, restriction);
    }

    @Override
    public void onToggleChanged(boolean selected) {
        getPresenter().setCategoryEnabled(selected);
    }

    @Override
    public void onRestrictionMoreInfo(BlockCustomizeContentViewBase customizeView, Restriction restriction) {
        // Flips the row's own view at once, then tells the presenter which restriction changed.
        customizeView.toggleMoreInfo();
        getPresenter().toggleMoreInfo(restriction);
    }

    @Override
    public void onDisplayChanged(boolean showSurvey, String surveyId) {
        getPresenter().onSurveyLinkClicked(showSurvey, surveyId);
    }

    @Override
    public void navigateToFolderPicker() {
        pushController(new AddHomeIntroView(this.source, this.userId, this.displayName));
    }

    @Override
    public void navigateToFolder(String folderName) {
        navigateTo(new AddDevicesAction(folderName, true), AppControlsCustomizeAction.class);
    }

    @Override
    public void openSurvey(String surveyId, JSONObject params) {
        navigateTo(new AppControlsSurveyMonkeyView(surveyId, params));
    }

    @Override
    public void navigateToCustomize(String sourceValue, String userIdValue, String displayNameValue, String categoryIdValue) {
        navigate(new OnboardStartBlockAction(sourceValue, userIdValue, displayNameValue, categoryIdValue));
    }

    @Override
    public void navigateToDevices() {
        navigateTo(new AppControlsFinishAction(), AppControlsCustomizeAction.class);
    }

    @Override
    public void showOnboarding() {
        // Not cancelable, so the delayed task below is what closes it; request code 2 is the same
        // id for which createDialogView supplies a custom layout.
        this.dialog = createDialog().setTitle(R.string.cf_filters_set_dialog_header).setCancelable(false).setRequestCode(2).show();
        // Returns to the dashboard and closes the dialog after three seconds.
        this.hideDialogRunnable = new Runnable() {
            public void run() {
                // Clears the field first, so onViewDestroyed won't try to remove a task that has
                // already run.
                AppControlsCustomizeView.this.hideDialogRunnable = null;
                AppControlsCustomizeView.this.getPresenter().onBackToDashboard();
                AppControlsCustomizeView.this.dialog.dismiss();
            }
        };
        // The delay is 3000 ms, and the task runs on the handler's thread.
        this.handler.postDelayed(this.hideDialogRunnable, 3000);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if(ClientFlags.get().customizeExperimentEnabled) {
            // Passes the flag straight to the enabled state of whichever save button this layout
            // has.
            this.anchoredSaveButton.setPrimaryButtonEnabled(visible);
        } else {
            this.saveButton.setEnabled(visible);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        showErrorMessage(getString(R.string.generic_exception));
    }

    @Override
    public void showCategory(String category) {
        // Shows the tamper alert with a single OK button and request code 1.
        createDialog().setTitle(R.string.save_tamper_alert_header).setMessage(R.string.save_tamper_alert_body).setPositiveButton(R.string.ok).setRequestCode(1).show();
    }

    @Override
    public void showGenericError() {
        // Leaves the screen by popping this controller instead of showing a message.
        getRouter().popCurrentController();
    }

    @Override
    public boolean isNetworkAvailable() {
        // "connectivity" is the platform's connectivity service name, and getActivity must be
        // non-null here. No active network gives false, and a network that is still connecting
        // counts as available.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void hideProgress() {
        if(ClientFlags.get().customizeExperimentEnabled) {
            // Shows the save control again: the anchored button itself in the experimental layout,
            // otherwise the frame around the plain button.
            ViewUtils.setVisible(true, this.anchoredSaveButton);
        } else {
            ViewUtils.setVisible(true, this.buttonFrame);
        }
    }

    @Override
    public void showMoreInfo(String url, boolean showBack) {
        navigateTo(new AppControlsWebView(url, showBack));
    }

    @Override
    public void onRetryLoad() {
        // A retry runs the presenter's more-info action again.
        getPresenter().onMoreInfoClicked();
    }

    @Override
    public View createDialogView(int dialogId) {
        // Only id 2 gets a custom view, inflated without a parent; any other id returns null.
        switch (dialogId) {
            case 2:
                return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_text_sent, null);
        }
        return null;
    }
}
