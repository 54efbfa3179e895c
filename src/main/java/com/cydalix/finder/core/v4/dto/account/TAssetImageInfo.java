/*
 * Serializable pair of a modification date and a stock image id; the no-argument constructor
 * leaves the date null and the id at 0.
 */
package com.cydalix.finder.core.v4.dto.account;

import java.io.Serializable;
import java.util.Date;

public class TAssetImageInfo implements Serializable {

	private Date dateModified;
	private int stockImageId;

	public TAssetImageInfo(Date dateModified, int stockImageId) {
		this.dateModified = dateModified;
		this.stockImageId = stockImageId;
	}

	public TAssetImageInfo() {
	}


	public Date getDateModified() {
		return dateModified;
	}

	public void setDateModified(Date dateModified) {
		this.dateModified = dateModified;
	}

	public int getStockImageId() {
		return stockImageId;
	}

	public void setStockImageId(int stockImageId) {
		this.stockImageId = stockImageId;
	}
}
