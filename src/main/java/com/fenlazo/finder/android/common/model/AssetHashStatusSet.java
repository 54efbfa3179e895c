/*
 * Holds one HashStatus for each kind of per-asset data. All fields start with the same value and
 * are later set from a HashedDataStatus through HashStatus.createFrom, either one at a time with
 * the setters named after each field or all together from a positional array in createFrom.
 */
package com.fenlazo.finder.android.common.model;

import com.cydalix.finder.api.json.HashedDataStatus;

public class AssetHashStatusSet {

	public HashStatus hasAssetImageInfo;
	public HashStatus hasNextLockStatusChange;
	public HashStatus hasActivityWindowsForAsset;
	public HashStatus isLockOverrideAllowed;
	public HashStatus hasContacts;
    public HashStatus hasApplications;
    public HashStatus hasLimits;

    /**
     * Every field starts as UNKNOWN.
     */
    public AssetHashStatusSet() {
        this(HashStatus.UNKNOWN);
    }

    public AssetHashStatusSet(HashStatus hashStatus) {
		hasAssetImageInfo = hashStatus;
		hasNextLockStatusChange = hashStatus;
		hasActivityWindowsForAsset = hashStatus;
		isLockOverrideAllowed = hashStatus;
		hasContacts = hashStatus;
		hasApplications = hashStatus;
        hasLimits = hashStatus;
	}

	/**
	 * Each setter has the same name as its field and overwrites it with the converted status.
	 */
	public void hasAssetImageInfo(HashedDataStatus status) {
		this.hasAssetImageInfo = HashStatus.createFrom(status);
	}

	public void hasNextLockStatusChange(HashedDataStatus status) {
		this.hasNextLockStatusChange = HashStatus.createFrom(status);
	}

	public void hasActivityWindowsForAsset(HashedDataStatus status) {
		this.hasActivityWindowsForAsset = HashStatus.createFrom(status);
	}

	public void isLockOverrideAllowed(HashedDataStatus status) {
		this.isLockOverrideAllowed = HashStatus.createFrom(status);
	}

	public void hasContacts(HashedDataStatus status) {
		this.hasContacts = HashStatus.createFrom(status);
	}

	public void hasApplications(HashedDataStatus status) {
		this.hasApplications = HashStatus.createFrom(status);
	}

    public void hasLimits(HashedDataStatus status) {
        this.hasLimits = HashStatus.createFrom(status);
    }

	/*
		Hashes field should contain hashes for the following fields with indices:
			1. assetImageInfo
			2. ActivityWindowsForAsset
			3. the contact list
			4. the application list
			5. next lock change
			6. lock override allowed
		A hashes array of length 4 holds only the first four.
	 */
	public static AssetHashStatusSet createFrom(HashedDataStatus[] hashes) {
		AssetHashStatusSet set = new AssetHashStatusSet();
		// A null array gives a set with every field UNKNOWN; hasLimits is never filled from the
		// array.
		if (hashes != null) {
			// Array positions do not follow the order the fields are declared in: index 1 is
			// activity windows and index 4 is the next lock change.
			if (hashes.length == 6) {
				set.hasAssetImageInfo = HashStatus.createFrom(hashes[0]);
				set.hasActivityWindowsForAsset = HashStatus.createFrom(hashes[1]);
				set.hasContacts = HashStatus.createFrom(hashes[2]);
				set.hasApplications = HashStatus.createFrom(hashes[3]);
				set.hasNextLockStatusChange = HashStatus.createFrom(hashes[4]);
				set.isLockOverrideAllowed = HashStatus.createFrom(hashes[5]);
			} else if (hashes.length == 4) {
                set.hasAssetImageInfo = HashStatus.createFrom(hashes[0]);
                set.hasActivityWindowsForAsset = HashStatus.createFrom(hashes[1]);
                set.hasContacts = HashStatus.createFrom(hashes[2]);
                set.hasApplications = HashStatus.createFrom(hashes[3]);
            } else {
				// Any length other than 4 or 6, including 0, is rejected.
				throw new UnsupportedOperationException("invalid Hashes length");
			}
		}
		return set;
	}
}
