package com.cydaza.dealer.auction;

import android.os.Bundle;
import android.view.View;

import com.cydaza.dealer.BasicActivity;
import com.cydaza.dealer.R;

/**
 * Cars of a subscription, opened from the subscription list: its title and a back button.
 */
public class SubscribeListActivity extends BasicActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_list);
		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
