// Stand-in for android.support.v4.view.PagerTabStrip, which support-v4 r7 (the newest served) lacks:
// r7's PagerTitleStrip plus an indicator line under the current title and the setters the app calls.
package android.support.v4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Taps on the previous or next title do nothing here, unlike support-v4's PagerTabStrip, which
 * pages back or forward on them.
 */
public class PagerTabStrip extends PagerTitleStrip {
	private final Paint mPaint = new Paint();
	private final int mIndicatorHeight;
	private final int mUnderlineHeight;
	private boolean mDrawFullUnderline = true;

	public PagerTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		mIndicatorHeight = (int) (3 * density + 0.5f);
		mUnderlineHeight = Math.max(1, (int) (density + 0.5f));
		mPaint.setColor(0xff33b5e5);
		setWillNotDraw(false);
	}

	public void setTabIndicatorColor(int color) {
		mPaint.setColor(color);
		invalidate();
	}

	public void setDrawFullUnderline(boolean drawFull) {
		mDrawFullUnderline = drawFull;
		invalidate();
	}

	/** The three titles are r7's children, in the order previous, current, next. */
	public void setTextColor(int color) {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(color);
		}
	}

	/** r7 keeps the spacing in a private field and offers no setter. */
	public void setTextSpacing(int spacingPixels) {
		try {
			java.lang.reflect.Field f = PagerTitleStrip.class.getDeclaredField("mScaledTextSpacing");
			f.setAccessible(true);
			f.setInt(this, spacingPixels);
			requestLayout();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int bottom = getHeight();
		if (getChildCount() > 1) {
			View current = getChildAt(1);
			canvas.drawRect(current.getLeft(), bottom - mIndicatorHeight, current.getRight(), bottom, mPaint);
		}
		if (mDrawFullUnderline) {
			canvas.drawRect(0, bottom - mUnderlineHeight, getWidth(), bottom, mPaint);
		}
	}
}
