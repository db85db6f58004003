package com.cydaza.dealer.auction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydaza.dealer.R;

/**
 * Rows of a drop-down option list, one text per option.
 */
public class AuctionOptionsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private String[] options;

	public AuctionOptionsAdapter(Context context, String[] options) {
		this.inflater = LayoutInflater.from(context);
		this.options = options;
	}

	@Override
	public int getCount() {
		return options.length;
	}

	@Override
	public Object getItem(int position) {
		return options[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.auction_optioins_list_item, null);
		}
		((TextView) convertView.findViewById(R.id.titleview)).setText(options[position]);
		return convertView;
	}
}
