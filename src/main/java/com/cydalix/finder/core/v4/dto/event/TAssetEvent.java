/*
 * Extends TEvent with the asset's id, name and device number. The full constructor hands the event
 * type and recorded date to TEvent, then stores the other three values. The no-argument
 * constructor leaves all three null.
 */
package com.cydalix.finder.core.v4.dto.event;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;

import java.util.Date;

/** An event recorded for one asset (a child's line). */
public class TAssetEvent extends TEvent {

	/**
	 * A boxed Long, so an unset id is null rather than 0; unboxing it unchecked throws
	 * NullPointerException.
	 */
	protected Long assetId;
	protected String assetName;
	protected TDeviceNumber deviceNumber;

	public TAssetEvent() {
	}

	public TAssetEvent(TEventType type, Date dateRecorded, Long assetId, String assetName, TDeviceNumber deviceNumber) {
		super(type, dateRecorded);
		this.assetId = assetId;
		this.assetName = assetName;
		this.deviceNumber = deviceNumber;
	}

	public Long getAssetId() {
		return assetId;
	}

	public void setAssetId(Long assetId) {
		this.assetId = assetId;
	}

	public String getAssetName() {
		return assetName;
	}

	public void setAssetName(String assetName) {
		this.assetName = assetName;
	}

	public TDeviceNumber getDeviceNumber() {
		return deviceNumber;
	}

	public void setDeviceNumber(TDeviceNumber deviceNumber) {
		this.deviceNumber = deviceNumber;
	}
}
