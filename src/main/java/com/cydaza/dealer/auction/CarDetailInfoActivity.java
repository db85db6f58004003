/*
 * Shows a car's damage report on four swipeable pages. Three scroll pages are filled by helper
 * objects from the appearance, inside and framework parts of the damage data in the launching
 * intent. The fourth page is a list of equipment problems. onCreate flattens the equipment part
 * into title/problem/picUrls maps, inflates the pages and selects the first tab. Title clicks and
 * page swipes both go through itemClicked, which recolors the titles and moves the pager, while
 * onPageScrolled slides an indicator across four quarter-width slots. A row's picture button opens
 * CarDetailInfoPictureActivity with that row's data.
 */
package com.cydaza.dealer.auction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydaza.dealer.R;
import com.cydaza.model.AuctionDetailAppearance;
import com.cydaza.model.AuctionDetailDamageData;
import com.cydaza.model.AuctionDetailEquipments;
import com.cydaza.model.AuctionDetailFramework;
import com.cydaza.model.AuctionDetailInside;
import com.cydaza.model.DamageAppearance;
import com.cydaza.model.DamageEquipments;
import com.cydaza.model.DamageFramework;
import com.cydaza.model.DamageInside;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarDetailInfoActivity extends Activity {
	
	/**
	 * The four page views in pager order. The pager adapter indexes this list by position, so the
	 * order must match the tab title indices 0 to 3.
	 */
	List<Object> tabs=new ArrayList<Object>();
	
	ScrollView tab0;
	ScrollView tab1;
	ScrollView tab2;
	ListView tab3;
	
	CarDetailInfoTab0Helper tab0Helper;
	CarDetailInfoTab1Helper tab1Helper;
	CarDetailInfoTab2Helper tab2Helper;
	
	List<TextView> tabTitles=new ArrayList<TextView>();
	
	/**
	 * -1 means no tab has been selected yet, which tells itemClicked not to recolor a previous
	 * title on the first call.
	 */
	int preSelectedIndex=-1;
	int selectedIndex=-1;
	
	ViewPager viewPager;
	Point screenSize=new Point();
	/**
	 * A quarter of the screen width. With the xIndicatorStart values it gives the left edges of
	 * four equal slots; for a 1080 px width these are 0, 270, 540 and 810.
	 */
	int indicatorWith;
	int xIndicatorStart0,xIndicatorStart1,xIndicatorStart2,xIndicatorStart3;
	View tabIndicator;
	
	ListView tab3ListView;
	Tab3ListAdapter tab3ListAdapter;
	/**
	 * Each map has the keys title, problem and picUrls. Entries are added only by
	 * generateHashMapData, and only for equipment with at least one problem.
	 */
	List<HashMap<String,String>> tab3Data=new ArrayList<HashMap<String,String>>();
	
	//填入的damageData
	AuctionDetailDamageData<AuctionDetailAppearance<DamageAppearance>,
							AuctionDetailInside<DamageInside>,
							AuctionDetailFramework<DamageFramework>,
							AuctionDetailEquipments<DamageEquipments<List<String>>>> damageData=null;

	//填入的网络路径
	String mDomainName="";

	public CarDetailInfoActivity(){}

	/**
	 * 构造函数，传入要拼接的网络路径
	 * @param domainName
	 */	
	public CarDetailInfoActivity(String domainName){
		// onCreate replaces this with the intent's domainName extra whenever an intent is present,
		// so a value given here survives only when there is no intent.
		this.mDomainName = domainName;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_detail_info);
		

		Intent intent = getIntent(); 
		if(intent!=null) {
			// If the extra is absent this yields null; every later use of damageData is guarded by
			// a null check.
			damageData = (AuctionDetailDamageData<AuctionDetailAppearance<DamageAppearance>, AuctionDetailInside<DamageInside>, AuctionDetailFramework<DamageFramework>, AuctionDetailEquipments<DamageEquipments<List<String>>>>) intent.getSerializableExtra("damageData");
			mDomainName = intent.getStringExtra("domainName");//获得拼接的网络路径
		}else {
			damageData = new AuctionDetailDamageData<AuctionDetailAppearance<DamageAppearance>,
													 AuctionDetailInside<DamageInside>, 
													 AuctionDetailFramework<DamageFramework>, 
													 AuctionDetailEquipments<DamageEquipments<List<String>>>>();
		}

		// Fills tab3Data before the list adapter is attached, so the list has its rows when it is
		// first laid out.
		this.setupEquipmentsData();
		
		Button backBtn = (Button)this.findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CarDetailInfoActivity.this.finish();
			}
		});
		
		tabIndicator = this.findViewById(R.id.tab_indicator);
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		tab0 =  (ScrollView) inflater.inflate(R.layout.car_detail_info_tab_0, null);
		tab1 =  (ScrollView) inflater.inflate(R.layout.car_detail_info_tab_1, null);
		tab2 =  (ScrollView) inflater.inflate(R.layout.car_detail_info_tab_2, null);
		tab3 = (ListView) inflater.inflate(R.layout.car_detail_info_tab_3, null);
		tab3.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

		// damageData 为空时各部分信息均为null
		AuctionDetailAppearance<DamageAppearance> appearance = null;
		// With no damage data, each helper receives null for its part.
		if(damageData!=null)
			appearance=damageData.getAppearance();
    	
		AuctionDetailInside<DamageInside> inside = null;
		if(damageData!=null)
			inside=damageData.getInside();
    	
    	AuctionDetailFramework<DamageFramework> framework = null;
    	if(damageData!=null)
    		framework=damageData.getFramework();

		// Each helper gets its page view, its part of the damage data and the domain name.
		tab0Helper=new CarDetailInfoTab0Helper(this,tab0,appearance,mDomainName);
		tab1Helper=new CarDetailInfoTab1Helper(this,tab1,inside,mDomainName);
		tab2Helper=new CarDetailInfoTab2Helper(this,tab2,framework,mDomainName);
		
		tabs.add(tab0);
		tabs.add(tab1);
		tabs.add(tab2);
		tabs.add(tab3);
		
		TextView tabTitle0 = (TextView)this.findViewById(R.id.tab_0);
		TextView tabTitle1 = (TextView)this.findViewById(R.id.tab_1);
		TextView tabTitle2 = (TextView)this.findViewById(R.id.tab_2);
		TextView tabTitle3 = (TextView)this.findViewById(R.id.tab_3);
		
		// One shared listener handles all four titles and tells them apart by view id.
		tabTitle0.setOnClickListener(itemOnclickListener);
		tabTitle1.setOnClickListener(itemOnclickListener);
		tabTitle2.setOnClickListener(itemOnclickListener);
		tabTitle3.setOnClickListener(itemOnclickListener);
		
		tabTitles.add(tabTitle0);
		tabTitles.add(tabTitle1);
		tabTitles.add(tabTitle2);
		tabTitles.add(tabTitle3);
		
		// findViewById also matches the view it is called on, so this resolves when the inflated
		// ListView root carries that id.
		tab3ListView = (ListView) tab3.findViewById(R.id.listview);
		tab3ListAdapter = new Tab3ListAdapter(this);
		tab3ListView.setAdapter(tab3ListAdapter);
		
		// Selects tab 0 before the indicator positions are computed. itemClicked does not move the
		// indicator, so the order of these steps does not matter for it.
		itemClicked(0);
		
		Display mDisplay=this.getWindowManager().getDefaultDisplay();
		mDisplay.getSize(screenSize);
		
		// onPageScrolled reads these fields. The last slot is width minus a quarter, so for an odd
		// width such as 1081 the slots start at 0, 270, 540 and 811.
		xIndicatorStart0=0;
		xIndicatorStart1=screenSize.x/4;
		xIndicatorStart2=screenSize.x/2;
		xIndicatorStart3=screenSize.x-screenSize.x/4;
		indicatorWith=screenSize.x/4;
	}
	
	/**
	 * Caches a row's child views in the row's tag so recycled rows skip repeated findViewById
	 * calls.
	 */
	private class ViewHolder{
		TextView titleView;
		TextView contentView;
		Button toPicBtn;
	}
	
	private class Tab3ListAdapter extends BaseAdapter{
		
		LayoutInflater inflater;
		
		public Tab3ListAdapter(Context context){
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return tab3Data.size();
		}

		@Override
		public Object getItem(int position) {
			return tab3Data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Each row layout is inflated only once; recycled views reuse the holder stored in
			// their tag.
			if(convertView==null){
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.equipment_item, null);
				viewHolder.titleView = (TextView)convertView.findViewById(R.id.title);
				viewHolder.contentView = (TextView)convertView.findViewById(R.id.content);
				viewHolder.toPicBtn = (Button)convertView.findViewById(R.id.to_picture_btn);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder)convertView.getTag();
			}
			
			HashMap<String,String> map = tab3Data.get(position);
			viewHolder.titleView.setText(map.get("title"));
			viewHolder.contentView.setText(map.get("problem"));
			// An empty picUrls hides the button with INVISIBLE, which keeps its layout space.
			if(map.get("picUrls").isEmpty()){
				viewHolder.toPicBtn.setVisibility(View.INVISIBLE);
			}else{
				viewHolder.toPicBtn.setVisibility(View.VISIBLE);
				// The position is stored on the button and read back at click time. A recycled
				// row's button therefore opens the row it currently shows, not the one it was
				// first built for.
				viewHolder.toPicBtn.setTag(Integer.valueOf(position));
				viewHolder.toPicBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = (Integer) v.getTag();
						gotoCarDetailInfoPictureActivity(position);
					}
				});
			}
			
			
			return convertView;
		}
		
	}
	
	/**
	 * Called both from title clicks and from the pager's onPageSelected. Choosing the index that
	 * is already selected does nothing, which ends the loop: setCurrentItem fires onPageSelected,
	 * which calls back here with an equal index. Otherwise the old title turns black, the new one
	 * gets the pressed color, and the pager animates to the page.
	 */
	private void itemClicked(int index){
		preSelectedIndex=selectedIndex;
		selectedIndex=index;
		if(preSelectedIndex!=index){
			if(preSelectedIndex!=-1){
				TextView textView= tabTitles.get(preSelectedIndex);
				textView.setTextColor(getResources().getColor(R.color.black));
			}
			TextView textView= tabTitles.get(selectedIndex);
			textView.setTextColor(getResources().getColor(R.color.auction_item_pressed));
			viewPager.setCurrentItem(index,true);
		}
	}
	
	private OnClickListener itemOnclickListener = new OnClickListener() {		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tab_0:
				itemClicked(0);	
				break;
			case R.id.tab_1:
				itemClicked(1);	
				break;
			case R.id.tab_2:
				itemClicked(2);	
				break;
			case R.id.tab_3:
				itemClicked(3);	
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Serves the prebuilt page views from tabs. instantiateItem returns the view itself as the
	 * page key, which is why isViewFromObject compares by identity. destroyItem only detaches the
	 * view, and it stays in tabs for reuse.
	 */
	private PagerAdapter pagerAdapter=new PagerAdapter() {
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
		}
		
		@Override
		public int getCount() {
			return tabs.size();
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)tabs.get(position));
		}
		
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView((View)tabs.get(position));
			return  (View)tabs.get(position);
		}
	};
	
	private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
		@Override
		public void onPageSelected(int index) {
			itemClicked(index);		
		}
		
		// index is the leftmost visible page and arg1 the fraction scrolled toward the next one,
		// from 0 to 1. On a 1080 px screen, index 1 at 0.5 places the indicator at 270 + 270 * 0.5
		// = 405.
		@Override
		public void onPageScrolled(int index, float arg1, int arg2) {
			int startX=0;
			switch (index) {
			case 0:
				startX=xIndicatorStart0;
				break;
			case 1:
				startX=xIndicatorStart1;
				break;
			case 2:
				startX=xIndicatorStart2;
				break;
			case 3:
				startX=xIndicatorStart3;
				break;
			default:
				break;
			}
			tabIndicator.setX(startX+indicatorWith*arg1);
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};
	
	/**
	 * Packs the row's problem text, picture URLs and domain name into a Bundle under the key
	 * "args", which the picture screen reads back. hasDescription is not set here, so that screen
	 * shows the description.
	 */
	private void gotoCarDetailInfoPictureActivity(int position){
		HashMap<String, String> map = tab3Data.get(position);
		Bundle args = new Bundle();
		args.putString(
				"problem", map.get("problem"));
		args.putString("picUrls", map.get("picUrls"));
		args.putString("domainName",mDomainName);  //传入的是拼接好的网络路径
		Log.e("NET", mDomainName+"");
		// Repeats the button's visibility rule: a row with no picture URLs opens nothing.
		if(!map.get("picUrls").isEmpty()){
			 Intent intent = new Intent(this,CarDetailInfoPictureActivity.class);
			 intent.putExtra("args", args);
			 startActivity(intent);
		}
	}
	
	/**
	 * Adds up to 18 equipment categories to tab3Data in this fixed order, which is the order the
	 * list shows. A category is skipped when it is null or has no problems.
	 */
	private void setupEquipmentsData(){
		if(damageData!=null){
			AuctionDetailEquipments<DamageEquipments<List<String>>> equipments = damageData.getEquipments();
			DamageEquipments<List<String>> window = equipments.getWindow();
			generateHashMapData("车窗装置",window);
			DamageEquipments<List<String>> centerControl = equipments.getCenterControl();
			generateHashMapData("中控装置",centerControl);
			DamageEquipments<List<String>> instruments = equipments.getInstruments();
			generateHashMapData("仪表类",instruments);
			DamageEquipments<List<String>> entertainment = equipments.getEntertainment();
			generateHashMapData("娱乐设备",entertainment);
			DamageEquipments<List<String>> powerSeat = equipments.getPowerSeat();
			generateHashMapData("电动座椅",powerSeat);
			DamageEquipments<List<String>> AC = equipments.getAC();
			generateHashMapData("空调",AC);
			DamageEquipments<List<String>> starter = equipments.getStarter();
			generateHashMapData("启动机",starter);
			DamageEquipments<List<String>> airBag = equipments.getAirBag();
			generateHashMapData("气囊",airBag);
			DamageEquipments<List<String>> brake = equipments.getBrake();
			generateHashMapData("制动类",brake);
			DamageEquipments<List<String>> drive = equipments.getDrive();
			generateHashMapData("驱动类",drive);
			DamageEquipments<List<String>> steeringGear = equipments.getSteeringGear();
			generateHashMapData("操舵装置",steeringGear);
			DamageEquipments<List<String>> exhaustSystem = equipments.getExhaustSystem();
			generateHashMapData("排气系统",exhaustSystem);
			DamageEquipments<List<String>> coolingSystem = equipments.getCoolingSystem();
			generateHashMapData("冷却系统",coolingSystem);
			DamageEquipments<List<String>> gearbox = equipments.getGearbox();
			generateHashMapData("变速箱",gearbox);
			DamageEquipments<List<String>> engine = equipments.getEngine();
			generateHashMapData("发动机",engine);
			DamageEquipments<List<String>> light = equipments.getLight();
			generateHashMapData("车灯",light);
			DamageEquipments<List<String>> skylight = equipments.getSkylight();
			generateHashMapData("天窗装置",skylight);
			DamageEquipments<List<String>> electricReflector = equipments.getElectricReflector();
			generateHashMapData("电动反光镜",electricReflector);
		}
	}
	
	/**
	 * Joins the problem strings with newlines and drops the final one; ["A", "B"] becomes "A\nB".
	 * picUrls is stored exactly as the model returns it.
	 */
	private void generateHashMapData(String title,DamageEquipments<List<String>> equipment){
		if(equipment!=null){
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("title", title);
			map.put("picUrls", equipment.getPicUrls());
			List<String> problems = equipment.getStr();
			if(problems!=null && problems.size()>0){
				StringBuffer problemsString = new StringBuffer();
				for(String problem:problems){
					problemsString.append(problem+"\n");
				}
				// Removing the last character is sound here because the list has at least one
				// element, so at least one "\n" was appended.
				String problemsMsg = problemsString.substring(0,problemsString.length()-1);
				map.put("problem", problemsMsg);
				tab3Data.add(map);
			}
		}
	}
	
	
}
