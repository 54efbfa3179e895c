/*
 * Shows one user's time restrictions as a list with a header and a banner. Clicks on the list, the
 * add control and the more-info link, and back presses, become presenter calls or navigation.
 * Every constructor ends in the Bundle constructor, which reads the ids and flags from the bundle
 * and builds the injector that later creates the presenter. The presenter fills the screen by
 * calling setViews and then setData: setViews builds the adapter and adds the banner, and setData
 * needs that adapter.
 */
package com.fenlazo.locator.presentation.limits.time;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.avast.android.ui.view.AnchoredButton;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.limits.TimeLimitsEditAction;
import com.fenlazo.locator.presentation.dashboard.dashboardbanner.DashboardBannerView;
import com.fenlazo.locator.presentation.limits.adapter.TimeLimitViewHolder;
import com.fenlazo.locator.presentation.limits.adapter.TimeLimitsHeaderViewHolder;
import com.fenlazo.locator.presentation.moreinfo.navigation.MoreInfoAction;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.models.limits.RestrictionType;
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity;
import com.fenlazo.ring.commons.ui.recyclerview.adapter.CommonListAdapter;

import com.bluelinelabs.conductor.Controller;

import java.util.List;

/**
 * View for time Restrictions
 */
public class TimeLimitsView extends BaseToolbarController<TimeLimitsContract.View, TimeLimitsContract.Presenter> implements TimeLimitsContract.View {
    /**
     * Read from the constructor bundle. displayName is the toolbar subtitle and is also passed to
     * the more-info screen and to the editor.
     */
    public final String displayName;
    public final String userId;
    public final boolean isKidsPlan;
    /**
     * Selects the tablet header texts in setViews.
     */
    public final boolean isTablet;
    public final TimeLimitsContract.Injector injector;
    public RecyclerView recyclerView;
    public ViewGroup bannerContainer;
    /**
     * Null until setViews runs setupList, and replaced on every later setupList call.
     */
    public CommonListAdapter<TimeRestrictionEntity> adapter;
    
    /**
     * Defaults both the kids-plan and tablet flags to false.
     */
    public TimeLimitsView(String groupId, String userId, String displayName) {
        this(groupId, userId, displayName, false, false);
    }

    /**
     * Conductor recreates controllers through this Bundle constructor, so everything the screen
     * needs is read from args here. If GROUP_ID, USER_ID or DISPLAY_NAME is absent, getString
     * returns null and the matching builder setter throws NullPointerException.
     */
    public TimeLimitsView(Bundle args) {
        super(args);

        String groupId = args.getString("GROUP_ID");
        userId = args.getString("USER_ID");
        displayName = args.getString("DISPLAY_NAME");
        isKidsPlan = args.getBoolean("IS_KIDS_PLAN", false);
        isTablet = args.getBoolean("IS_TABLET", false);
        injector = new DaggerTimeLimitsContract_Injector.Builder().
                setDisplayName(displayName).
                setUserId(userId).
                setGroupId(groupId).
                setKidsPlan(isKidsPlan).
                setSdkProvisions(SdkProvisions.Companion.get()).
                build();
        injector.injectView(this);
    }

    public TimeLimitsView(String groupId, String userId, String displayName,
                          Boolean isKidsPlan,Boolean isTablet) {
        // The Boolean arguments are unboxed, so passing null for either one throws before the
        // bundle is made.
        this(createArgs(groupId, userId, displayName, isKidsPlan.booleanValue(), isTablet.booleanValue()));
    }

    /**
     * These keys must match the ones read in the Bundle constructor.
     */
    private static Bundle createArgs(String groupId, String userId, String displayName, boolean isKidsPlan, boolean isTablet) {
        Bundle args = new Bundle();
        args.putString("GROUP_ID", groupId);
        args.putString("USER_ID", userId);
        args.putString("DISPLAY_NAME", displayName);
        args.putBoolean("IS_KIDS_PLAN", isKidsPlan);
        args.putBoolean("IS_TABLET", isTablet);
        return args;
    }

    @Override
    public TimeLimitsContract.Presenter createPresenterInstance() {
        // Each call asks the injector for a new presenter built from the bundle values.
        return injector.createPresenter();
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);
        // With RETAIN_DETACH the view is kept when the controller detaches, so the recycler and
        // banner references stay valid until onDestroyView.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // References are dropped once the view is destroyed. A later call to setupList or
        // showBanner would then fail on these null fields.
        this.recyclerView = null;
        this.bannerContainer = null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.usage_controls_time_restrictions_view, container, false);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        this.bannerContainer = view.findViewById(R.id.banner_container);
        // Flag anchoredButtonLayout chooses which control starts an add. The layout must contain the view whose id
        // the flag selects, or findViewById returns null and the listener call throws.
        if (ClientFlags.get().anchoredButtonLayout) {
            AnchoredButton button = view.findViewById(R.id.time_restrictions_anchored_button);
            button.setPrimaryButtonOnClickListener((v) -> getPresenter().onAddRestrictionClicked());
            addShadowProxyView(button);
        } else {
            view.findViewById(R.id.add_restriction).
                    setOnClickListener((v) -> getPresenter().onAddRestrictionClicked());
        }
        return view;
    }

    @Override
    public String getTitle() {
        // The kids plan only changes the title string. The subtitle is always the display name.
        if (isKidsPlan) {
            return getString(R.string.usage_limits_kids_plan_title);
        }
        return getString(R.string.usage_limits_title);
    }

    @Override
    public String getSubTitle() {
        return displayName;
    }

    @Override
    public void editRestriction(String restrictionId, Integer restrictionType,
                                String groupId, String userId,
                                String displayName) {
        // groupId, userId and displayName come from the presenter, while the kids-plan flag is
        // this view's own.
        navigate(new TimeLimitsEditAction(restrictionId,
                restrictionType,
                groupId,
                userId,
                displayName,
                isKidsPlan));

    }

    @Override
    public void onDialogResult(int requestCode) {
        super.onDialogResult(requestCode);
        // Request code 1 matches the setRequestCode(1) set on the dialog in showError.
        if (requestCode == 1) {
            closeScreen();
        }
    }

    public void showBanner() {
        // Adds a new DashboardBannerView child to bannerContainer on every call.
        addChildController(bannerContainer, new DashboardBannerView(), true);
    }

    @Override
    public void showError(Throwable throwable) {
        // The dialog cannot be cancelled and carries request code 1, which onDialogResult uses to
        // close the screen.
        createDialog().setTitle(R.string.error_title).
                setMessage(R.string.error_fatal_message).
                setPositiveButton(R.string.ok).
                        setCancelable(false).
                                setRequestCode(1).
                                        show();
    }

    @Override
    public void setViews(boolean isPaired) {
        // On a tablet with a kids plan and a paired device, the header gets the kids-plan title
        // with the tablet paired subtitle. On a phone without a kids plan and with an unpaired
        // device, it gets uc_restrictions_title with the unpaired subtitle. Only the tablet branch
        // uses one subtitle pair for both plans.
        if (isTablet) {
            setupList(getString(isKidsPlan ? R.string.usage_limits_time_limits_kids_plan_title : R.string.uc_restrictions_title),
                    isPaired ?
                            getString(R.string.usage_limits_time_limits_tablet_subtitle_paired) :
                            getString(R.string.usage_limits_time_limits_tablet_subtitle_unpaired));
        } else {
            if (isKidsPlan) {
                setupList(getString(R.string.usage_limits_time_limits_kids_plan_title),
                        isPaired ? getString(R.string.usage_limits_time_limits_kids_plan_subtitle_paired) :
                                getString(R.string.usage_limits_time_limits_kids_plan_subtitle_unpaired));
            } else {
                setupList(getString(R.string.uc_restrictions_title),
                        isPaired ? getString(R.string.usage_limits_time_limits_subtitle_paired) :
                                getString(R.string.usage_limits_time_limits_subtitle_unpaired));
            }
        }
        // Runs after the list is set up, so every call to setViews adds another banner.
        showBanner();
    }

    public void onMoreInfoClicked() {
        // Navigation starts first; the presenter is then told so that it can record the more-info
        // view in analytics.
        MoreInfoContent content = isKidsPlan ? MoreInfoContent.KIDS_PLAN_TIME_RESTRICTIONS : MoreInfoContent.TIME_RESTRICTIONS;
        navigate(new MoreInfoAction(content, displayName));
        getPresenter().onMoreInfoShown();
    }

    @Override
    public boolean handleBack() {
        // The presenter is told about the back press only when hasBackPressed was already true on
        // entry. hasBackPressed is always true after this call.
        if (getHasBackPressed()) {
            getPresenter().onBackPressed();
        }
        setHasBackPressed(true);
        return super.handleBack();
    }

    @Override
    public void showMaxRestrictionsError() {
        // Its message is the same string getTimeLimitsError returns, which the presenter sends to
        // analytics.
        createDialog().setTitle(R.string.uc_max_restrictions_error_title).
                setMessage(R.string.uc_max_restrictions_error).
                        setCancelable(false).
                        setPositiveButton(R.string.ok).
                        show();
    }

    @Override
    public void setData(List<TimeRestrictionEntity> data) {
        // Relies on the adapter from setupList. If setData is called before setViews, adapter is
        // still null and the call throws.
        adapter.setItems(data, true);
    }

    @Override
    public String getTimeLimitsError() {
        return getString(R.string.uc_max_restrictions_error);
    }

    public final void setupList(String headerTitle, String headerSubTitle ) {
        // The header's more-info link leads to onMoreInfoClicked.
        View.OnClickListener onClickListener = view -> onMoreInfoClicked();
        // Each call makes a fresh adapter with a new header, so the list holds no items until
        // setData runs again.
        this.adapter = new CommonListAdapter<>(new TimeLimitViewHolder.Builder());
        TimeLimitsHeaderViewHolder.HeaderData headerData = new TimeLimitsHeaderViewHolder.HeaderData(headerTitle, headerSubTitle, onClickListener);
        this.adapter.addHeader(new TimeLimitsHeaderViewHolder.Builder(), headerData);
        this.adapter.setItemClickListener(new CommonListAdapter.OnItemClickListener<TimeRestrictionEntity>() {
            @Override
            public void onItemLongClick(TimeRestrictionEntity item) {}
            
            @Override
            public void onItemSelected(TimeRestrictionEntity item) {}
            
            @Override
            public void onClick(TimeRestrictionEntity item, int position) {
                // Only plain clicks act. Long clicks and selection do nothing.
                onEntityClicked(item);
            }
            
            public void onEntityClicked(TimeRestrictionEntity item) {
                // The item's tag is turned into a RestrictionType and sent as its ordinal. A null
                // id becomes the empty string, the same id the presenter uses for a new
                // restriction.
                String restrictionType = item.getTag();
                RestrictionType type = RestrictionType.fromTag(restrictionType);
                getPresenter().
                        onRestrictionSelected(item.getId() != null ?
                                        item.getId() : "",
                                type.ordinal());
            }
        });
        // Needs the view from createView, because recyclerView is null before it and after
        // onDestroyView.
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}
