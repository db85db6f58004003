/*
 * Shows subscription records kept in a local database through DBManager, loading them ten at a
 * time into the list `data`, which the inner adapter reads directly. Views are found in
 * onCreateView, and onActivityCreated then builds the adapter, the database helper and the first
 * page, so listeners that touch `dbManager` or `adapter` depend on that order. A long press
 * confirms and deletes a row from both the database and `data`. The add button stores a record
 * with fixed field texts and opens the right-hand SubscribeAddFragment panel. Tapping a row opens
 * SubscribeListActivity.
 */
package com.cydaza.dealer.auction;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydaza.dealer.R;
import com.cydaza.dealer.activity.SlidingFrameActivity;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.SubscribeItemModel;
import com.hh.util.Tools;

import java.util.ArrayList;

public class AuctionSubscribeFragment extends BaseFragment implements UpdateArgumentsInterface{
	
	/**
	 * Created in onActivityCreated, so it is null until then; the delete, add and load-more
	 * handlers all call it.
	 */
	private DBManager dbManager;
	CarSubscribeAdapter adapter;
	Button addBtn;
	ListView listView;
    /**
     * Single backing list for CarSubscribeAdapter; every change must be followed by
     * adapter.notifyDataSetChanged() for the list to redraw.
     */
    ArrayList<SubscribeItemModel> data = new ArrayList<SubscribeItemModel>();
    
    public Button mainBtn;
	public OnClickListener mainBtnclickListener;
	
	/**
	 * Passes nulls; the button is replaced from the layout in onCreateView, so only a listener
	 * given to the other constructor has any effect.
	 */
	public AuctionSubscribeFragment() {
		this(null, null);
	}

	public AuctionSubscribeFragment(Button btn, OnClickListener clickListener) {
		super();
		mainBtn = btn;
		mainBtnclickListener = clickListener;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.auction_subscribe_fragment, null);
		//设置mainBtn点击事件
		mainBtn = (Button)view.findViewById(R.id.source_main_btn);
		mainBtn.setOnClickListener(mainBtnclickListener);
		
		addBtn = (Button)view.findViewById(R.id.add_btn);
		listView = (ListView)view.findViewById(R.id.listview);
		
		// Every row opens the same activity and no extras are passed, so the chosen position does
		// not reach it.
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position,long id) {
				Intent intent = new Intent(getActivity(),SubscribeListActivity.class);
				startActivity(intent);
				
			}
		});
		
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
				
				builder.setTitle("确定要删除这条数据吗");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The row id is read before data.remove(position), because the removal
						// shifts later items down and position would then point at the next
						// record.
						SubscribeItemModel subscribeItem =data.get(position);
						int rowid = subscribeItem.getRowid();
						//step 1: 删除数据库存储的数据
						dbManager.deleteData(rowid);
						//step 2: 删除界面上显示的数据
						data.remove(position);
						//setp 3 : 通知数据已经更新
						adapter.notifyDataSetChanged();
						
					}
				});
				
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				android.app.AlertDialog  dialog = builder.create();
				
				dialog.show();

				// Returning false reports the long press as not consumed.
				return false;
				
			}
		});
		
		
		return view;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Built here rather than in onCreateView; it reads `data`, which is still empty at this
		// point.
		adapter = new CarSubscribeAdapter(this.getActivity());
		listView.setAdapter(adapter);
		
		//初始化数据库类,从数据库里读取第一页数据，在界面显示
		dbManager = new DBManager(getActivity());
		// Footer shown under the list while more pages may exist; tapping it calls loadMore for
		// the next page.
		loadingLayout = getLoadingButton(new OnClickListener() {
			@Override
			
			public void onClick(View v) {
				loadMore();
			}
		});
		
		
		
		// Loads page 0; pageNumber advances only when rows come back. With 10 rows, pageNumber
		// becomes 1 and the footer is added; with 7, no footer is added because no further page is
		// expected.
		ArrayList<SubscribeItemModel> list = dbManager.selectData(pageNumber,PAGE_SIZE);
				
		if (list == null || list.size() == 0) {
		
		} else {
			data.addAll(list);
			adapter.notifyDataSetChanged();
			pageNumber++;
			
			if (list.size() >= PAGE_SIZE)
				listView.addFooterView(loadingLayout);
		}
		
		
		// The right-hand panel shown by showRight() from both the add button and each row's edit
		// button.
		SubscribeAddFragment detailFragment = new SubscribeAddFragment();
		
		setRightView(detailFragment);
		setCanSliding(true, true);
		
		addBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//点击添加按钮，把当前数据存入SQLlite，然后显示右边的UI
				SubscribeItemModel subscribeItem = new SubscribeItemModel();
				subscribeItem.setBrand("品牌.");
				subscribeItem.setCheXi("车系.");
				subscribeItem.setCheKuan("车款.");
				subscribeItem.setCheXing("车型.");
				subscribeItem.setLicense("车牌.");
				subscribeItem.setCondition("车况.");
				subscribeItem.setColor("颜色.");
				subscribeItem.setCity("城市.");
				subscribeItem.setStructure("车体结构.");
				subscribeItem.setPrice("价格.");
				subscribeItem.setMileage("里程.");
				subscribeItem.setCategory("小型车.");
				subscribeItem.setCarage("车龄.");
				subscribeItem.setDiplacement("排量.");
				subscribeItem.setTransmission("变速箱.");
				subscribeItem.setRoom("房间.");
				
				boolean ret =dbManager.insertData(subscribeItem);
				if(ret){
					Toast.makeText(getActivity(),"数据添加成功",Toast.LENGTH_SHORT).show();
				}
				
				((SlidingFrameActivity) getActivity()).showRight();
				
				
			}
		});
		
		
	}
	

	/**
	 * Reads `data` of the enclosing fragment; getItemId returns the position itself.
	 */
	public class CarSubscribeAdapter extends BaseAdapter {

		LayoutInflater inflater;

		public CarSubscribeAdapter(Context context) {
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
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Row views are recycled: a new row inflates the layout and caches its child views in
			// a ViewHolder tag, and a reused row reads them back from the tag.
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.auction_subscribe_item, null);
				viewHolder = new ViewHolder();
				viewHolder.name = (TextView) convertView.findViewById(R.id.name);
				viewHolder.count = (TextView) convertView.findViewById(R.id.count);
				viewHolder.license = (TextView) convertView.findViewById(R.id.license);
				viewHolder.room= (TextView) convertView.findViewById(R.id.room);
				viewHolder.mileage= (TextView) convertView.findViewById(R.id.mileage);
				viewHolder.condition= (TextView) convertView.findViewById(R.id.condition);
				viewHolder.carage = (TextView) convertView.findViewById(R.id.carage);
				viewHolder.editBtn= (Button) convertView.findViewById(R.id.edit_btn);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
            SubscribeItemModel subscribeItem = data.get(position);
           
            String nameStr = subscribeItem.getTitle();
            String countStr = String.valueOf(subscribeItem.getCount());
            String licenseStr = subscribeItem.getLicense();
            String roomStr = subscribeItem.getRoom();
            String mileageStr = subscribeItem.getMileage();
            String conditionStr = subscribeItem.getCondition();
            String carageStr = subscribeItem.getCarage();
            
            // Each field is written only when non-empty; an empty field leaves that TextView's
            // current text and color unchanged.
            if(!nameStr.isEmpty()){
            	viewHolder.name.setText(nameStr);
            	viewHolder.name.setTextColor(Color.BLACK);
            }
            if(null !=countStr && !countStr.isEmpty()){
            	viewHolder.count.setText(countStr);
            }
            if(!licenseStr.isEmpty()){
            	viewHolder.license.setText(licenseStr);
            	viewHolder.license.setTextColor(Color.BLACK);
            }
            if(!roomStr.isEmpty()){
            	viewHolder.room.setText(roomStr);
            	viewHolder.room.setTextColor(Color.BLACK);
            }
            if(!mileageStr.isEmpty()){
            	viewHolder.mileage.setText(mileageStr);
            	viewHolder.mileage.setTextColor(Color.BLACK);
            }
            if(!conditionStr.isEmpty()){
            	viewHolder.condition.setText(conditionStr);
            	viewHolder.condition.setTextColor(Color.BLACK);
            }
            if(!carageStr.isEmpty()){
            	viewHolder.carage.setText(carageStr);
            	viewHolder.carage.setTextColor(Color.BLACK);
            }
            // The button's id is set to the row position on every bind, so the listener can look
            // up the record through v.getId() even after the view is recycled for another row.
            viewHolder.editBtn.setId(position);
            viewHolder.editBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 显示右边的UI 
					SubscribeItemModel subscribeItem = data.get(v.getId());
					Tools.debug( subscribeItem.toString());
					
					((SlidingFrameActivity) getActivity()).showRight();
				}
			});

			return convertView;
		}
	}

	/**
	 * Cached child views of one list row, stored as the row view's tag.
	 */
	public class ViewHolder {
		TextView name;
		TextView count;
		TextView license;
		TextView room;
		TextView mileage;
		TextView condition;
		TextView carage;
		Button editBtn;
	}

	// 分页参数
	private View loadingLayout;
	/**
	 * Rows per page; a page with fewer rows than this is taken to be the last one.
	 */
	private static final int PAGE_SIZE = 10;
	/**
	 * Number of pages already loaded, passed to selectData as the next page index starting from 0.
	 */
	private int pageNumber = 0;
	/**
	 * Appends the next page to `data`. For example, with pageNumber 1 and 4 rows returned, the
	 * list grows by 4, pageNumber becomes 2 and the footer is removed since 4 is less than 10.
	 */
	private void loadMore() {
		//读取更多数据
		ArrayList<SubscribeItemModel> list = dbManager.selectData(pageNumber,PAGE_SIZE);
		if(null !=list){
			data.addAll(list);
			adapter.notifyDataSetChanged();
			pageNumber++;
			if (list.size() < PAGE_SIZE)
				listView.removeFooterView(loadingLayout);
		}
	}
	
	// 响应filterFragment回调
	@Override
	public void setUpdateArguments(Bundle args ) {
		if(null !=args){
			Tools.debug("args: " + args.toString());
		}
		
	}
	
}
