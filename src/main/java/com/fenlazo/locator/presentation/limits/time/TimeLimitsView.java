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

import h.g.a.c;

import java.util.List;

/**
 * View for time Restrictions
 */
public class TimeLimitsView extends BaseToolbarController<TimeLimitsContract.View, TimeLimitsContract.Presenter> implements TimeLimitsContract.View {
    public final String displayName;
    public final String userId;
    public final boolean isKidsPlan;
    public final boolean isTablet;
    public final TimeLimitsContract.Injector injector;
    public RecyclerView recyclerView;
    public ViewGroup bannerContainer;
    public CommonListAdapter<TimeRestrictionEntity> adapter;
    
    /**
     * Defaults to a non-kids-plan, non-tablet screen.
     */
    public TimeLimitsView(String groupId, String userId, String displayName) {
        this(groupId, userId, displayName, false, false);
    }

    /**
     * All state is read back from the Bundle. Missing booleans default to false. A missing
     * GROUP_ID, USER_ID or DISPLAY_NAME yields null, and the matching builder setter then throws
     * NullPointerException.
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
                setSdkProvisions(SdkProvisions.companion.get()).
                build();
        // Does nothing on this injector; the presenter comes from createPresenter.
        injector.injectView(this);
    }

    public TimeLimitsView(String groupId, String userId, String displayName,
                          Boolean isKidsPlan,Boolean isTablet) {
        // These keys must match the ones read in the Bundle constructor. booleanValue throws
        // NullPointerException if isKidsPlan or isTablet is null.
        this(h.d.b.a.a.b("GROUP_ID", groupId, "USER_ID", userId)
                .a("DISPLAY_NAME", displayName)
                .a("IS_KIDS_PLAN", isKidsPlan.booleanValue())
                .a("IS_TABLET", isTablet.booleanValue())
                .a());
    }

    @Override
    public TimeLimitsContract.Presenter createPresenterInstance() {
        return injector.createPresenter();
    }

    @Override
    public void b(View view) {
        super.b(view);
        setRetainViewMode(c.h_2.RETAIN_DETACH);
    }

    @Override
    public void c(View view) {
        super.c(view);
        // setupList and showBanner dereference these fields, so neither may run after this until
        // the view is inflated again.
        this.recyclerView = null;
        this.bannerContainer = null;
    }

    @Override
    public View b(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.usage_controls_time_restrictions_view, container, false);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        this.bannerContainer = view.findViewById(R.id.banner_container);
        // Flag A1 chooses which control starts an add. The layout must contain the view whose id
        // the flag selects, or findViewById returns null and the listener call throws.
        if (ClientFlags.get().A1) {
            AnchoredButton button = view.findViewById(R.id.time_restrictions_anchored_button);
            button.setPrimaryButtonOnClickListener((v) -> getPresenter().onAddRestrictionClicked());
            f(button);
        } else {
            view.findViewById(R.id.add_restriction).
                    setOnClickListener((v) -> getPresenter().onAddRestrictionClicked());
        }
        return view;
    }

    @Override
    public String getTitle() {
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
        // Uses this view's isKidsPlan, not a parameter, for the edit action.
        a(new TimeLimitsEditAction(restrictionId,
                restrictionType,
                groupId,
                userId,
                displayName,
                isKidsPlan));

    }

    @Override
    public void q(int requestCode) {
        super.q(requestCode);
        // Request code 1 matches the d(1) set on the dialog in showError.
        if (requestCode == 1) {
            f();
        }
    }

    public void showBanner() {
        a(bannerContainer, new DashboardBannerView(), true);
    }

    @Override
    public void showError(Throwable throwable) {
        l5().e(R.string.error_title).
                a(R.string.error_fatal_message).
                c(R.string.ok).
                        a(false).
                                d(1).
                                        d();
    }

    @Override
    public void setViews(boolean isPaired) {
        // On tablets only the title depends on isKidsPlan, and the subtitles are the tablet ones
        // for both plans. On phones both title and subtitle depend on the plan. Every subtitle
        // also varies with the paired state.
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
        // Runs on every setViews call, so the banner is set up again each time the data is shown.
        showBanner();
    }

    public void onMoreInfoClicked() {
        MoreInfoContent content = isKidsPlan ? MoreInfoContent.KIDS_PLAN_TIME_RESTRICTIONS : MoreInfoContent.TIME_RESTRICTIONS;
        a(new MoreInfoAction(content, displayName));
        getPresenter().onMoreInfoShown();
    }

    @Override
    public boolean N5() {
        // The presenter is told about the back press only when K was already true on entry. K is
        // always true after this call.
        if (K) {
            getPresenter().onBackPressed();
        }
        K = true;
        return super.N5();
    }

    @Override
    public void showMaxRestrictionsError() {
        l5().e(R.string.uc_max_restrictions_error_title).
                a(R.string.uc_max_restrictions_error).
                        a(false).
                        c(R.string.ok).
                        d();
    }

    @Override
    public void setData(List<TimeRestrictionEntity> data) {
        // adapter is null until setupList has run, so this must follow setViews.
        adapter.a(data, true);
    }

    @Override
    public String getTimeLimitsError() {
        return getString(R.string.uc_max_restrictions_error);
    }

    public final void setupList(String headerTitle, String headerSubTitle ) {
        View.OnClickListener onClickListener = view -> onMoreInfoClicked();
        // Each call builds a fresh adapter with its header and replaces the list's adapter.
        // Earlier rows disappear until setData runs.
        this.adapter = new CommonListAdapter<>(new TimeLimitViewHolder.Builder());
        TimeLimitsHeaderViewHolder.HeaderData headerData = new TimeLimitsHeaderViewHolder.HeaderData(headerTitle, headerSubTitle, onClickListener);
        this.adapter.a(new TimeLimitsHeaderViewHolder.Builder(), headerData);
        this.adapter.setItemClickListener(new CommonListAdapter.OnItemClickListener<TimeRestrictionEntity>() {
            // Only the positional click callback opens the editor; the other two callbacks do
            // nothing.
            @Override
            public void a(TimeRestrictionEntity item) {}
            
            @Override
            public void b(TimeRestrictionEntity item) {}
            
            @Override
            public void a(TimeRestrictionEntity item, int position) {
                onEntityClicked(item);
            }
            
            public void onEntityClicked(TimeRestrictionEntity item) {
                String restrictionType = item.getTag();
                // The item's tag is mapped to a RestrictionType, and its ordinal is sent to the
                // presenter. A null id is sent as an empty string.
                RestrictionType type = RestrictionType.i.a(restrictionType);
                getPresenter().
                        onRestrictionSelected(item.getId() != null ?
                                        item.getId() : "",
                                type.ordinal());
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}
