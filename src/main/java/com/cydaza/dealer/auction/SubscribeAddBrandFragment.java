/*
 * Builds a brand picker as an expandable list. Its first group holds a paged grid of logos; the
 * other groups list brand names from the data table. Tapping a name puts its group and position in
 * the activity result and pops this fragment. The constructor fills gridData with 30 identical
 * entries. onActivityCreated turns each entry into an ImageView in gridItemsData and, every 16
 * entries, starts a new page: a 4-column GridView inside a LinearLayout, kept in brandViews.
 * BrandGridAdapter serves one slice of gridItemsData per page, BrandPagerAdapter pages brandViews,
 * and BrandListAdapter builds the pager and its dot indicator through getTopView when group 0's
 * child is first drawn. onCreateView must run before onActivityCreated, which sets the adapter on
 * listView.
 */
package com.cydaza.dealer.auction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaza.dealer.R;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.widget.PageIndicator;
import com.hh.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubscribeAddBrandFragment extends BaseFragment {
	
	/**
	 * Logos per page; a new page starts whenever the item index is a multiple of this.
	 */
	private static final int lOGOS_ONE_GRID = 16;
	/**
	 * Columns per page, so a full page is 4 rows of 4.
	 */
	private static final int lOGOS_ONE_ROW = 4;
	ExpandableListView listView;
	RelativeLayout viewPagerContainer;
	ViewPager viewPager = null;
	PageIndicator pageControl;
	/**
	 * Group headers. Group 0 is the logo pager and group g > 0 lists data[g - 1], so titles needs
	 * one more entry than data has rows.
	 */
	String []  titles = {"热门品牌", "A", "B", "M"};
	String [][] data = {{"奥迪", "奥2", "奥3", "奥4"},
			{"宝马", "宝2", "宝3", "宝4"},
			{"马自达", "马自2", "马自3", "马自4"}};
	/**
	 * One entry per logo; its size decides how many grid items and pages are built.
	 */
	List<Object> gridData = new ArrayList<Object>();
	
	/**
	 * Shared by index with BrandGridAdapter: entry k is the ImageView built for gridData entry k.
	 */
	List<Object> gridItemsData = new ArrayList<Object>();
	/**
	 * One page layout per 16 logos, in order. The whole list is also returned as group 0's child
	 * object.
	 */
	List<Object> brandViews = new ArrayList<Object>();
	
	BrandPagerAdapter brandPagerAdapter;
	BrandListAdapter brandListAdapter;
	
	public SubscribeAddBrandFragment() {
		for (int i = 0; i < 30; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("logo", R.drawable.auction_item_car);
			item.put("brand", "大众");
			item.put("id", i);
			gridData.add(item);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.subscribe_add_brand_fragment,
				null);
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		Point size = new Point();
		wm.getDefaultDisplay().getSize(size);
		// Two thirds of the display width, with the integer division done first, as in the other
		// panels.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size.x / 3 * 2, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(lp);
		Button backBtn = (Button) contentView.findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getFragmentManager().popBackStack();
			}
		});
		listView = (ExpandableListView) contentView.findViewById(R.id.listview);
		brandListAdapter = new BrandListAdapter(getActivity());		
		// Consumes every group click and expands the group, so tapping a header never collapses
		// it.
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				listView.expandGroup(groupPosition, true);
				return true;
			}
		});
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Tools.debug("childPosition position " + childPosition);
				Bundle bundle = new Bundle();
				bundle.putInt("position", childPosition);
				bundle.putInt("group", groupPosition);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				// Returns the child position within its group together with the group, since
				// positions from different groups can be equal.
				getActivity().setResult(Activity.RESULT_OK, intent);
				// The result is set on the host activity before the picker is popped off the back
				// stack.
				getFragmentManager().popBackStack();
				return true;
			}
		});
		
		return contentView;
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Declared outside the loop so the same variable can be reused by the expand loop below.
		int i = 0;
		for (; i < gridData.size(); i++) {
			ImageView img = new ImageView(getActivity());
			img.setImageResource(R.drawable.auction_item_car);
            AbsListView.LayoutParams parms = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            img.setLayoutParams(parms);
            img.setScaleType(ImageView.ScaleType.CENTER);
            img.setBackground(getResources().getDrawable(R.drawable.subscribe_grid_item_bg));
            
			// Every 16th item starts a page; 30 items give pages starting at i = 0 and i = 16.
			if (i % lOGOS_ONE_GRID == 0) {
                GridView gv = new GridView(getActivity());
                gv.setNumColumns(lOGOS_ONE_ROW);
				LinearLayout.LayoutParams lparms = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
                gv.setLayoutParams(lparms);
                gv.setSelector(R.color.transparent);		

                int count = lOGOS_ONE_GRID;
				// With 30 items, 30 % 16 = 14. The page at i = 0 (0 < 16) gets 16 items, and the
				// page at i = 16 (16 is not < 16) gets the last 14. If the size is a multiple of
				// 16, the remainder is 0 and every page gets 16.
				int lastGridItemsCount = gridData.size() % lOGOS_ONE_GRID;
				if (i < gridData.size() - lastGridItemsCount) {
					gv.setAdapter(new BrandGridAdapter(count, i));
				} else {
					gv.setAdapter(new BrandGridAdapter(lastGridItemsCount, i));	
				}
    	        gv.setOnItemClickListener(gridClickListener);

                LinearLayout brandLayout = new LinearLayout(getActivity());
                brandLayout.setOrientation(LinearLayout.VERTICAL);
                ViewPager.LayoutParams lParams = new ViewPager.LayoutParams();
                lParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                brandLayout.setLayoutParams(lParams);
                brandLayout.addView(gv);	
                brandViews.add(brandLayout);
            }
			// Added for every index after the page check, so gridItemsData positions match
			// gridData positions.
			gridItemsData.add(img);
        }		
		
		// Created before the list gets its adapter, because drawing group 0 calls getViewPager,
		// which hands this adapter to the pager.
		brandPagerAdapter = new BrandPagerAdapter();
		listView.setAdapter(brandListAdapter);
		brandListAdapter.notifyDataSetChanged();
		// Expands every group so all headers start open with their children shown.
		for (i = 0; i < titles.length; i++) {
			listView.expandGroup(i);
		}		
	}

	/**
	 * Built once and cached, with a fixed height of 400 px. Page changes move the indicator's
	 * active dot; getTopView creates pageControl right after adding the pager.
	 */
	public ViewPager getViewPager() {
		if (null == viewPager) {
			viewPager = new ViewPager(getActivity());
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 400);
			viewPager.setLayoutParams(lp);		
			viewPager.setAdapter(brandPagerAdapter);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageSelected(int arg0) {
					pageControl.setActiveDot(arg0);
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		}
		return viewPager;
	}

	
	/**
	 * Builds the single container that every draw of group 0's child returns, then caches it. The
	 * dot indicator sits at the container's bottom, over the pager.
	 */
	private RelativeLayout getTopView() {
		if (null == viewPagerContainer) {
			viewPagerContainer = new RelativeLayout(getActivity());
			AbsListView.LayoutParams listParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			viewPagerContainer.setLayoutParams(listParams);
			viewPagerContainer.addView(getViewPager());
			
			RelativeLayout.LayoutParams lbottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lbottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			pageControl = new PageIndicator(getActivity());
			pageControl.setLayoutParams(lbottomParams);
            // One dot per started page plus one; for 30 logos, 30 / 16 + 1 = 2.
            int dotCount = gridData.size() / lOGOS_ONE_GRID + 1;
            pageControl.setDotCount(dotCount);
            pageControl.setActiveDot(0);
            pageControl.setPadding(0, 0, 0 , 20);
			viewPagerContainer.addView(pageControl);
		}
		return viewPagerContainer;
	}


	/**
	 * Pages are the prebuilt layouts in brandViews. instantiateItem returns the view itself as the
	 * page object, which is why isViewFromObject compares identity.
	 */
	private class BrandPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return brandViews.size();
		}

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                Object object) {
        	container.removeView((View)brandViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView((View)brandViews.get(position));
            return brandViews.get(position);
        }		
	}

	private class BrandListAdapter extends BaseExpandableListAdapter {
		private static final int CHILD_TYPE_GRID = 0;
		private static final int CHILD_TYPE_NORMAL = 1;
		LayoutInflater inflater;

		public BrandListAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getGroupCount() {
			return titles.length;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Group 0 has one child, the pager; group g has data[g - 1].length children, for
			// example 4 for group 1.
			return groupPosition == 0 ? 1 : data[groupPosition - 1].length;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupPosition;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Group 0's child object is the whole brandViews list; other children are the brand
			// name strings.
			return groupPosition != 0 ? (Object) data[groupPosition - 1][childPosition] : (Object) brandViews;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			if (null == convertView) {
				TextView subscribeLabelView = new TextView(getActivity());
				subscribeLabelView.setPadding(20, 20, 20, 20);
				subscribeLabelView.setBackground(getResources().getDrawable(R.color.gray));
				convertView = subscribeLabelView;
			}
			((TextView)convertView).setText(titles[groupPosition]);
			return convertView;
		}

		@Override
		public int getChildType(int groupPosition, int childPosition) {
			// Only group 0's first child is the grid type. Two view types keep reused text rows
			// apart from the pager container.
			return groupPosition == 0 && childPosition == 0 ? CHILD_TYPE_GRID : CHILD_TYPE_NORMAL;
		}

		@Override
		public int getChildTypeCount() {
			return 2;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView,
				ViewGroup parent) {
			View v = null;
			int type = getChildType(groupPosition, childPosition);
			if (type == CHILD_TYPE_GRID) {
				// convertView is ignored here; the same cached container from getTopView is
				// returned every time.
				v = getTopView(); 
			} else {
				ViewHolder holder = null;				
				if (null == convertView) {
					convertView = inflater.inflate(R.layout.subscribe_add_brand_item_normal, null);
					holder = new ViewHolder();
					holder.titleView = (TextView) convertView
							.findViewById(R.id.title);		
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// groupPosition - 1 maps the header index to its row in data, since group 0 has no
				// row there.
				holder.titleView.setText(data[groupPosition - 1][childPosition]);
				v = convertView;
			}
			return v;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	private class ViewHolder {
		private TextView titleView;
	}

	/**
	 * Shows itemCount consecutive entries of gridItemsData starting at startIndex. Item ids are
	 * the overall logo index, e.g. startIndex 16 and position 2 give 18.
	 */
	private class BrandGridAdapter extends BaseAdapter {
		int itemCount = 0;
		int startIndex = 0;

		public BrandGridAdapter(int itemCount, int startIndex) {
			this.itemCount = itemCount;
			this.startIndex = startIndex;
		}

		@Override
		public int getCount() {
			return itemCount;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return startIndex + position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
            // Returns the prebuilt ImageView and ignores convertView, so each cell is always the
            // same view object.
            return (View)gridItemsData.get(startIndex + position); 
		}
	}


	private AdapterView.OnItemClickListener gridClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Grid taps are only logged; they set no result.
			Tools.debug("onItemClick - position " + position);
		}
	}; 
	
}
