package com.hh.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷操作弹出框的基类：子类给出布局、摆放位置和操作项视图；
 * 点击外面关闭，点击操作项后默认关闭。
 */
public abstract class QuickActionWidget extends PopupWindow {

	public interface OnQuickActionClickListener {
		void onQuickActionClicked(QuickActionWidget widget, int position, int id);
	}

	private final Context mContext;
	private final List<QuickAction> mQuickActions = new ArrayList<QuickAction>();
	private int mPopupY;
	private boolean mDismissOnClick = true;
	private OnQuickActionClickListener mOnQuickActionClickListener;

	public QuickActionWidget(Context context) {
		super(context);
		mContext = context;
		// Focusable, so the popup takes key events, including back, and outside touches dismiss
		// it.
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Outside touches reach the window only when it has a background.
		setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setContentView(int layoutId) {
		setContentView(LayoutInflater.from(mContext).inflate(layoutId, null));
	}

	public Context getContext() {
		return mContext;
	}

	public OnQuickActionClickListener getOnQuickActionClickListener() {
		return mOnQuickActionClickListener;
	}

	public boolean getDismissOnClick() {
		return mDismissOnClick;
	}

	protected int getScreenWidth() {
		// Size in pixels of the default display.
		return ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}

	protected int getScreenHeight() {
		return ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
	}

	/**
	 * @param top y of the popup on the screen
	 * @param arrowOnTop whether the popup sits above its anchor (no arrow is drawn)
	 */
	protected void setWidgetSpecs(int top, boolean arrowOnTop) {
		// Subclasses call this from onMeasureAndLayout; show() uses only the y value, with x fixed
		// at 0.
		mPopupY = top;
	}

	private void populate() {
		onClearQuickActions();
		populateQuickActions(mQuickActions);
	}

	/** Shows the popup above or below the anchor, where onMeasureAndLayout puts it. */
	public void show(View anchor) {
		// Actions are filled in before measuring, so the layout sees them.
		populate();
		int[] loc = new int[2];
		anchor.getLocationOnScreen(loc);
		Rect anchorRect = new Rect(loc[0], loc[1], loc[0] + anchor.getWidth(), loc[1] + anchor.getHeight());
		// onMeasureAndLayout must set mPopupY through setWidgetSpecs before showAtLocation reads
		// it.
		onMeasureAndLayout(anchorRect, getContentView());
		showAtLocation(anchor, Gravity.NO_GRAVITY, 0, mPopupY);
	}

	/** Shows the popup over the anchor itself, as wide as the anchor. */
	public void showInView(View anchor) {
		populate();
		int[] loc = new int[2];
		anchor.getLocationOnScreen(loc);
		// The width persists, so a later show() keeps the anchor's width.
		setWidth(anchor.getWidth());
		showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0], loc[1]);
	}

	protected void onClearQuickActions() {
	}

	protected abstract void onMeasureAndLayout(Rect anchorRect, View contentView);

	protected abstract void populateQuickActions(List<QuickAction> quickActions);
}
