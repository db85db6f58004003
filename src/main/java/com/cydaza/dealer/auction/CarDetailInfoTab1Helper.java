/*
 * Marks interior damage on a car diagram: ten icon positions plus three buttons for roof, rug and
 * boot, each tappable to open a picture screen. The constructor fills ivLists with the ten
 * ImageViews and insides with ten DamageInside entries in matching order, then paints each icon
 * from its entry's damage level. The three buttons are handled apart from the lists. The shared
 * click listener tells them apart by tag: 0 to 9 index insides, and 1000, 1001 and 1002 select
 * roof, rug and boot.
 */
package com.cydaza.dealer.auction;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cydaza.dealer.R;
import com.cydaza.model.AuctionDetailInside;
import com.cydaza.model.DamageInside;
import com.hh.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class CarDetailInfoTab1Helper {

	/** 1.仪表盘，2.左前门，3.方向盘，4.中控，5.右前门，6左前座椅，7右前座椅，8左后门，9右后门，10后座椅*/
	ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10;
	/**
	 * Not part of ivLists; they get tags 1000 to 1002 instead of list indexes.
	 */
	Button ceiling_btn, carpet_btn, boot_btn;

	private List<ImageView> ivLists = new ArrayList<ImageView>();
	/**
	 * Parallel to ivLists: insides.get(i) is drawn by the view with id frame_1_iv_(i+1).
	 */
	private List<DamageInside> insides = new ArrayList<DamageInside>();
	String mDomainName = "";

	public CarDetailInfoTab1Helper(Activity activity, View parent,
			AuctionDetailInside<DamageInside> inside, String domainName) {
		mParent = parent;
		mActivity = activity;
		// Field initializers run first, so a null argument leaves mInside null and insides empty.
		mInside = inside;
		mDomainName = domainName;
		// 1.初始化所有ImageView
		initViews();

		// 2.初始化insides
		initInside();
		
		// 3.利用icon显示受损情况
		for (int i = 0; i < insides.size(); i++) {
			ImageView imgView = ivLists.get(i);
			DamageInside inside_ = insides.get(i);

			String color = null;
			// Levels 1, 2 and 3 map to suffixes "g", "o" and "r"; other levels leave the icon as
			// the layout set it.
			if (inside_.damageLevel() == 1) {
				color = "g";
			} else if (inside_.damageLevel() == 2) {
				color = "o";
			} else if (inside_.damageLevel() == 3) {
				color = "r";
			}

			// 显示受损情况
			if (color != null) {
				// Worked example: i = 2 with level 3 gives "frame_1_3_r", the drawable for the
				// third position.
				String imageName = "frame_1_" + (i + 1) + "_" + color;
				Resources res = mActivity.getResources();
				int resID = res.getIdentifier(imageName, "drawable",
						mActivity.getPackageName());
				imgView.setImageResource(resID);
				imgView.setVisibility(View.VISIBLE);
				Tools.debug("内饰-图片颜色 :" + imageName + ".png");
				Tools.debug("内饰-损伤描述 " + i + ":" + inside_.damageDescription());
			}

		}
		
		if (mInside != null) {
			DamageInside roof = mInside.getRoof();
			DamageInside rug = mInside.getRug();
			DamageInside boot = mInside.getBoot();
			// Each button gets a background, a clickable flag and its fixed tag only when its
			// entry exists and has level 1, 2 or 3.
			if (roof != null) {
				if (roof.damageLevel() == 1) {
					ceiling_btn.setBackgroundResource(R.drawable.low_demage);
					ceiling_btn.setClickable(true);
					// 1000 lies outside the 0..9 icon indexes, so onClick can tell this button
					// from the icons.
					ceiling_btn.setTag(1000);
				} else if (roof.damageLevel() == 2) {
					ceiling_btn.setBackgroundResource(R.drawable.normal_demage);
					ceiling_btn.setClickable(true);
					ceiling_btn.setTag(1000);
				} else if (roof.damageLevel() == 3) {
					ceiling_btn.setBackgroundResource(R.drawable.high_demage);
					ceiling_btn.setClickable(true);
					ceiling_btn.setTag(1000);
				}
			}
			if (rug != null) {
				if (rug.damageLevel() == 1) {
					carpet_btn.setBackgroundResource(R.drawable.low_demage);
					carpet_btn.setClickable(true);
					carpet_btn.setTag(1001);
				} else if (rug.damageLevel() == 2) {
					carpet_btn.setBackgroundResource(R.drawable.normal_demage);
					carpet_btn.setClickable(true);
					carpet_btn.setTag(1001);
				} else if (rug.damageLevel() == 3) {
					carpet_btn.setBackgroundResource(R.drawable.high_demage);
					carpet_btn.setClickable(true);
					carpet_btn.setTag(1001);
				}
			}
			if (boot != null) {
				if (boot.damageLevel() == 1) {
					boot_btn.setBackgroundResource(R.drawable.low_demage);
					boot_btn.setClickable(true);
					boot_btn.setTag(1002);
				} else if (boot.damageLevel() == 2) {
					boot_btn.setBackgroundResource(R.drawable.normal_demage);
					boot_btn.setClickable(true);
					boot_btn.setTag(1002);
				} else if (boot.damageLevel() == 3) {
					boot_btn.setBackgroundResource(R.drawable.high_demage);
					boot_btn.setClickable(true);
					boot_btn.setTag(1002);
				}
			}
		}
		for (int i = 0; i < ivLists.size(); i++) {
			ImageView imageView = ivLists.get(i);
			// The tag is the index into insides that onClick uses for tags below 1000.
			imageView.setTag(i);
			imageView.setOnClickListener(onClickListener);
		}
		
		// setOnClickListener also makes each button clickable, so a button with no level still
		// receives taps; onClick ignores them because no tag was set here.
		ceiling_btn.setOnClickListener(onClickListener);
		carpet_btn.setOnClickListener(onClickListener);
		boot_btn.setOnClickListener(onClickListener);

	}

	View mParent;
	/**
	 * This default is always overwritten by the constructor.
	 */
	AuctionDetailInside<DamageInside> mInside = new AuctionDetailInside<DamageInside>();
	Activity mActivity;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// The buttons are looked up before the icons; the icon append order below must match
		// initInside.
		ceiling_btn = (Button) mParent.findViewById(R.id.ceiling_btn);
		carpet_btn = (Button) mParent.findViewById(R.id.carpet_btn);
		boot_btn = (Button) mParent.findViewById(R.id.boot_btn);
		iv1 = (ImageView) mParent.findViewById(R.id.frame_1_iv_1);
		ivLists.add(iv1);
		iv2 = (ImageView) mParent.findViewById(R.id.frame_1_iv_2);
		ivLists.add(iv2);
		iv3 = (ImageView) mParent.findViewById(R.id.frame_1_iv_3);
		ivLists.add(iv3);
		iv4 = (ImageView) mParent.findViewById(R.id.frame_1_iv_4);
		ivLists.add(iv4);
		iv5 = (ImageView) mParent.findViewById(R.id.frame_1_iv_5);
		ivLists.add(iv5);
		iv6 = (ImageView) mParent.findViewById(R.id.frame_1_iv_6);
		ivLists.add(iv6);
		iv7 = (ImageView) mParent.findViewById(R.id.frame_1_iv_7);
		ivLists.add(iv7);
		iv8 = (ImageView) mParent.findViewById(R.id.frame_1_iv_8);
		ivLists.add(iv8);
		iv9 = (ImageView) mParent.findViewById(R.id.frame_1_iv_9);
		ivLists.add(iv9);
		iv10 = (ImageView) mParent.findViewById(R.id.frame_1_iv_10);
		ivLists.add(iv10);

	}
	
	
	/**
	 * 初始化insides
	 */
	private void initInside() {
		// Adds ten entries, or none when there is no data, so the icon loop runs either ten times
		// or not at all.
		if (mInside != null) {
			insides.add(mInside.getDashboard());// 1.仪表盘
			insides.add(mInside.getLFDoor());// 2.左前门
			insides.add(mInside.getSteeringWheel());// 3.方向盘
			insides.add(mInside.getCenterStack());// 4.中控
			insides.add(mInside.getRFDoor());// 5.右前门
			insides.add(mInside.getLFSeat());// 6.左前座椅
			insides.add(mInside.getRFSeat());// 7.右前座椅
			insides.add(mInside.getLRDoor());// 8.左后门
			insides.add(mInside.getRRDoor());// 9.右后门
			insides.add(mInside.getRearSeat());// 10.后座椅
		}
		
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Untagged views, such as buttons whose entry had no level, do nothing when tapped.
			if (v.getTag() == null) {
				return;
			}
			if (mInside == null) {return;}
			DamageInside inside_ = null;
			int tag = 0;
			// The tag is an Integer set in the constructor, unboxed here.
			tag = (int) v.getTag();
			if (tag == 1000) {
				// 顶棚
				inside_ = mInside.getRoof();
				
			} else if (tag == 1001) {
				// 地毯
				inside_ = mInside.getRug();
				
			} else if (tag == 1002) {
				// 后备箱
				inside_ = mInside.getBoot();
				
			}else {
				// Any tag other than 1000 to 1002 is treated as an icon index in 0..9.
				inside_ = insides.get(tag);
			}
			//准备传递的数据
			Bundle bundle = new Bundle();
			// The problem description and picture URLs are read from whichever entry was chosen
			// above and sent, with the domain name, under the single "args" extra.
			bundle.putString("problem", inside_.damageDescription());
			bundle.putString("picUrls", inside_.getPicUrls());
			bundle.putString("domainName", mDomainName);
			Intent intent = new Intent(mActivity, CarDetailInfoPictureActivity.class);
			intent.putExtra("args", bundle);
			mActivity.startActivity(intent);
		}
	};

}
