/*
 * Lays out its children side by side, each a full pager width, and pages by changing scrollX.
 * onInterceptTouchEvent claims a gesture once horizontal movement passes the touch slop.
 * onTouchEvent then drags scrollX within the first and last page. On release it picks a page from
 * position and velocity, and snapToPage animates there with the Scroller, which computeScroll
 * advances frame by frame. The listener hears when tracking starts and stops and when the page
 * changes.
 */
package com.cydaza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向翻页控件：每页由 PagedAdapter 提供，手指拖动或快速滑动翻到相邻的页。
 */
public class PagedView extends ViewGroup {

	public interface OnPagedViewChangeListener {
		void onStopTracking(PagedView pagedView);

		void onStartTracking(PagedView pagedView);

		void onPageChanged(PagedView pagedView, int oldPageIndex, int newPageIndex);
	}

	private OnPagedViewChangeListener mOnPageChangeListener;
	private int mCurrentPage;
	private final Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private final int mTouchSlop;
	private final int mMinimumVelocity;
	private float mStartX;
	private float mLastX;
	private boolean mTracking;

	public PagedView(Context context) {
		this(context, null);
	}

	public PagedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		ViewConfiguration conf = ViewConfiguration.get(context);
		mTouchSlop = conf.getScaledTouchSlop();
		mMinimumVelocity = conf.getScaledMinimumFlingVelocity();
	}

	public void setAdapter(PagedAdapter adapter) {
		// Every page view is created here, each getView call receiving a null convertView.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
		mCurrentPage = 0;
		// Any new adapter starts on the first page.
		scrollTo(0, 0);
	}

	public void setOnPageChangeListener(OnPagedViewChangeListener listener) {
		mOnPageChangeListener = listener;
	}

	public int getCurrentPage() {
		return mCurrentPage;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Every page gets exactly the pager's own size.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			// Page i occupies x from i*w to (i+1)*w, so scrollX = i*w shows page i.
			getChildAt(i).layout(i * w, 0, (i + 1) * w, b - t);
		}
		if (changed) {
			// After a size change the current page is realigned to the new width.
			scrollTo(mCurrentPage * w, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartX = mLastX = ev.getX();
			// A touch during an animation is claimed at once, so the finger can catch a moving
			// page.
			mTracking = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mTracking && Math.abs(ev.getX() - mStartX) > mTouchSlop) {
				startTracking(ev.getX());
			}
			break;
		}
		// Returning true sends the rest of the gesture to onTouchEvent instead of the children.
		return mTracking;
	}

	private void startTracking(float x) {
		mTracking = true;
		mLastX = x;
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onStartTracking(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no pages the touch is not consumed.
		if (getChildCount() == 0) {
			return false;
		}
		if (mVelocityTracker == null) {
			// Obtained lazily and recycled at up or cancel, so each gesture gets a fresh tracker.
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartX = mLastX = ev.getX();
			mScroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Touches that reach here without interception start tracking on their first move,
			// with no slop check.
			if (!mTracking) {
				startTracking(ev.getX());
			}
			int max = (getChildCount() - 1) * getWidth();
			// Moving the finger left (x decreasing) increases scrollX, showing later pages. The
			// result is clamped to 0..max.
			int x = getScrollX() + (int) (mLastX - ev.getX());
			scrollTo(Math.max(0, Math.min(max, x)), 0);
			mLastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The velocity unit is pixels per second.
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocity = mVelocityTracker.getXVelocity();
			// Rounds to the nearest page: with width 480 and scrollX 700, (700 + 240) / 480 = 1.
			// Math.max guards against a zero width.
			int page = (getScrollX() + getWidth() / 2) / Math.max(1, getWidth());
			// A fast fling forces at least one page in its direction, but only when the net finger
			// movement agrees. From page 2 at scrollX 900, a fast rightward fling turns page 2
			// into min(2, 1) = 1.
			if (velocity > mMinimumVelocity && ev.getX() > mStartX) {
				page = Math.min(page, mCurrentPage - 1);
			} else if (velocity < -mMinimumVelocity && ev.getX() < mStartX) {
				page = Math.max(page, mCurrentPage + 1);
			}
			snapToPage(page);
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			if (mTracking) {
				mTracking = false;
				if (mOnPageChangeListener != null) {
					mOnPageChangeListener.onStopTracking(this);
				}
			}
			break;
		}
		return true;
	}

	private void snapToPage(int page) {
		page = Math.max(0, Math.min(getChildCount() - 1, page));
		int dx = page * getWidth() - getScrollX();
		// The animation takes 2 ms per pixel, capped at 400 ms.
		mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) * 2, 400));
		invalidate();
		// The page change is reported when the snap starts, not when the animation ends.
		if (page != mCurrentPage) {
			int old = mCurrentPage;
			mCurrentPage = page;
			if (mOnPageChangeListener != null) {
				mOnPageChangeListener.onPageChanged(this, old, page);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			// Keeps frames coming until the Scroller finishes.
			postInvalidate();
		}
	}
}
