package com.cydaza.dealer.auction;

import com.cydaza.dealer.BasicActivity;

/**
 * Cars of a subscription. Only AuctionSubscribeFragment opens it, and nothing opens that screen,
 * so it has no content of its own.
 */
public class SubscribeListActivity extends BasicActivity {
}
