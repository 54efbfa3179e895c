/*
 * Conductor controller that shows a header and a list of custom website restrictions, with a
 * button for adding one. Its user id, display name and enum ordinal travel in a Bundle, so both
 * constructors end in the same state, and createPresenterInstance passes those values to the
 * injector. createView binds the views and onDestroyView clears them. Removing an entry runs in
 * stages: a row tap stores selectedRestriction and opens a dialog with request code 1, then
 * onDialogResult hands the stored restriction to the presenter.
 */
package com.fenlazo.cni.contentfiltering.screens.websites.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.avast.android.ui.view.AnchoredButton;
import com.fenlazo.cni.contentfiltering.AppControlsActivity;
import com.fenlazo.cni.contentfiltering.AppControlsBannerView;
import com.fenlazo.cni.contentfiltering.screens.websites.enter.AppControlsEnterWebsiteView;
import com.fenlazo.cni.contentfiltering.screens.websites.list.viewholder.WebsiteViewHolder;
import com.fenlazo.cni.contentfiltering.screens.websites.list.viewholder.WebsitesHeaderViewHolder;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.WebsiteTypeModule;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.models.BlockType;
import com.fenlazo.ring.commons.cni.models.CustomRestriction;
import com.fenlazo.ring.commons.ui.recyclerview.adapter.CommonListAdapter;

import androidx.fragment.app.DialogFragment;

import com.avast.android.ui.dialogs.BaseDialogBuilder;
import com.bluelinelabs.conductor.Controller;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the blocked and trusted websites.
 */
public class AppControlsListWebsitesView extends BaseToolbarController<AppControlsListWebsitesContract.View, AppControlsListWebsitesContract.Presenter>
        implements AppControlsListWebsitesContract.View, AppControlsListWebsitesContract.WebsiteItemListener {

    /**
     * createArgs and the Bundle constructor share these keys, so renaming one alone would leave
     * restored controllers with null strings and index 0.
     */
    private static final String USER_ID = "USER_ID";
    private static final String DISPLAY_NAME = "DISPLAY_NAME";
    private static final String WEBSITES_VIEW_ENUM = "WEBSITES_VIEW_ENUM";

    public RecyclerView recyclerView;
    public final String userId;
    public final String displayName;
    /**
     * Holds an ordinal, not the enum, and indexes WebsitesViewEnum.values(). Reordering the enum
     * constants therefore changes what a saved index such as 1 resolves to.
     */
    public final int websitesViewEnumIndex;
    public Button addButton;
    public AnchoredButton anchoredAddButton;
    /**
     * The open remove dialog. It is kept so onDetach can dismiss it.
     */
    public DialogFragment dialog;
    public ViewGroup bannerContainer;
    /**
     * Set just before the remove dialog opens and read in onDialogResult. It is not cleared
     * afterwards.
     */
    public CustomRestriction selectedRestriction;

    /**
     * Routes through createArgs so the arguments take the same path as a restore from a saved
     * Bundle.
     */
    public AppControlsListWebsitesView(String userId,
                                       String displayName,
                                       WebsitesViewEnum websitesViewEnum) {
        this(createArgs(userId, displayName, websitesViewEnum));
    }

    /**
     * Android's Bundle returns null for a missing string and 0 for a missing int, so absent keys
     * yield the first enum constant.
     */
    public AppControlsListWebsitesView(Bundle bundle) {
        super(bundle);
        userId = bundle.getString(USER_ID);
        displayName = bundle.getString(DISPLAY_NAME);
        websitesViewEnumIndex = bundle.getInt(WEBSITES_VIEW_ENUM);
    }

    // Packs the arguments into the bundle read by the Bundle constructor.
    private static Bundle createArgs(String userId, String displayName, WebsitesViewEnum websitesViewEnum) {
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        bundle.putString(DISPLAY_NAME, displayName);
        bundle.putInt(WEBSITES_VIEW_ENUM, websitesViewEnum.ordinal());
        return bundle;
    }

    @Override
    public String getSubTitle() {
        return displayName;
    }

    @Override
    public String getTitle() {
        // BLOCKED selects the blocked title. Every other enum value falls through to the trusted
        // title.
        return WebsitesViewEnum.values()[websitesViewEnumIndex] == WebsitesViewEnum.BLOCKED ? getString(R.string.cf_blocked_websites_title) :
                                getString(R.string.cf_trusted_websites_title);
    }

    @Override
    public void onAttach(android.view.View view) {
        super.onAttach(view);
        // The activity's refresh flag is changed only when the host is an AppControlsActivity.
        if (getActivity() != null && getActivity() instanceof AppControlsActivity) {
            ((AppControlsActivity) getActivity()).setRefreshOnForeground(false);
        }
        // bannerContainer was bound in createView, which runs before attach.
        addChildController(bannerContainer, AppControlsBannerView.newInstance(userId), true);
    }

    @Override
    public void showError(Throwable throwable) {
        // The throwable's contents are not shown; every error maps to one message.
        showMessageResource(R.string.generic_exception);
    }

    @Override
    public void showEnterWebsite(String displayName, String userId, BlockType blockType) {
        pushController(new AppControlsEnterWebsiteView(userId, displayName, blockType));
    }

    private void setAddButtonText(WebsitesViewEnum viewEnum) {
        // Without an activity the method returns early and the button keeps its previous text.
        if (getActivity() == null) {
            return;
        }

        int actionTextId;

        if (viewEnum == WebsitesViewEnum.BLOCKED) {
            actionTextId = R.string.cf_list_website_blocked_button_text;
        } else {
            actionTextId = R.string.cf_list_website_trusted_button_text;
        }

        // createView binds only the button this flag selects, so the same flag must choose here or
        // the other field is null.
        if (ClientFlags.get().useAnchoredButton) {
            anchoredAddButton.setPrimaryButtonText(actionTextId);
        } else {
            addButton.setText(getActivity().getString(actionTextId));
        }
    }

    @Override
    public void showWebsites(List<CustomRestriction> list, WebsitesViewEnum emptyMsgViewEnum, boolean showSubTitle) {
        int subTitleId;
        // A null list and an empty list are treated alike: both use the empty subtitle and set the
        // header's empty flag.
        if (list == null || list.isEmpty()) {
            subTitleId = emptyMsgViewEnum.getNullSubtitle();
        } else {
            subTitleId = emptyMsgViewEnum.getSubtitle();
        }

        // The subtitle resource is formatted with the child's name taken from the presenter.
        String subTitle = getApplicationContext().getString(subTitleId, getPresenter().getChildName());
        String title = getApplicationContext().getString(emptyMsgViewEnum.getTitle());

        setAddButtonText(emptyMsgViewEnum);

        // A new adapter is built on every call, with the header added before the items. A null
        // list becomes an empty ArrayList before setItems.
        CommonListAdapter<CustomRestriction> adapter = new CommonListAdapter<>(new WebsiteViewHolder.Builder(this));
        WebsitesHeaderViewHolder.HeaderData data =
            new WebsitesHeaderViewHolder.HeaderData(title, subTitle, (list == null || list.isEmpty()), emptyMsgViewEnum.getNullDrawable(), showSubTitle);
        adapter.addHeader(new WebsitesHeaderViewHolder.Builder(), data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setItems((list == null ? new ArrayList<>() : list), true);
    }

    @Override
    public android.view.View createView(LayoutInflater inflater,
                               ViewGroup container) {
        android.view.View view = inflater.inflate(R.layout.cf_list_website_view, container, false);
        // RETAIN_DETACH keeps this view across detach, so the bound fields stay valid until
        // onDestroyView.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        bannerContainer = (ViewGroup) view.findViewById(R.id.banner_container);

        if (ClientFlags.get().useAnchoredButton) {
            anchoredAddButton = (AnchoredButton) view.findViewById(R.id.website_add_anchored_button);
            anchoredAddButton.setPrimaryButtonOnClickListener(v -> getPresenter().onAddWebsiteClicked());
        } else {
            addButton = (Button) view.findViewById(R.id.website_add_button);
            addButton.setOnClickListener(v -> getPresenter().onAddWebsiteClicked());
        }
        return view;
    }

    @Override
    public AppControlsListWebsitesContract.Presenter createPresenterInstance() {
        // The same user id, display name and ordinal that came from the Bundle reach the presenter
        // through these modules.
        return DaggerAppControlsListWebsitesView_Injector.builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .userIdModule(new UserIdModule(userId))
                .displayNameModule(new DisplayNameModule(displayName))
                .websiteTypeModule(new WebsiteTypeModule(websitesViewEnumIndex))
                .build()
                .buildPresenter();
    }

    @Override
    public void onDestroyView(android.view.View view) {
        // Drops the view references so the destroyed hierarchy is not held; the next createView
        // rebinds them.
        super.onDestroyView(view);
        recyclerView = null;
        addButton = null;
        anchoredAddButton = null;
        bannerContainer = null;
    }

    @Override
    public void onDialogResult(int which) {
        super.onDialogResult(which);
        // 1 is the request code of the remove dialog
        if (which == 1) {
            getPresenter().removeWebsite(selectedRestriction);
        }
    }

    @Override
    public void onDetach(android.view.View view) {
        super.onDetach(view);
        // dismissAllowingStateLoss lets the dialog close even after state is saved. Clearing the
        // field stops a second dismissal.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }

    @Override
    public void navigateBack() {
        getRouter().popCurrentController();
    }

    @ActivityScope
    public interface Injector {
        AppControlsListWebsitesPresenter buildPresenter();
    }

    @Override
    public void onWebsiteRemoveClicked(CustomRestriction customRestriction) {
        // The presenter is notified before the activity check, so it hears of the selection even
        // when no dialog opens.
        getPresenter().onWebsiteSelectedForRemoval(customRestriction.getName());
        // With no activity, no dialog opens and selectedRestriction keeps its earlier value.
        if (getActivity() != null) {
            selectedRestriction = customRestriction;
            BaseDialogBuilder dialogBuilder = createDialogBuilder();
            dialogBuilder.setTitle(getResources().getString(R.string.cf_remove_dialog_body, customRestriction.getName()));
            // The 1 here must stay equal to the value that onDialogResult tests.
            dialog = dialogBuilder.setPositiveButton(R.string.literal_remove).setNegativeButton(R.string.literal_cancel).setRequestCode(1).show();
        }
    }
}
