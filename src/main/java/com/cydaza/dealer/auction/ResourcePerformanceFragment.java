/*
 * Shows a two-level picker in one list: first the rooms held in data, then the performances of the
 * tapped room. Picking a performance stores its field id and name through SysState, notifies
 * mParent, and returns the list to rooms. One ListView and one PerformanceAdapter serve both
 * levels. The diplayRoomList flag switches between them, and roomIndex remembers which room's
 * performances to show. The click listener and refresh change the flag, the index and the title,
 * then call notifyDataSetChanged so the adapter reads them again.
 */
package com.cydaza.dealer.auction;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.AuctionPerformance;
import com.cydaza.model.AuctionPerformanceResult;
import com.cydaza.model.AuctionRoom;
import com.hh.util.Tools;

import java.io.Serializable;
import java.util.List;

public class ResourcePerformanceFragment extends BaseFragment {
	PerformanceAdapter adapter;
	ListView listView;
	TextView titleView;
	/**
	 * Index into data.getList() of the room whose performances are listed. It is only read while
	 * diplayRoomList is false, and it is reset to 0 whenever the list returns to rooms.
	 */
	int roomIndex;
	AuctionPerformanceResult<List<AuctionRoom<List<AuctionPerformance>>>> data = null;
	/**
	 * When true the rows are rooms; when false they are the performances of the room at roomIndex.
	 * getCount, getItem, getView and the click listener all branch on it.
	 */
	boolean diplayRoomList = true;
	
	/**
	 * Receives the update call after a performance is picked. When it is null, the pick is neither
	 * stored nor reported, and the list only goes back to rooms.
	 */
	UpdateArgumentsInterface mParent;

	/**
	 * Used when the framework recreates the fragment. data and mParent stay null.
	 */
	public ResourcePerformanceFragment() {
	}
	
	/**
	 * Keeps the result and parent as given. A null parent leaves mParent null.
	 */
	public ResourcePerformanceFragment (
			AuctionPerformanceResult<List<AuctionRoom<List<AuctionPerformance>>>> data,
			UpdateArgumentsInterface parent) {
		this.data = data;
		if (null != parent) {
			this.mParent = parent;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		adapter = new PerformanceAdapter(getActivity());
		View contentView = inflater.inflate(R.layout.performance_fragment,
				null);
		// An empty click listener makes the root view clickable, so taps on its empty area are
		// consumed here rather than passed to views beneath it.
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		titleView = (TextView) contentView.findViewById(R.id.title);
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		Point size = new Point();
		wm.getDefaultDisplay().getSize(size);
		// The panel is two thirds of the display width, with the integer division done first. For
		// example, 1280 px gives 1280 / 3 = 426, then 426 * 2 = 852 px.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size.x / 3 * 2, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(lp);
		listView = (ListView) contentView.findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Tools.debug("position: " + position);
				// The first tap picks a room: position is kept as roomIndex, and the redraw makes
				// the adapter list that room's performances.
				if (diplayRoomList) {
					roomIndex = position;
					diplayRoomList = false;
					adapter.notifyDataSetChanged();
					titleView.setText("选场次");
				} else {
					// The second tap picks a performance; position indexes the list of the room
					// chosen on the first tap.
					if (null != mParent) {
						List<AuctionRoom<List<AuctionPerformance>>> rooms = data.getList();
						AuctionRoom<List<AuctionPerformance>> room = rooms.get(roomIndex);
						List<AuctionPerformance> performances = room.getList();
						AuctionPerformance performance = performances.get(position);
						// 资源库参数变更
						Bundle arguments = new Bundle();
						// The Bundle passed on is empty; the chosen field id and name are stored
						// here only through SysState.
						SysState.setFieldId(getActivity(), performance.getFieldId());
						SysState.setSName(getActivity(), performance.getsName());
						mParent.setUpdateArguments(arguments);
					}
					showRight();
					// Whether or not a parent exists, the state is reset to the room level with
					// room 0, and the title is set back to the room-list text.
					diplayRoomList = true;
					roomIndex = 0;
					adapter.notifyDataSetChanged();
					titleView.setText("选房间");
				}
			}
		});
		return contentView;
	}

	/**
	 * Returns the list to the room level. The null check skips this until onCreateView has built
	 * the title view and the adapter.
	 */
	public void refresh() {
		if (null != titleView && null != adapter) {
			diplayRoomList = true;
			roomIndex = 0;
			titleView.setText("选房间");
			adapter.notifyDataSetChanged();
		}
	}

	private class ViewHolder {
		private TextView titleView;
		private TextView subtitleView;
	}

	class PerformanceAdapter extends BaseAdapter {
		LayoutInflater inflater;

		public PerformanceAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			int cnt = 0;
			// With no result yet, the list is empty.
			if (null == data) {
				cnt = 0;
			} else {
				List<AuctionRoom<List<AuctionPerformance>>> rooms = data.getList();
				if (diplayRoomList) {
					cnt = rooms.size();
				} else {
					// At the performance level, the count is the size of the selected room's list.
					AuctionRoom<List<AuctionPerformance>> room = rooms.get(roomIndex);
					List<AuctionPerformance> performances = room.getList();
					cnt = performances.size();		
				}
			}
			return cnt;
		}

		@Override
		public Object getItem(int position) {
			// Reads rooms.get(roomIndex) at both levels, so data must hold at least one room. The
			// element chosen by the flag is cast to Serializable.
			List<AuctionRoom<List<AuctionPerformance>>> rooms = data.getList();
			AuctionRoom<List<AuctionPerformance>> room = rooms.get(roomIndex);
			List<AuctionPerformance> performances = room.getList();
			
			return diplayRoomList ? (Serializable) rooms.get(position)
					: (Serializable) performances.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused: a row is inflated only when convertView is null, and its two text
			// views are kept in a ViewHolder set as the tag.
			ViewHolder holder = null;
			if (null == convertView) {
				convertView = inflater.inflate(R.layout.performance_right_item,
						null);

				holder = new ViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.title);
				holder.subtitleView = (TextView) convertView
						.findViewById(R.id.subtitle);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			List<AuctionRoom<List<AuctionPerformance>>> rooms = data.getList();
			if (diplayRoomList) {
				// Room rows cap the description at two lines with an ending ellipsis; performance
				// rows allow up to ten lines of start time.
				holder.subtitleView.setMaxLines(2);
				holder.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
				AuctionRoom<List<AuctionPerformance>> room = rooms.get(position);
				holder.titleView.setText(room.getrName());
				holder.subtitleView.setText(room.getDesc());
			} else {
				holder.subtitleView.setMaxLines(10);
				AuctionRoom<List<AuctionPerformance>> room = rooms.get(roomIndex);
				List<AuctionPerformance> performances = room.getList();
				AuctionPerformance performance = performances.get(position);
				holder.titleView.setText(performance.getsName());
				holder.subtitleView.setText(performance.getsTime());
			}

			return convertView;
		}

	}
}
