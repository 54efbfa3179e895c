/*
 * Builds a fake Asset by assembling a v4 TAsset by hand. Capabilities come from the carrier and
 * from the sparkle set; both are merged into one map of capability to provider statuses, then
 * converted to TCapability objects inside a single CNI feature status. Whether sparkle is
 * installed drives the sparkle provider's availability, lock override, device platform and client
 * type.
 */
package com.fenlazo.finder.android.common.model;

import com.fenlazo.finder.android.common.converter.EnumDTOConverter;
import com.cydalix.finder.core.v4.dto.TClientStatus;
import com.cydalix.finder.core.v4.dto.TMessageType;
import com.cydalix.finder.core.v4.dto.TNotificationDeliveryType;
import com.cydalix.finder.core.v4.dto.TPlatform;
import com.cydalix.finder.core.v4.dto.account.TAsset;
import com.cydalix.finder.core.v4.dto.account.TAssetClientInfo;
import com.cydalix.finder.core.v4.dto.account.TAssetFeatureStatus;
import com.cydalix.finder.core.v4.dto.account.TCapability;
import com.cydalix.finder.core.v4.dto.account.TCapabilityProviderStatus;
import com.cydalix.finder.core.v4.dto.account.TDeviceInfo;
import com.cydalix.finder.core.v4.dto.account.TFeatureType;
import com.cydalix.finder.core.v4.dto.account.TProviderType;
import com.cydalix.finder.core.v4.dto.account.TUnavailableReason;
import com.cydalix.finder.core.v4.dto.cni.TCNIAssetFeatureInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MockV4 {

	public static Asset getMockAsset(int assetId, String name, String deviceNumber, boolean sparkleInstalled, Status status, Carrier carrier) {

		// Left empty, so the mock asset has no per-message notification settings.
		final HashMap<TMessageType, TNotificationDeliveryType> alertSettings;
		alertSettings = new HashMap<TMessageType, TNotificationDeliveryType>();
		final TCNIAssetFeatureInfo tFeatureInfo= new TCNIAssetFeatureInfo();
		tFeatureInfo.setNotificationSettings(alertSettings);
		tFeatureInfo.setLockOverrideAllowed(sparkleInstalled);

		Capability[] sparkleCaps = Capability.sparkleCapabilities();
		Capability[] carrierCaps = Capability.capabilitiesByCarrier(carrier);

		Map<Capability, Set<TCapabilityProviderStatus>> capProvidersMap = new HashMap<Capability, Set<TCapabilityProviderStatus>>();

		// Carrier-provided capabilities get a single CARRIER provider that is always available,
		// with no unavailable reasons.
		for (Capability cap : carrierCaps) {
			Set<TUnavailableReason> reasons = new HashSet<TUnavailableReason>();
			TCapabilityProviderStatus capProviderStat = new TCapabilityProviderStatus(
					TProviderType.CARRIER, true, reasons);
			HashSet<TCapabilityProviderStatus> carrierProviderSet = new HashSet<TCapabilityProviderStatus>();
			carrierProviderSet.add(capProviderStat);
			capProvidersMap.put(cap, carrierProviderSet);
		}

		for (Capability cap : sparkleCaps) {
			Set<TUnavailableReason> reasons = new HashSet<TUnavailableReason>();
			// A capability offered by both sources keeps its carrier set, and the SPARKLE entry is
			// added to it, giving two providers.
			Set<TCapabilityProviderStatus> providers = capProvidersMap.get(cap);
			if (providers == null) {
				providers = new HashSet<TCapabilityProviderStatus>();
			}
			
			// Available only when sparkleInstalled is true.
			TCapabilityProviderStatus capProviderStat = new TCapabilityProviderStatus(
					TProviderType.SPARKLE, sparkleInstalled, reasons);
			providers.add(capProviderStat);
			capProvidersMap.put(cap, providers);
		}

		Set<TCapability> capabilities = new HashSet<TCapability>();

		for (Capability cap : capProvidersMap.keySet()) {
			// Each capability is converted to its v4 enum, and its provider set is passed along
			// unchanged.
			capabilities.add(new TCapability(EnumDTOConverter.capabilityToV4(cap), null, capProvidersMap.get(cap)));
		}

		List<TUnavailableReason> unavailableReason = new ArrayList<TUnavailableReason>();

		// Both dates are the current time and the reason list is empty; the status comes from the
		// given Status through EnumDTOConverter.
		TAssetFeatureStatus tFeatureStatus = new TAssetFeatureStatus(
				EnumDTOConverter.statusToV4(status), new Date(), 
				new Date(), unavailableReason, capabilities);

		// singletonMap and singletonList give immutable collections, so the CNI status map and
		// client list cannot be added to later.
		Map<TFeatureType, TAssetFeatureStatus> tFeatureStatuses = Collections
				.singletonMap(TFeatureType.CNI, tFeatureStatus);
		
		// Sparkle installed means an Android device, otherwise an iOS one.
		TDeviceInfo deviceInfo = sparkleInstalled ? 
				new TDeviceInfo(TPlatform.ANDROID, "4.2", "MockAndroidDevice") :
				new TDeviceInfo(TPlatform.IOS, "5", "Mock.iPhone");
		
		List<TAssetClientInfo> clientInfos = Collections.singletonList(new TAssetClientInfo(
				sparkleInstalled ? TAssetClientInfo.TAssetClientType.SPARKLE : TAssetClientInfo.TAssetClientType.UNKNOWN, 
				new Date(), null, null, Collections.singletonList(TFeatureType.CNI), sparkleInstalled ? TClientStatus.UP_TO_DATE : TClientStatus.UNKNOWN));
		
		
		TAsset tasset = new TAsset(assetId, name, deviceNumber, new Date(),
				new Date(), tFeatureInfo, null, null, tFeatureStatuses, deviceInfo, clientInfos);

		return new Asset(tasset);
	}
}
