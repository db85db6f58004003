package com.cydaza.dealer.auction;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.cydaza.dealer.R;

/**
 * Rows of a drop-down option list, one text per option.
 */
public class AuctionOptionsAdapter extends ArrayAdapter<String> {

	public AuctionOptionsAdapter(Context context, String[] options) {
		super(context, R.layout.auction_optioins_list_item, R.id.titleview, options);
	}
}
