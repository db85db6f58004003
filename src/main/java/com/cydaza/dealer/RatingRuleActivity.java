/*
 * Shows five fixed rating tiers, 5 stars down to 1, each with its rule text, in a list, plus a
 * back button that closes the screen. The instance initializer fills the data list before onCreate
 * runs. RatingRuleAdapter then reads that list by position and reuses row views through a
 * ViewHolder tag.
 */
package com.cydaza.dealer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RatingRuleActivity extends Activity {

	ListView listView;
	Button backBtn;
	/**
	 * Each entry maps "rating" to a Float and "rule" to a String. getView casts to exactly these
	 * types, so an entry holding another type would throw ClassCastException.
	 */
	private List<HashMap<String,Object>> data = new ArrayList<HashMap<String,Object>>();
	
	{
		// This initializer runs before onCreate, so the adapter always sees five rows. List order
		// is display order, from rating 5 down to 1.
		HashMap<String,Object> item = new HashMap<String,Object>();
		// The f suffix boxes the value as Float, as the cast in getView requires.
		item.put("rating", 5.f);
		item.put("rule", "外观：5分 内饰：5分 骨架：5分 装置：5分\n备注：非事故车辆，类全新车，2年以内、2万Km以内");
		data.add(item);
		
		item = new HashMap<String,Object>();
		item.put("rating", 4.f);
		item.put("rule", "外观：4~5分 内饰：4~5分 骨架：5分 装置：5分\n备注：非事故车辆，次新车或保养使用极佳，7年以内、4万Km以内");
		data.add(item);
		
		item = new HashMap<String,Object>();
		item.put("rating", 3.f);
		item.put("rule", "外观：2~3分 内饰：2~3分 骨架：5分 装置：4~5分\n备注：非事故车辆，10年以内、15万Km以内");
		data.add(item);
		
		item = new HashMap<String,Object>();
		item.put("rating", 2.f);
		item.put("rule", "外观：1分 内饰：1分 骨架：4~5分 装置：3~5分\n备注：轻事故车辆，或有机械问题，或超年限、超公里数车辆，不限使用年限、里程");
		data.add(item);
		
		item = new HashMap<String,Object>();
		item.put("rating", 1.f);
		item.put("rule", "外观：1分 内饰：1分 骨架：1~3分 装置：1~2分\n备注：重大事故车辆，不限使用年限、里程");
		data.add(item);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rating_rule);
		
		listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(new RatingRuleAdapter(this));
		
		backBtn = (Button) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	public class ViewHolder {
		RatingBar ratingBar;
		TextView textView;
	}
	
	public class RatingRuleAdapter extends BaseAdapter {
		LayoutInflater inflater;
		
		public RatingRuleAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, so they run from 0 to 4.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A null convertView means no recycled row is available. The holder stored as the tag
			// lets later reuse skip the findViewById lookups.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.auction_rating_rule_item, null);
				
				holder = new ViewHolder();
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating_bar);
				holder.textView = (TextView) convertView.findViewById(R.id.rule_text);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// For example, position 2 yields rating 3.0 and the third rule string.
			HashMap<String,Object> item = data.get(position);
			holder.ratingBar.setRating((Float) item.get("rating"));
			holder.textView.setText((String) item.get("rule"));
			
			return convertView;
		}
		
	}
}
