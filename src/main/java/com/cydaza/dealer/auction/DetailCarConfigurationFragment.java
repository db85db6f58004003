/*
 * Shows the configuration tab of an auction vehicle: standard equipment values in a three-column
 * grid, plus free text for other and added equipment. updateUI collects the non-empty values from
 * AuctionDetailConfigData in a fixed order and hands the list to setupOriginConfigTable, which
 * builds the rows. dip2pixel converts the cell padding from dp to pixels. The data arrives through
 * the one-argument constructor, and the views found in onCreateView are filled in
 * onActivityCreated.
 */
package com.cydaza.dealer.auction;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cydaza.dealer.R;
import com.cydaza.model.AuctionDetailConfigData;

import java.util.ArrayList;

public class DetailCarConfigurationFragment extends Fragment {
    TextView otherConfig;
    TextView addConfig;
	/**
	 * Starts as a new model, which the no-arg constructor keeps; the one-argument constructor
	 * replaces it, and passing null there makes onActivityCreated skip updateUI.
	 */
	AuctionDetailConfigData mConfigData = new AuctionDetailConfigData();
	TableLayout originConfigLayout;
	public DetailCarConfigurationFragment() {
	}
	public DetailCarConfigurationFragment(AuctionDetailConfigData data) {
		mConfigData = data;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.detail_car_configuration_fragment, null);
		originConfigLayout = (TableLayout) view.findViewById(R.id.origin_configuration);
		otherConfig = (TextView) view.findViewById(R.id.other_config);
		addConfig = (TextView) view.findViewById(R.id.add_config);
		return view;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        if(mConfigData != null){
	        updateUI();
        }
	}
	/**
	 * A getter's value becomes a cell only when it is non-empty, and the order of these checks
	 * sets the order of the cells, from outer colour first to key count last. Every getter must
	 * return non-null, since isEmpty is called on it directly.
	 */
	private void updateUI(){
		ArrayList<String> originConfiguration = new ArrayList<String>();
		if(!mConfigData.getOuterColor().isEmpty()){
			originConfiguration.add(mConfigData.getOuterColor());
		}
		if(!mConfigData.getInnerColor().isEmpty()){
			originConfiguration.add(mConfigData.getInnerColor());
		}
		if(!mConfigData.getExhaust().isEmpty()){
			originConfiguration.add(mConfigData.getExhaust());
		}
		if(!mConfigData.getGear().isEmpty()){
			originConfiguration.add(mConfigData.getGear());
		}
		if(!mConfigData.getFuel().isEmpty()){
			originConfiguration.add(mConfigData.getFuel());
		}
		if(!mConfigData.getAirBag().isEmpty()){
			originConfiguration.add(mConfigData.getAirBag());
		}
		if(!mConfigData.getKey().isEmpty()){
			originConfiguration.add(mConfigData.getKey());
		}
		if(!mConfigData.getABS().isEmpty()){
			originConfiguration.add(mConfigData.getABS());
		}
		if(!mConfigData.getAC().isEmpty()){
			originConfiguration.add(mConfigData.getAC());
		}
		if(!mConfigData.getPowerSteering().isEmpty()){
			originConfiguration.add(mConfigData.getPowerSteering());
		}
		if(!mConfigData.getElectricWindow().isEmpty()){
			originConfiguration.add(mConfigData.getElectricWindow());
		}
		if(!mConfigData.getSkylight().isEmpty()){
			originConfiguration.add(mConfigData.getSkylight());
		}
		if(!mConfigData.getSeat().isEmpty()){
			originConfiguration.add(mConfigData.getSeat());
		}
		if(!mConfigData.getALWheel().isEmpty()){
			originConfiguration.add(mConfigData.getALWheel());
		}
		if(!mConfigData.getCruise().isEmpty()){
			originConfiguration.add(mConfigData.getCruise());
		}
		if(!mConfigData.getGPS().isEmpty()){
			originConfiguration.add(mConfigData.getGPS());
		}
		if(!mConfigData.getRadar().isEmpty()){
			originConfiguration.add(mConfigData.getRadar());
		}
		if(!mConfigData.getAVSystem().isEmpty()){
			originConfiguration.add(mConfigData.getAVSystem());
		}
		if(!mConfigData.getPowerSeat().isEmpty()){
			originConfiguration.add(mConfigData.getPowerSeat());
		}
		if(!mConfigData.getHeatedSeat().isEmpty()){
			originConfiguration.add(mConfigData.getHeatedSeat());
		}
		if(!mConfigData.getMemorySeat().isEmpty()){
			originConfiguration.add(mConfigData.getMemorySeat());
		}
		if(!mConfigData.getKeyCount().isEmpty()){
			originConfiguration.add(mConfigData.getKeyCount());
		}
		
		setupOriginConfigTable(originConfiguration);
		
		otherConfig.setText(mConfigData.getOtherEquipment());
		addConfig.setText(mConfigData.getAddedEquipment());
		
		
		
	}
	
	// 每行三个单元格，单元格间留 1px 边框色缝隙
	private void setupOriginConfigTable(ArrayList<String> data){
		TableRow row = null;
		TextView valueView;
		int padding = dip2pixel(10);
		for (int i = 0; i < data.size(); i++) {
			// A new row starts at every third item, so row is already set at i = 0 before the
			// first cell is added; with 7 values, rows begin at i = 0, 3 and 6, and the last row
			// holds one cell.
			if(i % 3 == 0){
				row = new TableRow(getActivity());
				TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
						  TableLayout.LayoutParams.WRAP_CONTENT);
				// The row's background takes the border colour, and the white cells cover it
				// except at their margins.
				row.setBackgroundResource(R.color.auction_border_color);
				originConfigLayout.addView(row);
				
				
			}
			valueView = new TextView(getActivity());
			valueView.setBackgroundResource(R.color.white);
			TableRow.LayoutParams params = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT, 1);
			// Right and bottom margins of 1 pixel, not dp, leave the border-coloured row
			// background visible between and beneath the white cells.
			params.setMargins(0, 0, 1, 1);
			valueView.setLayoutParams(params);
			valueView.setText(data.get(i));
			valueView.setPadding(padding, padding, padding, padding);
			row.addView(valueView);
		}
	}
    /**
     * Multiplies dp by the screen density and adds 0.5 so the int cast rounds to the nearest
     * pixel: 10 dp at density 1.75 is 17.5, plus 0.5 gives 18.
     */
    private int dip2pixel(float dps){
    	float scale = getResources().getDisplayMetrics().density;
    	return (int) (dps * scale + 0.5f);
    }

}
