package com.cydaza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.cydaza.dealer.R;

/**
 * 页码圆点：dotCount 个圆点，当前页（dotType 为 multiple 时当前页及之前的页）的圆点为选中状态。
 * 样式取自主题属性 autoPageIndicatorStyle。
 */
public class PageIndicator extends View {

	private static final int DOT_TYPE_MULTIPLE = 1;
	private static final int[] STATE_SELECTED = { android.R.attr.state_selected };
	private static final int[] STATE_NORMAL = {};

	private int mDotCount;
	private int mActiveDot;
	private Drawable mDotDrawable;
	private int mDotSpacing;
	private int mGravity;
	private int mDotType;

	public PageIndicator(Context context) {
		this(context, null);
	}

	public PageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.autoPageIndicatorStyle);
	}

	public PageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator, defStyle, 0);
		mDotCount = a.getInt(R.styleable.PageIndicator_dotCount, 0);
		mActiveDot = a.getInt(R.styleable.PageIndicator_activeDot, 0);
		mDotDrawable = a.getDrawable(R.styleable.PageIndicator_dotDrawable);
		if (mDotDrawable == null) {
			mDotDrawable = getResources().getDrawable(R.drawable.gd_page_indicator_dot);
		}
		mDotSpacing = a.getDimensionPixelSize(R.styleable.PageIndicator_dotSpacing, 0);
		mGravity = a.getInt(R.styleable.PageIndicator_gravity, Gravity.CENTER);
		mDotType = a.getInt(R.styleable.PageIndicator_dotType, 0);
		a.recycle();
	}

	public void setDotCount(int dotCount) {
		if (dotCount != mDotCount) {
			mDotCount = dotCount;
			requestLayout();
			invalidate();
		}
	}

	public void setActiveDot(int activeDot) {
		if (activeDot != mActiveDot) {
			mActiveDot = activeDot;
			invalidate();
		}
	}

	private int dotsWidth() {
		return mDotCount <= 0 ? 0 : mDotCount * mDotDrawable.getIntrinsicWidth() + (mDotCount - 1) * mDotSpacing;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = dotsWidth() + getPaddingLeft() + getPaddingRight();
		int h = mDotDrawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int dotW = mDotDrawable.getIntrinsicWidth();
		int dotH = mDotDrawable.getIntrinsicHeight();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int spaceW = getWidth() - left - getPaddingRight() - dotsWidth();
		int spaceH = getHeight() - top - getPaddingBottom() - dotH;
		switch (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
		case Gravity.CENTER_HORIZONTAL:
			left += spaceW / 2;
			break;
		case Gravity.RIGHT:
			left += spaceW;
			break;
		}
		switch (mGravity & Gravity.VERTICAL_GRAVITY_MASK) {
		case Gravity.CENTER_VERTICAL:
			top += spaceH / 2;
			break;
		case Gravity.BOTTOM:
			top += spaceH;
			break;
		}
		for (int i = 0; i < mDotCount; i++) {
			boolean selected = mDotType == DOT_TYPE_MULTIPLE ? i <= mActiveDot : i == mActiveDot;
			mDotDrawable.setState(selected ? STATE_SELECTED : STATE_NORMAL);
			mDotDrawable.setBounds(left, top, left + dotW, top + dotH);
			mDotDrawable.draw(canvas);
			left += dotW + mDotSpacing;
		}
	}
}
