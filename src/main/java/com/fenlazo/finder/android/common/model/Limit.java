/*
 * Concrete limit model that Android code can parcel, convert to and from the v4 TLimit transfer
 * object, and fake for tests. The CREATOR rebuilds instances through the Parcel constructor, so
 * only the fields LimitBase writes survive. The mock methods share the static mockMap from
 * LimitBase, keyed by asset id: getMockList fills an entry once per asset, setMockList replaces an
 * entry, and clearMocks empties the map.
 */
package com.fenlazo.finder.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlazo.finder.android.common.converter.EnumDTOConverter;
import com.cydalix.finder.core.v4.dto.limits.TLimit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Limit extends LimitBase {

	/**
	 * Typed as LimitBase so unparcelled values fit lists of LimitBase; every instance it creates
	 * is a Limit.
	 */
	public static final Parcelable.Creator<LimitBase> CREATOR = new Parcelable.Creator<LimitBase>() {
		@Override
		public final LimitBase createFromParcel(Parcel source) {
			return new Limit(source);
		}

		@Override
		public final LimitBase[] newArray(int size) {
			return new LimitBase[size];
		}
	};

	public Limit() {
		super();
	}

	public Limit(LimitType limitType, long limit, long usage, boolean enabled,
			Date dateUsageReceived) {
		super(limitType, limit, usage, enabled, dateUsageReceived);
	}

	public Limit(LimitType limitType, LockStatusChangeBase lockStatusChange) {
		super(limitType, lockStatusChange);
	}

	public Limit(Limit limit) {
		super(limit);
	}

	public Limit(Parcel source) {
		super(source);
	}

	/**
	 * Converts element by element, keeping order; the result is a new mutable list of the same
	 * size.
	 */
	public static List<LimitBase> fromV4(List<TLimit> tlimits) {
		final List<LimitBase> limits = new ArrayList<LimitBase>();
		for (TLimit tlimit : tlimits) {
			limits.add(fromV4(tlimit));
		}
		return limits;
	}

	public static LimitBase fromV4(TLimit tlimit) {
		return new Limit(EnumDTOConverter.limitTypeFromV4(tlimit.getLimitType()), tlimit
				.getLimit(), tlimit.getUsage(), tlimit.isEnabled(),
				tlimit.getDateUsageRetrieved());
	}

	/**
	 * Uses isEnabled(), so a data lock sends its LOCKED state as the enabled flag.
	 */
	public TLimit toV4() {
		return new TLimit(EnumDTOConverter.limitTypeToV4(getLimitType()),
				getLimit(), getUsage(), isEnabled(), getDateUsageReceived());
	}

	/**
	 * 
	 * @return list of mock Limit objects
	 */
	public static List<LimitBase> getMockList(long assetId) {

		// A cached list persists across calls, so the random values are drawn only once per asset.
		List<LimitBase> deviceLimits = mockMap.get(assetId);

		if (deviceLimits == null) {
			deviceLimits = new ArrayList<LimitBase>();

			// Each draw is 0 or 1, so the limit is 0 or 500 with even odds.
			int purchaseLimit = rand.nextInt(2) == 1 ? 0 : 500;
			int purchaseUsage = rand.nextInt(2) == 1 ? 300 : 200;

			Limit purchase = new Limit(LimitType.PURCHASE, purchaseLimit,
					purchaseUsage, assetId % 2 == 1, null);

			deviceLimits.add(purchase);

			int smsLimit = rand.nextInt(2) == 1 ? 0 : 1000;
			int smsUsage = rand.nextInt(2) == 1 ? 500 : 1300;

			deviceLimits.add(new Limit(LimitType.SMS, smsLimit, smsUsage,
					assetId % 2 == 0, null));

			int dataLimit = rand.nextInt(2) == 1 ? 0 : 800 * 1024 * 1024;
			deviceLimits.add(new Limit(LimitType.DATA, dataLimit,
					450 * 1024 * 1024, assetId % 2 == 1, null));
			
			deviceLimits.add(getMockDataLock(assetId));
			
			mockMap.put(assetId, deviceLimits);
		}

		// Returns a copy so callers can add or remove entries without changing the cache; the
		// Limit objects inside are shared.
		return new ArrayList<LimitBase>(deviceLimits);
	}
	
	private static LimitBase getMockDataLock(long assetId) {
		LimitBase dataLimit = null;
		
		List<LimitBase> deviceLimits = mockMap.get(assetId);
		if (deviceLimits != null) {
			for (LimitBase limit : deviceLimits) {
				if (limit.isDataLock()) {
					return limit;
				}				
			}
		}
		
		// nextInt(length - 1) never picks the last constant: with LOCKED, UNKNOWN, UNLOCKED it
		// yields LOCKED or UNKNOWN.
		LockStatus status = LockStatus.values()[rand.nextInt(LockStatus.values().length - 1)];
		Period period = null;
		Date endtime = null;
		Date nextLock = null;
		if (status == LockStatus.LOCKED) {
			period = Period.BILLING_CYCLE;
			endtime = new Date();
			// 24 * 3600 * 1000 = 86,400,000 ms, one day ahead; the next lock comes one second
			// after that.
			endtime.setTime(endtime.getTime() + 24 * 3600 * 1000);
			nextLock = new Date(endtime.getTime() + 1000);
		}
		LockStatusChange dataCondition = new LockStatusChange(status, endtime, nextLock, period);
		dataLimit = new Limit(LimitType.DATA, dataCondition);
		
		return dataLimit;
	}
	
	public static void setMockList(long assetId, List<LimitBase> limits) {
		mockMap.put(assetId, limits);
	}
	
	public static void clearMocks() {
		mockMap.clear();
	}
}
