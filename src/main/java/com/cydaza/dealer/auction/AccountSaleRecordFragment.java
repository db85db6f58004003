/*
 * Shows sale records in a list where a row's toggle inserts one extra history row directly beneath
 * it. openItemPosition holds the list position of that inserted row, or -1 when none is shown.
 * SaleRecordAdapter uses it to add one to the count and to shift later positions back to data
 * indices. The filter button places FilterWithInputFragment in the right-hand pane of the host
 * SlidingFrameActivity and opens it.
 */
package com.cydaza.dealer.auction;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.dealer.R;
import com.cydaza.dealer.activity.SlidingFrameActivity;
import com.cydaza.dealer.fragment.BaseFragment;
import com.hh.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountSaleRecordFragment extends BaseFragment implements UpdateArgumentsInterface{
	Button filterBtn;
	ListView listView;
	List<Object> data = new ArrayList<Object>();
	SaleRecordAdapter saleRecordAdapter;
	/**
	 * Seeds ten identical record maps; the keys must match those read in getView.
	 */
	public AccountSaleRecordFragment() {
		for(int i = 0; i < 10; i++){
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("topText", "2014-05-07  沪BBBBB");
			item.put("centerText", "奔驰 GLK300 2012款");
			item.put("saleStatus", "拍卖失败");
			
			data.add(item);
		}
	}
    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 	
    	View view = inflater.inflate(R.layout.activity_account_sale_record, null);
    	view.setBackgroundColor(Color.WHITE);
    	
    	// Gives the root view the full display width in pixels, so the fragment fills the screen
    	// horizontally inside its sliding host.
    	WindowManager wm = (WindowManager) this.getActivity().getSystemService(this.getActivity().WINDOW_SERVICE);
    	Point size = new Point();
    	wm.getDefaultDisplay().getSize(size);
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size.x, LinearLayout.LayoutParams.MATCH_PARENT);
    	view.setLayoutParams(params);
    	
		Button backBtn = (Button)view.findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back leaves this fragment by popping the fragment back stack, not by finishing
				// the activity.
				getFragmentManager().popBackStack();
			}
		});
		filterBtn = (Button)view.findViewById(R.id.filter_btn);
		saleRecordAdapter = new SaleRecordAdapter(LayoutInflater.from(getActivity()));
		listView = (ListView)view.findViewById(R.id.listview);
		listView.setAdapter(saleRecordAdapter);
		
		return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
		// filterBtn was assigned in onCreateView, which runs before this method.
		filterBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FilterWithInputFragment filterWithInput = new FilterWithInputFragment(null);

				setRightView(filterWithInput);
		    	setCanSliding(true, true);
		    	((SlidingFrameActivity)getActivity()).showRight();
			}
		});    	
    }

	/**
	 * List position of the inserted history row, which is one past the row that opened it; -1
	 * means no row is open.
	 */
	private int openItemPosition = -1;
	
	public class SaleRecordAdapter extends BaseAdapter{
		LayoutInflater inflater;
		private static final int ITEM_TYPY_MIAN = 0;
		private static final int ITEM_TYPY_INSERT = 1;
		public SaleRecordAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}
		
		public int getItemViewType(int position) {
			return position == openItemPosition ? ITEM_TYPY_INSERT : ITEM_TYPY_MIAN;
		}
		
		/**
		 * Two view types keep the ListView from passing an insert-row view, which has no
		 * ViewHolder tag, as convertView for a normal row.
		 */
		public int getViewTypeCount (){
			return 2;
		}
		
		@Override
		public int getCount() {
			// With ten records the count is 10, or 11 while a history row is shown.
			int num = isOpenHistory() ? 1 : 0;
			return data.size() + num;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view;
			// The insert row is inflated fresh on each call and has no data bound to it.
			if(getItemViewType(position) == ITEM_TYPY_INSERT){
				view = inflater.inflate(R.layout.account_sale_record_insert_item, null);
				return view;
			}
			
			ViewHolder viewHolder;
			if(convertView == null){
				view = inflater.inflate(R.layout.account_sale_record_item, null);
				viewHolder = new ViewHolder();
				viewHolder.topTextView = (TextView)view.findViewById(R.id.top_textview);
				viewHolder.centerTextView = (TextView)view.findViewById(R.id.center_textview);
				viewHolder.saleStatus = (TextView)view.findViewById(R.id.sale_status);
				viewHolder.acceptConsultBtn = (Button)view.findViewById(R.id.accept_consult_price_btn);
				viewHolder.toggleTitle = (TextView)view.findViewById(R.id.toggle_btn_title);
				viewHolder.toggleIcon = (ImageView)view.findViewById(R.id.toggle_btn_icon);
				viewHolder.toggleBtn = view.findViewById(R.id.toggle_btn);
				
				view.setTag(viewHolder);
			}
			else{
				viewHolder = (ViewHolder)convertView.getTag();
				view = convertView;

			}
			// Converts the list position to a data index by skipping the insert row. With
			// openItemPosition 4, positions 0 to 3 map to data 0 to 3, position 5 maps to data 4
			// and position 10 maps to data 9.
			int index = position;
			if(isOpenHistory() && position > openItemPosition){
				index = position - 1;
			}

			HashMap<String, Object> item = (HashMap<String, Object>)data.get(index);
			
			viewHolder.topTextView.setText((String)item.get("topText"));
			viewHolder.centerTextView.setText((String)item.get("centerText"));
			viewHolder.saleStatus.setText((String)item.get("saleStatus"));
			
			// A row is open when the insert row sits directly after it. With openItemPosition 4,
			// the row at position 3 shows the collapse label and the up arrow.
			String str = openItemPosition == position + 1 ? "收起" : "查看历史";
			viewHolder.toggleTitle.setText(str);
			
			int imageRes = openItemPosition == position + 1 ? R.drawable.arrow_dir_up : R.drawable.arrow_dir_down;
			
			viewHolder.toggleIcon.setImageResource(imageRes);
			
			// Listeners are set again on every bind because row views are recycled; each one
			// captures this call's position.
			viewHolder.acceptConsultBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Tools.debug("button clicked: " + position);
					
				}
			});
			
			viewHolder.toggleBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Tools.debug("arrow clicked: " + position);

					// Starting at -1, tapping position 3 sets 4, and tapping it again resets -1.
					// With 4 open, tapping position 1 sets 2. Tapping position 6 sets 6, because
					// removing the old insert row moves that row up to 5 and the new insert row
					// follows it.
					if(openItemPosition == position + 1) openItemPosition = -1;
					else if(openItemPosition > position + 1) openItemPosition = position + 1;
					else if(openItemPosition < position + 1) openItemPosition = isOpenHistory() ? position : position + 1;
					
					// Makes the ListView recount and rebind every row, so the labels, arrows and
					// inserted row follow the new openItemPosition.
					notifyDataSetChanged();
					
				}
			});
			return view;
		}
		
		
		
	}
	
	public class ViewHolder{
		TextView topTextView;
		TextView centerTextView;
		TextView saleStatus;

		Button acceptConsultBtn;
		TextView toggleTitle;
		ImageView toggleIcon;
		View toggleBtn;
	}
	
	public boolean isOpenHistory(){
		return openItemPosition != -1;
	}

	@Override
	public void setUpdateArguments(Bundle data) {
		if(data != null){
			Tools.debug("args: " + data.toString());
			
		}
	}
}
