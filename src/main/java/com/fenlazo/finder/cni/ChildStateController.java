package com.fenlazo.finder.cni;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;

import com.fenlazo.finder.android.common.model.AssetBase;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.android.common.model.Status;
import com.fenlazo.finder.android.common.model.SubscriptionBase;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.comparators.ChildProfileComparator;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.ChildState;
import com.fenlazo.finder.cni.util.ActivationReceiver;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.util.android.AndroidUtil;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.debug.Test;
import com.fenlazo.util.java.Conf;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Keeps track of the child profiles and their states.
 */
public class ChildStateController {

    /**
     * Interface that applications implement to update the presentation layer based on changes
     * to a child's state.
     */
    public interface OnChildStateChangeListener {
        /**
         * Updates the presentation layer to acknowledge state change.
         *
         * @param childProfile the new child state
         */
        public void onChildStateChanged(ChildProfile childProfile);
    }

    /**
     * Held weakly so the listener can still be garbage-collected. Once it has been, setChildState
     * simply skips the callback.
     */
    private static WeakReference<OnChildStateChangeListener> listenerRef;
    /**
     * Keys are asset ids (a synthetic profile's asset id is its synthetic id). Single calls are synchronized, but iterating a
     * view or doing a check-then-put still needs the map's own lock, as the methods below take it.
     */
    private static Map<Long, ChildProfile> childProfiles = Collections
            .synchronizedMap(new HashMap<Long, ChildProfile>());
    private static SubscriptionBase subscription = null;

    /**
     * This instance is also the monitor shared by fetchAllChildrenAndWait and onReceive.
     * fetchSucceeded and fetchError are written and read only while holding it.
     */
    private static FetchChildReceiver fetchReceiver = new FetchChildReceiver();
    private static IntentFilter fetchFilter = new IntentFilter();
    /**
     * Written only by the error branch of the receiver and never cleared on success, so it keeps
     * the last failure's code.
     */
    private static ResultCode fetchError;
    private static boolean fetchSucceeded;
    /**
     * Counts the result broadcasts received. Written and read only while holding fetchReceiver.
     */
    private static long fetchResultCount;

    static {
        // Add the main actions for now.
        fetchFilter.addAction("com.fenlazo.fcs.ACTION_ALL_CHILDREN_ASSETS_FETCHED_OK");
        fetchFilter.addAction("com.fenlazo.fcs.ACTION_ALL_CHILDREN_ASSETS_FETCHED_ERROR");
        fetchFilter.addAction("com.fenlazo.fcs.ERROR_INVALID_TOKEN");
        // Registered once, on the application context, when the class loads, and never
        // unregistered here. Only senders holding the configured permission are delivered. With no
        // handler given, onReceive runs on the main thread.
        FenlaZoApplication.getAppContext().registerReceiver(fetchReceiver, fetchFilter,
                Conf.get("BROADCAST_PERMISSION"), null);
        // A comma-separated list of assetId=STATE pairs. For example,
        // "12=STATE_ACTIVATED,15=STATE_SUSPENDED" saves those two states. Only a
        // NumberFormatException is caught, so only an entry with a non-numeric id is skipped.
        if (Conf.get("DEBUG_FORCE_CHILDSTATES") != null) {
            // Scan and load any child states to force.
            String[] waystates = Conf.get(
                    "DEBUG_FORCE_CHILDSTATES").split(",");
            for (String childstate : waystates) {
                try {
                    Long childassetid = Long.parseLong(childstate.split("=")[0]);
                    String waystatestr = childstate.split("=")[1];
                    // Save the child state.
                    CNIApplication.getDataStore().saveChildState(childassetid, ChildState.valueOf(waystatestr));
                } catch (NumberFormatException e) {
                    // Skip entries with an invalid asset id.
                }
            }
        }
    }

    /**
     * Null until the first error broadcast has been received.
     */
    public static ResultCode getFetchError() {
        return fetchError;
    }

    /**
     * Starts service to fetch all children under current parent.
     */
    private static void startFetchAll(Context context, boolean forceFetch) {

        // With a null context or no known admin id, no service is started and no result broadcast
        // follows.
        if (context != null) {
            Intent fetchAllChildren = new Intent(context, FetchChildService.class);
            fetchAllChildren.setAction("com.fenlazo.fcs.FETCH_ALL_CHILDREN");
            Long adminId = FinderApi.getConnection().getAdminId();
            if (adminId != null) {
                fetchAllChildren.putExtra("adminId", adminId.longValue());
                if (forceFetch) {
                    fetchAllChildren.putExtra("force_fetch", true);
                }
                AndroidUtil.startService(context, fetchAllChildren);
            }
        }
    }

    /**
     * Use the FetchChildService to fetch all children under current parent.
     * 
     * @param context
     *            The Context for starting the FetchChildService.
     */
    public static void fetchAllChildren(Context context) {
        startFetchAll(context, false);
    }

    /**
     * Use the FetchChildService to fetch the child specified by assetId.
     * 
     * @param context
     *            Context for the Intent.
     * @param assetId
     *            The child asset id to fetch.
     */
    public static void fetchChild(Context context, long assetId) {
        Intent fetchIntent = IntentFactory.intentForClass(context, FetchChildService.class, assetId);
        if (fetchIntent != null) {
            fetchIntent.setAction("com.fenlazo.fcs.FETCH_CHILD");
            Long adminId = FinderApi.getConnection().getAdminId();
            if (adminId != null) {
                fetchIntent.putExtra("adminId", adminId.longValue());
                AndroidUtil.startService(context, fetchIntent);
            }
        }
    }

    /**
     * A synchronous call for launching a service to fetch all children.
     */
    public static boolean fetchAllChildrenAndWait(Context context) {
        // Blocks until the receiver sees an OK or error broadcast. Must not be called on the main
        // thread: onReceive runs there and could never deliver the wakeup. If startFetchAll
        // started nothing, the wait ends only on another fetch's broadcast or an interrupt.
        synchronized (fetchReceiver) {
            long startCount = fetchResultCount;
            startFetchAll(context, true);
            try {
                // Blocking call
                while (fetchResultCount == startCount) {
                    fetchReceiver.wait();
                }
            } catch (InterruptedException ignore) {
                // An interrupt is reported as failure and stops the pending fetch service.
                fetchSucceeded = false;
                context.stopService(new Intent(context, FetchChildService.class));
            }
            // Read while still holding the lock, so it is the value the receiver last wrote.
            return fetchSucceeded;
        }
    }

    /**
     * Map of child asset ids to child profiles.
     */
    public static Map<Long, ChildProfile> getChildProfiles() {
        // This is the live shared map, not a copy. Callers must synchronize on it while iterating.
        return childProfiles;
    }

    /**
     * Returns the CNI child profiles, sorted in the order specified in ChildProfileComparator.
     */
    public static List<ChildProfile> getSortedChildProfiles() {
        // The copy is what gets sorted, so the shared map is never reordered and the caller owns
        // the returned list.
        ArrayList<ChildProfile> profileList = new ArrayList<ChildProfile>(childProfiles.values());
        Collections.sort(profileList, new ChildProfileComparator());
        return profileList;
    }

    public static List<AssetBase> getChildAssets() {
        List<AssetBase> childAssets = new ArrayList<AssetBase>();
        // The lock is held while iterating, as a synchronized map's views require.
        synchronized (childProfiles) {
            for (ChildProfile childProfile : childProfiles.values()) {
                childAssets.add(childProfile.getAsset());
            }
        }
        return childAssets;
    }

    /**
     * Create a new child profile, or set the current profile for a given child.
     * 
     * @param asset the newly updated asset
     */
    public static void setChildAsset(AssetBase asset) {
        Test.check(asset != null, "Can not set child from null asset");
        synchronized (childProfiles) {
            // An existing profile only has its asset replaced and is not saved here. A new profile
            // is both put in the map and saved to the data store.
            long assetid = asset.getId();
            ChildProfile childProfile = childProfiles.get(assetid);
            if (childProfile != null) {
                // We want to overwrite the current asset with this one.
                childProfile.setAsset(asset);
            } else {
                // Set the initial child profile for this assetid.
                childProfile = new ChildProfile(asset);
                synchronized (childProfiles) {
                    Test.check(true, "Can not set new child profile for null child");
                    AssetBase childAsset = childProfile.getAsset();
                    Test.check(childAsset != null, "Can not set new child profile "
                            + "for child with null asset");
                    Long assetId = childAsset.getId();
                    boolean assetExists = childProfiles.containsKey(assetId);
                    Test.check(!assetExists, "Can not set new child profile, already exists "
                            + "a child with asset id " + assetId);
                    childProfiles.put(assetId, childProfile);
                    CNIApplication.getDataStore().saveChildProfile(childProfile);
                }
            }
        }
    }

    /**
     * Clears the childProfile static map and the stored profiles of the known children.
     */
    public static void clearChildProfiles() {
        // Stored profiles are found through the ids in getChildStates, so a profile stored for an
        // id with no saved state stays in the store. The key matches the one getChildProfile
        // reads.
        synchronized (childProfiles) {
            childProfiles.clear();
            DataStore dataStore = CNIApplication.getDataStore();
            Map<Long, ChildState> childStates = dataStore.getChildStates();
            for (Long assetId : childStates.keySet()) {
                dataStore.putMiscValue("_CHILD_PROFILE_KEY" + assetId, null);
            }
        }
    }

    /**
     * Removes child profiles when the children associated with them have been removed from the
     * parent's account.
     * 
     * @param seenAssets
     *            List of child assets from the parent's last successful asset download.
     */
    public static void removeMissingChildren(List<AssetBase> seenAssets) {
        synchronized (childProfiles) {
            // Make a list of ALL the childassetids that we're tracking locally, and this is the
            // initial list of possible childassetids we can delete.
            List<Long> localChildrenAssetIds = new ArrayList<Long>(childProfiles.keySet());
            for (AssetBase fetchedAsset : seenAssets) {
                localChildrenAssetIds.remove(fetchedAsset.getId());
            }
            if (localChildrenAssetIds.size() > 0) {
                // localChildrenAssetIds should, after this section, now contain assetids of orphaned
                // children that we didn't get assets for.
                for (Long assetid : localChildrenAssetIds) {
                    // Remove all those orphaned children from the list of child profiles.
                    childProfiles.remove(assetid);
                }
                CNIApplication.getDataStore().removeChildStates(localChildrenAssetIds);
            }
        }
    }

    /**
     * Determines whether ChildProfile exists in memory
     */
    public static boolean hasChildProfile(long assetId) {
        // Checks memory only; unlike getChildProfile, this never reads the data store.
        synchronized (childProfiles) {
            return (childProfiles.get(assetId) != null);
        }
    }

    /**
     * Returns the childProfile specified, as long as it is found in memory or in the data store.
     * 
     * @return ChildProfile if it's found, else null.
     */
    public static ChildProfile getChildProfile(Context context, long assetId) {
        // Falls back to the stored JSON and caches whatever it finds. If nothing is found for a
        // positive id while a navigator is active, it logs out, starts sign-in and finishes the
        // calling Activity, then still returns null. Ids of zero or below just return null.
        synchronized (childProfiles) {
            ChildProfile profile = childProfiles.get(assetId);
            if (profile == null) {
                String jsonString = CNIApplication.getDataStore().getMiscValue("_CHILD_PROFILE_KEY" + assetId);
                // A blank or whitespace-only stored value counts as absent.
                if (jsonString != null && !"".equals(jsonString.trim())) {
                    profile = ChildProfile.fromJson(jsonString);
                } else {
                    profile = null;
                }
                if (profile != null) {
                    childProfiles.put(assetId, profile);
                } else if (assetId > 0) {
                    // No profile found for a real asset id: log out and send to sign in.
                    if (NavigatorController.hasActiveNavigators()) {
                        Log.d("Unable to get child we're looking for; need to sign in again");
                        AccountStateController.logoutAndRegisterLater(FenlaZoApplication.getAppContext());
                        if (context != null) {
                            context.startActivity(NavigatorWithAuth.createIntent(context, "SIGN_IN"));
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        }
                    }
                }
            }
            return profile;
        }
    }

    /**
     * A missing profile gives a new empty map, never null, but the lookup can still trigger the
     * sign-out in getChildProfile.
     */
    public static Map<Long, ChildContact> getChildContacts(Context context, long assetId) {
        ChildProfile childProfile = getChildProfile(context, assetId);
        if (childProfile == null) {
            return new HashMap<Long, ChildContact>();
        } else {
            return childProfile.getContacts();
        }
    }

    /**
     * Keyed by synthetic id, not asset id. Synthetic profiles must be added this way for
     * getChildIds to find them.
     */
    public static void putChildProfile(ChildProfile profile) {
        synchronized (childProfiles) {
            Long id = profile.getAssetId();
            childProfiles.containsKey(id);
            childProfiles.put(id, profile);
        }
     }

    /**
     * The activation broadcast fires while the stored state is not yet ACTIVATED, the server
     * reports activation and there is no tamper. The state is not changed here, so every such save
     * sends it again until the state becomes ACTIVATED.
     */
    public static void saveChildProfile(Context context, ChildProfile profile) {
        if (profile.getState() != ChildState.STATE_ACTIVATED // it's not already in Activated state
            && profile.isSparkleActivated() // the server is reporting it's now activated
            && !profile.isTampered()) {
                // If this activated state has been reported, and we haven't already showed an
                // activation received, then we now send the activation received intent.
                Intent activatedBroadcast = IntentFactory.intentForClass(context,
                        ActivationReceiver.class, profile.getAssetId());
                activatedBroadcast.setAction("com.fenlazo.finder.cni.action.CHANGE_TO_ACTIVATED_STATE");
                AndroidUtil.sendBroadcast(context, activatedBroadcast);
        }
        CNIApplication.getDataStore().saveChildProfile(profile);
        childProfiles.put(profile.getAssetId(), profile);
    }

    /*
     * Returns the synthetic child profiles added to plan and the child profiles whose CNI feature
     * is requested active.
     */
    private static List<ChildProfile> getPlannedChildProfiles() {
        // Synthetic profiles count when their state is added to the plan. Other profiles count
        // only with CNI status REQUESTED_ACTIVE: REQUESTED_UNAVAILABLE passes the outer test but
        // is dropped by the inner one.
        synchronized (childProfiles) {
            List<ChildProfile> plannedProfiles = new ArrayList<ChildProfile>();
            if (childProfiles != null) {
                for (ChildProfile childProfile : childProfiles.values()) {
                    if (childProfile.isSynthetic()) {
                        if (ChildState.isAddedToPlan(childProfile.getState())) {
                            plannedProfiles.add(childProfile);
                        }
                    } else if (childProfile.getStatus(FeatureType.CNI) == Status.REQUESTED_UNAVAILABLE 
                        || childProfile.getStatus(FeatureType.CNI) == Status.REQUESTED_ACTIVE) {
                        if (childProfile.getStatus(FeatureType.CNI) != Status.REQUESTED_UNAVAILABLE) {
                            plannedProfiles.add(childProfile);
                        }
                    }
                }
            }
            return plannedProfiles;
        }
    }

    /*
     * Return the list of child ids of the planned child profiles.
     */
    public static List<Long> getChildIds() {
        // Synthetic profiles contribute their synthetic id and others their asset id, matching the
        // map keys updateChildStates looks up.
        List<Long> childIds = new ArrayList<Long>();
        List<ChildProfile> childProfileList = getPlannedChildProfiles();
        for (ChildProfile profile : childProfileList) {
            if (profile.isSynthetic()) {
                childIds.add(profile.getSyntheticId());
            } else {
                childIds.add(profile.getAssetId());
            }
        }
        return childIds;
    }

    /*
     * Return the list of suspended child ids from all child profiles.
     */
    public static ArrayList<Long> getSuspendedChildIds() {
        // Synthetic profiles count only in STATE_SUSPENDED. Others count with no CNI status,
        // NOT_REQUESTED or REQUESTED_UNAVAILABLE, so a REQUESTED_UNAVAILABLE child is suspended
        // and never planned.
        synchronized (childProfiles) {
            ArrayList<Long> suspendedIds = new ArrayList<Long>();
            if (childProfiles != null) {
                for (ChildProfile childProfile : childProfiles.values()) {
                    if (childProfile.isSynthetic()) {
                        // Select only SUSPENDED profiles.
                        if (childProfile.getState() == ChildState.STATE_SUSPENDED) {
                            suspendedIds.add(childProfile.getSyntheticId());
                        }
                    } else {
                        boolean childDeleted = childProfile.getStatus(FeatureType.CNI) == 
                            Status.REQUESTED_UNAVAILABLE;
                        // Select only children who have child-deleted or not-requested statuses
                        if ((childProfile.getStatus(FeatureType.CNI) == null 
                            || childProfile.getStatus(FeatureType.CNI) == Status.NOT_REQUESTED)
                                || childDeleted) {
                            suspendedIds.add(childProfile.getAssetId());
                        }
                    }
                }
            }
            return suspendedIds;
        }
    }

    /*
     * Return the list of activated child ids from all child profiles.
     */
    public static List<Long> getActivatedChildIds() {
        // Synthetic profiles count in STATE_ACTIVATED, others only with REQUESTED_ACTIVE. A
        // REQUESTED_ACTIVE child is therefore in both this list and getChildIds.
        synchronized (childProfiles) {
            List<Long> activatedIds = new ArrayList<Long>();
            if (childProfiles != null) {
                for (ChildProfile childProfile : childProfiles.values()) {
                    if (childProfile.isSynthetic()) {
                        // Select only activated profiles.
                        if (childProfile.getState() == ChildState.STATE_ACTIVATED) {
                            activatedIds.add(childProfile.getSyntheticId());
                        }
                    } else if (childProfile.getStatus(FeatureType.CNI) == Status.REQUESTED_ACTIVE
                            || childProfile.getStatus(FeatureType.CNI) == Status.REQUESTED_UNAVAILABLE) {
                        // Select children who have requested or child-deleted statuses.
                        if (childProfile.getStatus(FeatureType.CNI) == Status.REQUESTED_ACTIVE) {
                            // Only keep those still requested active.
                            activatedIds.add(childProfile.getAssetId());
                        }
                    }
                }
            }
            return activatedIds;
        }
    }

    /**
     * Check if the displayName is unique in all children profiles
     */
    public static boolean isDisplayNameUnique(String displayName, long childAssetId) {
        // The child's own name does not count as a clash. The comparison is case-sensitive and
        // displayName must not be null.
        synchronized (childProfiles) {
            for (ChildProfile childProfile : childProfiles.values()) {
                if (childProfile.getAssetId() != childAssetId
                        && displayName.equals(childProfile.getDisplayName())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The three id lists are snapshotted first, then applied. For a planned id, states take this
     * precedence: TAMPER, ACTIVATED, SUSPENDED, ACTIVATING or ACTIVATING_TIMEOUT, and finally
     * UNACTIVATED. States are set with profile.setState, not setChildState, so the listener is not
     * called.
     */
    public static void updateChildStates(Context context) {
        // Set states based on the statuses of the child profiles.
        List<Long> childIds = getChildIds();
        List<Long> activatedChildIds = getActivatedChildIds();
        List<Long> suspendedChildIds = getSuspendedChildIds();

        // Suspended ids that are not planned are handled only in this loop.
        for (Long suspendedId : suspendedChildIds) {
            ChildProfile profile = getChildProfile(context, suspendedId);
            if (profile.getState() != ChildState.STATE_SUSPENDED) {
                profile.setState(ChildState.STATE_SUSPENDED);
            }
        }

        for (Long childId : childIds) {
            ChildProfile profile = getChildProfile(context, childId);
            Test.check(profile != null, "Child should not be null. ");

            ChildState originalState = profile.getState();
            if (activatedChildIds.contains(childId)) {
                // applyActivatingState runs here only for tampered profiles and may already set
                // ACTIVATING or ACTIVATING_TIMEOUT. A true result falls through, so sparkle
                // activation can still overwrite that state.
                if (profile.isTampered() && !applyActivatingState(profile, originalState)) {
                    if (originalState != ChildState.STATE_TAMPER) {
                        profile.setState(ChildState.STATE_TAMPER);
                    }
                    continue;
                }
                if (profile.isSparkleActivated()) {
                    if (originalState != ChildState.STATE_ACTIVATED) {
                        profile.setState(ChildState.STATE_ACTIVATED);
                    }
                    continue;
                }
            }
            if (suspendedChildIds.contains(childId)) {
                if (originalState != ChildState.STATE_SUSPENDED) {
                    profile.setState(ChildState.STATE_SUSPENDED);
                }
                continue;
            }
            if (!applyActivatingState(profile, originalState)) {
                // If it's still not CNI, and not currently waiting for activation, then
                // it must be unactivated.
                profile.setState(ChildState.STATE_UNACTIVATED);
            }

        }
    }

    /*
     * Checks if given profile is in activating state and updates it accordingly.
     */
    private static boolean applyActivatingState(ChildProfile profile, ChildState originalState) {
        // An activating marker wins over a timeout marker, and both are looked up by asset id.
        // Returns true when either marker is present. Example: original TAMPER with an activating
        // marker becomes ACTIVATING and returns true.
        boolean isStillActivating = false;
        DataStore mDataStore = CNIApplication.getDataStore();

        Map<Long, String> activatingIds = mDataStore.getActivatingAssetIds();
        Map<Long, String> timeoutIds = mDataStore.getTimeoutAssetIds();

        // Check if waiting for activation state.
        if (activatingIds.get(profile.getAssetId()) != null) {
            if (originalState != ChildState.STATE_ACTIVATING) {
                profile.setState(ChildState.STATE_ACTIVATING);
            }
            isStillActivating = true;
        } else if (timeoutIds.get(profile.getAssetId()) != null) {
            if (originalState != ChildState.STATE_ACTIVATING_TIMEOUT) {
                profile.setState(ChildState.STATE_ACTIVATING_TIMEOUT);
            }
            isStillActivating = true;
        }
        return isStillActivating;
    }

    /**
     * The only path in this class that notifies the listener.
     */
    public static void setChildState(ChildProfile childProfile, ChildState state) {
        childProfile.getState();
        childProfile.setState(state);

        if (listenerRef != null) {
            OnChildStateChangeListener listener = listenerRef.get();
            if (listener != null) {
                listener.onChildStateChanged(childProfile);
            }
        }
    }

    /**
     * The listener is held weakly; it replaces any listener set before.
     */
    public static void setListener(OnChildStateChangeListener listener) {
        listenerRef = new WeakReference<OnChildStateChangeListener>(listener);
    }

    /**
     * After this, state changes made through setChildState reach no listener.
     */
    public static void clearListener() {
        listenerRef = null;
    }

    /**
     * Two null names count as the same name.
     */
    public static boolean sameName(ChildProfile profileA, ChildProfile profileB) {
        if (profileA.getName() == null && profileB.getName() == null) {
            return true;
        } else if (profileA.getName() == null || profileB.getName() == null) {
            return false;
        } else {
            return profileA.getName().equals(profileB.getName());
        }
    }

    /**
     * Whether two profiles show the same: name, number and state (the image is compared apart,
     * by isSameImage).
     */
    public static boolean isSameProfile(ChildProfile profileA, ChildProfile profileB) {
        return sameName(profileA, profileB)
                && (profileA.getMdn() == null ? profileB.getMdn() == null : profileA.getMdn().equals(profileB.getMdn()))
                && profileA.getState() == profileB.getState();
    }

    /*
     * Checks if a bitmap is the same as the child profile's image, by comparing randomly chosen
     * pixels. If both images are null then true is returned.
     */
    public static boolean isSameImage(ChildProfile childProfile, Bitmap childImage) {
        Bitmap profileBitmap = childProfile.getChildImage();
        if (profileBitmap == null && childImage == null) {
            return true;
        }
        if (profileBitmap == null || childImage == null) {
            return false;
        }

        // Pixel counts and widths are compared, so 100x200 and 200x100 fail this check.
        int profileSize = profileBitmap.getHeight() * profileBitmap.getWidth();
        int size = childImage.getHeight() * childImage.getWidth();
        if (profileSize != size || profileBitmap.getWidth() != childImage.getWidth()) {
            return false;
        }

        // Randomly chosen pixels for compare.
        int pixelsForCompare = 16;
        // Only 16 sampled positions are compared, so differing images can return true, and two
        // calls on the same pair can disagree.
        Random rand = new Random();
        for (int i = 0; i < pixelsForCompare; i++) {
            // Example: a 4x3 profile bitmap has 12 pixels, and position 7 maps to row 1, column 3.
            int pixelPosition = rand.nextInt(profileSize);
            int row = pixelPosition / profileBitmap.getWidth();
            int column = pixelPosition % profileBitmap.getWidth();
            if (profileBitmap.getPixel(column, row) != childImage.getPixel(column, row)) {
                return false;
            }
        }
        return true;
    }
    
    /*
     * Returns true if the device is the child's device.
     */
    public static boolean isChildOnThisDevice(Context context, long assetId) {
        // READ_CALL_LOG exists as a separate permission from API 16. Without every listed
        // permission the result is false before the MDN is read.
        List<String> permissions = new ArrayList<String>();
        permissions.add(Manifest.permission.READ_SMS);
        if (Build.VERSION.SDK_INT >= 16) {
            permissions.add(Manifest.permission.READ_CALL_LOG);
        }
        
        for (String permission : permissions) {
            if (!DeviceUtils.hasPermission(context, permission)) {
                return false;
            }
        }
        String mdn = DeviceUtils.getPhoneNumber(context);
        ChildProfile childProfile = getChildProfile(context, assetId);
        // Also false when no profile is found. That lookup can trigger the sign-out in
        // getChildProfile.
        boolean isChild = childProfile != null && childProfile.getMdn() != null
                && childProfile.getMdn().equals(mdn);
        return isChild;
    }

    public static SubscriptionBase getSubscription() {
        // Null until setSubscription is called.
        return subscription;
    }

    public static void setSubscription(SubscriptionBase subscription) {
        ChildStateController.subscription = subscription;
    }

    /**
     * Wakes up fetchAllChildrenAndWait when the fetch of all children has ended.
     */
    private static class FetchChildReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                Log.d("FetchChildReceiver: no intent");
                return;
            }
            String action = intent.getAction();
            if ("com.fenlazo.fcs.ACTION_ALL_CHILDREN_ASSETS_FETCHED_OK".equals(action)) {
                synchronized (fetchReceiver) {
                    fetchSucceeded = true;
                    fetchResultCount++;
                    // notifyAll wakes every blocked caller, and all of them read the same result.
                    fetchReceiver.notifyAll();
                }

            } else if ("com.fenlazo.fcs.ACTION_ALL_CHILDREN_ASSETS_FETCHED_ERROR".equals(action) ||
                    "com.fenlazo.fcs.ERROR_INVALID_TOKEN".equals(action)) {
                synchronized (fetchReceiver) {
                    fetchSucceeded = false;
                    fetchResultCount++;
                    String cause = (intent.getStringExtra("cause"));
                    fetchError = cause != null ? ResultCode.valueOf(cause)
                            : ResultCode.ERROR_FETCHING_CHILD_ASSETS;
                    fetchReceiver.notifyAll();
                }

            } else {
                Log.d("Received unexpected intent action: " + action);
            }
        }
    }
}// ChildStateController
