/*
 * Side-menu activity that shows one menu entry per child profile, sorted with
 * ChildProfileComparator and kept in step with ChildStateController. Fetch completion,
 * onLayoutReady, onResume and the UPDATE_CHILD_STATES intent action all feed refreshChildMenu.
 * That method diffs the adapter's holders against the current profiles and either patches the
 * adapter in place or restarts through a STARTUP_FRESH intent when the selected child's entry
 * changed. createChildHolder chooses each child's menu items from its state, CDR support, app
 * permission and the carrier setting. A handler-driven poll also waits for every child to be
 * legacy migrated.
 */
package com.fenlazo.finder.cni.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.NavigatorWithAuth;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.comparators.ChildProfileComparator;
import com.fenlazo.finder.cni.device.ContactProvider;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.ChildState;
import com.fenlazo.sidenav.MenuActivity;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.sidenav.widget.MenuChildLayoutHolder;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.widget.RootLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class ChildMenuActivity extends MenuActivity {
    /**
     * Shared by both runnables: one reposts the legacy check, the other removes it.
     */
    Handler handler;
    /**
     * Counts reposts of legacyCheckRunnable. It reposts while the count is below 4, so a child
     * that never migrates is retried four times, 10 seconds apart, and the fifth run shows the
     * timeout error.
     */
    int retryCount = 0;
    /**
     * Set only when a legacy check finds every child migrated; legacyTimeoutRunnable reads it to
     * decide whether to finish.
     */
    boolean legacyChecked = false;

    /**
     * Finishes the activity if the legacy check has not completed.
     */
    private Runnable legacyTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!legacyChecked) {
                finish();
                // Removes any pending check so it cannot run again against the finished activity.
                handler.removeCallbacks(legacyCheckRunnable);
            }
        }
    };

    /**
     * Polls until every child is legacy migrated, retrying a few times before showing a timeout.
     */
    Runnable legacyCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // The cached profile is read before a fresh fetch is requested, so each pass judges
            // the state from the previous fetch while asking for newer data.
            for (Long assetId : ChildStateController.getChildIds()) {
                ChildProfile profile = ChildStateController.getChildProfile(ChildMenuActivity.this, assetId.longValue());
                ChildStateController.fetchChild(ChildMenuActivity.this, assetId.longValue());
                // The first child that is not migrated ends the pass through the return below, so
                // one repost covers all children rather than one per child.
                if (profile.isLegacyMigrated()) {
                    continue;
                }
                if (retryCount < 4) {
                    handler.postDelayed(this, 10000L);
                    retryCount++;
                } else {
                    dismissProgress();
                    showError(R.string.legacy_timeout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                }
                return;
            }
            // Reached only when no child stopped the loop, which includes an empty child list, so
            // having no children counts as checked at once.
            dismissProgress();
            legacyChecked = true;
        }
    };

    @Override
    public void onFetchAllDone() {
        super.onFetchAllDone();
        // Recomputes states before rebuilding, so createChildHolder sees the fetched data.
        ChildStateController.updateChildStates(this);
        refreshChildMenu();
    }

    @Override
    public void onChildFetched(long assetId) {
        super.onChildFetched(assetId);
    }

    @Override
    public final void onLayoutReady() {
        // The update action is handled here, once the layout exists; onResume then only strips the
        // action and skips its own refresh.
        if (getIntent().getAction() != null && getIntent().getAction().equals("UPDATE_CHILD_STATES")) {
            ChildStateController.updateChildStates(this);
            refreshChildMenu();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A finishing activity skips the refresh and leaves closeOnFinish unchanged.
        if (isFinishing()) {
            return;
        }

        if (getIntent().getAction() != null && getIntent().getAction().equals("UPDATE_CHILD_STATES")) {
            // Strip the intent of the update action so that future onResume() calls
            // don't keep updating the child state.
            Intent intent = getIntent();
            // Clearing the action means later resumes take the else branch and refresh normally.
            intent.setAction(null);
            setIntent(intent);
        } else {
            refreshChildMenu();
        }

        // True only between a normal onResume and the next onPause.
        closeOnFinish = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeOnFinish = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaced first so getIntent() below and later onResume calls see the new action. States
        // are updated here; the following onResume strips the action instead of refreshing.
        setIntent(intent);

        if (getIntent().getAction() != null && intent.getAction().equals("UPDATE_CHILD_STATES")) {
            ChildStateController.updateChildStates(this);
        }

        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key is always consumed, even when a moving or animating menu makes it do
        // nothing.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!RootLayout.isMenuMoving() && !RootLayout.isMenuAnimating()) {
                RootLayout rootLayout = this.rootLayout;
                // RootLayout's openMenu() slides the content back and so closes the side menu;
                // closeMenu() slides it away and opens the menu.
                if (RootLayout.isMenuOpen()) {
                    rootLayout.openMenu();
                    rootLayout.scroller.abortAnimation();
                } else {
                    rootLayout.closeMenu();
                    rootLayout.showMenu();
                    rootLayout.scroller.abortAnimation();
                }
            }

            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Rebuilds/updates child menu entries.
     */
    public final void refreshChildMenu() {
        if (isFinishing()) {
            return;
        }

        // First create a sorted List of the children and link them to the
        // profiles. Also keep track of the current selected child.
        List<Long> assetIdList = ChildStateController.getChildIds();
        boolean needsUpdate = false;
        boolean foundSelected = false;

        List<ChildProfile> profileList = new ArrayList<ChildProfile>();
        ChildProfileComparator childProfileComparator = new ChildProfileComparator();

        for (long assetId : assetIdList) {
            ChildProfile child = ChildStateController.getChildProfile(this, assetId);

            // Add the child profile to the sorted list of profiles.
            int i = 0;
            for (; i < profileList.size(); i++) {
                int comparison = childProfileComparator.compare(child, profileList.get(i));
                if (comparison < 0) {
                    profileList.add(i, child);
                    break;
                }
            }

            // After an insertion the list has grown, so i is below the size and the child is not
            // appended twice; only a full scan with no smaller match appends it at the end.
            if (i == profileList.size()) {
                profileList.add(child);
            }
        }

        // Indexed by sorted position; true means a menu holder already exists for that profile, so
        // the insertion pass below skips it.
        boolean[] selectedChildFound = new boolean[profileList.size()];

        List<Integer> holdersToRemove = new ArrayList<Integer>();

        // Update the existing menu entries, if there are any.
        if (menuLayout.getChildrenAddedCount() != 0) {
            // Match each menu entry with its child profile.
            for (int h = 0; h < menuAdapter.getCount(); h++) {
                MenuChildLayoutHolder holder = menuAdapter.getHolder(h);
                ChildProfile profile = null;
                // Linear search by asset id. If nothing matches, p ends at the list size, which
                // the next condition treats as a removed child.
                int p = 0;
                for (; p < profileList.size(); p++) {
                    profile = profileList.get(p);

                    if (profile.getAssetId() == holder.assetId) {
                        break;
                    }
                }

                // A holder is dropped when its child is gone or its name differs from the
                // profile's display name. A rename therefore removes the old entry and re-adds it
                // later at the sorted position. Dropping the selected child sets foundSelected,
                // which forces a restart.
                if (p == profileList.size()
                        || holder.name == null
                        || !holder.name.equals(profile.getDisplayName())) {
                    if (holder.assetId == menuLayout.getSelectedChildViewId()) {
                        foundSelected = true;
                    }
                    holdersToRemove.add(h);
                    continue;
                }

                // The contact photo replaces the profile image only when contacts can be read, the
                // bytes decode and the decoded bitmap differs from the current one.
                if (DeviceUtils.hasPermission(this, "android.permission.READ_CONTACTS") && profile != null && profile.getMdn() != null) {
                    byte[] imageBytes = ContactProvider.getContactPhoto(this, profile.getMdn());
                    Bitmap contactImage = null;
                    if (imageBytes != null) {
                        contactImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    }
                    if (!ChildStateController.isSameImage(profile, contactImage) && contactImage != null) {
                        profile.setChildImage(contactImage);
                    }
                }

                // Compare the child profiles for the new state.
                MenuChildLayoutHolder newHolder = createChildHolder(holder, profile);
                // A non-null holder means the menu items changed, so the entry is replaced in
                // place. If it is the selected child, a restart follows.
                if (newHolder != null) {
                    needsUpdate = true;
                    menuAdapter.holders.set(h, newHolder);
                    menuAdapter.assetIds.add(Long.valueOf(newHolder.assetId));

                    // Remember selected child.
                    if (menuLayout.getSelectedChildViewId() == profile.getAssetId()) {
                        foundSelected = true;
                    }
                } else {
                    // Items are unchanged, so only the image on the existing holder is refreshed.
                    if (!ChildStateController.isSameImage(profile, holder.image)
                            && profile.getChildImage() != null) {
                        holder.applyImage(profile.getChildImage());
                    }
                }

                // Mark the profile as present in the menu.
                selectedChildFound[p] = true;

            }
        }

        // If asset ids were added or remove then update the menu.
        if (!needsUpdate && holdersToRemove.size() > 0) {
            needsUpdate = true;
        }

        for (int r = 0; r < holdersToRemove.size(); r++) {
            // Indices were collected in ascending order and are removed from last to first, so
            // each removal leaves the remaining indices valid. For example, [1, 3] removes 3 and
            // then 1.
            int index = holdersToRemove.get(holdersToRemove.size() - 1 - r);
            if (index >= 0 && index < menuAdapter.holders.size()) {
                menuAdapter.holders.remove(index);
            }
        }
        holdersToRemove.clear();

        for (int p = 0; p < profileList.size(); p++) {
            if (!selectedChildFound[p]) {
                // The child is not in the list so add it if not null.
                ChildProfile profile = profileList.get(p);

                if (profile != null) {
                    // Never null here, because the profile is non-null and there is no old holder
                    // to compare against.
                    MenuChildLayoutHolder registryHolder = createChildHolder(null, profile);
                    if (!ChildStateController.isSameImage(profile, registryHolder.image)
                            && profile.getChildImage() != null) {
                        registryHolder.applyImage(profile.getChildImage());
                    }

                    // Inserted at its sorted index, so entries stay in comparator order as long as
                    // the earlier positions are already filled.
                    menuAdapter.holders.add(p, registryHolder);
                    needsUpdate = true;
                }
            }
        }

        // A structural change that touches the selected child restarts the app, keeping the active
        // child and item type when both are known.
        if (needsUpdate && foundSelected) {
            menuLayout.requestLayout();
            Intent intent;
            if (activeId > 0 && selectedType != null) {
                intent = NavigatorWithAuth.createIntent(this, "STARTUP_FRESH");
                intent = IntentFactory.putAssetId(intent, activeId);
                intent = IntentFactory.putMenuItemType(intent, selectedType);
                allowDirectStart = true;
            } else {
                intent = NavigatorWithAuth.createIntent(this, "STARTUP_FRESH");
            }
            startActivity(intent);
        } else if (foundSelected) {
            long assetId = menuLayout.getSelectedChildViewId();
            MenuChildLayoutHolder holder = menuAdapter.findHolderByAssetId(assetId);
            List<MenuItemType.ITEM_TYPE> items = holder.items;
            // A holder with no items leaves the current selection untouched.
            if (items == null || items.size() == 0) {
                return;
            }

            if (items.contains(selectedType)) {
                menuLayout.selectChildByAssetId(assetId, selectedType);
            } else {
                // The previous item type is not offered for this child any more, so the first
                // offered item opens instead and this activity finishes.
                MenuItemType.ITEM_TYPE type = items.get(0);
                menuLayout.selectChildByAssetId(assetId, type);
                Intent intent = IntentFactory.intentForMenuItem(this, assetId, type);
                startActivity(intent);
                finish();
            }
        } else if (needsUpdate) {
            // Changes that do not involve the selected child only refresh the adapter and relayout
            // in place.
            menuAdapter.notifyDataChanged();
            menuLayout.requestLayout();
        }
    }

    /**
     * Creates a menu holder for the given child profile. Returns null when the
     * profile is null or the items of the given holder are unchanged.
     *
     * @param holder
     * @param profile
     */
    private MenuChildLayoutHolder createChildHolder(MenuChildLayoutHolder holder, ChildProfile profile) {
        // A null profile yields no holder, and callers treat that the same as unchanged items.
        if (profile == null) {
            return null;
        }

        ChildState state = profile.getState();

        // Always recreate the list of holders for diffing.
        List<MenuItemType.ITEM_TYPE> menuItemTypeList = new ArrayList<MenuItemType.ITEM_TYPE>();
        boolean hasAppListPermission = false;
        // Listed apps count as permission, so a child with at least one app shows APPS even
        // without the explicit permission.
        boolean hasApps = profile.getApps() != null && profile.getApps().size() > 0;
        if (profile.hasApplicationListPermission() || hasApps) {
            hasAppListPermission = true;
        }

        if (profile.supportsCDR()) {
            // Under this carrier setting, only an unactivated child gets items; every other state
            // leaves the list empty.
            if (FeatureSettings.carrier == Carrier.ATT) {
                switch (state) {
                    case STATE_UNACTIVATED:
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.ACTIVITY);
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.CONTROLS);
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.DATA);
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.CONTACTS);
                        break;
                    case STATE_ACTIVATED:
                        break;
                    case STATE_ACTIVATING:
                        break;
                    case STATE_TAMPER:
                        break;
                    case STATE_ACTIVATING_TIMEOUT:
                        break;
                }
            } else {
                switch (state) {
                    case STATE_UNACTIVATED:
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.ACTIVITY);
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.CONTACTS);
                        if (hasAppListPermission) {
                            menuItemTypeList.add(MenuItemType.ITEM_TYPE.APPS);
                        }
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.ACTIVATE);
                        break;
                    case STATE_ACTIVATED:
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.ACTIVITY);
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.PHONE_LOCK);
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.CONTACTS);
                        if (hasAppListPermission) {
                            menuItemTypeList.add(MenuItemType.ITEM_TYPE.APPS);
                        }
                        break;
                    case STATE_ACTIVATING:
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.ACTIVITY);
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.CONTACTS);
                        if (hasAppListPermission) {
                            menuItemTypeList.add(MenuItemType.ITEM_TYPE.APPS);
                        }
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.ACTIVATE);
                        break;
                    case STATE_TAMPER:
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.ACTIVITY);
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.CONTACTS);
                        // Tampered children always get APPS, whatever hasAppListPermission says.
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.APPS);
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.REINSTALL);
                        break;
                    case STATE_ACTIVATING_TIMEOUT:
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.ACTIVITY);
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.CONTACTS);
                        if (hasAppListPermission) {
                            menuItemTypeList.add(MenuItemType.ITEM_TYPE.APPS);
                        }
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.ACTIVATE);
                        break;
                }
            }
        } else {
            switch (state) {
                // Without CDR support, every state that is not yet activated offers only ACTIVATE.
                case STATE_UNACTIVATED:
                    // fall through
                case STATE_ACTIVATING:
                    // fall through
                case STATE_ACTIVATING_TIMEOUT:
                    menuItemTypeList.add(MenuItemType.ITEM_TYPE.ACTIVATE);
                    break;
                case STATE_ACTIVATED:
                    menuItemTypeList.add(MenuItemType.ITEM_TYPE.ACTIVITY);

                    menuItemTypeList.add(MenuItemType.ITEM_TYPE.PHONE_LOCK);
                    menuItemTypeList.add(MenuItemType.ITEM_TYPE.CONTACTS);
                    if (hasAppListPermission) {
                        menuItemTypeList.add(MenuItemType.ITEM_TYPE.APPS);
                    }
                    break;
                case STATE_TAMPER:
                    menuItemTypeList.add(MenuItemType.ITEM_TYPE.REINSTALL);
                    break;
            }
        }

        // If the last holder items hasn't changed then no need to update!
        if (holder != null && holder.items != null) {
            List<MenuItemType.ITEM_TYPE> lastItems = holder.items;
            // Lists are compared element by element in order. For example, [ACTIVITY, CONTACTS,
            // ACTIVATE] against [ACTIVITY, PHONE_LOCK, CONTACTS] has the same size but differs at
            // index 1, so a new holder is built.
            if (lastItems.size() == menuItemTypeList.size()) {
                int i = 0;
                for (; i < lastItems.size(); i++) {
                    if (!lastItems.get(i).equals(menuItemTypeList.get(i))) {
                        break;
                    }
                }

                if (i == lastItems.size()) {
                    // The items list hasn't changed, so return null to not update!
                    return null;
                }
            }
        }

        MenuChildLayoutHolder newHolder = new MenuChildLayoutHolder(
                profile.getAssetId(),
                profile.getDisplayName()
        );

        newHolder.attach(this);

        // Item list and layout by state
        if (menuItemTypeList.size() != 0) {
            if (menuItemTypeList.get(0) == MenuItemType.ITEM_TYPE.HEADER) {
                menuItemTypeList.remove(0);
            }

            newHolder.items = menuItemTypeList;
            if (newHolder.layout != null) {
                newHolder.layout.updateItems(menuItemTypeList);
            }
        }

        Bitmap photoBitmap = profile.getChildImage();
        // The profile image is copied onto the new holder so the rebuilt entry keeps its photo.
        if (photoBitmap != null) {
            newHolder.applyImage(photoBitmap);
        }

        return newHolder;
    }
}
