package com.cydaza.dealer.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.cydaza.dealer.BasicActivity;
import com.cydaza.dealer.R;

import java.util.Arrays;

/**
 * Plate search: a plate prefix and the plate number, returned with RESULT_OK under "license" and
 * "licenseNumber".
 */
public class SearchCarNumberActivity extends BasicActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_car_number);
		String[] licenses = getResources().getStringArray(R.array.licenses);
		// The first entry is "全部", which is no plate prefix.
		final Spinner spinner = (Spinner) findViewById(R.id.spinner);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				Arrays.copyOfRange(licenses, 1, licenses.length));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		final EditText input = (EditText) findViewById(R.id.input);

		Button cancelBtn = (Button) findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Button searchBtn = (Button) findViewById(R.id.search_btn);
		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("license", (String) spinner.getSelectedItem());
				intent.putExtra("licenseNumber", input.getText().toString().trim());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
}
