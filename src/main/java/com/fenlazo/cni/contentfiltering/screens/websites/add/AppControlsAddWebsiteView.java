/*
 * Screen with two action rows, blocked and trusted websites. It builds its Dagger injector in the
 * constructor and gets its presenter from it. setData finds each row through the row id of its
 * type and fills in the title, subtitle, optional label and styling according to client flags. A
 * row click sends its type to the presenter. Attaching turns off refresh on AppControlsActivity
 * and adds the user's banner.
 */
package com.fenlazo.cni.contentfiltering.screens.websites.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avast.android.ui.enums.ColorStatus;
import com.avast.android.ui.view.list.ActionRow;
import com.bluelinelabs.conductor.Controller;
import com.fenlazo.cni.contentfiltering.AppControlsActivity;
import com.fenlazo.cni.contentfiltering.AppControlsBannerView;
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsAddWebsiteListAction;
import com.fenlazo.cni.contentfiltering.screens.websites.list.WebsitesViewEnum;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.common.locator.util.BundleBuilder;

import java.text.MessageFormat;
import java.util.List;

/**
 * Screen that displays user's restricted and trusted website rules.
 */
public class AppControlsAddWebsiteView
        extends BaseToolbarController<AppControlsAddWebsiteContract.View, AppControlsAddWebsiteContract.Presenter>
        implements AppControlsAddWebsiteContract.View {

    public final String userId;
    public final String displayName;
    public final Injector injector;
    public ViewGroup bannerContainer;

    public AppControlsAddWebsiteView(String userId, String displayName) {
        this(new BundleBuilder().putString("USER_ID", userId).putString("DISPLAY_NAME", displayName).build());
    }

    public AppControlsAddWebsiteView(Bundle bundle) {
        super(bundle);
        userId = bundle.getString("USER_ID");
        displayName = bundle.getString("DISPLAY_NAME");
        // Built in the constructor, so a controller rebuilt from its bundle also has an injector
        // before createPresenterInstance runs.
        injector = new DaggerAppControlsAddWebsiteView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setUserIdModule(new UserIdModule(userId))
                .setDisplayNameModule(new DisplayNameModule(displayName)).build();
        // With the shown injector implementation, this call sets no fields.
        injector.inject(this);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.cf_add_website_view, viewGroup, false);
        // RETAIN_DETACH keeps the inflated view when the controller detaches, so the rows and
        // bannerContainer survive until the view is destroyed.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        bannerContainer = view.findViewById(R.id.banner_container);
        return view;
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        bannerContainer = null;
    }

    @Override
    public String getSubTitle() {
        return displayName;
    }

    @Override
    public String getTitle() {
        return getString(R.string.cf_websites_header);
    }

    @Override
    public void navigateBack() {
        getRouter().popCurrentController();
    }

    @Override
    public void navigateToWebsiteList(String userId, String userName, WebsitesViewEnum type) {
        navigate(new AppControlsAddWebsiteListAction(userId, userName, type));
    }

    @Override
    public void setData(List<AddWebsiteData> addWebsiteItems) {
        for (AddWebsiteData addWebsiteItem : addWebsiteItems) {

            AddWebsiteData.Type type = addWebsiteItem.getWebsiteType();
            // Needs an inflated view that contains a row with the type's id. If setData runs
            // before createView, getView() is null.
            ActionRow row = getView().findViewById(type.getActionRowId());
            row.setTitle(getResources().getString(type.getName()));

            String subtitle;
            // Flag on: the subtitle is the description formatted with the count, and the label
            // below shows the count. Flag off: for count 3 the subtitle is the plural text for 3,
            // and for count 0 it falls back to the formatted description.
            if (ClientFlags.get().showRestrictionCountAsLabel) {
                subtitle = formatSubtitle(row, addWebsiteItem);
                row.setSubtitle(subtitle);
            } else {
                String defaultSubtitle = formatSubtitle(row, addWebsiteItem);
                subtitle = countText(row, addWebsiteItem.getNumRestrictions(), defaultSubtitle);
                row.setSubtitle(subtitle);
            }

            // When the count is zero, the label is set to an empty string.
            if (ClientFlags.get().showRestrictionCountAsLabel) {
                subtitle = countText(row, addWebsiteItem.getNumRestrictions(), "");
                row.setLabel(subtitle);
            }

            // A count above zero selects the accent status, or the active style on the old UI.
            // Under the new UI without subtitleStatusEnabled, the styling is left unchanged.
            boolean hasRestrictions = addWebsiteItem.getNumRestrictions() > 0;

            if (ClientFlags.get().newUiEnabled) {
                if (ClientFlags.get().subtitleStatusEnabled) {
                    row.setSubtitleStatus(hasRestrictions ? ColorStatus.ACCENT : ColorStatus.NORMAL);
                }
            } else {
                row.setSubtitleTextAppearance(hasRestrictions
                        ? R.style.Ring_TextAppearance_RowSubtitlesActive
                        : R.style.Ring_TextAppearance_RowSubtitlesInactive);
            }

            // The listener captures this row's type, so each row reports its own type.
            row.setOnClickListener(v -> getPresenter().onWebsiteTypeClicked(type));
        }
    }

    /**
     * MessageFormat fills {0} with the count using the locale's number format; for example, 1234
     * may appear as "1,234".
     */
    public final String formatSubtitle(ActionRow row, AddWebsiteData addWebsiteItem) {
        return MessageFormat.format(row.getResources().getString(addWebsiteItem.getWebsiteType().getDescription()),
                addWebsiteItem.getNumRestrictions());
    }

    @Override
    public AppControlsAddWebsiteContract.Presenter createPresenterInstance() {
        return injector.providePresenter();
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);
        if (getActivity() != null && getActivity() instanceof AppControlsActivity) {
            ((AppControlsActivity) getActivity()).setRefreshOnForeground(false);
        }
        // The banner goes into the container found in createView.
        addChildController(bannerContainer, AppControlsBannerView.newInstance(userId), true);
    }

    /**
     * For a count of 2, the plural resource is looked up with 2 as both the quantity and the
     * format argument. For zero or a negative count, defaultSubtitle is returned as given.
     */
    public static String countText(ActionRow row, int count, String defaultSubtitle) {
        if (count > 0) {
            return row.getResources()
                    .getQuantityString(R.plurals.cf_website_added_plural, count, count);
        } else {
            return defaultSubtitle;
        }
    }

    /**
     * Dagger injector for this screen
     */
    @ActivityScope
    public interface Injector {
        void inject(AppControlsAddWebsiteView activity);
        AppControlsAddWebsitePresenter providePresenter();
    }

    @Override
    public void showError(Throwable e) {
        // The throwable is ignored, and the user sees only the generic message.
        showMessageResource(R.string.generic_exception);
    }

}
