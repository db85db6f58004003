/*
 * Lays out a horizontal row of TabItem views inside a bordered vertical container and tracks which
 * tab is selected. addItem gives each tab its index in items as its view id, puts a vertical
 * divider before every tab except the first, and attaches the shared TabClickListener. A click
 * passes the view id to setSelectedId, which deselects the previous tab, selects the new one and
 * reports the id to tabSelectedListener. Only the two-argument constructor runs setup, which
 * creates contentLayout and the click listener that addItem relies on.
 */
package com.cydaza.dealer.auction;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydaza.dealer.R;

import java.util.ArrayList;
import java.util.List;

public class TabController extends LinearLayout {
	private List<TabItem> items = new ArrayList<TabItem>();

	private TabClickListener tabClickListener = null;

	/**
	 * -1 means no tab has been marked selected yet, so there is nothing to deselect.
	 */
	private int preSelectedId;
	private int selectedId;
	LinearLayout contentLayout;
	TabSelectedListener tabSelectedListener;


	public TabController(Context context) {
		super(context);
	}

	public TabController (Context context, TabSelectedListener tabSelectedListener) {
		super(context);
		preSelectedId = -1;
		selectedId = 0;
		this.tabSelectedListener = tabSelectedListener;
		setup(context);
	}

	private void setup(Context ctx) {
		setBackgroundResource(R.color.auction_border_color);
		items.clear();
		setOrientation(LinearLayout.VERTICAL);		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(params);	
		
		contentLayout = new LinearLayout(ctx);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The 1 px top margin leaves a line of the outer border color visible above the tab row.
		contentParams.setMargins(0,1,0,0);
		contentLayout.setLayoutParams(contentParams);
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.setPadding(5, 8, 5, 8);
		contentLayout.setBackgroundResource(R.color.auction_tab_bg_color);
		addView(contentLayout);

		// Created here so that every tab added later gets this listener in addItem.
		this.tabClickListener = new TabClickListener();
		this.setTabClickListener(tabClickListener);
	}

	public void addItem(TabItem tabItem) {
		if (items.size() != 0) {
			ImageView line = new ImageView(getContext());
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        params.gravity = Gravity.CENTER_VERTICAL;
	        line.setLayoutParams(params);
			line.setBackgroundResource(R.drawable.tab_line_vertical);			
			contentLayout.addView(line);			
		}
		// The id equals the tab's index in items; setSelectedId uses it to look the tab up.
		tabItem.setId(items.size());
		// Width 0 with weight 1 makes all tabs share the row's width equally.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT,1.0f);
		contentLayout.addView(tabItem, params);
		items.add(tabItem);
		if (null != tabClickListener) {
			tabItem.setOnClickListener(tabClickListener);
		}
	}

	public TabController.TabClickListener getTabClickListener() {
		return tabClickListener;
	}

	public void setTabClickListener(TabController.TabClickListener tabClickListener) {
		this.tabClickListener = tabClickListener;

		for (TabItem ti : items) {

			// Tabs that already have a click listener keep it; only tabs without one get the new
			// listener.
			if (!ti.hasOnClickListeners() && tabClickListener != null) {
				ti.setOnClickListener(tabClickListener);
			}
		}
	}

	public int getSelectedId() {
		return selectedId;
	}

	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;

		// Selecting the tab that is already selected does nothing, so the listener fires only when
		// the selection changes.
		if (selectedId != preSelectedId) {
			if (-1 != preSelectedId) {
				items.get(preSelectedId).setSelected(false);
			}
			items.get(selectedId).setSelected(true);
			tabSelectedListener.tabItemSelectedWithId(selectedId);
			preSelectedId = selectedId;
		}		
	}

	public class TabClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// The view id is the tab's index, so it can be passed straight to setSelectedId.
			this.onClickWithId(v.getId());
		}

		public void onClickWithId(int viewId) {
			setSelectedId(viewId);			
		}
	}
}
