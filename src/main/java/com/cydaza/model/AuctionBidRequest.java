/*
 * Bundles a bid: auction and user ids as longs, the bid price as an unparsed string, and an int
 * confirm value.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AuctionBidRequest implements Serializable{
	
	private long  auctionId;
	
	private String bidPrice;
	
	private long userId;
    /**
     * Primitive fields default to 0, so an unset confirm, auctionId or userId reads as 0.
     */
    private int confirm;
	
	public long getAuctionId() {
		return auctionId;
	}

	public void setAuctionId(long auctionId) {
		this.auctionId = auctionId;
	}

	public String getBidPrice() {
		return bidPrice;
	}

	public void setBidPrice(String bidPrice) {
		this.bidPrice = bidPrice;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getConfirm() {
		return confirm;
	}

	public void setConfirm(int confirm) {
		this.confirm = confirm;
	}
}
