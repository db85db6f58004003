/*
 * Shows the basic-information tab of an auction vehicle: a title, a horizontal strip of
 * thumbnails, five star ratings, a remark line, use nature, distance, registration date, licence
 * nature and an overview text. The data and the image host prefix arrive through the two-argument
 * constructor. onCreateView looks up the views, and onActivityCreated, which Android calls after
 * onCreateView, fills them through updateUI. Tapping a thumbnail opens
 * CarDetailInfoPictureActivity with the raw picture list, and the rating-rule button opens
 * RatingRuleActivity.
 */
package com.cydaza.dealer.auction;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydaza.dealer.R;
import com.cydaza.dealer.RatingRuleActivity;
import com.cydaza.model.AuctionDetailBasicData;
import com.hh.image.AsyncImageView;
import com.hh.util.Tools;

public class DetailBaseInfoFragment extends Fragment {
	private TextView titleView;

	private RatingBar totalRating;
	private RatingBar frameworkRating;
	private RatingBar insideRating;
	private RatingBar equipmentsRating;
	private RatingBar appearanceRating;
	private TextView remark;
	private TextView useNature;
	private TextView distance;
	private TextView regTime;
	private TextView licenseNature;
	private TextView overview;
	LinearLayout imageLinearLayout;
	/**
	 * Set by the constructors; null after the no-arg constructor, which is also the one Android
	 * uses when it recreates the fragment, and then nothing is filled in.
	 */
	AuctionDetailBasicData mBasicData = new AuctionDetailBasicData();
	/**
	 * Prefix joined directly in front of each relative picture path, with no separator added.
	 */
	String mDomainName = "";
	/**
	 * Holds the split picture paths from the most recent updateUI call.
	 */
	String[] picUrlsArray = null;
	
	public DetailBaseInfoFragment() {
		mBasicData = null;
	}

	public DetailBaseInfoFragment(AuctionDetailBasicData data, String domainName) {
		mBasicData = data;
		mDomainName = domainName;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.detail_base_info_fragment, null);
		
		imageLinearLayout = (LinearLayout) view.findViewById(R.id.image_scrollview_content);
    	Button ratingBtn = (Button)view.findViewById(R.id.rating_rule_btn);
    	ratingBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
	            intent.setClass(getActivity(), RatingRuleActivity.class);
	            startActivity(intent);	
				
			}
    		
    	});
		titleView = (TextView) view.findViewById(R.id.title);
		totalRating = (RatingBar) view.findViewById(R.id.rating_bar);
		frameworkRating = (RatingBar) view.findViewById(R.id.framework_rating_bar);
		insideRating = (RatingBar) view.findViewById(R.id.inside_rating_bar);
		equipmentsRating = (RatingBar)view.findViewById(R.id.equipments_rating_bar);
		appearanceRating = (RatingBar) view.findViewById(R.id.appearance_rating_bar);
		remark = (TextView) view.findViewById(R.id.remark);
		useNature = (TextView) view.findViewById(R.id.use_nature);
		distance = (TextView) view.findViewById(R.id.distance);
		regTime = (TextView) view.findViewById(R.id.reg_time);
		licenseNature = (TextView) view.findViewById(R.id.license_nature);
		overview = (TextView) view.findViewById(R.id.overview);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// Skips filling when the fragment holds no data, which leaves the texts from the layout in
		// place.
		if(mBasicData != null){
			updateUI();
		}
	}

	/**
	 * Requires onCreateView to have run and mBasicData to be non-null; the picture string must
	 * also be non-null, since isEmpty is called on it directly.
	 */
	public void updateUI(){
		titleView.setText(mBasicData.getVehicleDesc());
		String picUrls = mBasicData.getPicUrls();
		imageLinearLayout.removeAllViews();// 重新加载时先清空图片
		if(!picUrls.isEmpty()){
			// Paths are separated by single spaces: "a.jpg b.jpg" yields two thumbnails with view
			// ids 0 and 1, each loaded from mDomainName followed by its path.
			picUrlsArray = picUrls.split(" ");
			for (int i = 0; i < picUrlsArray.length; i++) {
				AsyncImageView imgView = new AsyncImageView(getActivity());
				imgView.setDefaultImageResource(R.drawable.cartypedefault);
				Tools.debug("图片地址, 第 " + i + " 个 :" + mDomainName + picUrlsArray[i]);
				imgView.setUrl(mDomainName + picUrlsArray[i]);
				// Each thumbnail is 100 by 80 dp converted to pixels, with 4 dp of padding on the
				// left and right only.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
													Tools.dip2px(getActivity(), 100),
													Tools.dip2px(getActivity(), 80));
				imgView.setLayoutParams(params);
				int padding = Tools.dip2px(getActivity(), 4);
				imgView.setPadding(padding, 0, padding, 0);
				imgView.setId(i);
				imgView.setOnClickListener(imageOnClickListener);
				imageLinearLayout.addView(imgView);
			}
		}
		// Each score getter must return a numeric string such as "3.5", because Float.valueOf
		// throws NumberFormatException on anything else.
		totalRating.setRating(Float.valueOf(mBasicData.getTotalScore()));
		appearanceRating.setRating(Float.valueOf(mBasicData.getAppearanceScore()));
		insideRating.setRating(Float.valueOf(mBasicData.getInsideScore()));
		equipmentsRating.setRating(Float.valueOf(mBasicData.getEquipmentsScore()));
		frameworkRating.setRating(Float.valueOf(mBasicData.getFrameworkScore()));
		
		//评分备注
		StringBuffer buffer = new StringBuffer();
		// Builds the remark from up to two parts: special-vehicle text "X" with colour flag 1
		// gives "该车为X,做过颜色变更"; with no special-vehicle text but flag 1, the remark starts with the
		// comma; any other flag adds nothing.
		if(!mBasicData.getSpecialVehicle().isEmpty()){
			buffer.append("该车为" + mBasicData.getSpecialVehicle());
		}
		if(mBasicData.getColorIsChange() == 1){
			buffer.append(",做过颜色变更");
		}
		
		remark.setText(buffer);
		useNature.setText(mBasicData.getUseNature());
		distance.setText(mBasicData.getDistance());
		regTime.setText(mBasicData.getRegisterDate());
		//牌照性质
		String licenseNatrueStr = mBasicData.getLicenseNature();
		// Maps the code strings "0" to "3" to four fixed labels; any other value leaves whatever
		// text the view already shows.
		if(licenseNatrueStr.equals("0")){
			licenseNature.setText("私牌带牌");
		} else if(licenseNatrueStr.equals("1")){
			licenseNature.setText("私牌光车");
		} else if(licenseNatrueStr.equals("2")){
			licenseNature.setText("公牌带牌");
		} else if(licenseNatrueStr.equals("3")){
			licenseNature.setText("公牌光车");
		}
		overview.setText(mBasicData.getRemark());
	}
	
    /**
     * Shared by every thumbnail; it passes the whole unsplit picture string and the domain prefix,
     * with hasDescription false, wrapped in a Bundle under the extra "args".
     */
    private View.OnClickListener imageOnClickListener = new View.OnClickListener(){

        public void onClick(View v) {
            int index = v.getId();
            
            Bundle args = new Bundle();
            args.putString("picUrls", mBasicData.getPicUrls());
            args.putString("domainName", mDomainName);
            args.putBoolean("hasDescription", false);
            
            Intent intent = new Intent(DetailBaseInfoFragment.this.getActivity(), CarDetailInfoPictureActivity.class);
            intent.putExtra("args", args);
            startActivity(intent);
            

        }
    	
    };
}
