/*
 * Serializable bean for one asset: identity, request and change-notification dates, the CNI, DWD
 * and locator feature-info objects, a map from feature type to status, device info and a list of
 * client records. It only holds values; the full constructor or the setters fill it, and the
 * getters hand back the same references, so lists, map and dates are shared with callers. Detailed
 * per-feature state, including the derived legacy capability maps, lives in the
 * TAssetFeatureStatus values of the features map.
 */
package com.cydalix.finder.core.v4.dto.account;

import com.cydalix.finder.core.v4.dto.cni.TCNIAssetFeatureInfo;
import com.cydalix.finder.core.v4.dto.dwd.TDWDAssetFeatureInfo;
import com.cydalix.finder.core.v4.dto.locator.TLocatorAssetFeatureInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TAsset implements Serializable {
	private long id;
	private String name;
	private String mdn;
	private Date requestedDate;
	private Date lastAssetChangeNotification;
	private TCNIAssetFeatureInfo cniAssetFeatureInfo;
	private TDWDAssetFeatureInfo dwdAssetFeatureInfo;
	private TLocatorAssetFeatureInfo locatorAssetFeatureInfo;
	/**
	 * Maps each feature type to its TAssetFeatureStatus; it is null when never set, and no getter
	 * replaces it.
	 */
	private Map<TFeatureType, TAssetFeatureStatus> features;
	private TDeviceInfo deviceInfo;
	/**
	 * Holds TAssetClientInfo entries; the list may be null or empty, and nothing here limits its
	 * size or rejects duplicates.
	 */
	private List<TAssetClientInfo> clientInfo;

	/**
	 * Leaves id at 0 and every reference field null.
	 */
	public TAsset() {
		super();
	}

	/**
	 * Parameters follow field declaration order; references are stored as passed, without copying.
	 */
	public TAsset(long id, String name, String mdn, Date requestedDate, Date lastAssetChangeNotification,
			TCNIAssetFeatureInfo cniAssetFeatureInfo, TDWDAssetFeatureInfo dwdAssetFeatureInfo,
			TLocatorAssetFeatureInfo locatorAssetFeatureInfo, Map<TFeatureType,
			TAssetFeatureStatus> features, TDeviceInfo deviceInfo, List<TAssetClientInfo> clientInfo) {
		this.id = id;
		this.name = name;
		this.mdn = mdn;
		this.requestedDate = requestedDate;
		this.lastAssetChangeNotification = lastAssetChangeNotification;
		this.cniAssetFeatureInfo = cniAssetFeatureInfo;
		this.dwdAssetFeatureInfo = dwdAssetFeatureInfo;
		this.locatorAssetFeatureInfo = locatorAssetFeatureInfo;
		this.features = features;
		this.deviceInfo = deviceInfo;
		this.clientInfo = clientInfo;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMdn() {
		return mdn;
	}

	public void setMdn(String mdn) {
		this.mdn = mdn;
	}

	public Map<TFeatureType, TAssetFeatureStatus> getFeatures() {
		return features;
	}

	public void setFeatures(Map<TFeatureType, TAssetFeatureStatus> features) {
		this.features = features;
	}

	public TCNIAssetFeatureInfo getCniAssetFeatureInfo() {
		return cniAssetFeatureInfo;
	}

	public void setCniAssetFeatureInfo(TCNIAssetFeatureInfo cniAssetFeatureInfo) {
		this.cniAssetFeatureInfo = cniAssetFeatureInfo;
	}

	public TDWDAssetFeatureInfo getDwdAssetFeatureInfo() {
		return dwdAssetFeatureInfo;
	}

	public void setDwdAssetFeatureInfo(TDWDAssetFeatureInfo dwdAssetFeatureInfo) {
		this.dwdAssetFeatureInfo = dwdAssetFeatureInfo;
	}

	public TLocatorAssetFeatureInfo getLocatorAssetFeatureInfo() {
		return locatorAssetFeatureInfo;
	}

	public void setLocatorAssetFeatureInfo(TLocatorAssetFeatureInfo locatorAssetFeatureInfo) {
		this.locatorAssetFeatureInfo = locatorAssetFeatureInfo;
	}

	public void setRequestedDate(Date requestedDate) {
		this.requestedDate = requestedDate;
	}

	public Date getRequestedDate() {
		return this.requestedDate;
	}

	public Date getLastAssetChangeNotification() {
		return lastAssetChangeNotification;
	}

	public void setLastAssetChangeNotification(Date lastAssetChangeNotification) {
		this.lastAssetChangeNotification = lastAssetChangeNotification;
	}

	public List<TAssetClientInfo> getClientInfo() {
		return clientInfo;
	}

	public void setClientInfo(final List<TAssetClientInfo> clientInfo) {
		this.clientInfo = clientInfo;
	}

	public TDeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(TDeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	@Override
	public String toString() {
		// Begins with clientInfo rather than id; nested objects rely on their own toString, and
		// null ones print as null.
		return "TAsset{" +
				"clientInfo=" + clientInfo +
				", id=" + id +
				", name='" + name + '\'' +
				", mdn='" + mdn + '\'' +
				", requestedDate=" + requestedDate +
				", lastAssetChangeNotification=" + lastAssetChangeNotification +
				", cniAssetFeatureInfo=" + cniAssetFeatureInfo +
				", dwdAssetFeatureInfo=" + dwdAssetFeatureInfo +
				", locatorAssetFeatureInfo=" + locatorAssetFeatureInfo +
				", features=" + features +
				'}';
	}

}
