/*
 * Shows a paged list of auction vehicles with pull-to-refresh, a sort drop-down, a filter side
 * panel and a room (session) side panel. After the activity is created, the room list is fetched
 * from service 7076. If the stored field id is found among the first two rooms, the vehicle list
 * is fetched from service 7077. Both requests are JSON encoded as Base64, sent on a background
 * AsyncTask, and the decoded replies reach the UI through one Handler keyed on msg.what. The
 * fragment-wide page counter, response list and requestModel are shared by the sort, filter,
 * refresh and load-more paths. Each of these paths resets page to 1 before starting a fresh query.
 */
package com.cydaza.dealer.auction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.activity.SlidingFrameActivity;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.AuctionListRequestModel;
import com.cydaza.model.AuctionListResponseItem;
import com.cydaza.model.AuctionPerformance;
import com.cydaza.model.AuctionPerformanceRequest;
import com.cydaza.model.AuctionPerformanceResult;
import com.cydaza.model.AuctionRoom;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hh.image.AsyncImageView;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

public class AuctionResourceFragment extends BaseFragment implements UpdateArgumentsInterface, PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Sent with the detail-screen launch and checked in onActivityResult to recognise that
	 * screen's result.
	 */
	private static final int REQUEST_CODE = 1;
	/**
	 * Handler message codes; the room task sends the literal 0, which equals this value.
	 */
	private static final int DATA_TYPE_ROOM_LIST = 0;
	private static final int DATA_TYPE_CAR_LIST = 1;
	/**
	 * Backing list of the adapter: cleared and replaced for page 1, appended for later pages, and
	 * indexed by position in the item click handler.
	 */
	private List<AuctionListResponseItem> response = new ArrayList<AuctionListResponseItem>();
	/**
	 * Latest room result; handed to performanceFragment on creation in showRoom, or pushed into it
	 * by the handler if it already exists.
	 */
	private AuctionPerformanceResult<List<AuctionRoom<List<AuctionPerformance>>>> auctionPerformanceResult;
	AuctionSourceAdapter listAdapter;
	AuctionListRequestModel requestModel = new AuctionListRequestModel();
	LinearLayout title_bar;
	Button orderBtn;
	Button filterBtn;
	AuctionResourceFilterFragment filterFragment;
	/**
	 * The position in this array picks the order code set in the options click handler, e.g.
	 * position 2 sets "21".
	 */
	String[] options = { "车辆评级最好", "车龄最长", "车龄最短", "里程最长", "里程最短" };
	PopupWindow optionsWindow = null;
	TextView titleView;
	ResourcePerformanceFragment performanceFragment;
	public Button mainBtn;
	/**
	 * 上下滑动的拍卖列表listView
	 */
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Number of the next page to request; after each non-empty reply it is one past the page just
	 * loaded.
	 */
	private int page = 1;
	/**
	 * A reply shorter than this is taken as the last page, and the load-more footer is removed.
	 */
	private static final int pageSize = 15;
	private View loadingLayout;
	public View.OnClickListener mainBtnclickListener;
	
	private Handler handler;
	/**
	 * Starts true and is cleared once the stored field id is found in a room list; nothing here
	 * sets it back to true.
	 */
	boolean isOver = true;

	public AuctionResourceFragment() {
		this(null, null);
	}

	/**
	 * The btn argument is kept only until onCreateView replaces mainBtn with the button from the
	 * layout; the listener is attached to that layout button.
	 */
	public AuctionResourceFragment(Button btn, View.OnClickListener listener) {
		this.mainBtn = btn;
		this.mainBtnclickListener = listener;
		if (SysState.GetUserLoginInfo() != null) {
			requestModel.setUserId(SysState.GetUserLoginInfo().getUserId());
		}
		// Defaults for the first query: order "10" matches sort option 0, and field "61" is used
		// until a stored field id replaces it.
		requestModel.setAuctonType("1");
		requestModel.setOrder("10");
		requestModel.setFieldId("61");
		// Created with no Looper argument, so it runs on the constructing thread's looper; posting
		// keeps list updates out of the task callbacks.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what == DATA_TYPE_ROOM_LIST){
					auctionPerformanceResult = (AuctionPerformanceResult<List<AuctionRoom<List<AuctionPerformance>>>>)msg.obj;
					// If the panel is not created yet, the result is only stored and is passed in
					// when showRoom builds it.
					if(performanceFragment != null){
						performanceFragment.data = auctionPerformanceResult ;
						if(performanceFragment.adapter != null){
							performanceFragment.adapter.notifyDataSetChanged();
						}
					}
				}else if(msg.what == DATA_TYPE_CAR_LIST ){
					// The message carries the page it answers, because it is handled after
					// onPostExecute may have called page++. The first page replaces the list,
					// while later ones append.
					if(msg.arg1 == 1 ){
						response = (List<AuctionListResponseItem>)msg.obj;
					} else {
						response.addAll((List<AuctionListResponseItem>)msg.obj);
					}
					listAdapter.notifyDataSetChanged();
				}else if(msg.what == 666 && getActivity() != null){
					showRoom();
				}
			}
		};
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.auction_resource_fragment, null);
		mainBtn = (Button)view.findViewById(R.id.source_main_btn);
		mainBtn.setOnClickListener(mainBtnclickListener);
		orderBtn = (Button)view.findViewById(R.id.order_btn);
		filterBtn = (Button)view.findViewById(R.id.source_filter_btn);
		title_bar = (LinearLayout)view.findViewById(R.id.title_bar);
		orderBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The y offset is half the height gap between bar and button, e.g. bar 96 and
				// button 56 give 20. This drops the popup to the bar's bottom edge instead of the
				// button's.
				optionsWindow.showAsDropDown(v, 0, (title_bar.getMeasuredHeight() - orderBtn.getMeasuredHeight())/2);
			}
		});
		titleView = (TextView)view.findViewById(R.id.title_bar_title);
		//筛选排序
		ListView optoinsListView = new ListView(getActivity());
		optoinsListView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		optoinsListView.setAdapter(new AuctionOptionsAdapter(getActivity(), options));
		optoinsListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Changing the sort restarts paging so the new order is loaded from the first
				// page.
				switch ( position ){
				
				case 0:
					requestModel.setOrder("10");
					break;
				case 1:
					requestModel.setOrder("20");
					break;
				case 2:
					requestModel.setOrder("21");
					break;
				case 3:
					requestModel.setOrder("30");
					break;
				case 4:
					requestModel.setOrder("31");
					break;
				}
				optionsWindow.dismiss();
				page = 1;
				requestCarList();
			}
			
		});
		// Focusable popup with a white background, closed by touching outside it or by choosing an
		// option.
		optionsWindow = new PopupWindow( optoinsListView, AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT, true );
		optionsWindow.setOutsideTouchable(true);
	 	optionsWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		
		
		// The footer loads the next page, since page already points past the last loaded one.
		loadingLayout = getLoadingButton(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				requestCarList();
			}
			
		});;
		listAdapter = new AuctionSourceAdapter(getActivity());
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		mPullRefreshListView.setAdapter(listAdapter);
		mPullRefreshListView.setOnItemClickListener(new AuctionSourceItemClickListener());
		mPullRefreshListView.setOnRefreshListener(this);
		// Added at start; the car task removes it after a short page and adds it back after a full
		// one.
		mPullRefreshListView.getRefreshableView().addFooterView(loadingLayout);
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		SharedPreferences userinfo=getActivity().getSharedPreferences("ACCOUNT_INFO", 0);
		// Stored account type defaults to 2; type 1 relabels the main button and turns off sliding
		// in both directions.
		int accountType = userinfo.getInt("ACCOUNT_TYPE", 2);
		if(accountType == 1){
			mainBtn.setText("退出登录");
			setCanSliding(false, false);
		}
		
		titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	showRoom();
            }
        });
		filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(filterFragment == null){
            		// Created once and reused, so filter selections made in it persist between
            		// openings.
            		filterFragment = new AuctionResourceFilterFragment(AuctionResourceFragment.this);
            	}
                setRightView(filterFragment);

                setCanSliding(true, true);

                ((SlidingFrameActivity)getActivity()).showRight();
            }
        });
		
		// Cars are not requested here; the room task starts them once it has checked the stored
		// field id.
		requestRoomList();
	}
	
	private void showRoom() {
		// Built once with whatever room result exists; if that is still null, the handler fills it
		// in when the rooms arrive.
		if(performanceFragment ==  null){
			performanceFragment = new ResourcePerformanceFragment(auctionPerformanceResult,this);
		}
        setRightView( performanceFragment );
        SharedPreferences sp = getActivity().getSharedPreferences("ACCOUNT_INFO", 0);
		int accoutType = sp.getInt("ACCOUNT_TYPE", 2);
		// Type 1 accounts can slide only the right panel open; others can slide both.
		if(accoutType  == 1 ){
			setCanSliding(false, true);
		}else{
			setCanSliding(true, true);
		}
        
        // Refresh runs before the panel is shown, so it opens with the current room data.
        performanceFragment.refresh();
        ((SlidingFrameActivity) getActivity()).showRight();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUEST_CODE){
			if(resultCode == Activity.RESULT_OK){
				// The list is reloaded only when the detail screen reports a price change.
				boolean isPriceChanged = data.getBooleanExtra("isPriceChanged", false);
				if (isPriceChanged) {
					// With no field chosen there is nothing to list, so the user is prompted and
					// the room panel opens after 500 ms.
					if(TextUtils.isEmpty(SysState.getFieldId(getActivity()))){
						notice("请选择场次");
						handler.sendEmptyMessageDelayed(666, 500);
					}else{
						page = 1;
						requestCarList();
					}
				}
			}
		}
	}


	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		
		// Same field check as onActivityResult; a pull refresh with a field set starts again from
		// page 1.
		if(TextUtils.isEmpty(SysState.getFieldId(getActivity()))){
			notice("请选择场次");
			handler.sendEmptyMessageDelayed(666, 500);
		}else{
			page = 1;
			requestCarList();
		}
	}

	@Override
	public void setUpdateArguments(Bundle args) {
		
		if(TextUtils.isEmpty(SysState.getFieldId(getActivity()))){
			notice("请选择场次");
			handler.sendEmptyMessageDelayed(666, 500);
		}else{
			// Filters apply only when args are given; with null args nothing is requested.
			if (null != args) {
				Tools.debug( "args: " + args.toString());
				String fieldId = SysState.getFieldId(getActivity());
				String sName = SysState.getSName(getActivity());
				if(null != fieldId){
					requestModel.setFieldId(fieldId);
					titleView.setText(sName);
				}
				// License is written only when ratings is present, so a bundle with licenses but
				// no ratings leaves both unchanged.
				String ratings = (String) args.get("ratings");
				String licenses = (String) args.get("licenses");
				if (null != ratings) {			
					requestModel.setStar(ratings);
					requestModel.setLicense(licenses);
				}
				page = 1;
				requestCarList();
			}
		}
	}
	
	private void requestRoomList(){
		// Rooms are fetched only for a logged-in user; the user id becomes the dealer id of the
		// request.
		if(SysState.GetUserLoginInfo() != null){
			RequestRoomListTask task = new RequestRoomListTask();
			task.execute(Long.valueOf(SysState.GetUserLoginInfo().getUserId()));
		}
	}
	
	class RequestRoomListTask extends AsyncTask<Object, Object, Object>{

		@Override
		protected Object doInBackground(Object... params) {
			long dealerId = Long.valueOf(params[0].toString());
			String base64 = jsonRoomListData(dealerId);
			// A null reply means the network call failed and is reported through onNetError.
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}
		
		@Override
        protected void onPreExecute() {
			showProgressDialog();
		};
		
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			closeProgressDialog();
			if (null == result) {
				onNetError();
			} else {
				BaseMessage<AuctionPerformanceResult<List<AuctionRoom<List<AuctionPerformance>>>>> message = null;
				String resultStr = (String) result;
				try {
					// Decode or parse failures are only logged, leaving message null, so the reply
					// is ignored.
					String service = new String(Base64.decodeBase64(resultStr.getBytes()),"UTF-8");

					Tools.debug("NET", " service return:" + service);

					message = (BaseMessage<AuctionPerformanceResult<List<AuctionRoom<List<AuctionPerformance>>>>>) JsonBeanTrans.json2bean(service, new TypeToken<BaseMessage<AuctionPerformanceResult<List<AuctionRoom<List<AuctionPerformance>>>>>>() {
					}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				// A screen already left gets nothing more.
				if (null != message && null != message.getBody() && getActivity() != null) {
					AuctionPerformanceResult<List<AuctionRoom<List<AuctionPerformance>>>> data = message.getBody();
					
					Message msg = new Message();
					msg.obj = data;
					msg.what = 0;
					handler.sendMessage(msg);
					
					List<AuctionRoom<List<AuctionPerformance>>> rooms = data.getList();
					//无fieldid,选择场次
					if(TextUtils.isEmpty(SysState.getFieldId(getActivity()))){
						notice("请选择场次");
						handler.sendEmptyMessageDelayed(666, 500);
						if(SysState.First_In_Ttp){
							showRoom();
							SysState.First_In_Ttp = false;
						}
					}else if(rooms.size() > 0){
						List<AuctionPerformance> list = rooms.get(0).getList();
						if(list.size() > 0){
							String fieldId = SysState.getFieldId(getActivity());
							for (int i = 0; i < rooms.get(0).getList().size(); i++) {
								if (fieldId.equals(rooms.get(0).getList().get(i).getFieldId())) {
									isOver = false;
								}
							}
							for (int i = 0; rooms.size() > 1 && i < rooms.get(1).getList().size(); i++) {
								if (fieldId.equals(rooms.get(1).getList().get(i).getFieldId())) {
									isOver = false;
								}
							}
							// A field id absent from both rooms means the session is over: the
							// user is told and no cars are requested.
							if (isOver) {
								notice("该场次已过期");
								handler.sendEmptyMessageDelayed(666, 500);
								return;
							}
							// The stored field is confirmed and becomes the query field and title
							// before the first car page is requested.
							requestModel.setFieldId(fieldId);
							String sName = SysState.getSName(getActivity());
							titleView.setText(sName);
							requestCarList();
						}else{
							notice("请选择场次");
							handler.sendEmptyMessageDelayed(666, 500);
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Builds the room request: service 7076 header, dealer id body, serialized with the generic
	 * type token, then Base64 encoded for MessageTool.
	 */
	private String jsonRoomListData(long dealerId) {
		
		BaseRequestMessage<AuctionPerformanceRequest> message = new BaseRequestMessage<AuctionPerformanceRequest>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.setService(7076);
		head.init(getActivity());
		
		AuctionPerformanceRequest body = new AuctionPerformanceRequest();
		body.setDealerId(dealerId);
		
		message.setHeader(head);
		message.setBody(body);
		Type t = new TypeToken<BaseRequestMessage<AuctionPerformanceRequest>>() {
		}.getType();
		String str = JsonBeanTrans.bean2json(message, t);
		Tools.debug( "NET", "AuctionPerformanceRequest str:"+str);

		String base64 = new String(Base64.encodeBase64(str.getBytes()));
		return base64;
	}
	
	private void requestCarList(){
		// On page 1 the old rows are cleared at once, so stale results are not shown while the new
		// query runs.
		if (page == 1 && null != response && null != listAdapter) {
			response.clear();
			listAdapter.notifyDataSetChanged();
		}
		// Paging values are written into the shared requestModel just before each request.
		requestModel.setPage(String.valueOf(page));
		requestModel.setPageSize(String.valueOf(pageSize));
		if(SysState.GetUserLoginInfo() != null){
			RequestCarListTask task = new RequestCarListTask();
			task.execute(requestModel);
		}
	}
	
	class RequestCarListTask extends AsyncTask<Object, Object, Object>{

		@Override
		protected Object doInBackground(Object... params) {
			// Serializes the fragment's requestModel field directly; the execute argument is not
			// read.
			String base64 = jsonCarListData(requestModel);
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}
		
		@Override
        protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}
		
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			closeProgressDialog();
			// The pull indicator is stopped whatever the outcome, including network errors.
			mPullRefreshListView.onRefreshComplete();
			if (null == result) {
				onNetError();
			} else {
				BaseMessage<List<AuctionListResponseItem>> message = null;
				String resultStr = (String) result;
				try {
					String service = new String(Base64.decodeBase64(resultStr.getBytes()),"UTF-8");

					Tools.debug("NET", " service return:" + service);

					message = (BaseMessage<List<AuctionListResponseItem>>) JsonBeanTrans.json2bean(service, new TypeToken<BaseMessage<List<AuctionListResponseItem>>>() {
					}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				if (null != message && null != message.getBody()) {
					List<AuctionListResponseItem> data = message.getBody();
					
					Message msg = new Message();
					
					msg.obj = data;
					
					msg.what = DATA_TYPE_CAR_LIST;
					msg.arg1 = page;
					
					handler.sendMessage(msg);
					
					// An empty page leaves page unchanged and opens the room panel after telling
					// the user there is no data.
					if (data.size() == 0) {
						if(getActivity() != null && SysState.getFieldId(getActivity()) != null){
							notice("抱歉，暂无数据");
							handler.sendEmptyMessageDelayed(666, 500);
						}
					} else {
						// E.g. 15 items keep the footer and advance to page 2; 9 items remove the
						// footer.
						if (data.size() < pageSize) {
							((ListView) mPullRefreshListView.getRefreshableView()).removeFooterView(loadingLayout);
						} else {
							// A full page after an earlier short one restores the footer, checked
							// by count so it is never added twice.
							if (((ListView) mPullRefreshListView.getRefreshableView()).getFooterViewsCount() < 1) {
								((ListView) mPullRefreshListView.getRefreshableView()).addFooterView(loadingLayout);
							}
						}
						page++;
					}
				}
			}
		}
		
	}
	
	/**
	 * Same envelope as the room request, with service 7077 and the list query model as the body.
	 */
	private String jsonCarListData(AuctionListRequestModel _requestModel) {
		BaseRequestMessage<AuctionListRequestModel> message = new BaseRequestMessage<AuctionListRequestModel>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.setService(7077);
		head.init(getActivity());
		message.setHeader(head);
		message.setBody(_requestModel);
		Type t = new TypeToken<BaseRequestMessage<AuctionListRequestModel>>() {
		}.getType();
		String str = JsonBeanTrans.bean2json(message, t);
		Tools.debug("NET", "AuctionResourceFragment str:" + str);
		String base64 = new String(Base64.encodeBase64(str.getBytes()));
		return base64;
	}


	// 拍卖列表adapter
	private class AuctionSourceAdapter extends BaseAdapter {
		LayoutInflater inflater;

		public AuctionSourceAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// An absent list counts as empty.
			return response != null ? response.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return response.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Rows are recycled; the holder caches child views so findViewById runs only when a
			// row is first inflated.
			if (null == convertView) {
				convertView = inflater.inflate(R.layout.auction_source_item, null);
				viewHolder = new ViewHolder();
				viewHolder.imgView = (AsyncImageView) convertView.findViewById(R.id.auction_imageview);
				viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
				viewHolder.subtitleTopView = (TextView) convertView.findViewById(R.id.subtitle_top);
				viewHolder.subtitleBottomView = (TextView) convertView.findViewById(R.id.subtitle_bottom);
				viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			AuctionListResponseItem item = response.get(position);
			viewHolder.imgView.setUrl(item.getPicUrls());
			viewHolder.imgView.setDefaultImageResource(com.cydaza.dealer.R.drawable.cartypedefault);
			viewHolder.titleView.setText(item.getVehicleDesc());
			// First subtitle: distance, gearbox, exhaust and licence number, separated by "|".
			viewHolder.subtitleTopView.setText(new StringBuilder(String.valueOf(item.getDistance())).append("|").append(item.getGearbox()).append("|").append(item.getExhaust()).append("|")
					.append(item.getLicenseNumber()).toString());
			viewHolder.subtitleBottomView.setText(new StringBuilder(String.valueOf(item.getLicenseNatureDesc())).append("|").append(item.getUseNatureDesc()).append("|").append("骨架:")
					.append(item.getFrameScore()).append("分").toString());
			// The star value is converted to a float for the rating bar.
			viewHolder.ratingBar.setRating(Float.valueOf(item.getStar()));
			return convertView;
		}
		
	}

	private class ViewHolder{
    	private AsyncImageView imgView;
    	private TextView titleView;
    	private TextView subtitleTopView;
    	private TextView subtitleBottomView;
    	private RatingBar ratingBar;
    }
	
	/**
	 * Opens the detail screen for the tapped vehicle; its result returns through onActivityResult
	 * under REQUEST_CODE.
	 */
	private class AuctionSourceItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Tools.debug( "onItemClick: position " + position);
			Intent intent = new Intent(getActivity(), AuctionDetailActivity.class);
			// The list's own loading frames are off in the layout, so position indexes response.
			intent.putExtra("auctionId", response.get(position).getAuctionId());
			intent.putExtra("ownerId", SysState.GetUserLoginInfo().getUserId());
			startActivityForResult(intent, REQUEST_CODE);
		}
	}

}
