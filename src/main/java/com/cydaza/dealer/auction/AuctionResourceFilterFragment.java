/*
 * Builds a side filter panel whose expandable list has two groups: five star-rating options, and
 * the licences string array without its first entry. Each option is a map with "subtitle" and
 * "isChecked" keys, kept in subtitleList; the adapter reads these maps and the checkbox listeners
 * write them. The left button clears every flag. The right button joins the checked ratings (as
 * 1-based numbers) and the checked licence texts into comma-separated strings. It hands them to
 * the parent in a Bundle under "ratings" and "licenses", then calls showRight.
 */
package com.cydaza.dealer.auction;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaza.dealer.R;
import com.cydaza.dealer.fragment.BaseFragment;
import com.hh.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

public class AuctionResourceFilterFragment extends BaseFragment {
	FilterAdapter adapter;
	ExpandableListView listView;
	Button leftBtn, rightBtn;
	String[] titles = null;
	/**
	 * One list of option maps per group, in group order: index 0 holds the ratings and index 1 the
	 * licences; the submit handler relies on this order.
	 */
	ArrayList<ArrayList> subtitleList = new ArrayList<ArrayList>();
	ArrayList<HashMap<String, Integer>> checkedItemPositions = new ArrayList<HashMap<String, Integer>>();
	/**
	 * Receives the chosen filters; only the one-argument constructor sets it.
	 */
	UpdateArgumentsInterface mParent;
	
	public AuctionResourceFilterFragment() {
	}

	public AuctionResourceFilterFragment(UpdateArgumentsInterface parent) {
		mParent = parent;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		titles = new String[] {"车辆评级", "车牌"};
		
		ArrayList<HashMap<String, Object>> subtitles = new ArrayList<HashMap<String, Object>>();
		// Ratings get the labels "1星" to "5星"; child position j stands for the rating j + 1.
		for (int i = 0; i < 5; i ++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("subtitle", (i + 1) + "星");
			map.put("isChecked", false);
			subtitles.add(map);
		}
		subtitleList.add(subtitles);
		
		subtitles = new ArrayList<HashMap<String, Object>>();
		String[] licenses = getResources().getStringArray(R.array.licenses);
		// Starts at 1, so the array's first entry is never offered as an option.
		for (int i = 1; i < licenses.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("subtitle", licenses[i]);
			map.put("isChecked", false);
			subtitles.add(map);
		}
		subtitleList.add(subtitles);
		
        View view = inflater.inflate(R.layout.auction_resource_filter_fragment, null);
        // Consume clicks so they do not reach the views underneath the panel
        view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        // Integer division happens before the multiply, so a 1000-pixel-wide screen gives 1000 / 3
        // = 333, then 666 pixels, a little under two thirds.
        view.setLayoutParams(new LinearLayout.LayoutParams((int)(point.x / 3 * 2), LinearLayout.LayoutParams.MATCH_PARENT));
        
        adapter = new FilterAdapter(getActivity());
        listView = (ExpandableListView) view.findViewById(R.id.expandable_listview);
		listView.setAdapter(adapter);
		
		leftBtn = (Button) view.findViewById(R.id.left_btn);
    	rightBtn = (Button) view.findViewById(R.id.right_btn);
    	// Clears every option in both groups, then refreshes the list so the checkboxes show the
    	// cleared state.
    	leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < subtitleList.size(); i ++) {
					ArrayList<HashMap<String, Object>> subtitles = subtitleList.get(i);
					for (int j = 0; j < subtitles.size(); j ++) {
						HashMap<String, Object> data = subtitles.get(j);
						data.put("isChecked", false);
					}
				}
				adapter.notifyDataSetChanged();
			}
		});
    	rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBuffer ratings = new StringBuffer();
				StringBuffer licenses = new StringBuffer();
				for (int i = 0; i < subtitleList.size(); i ++) {
					ArrayList<HashMap<String, Object>> subtitles = subtitleList.get(i);
					for (int j = 0; j < subtitles.size(); j ++) {
						HashMap<String, Object> data = subtitles.get(j);
						Boolean isChecked = (Boolean) data.get("isChecked");
						if (isChecked) {
							if (i == 0) {
								// The int sum is taken before the string is joined, so j = 2
								// appends "3,".
								ratings.append(j + 1 + ",");
							} else if (1 == i) {
								licenses.append(data.get("subtitle") + ",");
							}
						}
					}
				}
				
				Tools.debug(ratings.toString());
				Tools.debug(licenses.toString());
				
				if (ratings.length() > 0) {
					// Drops the trailing comma, so "3," becomes "3"; an empty buffer is left as an
					// empty string.
					ratings.replace(ratings.length() - 1, ratings.length(), "");
				}
				
				if (licenses.length() > 0) {
					licenses.replace(licenses.length() - 1, licenses.length(), "");
				}
				
				Bundle args = new Bundle();
				args.putString("ratings", ratings.toString());
				args.putString("licenses", licenses.toString());
				mParent.setUpdateArguments(args);
				
				showRight();
			}
		});
        
		return view;
	}
	
	
	/**
	 * Exposes subtitleList as groups and children. The group count comes from titles, so only the
	 * first titles.length lists are shown.
	 */
	private class FilterAdapter extends BaseExpandableListAdapter {
		LayoutInflater inflater;
		
		public FilterAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getGroupCount() {
			return titles.length;
		}


		@Override
		public int getChildrenCount(int groupPosition) {
			return subtitleList.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return subtitleList.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return subtitleList.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are plain positions, which stay stable because the option lists are never
			// reordered.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// Inflates a new row on every call instead of reusing convertView, so no old listener
			// or state carries over.
			convertView = inflater.inflate(R.layout.auction_right_title_item, null);
			TextView title = (TextView) convertView.findViewById(R.id.title);
			if (titles != null) {
				title.setText(titles[groupPosition]);
			}

			if (isExpanded) {
				title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_black_down, 0, 0, 0);
			} else {
				title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_black_right, 0, 0, 0);
			}

			return convertView;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			// The unchecked cast relies on every child being a map built in onCreateView.
			final HashMap<String, Object> map = (HashMap<String, Object>) subtitleList.get(groupPosition).get(childPosition);
			
			convertView = inflater.inflate(R.layout.auction_right_checkbox_item, null);
			TextView subtitle = (TextView) convertView.findViewById(R.id.title);
			subtitle.setText((String)(map.get("subtitle")));
			
			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			// The checked state is set before the listener is attached, so restoring it does not
			// trigger the listener.
			checkBox.setChecked((Boolean)map.get("isChecked"));
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Ratings are single-choice: clear the group before applying the new state
					if (groupPosition == 0) {
						ArrayList<HashMap<String, Object>> ratings = subtitleList.get(groupPosition);
						for (int i = 0; i < ratings.size(); i ++) {
							HashMap<String, Object> item = ratings.get(i);
							item.put("isChecked", false);
						}
					}
					listView.setItemChecked(childPosition, isChecked);
					// Runs after the rating group has been cleared, so checking a rating leaves
					// only that one set. Unchecking a rating leaves none set.
					map.put("isChecked", isChecked);
					// Redraws every row, so the other rating checkboxes show that they were
					// cleared.
					adapter.notifyDataSetChanged();
				}
			});
			
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
	}
}
