/*
 * Base screen for side-menu screens. Each setContentView overload reads the asset id from the
 * launching intent and wires the menu views through getPageIndex. onResume then restores menu
 * state, schedules scroll restoration and selects the child's menu entry, or redirects to a fresh
 * start when nothing fits. Navigation goes through the overridden startActivity, which either
 * closes the menu when the target is already shown or records the scroll offset and finishes this
 * screen before launching. Menu taps reach caratListener, which stores the intent, swaps the
 * content for a placeholder and launches once the root layout reports onMenuClosed. The static
 * scrollPositions array carries the menu's scroll offset across screens and through saved instance
 * state.
 */
package com.fenlazo.sidenav;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.NavigatorController;
import com.fenlazo.finder.cni.NavigatorWithAuth;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.controls.ControlsWebviewActivity;
import com.fenlazo.finder.cni.model.FeatureSettingsEnums;
import com.fenlazo.finder.cni.settings.AppSettings;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.ui.TitleBarState;
import com.fenlazo.finder.cni.util.Accessibility;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.CrashlyticsUtil;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.LayoutUtil;
import com.fenlazo.sidenav.widget.MenuChildLayoutHolder;
import com.fenlazo.sidenav.widget.MenuLayout;
import com.fenlazo.sidenav.widget.MenuLayoutAdapter;
import com.fenlazo.util.android.DisplayUtil;
import com.fenlazo.widget.RootLayout;

import java.lang.reflect.Field;

/**
 * Subclasses must inflate a layout containing root_layout, menu_layout, inner_menu_layout,
 * menu_settings and title_bar_id, because getPageIndex looks these up right after setContentView.
 */
public class MenuActivity extends BaseScreen {

    protected ScrollView scrollView;                // the scroll container of the side menu
    public MenuLayout menuLayout;                       // the side menu layout view
    public MenuLayoutAdapter menuAdapter;               // the adapter for menu items
    public MenuItemType.ITEM_TYPE selectedType;        // the selected item type
    /**
     * -1 means no asset. onResume only does child selection when this differs from -1.
     */
    public long activeId = -1;                      // the selected asset id
    /**
     * Set by clickListener before selectBottomItem, then read by caratListener when it builds the
     * title bar state for the pending screen.
     */
    protected FeatureSettingsEnums.MenuBottomType pendingBottomType;
    /**
     * True when the hardware-acceleration flag could not be applied in onCreate. getPageIndex
     * passes it to the menu layout, so onCreate must run before setContentView for the value to
     * count.
     */
    private boolean clipChildren = false;
    /**
     * When non-null, onResume highlights this bottom item and skips child selection, and tapping
     * the same bottom item only closes the menu.
     */
    public FeatureSettingsEnums.MenuBottomType currentBottomType = null;
    public RootLayout rootLayout;
    public TitleBar titleBar;
    /**
     * True until the first onResume finishes. It is saved as LOAD_EXTRA, and it gates reading the
     * intent extras in getPageIndex.
     */
    private boolean needsLoad = true;
    /**
     * Static, so every instance shares it: index 0 is scroll x and index 1 is scroll y.
     * onRestoreInstanceState replaces it with the saved array, which is null if the key is absent.
     */
    static int[] scrollPositions = new int[2];
    /**
     * Becomes true once a restore listener reaches its target. Until then onSaveInstanceState
     * keeps the pending target y instead of the current, possibly clamped, one.
     */
    boolean scrolled = false;
    /**
     * Lets menuStateListener swallow the first onMenuOpened caused by the automatic slide shown on
     * first use.
     */
    boolean ignoreStateChange = false;
    /**
     * Set by every startActivity call, so finish suppresses the transition animation afterwards.
     */
    private boolean transitionNeeded = false;
    /**
     * Kept so onPause can detach a restore that never reached its target.
     */
    private ViewTreeObserver.OnGlobalLayoutListener scrollRestoreListener;
    /**
     * When true, startActivity skips the menu checks and the finish-before-launch handling.
     */
    public boolean allowDirectStart = false;
    /**
     * When true, finish asks the menu layout to save its state to a string.
     */
    public boolean closeOnFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The flag constant is read by reflection. Any failure to find or read it, as well as
        // older platforms, leaves children clipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Field field = params.getClass().getField("FLAG_HARDWARE_ACCELERATED");
                int flag = field.getInt(params);
                getWindow().setFlags(flag, flag);
                this.clipChildren = false;
            } catch (Exception e) {
                this.clipChildren = true;
            }
        } else {
            this.clipChildren = true;
        }

    }

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);
        // getPageIndex needs the inflated views, so it must follow super.setContentView. The same
        // three steps appear in each overload so every inflation path gets the asset id and the
        // wiring.
        requiredAssetId = activeId = IntentFactory.getAssetId(getIntent());
        CrashlyticsUtil.setLastAssetId(activeId);
        getPageIndex();

    }

    @Override
    public void setContentView(View view) {

        super.setContentView(view);
        requiredAssetId = activeId = IntentFactory.getAssetId(getIntent());
        CrashlyticsUtil.setLastAssetId(activeId);
        getPageIndex();

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {

        super.setContentView(view, layoutParams);
        requiredAssetId = activeId = IntentFactory.getAssetId(getIntent());
        CrashlyticsUtil.setLastAssetId(activeId);
        getPageIndex();

    }

    @Override
    protected void onResume() {
        super.onResume();

        CrashlyticsUtil.logActivityAsset(this, activeId);

        // No item, asset or bottom screen to show, so the navigator screens are finished instead
        // of wiring listeners.
        if ((selectedType == null) && (activeId == -1) && (currentBottomType == null) ) {

            NavigatorController.finishNavigators(this);

        } else {

            // onPause clears all menu listeners, so they are added again on each resume.
            rootLayout.addMenuStateChangeListener(titleStateListener);
            titleBar.setImageDescription(65280, getResources().getString(R.string.title_bar_open));

            // A later resume of an already-loaded screen only needs the menu layout's saved state
            // back.
            if (!needsLoad) {

                menuLayout.restoreSavedState();

            } else if (dataStore.isShowSidenavMenu() && !dataStore.getBooleanValue(DataStore.getSidenavPrefsName(), "_HAS_SHOWN_SIDENAV_MENU", false)) {
                // we need to show the sliding menu animation
                ViewTreeObserver vto = rootLayout.getViewTreeObserver();
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        rootLayout.closeMenu();
                        ignoreStateChange = true;
                        rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        rootLayout.addMenuStateChangeListener(menuStateListener);
                        dataStore.setHasShownSidenavMenu(true);
                        return true;
                    }
                });
            } else if (dataStore.isShowSidenavMenu()) {
                ViewTreeObserver vto = rootLayout.getViewTreeObserver();
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        ignoreStateChange = false;
                        rootLayout.addMenuStateChangeListener(menuStateListener);
                        return true;
                    }
                });
            }

            // On later resumes with the menu closed, the menu layout is hidden.
            if (needsLoad == false && RootLayout.isMenuClosed()) {
                rootLayout.requestLayout();
                // hide the non-visible layout
                menuLayout.setVisibility(View.GONE);
            }

            // The target comes from another screen's startActivity or clickListener, or from saved
            // instance state.
            if (scrollPositions != null) {
                // scrollTo is clamped while the menu content is still short, so this retries on
                // every layout. The listener is removed once scrollY equals the target, or when
                // the screen pauses if the target is never reached.
                scrollView.getViewTreeObserver().addOnGlobalLayoutListener(scrollRestoreListener =
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                scrollView.scrollTo(scrollPositions[0], scrollPositions[1]);
                                if (scrollPositions[1] == scrollView.getScrollY()) {
                                    LayoutUtil.removeOnGlobalLayoutListener(scrollView.getViewTreeObserver(), this);
                                    scrolled = true;
                                }
                            }
                        });
            }

            // Bottom-item screens, such as settings or controls, restore and highlight the bottom
            // item on the first load only. They then return before any child selection.
            if (currentBottomType!= null) {
                if (needsLoad) {
                    menuLayout.restoreSavedState();
                    menuLayout.setBottomSelected(currentBottomType);
                }
                needsLoad = false;
                return;
            }

            needsLoad = false;

            if (activeId != -1) {

                // load the current child
                MenuChildLayoutHolder holder = menuAdapter.findHolderByAssetId(activeId);
                // The asset has no menu entry, so a fresh startup intent is launched.
                if (holder == null) {

                    // no menu entry for this child: start over
                    Intent intent;
                    intent = NavigatorWithAuth.createIntent(this, "STARTUP_FRESH");
                    startActivity(intent);
                    return;

                } else if (!holder.items.contains(selectedType)) {

                    Intent intent = NavigatorWithAuth.createIntent(this, "STARTUP_FRESH");
                    startActivity(holder.items.size() > 0 ? IntentFactory.putMenuItemType(IntentFactory.putAssetId(intent, activeId), holder.items.get(0)) : intent);
                    return;

                }

                // A null selectedType leaves the menu selection and the last-viewed child
                // unchanged.
                if (selectedType != null) {
                    menuLayout.selectChildByAssetId(activeId, selectedType);
                    dataStore.setLastChildViewed(activeId);
                }

            }

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // This removes every state listener, including pendingLaunchListener, so a launch still
        // pending when the screen pauses is dropped from the root layout.
        rootLayout.menuStateListeners.clear();
        if (scrollRestoreListener != null) {
            LayoutUtil.removeOnGlobalLayoutListener(scrollView.getViewTreeObserver(), scrollRestoreListener);
            scrollRestoreListener = null;
        }
    }

    /**
     * Wires views and listeners, then reads intent extras on the first load. menu_settings must
     * exist, while menu_bottom_extra is optional. A new adapter is created on each call.
     */
    private void getPageIndex() {

        // get page elements
        rootLayout = (RootLayout) findViewById(R.id.root_layout);
        scrollView = (ScrollView) findViewById(R.id.menu_layout);
        menuLayout = (MenuLayout) scrollView.findViewById(R.id.inner_menu_layout);
        menuLayout.setAlwaysClipChildren(clipChildren);
        View tempView = menuLayout.findViewById(R.id.menu_settings);
        tempView.setOnClickListener(clickListener);
        tempView.setContentDescription(getResources().getString(R.string.menu_settings));
        tempView = menuLayout.findViewById(R.id.menu_bottom_extra);
        if (tempView != null) {
            tempView.setOnClickListener(clickListener);
            tempView.setContentDescription(getString(R.string.controls_activity_title_text));
        }
        menuLayout.setParentScrollView(scrollView);
        menuAdapter = new MenuLayoutAdapter(this);
        menuLayout.setAdapter(menuAdapter);
        menuLayout.setMenuLayoutCaratListener(caratListener);
        titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        if (null != titleBar) {
            rootLayout.setMenuToggleImage(titleBar.getLeftImage());
        }

        Intent intent = getIntent();

        // read the selected menu item from the intent extras
        if ((needsLoad == true) && (intent.getExtras() != null)) {

            Bundle bundle = intent.getExtras();
            // The type is parceled through ITEM_TYPE.CREATOR, so it can be null when the extra is
            // missing or holds an out-of-range ordinal.
            MenuItemType.ITEM_TYPE itemType = (MenuItemType.ITEM_TYPE) bundle.getParcelable("TYPE_EXTRA");

            menuLayout.restoreSavedState();
            selectedType = itemType;

            // Scrolls so the bottom of the child's entry lines up with the screen bottom. For
            // example, positionTop 1800 plus height 200 gives 2000; on a 1920-pixel display the
            // target y is 80. The listener is removed when the scroll lands or when no scroll is
            // needed.
            boolean alignScrollPos = bundle.getBoolean("ALIGN_SCROLL_POS_EXTRA", false);
            if ((alignScrollPos) && (scrollPositions != null)) {

                scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                MenuChildLayoutHolder holder = menuAdapter.findHolderByAssetId(activeId);
                                if (holder == null) {
                                    ChildStateController.getChildProfile(MenuActivity.this, activeId);
                                    for (int i = 0; i < menuAdapter.getCount(); i++) {
                                    }
                                } else {
                                    MenuLayout.LayoutParams params = (MenuLayout.LayoutParams) holder.layout.getLayoutParams();
                                    if (params != null) {
                                        int top = params.positionTop;
                                        top += holder.layout.getMeasuredHeight();
                                        int height = DisplayUtil.getDisplayMetrics(MenuActivity.this).heightPixels;
                                        if (top > height) {
                                            scrollPositions[0] = params.positionLeft;
                                            scrollPositions[1] = top - height;
                                            scrollView.scrollTo(scrollPositions[0], scrollPositions[1]);
                                            if (scrollPositions[1] == scrollView.getScrollY()) {
                                                LayoutUtil.removeOnGlobalLayoutListener(scrollView.getViewTreeObserver(), this);
                                                scrolled = true;
                                            }
                                        } else {
                                            LayoutUtil.removeOnGlobalLayoutListener(scrollView.getViewTreeObserver(), this);
                                            scrolled = true;
                                        }
                                    }
                                }
                            }

                        });
            }

        }

        // Starts from the dimension resource, then the listener below replaces it with the
        // measured title bar height on every layout pass.
        rootLayout.setTitleBarHeight((int) getResources().getDimension(R.dimen.title_bar_height));

        // need to set this as title bar may size differently
        // update the coordinates once they are known (may not be known at this call!)
        ViewTreeObserver vto = rootLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootLayout.setTitleBarHeight(titleBar.getHeight());
            }
        });

        // Runs after all wiring, so subclasses can use the views and adapter here.
        onLayoutReady();

    }

    public void onLayoutReady() {
        // to be used by subclasses as needed
    }

    /**
     * Starts a specific activity
     *
     * @param intent - the intent passed to the native startActivity
     */
    @Override
    public void startActivity(Intent intent) {

        // Set before the branch, so direct starts also suppress the animation when this screen
        // later finishes.
        transitionNeeded = true;

        if (allowDirectStart) {

            super.startActivity(intent);

        } else {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {

                long assetId;
                MenuItemType.ITEM_TYPE itemType = bundle.getParcelable("TYPE_EXTRA");

                assetId = IntentFactory.getAssetId(intent);

                // The target is the item already on screen, so the menu is closed and nothing
                // launches.
                if ((selectedType != null) && (selectedType == itemType) && (assetId == activeId)) {
                    closeMenu();
                    return;
                } else if (null != itemType) {
                    if (scrollView != null) {
                        scrollPositions[0] = scrollView.getScrollX();
                        scrollPositions[1] = scrollView.getScrollY();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    }

                    finish();
                }

            }

            super.startActivity(intent);

        }

    }

    @Override
    protected void onStop() {

        super.onStop();

        // hide extra content if present
        if (menuLayout.pendingIntent != null) {
            menuLayout.selectedView = null;
        }
        View replaceChild = findViewById(R.id.app_bg_replace_id);
        View contentChild = findViewById(R.id.app_content_id);
        // caratListener hides the content while a launch is pending. If that launch left this
        // screen, the original content and title bar are restored for a return.
        if (contentChild != null) {
            if (contentChild.getVisibility() == View.GONE) {
                replaceChild.setVisibility(View.GONE);
                contentChild.setVisibility(View.VISIBLE);
                titleBar.restoreState();
            }
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // A missing LOAD_EXTRA yields false, so the restored screen resumes as already loaded.
        needsLoad = savedInstanceState.getBoolean("LOAD_EXTRA", false);
        scrollPositions = savedInstanceState.getIntArray("SCROLL_POS_EXTRA");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("LOAD_EXTRA", needsLoad);
        scrollPositions[0] = scrollView.getScrollX();
        // The y value is only taken from the view once a restore has landed. Otherwise the pending
        // target is kept.
        scrollPositions[1] = scrolled ? scrollView.getScrollY() : scrollPositions[1];
        outState.putIntArray("SCROLL_POS_EXTRA", scrollPositions);
    }

    @Override
    public void onBackPressed() {

        // An open or moving menu takes the back press first. Back either closes the menu or stops
        // its animation, and does not leave the screen.
        if (!(RootLayout.isMenuClosed())) {

            closeMenu();

            return;

        } else if (((RootLayout.isMenuAnimating()))) {

            if (RootLayout.isMenuAnimating()) {
                rootLayout.scroller.abortAnimation();
            }
            return;

        }

        if (selectedType != null) {

            // Back from any item other than the child's first goes to that first item. Back from
            // settings with no child on screen, or when the child has no menu entry, restarts the
            // app fresh.
            if (((selectedType.ordinal() != MenuItemType.ITEM_TYPE.SETTINGS.ordinal()) || activeId != -1) && menuLayout.getAdapter().findHolderByAssetId(activeId) != null) {

                // The first item of the child's entry is the back destination.
                MenuItemType.ITEM_TYPE itemType = menuLayout.getAdapter().findHolderByAssetId(activeId).items.get(0);

                if (selectedType != itemType) {

                    Intent intent = IntentFactory.intentForMenuItem(this, activeId, itemType);
                    startActivity(intent);

                    // Overwrites the offset that startActivity just saved with the child entry's
                    // position, so the next screen scrolls to that entry.
                    MenuLayout.LayoutParams params = (MenuLayout.LayoutParams) menuAdapter.findHolderByAssetId(activeId).layout.getLayoutParams();
                    scrollPositions[0] = params.positionLeft;
                    scrollPositions[1] = params.positionTop;

                    return;
                }

            } else {

                // After launching the fresh start, control still falls through to
                // super.onBackPressed. It does the same when the current item already is the first
                // one.
                Intent intent = NavigatorWithAuth.createIntent(this, "STARTUP_FRESH");
                startActivity(intent);

            }
        }

        super.onBackPressed();

    }

    @Override
    public void finish() {
        // Runs overridePendingTransition right after super.finish, so the exit animation is
        // suppressed whenever a start happened.
        super.finish();
        if (null != menuLayout) {
            if (closeOnFinish) {
                menuLayout.saveStateToString();
            }
        }
        if (transitionNeeded) {
            overridePendingTransition(0,0);
        }
    }

    /******************************
     * Inner classes
     */

    RootLayout.OnMenuStateChangeListener menuStateListener = new RootLayout.OnMenuStateChangeListener() {

        @Override
        public void onMenuClosed() {
        }

        @Override
        public void onMenuOpened() {
            if (ignoreStateChange) {
                ignoreStateChange = false;
            } else {
                dataStore.setShowSidenavMenu(false);
                titleBar.setImageDescription(65280, getResources().getString(R.string.title_bar_close));
                rootLayout.removeMenuStateChangeListener(this);
            }
        }
    };


    RootLayout.OnMenuStateChangeListener pendingLaunchListener = new RootLayout.OnMenuStateChangeListener() {

        @Override
        public void onMenuClosed() {
            if (pendingIntent != null) {
                startActivity(pendingIntent);
                pendingIntent = null;
                titleBar.setImageDescription(65280, getResources().getString(R.string.title_bar_open));
                rootLayout.removeMenuStateChangeListener(this);
            }
        }

        @Override
        public void onMenuOpened() {

        }
    };


    private RootLayout.OnMenuStateChangeListener titleStateListener = new RootLayout.OnMenuStateChangeListener() {
        // Announces the current item name for accessibility when no launch is pending, or the
        // settings string when no item type is selected.
        @Override
        public void onMenuClosed() {

            titleBar.setImageDescription(65280, getResources().getString(R.string.title_bar_open));

            if (pendingIntent == null) {
                String name = selectedType == null ? getResources().getString(R.string.settings) : selectedType.getAccessibilitySpeechString(MenuActivity.this);
                Accessibility.announce(name, false, 1000);
            }

        }

        @Override
        public void onMenuOpened() {
            titleBar.setImageDescription(65280, getResources().getString(R.string.title_bar_close));
            Accessibility.announce("menu", false, 1000);
        }

    };


    /**
     * Written by caratListener and consumed by pendingLaunchListener; titleStateListener checks it
     * to skip its announcement.
     */
    Intent pendingIntent;

    private MenuLayout.MenuLayoutCaratListener caratListener = new MenuLayout.MenuLayoutCaratListener() {

        @Override
        public void onIntentReady(Intent intent) {

            if (intent != null) {

                pendingIntent = intent;

                // disable the clickable content region
                findViewById(R.id.app_bg_replace_id).setVisibility(View.VISIBLE);
                findViewById(R.id.app_content_id).setVisibility(View.GONE);

                long assetId = IntentFactory.getAssetId(intent);
                MenuItemType.ITEM_TYPE itemType = IntentFactory.getMenuItemType(intent);

                // need to update the title bar before close
                titleBar.saveState();
                TitleBarState state = TitleBarState.create(MenuActivity.this, itemType, assetId, pendingBottomType);
                titleBar.setTitleBarState(state);
                titleBar.refresh();

                rootLayout.addMenuStateChangeListener(pendingLaunchListener);
                rootLayout.openMenu();

            }

        }

    };


    private View.OnClickListener clickListener = new View.OnClickListener() {

        // Tapping the bottom item already shown closes the menu. Otherwise the scroll offset is
        // saved and the intent goes to menuLayout.selectBottomItem, which may later reach
        // caratListener.
        public void onClick(View v) {

            Intent intent;

            switch (v.getId()) {

                case R.id.menu_bottom_extra:
                    if (currentBottomType == FeatureSettingsEnums.MenuBottomType.CONTROLS) {
                        closeMenu();
                        return;
                    }
                    pendingBottomType = FeatureSettingsEnums.MenuBottomType.CONTROLS;
                    intent = new Intent(MenuActivity.this, ControlsWebviewActivity.class);
                    scrollPositions[0] = scrollView.getScrollX();
                    scrollPositions[1] = scrollView.getScrollY();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    menuLayout.selectBottomItem(intent, pendingBottomType);
                    break;
                case R.id.menu_settings:
                    if (currentBottomType == FeatureSettingsEnums.MenuBottomType.SETTINGS) {
                        closeMenu();
                        return;
                    }
                    pendingBottomType = FeatureSettingsEnums.MenuBottomType.SETTINGS;
                    intent = new Intent(MenuActivity.this, AppSettings.class);
                    scrollPositions[0] = scrollView.getScrollX();
                    scrollPositions[1] = scrollView.getScrollY();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    menuLayout.selectBottomItem(intent, pendingBottomType);
                    break;

            }
        }

    };

    public long getAssetId() {
        return activeId;
    }

    public final void closeMenu() {
        // Does nothing before getPageIndex has wired rootLayout.
        if (null != rootLayout) {
            rootLayout.openMenu();
        }
    }



}
