/*
 * Shows a province picker: a background thread reads provinces from DbUtil and posts them to the
 * main-thread handler, which fills MyAdapter, while the search box posts each non-empty query to
 * the same handler to fill SearchAdapter. Tapping a row either ends the screen at once with a
 * SelLocalInfo in the "key_localinfo_sel" extra and result code 1, or opens SelCity with request
 * code 70 and passes its result back the same way. A GPS row runs a reverse lookup on another
 * thread, stores the outcome in AutoManager and then has the handler rewrite that row. Every
 * handler message ends by closing the progress dialog.
 */
package com.cydaza.dealer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.dealer.AutoManager;
import com.cydaza.dealer.BasicActivity;
import com.cydaza.dealer.R;
import com.cydaza.model.SelLocalInfo;
import com.hh.util.Tools;
import com.evsabex.auto.util.DbUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 选择省份列表
 */
public class SelProvince extends BasicActivity {
	/**
	 * Values of the "key_type" extra: TYPE_ALL shows the search bar and puts the GPS row at
	 * position 1; any other value hides the bar and checks position 0 instead.
	 */
	public final static int TYPE_ALL = 50010;
	public final static int TYPE_MUST = 50020;
	
	private EditText search_et;
	private Button cancel_bu;
	private LinearLayout search_ll;
	private ListView listView;
	private ListView searchListView;
	private MyAdapter adapter;
	SearchAdapter searchAdapter;
	
	private int viewType;//TYPE_ALL：全部列表显示（带搜索）  其他：不显示搜索栏
	/**
	 * Message codes for the handler; the worker threads, the text watcher and the cancel button
	 * all reach the UI only through these codes.
	 */
	private final int LIST_ALL =0;
	private final int LIST_SEARCH =1;
	private final int LIST_RELIST =2;
	private final int LIST_GPS =4;
	
	/**
	 * Built with no Looper argument while the activity is constructed, so it runs on the main
	 * thread and may touch the adapters directly.
	 */
	private Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case LIST_ALL:
				ArrayList<Province> provinces = (ArrayList<Province>)msg.obj;
				adapter.addData(provinces);
				break;
			case LIST_SEARCH:
				String keyString = (String)msg.obj;
				Tools.debug("search string:"+keyString);
				// The database search runs on the main thread, once for each text change that
				// leaves non-blank text.
				ArrayList<Province> citys = searchProvinceData(keyString);
				searchAdapter.addData(citys);
				break;
			case LIST_RELIST:
				adapter.showAll();
				break;
			case LIST_GPS:
				// Row index to overwrite: with TYPE_ALL row 0 is the header, so the GPS row is 1;
				// otherwise it is 0.
				int posNum = 0;
				if(viewType == TYPE_ALL){
					posNum = 1; //定位第二个城市显示
				}
				String cityId = AutoManager.getCityId();
				String city = AutoManager.getCityName();
				if(TextUtils.isEmpty(city)){
					city = "无法定位";
				}
				// The memo "GPS定位" renders as a header above the row; isSel is true only when
				// AutoManager has a city id.
				Province sel_province =new Province(cityId, city, true, "GPS定位", AutoManager.getCityId() != null);
				adapter.setData(posNum, sel_province);
				break;
			}
			closeProgressDialog();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no extra, the screen falls back to the full list with search.
		viewType = getIntent().getIntExtra("key_type", TYPE_ALL);
		setTopTitle("地区选择");
		setView();
		setTopButton();
	}
	
	private void setTopButton(){
	}
	
	/**
	 * Sleeps one second, then reads the database off the main thread; the list reaches the UI as
	 * LIST_ALL, which also closes the dialog opened in setView.
	 */
	private void reqData(){
		new Thread(){
			public void run(){
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = new Message();
				msg.obj = getProvinceData();
				msg.what = LIST_ALL;
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Row 0 is a header-only entry (null id and name, memo set). Each municipality is inserted at
	 * index 1 and other provinces are appended, so municipalities lead in reverse map order:
	 * meeting 北京 then 上海 gives [header, 上海, 北京, other provinces...]. A null map returns just the
	 * header.
	 */
	private ArrayList<Province> getProvinceData(){
		ArrayList<Province> provinces = new ArrayList<Province>();
		provinces.add(new Province(null, null, true, "省份及直辖市",false));
		Map<String,String> pmap = DbUtil.getAllProvince(this);
		if(pmap!=null){
			Iterator<String> itr = pmap.keySet().iterator();
			while(itr.hasNext()){
				String name = itr.next();
				String pid = pmap.get(name);
				DbUtil.getCitysByProvince(this, pid);
				boolean isMun = isMunicipality(name);
				Province province = new Province(pid, name, isMun, null,false);
				if(isMun){
					provinces.add(1, province);
				}else{
					provinces.add(province);
				}
			}
			
			return provinces;
		}else{
			return provinces;
		}
	}
	
	/**
	 * Matching cities come first and are all flagged as municipalities, so tapping one returns at
	 * once without SelCity. Matching provinces follow, except the four municipality names. No
	 * matches gives an empty list, never null.
	 */
	private ArrayList<Province> searchProvinceData(String keyname){
		ArrayList<Province> provinces = new ArrayList<Province>();
		
		Map<String,String> cityMap = DbUtil.getCitysByName(this, keyname);
		if(cityMap!=null){
			Iterator<String> itr = cityMap.keySet().iterator();
			while(itr.hasNext()){
				String name = itr.next();
				String cid = cityMap.get(name);
				Province province = new Province(cid, name, true, null,false);
				provinces.add(province);
			}
		}
		Map<String,String> pmap = DbUtil.getProvinceByName(this, keyname);
		if(pmap!=null){
			Iterator<String> itr = pmap.keySet().iterator();
			while(itr.hasNext()){
				String name = itr.next();
				String pid = pmap.get(name);
				
				boolean isMun = isMunicipality(name);
				if(!isMun){
					Province province = new Province(pid, name, false, null,false);
					provinces.add(province);
				}
			}

			return provinces;
		}else{
			return provinces;
		}
	}

	/**
	 * Needs an exact match: "北京" is true, while "北京市" or null is false.
	 */
	private boolean isMunicipality(String cityname){
		boolean isMuni = false;
		String m[] ={"北京","上海","天津","重庆"};
		for(int i=0;i<m.length;i++){
			String temp = m[i];
			if(temp.equals(cityname)){
				isMuni = true;break;
			}
		}
		return isMuni;
	}
	
	
	private void setView(){
		setContent(R.layout.layout_search_list);
		search_ll = (LinearLayout)findViewById(R.id.search_ll);
		listView = (ListView)findViewById(R.id.listview);
		searchListView = (ListView)findViewById(R.id.searchlistview);
		search_et = (EditText)findViewById(R.id.search_edit);
		cancel_bu = (Button)findViewById(R.id.search_button);
		
		adapter = new MyAdapter(this);
		listView.setAdapter(adapter);
		
		searchAdapter = new SearchAdapter(this);
		searchListView.setAdapter(searchAdapter);

		// Only the search bar is hidden; the search list and its listeners are still set up.
		if(viewType!=TYPE_ALL){
			search_ll.setVisibility(View.GONE);
		}
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				Province sel_province = adapter.setSelRow(position);
				if(sel_province != null){
					SelLocalInfo localinfo =new SelLocalInfo();
					Tools.debug(" dianji "+position+" viewType="+viewType+":"+(viewType == TYPE_ALL)+" pid="+sel_province.id);
					// The GPS branch needs the GPS position and an id that is empty or "0".
					// Example: TYPE_ALL, tap position 1 on a row with empty id gives a GPS lookup.
					// Tapping the header at position 0 fails the position test, falls to the next
					// branch and returns an empty SelLocalInfo.
					if(((viewType == TYPE_ALL && position == 1) || (viewType != TYPE_ALL && position == 0)) && (TextUtils.isEmpty(sel_province.id) || sel_province.id.equals("0"))){ //全部显示的时候第2个城市显示属于GPS定位
						Tools.debug("点击GPS定位");
						getAddressByGps();
					}
					else{
						//没有id的项直接返回空的选择
						if(TextUtils.isEmpty(sel_province.id)){
							Intent data = new Intent();
							data.putExtra("key_localinfo_sel", localinfo);
							finishAndReturn(data);
						}
						//直辖市不选择城市
						else if(sel_province.isMunicipality){
							// A municipality is looked up as a city by its own name, and only the
							// first map entry is returned. A null or empty map returns nothing and
							// the screen stays open.
							Map<String,String> cityMap = DbUtil.getCitysByName(SelProvince.this, sel_province.name);
							if(cityMap!=null){
								Iterator<String> itr = cityMap.keySet().iterator();
								while(itr.hasNext()){
									String name = itr.next();
									String cid = cityMap.get(name);
									Intent data = new Intent();
									localinfo.setSelProvinceId(sel_province.id);
									localinfo.setSelProvince(sel_province.name);
									localinfo.setSelCityId(cid);
									localinfo.setSelCity(name);
									data.putExtra("key_localinfo_sel", localinfo);
									finishAndReturn(data);
									break;
								}
							}
						}else{
							Intent intent = new Intent();
							intent.setClass(SelProvince.this, SelCity.class);
							// The screen type is passed on to SelCity; the search path below does
							// not pass it.
							intent.putExtra("key_type", viewType);
							localinfo.setSelProvinceId(sel_province.id);
							localinfo.setSelProvince(sel_province.name);
							intent.putExtra("key_localinfo_sel", localinfo);
							// Request code 70 is the one onActivityResult checks before passing
							// the result back.
							startActivityForResult(intent , 70);
						}
					}
				}
			}
		});
		
		searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				// Gives null when the tapped row is already flagged isSel, so the tap is ignored.
				Province sel_province = searchAdapter.setSelRow(position);
				if(sel_province != null){
					SelLocalInfo localinfo =new SelLocalInfo();
					//直辖市不选择城市
					if(sel_province.isMunicipality){
						Map<String,String> cityMap = DbUtil.getCitysByName(SelProvince.this, sel_province.name);
						if(cityMap!=null){
							Iterator<String> itr = cityMap.keySet().iterator();
							while(itr.hasNext()){
								String name = itr.next();
								String cid = cityMap.get(name);
								Intent data = new Intent();
								// Search rows carry only the city, so the province id and name are
								// looked up from the city id.
								String pid = DbUtil.getProvinceIdByCityId(SelProvince.this, cid);
								localinfo.setSelProvinceId(pid);
								localinfo.setSelProvince(DbUtil.getProvinceNameById(SelProvince.this, pid));
								localinfo.setSelCityId(cid);
								localinfo.setSelCity(name);
								data.putExtra("key_localinfo_sel", localinfo);
								finishAndReturn(data);
								break;
							}
						}
					}else{
						Intent intent = new Intent();
						intent.setClass(SelProvince.this, SelCity.class);
						localinfo.setSelProvinceId(sel_province.id);
						localinfo.setSelProvince(sel_province.name);
						intent.putExtra("key_localinfo_sel", localinfo);
						startActivityForResult(intent , 70);
					}
				}
			}
		});
		
		// Focus alone switches between the two lists; the cancel button appears only while the box
		// has focus.
		search_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					cancel_bu.setVisibility(View.VISIBLE);
					searchListView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}else{
					cancel_bu.setVisibility(View.GONE);
					searchListView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}
		});
		
		search_et.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Blank text sends nothing, so the search list keeps its last results until new
				// text arrives.
				String mText = search_et.getText().toString().trim();
				if (!TextUtils.isEmpty(mText)){
					Message msg = new Message();
					msg.what = LIST_SEARCH;
					msg.obj = mText;
					handler.sendMessage(msg);
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			public void afterTextChanged(Editable s) {
			}
		});
		
		cancel_bu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires onTextChanged with empty text, which sends no search.
				search_et.setText(new String());
				InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(SelProvince.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				Tools.debug("listView requestFocus");
				searchListView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				listView.requestFocus();
				// Restores every row in MyAdapter through the handler, which also calls
				// closeProgressDialog.
				Message msg = new Message();
				msg.what = LIST_RELIST;
				handler.sendMessage(msg);
			}
		});
		// The dialog stays up until the LIST_ALL message from reqData closes it.
		showProgressDialog();
		reqData();
	}
	
	/**
	 * Holds the full row list in provinces and, in showsid, the indexes of the rows to display;
	 * getCount and getView go through showsid, but getItem and setSelRow index provinces directly.
	 */
	class MyAdapter extends BaseAdapter{
		
		private Context mContext;
		private ArrayList<Province> provinces = new ArrayList<Province>();
		private ArrayList<Integer> showsid = new ArrayList<Integer>();
		
		public MyAdapter(Context con){
			super();
			mContext = con;
		}
		
		/**
		 * Takes the given list itself and appends 0..size-1 to showsid without clearing it first.
		 */
		public void addData(ArrayList<Province> province){
			provinces = province;
			for(int i=0;i<provinces.size();i++){
				showsid.add(i);
			}
			notifyDataSetChanged();
		}
		
		/**
		 * Replaces the row in place only when position is inside the list; a null row or an index
		 * out of range changes nothing.
		 */
		public void setData(int position,Province province){
			if(province != null){
				if(provinces.size()>position){
					provinces.remove(position);
					provinces.add(position,province);
					notifyDataSetChanged();
				}
			}
		}
		
		/**
		 * Substring match on name: matching indexes are added once, others removed by value (new
		 * Integer), not by position.
		 */
		public void searchData(String keyname){
			if(provinces !=null){
				for(int i=0;i<provinces.size();i++){
					if(provinces.get(i).name.indexOf(keyname)>-1){
						Tools.debug("adapter data["+i+"] is show!");
						if(!showsid.contains(i)) showsid.add(i);
					}else{
						showsid.remove(new Integer(i));
					}
				}
				Tools.debug("set tj adapter data "+showsid.size());
				notifyDataSetChanged();
			}
		}
		
		/**
		 * Rebuilds showsid as 0..size-1, so every row shows again.
		 */
		public synchronized void showAll(){
			if(provinces !=null){
				showsid.clear();
				for(int i=0;i<provinces.size();i++){
					showsid.add(i);
				}
				
				notifyDataSetChanged();
			}
		}
		
		@Override
		public int getCount() {
			return showsid !=null ? showsid.size() :0;
		}

		@Override
		public Object getItem(int position) {
			return position < provinces.size() ? provinces.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.province_item_view, parent,false);
			}
			// fp is the index in provinces; the neighbours below come from that full list, so
			// hidden rows still shape the background.
			int fp = showsid.get(position); //获取显示
			Province province = provinces.get(fp);
			Province province_next;
			if(fp == this.getCount()-1){
				province_next = null;
			}else{
				province_next = provinces.get(fp+1); 
			}
			Province province_pro;
			if(fp == 0){
				province_pro = null;
			}else{
				province_pro = provinces.get(fp-1); 
			}
			
			if(province != null){
				//根据各种情况设置显示样式
				TextView head_tv = (TextView)convertView.findViewById(R.id.head_tv);
				LinearLayout divider_ll = (LinearLayout)convertView.findViewById(R.id.divider_ll);
				LinearLayout data_ll = (LinearLayout)convertView.findViewById(R.id.data_ll);
				TextView txt_tv = (TextView)convertView.findViewById(R.id.headTxt_tv);
				TextView sl_tv = (TextView)convertView.findViewById(R.id.headSl_tv);
				ImageView sel_iv = (ImageView)convertView.findViewById(R.id.sel_iv);
				ImageView img_iv = (ImageView)convertView.findViewById(R.id.more_iv);
				sl_tv.setVisibility(View.INVISIBLE);
				// A row with memo shows a header line; one with no name hides the data part, as
				// the header at index 0 does.
				if(province.memo!=null){
					head_tv.setVisibility(View.VISIBLE);
					head_tv.setText(province.memo);
				}else{
					head_tv.setVisibility(View.GONE);
				}
				if(province.name !=null){
					data_ll.setVisibility(View.VISIBLE);
					txt_tv.setText(province.name);
				}else{
					data_ll.setVisibility(View.GONE);
				}
				
				if(province.isMunicipality){
					img_iv.setVisibility(View.INVISIBLE);
				}else{
					img_iv.setVisibility(View.VISIBLE);
				}
				if(province.isSel){
					sel_iv.setVisibility(View.VISIBLE);
				}else{
					sel_iv.setVisibility(View.INVISIBLE);
				}
				sel_iv.setVisibility(View.GONE);
				divider_ll.setVisibility(View.GONE);

				// The background follows group position; a group ends at the list end or before a
				// row with memo. Example [header, 上海, 北京, 河北]: 上海 follows a header-only row and
				// gets top_background, 北京 gets middle_background_, and the last row gets
				// buttom_background with a 1px bottom margin.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) data_ll.getLayoutParams();
				params.bottomMargin = 0;
				if(fp!=0 && province.memo == null){
					if(province_next == null || province_next.memo != null){
						data_ll.setBackgroundResource(R.drawable.buttom_background);
						params.bottomMargin =1;
					}else{
						if(province_pro !=null && province_pro.memo != null && province_pro.name == null){
 							data_ll.setBackgroundResource(R.drawable.top_background);
						}else{
							data_ll.setBackgroundResource(R.drawable.middle_background_);
						}
					}
				}else{
					// Row 0 or a row with memo: yuan_background if its group is only itself, else
					// top_background.
					if(province_next == null || province_next.memo != null){
						data_ll.setBackgroundResource(R.drawable.yuan_background);
						params.bottomMargin =1;
					}else{
						data_ll.setBackgroundResource(R.drawable.top_background);
					}
				}
				data_ll.setLayoutParams(params);

			}
			return convertView;
		}


		/**
		 * Flags only the row at the raw position and clears every other flag; a position outside
		 * the list returns null after clearing all.
		 */
		public Province setSelRow(int position){
			Province selid =null;
			for(int i=0;i < provinces.size();i++){
				if(i==position){
					provinces.get(i).isSel = true; 
					selid = provinces.get(i);
				} else
					provinces.get(i).isSel =false;
			}
			notifyDataSetChanged();
			return selid;
		}
	
	}

	/**
	 * Shows the search results with no filtering: positions map straight to rows and no headers
	 * are drawn.
	 */
	class SearchAdapter extends BaseAdapter{
		
		private Context mContext;
		private ArrayList<Province> provinces = new ArrayList<Province>();
		
		public SearchAdapter(Context con){
			super();
			mContext = con;
		}
		
		public void addData(ArrayList<Province> province){
			provinces = province;
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return provinces !=null ? provinces.size() :0;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.province_item_view, parent,false);
			}
			int fp = position;
			Province province = provinces.get(fp);

			if(province != null){
				//根据各种情况设置显示样式
				TextView head_tv = (TextView)convertView.findViewById(R.id.head_tv);
				LinearLayout divider_ll = (LinearLayout)convertView.findViewById(R.id.divider_ll);
				TextView txt_tv = (TextView)convertView.findViewById(R.id.headTxt_tv);
				TextView sl_tv = (TextView)convertView.findViewById(R.id.headSl_tv);
				ImageView sel_iv = (ImageView)convertView.findViewById(R.id.sel_iv);
				ImageView img_iv = (ImageView)convertView.findViewById(R.id.more_iv);
				txt_tv.setText(province.name);
				sl_tv.setVisibility(View.INVISIBLE);
				head_tv.setVisibility(View.GONE);

				if(province.isMunicipality){
					img_iv.setVisibility(View.INVISIBLE);
				}else{
					img_iv.setVisibility(View.VISIBLE);
				}
				if(province.isSel){
					sel_iv.setVisibility(View.VISIBLE);
				}else{
					sel_iv.setVisibility(View.INVISIBLE);
				}
				divider_ll.setVisibility(View.GONE);
			}
			
			return convertView;
		}

		public Province setSelRow(int position){
			Province selid = null;
			// Returns the row only when it is not flagged isSel, and it never changes the flags
			// itself.
			if(!provinces.get(position).isSel){
				for(int i=0;i < provinces.size();i++){
					if(i==position) selid = provinces.get(i);
				}
				notifyDataSetChanged();
			}
			return selid;
		}
	
	}
	
	/**
	 * 列表中的一项：省份、直辖市、城市或分组标题
	 */
	class Province{
		/**
		 * A row is drawn from its fields: memo adds a header, a null name hides the data part, and
		 * isMunicipality hides the arrow to SelCity.
		 */
		public boolean isSel;//是否选中
		public String id;
		public String name;
		public boolean isMunicipality;//是否是直辖市
		public String memo;
		
		public Province(String pid,String pname,boolean ismun,String memo,boolean issel){
			this.id = pid;
			this.name = pname;
			this.isMunicipality = ismun;
			this.memo = memo;
			this.isSel=issel;
		}
	}
	
	/**
	 * 通过GPS获取所在城市
	 */
	private void getAddressByGps(){
			// A background thread turns AutoManager's location into a city name, maps it to city
			// and province ids and stores the SelLocalInfo in AutoManager. LIST_GPS then makes the
			// handler rebuild the GPS row from AutoManager's city getters.
			showProgressDialog("获得定位信息中。。。");
			new Thread(){
				public void run(){
					String cityname = Tools.getAddressByGps(SelProvince.this,AutoManager.getLocation(),"YOUR_MAP_API_KEY");
					String cid = "";
					String pname = "";
					String pid = "";
					SelLocalInfo localinfo =new SelLocalInfo();
					if(cityname !=null){
						cid =DbUtil.getCityIdByName(SelProvince.this, cityname);
						if(!TextUtils.isEmpty(cid)){
							pid =DbUtil.getProvinceIdByCityId(SelProvince.this, cid);
							localinfo.setSelCity(cityname);
							localinfo.setSelCityId(cid);
						} else{
							// An unknown city name clears the city fields; pid stays "".
							localinfo.setSelCity("");localinfo.setSelProvince("");localinfo.setSelCityId("");
						}
					}else{
						localinfo.setSelCity("");localinfo.setSelProvince("");localinfo.setSelCityId(cid);
					}
					// pname is never assigned, so the province name is set to "" on every path.
					localinfo.setSelProvince(pname);
					localinfo.setSelProvinceId(pid);
					AutoManager.setLocalInfo(localinfo);
					Message msg = new Message();
					msg.what =LIST_GPS;
					handler.sendMessage(msg);
				}
			}.start();
	}
	
	private void finishAndReturn(Intent data){
		// Result code 1 is the value onActivityResult checks, so SelCity's own result travels back
		// through here unchanged.
		setResult(1, data);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request or result code, such as leaving SelCity with back, keeps this screen
		// open.
		if(requestCode == 70 && resultCode == 1){
			finishAndReturn(data);
		}
	}
}
