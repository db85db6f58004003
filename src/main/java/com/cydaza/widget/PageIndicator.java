/*
 * Draws mDotCount copies of one Drawable in a centred row, switching the drawable's state to
 * selected for the active dot before each draw. The measured size comes from the drawable's
 * intrinsic size, the dot count and the spacing. Changing the count re-measures the view; changing
 * the active dot only redraws it.
 */
package com.cydaza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.cydaza.dealer.R;

/**
 * 页码圆点：dotCount 个圆点居中排列，当前页的圆点为选中状态。
 * 圆点图片和间距取自主题属性 autoPageIndicatorStyle。
 */
public class PageIndicator extends View {

	private static final int[] STATE_SELECTED = { android.R.attr.state_selected };
	/**
	 * An empty state set draws the drawable in its normal look.
	 */
	private static final int[] STATE_NORMAL = {};

	private int mDotCount;
	private int mActiveDot;
	private Drawable mDotDrawable;
	private int mDotSpacing;

	public PageIndicator(Context context) {
		this(context, null);
	}

	public PageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.autoPageIndicatorStyle);
	}

	public PageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// defStyle is the default style attribute, so a theme can supply the drawable and the
		// spacing when the layout does not.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator, defStyle, 0);
		mDotDrawable = a.getDrawable(R.styleable.PageIndicator_dotDrawable);
		mDotSpacing = a.getDimensionPixelSize(R.styleable.PageIndicator_dotSpacing, 0);
		// TypedArray instances are pooled and must be recycled after reading.
		a.recycle();
	}

	public void setDotCount(int dotCount) {
		if (dotCount != mDotCount) {
			mDotCount = dotCount;
			// The width depends on the count, so the view is measured again.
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
		// For example, 3 dots 10 px wide with 5 px spacing give 30 + 10 = 40 px.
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
		// Splits the free width evenly on both sides of the row, inside the padding.
		int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - dotsWidth()) / 2;
		int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - dotH) / 2;
		for (int i = 0; i < mDotCount; i++) {
			// The single drawable is reused for every dot, so its state and bounds are set again
			// each time. An active index outside 0..count-1 leaves every dot normal.
			mDotDrawable.setState(i == mActiveDot ? STATE_SELECTED : STATE_NORMAL);
			mDotDrawable.setBounds(left, top, left + dotW, top + dotH);
			mDotDrawable.draw(canvas);
			left += dotW + mDotSpacing;
		}
	}
}
