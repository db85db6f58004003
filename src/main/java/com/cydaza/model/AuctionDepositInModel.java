package com.cydaza.model;

import java.io.Serializable;

/**
 * 交易车款转入记录
 */
public class AuctionDepositInModel implements Serializable {

}
