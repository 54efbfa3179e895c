package com.fenlazo.finder.cni.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.ActivityWindowType;
import com.fenlazo.finder.android.common.model.AssetBase;
import com.fenlazo.finder.android.common.model.Capability;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.android.common.model.FamilyMember;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.android.common.model.LimitBase;
import com.fenlazo.finder.android.common.model.LimitType;
import com.fenlazo.finder.android.common.model.LockStatusChangeBase;
import com.fenlazo.finder.android.common.model.PotentialChildInfo;
import com.fenlazo.finder.android.common.model.Status;
import com.fenlazo.finder.cni.SendErrorService;
import com.fenlazo.finder.cni.util.FormatUtil;
import com.fenlazo.finder.cni.util.gson.GsonUtil;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.debug.dump.Dumper;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Wrapper for an AssetBase object, containing the data related to a child
 * which needs to be shown in the user interface, including related call log summary
 * state.
 */
@SuppressWarnings("PMD.TooManyMethods")
public class ChildProfile {
    /**
     * Sentinel returned by getAssetId when the profile is neither synthetic nor backed by an
     * asset.
     */
    public static final long NULL_ASSET_ID = -1;

    // apps installed on the child's device
    protected Map<Long, ChildApp> apps;

    // limits applied to the child's device
    protected List<LimitBase> limits;

    // the Java model object with essential asset attributes.
    protected AssetBase asset = null;

    //data for lock status and activity windows(augmented beyond asset)
    protected LockStatusChangeBase lockStatusChange = null;
    protected List<ActivityWindowBase> activityWindows = null;

    /**
     * Stays STATE_UNKNOWN when there is no asset, and for the family-member constructor, which
     * never assigns a state.
     */
    protected ChildState state = ChildState.STATE_UNKNOWN;

    protected boolean isLockOverrideAllowed = false;

    protected boolean hasAppUsageData = false;

    protected boolean hasAppUsageDailyData = false;

    protected boolean legacyMigrated = false;

    protected Map<Long, ChildContact> contacts = new HashMap<>(); //id, contact
    protected Map<Long, ContactDetailData> contactDetails = new HashMap<>();

    //mdn digits, contact
    protected TreeMap<String, ChildContact> contactsTree = new TreeMap<>();

    //map with contact mdn digits as key and list of names
    protected Map<String, List<String>> contactNumberToNamesMap = new HashMap<>();

    //we don't serialize bitmaps in child profiles
    protected transient Bitmap childImage = null;

    /**
     * Represents the time when this object was last updated synchronous with the server.
     */
    protected long lastUpdate = -1;

    /**
     * Possibly set if we are a "synthetic" child, i.e. the user provided an MDN
     * and we haven't heard from a server yet.
     */
    protected Long syntheticId;
    protected String syntheticName;

    protected PotentialChildInfo potentialChildInfo;
    protected transient FamilyMember familyMember;

    /**
     * Constructor for AssetBase.  Sets the state from the asset's CNI status.
     *
     * @param asset asset
     */
    public ChildProfile(AssetBase asset) {
        // A null asset is accepted and leaves the state at STATE_UNKNOWN.
        this.asset = asset;
        if (this.asset != null) {
            Status status = asset.getStatus(FeatureType.CNI);
            switch (status) {
                case UNKNOWN:
                    state = ChildState.STATE_UNKNOWN;
                    break;
                // Tampering wins over activation. isSparkleActivated also checks that the CNI
                // status is REQUESTED_ACTIVE, which holds on this branch.
                case REQUESTED_ACTIVE:
                    if (isTampered()) {
                        state = ChildState.STATE_TAMPER;
                    } else {
                        if (isSparkleActivated()) {
                            state = ChildState.STATE_ACTIVATED;
                        } else {
                            state = ChildState.STATE_UNACTIVATED;
                        }
                    }
                    break;
                case REQUESTED_UNAVAILABLE:
                    state = ChildState.STATE_UNACTIVATED;
                    break;
                // Every status not listed above maps to suspended.
                default:
                    state = ChildState.STATE_SUSPENDED;
                    break;
            }
        }
    }

    /**
     * Contructor for possible line.
     *
     * @param id
     * @param potentialChildInfo
     */
    public ChildProfile(long id, PotentialChildInfo potentialChildInfo) {
        this.syntheticId = id;
        this.potentialChildInfo = potentialChildInfo;
        // potentialChildInfo must be non-null. A line that may be a child starts as suspended, and
        // any other line starts as unknown.
        if (this.potentialChildInfo.getPossibleTypesForLine().contains(PotentialChildInfo.Type.CHILD)) {
            state = ChildState.STATE_SUSPENDED;
        } else {
            state = ChildState.STATE_UNKNOWN;
        }
    }

    /**
     * Contructor for family member (i.e. name from family circle, but mdn not yet known).
     *
     * @param id
     * @param familyMember
     */
    public ChildProfile(long id, FamilyMember familyMember) {
        this.syntheticId = id;
        // familyMember must be non-null. The state is left at its default.
        this.familyMember = familyMember;
        this.syntheticName = familyMember.getName();
    }

    /**
     * Create a ChildProfile from JSON
     *
     * @param jsonString string
     * @return ChildProfile constructed from json string
     */
    public static ChildProfile fromJson(String jsonString) {
        ChildProfile result = null;
        try {
            result = GsonUtil.create().fromJson(jsonString, ChildProfile.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON is reported and yields null, so callers must handle a null profile.
            SendErrorService.reportException(e);
        }

        return result;
    }

    /**
     * Returns true if the last update for this object is less than the refresh timeout,
     * and thus incoming updates should be ignored.
     *
     * @return true
     */
    public boolean recentlyUpdated() {
        // With a damping time of 5000 ms and a touch at t=1000, this is true until t=6000. While
        // lastUpdate is still -1 it is effectively always false.
        return TimeUtil.now() < lastUpdate + Conf.getLong("CHILD_REFRESH_DAMPING_TIME_MS");
    }

    /**
     * Mark our last update as roughly synchronous with the current timestamp.  This is useful
     * in local cases where we need to locally update the object, but we don't want a server
     * refresh to stomp-overwrite the more recent state.
     */
    public void touch() {
        lastUpdate = TimeUtil.now();
    }

    /**
     * Return true if the asset, the lock status (when Sparkle is activated) and the
     * activity windows are present.
     *
     * @return true if loaded
     */
    public boolean isLoaded() {
        if (asset != null) {
            boolean isSparkled = isSparkleActivated();
        }
        // The lock status is required only when Sparkle is activated. The activity windows are
        // always required.
        return asset != null && (!isSparkleActivated() || (lockStatusChange != null)) &&
                activityWindows != null;
    }

    //=== GETTERS/SETTERS ==========================================================================

    /**
     * Return true if this profile represents a synthetic child (i.e. not associated
     * with an asset ID) or false otherwise.
     *
     * @return true if synthetic
     */
    public boolean isSynthetic() {
        // Needs both the synthetic ID and one of the two synthetic sources. Clearing familyMember
        // on a family-member profile makes it non-synthetic.
        return syntheticId != null && (potentialChildInfo != null || familyMember != null);
    }

    /**
     * Returns the child state.
     *
     * @return child state
     */
    public ChildState getState() {
        return state;
    }

    /**
     * Sets the child state.
     *
     * @param state child state
     */
    public void setState(ChildState state) {
        this.state = state;
    }

    /**
     * Returns the capability activation status for this child.  If no asset exists,
     * simply return unknown.
     *
     * @param type feature types
     * @return status returns status enum object
     */
    public Status getStatus(FeatureType type) {
        return asset == null ? Status.UNKNOWN : asset.getStatus(type);
    }

    /**
     * Set the given status (e.g. CNI) for this asset.
     *
     * @param type   type
     * @param status status
     */
    public void setStatus(FeatureType type, Status status) {
        if (asset == null) {
            throw new RuntimeException("can't set status, have no asset");
        } else {
            asset.setStatus(type, status);
        }
    }

    /**
     * Return the synthetic ID, or null if none is set.
     *
     * @return synthetic ID
     */
    public Long getSyntheticId() {
        return syntheticId;
    }

    /**
     * Returns the synthetic MDN.  This works for possible child as well as family
     * circle member.
     *
     * @return synthetic MDN.
     */
    public String getSyntheticMdn() {
        // When both sources are set, potentialChildInfo takes precedence over familyMember.
        return (potentialChildInfo == null && familyMember == null) ? null :
                (potentialChildInfo != null ? potentialChildInfo.getMdn() : familyMember.getMdn());
    }

    /**
     * Returns the possible types for this line if this is a synthetic possible child (i.e. child
     * record not yet created for device, but we have the asset record).  If the line is NOT in the
     * possible child state, this will return null.
     *
     * @return possible types for possible child
     */
    public List<PotentialChildInfo.Type> getPossibleTypesForLine() {
        return potentialChildInfo == null ? null : potentialChildInfo.getPossibleTypesForLine();
    }

    /**
     * Returns FamilyMember object associated with this ChildProfile.  If there is none, return
     * null.
     *
     * @return family member
     */
    public FamilyMember getFamilyMember() {
        return familyMember;
    }

    /**
     * Sets the FamilyMember object associated with this ChildProfile.
     *
     * @param familyMember family member
     */
    public void setFamilyMember(FamilyMember familyMember) {
        this.familyMember = familyMember;
        //keep the synthetic name in sync with an associated family member
        this.syntheticName = (familyMember == null) ? null : familyMember.getName();
    }

    /**
     * Return the LockStatusChange object for this child.
     *
     * @return lock status change
     */
    public LockStatusChangeBase getLockStatusChange() {
        return lockStatusChange;
    }

    /**
     * Set the LockStatusChange object for this child.
     *
     * @param lockStatusChange new lock status change
     */
    public void setLockStatusChange(LockStatusChangeBase lockStatusChange) {
        this.lockStatusChange = lockStatusChange;
        // Stamping lastUpdate makes recentlyUpdated true, so a server refresh arriving within the
        // damping window is ignored.
        this.lastUpdate = TimeUtil.now();
    }

    /**
     * Return the ActivityWindow with the given ActivityWindowType or null
     * if no such window exists for this user.
     *
     * @param type window type
     * @return activity window
     */
    public synchronized ActivityWindowBase getActivityWindow(ActivityWindowType type) {
        // Returns the first window of the type, or null when there is no list or no match.
        if (activityWindows != null) {
            ActivityWindowBase match = null;
            for (ActivityWindowBase window : activityWindows) {
                if (window.windowType == type) {
                    match = window;
                    break;
                }
            }
            return match == null ? null : match;
        } else {
            return null;
        }
    }

    /**
     * Return the ActivityWindow with the given identifier or null
     * if no such window exists for this user.
     *
     * @param id window ID
     * @return activity window
     */
    public synchronized ActivityWindowBase getActivityWindow(long id) {
        if (activityWindows != null) {
            ActivityWindowBase match = null;
            for (ActivityWindowBase window : activityWindows) {
                if (window.getId() == id) {
                    match = window;
                    break;
                }
            }
            return match == null ? null : match;
        } else {
            return null;
        }
    }

    /**
     * Returns the list of ActivityWindow objects associated with this child.
     *
     * @return activity windows, or null if none exist.
     */
    @Nullable
    public synchronized List<ActivityWindowBase> getActivityWindows() {
        // This is the live list, not a copy. Changes made through it bypass this object's lock.
        return activityWindows;
    }

    /**
     * Set the list of ActivityWindow objects for this child.
     *
     * @param activityWindows activity windows
     */
    public synchronized void setActivityWindows(List<ActivityWindowBase> activityWindows) {
        if (activityWindows != null) {
            int size = activityWindows.size();
        }
        this.activityWindows = activityWindows;
        // Stamps lastUpdate even when the list is null.
        this.lastUpdate = TimeUtil.now();
    }

    /**
     * Set the ActivityWindow object for this child.  (If the list exists, replace the first
     * match we find with the same ID; if none exists, append to the list.  If no list exists,
     * create a new one and add.)
     *
     * @param window activity window to set
     */
    public synchronized void setActivityWindow(ActivityWindowBase window) {
        if (activityWindows != null) {
            boolean found = false;
            for (int i = 0; i < activityWindows.size(); i++) {
                ActivityWindowBase entry = activityWindows.get(i);
                // Windows are matched by ID, and only the first match is replaced.
                if (entry.getId() == window.getId()) {
                    activityWindows.set(i, window);
                    found = true;
                    break;
                }
            }
            if (!found) {
                activityWindows.add(window);
            }
            this.lastUpdate = TimeUtil.now();
        } else {
            // Creating the list on this branch leaves lastUpdate unchanged, unlike updating an
            // existing list.
            activityWindows = new ArrayList<>();
            activityWindows.add(window);
        }
    }

    /**
     * Return true if we have at least one activity window or false otherwise
     *
     * @return true if param is not null and not empty
     */
    public synchronized boolean hasActivityWindows() {
        return activityWindows != null && activityWindows.size() > 0;
    }

    /**
     * Return the native asset object associated with this child.
     *
     * @return asset AssetBase
     */
    public AssetBase getAsset() {
        return asset;
    }

    /**
     * Set the native asset object associated with this child.
     *
     * @param asset AssetBase
     */
    public void setAsset(AssetBase asset) {
        this.asset = asset;
    }

    /**
     * Return the capability activation status for this asset.
     *
     * @return boolean
     */
    public boolean isCapabilityActive(Capability capability) {
        // Requires an asset; a synthetic profile without one throws NullPointerException.
        return asset.isCapabilityActive(FeatureType.CNI, capability);
    }

    /**
     * Marks this profile as legacy migrated and returns the flag.
     *
     * @return legacyMigrated true
     */
    public boolean isLegacyMigrated() {
        legacyMigrated = true;
        return legacyMigrated;
    }

    /**
     * Return the native asset ID for either the internal AssetBase object
     * or the ID passed in at construct time if no AssetBase is present.
     *
     * @return returns the id
     */
    public long getAssetId() {
        // For a synthetic profile the synthetic ID wins, even if an asset has since been set.
        return isSynthetic() ? syntheticId
                : (asset == null ? NULL_ASSET_ID : asset.getId());
    }

    /**
     * Return the user-readable display name for this child for the case where a
     * synthetic MDN is possibly present.
     *
     * @return user readable display name of child
     */
    public String getDisplayName() {
        String name;
        // Non-synthetic profiles require an asset here.
        if (isSynthetic()) {
            //use the synthetic name if set, else the formatted phone number
            name = (this.syntheticName != null && !"".equals(this.syntheticName))
                    ? this.syntheticName
                    : getFormattedPhoneNumber();
        } else {
            //ok, the child's name
            name = asset.getName();

            // An empty name falls back to the phone number, the same as null.
            if (name == null || "".equals(name)) {
                name = getFormattedPhoneNumber();
            }
        }
        return name;
    }

    /**
     * Return the user-readable display name for this child, but with the given default
     * value filled in, in lieu of a phone number.
     *
     * @param defaultValue default
     * @return display name
     */
    public String getDisplayName(String defaultValue) {
        String name = defaultValue;
        if (isSynthetic()) {
            // Unlike getDisplayName(), an empty synthetic name is returned as-is. For a
            // non-synthetic child without a name, the default is used rather than the phone
            // number.
            name = (syntheticName != null) ? syntheticName : getFormattedPhoneNumber();
        } else {
            String childName = asset.getName();
            if (childName != null && !"".equals(childName)) {
                name = childName;
            }
        }
        return name;
    }

    public boolean displayNameIsPhoneNumber() {
        // True when exactly ten digits remain after stripping, e.g. a formatted 3-3-4 number. A
        // name with no digits gives 0.
        return FormatUtil.extractDigits(getDisplayName()).length() == 10;
    }

    /**
     * Return the user-readable name for this child.
     *
     * @return name
     */
    public String getName() {
        return isSynthetic() ? syntheticName : asset.getName();
    }

    /**
     * Set the name for this child through te native asset object.
     *
     * @param name name
     */
    public void setName(String name) {
        // The family member is renamed even when the profile is not synthetic.
        if (familyMember != null) {
            familyMember.setName(name);
        }

        if (isSynthetic()) {
            this.syntheticName = name;
        } else {
            asset.setName(name);
        }
    }

    /**
     * Return the Bitmap image associated with the child image.
     *
     * @return returns the bitmap
     */
    public Bitmap getChildImage() {

        // Debug path that looks up a drawable named "child_image" plus the asset ID, e.g.
        // "child_image42". getIdentifier returns 0 when no such drawable exists, which falls
        // through to the stored image.
        if (Conf.getBoolean("HARDCODED_CHILD_IMAGES", false)) {
            Context context = FenlaZoApplication.getAppContext();
            int id = context.getResources().getIdentifier("child_image" + getAssetId(),
                    "drawable", context.getPackageName());
            if (id > 0) {
                return BitmapFactory.decodeResource(context.getResources(), id);
            }
        }

        return childImage;
    }

    /**
     * Set the Bitmap representing the child image.
     *
     * @param bitmap image to set
     */
    public void setChildImage(Bitmap bitmap) {
        this.childImage = bitmap;
    }

    /**
     * Create a bitmap from the given bytes.
     *
     * @param bytes byte array representing a bitmap
     */
    public void setBitmapDataSource(byte[] bytes) {
        if (bytes == null) {
            this.childImage = null;
        } else {
            // decodeByteArray returns null for undecodable bytes, which clears the image.
            this.childImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    /**
     * Return the mobile device number for the child.
     *
     * @return child mdn
     */
    public String getMdn() {
        return isSynthetic() ? getSyntheticMdn() : asset.getMdn();
    }

    /**
     * Return the formatted for display mobile device number for the child.
     *
     * @return formatted mdn
     */
    public String getFormattedPhoneNumber() {
        String mdn = getMdn();
        return FormatUtil.formatPhoneNumber(mdn);
    }

    /**
     * Return true if the app service has data for this child, and false otherwise.
     *
     * @return hasAppUsageData true
     */
    public boolean hasAppUsageData() {
        return hasAppUsageData;
    }

    /**
     * Set the hasAppUsageData flag (will be true if the App service has data for this child).
     *
     * @param flag flag
     */
    public void setHasAppUsageData(boolean flag) {
        this.hasAppUsageData = flag;
    }

    /**
     * Return true if the app service has daily data for this child, and false otherwise.
     *
     * @return hasAppUsageDailyData true
     */
    public boolean hasAppUsageDailyData() {
        return hasAppUsageDailyData;
    }

    /**
     * Set the hasAppUsageDailyData flag (will be true if the App service has daily data
     * for this child).
     *
     * @param flag flag
     */
    public void setHasAppUsageDailyData(boolean flag) {
        this.hasAppUsageDailyData = flag;
    }

    /**
     * Returns if CNI feature is tempered for the child
     *
     * @return true if CNI feature is tempered and false otherwise
     */
    public boolean isTampered() {
        return this.asset != null && this.asset.isTampered(FeatureType.CNI);
    }

    /**
     * Returns the time that the tamper occured.
     *
     * @return tamper date
     */
    public Date getTamperDate() {
        return asset == null ? null : asset.getTamperDate();
    }

    /**
     * Returns true if Sparkle is supported for CNI for the child.
     *
     * @return true if Spark if supported and false otherwise
     */
    public Boolean isSparkleSupported() {
        // Requires an asset. Returns a boxed Boolean.
        return this.asset.isSparkleSupported(FeatureType.CNI);
    }

    /**
     * Return true if Sparkle is supported and activated for CNI for the provide child.
     *
     * @return true if Spark if supported and activated and false otherwise
     */
    public boolean isSparkleActivated() {
        // Requires the asset's Sparkle flag and a REQUESTED_ACTIVE CNI status. A non-active status
        // gives false even when Sparkle is on.
        return asset != null &&
                this.asset.isSparkleActivated(FeatureType.CNI) &&
                this.getStatus(FeatureType.CNI) == Status.REQUESTED_ACTIVE;
    }

    /**
     * Return true if the CNI status is REQUESTED_ACTIVE.
     *
     * @return true if the CNI status is requested active
     */
    public boolean supportsCDR() {
        return getStatus(FeatureType.CNI) == Status.REQUESTED_ACTIVE;
    }

    /**
     * Return the device platform of the asset.
     *
     * @return device platform
     */
    public String getDevicePlatform() {
        return this.asset.getDevicePlatform();
    }

    /**
     * Returns the status of the value if locked override is allowed on the provide user.
     *
     * @return true if locked override is allowed and false otherwise
     */
    public Boolean isLockOverrideAllowed() {
        return isLockOverrideAllowed;
    }

    /**
     * Set the status if locked override is allowed for the provide user.
     *
     * @param status true if locked over ride is allowed. False otherwise
     */
    public void setLockOverrideAllowedStatus(Boolean status) {
        // Unboxing a null argument throws NullPointerException.
        isLockOverrideAllowed = status;
    }

    /**
     * Does this user have permission to access the child's application list?
     *
     * @return true if child consent is not needed or the APP_LIST capability is active.
     */
    public boolean hasApplicationListPermission() {
        // When consent is not required, access is granted regardless of the APP_LIST capability.
        return !isChildConsentNeeded()
                || this.asset.isCapabilityActive(FeatureType.CNI, Capability.APP_LIST);
    }

    /**
     * Does this user have permission to access the child's application usage data?
     *
     * @return true if this user has permission to access app usage
     */
    public boolean hasApplicationUsagePermission() {
        // Unlike the app list, usage always depends on the capability and requires an asset.
        return this.asset.isCapabilityActive(FeatureType.CNI, Capability.APP_USAGE);
    }

    /**
     * Is child consent needed for the app list?
     *
     * @return true if the CHILD_CONSENT_NEEDED setting is on
     */
    protected boolean isChildConsentNeeded() {
        // Protected so that subclasses can supply their own consent rule.
        return Conf.getBoolean("CHILD_CONSENT_NEEDED");
    }

    /**
     * Return the map of Apps installed on ChildProfile's device.
     *
     * @return apps.
     */
    public Map<Long, ChildApp> getApps() {
        return this.apps;
    }

    /**
     * Set apps installed on devise.
     *
     * @param apps to set.
     */
    public void setApps(Map<Long, ChildApp> apps) {
        this.apps = apps;
    }

    /**
     * Get limits currently applied to child's device.
     *
     * @return the limits applied to child's device.
     */
    public List<LimitBase> getLimits() {
        return this.limits;
    }

    /**
     * Set limits applied to child's device.
     *
     * @param limits to set.
     */
    public void setLimits(List<LimitBase> limits) {
        this.limits = limits;
    }

    /**
     * Return the last occurrence of a limit of the given type.  Does not look at the data lock.
     *
     * @param limitType type
     * @return limit
     */
    public LimitBase getLimit(LimitType limitType) {
        LimitBase result = null;

        if (this.limits != null) {
            // No early exit, so a later limit of the same type replaces an earlier one.
            for (LimitBase limit : this.limits) {
                if (limit.getLimitType() == limitType && !limit.isDataLock()) {
                    result = limit;
                }
            }
        }

        return result;
    }

    /**
     * Returns the last data lock on the child device.
     *
     * @return data lock
     */
    public LimitBase getDataLock() {
        LimitBase result = null;

        if (this.limits != null) {
            for (LimitBase limit : this.limits) {
                // Returns the last data lock regardless of its limit type.
                if (limit.isDataLock()) {
                    result = limit;
                }
            }
        }

        return result;
    }

    /**
     * Returns a list of enabled limits capabilities.
     *
     * @return List of LimitType; all limit types on ATT when none are enabled.
     */
    public List<LimitType> enabledLimitCapabilities() {
        List<LimitType> list = asset.enabledLimitCapabilities(FeatureType.CNI);
        if (FeatureSettings.carrier == Carrier.ATT && list.isEmpty()) {
            // Arrays.asList is fixed-size, so callers must not add to or remove from the returned
            // list.
            list = Arrays.asList(LimitType.values());
        }
        return list;
    }

    /**
     * Get the ChildContacts stored on this device as having been set up for the provide
     * child device/owner.
     *
     * @return Map<Long, ChildContact>: A Map collection with Key of contactId and Value is ChildContact object.
     */
    public Map<Long, ChildContact> getContacts() {
        return this.contacts;
    }

    /**
     * Stores the ChildContacts for the provide user (Child device owner) on this phone.
     *
     * @param contacts Contacts to be added for the provided child.
     */
    public void setContacts(Map<Long, ChildContact> contacts) {
        // The map is kept by reference and must be non-null. Both lookup indexes are rebuilt from
        // scratch to match it.
        this.contacts = contacts;
        contactNumberToNamesMap.clear();
        contactsTree.clear();
        for (ChildContact contact : contacts.values()) {
            addMappings(contact);
        }
    }

    /**
     * Merge the new contact list into the existing contact list. This is intended to
     * supply additional detail to the current list, e.g. missing names. Contacts are matched
     * by phone number; contacts without a match are added to the current list.
     *
     * @param newContacts to add.
     */
    public void mergeContacts(Map<Long, ChildContact> newContacts) {
        for (ChildContact newContact : newContacts.values()) {
            boolean merged = false;

            // A new contact matches if any of its numbers is already indexed, and every matching
            // contact gets the missing name.
            for (String newContactNumber : newContact.getContactNumbers()) {
                ChildContact matchingContact = this.getContactByMdn(newContactNumber);

                if (matchingContact != null) {
                    merged = true;

                    // fill in contact details only if not already set
                    if (!matchingContact.hasName() && newContact.hasName()) {
                        matchingContact.setName(newContact.getName());
                    }
                }
            }

            if (!merged) {
                // Only unmatched contacts are added. One with an existing ID replaces the stored
                // contact under that ID.
                this.contacts.put(newContact.getId(), newContact);
                addMappings(newContact);
            }
        }
    }

    /**
     * Populate maps that provide fast access to contact information
     *
     * @param contact to add mappings for
     */
    protected void addMappings(ChildContact contact) {
        for (String phoneNumber : contact.getContactNumbers()) {
            String mdn = FormatUtil.extractDigits(phoneNumber);
            // Numbers with no digits are not indexed.
            if (mdn != null && !"".equals(mdn)) {
                contactsTree.put(mdn, contact);
                mapNumberToName(mdn, contact.getName());
            }
        }
        // Names and digit strings share one key space in contactsTree, so getContactsByPrefix can
        // match either. The name must be non-null.
        contactsTree.put(contact.getName().toLowerCase(), contact);
    }

    public Map<Long, ContactDetailData> getContactDetails() {
        return this.contactDetails;
    }

    public void setContactDetails(Map<Long, ContactDetailData> contactDetails) {
        this.contactDetails = contactDetails;
    }

    /**
     * Returns the contact with the provide id.
     *
     * @param id to be checked for.
     * @return contact
     */
    public ChildContact getContact(Long id) {
        return contacts.get(id);
    }

    /**
     * Updates the contact in the model with the combined keys of mdn and id
     *
     * @param contact to update.
     */
    public void updateContact(ChildContact contact) {
        // The contact's ID must already be stored, or this throws NullPointerException.
        String oldName = contacts.get(contact.getId()).getName();
        if (contactsTree.get(oldName.toLowerCase()) == contacts.get(contact.getId())) {
            contactsTree.remove(oldName.toLowerCase());
        }

        contacts.put(contact.getId(), contact);

        contactsTree.put(contact.getName().toLowerCase(), contact);
        for (String contactNumber : contact.getContactNumbers()) {
            String mdn = FormatUtil.extractDigits(contactNumber);
            contactsTree.put(mdn, contact);

            // replace name in contactNumberToNamesMap
            List<String> names = contactNumberToNamesMap.get(mdn);
            if (names == null) {
                names = new ArrayList<>();
                contactNumberToNamesMap.put(mdn, names);
            }
            boolean found = false;
            // Iterates backwards so that removals do not shift indexes that are still to be
            // visited. Entries that merely repeat this number's digits are dropped, and the old
            // name is replaced in place.
            for (int i = names.size() - 1; i >= 0; i--) {
                String curName = names.get(i);
                if (FormatUtil.isNumber(curName) && FormatUtil.extractDigits(curName).equals(mdn)) {
                    names.remove(i);
                } else {
                    if (curName.equals(oldName)) {
                        names.set(i, contact.getName());
                        found = true;
                        break;
                    }
                }
            }
            // If the old name was not in the list, the new name is appended instead.
            if (!found) {
                names.add(contact.getName());
            }
        }
    }

    /**
     * Returns the ChildContact for the provide mdn.
     *
     * @param mdn to check for
     * @return contact with mdn, null if none exists
     */
    public ChildContact getContactByMdn(String mdn) {
        // Lookup uses digits only, e.g. "(555) 010-0100" and "5550100100" find the same contact.
        String digitOnlyMdn = FormatUtil.extractDigits(mdn);
        return contactsTree.get(digitOnlyMdn);
    }

    /**
     * When the flag is true, system contacts are skipped and only address-book contacts are
     * returned.
     */
    public List<ChildContact> getContactsByPrefix(String prefix, boolean includeAddressBookContactsOnly) {
        List<ChildContact> contacts = new ArrayList<>();
        // Keys are lowercase names or digit strings, so lowercasing makes name matching
        // case-insensitive. The prefix must be non-null.
        prefix = prefix.toLowerCase();
        // The range from prefix to prefix + MAX_VALUE covers every key starting with the prefix,
        // e.g. "an" covers "anna" and "andrew".
        for (ChildContact childContact : contactsTree.subMap(prefix, prefix + Character.MAX_VALUE).values()) {
            if (includeAddressBookContactsOnly && childContact.isSystemContact()) {
                continue;
            }
            // One contact can appear under its name and under several numbers. This check is
            // linear in the result size.
            if (!contacts.contains(childContact)) { // avoid duplicates
                contacts.add(childContact);
            }
        }
        return contacts;
    }

    private void mapNumberToName(String digitOnlyMdn, String name) {
        List<String> names = contactNumberToNamesMap.get(digitOnlyMdn);
        if (names == null) {
            names = new ArrayList<>();
            contactNumberToNamesMap.put(digitOnlyMdn, names);
        }
        // Insertion order is kept and duplicate names are dropped.
        if (!names.contains(name)) {
            names.add(name);
        }
    }

    /**
     * Return the name for the contact that goes with the passed mdn, or null if none was found.
     *
     * @param mdn mdn to lookup
     * @return contact name, null if none exists
     */
    public String getContactNames(String mdn) {
        if (mdn != null) {
            String digitOnlyMdn = FormatUtil.extractDigits(mdn);
            if (contactNumberToNamesMap.containsKey(digitOnlyMdn)) {
                List<String> names = contactNumberToNamesMap.get(digitOnlyMdn);
                // Several names are joined, e.g. ["Ann", "Bob"] gives "Ann or Bob".
                if (names.size() > 1) {
                    // construct List of names
                    StringBuilder nameBuilder = new StringBuilder();
                    for (int i = 0; i < names.size(); i++) {
                        if (i != 0) {
                            nameBuilder.append(" or ");
                        }
                        nameBuilder.append(names.get(i));
                    }
                    return nameBuilder.toString();
                } else {
                    return names.get(0);
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (isSynthetic()) {
            builder.append("[SyntheticChildProfile");
            builder.append(" assetId=").append(getAssetId());
            builder.append(", potentialChildInfo=").append(this.potentialChildInfo);
            builder.append("]");
        } else {
            // Non-synthetic profiles require an asset here.
            builder.append("[ChildProfile mdn=").append(asset.getMdn());
            builder.append(", assetId=").append(getAssetId());
            builder.append(", #contacts=").append(contacts.size());
            builder.append("]");
        }
        return builder.toString();
    }

    /**
     * Returns this object as a JSON String.
     *
     * @return JSON string
     */
    public String toJson() {
        return GsonUtil.create().toJson(this);
    }

    /**
     * Returns a verbose debug dump of this object.
     *
     * @return dump
     */
    public String dump() {
        return Dumper.dump(this);
    }

    /**
     * Generate a formatted string including the MDN and asset ID.
     *
     * @return num and id
     */
    public String numAndId() {
        // Requires an asset, even for synthetic profiles.
        return asset.getMdn() + "[assetId=" + getAssetId() + "]";
    }
}
