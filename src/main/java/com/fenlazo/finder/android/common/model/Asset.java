/*
 * Adapts a v4 TAsset transfer object to the AssetBase model, answering status, tamper, capability
 * and provider questions by reading the DTO's feature map, keyed by the v4 feature type that
 * EnumDTOConverter maps from FeatureType, and the capabilities and provider statuses under each
 * feature. While no DTO is wrapped, the readers fall back to a default such as null, -1, UNKNOWN
 * or false. A static half keeps a shared mock asset list for testing: getMockList builds it
 * lazily, the other helpers look up, update or replace entries by id, and mockActivateSparkle
 * schedules a delayed replacement on a shared executor. Every static helper that touches the list
 * synchronizes on the class, and so does the delayed task.
 */
package com.fenlazo.finder.android.common.model;

import com.fenlazo.finder.android.common.converter.EnumDTOConverter;
import com.fenlazo.finder.android.common.util.GsonUtil;
import com.fenlazo.util.java.Conf;
import com.cydalix.finder.core.v4.dto.account.TAsset;
import com.cydalix.finder.core.v4.dto.account.TAssetFeatureStatus;
import com.cydalix.finder.core.v4.dto.account.TCapability;
import com.cydalix.finder.core.v4.dto.account.TCapabilityProviderStatus;
import com.cydalix.finder.core.v4.dto.account.TCapabilityType;
import com.cydalix.finder.core.v4.dto.account.TFeatureType;
import com.cydalix.finder.core.v4.dto.account.TProviderType;
import com.cydalix.finder.core.v4.dto.account.TStatus;
import com.cydalix.finder.core.v4.dto.account.TUnavailableReason;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Asset extends AssetBase {

    /**
     * Shared mock list; null means not built yet, so the next getMockList call builds it.
     */
    protected static List<AssetBase> mockList = null;
    /**
     * Read from configuration once at class load and used for mocks built afterwards: true gives
     * REQUESTED_ACTIVE, false gives NOT_REQUESTED. setMockAssetsActivated can override it at
     * runtime.
     */
    protected static boolean activatedOrNotFlag = Conf.getBoolean("MOCK_ASSETS_SET_ACTIVATED", false);
    /**
     * When true, getMockList appends two more mock assets, each built with false as its boolean
     * argument and one of them with an empty name.
     */
    protected static boolean includeEmpty = Conf.getBoolean("MOCK_ASSETS_INCLUDE_EMPTY", true);
    /**
     * One executor with two threads, shared by every mockActivateSparkle call. Delayed mock
     * updates take the class lock, as the mock helpers below do.
     */
    protected static ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(2);

    // cache of v4 enum types
    TStatus v4_REQUESTED_ACTIVE = TStatus.REQUESTED_ACTIVE;
    TCapabilityType v4_LOCK_DATA = TCapabilityType.LOCK_DATA;
    TCapabilityType v4_LOCK_ON_DEMAND = TCapabilityType.LOCK_ON_DEMAND;
    TUnavailableReason v4_DEVICE_OS_NOT_SUPPORTED = TUnavailableReason.DEVICE_OS_NOT_SUPPORTED;
    TCapabilityType v4_CONTACT_LIST = TCapabilityType.CONTACT_LIST;
    TCapabilityType v4_APP_LIST = TCapabilityType.APP_LIST;
    TCapabilityType v4_APP_USAGE = TCapabilityType.APP_USAGE;
    TCapabilityType v4_LIMIT_SMS = TCapabilityType.LIMIT_SMS;
    TCapabilityType v4_LIMIT_MMS = TCapabilityType.LIMIT_MMS;
    TCapabilityType v4_LIMIT_CALL = TCapabilityType.LIMIT_CALL;
    TCapabilityType v4_LIMIT_PURCHASE = TCapabilityType.LIMIT_PURCHASE;
    /**
     * Provider and capability types from the DTO are compared to these cached constants with ==,
     * which is sound because each enum constant is a single instance.
     */
    TProviderType v4_SPARKLE = TProviderType.SPARKLE;
    TFeatureType v4_CNI = TFeatureType.CNI;

    /**
     * The wrapped DTO, which may be null; the instance methods check for this and then return a
     * default or do nothing.
     */
    TAsset v4;

    /**
     * Leaves v4 null until setV4 is called.
     */
    public Asset() {
    }

    public Asset(TAsset v4) {
        this.v4 = v4;
    }

    @Override
    public String getDevicePlatform() {
        // Each link of the chain is checked, so a partly filled DTO gives UNKNOWN instead of
        // failing.
        if (v4 != null && v4.getDeviceInfo() != null && v4.getDeviceInfo().getPlatform() != null) {
            return v4.getDeviceInfo().getPlatform().toString();
        } else return "UNKNOWN";
    }

    @Override
    public String getMdn() {
        return v4 != null ? v4.getMdn() : null;
    }

    @Override
    public String getName() {
        return (v4 != null) ? v4.getName() : null;
    }

    @Override
    public void setName(String name) {
        if (v4 != null) {
            v4.setName(name);
        }
    }

    @Override
    public long getId() {
        // -1 marks an asset with no DTO; otherwise the DTO's id is returned unchanged.
        return (v4 != null) ? v4.getId() : -1L;
    }

    /**
     * Return the potential Status of a given asset.
     */
    @Override
    public Status getStatus(FeatureType type) {
        if (v4 != null) {
            if ((v4.getFeatures() != null) && (v4.getFeatures().get(EnumDTOConverter.featureTypeToV4(type)) != null)) {
                // The v4 status is carried over by name: its toString value is passed to
                // Status.fromString.
                return Status.fromString(v4.getFeatures().get(EnumDTOConverter.featureTypeToV4(type)).getStatus().toString());
            } else {
                // A missing feature map and a map with no entry for this feature both give
                // UNKNOWN, the same as a missing DTO.
                return Status.UNKNOWN;
            }
        } else {
            return Status.UNKNOWN;
        }
    }

    @Override
    public void setStatus(FeatureType type, Status status) {
        if (v4 != null) {
            // Expects the DTO to hold a feature map with an entry for this type already, since the
            // entry is fetched and changed without the null checks that getStatus makes.
            v4.getFeatures().get(EnumDTOConverter.featureTypeToV4(type)).setStatus(EnumDTOConverter.statusToV4(status));
        }
    }

    /**
     * @return The date that an asset was tampered at.
     */
    @Override
    public Date getTamperDate() {
        // Only the first client info entry is read; a missing or empty list gives null.
        if (v4 != null && v4.getClientInfo() != null && v4.getClientInfo().size() != 0)
            return v4.getClientInfo().get(0).getTamperedSince();
        else
            return null;
    }

    /**
     * @param type - the FeatureType
     * @return Returns true if an asset seems to have been tampered with.
     */
    @Override
    public boolean isTampered(FeatureType type) {
        // Tampered means the first client info entry has a non-null tamperedSince date, the same
        // value that getTamperDate returns.
        if (v4 != null && v4.getClientInfo() != null && v4.getClientInfo().size() != 0) {
            return v4.getClientInfo().get(0).getTamperedSince() != null;
        }
        return false;
    }

    /**
     * @param type the FeatureType
     * @return Returns true if Sparkle is enabled for a given assets lock-on-demand provider.
     */
    @Override
    public boolean isSparkleActivated(FeatureType type) {
        if (this.v4 != null) {
            if (this.v4.getFeatures() != null && this.v4.getFeatures().get(EnumDTOConverter.featureTypeToV4(type)) != null && this.v4.getFeatures().get(EnumDTOConverter.featureTypeToV4(type)).getModernCapabilities() != null) {
                // Only LOCK_ON_DEMAND capabilities are scanned, and the method returns at the
                // first provider that is both on and SPARKLE; for example, providers [SPARKLE off,
                // another provider on] give false.
                for (TCapability capability : v4.getFeatures().get(EnumDTOConverter.featureTypeToV4(type)).getModernCapabilities()) {
                    if (capability.getCapabilityType() == v4_LOCK_ON_DEMAND) {
                        for (TCapabilityProviderStatus providerStatus : capability.getProviderStatuses()) {
                            if (providerStatus.getStatus() && providerStatus.getProviderType() == v4_SPARKLE) {
                                return true;
                            }
                        }
                    }
                }
                // Reached when no LOCK_ON_DEMAND entry has an active SPARKLE provider, which
                // includes an empty capability list.
                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * @param type - the FeatureType
     * @return Returns if sparkle is supported for a given assets lock-on-demand provider. null returned if capability information unavailable.
     */
    @Override
    public Boolean isSparkleSupported(FeatureType type) {
        if (this.v4 != null) {
            if (this.v4.getFeatures() != null && this.v4.getFeatures().get(EnumDTOConverter.featureTypeToV4(type)) != null && this.v4.getFeatures().get(EnumDTOConverter.featureTypeToV4(type)).getModernCapabilities() != null) {
                for (TCapability capability : v4.getFeatures().get(EnumDTOConverter.featureTypeToV4(type)).getModernCapabilities()) {
                    if (capability.getCapabilityType() == v4_LOCK_ON_DEMAND) {
                        // Providers are read in list order and the first decisive one wins: an
                        // active provider gives true, an inactive one whose reasons include
                        // DEVICE_OS_NOT_SUPPORTED gives false, and any other inactive one is
                        // skipped. So [inactive for another reason, active] gives true, while
                        // [inactive with DEVICE_OS_NOT_SUPPORTED, active] gives false. The
                        // provider type is not checked here.
                        for (TCapabilityProviderStatus providerStatus : capability.getProviderStatuses()) {

                            // if at least one provider is supported, then sparkle is supported
                            if (providerStatus.getStatus()) {
                                return true;
                            } else if (providerStatus.getUnavailableReasons().contains(v4_DEVICE_OS_NOT_SUPPORTED)) {
                                return false;
                            }
                        }
                    }
                }
                // No provider settled the question, so the answer is unknown.
                return null;
            } else {
                // A DTO with no data for this feature counts as unsupported, not as unknown.
                return false;
            }
        } else {
            // returning null here indicates not enough information to know.
            // it important to use null to represent 'I don't know' in addition to true/false.
            return null;
        }
    }

    @Override
    public Map<ProviderType, Set<UnavailableReason>> getCapabilityUnavailableReasons(FeatureType featureType, Capability capabilityType) {
        // Stays null when no DTO is wrapped, so callers can tell that case apart from an empty
        // map, which means no capability of the requested type was listed.
        Map<ProviderType, Set<UnavailableReason>> providerToUnavailableReasons = null;

        if (v4 != null) {
            providerToUnavailableReasons = new HashMap<ProviderType, Set<UnavailableReason>>();

            TAssetFeatureStatus assetFeatureStatus = v4.getFeatures().get(EnumDTOConverter.featureTypeToV4(featureType));
            for (TCapability capability : assetFeatureStatus.getModernCapabilities()) {

                // do the Capability Types match?
                if (EnumDTOConverter.capabilityFromV4(capability) == capabilityType) {
                    for (TCapabilityProviderStatus providerStatuses : capability.getProviderStatuses()) {
                        // Every provider of a matching capability gets an entry, active or not,
                        // holding its unavailable reasons converted to the model enum.
                        Set<UnavailableReason> unavailableReasons = EnumDTOConverter.unavailableReasonFromV4Set(providerStatuses.getUnavailableReasons());
                        ProviderType providerType = ProviderType.fromString(providerStatuses.getProviderType().toString());

                        // The map is keyed by provider, so if the same provider appears under two
                        // matching capabilities, the later entry replaces the earlier one.
                        providerToUnavailableReasons.put(providerType, unavailableReasons);
                    }
                }
            }
        }

        return providerToUnavailableReasons;
    }

    /**
     * @param type the FeatureType
     * @return true if at least one provider supplies the given capability
     */
    @Override
    public boolean isCapabilityActive(FeatureType type, Capability cap) {
        // LOCK_ON_DEMAND goes through isLockCapabilityActive, which first checks the feature map,
        // the entry and the capability list for null. Each other listed capability maps to its
        // cached v4 type and goes through isCapable.
        if (cap == Capability.LOCK_ON_DEMAND) {
            return this.isLockCapabilityActive(type);
        } else if (cap == Capability.CONTACT_LIST) {
            return isCapable(type, v4_CONTACT_LIST);
        } else if (cap == Capability.APP_LIST) {
            return isCapable(type, v4_APP_LIST);
        } else if (cap == Capability.APP_USAGE) {
            return isCapable(type, v4_APP_USAGE);
        } else if (cap == Capability.LIMIT_SMS) {
            return isCapable(type, v4_LIMIT_SMS);
        } else if (cap == Capability.LOCK_DATA) {
            return isCapable(type, v4_LOCK_DATA);
        } else if (cap == Capability.LIMIT_PURCHASE) {
            return isCapable(type, v4_LIMIT_PURCHASE);
        } else if (cap == Capability.LIMIT_CALL) {
            return isCapable(type, v4_LIMIT_CALL);
        } else if (cap == Capability.LIMIT_MMS) {
            return isCapable(type, v4_LIMIT_MMS);
        } else {
            // Any Capability value not listed above is rejected instead of being reported as
            // inactive.
            throw new UnsupportedOperationException("unable to query Capability " + cap);
        }
    }

    /**
     * Expects the DTO to hold a feature entry with a capability list for the type, and gives false
     * for a null capability type. Returns true when a capability of that type has at least one
     * provider whose status is on.
     */
    private boolean isCapable(FeatureType type, TCapabilityType capabilityType) {
        if (v4 != null) {
            if (capabilityType == null) {
                return false;
            }

            for (TCapability capability : v4.getFeatures().get(EnumDTOConverter.featureTypeToV4(type)).getModernCapabilities()) {
                if (capability.getCapabilityType() == capabilityType) {

                    // return true if at least one provider is supplying the capability:
                    for (TCapabilityProviderStatus providerStatus : capability.getProviderStatuses()) {
                        if (providerStatus.getStatus()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * @param type the FeatureType
     * @return Returns true if an asset is capable of Lock on Demand.
     */
    @Override
    public boolean isLockCapabilityActive(FeatureType type) {
        if (v4 != null) {
            if ((v4.getFeatures() == null) || (v4.getFeatures().get(EnumDTOConverter.featureTypeToV4(type)) == null) || (v4.getFeatures().get(EnumDTOConverter.featureTypeToV4(type)).getModernCapabilities() == null)) {
                return false;
            }

            for (TCapability capability : v4.getFeatures().get(EnumDTOConverter.featureTypeToV4(type)).getModernCapabilities()) {
                if (capability.getCapabilityType() == v4_LOCK_ON_DEMAND) {

                    // return true if at least one provider is supplying LOCK_ON_DEMAND:
                    for (TCapabilityProviderStatus providerStatus : capability.getProviderStatuses()) {
                        if (providerStatus.getStatus()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public List<LimitType> enabledLimitCapabilities(FeatureType type) {
        // Each limit is checked on its own, so the list keeps the fixed order SMS, DATA, PURCHASE,
        // CALL, MMS. DATA is taken from the LOCK_DATA capability.
        List<LimitType> list = new ArrayList<LimitType>();
        if (isCapable(type, v4_LIMIT_SMS))
            list.add(LimitType.SMS);
        if (isCapable(type, v4_LOCK_DATA))
            list.add(LimitType.DATA);
        if (isCapable(type, v4_LIMIT_PURCHASE))
            list.add(LimitType.PURCHASE);
        if (isCapable(type, v4_LIMIT_CALL))
            list.add(LimitType.CALL);
        if (isCapable(type, v4_LIMIT_MMS))
            list.add(LimitType.MMS);
        return list;
    }

    @Override
    public CNIAssetFeatureInfoBase getCniAssetFeatureInfo() {
        // Conversion from the v4 form is left to CNIAssetFeatureInfo.fromV4.
        return v4 != null ? CNIAssetFeatureInfo.fromV4(v4.getCniAssetFeatureInfo()) : null;
    }

    @Override
    public void setCniAssetFeatureInfo(CNIAssetFeatureInfoBase cniAssetInfo) {
        if (v4 != null) {
            // The argument must be a CNIAssetFeatureInfo, because it is cast to that class before
            // being converted back to the v4 form.
            v4.setCniAssetFeatureInfo(((CNIAssetFeatureInfo) cniAssetInfo).toV4());
        }
    }

    @Override
    public String toJson() {
        // Serialises the whole wrapped DTO with the Gson instance from GsonUtil, or gives null
        // when nothing is wrapped.
        return v4 != null ? GsonUtil.getGson().toJson(v4) : null;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Same layout as AssetBase.toString; with no DTO it prints [Asset -1: mdn=null name='null'
        // status=UNKNOWN sparkle=false/tamper=null].
        sb.append("[Asset ").append(getId());
        sb.append(": mdn=").append(getMdn());
        sb.append(" name='").append(getName());
        sb.append("' status=").append(getStatus(FeatureType.CNI));
        boolean sparkle = isSparkleActivated(FeatureType.CNI);
        sb.append(" sparkle=").append(sparkle);
        if (!sparkle) {
            sb.append("/tamper=").append(getTamperDate());
        }
        sb.append("]");
        return sb.toString();
    }

    public TAsset getV4() {
        return v4;
    }

    public void setV4(TAsset v4) {
        this.v4 = v4;
    }


    /*
     * test methods for unit/manual testing
     **********************************************************************************************
     */

    /**
     * clear mocks between application testing.
     */
    public static synchronized void clearMocks() {
        // Dropping the list makes the next getMockList call build a fresh one from the current
        // flags.
        mockList = null;
    }

    /**
     * Sets whether mocked assets are created with activated status, for testing purposes only.
     *
     * @param flag whether to return assets with activated status or not-requested status.
     */
    public static void setMockAssetsActivated(boolean flag) {
        // Not synchronized, and it only affects lists built afterwards; a list that already exists
        // keeps its statuses.
        activatedOrNotFlag = flag;
    }

    /**
     * Fetches a default list of assets, for testing purposes only.
     *
     * @param dtoVersion the simulated DTO version; only 4 is supported.
     * @return list.
     */
    public static synchronized List<AssetBase> getMockList(int dtoVersion, Carrier carrier) {
        // The list is built once and then returned as it is, so the dtoVersion and carrier of
        // later calls have no effect until clearMocks or setMockList resets it.
        if (mockList == null) {
            mockList = new ArrayList<AssetBase>();
            if (dtoVersion == 4) {
                final Status status = activatedOrNotFlag ? Status.REQUESTED_ACTIVE : Status.NOT_REQUESTED;
                // The boolean passed to MockV4.getMockAsset for the first two mocks is true only
                // for the carrier compared here, and it is always false for the optional ones.
                boolean lokValue = (carrier == Carrier.VERIZON);

                mockList.add(MockV4.getMockAsset(201, "Lily", "5105550222", lokValue, status, carrier));
                mockList.add(MockV4.getMockAsset(203, "Todd", "5105550110", lokValue, status, carrier));
                if (includeEmpty) {
                    mockList.add(MockV4.getMockAsset(204, "Sarah", "5105550101", false, status, carrier));
                    mockList.add(MockV4.getMockAsset(212, "", "5105550444", false, status, carrier));
                }
            } else {
                // Reset to null before throwing, so a later call with version 4 builds the list
                // instead of returning an empty one.
                mockList = null;
                throw new UnsupportedOperationException("unsupported mock Asset dto version: " + dtoVersion);
            }
        }
        // Returns the shared list itself, so a change made by any caller is seen by every mock
        // helper.
        return mockList;
    }

    public static synchronized void setMockList(List<AssetBase> list) {
        mockList = list;
    }

    /**
     * Expects the mock list to be built already; nothing is scheduled when no asset has the id.
     */
    public static synchronized void mockActivateSparkle(int dtoVersion, long id, final Carrier carrier) {
        // look up asset by id
        AssetBase found = null;
        for (AssetBase asset : mockList) {
            if (asset.getId() == id) {
                found = asset;
                break;
            }
        }
        if (found != null) {
            // model update
            final int assetId = (int) found.getId();
            final String name = found.getName();
            final String mdn = found.getMdn();

            Runnable activateRunnable = new Runnable() {
                public void run() {
                    // Takes the same class lock as the synchronized mock helpers, so the swap
                    // cannot happen while one of them is going through the list.
                    synchronized (Asset.class) {
                        // remove old model
                        AssetBase existingAsset = null;
                        for (AssetBase asset : mockList) {
                            if (asset.getId() == assetId) {
                                existingAsset = asset;
                                break;
                            }
                        }
                        if (existingAsset != null) {
                            // Because the entry is replaced, a reference obtained earlier from
                            // getMockById still points at the old, unactivated object.
                            mockList.remove(existingAsset);
                        }

                        // add updated model, even if the old one was not found
                        mockList.add(MockV4.getMockAsset(assetId, name, mdn, true, Status.REQUESTED_ACTIVE, carrier));
                    }
                }
            };
            // The activation appears 15 seconds later; the method returns as soon as the task is
            // scheduled.
            executor.schedule(activateRunnable, 15000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Linear search by id that returns the first match, or null when there is none.
     */
    public static synchronized AssetBase getMockById(long assetId) {
        for (AssetBase status : mockList) {
            if (status.getId() == assetId) {
                return status;
            }
        }
        return null;
    }

    public static synchronized boolean mockAssetIsSparkleActivated(long assetId) {
        for (AssetBase asset : mockList) {
            if (asset.getId() == assetId) {
                // Only the CNI feature of the first asset with this id is checked; an unknown id
                // gives false.
                return asset.isSparkleActivated(FeatureType.CNI);
            }
        }
        return false;
    }

    public static synchronized void mockUpdateAssetFeature(long assetId, Status newStatus) {
        for (AssetBase asset : mockList) {
            // Every entry is cast to Asset, so the list must hold only Asset instances. Each entry
            // with this id and a DTO gets its CNI status changed, not just the first one.
            Asset v4Asset = ((Asset) asset);
            if ((v4Asset.getId() == assetId) && (v4Asset.getV4() != null)) {
                v4Asset.getV4().getFeatures().get(TFeatureType.CNI).setStatus(EnumDTOConverter.statusToV4(newStatus));
            }
        }
    }

    public static synchronized void addExtraMocks(int dtoVersion, final Carrier carrier) {
        // Reuses or builds the base list. With a version other than 4, this call throws while
        // building, or, if the list already exists, the loop below adds nothing.
        mockList = getMockList(dtoVersion, carrier);

        final Status status = activatedOrNotFlag ? Status.REQUESTED_ACTIVE : Status.NOT_REQUESTED;
        for (int i = 0; i < 10; i++) {
            // Indexes 0 to 9 become 44 to 53, giving ids 244 to 253 and MDNs ending in the same
            // two digits; calling this twice adds the same ids again.
            final int idx = i + 44;
            if (dtoVersion == 4) {
                mockList.add(MockV4.getMockAsset(idx + 200, "", "51055504" + idx, false, status, carrier));
            }
        }
    }
}
