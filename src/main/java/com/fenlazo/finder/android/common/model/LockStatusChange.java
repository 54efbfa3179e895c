/*
 * Lock status change that can be built from the v4 TLockStatusChange or faked per asset. The mock
 * methods keep the shared static mockLocks map current: each lock or unlock they create is stored
 * under its asset id before being returned.
 */
package com.fenlazo.finder.android.common.model;

import com.fenlazo.finder.android.common.converter.EnumDTOConverter;
import com.cydalix.finder.core.v4.dto.TLockStatusChange;

import java.util.Date;

public class LockStatusChange extends LockStatusChangeBase {

	public LockStatusChange() {
	}
	
	public LockStatusChange(LockStatus currentStatus, Date currentStatusEndTime,
			Date nextLockTime) {
		super(currentStatus, currentStatusEndTime, nextLockTime);
	}

	public LockStatusChange(LockStatus currentStatus, Date currentStatusEndTime,
			Date nextLockTime, Period period) {
		super(currentStatus, currentStatusEndTime, nextLockTime, period);
	}

	public LockStatusChange(TLockStatusChange tLSC) {
		// Maps by constant name, so a v4 status with no matching LockStatus name throws
		// IllegalArgumentException.
		this.currentStatus = LockStatus.valueOf(tLSC.getCurrentStatus().toString());
		this.currentStatusEndTime = tLSC.getCurrentStatusEndTime();
		this.nextLockTime = tLSC.getNextLockTime();
		this.period = EnumDTOConverter.periodFromV4(tLSC.getLockPeriod());
	}
	
	public static LockStatusChangeBase getMockLockStatus(long assetId) {
		LockStatusChangeBase lockStatus = mockLocks.get(assetId);
		// A stored lock whose end time has passed is replaced with a fresh unlocked entry, which
		// is also stored.
		if (lockStatus == null || lockStatus.expired()) {
			lockStatus = getMockUnlockStatusChange(assetId);
		}
		
		return lockStatus;
	}
	
	public static LockStatusChange getMockLockStatusChange(long assetId, long expire) {
		Date now = new Date();
		Date endtime = new Date(now.getTime() + expire);
		// A negative expire gives no end time, and expired() never reports such a lock as expired;
		// an expire of 60000 ends it a minute from now.
		endtime = expire < 0 ? null : endtime;
		LockStatusChange lock = new LockStatusChange(LockStatus.LOCKED, endtime, now);
		
		mockLocks.put(assetId, lock);
		return lock;
	}
	
	public static LockStatusChange getMockUnlockStatusChange(long assetId) {
		LockStatusChange unlock = new LockStatusChange(LockStatus.UNLOCKED, null, null);
		mockLocks.put(assetId, unlock);
		return unlock;
	}
}
