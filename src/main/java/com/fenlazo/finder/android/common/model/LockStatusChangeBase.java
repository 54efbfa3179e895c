/*
 * Lock state of a data limit: the current status, when that status ends, when the next lock
 * starts, and an optional period. Subclasses share the static mockLocks map, and expired() tells
 * mock readers when a stored lock should be replaced.
 */
package com.fenlazo.finder.android.common.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class LockStatusChangeBase implements Serializable {

	protected LockStatus currentStatus;
    protected Date currentStatusEndTime;
    protected Date nextLockTime;
    /**
     * Left null by the three-argument constructor.
     */
    protected Period period;
    
    public LockStatusChangeBase() {
    }
    
	public LockStatusChangeBase(LockStatus currentStatus, Date currentStatusEndtime,
			Date nextLockTime) {
		this.currentStatus = currentStatus;
		this.currentStatusEndTime = currentStatusEndtime;
		this.nextLockTime = nextLockTime;
	}
	
	public LockStatusChangeBase(LockStatus currentStatus,
			Date currentStatusEndtime, Date nextLockTime, Period period) {
		this.currentStatus = currentStatus;
		this.currentStatusEndTime = currentStatusEndtime;
		this.nextLockTime = nextLockTime;
		this.period = period;
	}

	public LockStatus getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(LockStatus currentStatus) {
		this.currentStatus = currentStatus;
	}

	public Date getCurrentStatusEndTime() {
		return currentStatusEndTime;
	}

	public void setCurrentStatusEndTime(Date currentStatusEndtime) {
		this.currentStatusEndTime = currentStatusEndtime;
	}

	public Date getNextLockTime() {
		return nextLockTime;
	}

	public void setNextLockTime(Date nextLockTime) {
		this.nextLockTime = nextLockTime;
	}
	
    public Period getPeriod() {
		return period;
	}

	public void setPeriod(Period period) {
		this.period = period;
	}

	public boolean expired() {
		// Only a LOCKED status with an end time can expire; UNKNOWN, UNLOCKED or a null end time
		// always yield false. An end time one millisecond in the past yields true.
		return (currentStatus == LockStatus.LOCKED && currentStatusEndTime != null) ? currentStatusEndTime.before(new Date()) : false;
	}

	
	/**
	 * Keyed by asset id; a plain HashMap, not synchronized.
	 */
	protected static Map<Long, LockStatusChangeBase> mockLocks= new HashMap<Long, LockStatusChangeBase>();
	
	public static void clearMocks() {
		mockLocks.clear();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[LockStatusChange currentStatus=").append(currentStatus);
		sb.append(" endtime=").append(currentStatusEndTime);
		sb.append(" nextLockTime=").append(nextLockTime);
		sb.append(" period=").append(period);
		sb.append("]");
		return sb.toString();
	}
	
}
