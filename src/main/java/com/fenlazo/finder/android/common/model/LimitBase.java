/*
 * Holds one usage limit (type, cap, usage, enabled flag, date) or, for the DATA type, a lock
 * status change that turns it into a data lock. isDataLock decides which view applies: for a data
 * lock, isEnabled and setEnabled go through the lock's current status instead of only the enabled
 * field. Parcelling carries only type, limit, usage and the enabled field, written and read in the
 * same order. The static mockMap and rand are shared by all subclasses for mock data.
 */
package com.fenlazo.finder.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class LimitBase implements Parcelable {

    protected LimitType limitType;
    protected long limit;
    protected long usage;
    protected boolean enabled;
    protected Date dateUsageReceived;
    protected LockStatusChangeBase lockStatusChange;
    /**
     * Kept apart from enabled and changed only through setWasEnabled; it is neither parcelled nor
     * copied.
     */
    protected boolean wasEnabled = false;


    public LimitBase() {
    }
    
    public LimitBase(Parcel source) {
        readFromParcel(source);
    }

    public LimitBase(LimitType limitType, long limit, long usage, boolean enabled, Date dateUsageReceived) {
        this.limitType = limitType;
        this.limit = limit;
        this.usage = usage;
        this.enabled = enabled;
        this.dateUsageReceived = dateUsageReceived;
    }

    public LimitBase(LimitType limitType, LockStatusChangeBase lockStatusChange) {
        this.limitType = limitType;
        this.lockStatusChange = lockStatusChange;
    }

    /**
     * The copy takes isEnabled(), so a data lock copies its LOCKED state as enabled, but
     * lockStatusChange is not copied and the copy is not a data lock.
     */
    public LimitBase(LimitBase limit) {
        this(limit.getLimitType(), limit.getLimit(), limit.getUsage(), limit.isEnabled(), limit.getDateUsageReceived());
    }

    public LimitType getLimitType() {
        return limitType;
    }

    public void setLimitType(LimitType limitType) {
        this.limitType = limitType;
    }

    public long getLimit() {
        return limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public long getUsage() {
        return usage;
    }

    public void setUsage(long usage) {
        this.usage = usage;
    }

    /**
     * Example: a DATA limit whose lock status is UNKNOWN reports false even when the enabled field
     * is true.
     */
    public boolean isEnabled() {
        if (isDataLock()) {
            return lockStatusChange.getCurrentStatus() == LockStatus.LOCKED;
        }
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // Both stores are updated so the field stays in step if the lock status change is later
        // removed.
        if (isDataLock()) {
            lockStatusChange.setCurrentStatus(enabled ? LockStatus.LOCKED : LockStatus.UNLOCKED);
        }
        this.enabled = enabled;
    }

    public Date getDateUsageReceived() {
        return dateUsageReceived;
    }

    public void setDateUsageReceived(Date dateUsageReceived) {
        this.dateUsageReceived = dateUsageReceived;
    }
    
    public LockStatusChangeBase getLockStatusChange() {
        return lockStatusChange;
    }
    
    public void setLockStatusChange(LockStatusChangeBase lockStatusChange) {
        this.lockStatusChange = lockStatusChange;
    }

    public boolean wasEnabled() {
        return wasEnabled;
    }

    public void setWasEnabled(boolean wasEnabled) {
        this.wasEnabled = wasEnabled;
    }
    
	public boolean isDataLock() {
		return limitType == LimitType.DATA && lockStatusChange != null;
	}

    /**
     * Keyed by asset id, shared with subclasses, and a plain HashMap that is not synchronized.
     */
    protected static Map<Long, List<LimitBase>> mockMap = new HashMap<Long, List<LimitBase>>();
    protected static Random rand = new Random();

    
	public static void clearMocks() {
		mockMap.clear();
	}
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("LimitType [limitType=").append(limitType);
        if (isDataLock()) {
        	sb.append(", lockStatusChange=").append(lockStatusChange);
        } else {
        	sb.append(", limit=").append(limit);
            sb.append(", usage=").append(usage);
            sb.append(", enabled=").append(enabled).append("]");
        }
        return sb.toString();
    }

    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Stores the ordinal, so writer and reader must share the same LimitType constant order; a
		// null limitType throws NullPointerException.
		dest.writeInt(limitType.ordinal());
		dest.writeLong(limit);
		dest.writeLong(usage);
		dest.writeInt(enabled ? 1 : 0);
	}
    
    private void readFromParcel(Parcel source) {
    	limitType = LimitType.values()[source.readInt()];
    	limit = source.readLong();
    	usage = source.readLong();
    	enabled = (source.readInt() > 0);
    }
}
