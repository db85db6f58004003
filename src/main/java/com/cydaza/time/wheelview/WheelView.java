/*
 * Draws the current item at the vertical centre, with its neighbours above and below, all shifted
 * by scrollingOffset. Drags feed doScroll directly, while flings and settling run on the Scroller,
 * and computeScroll passes the Scroller's per-frame increments into doScroll. doScroll turns each
 * whole item height of offset into a change of the current item through setCurrentItem, which
 * notifies the listeners. When motion stops, justify animates the leftover offset to the nearest
 * item.
 */
package com.cydaza.time.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示当前项和上下相邻的项，当前项后面跟标签；上下拖动或快速滑动换项，
 * 换项时通知 OnWheelChangedListener。
 */
public class WheelView extends View {

	/**
	 * Sets the measured height; onDraw draws one extra item on each side so that items scrolling
	 * in are visible.
	 */
	private static final int VISIBLE_ITEMS = 5;
	/** Space above and below an item's text, in pixels. */
	private static final int ITEM_PADDING = 8;

	/** Text size in pixels. */
	public int TEXT_SIZE = 24;

	private WheelAdapter adapter;
	private int currentItem;
	private boolean isCyclic;
	private String label;
	/**
	 * Listeners are called in the order they were added.
	 */
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	/** How far the items are dragged from their rest place, in pixels, down is positive. */
	private int scrollingOffset;
	/**
	 * The Scroller's last Y that doScroll has consumed, so that each frame passes only the
	 * increment. It is reset to 0 before every fling and settle because both start at y 0.
	 */
	private int lastScrollY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch stops any running fling or settle, so the finger takes over at once.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the old position minus the new one, so negating it makes a downward
				// drag positive, matching scrollingOffset.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// The Y limits are effectively unbounded; on a non-cyclic wheel doScroll stops the
				// motion at the ends.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
				invalidate();
				return true;
			}
		});
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index outside the items wraps round on a cyclic wheel and is ignored on another one.
	 */
	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Wraps into 0..count-1. With count 12, index -1 gives (-1 + 12) % 12 = 11 and index
			// 13 gives 1.
			index = (index % count + count) % count;
		}
		// Listeners fire only on a real change and receive both the old and the new index.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			invalidate();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int getItemHeight() {
		// With the default text size this is 24 + 16 = 40 px.
		return TEXT_SIZE + 2 * ITEM_PADDING;
	}

	private String getItemText(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return null;
		}
		if (isCyclic) {
			// On a non-cyclic wheel out-of-range indexes go to the adapter unchanged; onDraw skips
			// any null text it gets back.
			index = (index % count + count) % count;
		}
		return adapter.getItem(index);
	}

	/** Moves the items by delta pixels, changing the current item each whole item height. */
	private void doScroll(int delta) {
		int h = getItemHeight();
		scrollingOffset += delta;
		// Integer division truncates toward zero. With h 40, an offset of 95 gives steps 2 and
		// leaves 15; an offset of -95 gives -2. A positive (downward) offset moves to earlier
		// items.
		int steps = scrollingOffset / h;
		int count = adapter == null ? 0 : adapter.getItemsCount();
		int pos = currentItem - steps;
		if (!isCyclic) {
			// The ends stop the wheel.
			if (pos <= 0) {
				// Clamps at the first item. With currentItem 1 and offset 95, steps becomes 1 and
				// the offset is capped at 40, so after the subtraction below it is 0 and the wheel
				// cannot be dragged past item 0.
				pos = 0;
				steps = currentItem;
				scrollingOffset = Math.min(scrollingOffset, steps * h);
			} else if (pos >= count - 1) {
				// Mirrors the first end. With 10 items, currentItem 8 and offset -95, pos becomes
				// 9, steps -1, the offset is capped at -40 and then drops to 0.
				pos = Math.max(0, count - 1);
				steps = currentItem - pos;
				scrollingOffset = Math.max(scrollingOffset, steps * h);
			}
		}
		// Keeps only the remainder below one item height, which onDraw uses to shift the text.
		scrollingOffset -= steps * h;
		// Listeners hear of each item change as it happens during the drag or fling.
		setCurrentItem(pos);
		invalidate();
	}

	/** Brings the nearest item to the middle. */
	private void justify() {
		int h = getItemHeight();
		// With h 40, an offset of 10 scrolls back by -10, while an offset of 25 scrolls forward by
		// 15 to a full 40. doScroll then folds that 40 into one item step and the offset becomes
		// 0.
		int delta = -scrollingOffset;
		if (scrollingOffset > h / 2) {
			delta = h - scrollingOffset;
		} else if (scrollingOffset < -h / 2) {
			delta = -h - scrollingOffset;
		}
		lastScrollY = 0;
		// The settle takes 200 ms and runs through computeScroll like a fling.
		scroller.startScroll(0, 0, 0, delta, 200);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			doScroll(y - lastScrollY);
			lastScrollY = y;
			// A fling that ends between items is followed by a settle. The settle ends on a whole
			// item, so the offset reaches 0 and no further settle starts.
			if (scroller.isFinished() && scrollingOffset != 0) {
				justify();
			}
			postInvalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		// A release that the detector does not consume as a fling, with no animation running,
		// settles the wheel on the nearest item.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		paint.setTextSize(TEXT_SIZE);
		int len = adapter == null ? 0 : adapter.getMaximumLength();
		StringBuilder sb = new StringBuilder();
		// The width is that of the widest item, written as that many '0' characters, plus the
		// label.
		for (int i = 0; i < len; i++) {
			sb.append('0');
		}
		if (label != null) {
			sb.append(label);
		}
		int w = (int) paint.measureText(sb.toString()) + 2 * ITEM_PADDING + getPaddingLeft() + getPaddingRight();
		// Tall enough for VISIBLE_ITEMS items: 5 × 40 = 200 px plus padding at the defaults.
		int h = VISIBLE_ITEMS * getItemHeight() + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = getItemHeight();
		int cx = getWidth() / 2;
		int cy = getHeight() / 2;
		paint.setTextSize(TEXT_SIZE);
		paint.setColor(0x22000000);
		// Shaded band one item tall behind the centre item.
		canvas.drawRect(0, cy - h / 2, getWidth(), cy + h / 2, paint);
		// Ascent is negative, so subtracting this value centres each line of text on its y rather
		// than putting its baseline there.
		float textCenter = (paint.descent() + paint.ascent()) / 2;
		// half is 3, so items -3..3 are drawn: seven items for five visible slots.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			String text = getItemText(currentItem + i);
			if (text == null) {
				continue;
			}
			if (i == 0 && label != null) {
				text += label;
			}
			paint.setColor(i == 0 ? 0xFF000000 : 0xFF888888);
			canvas.drawText(text, cx, cy + i * h + scrollingOffset - textCenter, paint);
		}
	}
}
