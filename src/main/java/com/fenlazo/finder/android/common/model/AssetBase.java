/*
 * Declares the asset model that callers program against, covering identity, per-feature status,
 * capability and provider queries, tamper data and JSON output. It also supplies a toString built
 * only from those abstract methods.
 */
package com.fenlazo.finder.android.common.model;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AssetBase {

    public abstract String toJson();
    public abstract String getMdn();
    public abstract String getName();
    public abstract void setName(String name);
    public abstract long getId();
    public abstract Status getStatus(FeatureType type);
    public abstract void setStatus(FeatureType type, Status status);
    public abstract void setCniAssetFeatureInfo(CNIAssetFeatureInfoBase featureInfo);
    public abstract CNIAssetFeatureInfoBase getCniAssetFeatureInfo();
    public abstract Map<ProviderType, Set<UnavailableReason>> getCapabilityUnavailableReasons(FeatureType featureType, Capability capabilityType);
    public abstract boolean isCapabilityActive(FeatureType type, Capability capability);
    public abstract boolean isLockCapabilityActive(FeatureType type);
    public abstract boolean isSparkleActivated(FeatureType type);
    /**
     * Boxed so that an implementation can return null for unknown as well as true or false.
     */
    public abstract Boolean isSparkleSupported(FeatureType type);
    public abstract Date getTamperDate();
    public abstract String getDevicePlatform();
    public abstract boolean isTampered(FeatureType type);
    public abstract List<LimitType> enabledLimitCapabilities(FeatureType type);

    /**
     * Builds a one-line summary for the CNI feature only; the tamper date is added only when
     * isSparkleActivated is false, e.g. [Asset 7: mdn=m name='a' status=S sparkle=true].
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder();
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
}
