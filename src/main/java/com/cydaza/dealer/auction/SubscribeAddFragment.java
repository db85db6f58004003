package com.cydaza.dealer.auction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydaza.dealer.R;
import com.cydaza.dealer.fragment.BaseFragment;

/**
 * Right panel of the subscription list; its back button closes it.
 */
public class SubscribeAddFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.subscribe_add_fragment, null);
		view.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRight();
			}
		});
		return view;
	}
}
