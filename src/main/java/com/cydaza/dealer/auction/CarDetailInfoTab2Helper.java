/*
 * Shows a car frame damage diagram made of three background images, each overlaid with small part
 * images, and opens a picture screen when a part is tapped. The constructor finds 25 part views in
 * the parent layout and pairs each one, by list index, with a damage record pulled from the
 * auction detail. Parts with damage level 1, 2 or 3 get a green, orange or red drawable. Pre-draw
 * listeners wait until each background has a real size, then turn fixed design coordinates into
 * pixel margins for the parts on that background. The part index is stored as the view tag, so a
 * click maps back to the same damage record.
 */
package com.cydaza.dealer.auction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydaza.dealer.R;
import com.cydaza.model.AuctionDetailFramework;
import com.cydaza.model.DamageFramework;
import com.blue.libs.utility.BitmapUtils;
import com.hh.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class CarDetailInfoTab2Helper {

	/**
	 * Measured pixel size of the top background. It is static, so every instance shares it, and 0
	 * means not yet measured, which keeps the top pre-draw listener trying.
	 */
	private static int width = 0;
	private static int height = 0;
	/**
	 * Design size of the top background; the coordinates in setPosition are given in these units,
	 * and getX and getY divide by them.
	 */
	private static float HEIGHT = 275;
	private static float WIDTH = 127;
	private ImageView iv1;
	private ImageView iv2;
	private ImageView iv3;
	private ImageView iv4;

	private ImageView iv5;
	private ImageView iv6;
	private ImageView iv7;
	private ImageView iv8;
	private ImageView ivBg;

	/**
	 * Same roles as width, height, WIDTH and HEIGHT, but for the middle background and
	 * setPosition1.
	 */
	private static int width1 = 0;
	private static int height1 = 0;
	private static float HEIGHT1 = 294;
	private static float WIDTH1 = 133;
	private ImageView iv9;
	private ImageView iv10;
	private ImageView iv11;
	private ImageView iv12;

	private ImageView iv13;
	private ImageView iv14;
	private ImageView iv15;
	private ImageView iv16;
	private ImageView iv25;
	private ImageView ivBg1;

	/**
	 * Same roles again, for the bottom background and setPosition2.
	 */
	private static int width2 = 0;
	private static int height2 = 0;
	private static float HEIGHT2 = 255;
	private static float WIDTH2 = 136;
	private ImageView iv17;
	private ImageView iv18;
	private ImageView iv19;
	private ImageView iv20;

	private ImageView iv21;
	private ImageView iv22;
	private ImageView iv23;
	private ImageView iv24;
	private ImageView ivBg2;

	/**
	 * Observers the pre-draw listeners are registered on. The listeners are never removed, so they
	 * are called before every draw for as long as the views live.
	 */
	ViewTreeObserver vto;
	ViewTreeObserver vto1;
	ViewTreeObserver vto2;

	/**
	 * Part views in a fixed order. Position i here must match position i in frameworks, because
	 * both the drawable name and the click lookup use that shared index.
	 */
	private List<ImageView> ivLists = new ArrayList<ImageView>();
	/**
	 * Damage records filled by initFrameworks, one per part view; the colouring loop in the
	 * constructor skips null entries.
	 */
	private List<DamageFramework> frameworks = new ArrayList<DamageFramework>();
	/**
	 * Scratch layout params reused by the three setPosition methods; each block reads one view's
	 * current params, changes its margins and writes them back.
	 */
	private RelativeLayout.LayoutParams rlp = null;

	Activity mActivity = null;
	View mParent = null;
	
	String mDomainName = "";

	AuctionDetailFramework<DamageFramework> mFramework = new AuctionDetailFramework<DamageFramework>();

	/**
	 * Expects a parent view that already contains the diagram layout. The domain name is passed
	 * through unchanged to the picture screen on click.
	 */
	public CarDetailInfoTab2Helper(Activity act, View parent,
			AuctionDetailFramework<DamageFramework> frameworks,
			String mDomainName) {
		mParent = parent;
		mActivity = act;
		mFramework = frameworks;
		this.mDomainName = mDomainName;
		// The static sizes are reset so this new instance's listeners measure again; otherwise
		// sizes left by an earlier instance would make every onPreDraw skip positioning.
		height = width = height1 = width1 = height2 = width2 = 0;
		// initViews must run before initPosition, which reads the three background views that
		// initViews finds.
		initViews();
		initPosition();
		initFrameworks();
		// The loop is bounded by frameworks.size(), so nothing is coloured when mFramework is
		// null; otherwise the list holds 25 records, matching the 25 views.
		for (int i = 0; i < this.frameworks.size(); i++) {
			ImageView imgView = this.ivLists.get(i);
			DamageFramework damageFramework = this.frameworks.get(i);
			if (damageFramework == null) {
				continue;
			}
			// Levels other than 1, 2 and 3 leave tag null, so the view keeps whatever image and
			// visibility the layout gave it.
			String tag = null;
			if (damageFramework.damageLevel() == 1) {
				tag = "g";
			} else if (damageFramework.damageLevel() == 2) {
				tag = "o";
			} else if (damageFramework.damageLevel() == 3) {
				tag = "r";
			}
			if (tag != null) {
				// The drawable name is built from the 1-based part number and the colour letter;
				// for example, i = 4 with level 2 gives frame_2_5_o.
				String resName = "frame_2_" + (i + 1) + "_" + tag;
				// The drawable is looked up by name at run time, so one with exactly that name
				// must exist; getIdentifier returns 0 when none does.
				int resId = mActivity.getResources().getIdentifier(resName,
						"drawable", mActivity.getPackageName());
				Bitmap bitmap = BitmapUtils.getBitmapByResource(mActivity,
						resId);
				imgView.setImageBitmap(bitmap);
				imgView.setVisibility(View.VISIBLE);
				Tools.debug("骨架-图片颜色 :" + resName);
				Tools.debug("骨架-损伤描述 " + i + ":" + damageFramework.damageDescription());
			}
		}

		// 加入点击事件
		for (int i = 0; i < ivLists.size(); i++) {
			// All 25 views get a listener, including parts with no damage shown, which is why the
			// tag and the shared index must stay aligned.
			ImageView imageView = ivLists.get(i);
			// Stores the index as an Integer tag; the click listener casts it back to find the
			// damage record.
			imageView.setTag(i);
			imageView.setOnClickListener(onClickListener);
		}
	}

	/**
	 * Loads the three background bitmaps and collects the part views in order iv1 to iv24, then
	 * iv25. iv25 is placed with the middle background's scale but is appended last, so its index
	 * 24 matches the last record.
	 */
	private void initViews() {

		ivBg = (ImageView) mParent.findViewById(R.id.iv_bg);
		// 骨架背景图片
		Bitmap bitmap = BitmapUtils.getBitmapByResource(mActivity,
				R.drawable.frame_2_bg1);
		ivBg.setImageBitmap(bitmap);

		iv1 = (ImageView) mParent.findViewById(R.id.iv_fw_water);
		iv2 = (ImageView) mParent.findViewById(R.id.iv_fw_lf);
		iv3 = (ImageView) mParent.findViewById(R.id.iv_fw_rf);
		iv4 = (ImageView) mParent.findViewById(R.id.iv_fw_ys);
		iv5 = (ImageView) mParent.findViewById(R.id.iv_fw_la);
		iv6 = (ImageView) mParent.findViewById(R.id.iv_fw_lb);
		iv7 = (ImageView) mParent.findViewById(R.id.iv_fw_lc);
		iv8 = (ImageView) mParent.findViewById(R.id.iv_fw_cd);
		ivLists.add(iv1);
		ivLists.add(iv2);
		ivLists.add(iv3);
		ivLists.add(iv4);
		ivLists.add(iv5);
		ivLists.add(iv6);
		ivLists.add(iv7);
		ivLists.add(iv8);

		ivBg1 = (ImageView) mParent.findViewById(R.id.iv_bg1);
		// 骨架背景图片
		bitmap = BitmapUtils.getBitmapByResource(mActivity,
				R.drawable.frame_2_bg2);
		ivBg1.setImageBitmap(bitmap);

		iv9 = (ImageView) mParent.findViewById(R.id.iv_9);
		iv10 = (ImageView) mParent.findViewById(R.id.iv_10);
		iv11 = (ImageView) mParent.findViewById(R.id.iv_11);
		iv12 = (ImageView) mParent.findViewById(R.id.iv_12);
		iv13 = (ImageView) mParent.findViewById(R.id.iv_13);
		iv14 = (ImageView) mParent.findViewById(R.id.iv_14);
		iv15 = (ImageView) mParent.findViewById(R.id.iv_15);
		iv16 = (ImageView) mParent.findViewById(R.id.iv_16);
		ivLists.add(iv9);
		ivLists.add(iv10);
		ivLists.add(iv11);
		ivLists.add(iv12);
		ivLists.add(iv13);
		ivLists.add(iv14);
		ivLists.add(iv15);
		ivLists.add(iv16);

		ivBg2 = (ImageView) mParent.findViewById(R.id.iv_bg2);
		// 骨架背景图片
		bitmap = BitmapUtils.getBitmapByResource(mActivity,
				R.drawable.frame_2_bg3);
		ivBg2.setImageBitmap(bitmap);

		iv17 = (ImageView) mParent.findViewById(R.id.iv_17);
		iv18 = (ImageView) mParent.findViewById(R.id.iv_18);
		iv19 = (ImageView) mParent.findViewById(R.id.iv_19);
		iv20 = (ImageView) mParent.findViewById(R.id.iv_20);
		iv21 = (ImageView) mParent.findViewById(R.id.iv_21);
		iv22 = (ImageView) mParent.findViewById(R.id.iv_22);
		iv23 = (ImageView) mParent.findViewById(R.id.iv_23);
		iv24 = (ImageView) mParent.findViewById(R.id.iv_24);
		ivLists.add(iv17);
		ivLists.add(iv18);
		ivLists.add(iv19);
		ivLists.add(iv20);
		ivLists.add(iv21);
		ivLists.add(iv22);
		ivLists.add(iv23);
		ivLists.add(iv24);

		iv25 = (ImageView) mParent.findViewById(R.id.iv_25);
		ivLists.add(iv25);
	}

	/**
	 * Adds records in the same order as ivLists; the comments name the view each record belongs
	 * to. The roof record is added twice, at index 7 and 15, so both roof views show and open the
	 * same record.
	 */
	private void initFrameworks() {
		// A null detail leaves frameworks empty.
		if (mFramework == null)
			return;
		// iv1
		frameworks.add(mFramework.getRadiatorGrille());
		// iv2
		frameworks.add(mFramework.getLFInnerPlate());
		// iv3
		frameworks.add(mFramework.getRFInnerPlate());
		// iv4
		frameworks.add(mFramework.getFootRest());
		// iv5
		frameworks.add(mFramework.getLAPillar());
		// iv6
		frameworks.add(mFramework.getLBPillar());
		// iv7
		frameworks.add(mFramework.getLCPillar());
		// iv8
		// 车顶板
		frameworks.add(mFramework.getRoof());
		// ------下面是中图片-----

		// iv9
		frameworks.add(mFramework.getRearApronBoard());

		// iv10
		frameworks.add(mFramework.getBackPanel());

		// iv11
		frameworks.add(mFramework.getRRInnerPlate());

		// iv12
		frameworks.add(mFramework.getLRInnerPlate());

		// iv13
		frameworks.add(mFramework.getRCPillar());
		// iv14
		frameworks.add(mFramework.getRBPillar());
		// iv15
		frameworks.add(mFramework.getRAPillar());
		// iv16
		frameworks.add(mFramework.getRoof());

		// ------下面是下边图片-----

		// iv17
		frameworks.add(mFramework.getRFStrengthBeam());

		// iv18
		frameworks.add(mFramework.getLFStrengthBeam());

		// iv19
		frameworks.add(mFramework.getRFOverhangingBeam());

		// iv20
		frameworks.add(mFramework.getLFOverhangingBeam());

		// iv21
		frameworks.add(mFramework.getRROverhangingBeam());

		// iv22
		frameworks.add(mFramework.getLROverhangingBeam());

		// iv23
		frameworks.add(mFramework.getLRStrengthBeam());

		// iv24
		frameworks.add(mFramework.getRRStrengthBeam());

		// iv25
		frameworks.add(mFramework.getAfterDndPlate());
	}

	/**
	 * Positions can't be computed here because the backgrounds have no size before layout. Each
	 * listener is called just before drawing, once sizes are known.
	 */
	private void initPosition() {
		vto = ivBg.getViewTreeObserver();
		vto.addOnPreDrawListener(onTopPreDrawListener);

		vto1 = ivBg1.getViewTreeObserver();
		vto1.addOnPreDrawListener(onCenterPreDrawListener);

		vto2 = ivBg2.getViewTreeObserver();
		vto2.addOnPreDrawListener(onBottomPreDrawListener);

	}

	ViewTreeObserver.OnPreDrawListener onTopPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
		@Override
		public boolean onPreDraw() {
			// Places the parts once the background has a nonzero size. After that the static sizes
			// are positive, so later calls return without doing anything.
			if (width <= 0 || height <= 0) {
				width = ivBg.getWidth();
				height = ivBg.getHeight();
				setPosition();
			}
			// Returning true lets the current draw go ahead instead of cancelling it.
			return true;
		}
	};

	/**
	 * Places the eight top parts by scaling design coordinates against the measured top
	 * background.
	 */
	private void setPosition() {

		// iv1
		rlp = (RelativeLayout.LayoutParams) iv1.getLayoutParams();
		// For example, a background 254 px wide gives getX(2) = 2 / 127 * 254 = 4 px.
		rlp.leftMargin = this.getX(2);
		rlp.topMargin = this.getY(11);
		iv1.setLayoutParams(rlp);

		// iv2
		rlp = (RelativeLayout.LayoutParams) iv2.getLayoutParams();
		rlp.leftMargin = this.getX(35);
		rlp.topMargin = this.getY(65);
		iv2.setLayoutParams(rlp);

		// iv3
		rlp = (RelativeLayout.LayoutParams) iv3.getLayoutParams();
		rlp.leftMargin = this.getX(60);
		rlp.topMargin = this.getY(24);
		iv3.setLayoutParams(rlp);

		// iv4
		rlp = (RelativeLayout.LayoutParams) iv4.getLayoutParams();
		rlp.leftMargin = this.getX(62);
		rlp.topMargin = this.getY(60);
		iv4.setLayoutParams(rlp);

		// iv5 A柱
		rlp = (RelativeLayout.LayoutParams) iv5.getLayoutParams();
		rlp.leftMargin = this.getX(19);
		rlp.topMargin = this.getY(132);
		iv5.setLayoutParams(rlp);

		// iv6 B柱
		rlp = (RelativeLayout.LayoutParams) iv6.getLayoutParams();
		// iv6 and iv7 set bottomMargin rather than topMargin; what that does depends on the
		// RelativeLayout rules these views have in the layout.
		rlp.leftMargin = this.getX(29);
		rlp.bottomMargin = this.getY(74);
		iv6.setLayoutParams(rlp);

		// iv7 C柱
		rlp = (RelativeLayout.LayoutParams) iv7.getLayoutParams();
		rlp.leftMargin = this.getX(40);
		rlp.bottomMargin = this.getY(34);
		iv7.setLayoutParams(rlp);

		// iv8 车顶板
		rlp = (RelativeLayout.LayoutParams) iv8.getLayoutParams();
		rlp.leftMargin = this.getX(101);
		rlp.topMargin = this.getY(99);
		iv8.setLayoutParams(rlp);
	}

	ViewTreeObserver.OnPreDrawListener onCenterPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
		@Override
		public boolean onPreDraw() {
			if (width1 <= 0 || height1 <= 0) {
				width1 = ivBg1.getWidth();
				height1 = ivBg1.getHeight();
				setPosition1();
			}
			return true;
		}
	};

	/**
	 * Places the middle parts, including iv25, against the middle background's measured size and
	 * its 133 by 294 design size.
	 */
	private void setPosition1() {

		// iv9
		rlp = (RelativeLayout.LayoutParams) iv9.getLayoutParams();
		rlp.leftMargin = this.getX1(22);
		rlp.topMargin = this.getY1(0);
		iv9.setLayoutParams(rlp);

		// iv10
		rlp = (RelativeLayout.LayoutParams) iv10.getLayoutParams();
		rlp.leftMargin = this.getX1(8);
		rlp.topMargin = this.getY1(9);
		iv10.setLayoutParams(rlp);

		// iv11
		rlp = (RelativeLayout.LayoutParams) iv11.getLayoutParams();
		rlp.leftMargin = this.getX1(18);
		rlp.topMargin = this.getY1(63);
		iv11.setLayoutParams(rlp);

		// iv12
		rlp = (RelativeLayout.LayoutParams) iv12.getLayoutParams();
		rlp.leftMargin = this.getX1(42);
		rlp.topMargin = this.getY1(8);
		iv12.setLayoutParams(rlp);

		// iv13
		rlp = (RelativeLayout.LayoutParams) iv13.getLayoutParams();
		rlp.leftMargin = this.getX1(17);
		rlp.topMargin = this.getY1(123);
		iv13.setLayoutParams(rlp);

		// iv14
		rlp = (RelativeLayout.LayoutParams) iv14.getLayoutParams();
		rlp.leftMargin = this.getX1(30);
		rlp.topMargin = this.getY1(180);
		iv14.setLayoutParams(rlp);

		// iv15
		rlp = (RelativeLayout.LayoutParams) iv15.getLayoutParams();
		rlp.leftMargin = this.getX1(44);
		rlp.topMargin = this.getY1(196);
		iv15.setLayoutParams(rlp);

		// iv16
		rlp = (RelativeLayout.LayoutParams) iv16.getLayoutParams();
		rlp.leftMargin = this.getX1(98);
		rlp.topMargin = this.getY1(65);
		iv16.setLayoutParams(rlp);

		// iv25
		rlp = (RelativeLayout.LayoutParams) iv25.getLayoutParams();
		rlp.leftMargin = this.getX1(44);
		rlp.topMargin = this.getY1(47);
		iv25.setLayoutParams(rlp);
	}

	ViewTreeObserver.OnPreDrawListener onBottomPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
		@Override
		public boolean onPreDraw() {
			if (width2 <= 0 || height2 <= 0) {
				width2 = ivBg2.getWidth();
				height2 = ivBg2.getHeight();
				setPosition2();
			}
			return true;
		}
	};

	/**
	 * Places the eight bottom parts against the bottom background's measured size and its 136 by
	 * 255 design size.
	 */
	private void setPosition2() {

		// iv17 右前纵梁
		rlp = (RelativeLayout.LayoutParams) iv17.getLayoutParams();
		rlp.leftMargin = this.getX2(37);
		rlp.topMargin = this.getY2(0);
		iv17.setLayoutParams(rlp);

		// iv18 左前纵梁
		rlp = (RelativeLayout.LayoutParams) iv18.getLayoutParams();
		rlp.leftMargin = this.getX2(6);
		rlp.topMargin = this.getY2(52);
		iv18.setLayoutParams(rlp);

		// iv19 右前悬梁
		rlp = (RelativeLayout.LayoutParams) iv19.getLayoutParams();
		rlp.leftMargin = this.getX2(70);
		rlp.topMargin = this.getY2(28);
		iv19.setLayoutParams(rlp);

		// iv20 左前悬梁
		rlp = (RelativeLayout.LayoutParams) iv20.getLayoutParams();
		rlp.leftMargin = this.getX2(45);
		rlp.topMargin = this.getY2(89);
		iv20.setLayoutParams(rlp);

		// iv21 右后悬梁
		rlp = (RelativeLayout.LayoutParams) iv21.getLayoutParams();
		rlp.leftMargin = this.getX2(119);
		rlp.topMargin = this.getY2(141);
		iv21.setLayoutParams(rlp);

		// iv22 左后悬梁
		rlp = (RelativeLayout.LayoutParams) iv22.getLayoutParams();
		rlp.leftMargin = this.getX2(98);
		rlp.topMargin = this.getY2(194);
		iv22.setLayoutParams(rlp);

		// iv23 后左纵梁
		rlp = (RelativeLayout.LayoutParams) iv23.getLayoutParams();
		rlp.leftMargin = this.getX2(93);
		rlp.topMargin = this.getY2(229);
		iv23.setLayoutParams(rlp);

		// iv24 后右纵梁
		rlp = (RelativeLayout.LayoutParams) iv24.getLayoutParams();
		rlp.leftMargin = this.getX2(118);
		rlp.topMargin = this.getY2(166);
		iv24.setLayoutParams(rlp);
	}

	/**
	 * Turns a design x into pixels using the ratio of measured width to design width, truncating
	 * toward zero. Before measurement width is 0, so every result is 0.
	 */
	public int getX(float x) {
		return (int) ((x / WIDTH) * (width));
	}

	/**
	 * Same for y against the top background's height; for example, 65 on a background 550 px tall
	 * gives 65 / 275 * 550 = 130.
	 */
	public int getY(float y) {
		return (int) ((y / HEIGHT) * (height));
	}

	/**
	 * Middle-background version of getX and getY, using width1 and height1.
	 */
	public int getX1(float x) {
		return (int) ((x / WIDTH1) * (width1));
	}

	public int getY1(float y) {
		return (int) ((y / HEIGHT1) * (height1));
	}

	/**
	 * Bottom-background version, using width2 and height2.
	 */
	public int getX2(float x) {
		return (int) ((x / WIDTH2) * (width2));
	}

	public int getY2(float y) {
		return (int) ((y / HEIGHT2) * (height2));
	}

	/**
	 * Opens the picture screen for the tapped part, passing its description, picture URLs and the
	 * domain name in a bundle under the args extra.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag set in the constructor is the index into frameworks.
			int num = (Integer) v.getTag();
			// When mFramework is null, frameworks is empty; this check keeps the lookup from
			// running.
			if (mFramework != null) {
				DamageFramework damageFramework = frameworks.get(num);
				Bundle bundle = new Bundle();
				bundle.putString("problem",
						damageFramework.damageDescription());
				bundle.putString("picUrls", damageFramework.getPicUrls());
				bundle.putString("domainName", mDomainName);
				Intent intent = new Intent(mActivity,
						CarDetailInfoPictureActivity.class);
				intent.putExtra("args", bundle);
				mActivity.startActivity(intent);
			}
		}
	};
}
