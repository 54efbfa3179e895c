/*
 * Hosts the dashboard's "controls" section: it inflates one of two layouts, attaches a child
 * controller into each of four container views, and lets the presenter show or hide those
 * containers and set the header title. createView must run before onViewCreated, because the
 * containers and the header found there are what the child controllers attach to and what the
 * title is written into. A change of selected user goes to this view's presenter and to the tagged
 * root controller of every child router that accepts it. onDestroyView clears every view
 * reference, and the next createView finds them again.
 */
package com.fenlazo.locator.presentation.dashboard.controls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avast.android.ui.view.list.HeaderRow;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.dashboard.controls.contacts.ContactsWidgetView;
import com.fenlazo.locator.presentation.dashboard.controls.contentfilter.ContentFiltersView;
import com.fenlazo.locator.presentation.dashboard.controls.limits.UsageLimitsView;
import com.fenlazo.locator.presentation.dashboard.controls.locationalerts.LocationAlertsView;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.util.ui.ViewUtils;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;

/**
 * "All Controls" view
 *
 */
public class AllControlsView extends BaseViewController<AllControlsContract.View, AllControlsContract.Presenter>
        implements AllControlsContract.View, SwappableUserId {

    /**
     * For each created view, the experimentalUi flag decides which one of these two header fields
     * is assigned; the other stays null.
     */
    private TextView sectionHeaderText;
    private HeaderRow sectionHeaderRow;

    /**
     * Each container holds one child controller, attached in onViewCreated; the reference is valid
     * only between createView and onDestroyView.
     */
    private ViewGroup contentFilteringContainer;
    private ViewGroup locationAlertsContainer;
    private ViewGroup usageLimitsContainer;
    private ViewGroup contactsContainer;

    @Override
    public void setContainerVisibilities(boolean usageLimitsVisible, boolean contentFilteringVisible, boolean locationAlertsVisible, boolean contactsVisible) {
        // Each flag is paired with its own container, so hiding one control card leaves the other
        // three as they were.
        ViewUtils.setVisible(usageLimitsVisible, usageLimitsContainer);
        ViewUtils.setVisible(contentFilteringVisible, contentFilteringContainer);
        ViewUtils.setVisible(locationAlertsVisible, locationAlertsContainer);
        ViewUtils.setVisible(contactsVisible, contactsContainer);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Both layouts are searched with the same container ids below, so switching the layout
        // through the flag changes nothing else in how the children are attached.
        int layout = R.layout.dashboard_all_controls;
        if (ClientFlags.get().experimentalUi) {
            layout = R.layout.dashboard_all_controls_experimental;
        }
        final View view = inflater.inflate(layout, container, false);
        contentFilteringContainer = view
                .findViewById(R.id.content_filtering_control_container);
        locationAlertsContainer = view.findViewById(R.id.location_alerts_control_container);
        usageLimitsContainer = view.findViewById(R.id.usage_limits_control_container);
        contactsContainer = view.findViewById(R.id.contacts_control_container);

        // The same list_section_header id is read as a HeaderRow under the experimental layout and
        // as a TextView otherwise, so the flag must match the layout chosen above for the
        // assignment's type to fit.
        if (ClientFlags.get().experimentalUi) {
            sectionHeaderRow = view.findViewById(R.id.list_section_header);
        } else {
            sectionHeaderText = view.findViewById(R.id.list_section_header);
        }
        return view;
    }

    @Override
    public AllControlsContract.Presenter createPresenterInstance() {
        // A new injector is built on each call from the shared SdkProvisions, and it hands back a
        // presenter wired with the group-and-user, home-network-enrollment and user-finder
        // services.
        return DaggerAllControlsContract_Injector
                .builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .build()
                .createPresenter();
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // Releasing the destroyed hierarchy's views here keeps the controller from holding them
        // while it has no view; the next createView assigns them again.
        sectionHeaderText = null;
        sectionHeaderRow = null;
        contentFilteringContainer = null;
        locationAlertsContainer = null;
        usageLimitsContainer = null;
        contactsContainer = null;
    }

    /**
     * Child controllers need updating.
     * @param userId Id of the user now selected.
     */
    @Override
    public void setNewUserId(String userId) {
        // The presenter can be absent at this point, so the user id then reaches only the
        // children.
        if (getPresenter() != null) {
            getPresenter().setNewUserId(userId);
        }
        // All children need this.
        // Traverse my child routers and inform any that want to know.
        for (Router childRouter : getChildRouters()) {

            // Get (should be single) child controller
            Controller backstack = childRouter.getControllerWithTag("ROOT_CHILD_CONTROLLER_TAG");
            if (backstack instanceof SwappableUserId) {
                ((SwappableUserId) backstack).setNewUserId(userId);
            }
        }
    }

    /**
     * Set section title
     *
     * @param userName User's name.
     */
    @Override
    public void setSectionTitle(String userName) {
        // The user's name is substituted into the multi_device_literal_controls format to build
        // the header text.
        final String sectionTitle = getFormattedString(R.string.multi_device_literal_controls, new Object[]{userName});
        if (ClientFlags.get().experimentalUi) {
            // Under the experimental flag the header row may not have been found, so a missing row
            // just leaves no title.
            if (sectionHeaderRow != null) {
                sectionHeaderRow.setTitle(sectionTitle);
            }
        } else {
            sectionHeaderText.setText(sectionTitle);
        }
    }

    /**
     * Whether to show this view or not
     */
    @Override
    public void setViewVisible(boolean visible) {
        // This hides or shows the entire root view, not the individual containers toggled by
        // setContainerVisibilities.
        ViewUtils.setVisible(visible, getView());
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {

        // Each call creates a new controller instance, so every view creation gives the four
        // containers fresh children.
        attachController(usageLimitsContainer, new UsageLimitsView());
        attachController(contentFilteringContainer, new ContentFiltersView());
        attachController(locationAlertsContainer, new LocationAlertsView());
        attachController(contactsContainer, new ContactsWidgetView());

        // The generic literal_controls title is shown until the presenter calls setSectionTitle
        // with a user's name.
        if (ClientFlags.get().experimentalUi) {
            if (sectionHeaderRow != null) {
                sectionHeaderRow.setTitle(R.string.literal_controls);
            }
        } else {
            sectionHeaderText.setText(getString(R.string.literal_controls));
        }
    }
}
