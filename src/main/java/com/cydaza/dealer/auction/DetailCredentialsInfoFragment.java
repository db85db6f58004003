/*
 * Shows the registration and licence tab of an auction vehicle as read-only text fields. The
 * licence data arrives through the one-argument constructor, and onCreateView looks up ten text
 * views. onActivityCreated, which runs after onCreateView, copies the model's values into those
 * views through updateUI.
 */
package com.cydaza.dealer.auction;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydaza.dealer.R;
import com.cydaza.model.AuctionDetailLicenseData;

public class DetailCredentialsInfoFragment extends Fragment {
	
	private TextView licenseNumberNew;
	private TextView approvedMannedNum;
	private TextView registerDate;
	private TextView certificateDate;
	private TextView validInspection;
	private TextView vehicleType;
	private TextView useNature;
	private TextView brand;
	private TextView VIN;
	private TextView engine;
	private TextView doorNum;
	private TextView licenseBrandDesc;
	private TextView family;
	private TextView makecode;
	private TextView year;
	private TextView vehicleKey;
	/**
	 * Starts as a new model, which the no-arg constructor keeps; only passing null to the other
	 * constructor makes onActivityCreated skip updateUI.
	 */
	AuctionDetailLicenseData mLicenseData = new AuctionDetailLicenseData();
	public DetailCredentialsInfoFragment() {
	}
	public DetailCredentialsInfoFragment(AuctionDetailLicenseData data) {
		mLicenseData = data;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.detail_credentials_fragment, null);
		licenseNumberNew = (TextView) view.findViewById(R.id.licenseNumberNew);
		approvedMannedNum = (TextView) view.findViewById(R.id.approvedMannedNum);
		registerDate = (TextView) view.findViewById(R.id.registerDate);
		certificateDate = (TextView) view.findViewById(R.id.certificateDate);
		validInspection = (TextView) view.findViewById(R.id.validInspection);
		vehicleType = (TextView) view.findViewById(R.id.vehicleType);
		useNature = (TextView) view.findViewById(R.id.useNature);
		brand = (TextView) view.findViewById(R.id.brand);
		VIN = (TextView) view.findViewById(R.id.VIN);
		engine = (TextView) view.findViewById(R.id.engine);
		return view;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        if(mLicenseData != null){
	        updateUI();
        }
	}
	
	/**
	 * Depends on onCreateView having found every view written here; each getter's result is shown
	 * as is, with no formatting or fallback text.
	 */
	private void updateUI(){
		licenseNumberNew.setText(mLicenseData.getLicenseNumberNew());
		approvedMannedNum.setText(mLicenseData.getApprovedMannedNum());
		registerDate.setText(mLicenseData.getRegisterDate());
		certificateDate.setText(mLicenseData.getCertificateDate());
		validInspection.setText(mLicenseData.getValidInspection());
		vehicleType.setText(mLicenseData.getVehicleType());
		useNature.setText(mLicenseData.getUseNature());
		// The brand view shows the licence's brand description rather than a separate brand value.
		brand.setText(mLicenseData.getLicenseBrandDesc());
		VIN.setText(mLicenseData.getVIN());
		engine.setText(mLicenseData.getEngine());
	}

}
