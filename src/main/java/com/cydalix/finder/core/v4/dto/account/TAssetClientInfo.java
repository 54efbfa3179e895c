/*
 * Serializable record of one client on an asset: its client type, three timestamps, the feature
 * types it supports and a child client status. Fields are set through the constructor or the
 * setters and returned exactly as stored, with no checks or defaults.
 */
package com.cydalix.finder.core.v4.dto.account;

import com.cydalix.finder.core.v4.dto.TClientStatus;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TAssetClientInfo implements Serializable{

	/**
	 * Declared with the qualified nested name; the type is the TAssetClientType enum defined at
	 * the end of this class.
	 */
	private TAssetClientInfo.TAssetClientType assetClientType;
	private Date lastDownloadLinkSent;
	private Date tamperedSince;
	private Date downgradeDate;
	/**
	 * Kept by reference; null and duplicate entries pass through unchanged.
	 */
	private List<TFeatureType> supportedFeatures;
	private TClientStatus childClientStatus;

	public TAssetClientInfo() {
		super();
	}

	public TAssetClientInfo(final TAssetClientType assetClientType,
			final Date lastDownloadLinkSent,
			final Date tamperedSince,
			final Date downgradeDate,
			final List<TFeatureType> supportedFeatures,
			final TClientStatus childClientStatus) {
		super();
		this.assetClientType = assetClientType;
		this.lastDownloadLinkSent = lastDownloadLinkSent;
		this.tamperedSince = tamperedSince;
		this.downgradeDate = downgradeDate;
		this.supportedFeatures = supportedFeatures;
		this.childClientStatus = childClientStatus;
	}

	public TAssetClientType getAssetClientType() {
		return assetClientType;
	}

	public void setAssetClientType(TAssetClientType assetClientType) {
		this.assetClientType = assetClientType;
	}

	public Date getLastDownloadLinkSent() {
		return lastDownloadLinkSent;
	}

	public void setLastDownloadLinkSent(Date lastDownloadLinkSent) {
		this.lastDownloadLinkSent = lastDownloadLinkSent;
	}

	public Date getTamperedSince() {
		return tamperedSince;
	}

	public void setTamperedSince(Date tamperedSince) {
		this.tamperedSince = tamperedSince;
	}

	public List<TFeatureType> getSupportedFeatures() {
		return supportedFeatures;
	}

	public void setSupportedFeatures(List<TFeatureType> supportedFeatures) {
		this.supportedFeatures = supportedFeatures;
	}

	public Date getDowngradeDate() {
		return downgradeDate;
	}

	public void setDowngradeDate(Date downgradeDate) {
		this.downgradeDate = downgradeDate;
	}

	public TClientStatus getChildClientStatus() { return childClientStatus; }

	public void setChildClientStatus(TClientStatus childClientStatus){ this.childClientStatus = childClientStatus; }

	/**
	 * Nested enums are implicitly static, so this one is used without an outer instance; it has
	 * two constants.
	 */
	public static enum TAssetClientType {
		SPARKLE,
		UNKNOWN
	}
}
