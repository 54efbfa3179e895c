/*
 * Serializable holder of three values about asset limits: a maximum count and two flags, set
 * through the constructor or the setters with no checks.
 */
package com.cydalix.finder.core.v4.dto.account;

import java.io.Serializable;

public class TAssetFeatureMetadata implements Serializable {
	private int maxNumberAssets;
	private boolean atMaxAssets;
	private boolean canGoAboveMax;

	/**
	 * Leaves maxNumberAssets at 0 and both flags false; nothing here derives atMaxAssets from the
	 * count.
	 */
	public TAssetFeatureMetadata() {
	}

	public TAssetFeatureMetadata(int maxNumberAssets, boolean atMaxAssets, boolean canGoAboveMax) {
		this.maxNumberAssets = maxNumberAssets;
		this.atMaxAssets = atMaxAssets;
		this.canGoAboveMax = canGoAboveMax;
	}

	public int getMaxNumberAssets() {
		return maxNumberAssets;
	}

	public void setMaxNumberAssets(int maxNumberAssets) {
		this.maxNumberAssets = maxNumberAssets;
	}

	public boolean isAtMaxAssets() {
		return atMaxAssets;
	}

	public void setAtMaxAssets(boolean atMaxAssets) {
		this.atMaxAssets = atMaxAssets;
	}

	public boolean isCanGoAboveMax() {
		return canGoAboveMax;
	}

	public void setCanGoAboveMax(boolean canGoAboveMax) {
		this.canGoAboveMax = canGoAboveMax;
	}
}
