package com.cydaza.dealer.auction;

import com.cydaza.dealer.fragment.BaseFragment;

/**
 * Right panel of the subscription list. Only AuctionSubscribeFragment shows it, and nothing opens
 * that screen, so it has no content of its own.
 */
public class SubscribeAddFragment extends BaseFragment {
}
