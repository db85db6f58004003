/*
 * Shows the cities of one province and returns the user's pick to the calling activity. onCreate
 * reads the mode and the selection object from the Intent, then setView builds the list, opens a
 * progress dialog and starts reqData. Its worker thread loads rows through getCityData and posts
 * them to handler, which fills MyAdapter and closes the dialog. A tap goes through setSelRow,
 * copies the chosen city into localInfo and sends it back with result code 1 before finishing.
 */
package com.cydaza.dealer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.dealer.BasicActivity;
import com.cydaza.dealer.R;
import com.cydaza.model.City;
import com.cydaza.model.SelLocalInfo;
import com.hh.util.Tools;
import com.evsabex.auto.util.DbUtil;

import java.util.ArrayList;

public class SelCity extends BasicActivity {
	private ListView listView;
	private MyAdapter adapter;
	private SelLocalInfo localInfo;
	/**
	 * Mode from the key_type extra; only 50010, which is also the default, adds the unlimited-city
	 * row and its header.
	 */
	private int viewType;
	/**
	 * Equals the what value that reqData sets, so handler passes the loaded list to the adapter.
	 */
	private final int LIST_ALL = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTopTitle("城市选择");

		Intent intent = getIntent();
		viewType = getIntent().getIntExtra("key_type", 50010);
		// The key_localinfo_sel extra must be present, since the debug call right after
		// dereferences it and reqData reads its province id.
		localInfo = (SelLocalInfo) intent
				.getParcelableExtra("key_localinfo_sel");
		Tools.debug(" into SelCity selProvinceId:"
				+ localInfo.getSelProvinceId());
		setView();
		setTopButton();
	}

	private void setTopButton() {

	}

	private void reqData() {
		new Thread() {
			public void run() {
				try {
					// Waits one second before loading; if interrupted it only logs and keeps
					// going, so the message is still sent.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = new Message();
				msg.obj = getCityData(localInfo.getSelProvinceId());
				msg.what = 0;
				handler.sendMessage(msg);
			};
		}.start();
	}

	/**
	 * Builds rows in display order. With viewType 50010 the list starts with an unlimited-city row
	 * whose id is empty and a header row with memo " " and no name, then the city rows. If the
	 * database returns null, only those prefix rows, or an empty list, come back.
	 */
	private ArrayList<Province> getCityData(String provinceid) {

		ArrayList<Province> provinces = new ArrayList<Province>();

		if (viewType == 50010) {
			// “不限城市”选项及分隔头
			provinces.add(new Province("", "不限城市", true, null, false));
			provinces.add(new Province(null, null, true, " ", false));
		}

		ArrayList<City> cityMap = DbUtil.getCitys(this, provinceid);
		if (cityMap != null) {
			Province province;
			for (int i = 0; i < cityMap.size(); i++) {
				City city = (City) cityMap.get(i);
				// Every row is built as a municipality, so getView hides the arrow image on each
				// one.
				province = new Province(city.getCityId(), city.getCityName(),
						true, null, false);
				provinces.add(province);
			}
		} else {
			return provinces;
		}

		return provinces;
	}

	private void setView() {
		setContent(R.layout.layout_search_list);
		LinearLayout search_ll = (LinearLayout) findViewById(R.id.search_ll);
		search_ll.setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.listview);
		adapter = new MyAdapter(this);
		listView.setAdapter(adapter);
		listView.setFastScrollEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Province province = adapter.setSelRow(arg2);
				Intent data = new Intent();
				// Only a row with a non-empty id changes localInfo. Tapping the unlimited-city row
				// (id ""), the header row (id null), or an already selected row (setSelRow gives
				// null) returns the selection unchanged.
				if (province != null && !TextUtils.isEmpty(province.id)) {
					localInfo.setSelCityId(province.id);
					localInfo.setSelCity(province.name);
				}

				data.putExtra("key_localinfo_sel", localInfo);
				setResult(1, data);
				finish();
			}

		});

		showProgressDialog();
		reqData();
	}

	/**
	 * Created with no Looper while the activity is constructed, so it runs on the main thread; the
	 * dialog closes for any message.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LIST_ALL:
				ArrayList<Province> provinces = (ArrayList<Province>) msg.obj;
				adapter.addData(provinces);
				break;
			default:
				break;
			}
			closeProgressDialog();
		}

	};

	class MyAdapter extends BaseAdapter {
		private ArrayList<Province> provinces = new ArrayList<Province>();
		private Context mContext;

		public MyAdapter(Context con) {
			mContext = con;
		}

		/**
		 * Keeps the passed list itself, not a copy, and redraws; a null list shows zero rows.
		 */
		public void addData(ArrayList<Province> province) {
			this.provinces = province;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return provinces != null ? provinces.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int p, View childView, ViewGroup arg2) {
			if (childView == null) {
				childView = LayoutInflater.from(mContext).inflate(
						R.layout.city_item_view, arg2, false);
			}

			int position = p;

			Province province = provinces.get(position);
			Province nextprovince = null;
			Province prevprovince = null;

			if (position != this.getCount() - 1) {
				nextprovince = provinces.get(position + 1);
			}

			if (position != 0) {
				prevprovince = provinces.get(position - 1);
			}

			if (province != null) {
				TextView head_tv = (TextView) childView
						.findViewById(R.id.head_tv);

				LinearLayout divider_ll = (LinearLayout) childView
						.findViewById(R.id.divider_ll);
				LinearLayout data_ll = (LinearLayout) childView
						.findViewById(R.id.data_ll);
				TextView txt_tv = (TextView) childView
						.findViewById(R.id.headTxt_tv);
				TextView sl_tv = (TextView) childView
						.findViewById(R.id.headSl_tv);
				ImageView sel_iv = (ImageView) childView
						.findViewById(R.id.sel_iv);
				ImageView img_iv = (ImageView) childView
						.findViewById(R.id.more_iv);
				// 无效的字段
				sl_tv.setVisibility(View.INVISIBLE);

				if (province.memo != null) {
					head_tv.setVisibility(View.VISIBLE);
					head_tv.setText(province.memo);
				} else {
					head_tv.setVisibility(View.GONE);
				}

				if (province.name != null) {
					data_ll.setVisibility(View.VISIBLE);
					txt_tv.setText(province.name);

				} else {
					data_ll.setVisibility(View.GONE);
				}
				// right image
				if (province.isMunicipality) {
					img_iv.setVisibility(View.INVISIBLE);
				} else {
					img_iv.setVisibility(View.VISIBLE);
				}

				// 选择按钮
				if (province.isSel) {
					sel_iv.setVisibility(View.VISIBLE);
				} else {
					sel_iv.setVisibility(View.INVISIBLE);
				}
				//展示过程中选择按钮一直隐藏
				sel_iv.setVisibility(View.GONE);
				divider_ll.setVisibility(View.GONE);
				// Reset on every bind because convertView is recycled; a row that got the 1 pixel
				// margin would otherwise keep it.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) data_ll.getLayoutParams();
				params.bottomMargin = 0;
				// Background places the row in a rounded group. With rows [unlimited, header, A,
				// B, C]: row 0 has a header next, so yuan_background and margin 1. A follows a
				// nameless header, so top_background. B sits between city rows, so
				// middle_background_. C is last, so buttom_background and margin 1.
				if (position == 0 || province.memo != null) {
					if (nextprovince != null && nextprovince.memo == null) {
						data_ll.setBackgroundResource(R.drawable.top_background);
					} else {
						data_ll.setBackgroundResource(R.drawable.yuan_background);
						params.bottomMargin = (int) (1);
					}
				} else {
					if (nextprovince != null && nextprovince.memo == null) {
						if (prevprovince != null && prevprovince.memo != null
								&& prevprovince.name == null) {
							data_ll.setBackgroundResource(R.drawable.top_background);
						} else {
							data_ll.setBackgroundResource(R.drawable.middle_background_);
						}
					} else {
						data_ll.setBackgroundResource(R.drawable.buttom_background);
						params.bottomMargin = (int) (1);
					}
				}
				data_ll.setLayoutParams(params);
			}

			return childView;
		}

		/**
		 * Marks only row p as selected and returns it; if p is already selected, returns null and
		 * changes nothing.
		 */
		public Province setSelRow(int p) {
			Province selid = null;
			if (provinces.get(p).isSel) {
				return selid;
			}

			for (int i = 0; i < provinces.size(); i++) {
				if (i == p) {
					provinces.get(i).isSel = true;
					selid = provinces.get(i);
				} else {
					provinces.get(i).isSel = false;
				}
			}
			notifyDataSetChanged();
			return selid;
		}
	}

	/**
	 * Row model: a non-null memo shows header text, and a null name hides the data part.
	 */
	class Province {
		public String id;
		public String name;
		public boolean isMunicipality; // 是否直辖市或特别行政区
		public String memo; // 头部文字
		public boolean isSel; // 是否被选中

		public Province(String _id, String _name, boolean _isMunicipality,
				String _memo, boolean issel) {
			this.id = _id;
			this.name = _name;
			this.isMunicipality = _isMunicipality;
			this.memo = _memo;
			this.isSel = issel;
		}

	}
}
