/*
 * Paints damage markers for 30 exterior positions and four wheel captions onto an already-inflated
 * layout, and opens a picture screen when a marker is tapped. The constructor does all the work in
 * one pass. initViews fills ivLists with the 30 ImageViews in frame_0_1 to frame_0_30 order, and
 * initAppearances fills appearances with 30 DamageAppearance entries in the same order. The two
 * lists are then walked by a shared index, and each ImageView gets that index as its tag so the
 * one click listener can look the matching entry back up. The wheel captions are filled last,
 * straight from the AuctionDetailAppearance getters rather than from the lists.
 */
package com.cydaza.dealer.auction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaza.dealer.R;
import com.cydaza.model.AuctionDetailAppearance;
import com.cydaza.model.DamageAppearance;
import com.hh.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class CarDetailInfoTab0Helper {

	/**
	 * 损伤标记图标 frame_0_1 ~ frame_0_30
	 */
	ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10, iv11, iv12,
			iv13, iv14, iv15, iv16, iv17, iv18, iv19, iv20, iv21, iv22, iv23, iv24, iv25, iv26, iv27, iv28,
			iv29, iv30;
	ImageView bg;
	/**
	 * Passed unchanged to the picture screen under the "domainName" key on every marker tap.
	 */
	String mDomainName = "";

	/**
	 * Index i holds the view with id frame_0_(i+1); filled only by initViews.
	 */
	private List<ImageView> ivLists = new ArrayList<ImageView>();
	
	/**
	 * Parallel to ivLists, so appearances.get(i) describes the position drawn by ivLists.get(i);
	 * holds 30 entries, or none when mAppearance is null.
	 */
	private List<DamageAppearance> appearances = new ArrayList<DamageAppearance>();

	public CarDetailInfoTab0Helper(Activity activity, View parent,
			AuctionDetailAppearance<DamageAppearance> appearance,
			String domainName) {
		// Field initializers run before this body, so a null argument replaces the default
		// instance and leaves mAppearance null.
		mAppearance = appearance;
		mParent = parent;
		mActivity = activity;
		mDomainName = domainName;
		// 1.初始化所有ImageView
		initViews();
		
		// Must run after initViews: the loop below indexes ivLists with every index of
		// appearances.
		initAppearances();
		
		// 2.利用icon显示受损情况
		for (int i = 0; i < appearances.size(); i++) {
			ImageView imgView = ivLists.get(i);
			DamageAppearance appearance_ = appearances.get(i);
			// A null entry gets no icon and no log line, but still gets a click listener in the
			// next loop.
			if (appearance_ == null) {
				continue;
			}
			String color = null;
			// Levels 1, 2 and 3 map to suffixes "g", "o" and "r"; any other level leaves color
			// null and the view untouched.
			if (appearance_.damageLevel() == 1) {
				color = "g";
			} else if (appearance_.damageLevel() == 2) {
				color = "o";
			} else if (appearance_.damageLevel() == 3) {
				color = "r";
			}

			// 2.显示受损情况
			if (color != null) {
				// Worked example: i = 4 with level 2 gives "frame_0_5_o", the drawable for the
				// fifth position.
				String imageName = "frame_0_" + (i + 1) + "_" + color;
				// Looks the drawable up by name in the app's own package, so renaming or deleting
				// one of the frame_0_N_x drawables breaks only this lookup and not the build.
				int resID = mActivity.getResources().getIdentifier(imageName,
						"drawable", mActivity.getPackageName());
				imgView.setImageResource(resID);
				imgView.setVisibility(View.VISIBLE);
				Tools.debug("图片颜色 :" + imageName);
			}
			Tools.debug("损伤描述 " + i + ":"
					+ appearance_.damageDescription());

		}
		//设置点击事件
		for (int i = 0; i < ivLists.size(); i++) {
			ImageView imageView = ivLists.get(i);
			// The tag is the list index read back in onClick; every one of the 30 views is
			// tappable, including those with no damage icon.
			imageView.setTag(i);
			imageView.setOnClickListener(onClickListener);
		}
		
		// 3.显示四个车轮的问题描述
		if (mAppearance == null || mParent == null) {return;}
		DamageAppearance appearance_ = null;
		TextView textView = null;
		
		// Each wheel block repeats the same steps: set the caption to the problem description and
		// switch to black text only for problem codes "5", "7" or "9", otherwise keeping the
		// layout's text color.
		appearance_ = mAppearance.getLFWheel();
		textView = (TextView) mParent.findViewById(R.id.left_fore);
		textView.setText(appearance_.getProblemDesc());
		if ((appearance_.getProblem().equals("5")) || (appearance_.getProblem().equals("7")) || (appearance_.getProblem().equals("9"))) {
			textView.setTextColor(Color.BLACK);
		}
		appearance_ = mAppearance.getLRWheel();
		textView = (TextView) mParent.findViewById(R.id.left_back);
		textView.setText(appearance_.getProblemDesc());
		if ((appearance_.getProblem().equals("5")) || (appearance_.getProblem().equals("7")) || (appearance_.getProblem().equals("9"))) {
			textView.setTextColor(Color.BLACK);
		}
		appearance_ = mAppearance.getRFWheel();
		textView = (TextView) mParent.findViewById(R.id.right_fore);
		textView.setText(appearance_.getProblemDesc());
		if ((appearance_.getProblem().equals("5")) || (appearance_.getProblem().equals("7")) || (appearance_.getProblem().equals("9"))) {
			textView.setTextColor(Color.BLACK);
		}
		appearance_ = mAppearance.getRRWheel();
		textView = (TextView) mParent.findViewById(R.id.right_back);
		textView.setText(appearance_.getProblemDesc());
		if ((appearance_.getProblem().equals("5")) || (appearance_.getProblem().equals("7")) || (appearance_.getProblem().equals("9"))) {
			textView.setTextColor(Color.BLACK);
		}
	}

	View mParent;
	/**
	 * This default is always overwritten by the constructor.
	 */
	AuctionDetailAppearance<DamageAppearance> mAppearance = new AuctionDetailAppearance<DamageAppearance>();
	Activity mActivity;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Assigned here but not read again in this class.
		bg = (ImageView) mParent.findViewById(R.id.background);
		// The append order decides which DamageAppearance each view shows, so it must match the
		// order in initAppearances.
		iv1 = (ImageView) mParent.findViewById(R.id.frame_0_1);
		ivLists.add(iv1);
		iv2 = (ImageView) mParent.findViewById(R.id.frame_0_2);
		ivLists.add(iv2);
		iv3 = (ImageView) mParent.findViewById(R.id.frame_0_3);
		ivLists.add(iv3);
		iv4 = (ImageView) mParent.findViewById(R.id.frame_0_4);
		ivLists.add(iv4);
		iv5 = (ImageView) mParent.findViewById(R.id.frame_0_5);
		ivLists.add(iv5);
		iv6 = (ImageView) mParent.findViewById(R.id.frame_0_6);
		ivLists.add(iv6);
		iv7 = (ImageView) mParent.findViewById(R.id.frame_0_7);
		ivLists.add(iv7);
		iv8 = (ImageView) mParent.findViewById(R.id.frame_0_8);
		ivLists.add(iv8);
		iv9 = (ImageView) mParent.findViewById(R.id.frame_0_9);
		ivLists.add(iv9);
		iv10 = (ImageView) mParent.findViewById(R.id.frame_0_10);
		ivLists.add(iv10);
		iv11 = (ImageView) mParent.findViewById(R.id.frame_0_11);
		ivLists.add(iv11);
		iv12 = (ImageView) mParent.findViewById(R.id.frame_0_12);
		ivLists.add(iv12);
		iv13 = (ImageView) mParent.findViewById(R.id.frame_0_13);
		ivLists.add(iv13);
		iv14 = (ImageView) mParent.findViewById(R.id.frame_0_14);
		ivLists.add(iv14);
		iv15 = (ImageView) mParent.findViewById(R.id.frame_0_15);
		ivLists.add(iv15);
		iv16 = (ImageView) mParent.findViewById(R.id.frame_0_16);
		ivLists.add(iv16);
		iv17 = (ImageView) mParent.findViewById(R.id.frame_0_17);
		ivLists.add(iv17);
		iv18 = (ImageView) mParent.findViewById(R.id.frame_0_18);
		ivLists.add(iv18);
		iv19 = (ImageView) mParent.findViewById(R.id.frame_0_19);
		ivLists.add(iv19);
		iv20 = (ImageView) mParent.findViewById(R.id.frame_0_20);
		ivLists.add(iv20);
		iv21 = (ImageView) mParent.findViewById(R.id.frame_0_21);
		ivLists.add(iv21);
		iv22 = (ImageView) mParent.findViewById(R.id.frame_0_22);
		ivLists.add(iv22);
		iv23 = (ImageView) mParent.findViewById(R.id.frame_0_23);
		ivLists.add(iv23);
		iv24 = (ImageView) mParent.findViewById(R.id.frame_0_24);
		ivLists.add(iv24);
		iv25 = (ImageView) mParent.findViewById(R.id.frame_0_25);
		ivLists.add(iv25);
		iv26 = (ImageView) mParent.findViewById(R.id.frame_0_26);
		ivLists.add(iv26);
		iv27 = (ImageView) mParent.findViewById(R.id.frame_0_27);
		ivLists.add(iv27);
		iv28 = (ImageView) mParent.findViewById(R.id.frame_0_28);
		ivLists.add(iv28);
		iv29 = (ImageView) mParent.findViewById(R.id.frame_0_29);
		ivLists.add(iv29);
		iv30 = (ImageView) mParent.findViewById(R.id.frame_0_30);
		ivLists.add(iv30);
	}
	
	/**初始化appearances, 顺序与 frame_0_1 ~ frame_0_30 对应*/
	private void initAppearances() {
		// Leaves appearances empty when there is no data, so the constructor's marker loop does
		// nothing.
		if (mAppearance != null) {
			appearances.add(mAppearance.getFrontBumper());
			appearances.add(mAppearance.getGrille());
			appearances.add(mAppearance.getFrontLight());
			// Positions 3 and 4 both read getFrontLight, so frame_0_3 and frame_0_4 always show
			// the same level and open the same details.
			appearances.add(mAppearance.getFrontLight());
			appearances.add(mAppearance.getFrontklappe());
			appearances.add(mAppearance.getFrontGlass());
			appearances.add(mAppearance.getRetroreflector());
			appearances.add(mAppearance.getSideGlass());
			appearances.add(mAppearance.getRoof());
			appearances.add(mAppearance.getRearGlass());
			appearances.add(mAppearance.getCover());
			appearances.add(mAppearance.getRearLight());
			appearances.add(mAppearance.getRearBumper());
			appearances.add(mAppearance.getLFFender());
			appearances.add(mAppearance.getRFFender());
			appearances.add(mAppearance.getLFWheelHub());
			appearances.add(mAppearance.getRFWheelHub());
			appearances.add(mAppearance.getLFDoor());
			appearances.add(mAppearance.getRFDoor());
			appearances.add(mAppearance.getLRDoor());
			appearances.add(mAppearance.getRRDoor());
			appearances.add(mAppearance.getLeftBoard());
			appearances.add(mAppearance.getRightBoard());
			appearances.add(mAppearance.getLRFender());
			appearances.add(mAppearance.getRRFender());
			appearances.add(mAppearance.getLRWheelHub());
			appearances.add(mAppearance.getRRWheelHub());
			appearances.add(mAppearance.getrRetroreflector());
			appearances.add(mAppearance.getrSideGlass());
			// Position 30 reads getRearLight again, the same entry as position 12.
			appearances.add(mAppearance.getRearLight());
		}
	}

	
	/**
	 * Shared by all 30 marker views; it relies on each view's tag being its index in appearances.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The tag was stored as an Integer and is unboxed here; it is in 0..29.
			int tag  = (int) v.getTag();
			Tools.debug("tag: " + tag);
			// This check guards the list lookup below, because appearances stays empty when
			// mAppearance is null.
			if (mAppearance == null) return;
			DamageAppearance appearance_ = appearances.get(tag);
			//准备传递的数据
			Bundle bundle = new Bundle();
			// The screen receives the text description, the picture URL string and the domain
			// name, all bundled under the single "args" extra.
			bundle.putString("problem", appearance_.damageDescription());
			bundle.putString("picUrls", appearance_.getPicUrls());
			bundle.putString("domainName", mDomainName);
			Intent intent = new Intent(mActivity, CarDetailInfoPictureActivity.class);
			intent.putExtra("args", bundle);
			mActivity.startActivity(intent);
		}
	}; 
}
