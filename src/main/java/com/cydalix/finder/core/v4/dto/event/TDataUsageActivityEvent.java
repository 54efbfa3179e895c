/*
 * An asset event carrying data usage figures: a time value, the bytes used and a total used. All
 * three are set once by the constructor and exposed only through getters.
 */
package com.cydalix.finder.core.v4.dto.event;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;

import java.util.Date;

public class TDataUsageActivityEvent extends TAssetEvent {

	/**
	 * These are boxed Long fields, so any of them may be null, and the no-argument constructor
	 * leaves all three null.
	 */
	private Long time;
	private Long dataUsageBytes;
	private Long totalDataUsed;

	public TDataUsageActivityEvent() {
	}

	public TDataUsageActivityEvent(TEventType type, Date dateRecorded, Long id, String assetId, TDeviceNumber deviceNumber, Long time, Long dataUsageBytes, Long totalDataUsed) {
		super(type, dateRecorded, id, assetId, deviceNumber);
		this.time = time;
		this.dataUsageBytes = dataUsageBytes;
		this.totalDataUsed = totalDataUsed;
	}

	public Long getTime() {
		return time;
	}

	public Long getDataUsageBytes() {
		return dataUsageBytes;
	}

	public Long getTotalDataUsed() {
		return totalDataUsed;
	}
}
