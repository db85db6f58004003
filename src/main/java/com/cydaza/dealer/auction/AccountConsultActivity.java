package com.cydaza.dealer.auction;

import android.os.Bundle;
import android.view.View;

import com.cydaza.dealer.BasicActivity;
import com.cydaza.dealer.R;

/**
 * Consultation screen opened from the auction account: its title and a back button.
 */
public class AccountConsultActivity extends BasicActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_consult);
		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
