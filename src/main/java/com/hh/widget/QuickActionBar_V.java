/*
 * Quick action popup that lays out its items vertically or, when constructed with true,
 * horizontally, inflating one TextView per QuickAction into the items container.
 * populateQuickActions builds each view and stores it in its action. onMeasureAndLayout places the
 * popup on the roomier side of the anchor. The shared click handler maps the clicked view back to
 * its action and reports its index and id, then dismisses the popup if dismiss-on-click is set.
 */
package com.hh.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydaza.dealer.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class QuickActionBar_V extends QuickActionWidget {

	private ViewGroup mQuickActionItems;
	private Context mContext;

	private List<QuickAction> mQuickActions;
	private boolean isHorizontal; // 是否横放
	private int textSize; // 字体大小, 单位sp

	public QuickActionBar_V(Context context) {
		this(context, false);
	}

	public QuickActionBar_V(Context context, boolean ishorizontal) {
		super(context);
		mContext = context;
		isHorizontal = ishorizontal;
		if (ishorizontal) {
			setContentView(R.layout.quick_action_bar_h);
		} else {
			setContentView(R.layout.quick_action_bar_v);
		}
		mQuickActionItems = (ViewGroup) getContentView().findViewById(R.id.gdi_quick_action_items);
	}

	@Override
	public void show(View anchor) {
		super.show(anchor);
	}

	@Override
	public void showInView(View anchor) {
		super.showInView(anchor);
		if (isHorizontal) {
			ViewGroup.LayoutParams params = mQuickActionItems.getLayoutParams();
			// The horizontal items container takes the anchor's height, so the bar matches the
			// view it is shown in.
			params.height = anchor.getHeight();
			mQuickActionItems.setLayoutParams(params);
		}
	}

	@Override
	protected void onMeasureAndLayout(Rect anchorRect, View contentView) {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		contentView.setLayoutParams(params);
		contentView.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.EXACTLY), ViewGroup.LayoutParams.WRAP_CONTENT);
		contentView.measure(getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		int rootHeight = contentView.getMeasuredHeight();
		int offsetY = 5;
		int dyTop = anchorRect.top;
		int dyBottom = getScreenHeight() - anchorRect.bottom;

		// Example: with anchor top 300 and bottom 350 on an 800-pixel screen, dyTop 300 is not
		// greater than dyBottom 450, so the popup goes below at y = 350 - 5 = 345; offsetY
		// overlaps the anchor by 5 pixels on either side.
		boolean onTop = dyTop > dyBottom;

		setWidgetSpecs(onTop ? (anchorRect.top - rootHeight + offsetY) : (anchorRect.bottom - offsetY), onTop);
	}

	/**
	 * 设置字体大小
	 * 
	 * @param size
	 *            单位为sp
	 */
	public void setTextSize(int size) {
		textSize = size;
	}

	@Override
	protected void populateQuickActions(List<QuickAction> quickActions) {
		mQuickActions = quickActions;
		final LayoutInflater inflater = LayoutInflater.from(getContext());
		for (QuickAction action : quickActions) {
			final TextView view = (TextView) inflater.inflate(R.layout.quick_action_bar_item, mQuickActionItems, false);
			view.setText(action.mTitle);
			// The icon sits above the text in a horizontal bar and to the left in a vertical one;
			// disabled actions use mDrawable_, which only the two-resource constructors set.
			if (isHorizontal) {
				if (action.isEnabled) {
					view.setCompoundDrawablesWithIntrinsicBounds(null, action.mDrawable, null, null);
				} else {
					view.setCompoundDrawablesWithIntrinsicBounds(null, action.mDrawable_, null, null);
				}
			} else {
				if (action.isEnabled) {
					view.setCompoundDrawablesWithIntrinsicBounds(action.mDrawable, null, null, null);
				} else {
					view.setCompoundDrawablesWithIntrinsicBounds(action.mDrawable_, null, null, null);
				}
			}

			// Zero, the default, keeps the item layout's own text size; only positive values are
			// applied, in sp.
			if (textSize > 0) {
				view.setTextSize(textSize);
			}

			view.setOnClickListener(mClickHandlerInternal);
			mQuickActionItems.addView(view);
			// The click handler compares the clicked view with this reference to find the action.
			action.mView = new WeakReference<View>(view);

			if (action.isShow) {
				view.setVisibility(View.VISIBLE);
				// Disabled items stay visible but grey and unclickable, while hidden items are
				// GONE and take no space.
				if (!action.isEnabled) {
					view.setTextColor(mContext.getResources().getColor(R.color.gray_13));
					view.setEnabled(false);
				}
			} else {
				view.setVisibility(View.GONE);
			}

		}
	}

	@Override
	protected void onClearQuickActions() {
		super.onClearQuickActions();
		// Also removes the inflated item views, since populateQuickActions only ever appends to
		// the container.
		mQuickActionItems.removeAllViews();
	}

	private View.OnClickListener mClickHandlerInternal = new View.OnClickListener() {
		public void onClick(View v) {
			OnQuickActionClickListener listener = getOnQuickActionClickListener();
			if (listener != null) {
				int itemscount = mQuickActions.size();
				for (int i = 0; i < itemscount; i++) {
					// Matching is by view identity, and the reported position is the index in the
					// full list, hidden items included.
					if (v == mQuickActions.get(i).mView.get()) {
						listener.onQuickActionClicked(QuickActionBar_V.this, i, mQuickActions.get(i).id);
						break;
					}
				}
			}

			if (getDismissOnClick()) {
				dismiss();
			}
		}
	};
}
