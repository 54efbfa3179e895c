/*
 * Controller for the floating action button menu. It inflates the layout, holds the button and
 * tooltip views, and forwards taps to the presenter it creates through the injector. The
 * breadcrumbs flag and username come from the argument bundle. View references exist only between
 * createView and onDestroyView, and several setters check for null so calls outside that window do
 * nothing. Expansion is tracked through the call item's visibility, which onItemClick reads to
 * route the main button's tap.
 */
package com.fenlazo.locator.presentation.maintabs.home.fab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.events.OnFabClickEvent;
import com.fenlazo.locator.presentation.maintabs.home.fab.di.DaggerFabInjector;
import com.fenlazo.locator.presentation.maintabs.home.fab.di.FabInjector;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.ui.TooltipView;
import com.fenlazo.ring.common.locator.util.BundleBuilder;

public class FabView extends BaseViewController<FabContract.View, FabContract.Presenter> implements FabContract.View {

    private static final String USE_BREADCRUMBS_KEY = "use_breadcrumbs";
    private static final String USERNAME_KEY = "username";

    /**
     * Built at field initialization, before the constructor body runs, so injectView and
     * createPresenterInstance can use it.
     */
    public final FabInjector injector = new DaggerFabInjector.Builder().setSdkProvisions(SdkProvisions.Companion.get()).build();
    public LinearLayout fabMenuLayout;
    public FloatingActionButton fabMenu;
    public FloatingActionButton callItem;
    public FloatingActionButton breadcrumbsItem;
    public TooltipView breadcrumbsTooltip;

    public boolean useBreadcrumbs;
    public String username;

    public FabView(boolean useBreadcrumbs, String username) {
        // Packs the arguments into a bundle so the bundle constructor is the single place that
        // reads them.
        this(new BundleBuilder().putBoolean(USE_BREADCRUMBS_KEY, useBreadcrumbs).putString(USERNAME_KEY, username).build());
    }

    public FabView() {
        this(new Bundle());
    }

    public FabView(Bundle args) {
        super(args);
        injector.injectView(this);

        // Missing keys default to no breadcrumbs item and an empty username, which is what the
        // no-argument constructor produces.
        useBreadcrumbs = args.getBoolean(USE_BREADCRUMBS_KEY, false);
        username = args.getString(USERNAME_KEY, "");
    }

    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        fabMenu.setOnClickListener(this::onItemClick);
        callItem.setOnClickListener(this::onItemClick);
        breadcrumbsItem.setOnClickListener(this::onItemClick);
        callItem.setContentDescription(getString(R.string.fab_menu_item_call));
        // Starts collapsed and applies the breadcrumbs item's visibility, which also asks the
        // presenter to refresh the tooltip.
        setMenuExpanded(false);
        setBreadcrumbsItemVisible(useBreadcrumbs);
    }

    @Override
    public android.view.View createView(LayoutInflater inflater, ViewGroup container) {
        android.view.View v = inflater.inflate(R.layout.view_fab, container, false);

        fabMenuLayout = v.findViewById(R.id.fab_menu_layout);
        fabMenu = v.findViewById(R.id.fab_menu);
        callItem = v.findViewById(R.id.fab_menu_item_call);
        breadcrumbsItem = v.findViewById(R.id.fab_menu_item_breadcrumbs);
        breadcrumbsTooltip = v.findViewById(R.id.breadcrumbs_fab_tooltip);

        return v;
    }

    @Override
    public void onDestroyView(android.view.View view) {
        super.onDestroyView(view);
        fabMenuLayout = null;
        fabMenu = null;
        callItem = null;
        breadcrumbsItem = null;
        breadcrumbsTooltip = null;
    }

    @Override
    public void onViewPortChanged(int Ycoord, int dY) {
        if (fabMenuLayout != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fabMenuLayout.getLayoutParams();
            // Skipped once the view is destroyed; otherwise the margin takes Ycoord as it is, so a
            // Ycoord of 200 becomes a 200-pixel bottom margin.
            layoutParams.bottomMargin = Ycoord;
        }
    }

    @Override
    public void setTooltipVisibility(boolean visible) {
        if (breadcrumbsTooltip != null) {
            if (visible) {
                // The anchor and title are set only when showing, so the username text is filled
                // in just before the tooltip appears.
                breadcrumbsTooltip.anchorTo(breadcrumbsItem);
                breadcrumbsTooltip.setTitle(getFormattedString(R.string.breadcrumbs_fab_tooltip, new Object[]{username}));
            }
            WhereUtil.setVisible(breadcrumbsTooltip, visible);
        }
    }

    @Override
    public FabContract.Presenter createPresenterInstance() {
        return injector.createPresenter();
    }


    public void setBreadcrumbsItemVisible(boolean visible) {
        if (breadcrumbsItem != null) {
            WhereUtil.setVisible(breadcrumbsItem, visible);
            // Passing the item's visibility means a hidden breadcrumbs item always hides the
            // tooltip.
            presenter.refreshTooltip(visible);
        }
    }

    public boolean isBackNavigationEnabled() {
        return false;
    }

    public final void onItemClick(android.view.View v) {
        // A visible call item means the menu is expanded. Breadcrumbs taps always post
        // BREADCRUMBS. When expanded, the call item posts CALL and the main button posts TEXT.
        // When collapsed, a main-button tap goes to onFabClicked instead.
        boolean isCallOPtionVisible = callItem.getVisibility() == android.view.View.VISIBLE;

        if (v.getId() == R.id.fab_menu_item_breadcrumbs) {
            getPresenter().postFabClick(OnFabClickEvent.FabType.BREADCRUMBS);
        } else if (isCallOPtionVisible) {
            if (v.getId() == R.id.fab_menu_item_call) {
                getPresenter().postFabClick(OnFabClickEvent.FabType.CALL);
            } else if (v.getId() == R.id.fab_menu) {
                getPresenter().postFabClick(OnFabClickEvent.FabType.TEXT);
            }
        } else {
            getPresenter().onFabClicked();
        }
    }

    @Override
    public void expandMenu() {
        // Showing the call item is what onItemClick later reads as the expanded state, and the
        // content description is updated to match.
        callItem.show();
        setMenuExpanded(true);
    }

    @Override
    public void collapseMenu() {
        callItem.hide();
        setMenuExpanded(false);
    }

    public final void setMenuExpanded(boolean expanded) {
        if (expanded) {
            fabMenu.setContentDescription(getString(R.string.fab_menu_expanded));
        } else {
            fabMenu.setContentDescription(getString(R.string.fab_menu_collapsed));
        }
    }

    @Override
    public void setFabVisible(boolean visible) {
        if (visible) {
            // Like expandMenu and collapseMenu, this uses the layout and button directly, so it
            // must only be called while the view exists.
            fabMenuLayout.setVisibility(android.view.View.VISIBLE);
            fabMenu.show();
        } else {
            fabMenuLayout.setVisibility(android.view.View.GONE);
            fabMenu.hide();
        }
    }

}
