package com.cydaza.model;

import java.io.Serializable;

/**
 * 竞拍车辆详情请求 (7078)
 */
public class AuctionDetailRequest implements Serializable {

	private long auctionId;
	private long ownerId;

	public long getAuctionId() {
		return auctionId;
	}

	public void setAuctionId(long auctionId) {
		this.auctionId = auctionId;
	}

	public long getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

}
