/*
 * Extends ListView so that a horizontal fling on a row toggles that row between a slid-open state
 * and a closed state. Every touch goes through a GestureDetector. Its onDown uses getPosition to
 * find the touched row, and slides the previously touched row back if that row is different and
 * still on screen. Its onFling then moves the touched row, so onDown must run first for that
 * gesture.
 */
package com.nineoldandroids.slideListView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.cydaza.dealer.R;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class SlideListView extends ListView {
	private Context context;

	private float screenWidth = 1;
	/**
	 * These are the raw screen coordinates of the latest down event, written by onDown and read by
	 * getPosition.
	 */
	private float lastMotionX = 0;// 屏幕X
	private float lastMotionY = 0;// 屏幕Y

	private long animationTime = 200;

	private int touchSlop = 0;
	private boolean isScrollInY = true;

	private boolean isMove = false;

	/**
	 * These hold the row view and its three children found by resource id, and are overwritten
	 * whenever onDown resets a row or onFling toggles one.
	 */
	private View itemView = null;
	private View showView = null;
	private View hideView = null;
	private View textView = null;

	// 点击处position
	private int downPosition = 0;

	// 得到View 位置大小等信息
	private Rect rect = new Rect();

	private GestureDetector mLvDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
		// A fling counts only with more than 120 px of horizontal travel and more than 200 px per
		// second of horizontal velocity.
		private static final int SWIPE_MIN_DISTANCE = 120;
		private static final int SWIPE_THRESHOLD_VELOCITY = 200;

		// 手指按下
		public boolean onDown(MotionEvent e) {
			lastMotionX = e.getRawX();
			lastMotionY = e.getRawY();
			int currentPosition = getPosition();
			int firstPosition = getFirstVisiblePosition();
			int lastPosition = getLastVisiblePosition();
			// getChildAt takes an index among visible children, so the old position must still be
			// on screen; for example, old position 7 with first visible 5 gives child 2.
			if (downPosition != currentPosition && downPosition >= firstPosition && downPosition <= lastPosition) {
				itemView = getChildAt(downPosition - firstPosition);
				showView = itemView.findViewById(R.id.layout_clue_center_list_item_show);
				hideView = itemView.findViewById(R.id.layout_clue_center_list_item_hint);
				textView = itemView.findViewById(R.id.my_question_info_tv);
				ViewPropertyAnimator.animate(showView).translationX(0).setDuration(animationTime);
				ViewPropertyAnimator.animate(hideView).translationX(0).setDuration(animationTime);
				// INVISIBLE marks the closed state, which onFling tells apart from GONE.
				textView.setVisibility(View.INVISIBLE);
			}
			downPosition = currentPosition;
			return false;
		}

		// 手指离开屏幕后，触发。
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// The sign is not checked, so a left fling and a right fling both toggle the row.
			if (Math.abs(e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				float start = 0;
				itemView = getChildAt(downPosition - getFirstVisiblePosition());
				showView = itemView.findViewById(R.id.layout_clue_center_list_item_show);
				hideView = itemView.findViewById(R.id.layout_clue_center_list_item_hint);
				textView = itemView.findViewById(R.id.my_question_info_tv);
				// A text view that is not GONE means the row is closed, so both views shift left
				// by the hidden view's width (a width of 180 gives translationX -180); otherwise
				// they return to 0.
				if (textView.getVisibility() != View.GONE) {
					start = -hideView.getWidth();
					textView.setVisibility(View.GONE);
				} else {
					start = 0;
					textView.setVisibility(View.INVISIBLE);
				}
				ViewPropertyAnimator.animate(showView).translationX(start).setDuration(animationTime);
				ViewPropertyAnimator.animate(hideView).translationX(start).setDuration(animationTime);
			}
			return false;
		}

		// 手指按在持续一段时间，并且没有松开。
		public void onLongPress(MotionEvent e) {
		}

		// 手指在触摸屏上滑动
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
								float distanceY) {
			return false;
		}

		// 手指按下一段时间，
		public void onShowPress(MotionEvent e) {
		}

		@SuppressLint("NewApi")
		// 手指离开屏幕前，触发。
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	});

	public SlideListView(Context context) {
		super(context);
		this.context = context;
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
	}

	public SlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
	}

	public SlideListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If the detector reports the event handled, false is returned without passing it to
		// ListView; otherwise ListView scrolls and clicks as usual.
		boolean consume = mLvDetector.onTouchEvent(ev);
		if (consume == true) {// 防止点击事件
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	private int getPosition() {
		int firstPosition = 0;
		int childCount = getChildCount();
		int[] listViewCoords = new int[2];
		SlideListView.this.getLocationOnScreen(listViewCoords);
		// This converts the point into list-relative coordinates, the space of each child's hit
		// rect; for example, rawY 350 with the list at screen y 200 gives y 150.
		int x = (int) lastMotionX - listViewCoords[0];
		int y = (int) lastMotionY - listViewCoords[1];
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			child.getHitRect(rect);// Top和Bottom是Y轴，Left和Right是X轴
			// The result is the adapter position of the first child containing the point, or the
			// last child's position if none does, or 0 when there are no children.
			firstPosition = getPositionForView(child);
			boolean isContained = rect.contains(x, y);
			if (isContained) {
				break;
			}
		}
		return firstPosition;
	}
}
