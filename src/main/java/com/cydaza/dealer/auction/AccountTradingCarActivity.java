package com.cydaza.dealer.auction;

import android.os.Bundle;
import android.view.View;

import com.cydaza.dealer.BasicActivity;
import com.cydaza.dealer.R;

/**
 * Trading-car screen opened from a deposit row: its title and a back button.
 */
public class AccountTradingCarActivity extends BasicActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_trading_car);
		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
