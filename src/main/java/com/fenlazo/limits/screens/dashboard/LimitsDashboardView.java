/*
 * Shows the usage limits screen for one member of a group. The constructor reads the group id,
 * user id, display name and the kids-plan and tablet flags from its argument bundle, builds a
 * subcomponent from them and injects itself; the presenter also comes from that subcomponent.
 * createView inflates one of two layouts, keeps the banner container, the time-limit row and four
 * progress rows in the fixed order data, purchase, text, call, and sends each row's click to the
 * presenter. The presenter calls back through the view interface to fill rows, set the subtitle,
 * show errors or pick a control, which showControlsItem turns into a navigation action.
 */
package com.fenlazo.limits.screens.dashboard;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avast.android.ui.view.list.ActionRow;
import com.avast.android.ui.view.list.ProgressActionRow;
import com.fenlazo.limits.LimitsNavigationActionBuilder;
import com.fenlazo.limits.LimitsProject;
import com.fenlazo.limits.R;
import com.fenlazo.limits.screens.dashboard.LimitsDashboardContract.ControlsItem;
import com.fenlazo.limits.screens.navigation.CallLimitAction;
import com.fenlazo.limits.screens.navigation.DataLimitAction;
import com.fenlazo.limits.screens.navigation.KidsPlanDataLimitAction;
import com.fenlazo.limits.screens.navigation.PurchaseLimitAction;
import com.fenlazo.limits.screens.navigation.TextLimitAction;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.models.limits.LimitTypeEntity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Displays the usage limits dashboard.
 *
 */
public class LimitsDashboardView extends BaseToolbarController<LimitsDashboardContract.View, LimitsDashboardContract.Presenter>
                                 implements LimitsDashboardContract.View {

    /**
     * Built once in the constructor; it injects this view and supplies the presenter, so both
     * share the same group, user, name and kids-plan values.
     */
    public final LimitsDashboardContract.Subcomponent subcomponent;
    public final String subTitle;
    /**
     * False when the bundle lacks the key, as with the three-argument constructor.
     */
    public final boolean isKidsPlan;
    public final boolean isTablet;

    /**
     * Positions 0 to 3 are read by showLimitDetails as data, purchase, text and call; the list is
     * filled in createView and emptied in onDestroyView, so those reads need a created view.
     */
    public List<ProgressActionRow> progressRows = new ArrayList<>();
    public ActionRow timeLimitRow;
    public ViewGroup bannerContainer;
    /** Whether the screen was shown before; only a later showing refreshes. */
    public boolean visibleBefore;

    /**
     * Format strings loaded in createView; showLimitDetails fills them with usage then limit, and
     * they stay null until a view is created.
     */
    public String dataLimitTitle;
    public String purchaseLimitTitle;
    public String textLimitTitle;
    public String callLimitTitle;

    /**
     * Set by subcomponent.inject in the constructor and used only for the time-limit navigation.
     */
    @Inject
    public LimitsNavigationActionBuilder limitsNavigationActionBuilder;

    /**
     * Unparceling constructor
     *
     * @param args
     *            parceled bundle
     */
    public LimitsDashboardView(Bundle args) {
        super(args);
        // Bundle.getString returns null for a missing key, so absent ids or name reach the module
        // as null.
        String groupId = args.getString("GROUP_ID");
        String userId = args.getString("USER_ID");
        subTitle = args.getString("DISPLAY_NAME");
        isKidsPlan = args.getBoolean("IS_KIDS_PLAN", false);
        isTablet = args.getBoolean("IS_TABLET", false);
        // The module gets the kids-plan flag but not isTablet, which is only passed on for
        // time-limit navigation.
        subcomponent = LimitsProject.getInstance()
                .getLimitsComponent()
                .createLimitsDashboardSubcomponent(new LimitsDashboardContract.Module(groupId, userId, subTitle, isKidsPlan));
        // Must follow the subcomponent assignment; it fills limitsNavigationActionBuilder.
        subcomponent.inject(this);
    }

    /**
     * @param groupId               Group Id
     * @param userId                User Id
     * @param subTitle              Display Name
     */
    public LimitsDashboardView(String groupId, String userId, String subTitle) {
        // Leaves out the kids-plan and tablet keys, so both flags read back as false.
        this(new BundleBuilder()
                .put("GROUP_ID", groupId)
                .put("USER_ID", userId)
                .put("DISPLAY_NAME", subTitle)
                .build());
    }

    /**
     * @param groupId               Group Id
     * @param userId                User Id
     * @param subTitle              Display Name
     * @param isKidsPlan            true if this view is being shown for a Kid's plan account
     * @param isTablet              true if this view is being shown on a tablet device
     */
    public LimitsDashboardView(String groupId, String userId, String subTitle, boolean isKidsPlan, boolean isTablet) {
        this(new BundleBuilder()
                .put("GROUP_ID", groupId)
                .put("USER_ID", userId)
                .put("DISPLAY_NAME", subTitle)
                .put("IS_KIDS_PLAN", isKidsPlan)
                .put("IS_TABLET", isTablet)
                .build());
    }

    @Override
    public void onAttach(View view) {
        // Refresh only when the screen is shown again, not on the first display
        if (visibleBefore) {
            getPresenter().refresh();
        }
        // Set after the check, so the first attach skips refresh and every later attach calls it;
        // the flag is not written to the bundle.
        visibleBefore = true;
        super.onAttach(view);
    }

    @Override
    public void showLimitType(LimitTypeEntity limitEntity) {
        // Passing isMeasurable false hides the row's progress bar and keeps its label, so the -1
        // values are never read.
        showLimitDetails(limitEntity, false, -1.0, -1.0, -1);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        ClientFlags clientFlags = ClientFlags.get();
        // The client flag picks the layout; both must define the banner, time-limit and four limit
        // row ids.
        int layoutResource = clientFlags.experimentalDashboard ? R.layout.ring_usage_controls_dashboard_experimental :
                R.layout.ring_usage_controls_dashboard;

        View view = inflater.inflate(layoutResource, container, false);
        bannerContainer = view.findViewById(R.id.banner_container);
        timeLimitRow = view.findViewById(R.id.time_limit);

        // Clearing first keeps exactly four rows when the view is recreated; appending would leave
        // indexes 0 to 3 on the old rows.
        progressRows.clear();
        // A layout without one of these ids stores null here, and showLimitDetails then skips that
        // limit.
        progressRows.add(view.findViewById(R.id.data_limit));
        progressRows.add(view.findViewById(R.id.purchase_limit));
        progressRows.add(view.findViewById(R.id.text_limit));
        progressRows.add(view.findViewById(R.id.call_limit));

        dataLimitTitle = getString(R.string.usage_controls_limits_right_data);
        purchaseLimitTitle = getString(R.string.usage_controls_limits_right_purchase);
        textLimitTitle = getString(R.string.usage_controls_limits_right_text);
        callLimitTitle = getString(R.string.usage_controls_limits_right_calls);

        // Each click asks getPresenter at click time instead of holding a presenter reference.
        timeLimitRow.setOnClickListener((v) -> getPresenter().onControlClicked(ControlsItem.TIME_LIMIT));
        view.findViewById(R.id.data_limit).setOnClickListener((v) -> getPresenter().onControlClicked(ControlsItem.DATA_LIMIT));
        view.findViewById(R.id.purchase_limit).setOnClickListener((v) -> getPresenter().onControlClicked(ControlsItem.PURCHASE_LIMIT));
        view.findViewById(R.id.text_limit).setOnClickListener((v) -> getPresenter().onControlClicked(ControlsItem.TEXT_LIMIT));
        view.findViewById(R.id.call_limit).setOnClickListener((v) -> getPresenter().onControlClicked(ControlsItem.CALL_LIMIT));

        return view;
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);

        // Dropped after super so the controller is not holding finished views; setSubtitleText and
        // showEmptyState need createView to have run again.
        bannerContainer = null;
        timeLimitRow = null;
        progressRows.clear();
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public String getTitle() {
        return getString(R.string.usage_limits_title);
    }

    @Override
    public void showEmptyState() {
        // Presents the E911 banner in the banner container, tagged as the limits dashboard page.
        E911BannerView.present(getActivity(), getArgs(), bannerContainer, BannerStatusStore.E911BannerPage.LIMITS_DASHBOARD);
    }

    @Override
    public void onPositiveButtonClicked(int button) {
        super.onPositiveButtonClicked(button);

        // 1 is the request code of the fatal error dialog
        if (button == 1) {
            // Runs after the base handling, and only for the fatal error dialog opened by
            // showError.
            closeScreen();
        }
    }

    @Override
    public LimitsDashboardContract.Presenter createPresenterInstance() {
        return subcomponent.getPresenter();
    }

    @Override
    public boolean shouldShowUpArrow() {
        return true;
    }

    @Override
    public void showError(Throwable throwable) {
        // The throwable is not shown; the dialog cannot be cancelled, so OK is its only exit, and
        // request code 1 makes onPositiveButtonClicked close the screen.
        dialogBuilder().setTitle(R.string.error_title)
            .setMessage(R.string.error_fatal_message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok)
            .setRequestCode(1)
            .show();
    }

    @Override
    public void setSubtitleText(boolean timeLimitsSet) {
        // True selects the paired subtitle, false the unpaired one; timeLimitRow must be set, so
        // this needs a created view.
        int text = timeLimitsSet ? R.string.usage_limits_time_limits_subtitle_paired : R.string.usage_limits_time_limits_subtitle_unpaired;
        timeLimitRow.setSubtitle(text);
    }

    @Override
    public void showLimitDetails(LimitTypeEntity limitEntity, boolean isMeasurable, double limit, double usage, int percent) {
        Log.d("Setting progress usage %s limit %s percent %s data %s", usage, limit, percent, isMeasurable);

        String title = null;
        ProgressActionRow row = null;

        // A null limitEntity throws NullPointerException here; any value without a case logs an
        // error and leaves row null, so nothing changes.
        switch (limitEntity) {
        case DATA:
            title = dataLimitTitle;
            row = progressRows.get(0);
            break;

        case PURCHASE:
            title = purchaseLimitTitle;
            row = progressRows.get(1);
            break;

        case TEXT:
            title = textLimitTitle;
            row = progressRows.get(2);
            break;

        case CALL:
            title = callLimitTitle;
            row = progressRows.get(3);
            break;

        default:
            Log.e("Unknown LimitEntity Type");
            break;
        }

        Log.d("Setting progress widget %s title %s", row, limitEntity);
        if (row != null && title != null) {
            if (isMeasurable) {
                // If the title were "%s of %s", usage 2.5 and limit 5.0 would give the label "2.5
                // of 5.0", with percent 50 drawn on the bar.
                row.setLabel(String.format(title, usage, limit));
                row.setProgressBarVisible(true);
                row.setProgressBarValue(percent);
            } else {
                // The label keeps its previous text; only the bar is hidden.
                row.setProgressBarVisible(false);
            }
        }
    }

    @Override
    public void showControlsItem(ControlsItem controlsItem, String groupId, String targetId, String displayName, boolean isKidsPlan) {

        switch(controlsItem) {
            case TIME_LIMIT:
                // Uses the isKidsPlan field from the bundle, not the parameter, and the tablet
                // flag goes only to this action.
                navigate(limitsNavigationActionBuilder.buildTimeLimitAction(groupId, targetId, displayName, this.isKidsPlan, isTablet));
                break;

            case DATA_LIMIT:
                // The isKidsPlan parameter picks between the kids-plan and the regular data limit
                // screen.
                navigate(isKidsPlan ? new KidsPlanDataLimitAction(groupId, targetId, displayName) :
                        new DataLimitAction(groupId, targetId, displayName));
                break;

            case PURCHASE_LIMIT:
                navigate(new PurchaseLimitAction(groupId, targetId, displayName));
                break;

            case TEXT_LIMIT:
                navigate(new TextLimitAction(groupId, targetId, displayName));
                break;

            case CALL_LIMIT:
                navigate(new CallLimitAction(groupId, targetId, displayName));
                break;
        }
    }

    @Override
    public void withActivity(Consumer<Activity> consumer) throws Exception {
        // Lets the presenter run code on the hosting activity; anything the consumer throws
        // reaches the caller.
        consumer.accept(getActivity());
    }
}
