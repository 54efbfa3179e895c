/*
 * Serializable per-feature status of an asset: an overall status, unavailable reasons, a set of
 * modern capabilities and two request dates. Three deprecated getters rebuild legacy
 * per-TFeatureCapability maps from modernCapabilities on each call, pairing entries through each
 * constant's getModernCapabilityType and reading the provider statuses of each TCapability. Each
 * call returns a new EnumMap, so changing a result does not alter this object, and its keys
 * iterate in enum declaration order.
 */
package com.cydalix.finder.core.v4.dto.account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TAssetFeatureStatus implements Serializable {
	private TStatus status;
	// list of reasons why the feature is currently unavailable
	private List<TUnavailableReason> unavailableReasons;



	/**
	 * Source for all three deprecated capability maps; when it is null, getCapabilities and
	 * getCapabilityPauseTime return empty maps.
	 */
	private Set<TCapability> modernCapabilities;

	private Date lastResendRequestDate;
	private Date statusRequestDate;

	/**
	 * Leaves every field null, so the deprecated getters then yield empty maps, or empty lists in
	 * the case of the reasons map.
	 */
	public TAssetFeatureStatus() {
	}

	public TAssetFeatureStatus(TStatus status, Date lastResendRequestDate, Date statusRequestDate,
			List<TUnavailableReason> unavailableReasons,
			Set<TCapability> modernCapabilities) {
		this.status = status;
		this.unavailableReasons = unavailableReasons;

		this.modernCapabilities = modernCapabilities;

		this.lastResendRequestDate = lastResendRequestDate;
		this.statusRequestDate = statusRequestDate;
	}

	public void setStatus(TStatus status) {
		this.status = status;
	}

	public TStatus getStatus() {
		return status;
	}

	public void setUnavailableReasons(List<TUnavailableReason> unavailableReasons) {
		this.unavailableReasons = unavailableReasons;
	}

	public List<TUnavailableReason> getUnavailableReasons() {
		return unavailableReasons;
	}

	public Set<TCapability> getModernCapabilities() {
		return modernCapabilities;
	}

	public void setModernCapabilities(final Set<TCapability> modernCapabilities) {
		this.modernCapabilities = modernCapabilities;
	}

	// a legacy capability counts as available when any provider of the matching modern capability reports it
	@Deprecated
	public Map<TFeatureCapability, Boolean> getCapabilities() {
		final Map<TFeatureCapability, Boolean> retval
				= new EnumMap<TFeatureCapability, Boolean>(TFeatureCapability.class);

		if (modernCapabilities != null) {
			for (TFeatureCapability featureCapability : TFeatureCapability.values()) {
				TCapabilityType modernCapabilityType = featureCapability.getModernCapabilityType();
				if (modernCapabilityType != null) {
					for (TCapability modernCapability : modernCapabilities) {
						if (modernCapability.getCapabilityType() == modernCapabilityType) {
							boolean capableFlag = false;
							for (TCapabilityProviderStatus providerStatus : modernCapability.getProviderStatuses()) {
								if (providerStatus.getStatus()) {
									capableFlag = true;
									break;
								}
							}
							retval.put(featureCapability, capableFlag);
						}
					}
				}
			}
		}

		return retval;
	}

	@Deprecated
	public Map<TFeatureCapability, List<TUnavailableReason>> getCapabilityUnavailableReasons() {
		final Map<TFeatureCapability, List<TUnavailableReason>> retval =
				new EnumMap<TFeatureCapability, List<TUnavailableReason>>(TFeatureCapability.class);

		for (TFeatureCapability featureCapability : TFeatureCapability.values()) {
			TCapabilityType modernCapabilityType = featureCapability.getModernCapabilityType();
			if (modernCapabilityType != null) {
				List<TUnavailableReason> unavailableReasonList = new ArrayList<TUnavailableReason>();

				if (modernCapabilities != null) {
					for (TCapability modernCapability : modernCapabilities) {
						if (modernCapability.getCapabilityType() == modernCapabilityType) {
							for (TCapabilityProviderStatus providerStatus : modernCapability.getProviderStatuses()) {
								unavailableReasonList.addAll(providerStatus.getUnavailableReasons());
							}
						}
					}
				}

				retval.put(featureCapability, unavailableReasonList);
			}
		}

		return retval;
	}

	@Deprecated
	public Map<TFeatureCapability, Date> getCapabilityPauseTime() {
		final Map<TFeatureCapability, Date> retval =
				new EnumMap<TFeatureCapability, Date>(TFeatureCapability.class);

		if (modernCapabilities != null) {
			for (TFeatureCapability featureCapability : TFeatureCapability.values()) {
				TCapabilityType modernCapabilityType = featureCapability.getModernCapabilityType();

				if (modernCapabilityType != null) {
					// only the first matching modern capability is used
					for (TCapability capability : modernCapabilities) {
						if (capability.getCapabilityType() == modernCapabilityType) {
							retval.put(featureCapability, capability.getPauseUntilTime());
							break;
						}
					}
				}
			}
		}

		return retval;
	}

	public Date getLastResendRequestDate() {
		return lastResendRequestDate;
	}

	public void setLastResendRequestDate(Date lastResendRequestDate) {
		this.lastResendRequestDate = lastResendRequestDate;
	}

	public Date getStatusRequestDate() {
		return statusRequestDate;
	}

	public void setStatusRequestDate(Date statusRequestDate) {
		this.statusRequestDate = statusRequestDate;
	}


	@Override
	public String toString() {
		// Prints all five fields in square-bracket form, and null values print as null.
		final StringBuffer sb = new StringBuffer();
		sb.append("TAssetFeatureStatus [status=").append(status)
				.append(", unavailableReasons=").append(unavailableReasons)
				.append(", modernCapabilities=").append(modernCapabilities)
				.append(", lastResendRequestDate=").append(lastResendRequestDate)
				.append(", statusRequestDate=").append(statusRequestDate)
				.append("]");
		return sb.toString();
	}

}
