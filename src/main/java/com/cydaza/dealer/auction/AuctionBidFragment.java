/*
 * Lists live-auction vehicles page by page, with pull-to-refresh, a load-more footer and a
 * right-hand panel that shows the dealer's auction rooms. Two background tasks fetch the room list
 * and the car list as Base64-encoded JSON. Both post their parsed bodies to one handler, which
 * tells them apart by msg.what. The car list shares page, requestModel and response between
 * requestCarList, the task and the handler. A first-page request clears the rows, and each
 * non-empty reply advances page for the next load. onActivityCreated builds the panel, then
 * requests the room list and the first car page.
 */
package com.cydaza.dealer.auction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * 实时竞价投标
 * 
 */
public class AuctionBidFragment extends BaseFragment implements UpdateArgumentsInterface, PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Request code for the detail screen, checked in onActivityResult to recognise its result.
	 */
	private final static int REQUEST_CODE = 2;// 请求码

	public Button mainBtn;

	public View.OnClickListener mainBtnclickListener;

	Button rightBtn;// 顶部右侧按钮

	private PullToRefreshListView mPullRefreshListView;
	private View loadingLayout;// 底部加载中的布局

	BidListAdapter listAdapter;// ListView的适配器

	/**
	 * Rows the adapter reads. The handler may replace this reference with the list from a
	 * first-page reply, so the adapter must always read the field and never a saved copy.
	 */
	private List<AuctionListResponseItem> response = new ArrayList<AuctionListResponseItem>();
	

	/**
	 * Shared by every car-list request; requestCarList updates page and size on this object in
	 * place, and the task serialises this same object.
	 */
	AuctionListRequestModel requestModel = new AuctionListRequestModel();// 请求车列表数据的实体对象
	private int page = 1; // 当前请求数据的页数。每次加载成功后累加一次。
	private final static int pageSize = 15; // 一次请求，取回pageSize条数据
	private final static int DATA_TYPE_ROOM_LIST = 0;//表示返回数据是 场次列表
	private final static int DATA_TYPE_CAR_LIST = 1;//表示返回数据是 车辆列表

	
	/**
	 * Room-list reply kept for the right-hand panel; it stays null until that request succeeds.
	 */
	private AuctionPerformanceResult<List<AuctionRoom<List<AuctionPerformance>>>> auctionPerformanceResult;

	/**
	 * Delegates with nulls, so there is no outside listener, but the request model is still set
	 * up.
	 */
	public AuctionBidFragment() {
		this(null, null);
	}

	public AuctionBidFragment(Button mainBtn, View.OnClickListener mainBtnclickListener) {
		super();
		this.mainBtn = mainBtn;
		this.mainBtnclickListener = mainBtnclickListener;

		// The user id is set only if login info exists at construction; otherwise later requests
		// carry no user id.
		if (SysState.GetUserLoginInfo() != null) {
			requestModel.setUserId(SysState.GetUserLoginInfo().getUserId());
		}

		requestModel.setAuctonType("2");
		requestModel.setFieldId("");// 全部场地
		requestModel.setOrder("10");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.auction_bid_fragment, null);

		// 找到主按钮
		mainBtn = (Button) view.findViewById(R.id.source_main_btn);
		// 设置主按钮的点击监听
		mainBtn.setOnClickListener(mainBtnclickListener);

		rightBtn = (Button) view.findViewById(R.id.performance_btn);

		// Footer row that loads the next page when tapped, using the page value left by the last
		// non-empty load.
		loadingLayout = getLoadingButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				requestCarList();
			}
		});

		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listAdapter = new BidListAdapter(getActivity());
		mPullRefreshListView.setAdapter(listAdapter);
		mPullRefreshListView.setOnRefreshListener(this);

		ListView realListView = mPullRefreshListView.getRefreshableView();
		// Added to the inner ListView; onPostExecute later removes it or adds it back, depending
		// on whether a page came back full.
		realListView.addFooterView(loadingLayout);// 添加底布局

		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), AuctionDetailActivity.class);
				// The list's own loading frames are off in the layout, so position indexes response.
				intent.putExtra("auctionId", response.get(position).getAuctionId());
				intent.putExtra("ownerId", SysState.GetUserLoginInfo().getUserId());
				startActivityForResult(intent, REQUEST_CODE);
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Created once and then reused. On first creation the room list has not been requested
		// yet, so the panel gets null and the handler supplies the data later.
		if (performanceFragment == null) {
			performanceFragment = new ResourcePerformanceFragment(auctionPerformanceResult, AuctionBidFragment.this);
		}

		setRightView(performanceFragment);

		// Sliding is allowed by default; account type 1 (default 2 when nothing is stored) makes
		// the main button a logout button and clears the first sliding flag.
		setCanSliding(true, true);
		SharedPreferences sp = getActivity().getSharedPreferences("ACCOUNT_INFO", Context.MODE_PRIVATE);
		int accountType = sp.getInt("ACCOUNT_TYPE", 2);
		if (accountType == 1) {
			mainBtn.setText("退出登录");
			setCanSliding(false, true);
		}

		rightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((SlidingFrameActivity) getActivity()).showRight();
			}
		});

		// Two independent requests; their replies may arrive in either order, since the handler
		// routes each one by msg.what.
		requestRoomList();
		requestCarList();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result with isPriceChanged set causes a reload, which restarts from page 1.
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			boolean isPriceChanged = data.getBooleanExtra("isPriceChanged", false);
			if (isPriceChanged) {
				page = 1;
				requestCarList();
			}
		}

	}

	/**
	 * Any non-null bundle triggers a reload from page 1, but the filter values come from SysState,
	 * not from the bundle. If no field id is stored, the earlier filter and button text stay as
	 * they were, and the reload still happens.
	 */
	@Override
	public void setUpdateArguments(Bundle args) {

		if (args != null) {
			Tools.debug("args: " + args.toString());

			String fieldId = SysState.getFieldId(getActivity());
			String sName = SysState.getSName(getActivity());
			if (fieldId != null) {
				requestModel.setFieldId(fieldId);
				rightBtn.setText(sName);
			}

			page = 1;
			requestCarList();
		}
	}

	/**
	 * ListView的适配器，展示车列表
	 */
	public class BidListAdapter extends BaseAdapter {

		LayoutInflater inflater;

		public BidListAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Guards against a null list, although the handler only ever assigns a body that
			// passed its null check.
			return response == null ? 0 : response.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {

			final ViewHolder viewHolder;

			// View-holder pattern: a new row inflates and caches its child views in the tag, and a
			// recycled row reuses them, so every field below must be rebound or stale data would
			// show.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.auction_bid_item, null);
				viewHolder = new ViewHolder();
				viewHolder.imageView = (AsyncImageView) convertView.findViewById(R.id.auction_imageview);
				viewHolder.title = (TextView) convertView.findViewById(R.id.title);
				viewHolder.subtitle0 = (TextView) convertView.findViewById(R.id.subtitle0);
				viewHolder.subtitle1 = (TextView) convertView.findViewById(R.id.subtitle1);
				viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating_bar);
				viewHolder.time = (TextView) convertView.findViewById(R.id.time);
				viewHolder.price = (TextView) convertView.findViewById(R.id.price);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			AuctionListResponseItem item = response.get(position);

			viewHolder.imageView.setUrl(item.getPicUrls());
			viewHolder.imageView.setDefaultImageResource(R.drawable.cartypedefault);
			
			viewHolder.title.setText(item.getVehicleDesc());
			// Example: distance 3.2, gearbox A, exhaust 1.6 and plate X read as 3.2|A|1.6|X.
			viewHolder.subtitle0.setText(item.getDistance() + "|" + item.getGearbox() + "|" + item.getExhaust() + "|"
					+ item.getLicenseNumber());
			viewHolder.subtitle1.setText(item.getLicenseNatureDesc() + "|" + item.getUseNatureDesc() + "|骨架:"
					+ item.getFrameScore() + "分");
			viewHolder.ratingBar.setRating(Float.valueOf(item.getStar()));

			viewHolder.time.setText("开标时间:" + item.getIntervalTime());
			viewHolder.price.setText(item.getWinPrice());
			
			return convertView;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-to-refresh restarts paging, which also clears the rows before the request goes out.
		page = 1;
		requestCarList();
	}

	
	/**
	 * 请求获取实时竞价场次列表
	 */
	private void requestRoomList(){
		
		if (SysState.GetUserLoginInfo() == null) {
			return;
		}
		RequestRoomListTask roomListTask = new RequestRoomListTask();
		roomListTask.execute(Long.valueOf(SysState.GetUserLoginInfo().getUserId()));
	}
	
	/**
	 * Builds the room-list request with service 7076 and the dealer id, serialises it with its
	 * generic type and Base64-encodes it.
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

		Type type = new TypeToken<BaseRequestMessage<AuctionPerformanceRequest>>() {
		}.getType();

		String str = JsonBeanTrans.bean2json(message, type);
		Tools.debug("NET", "AuctionPerformanceRequest str:" + str);

		byte[] base64 = Base64.encodeBase64(str.getBytes());
		String base64Str = new String(base64);

		return base64Str;
	}
	
	class RequestRoomListTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			long dealerId = Long.valueOf(params[0].toString());
			String sendStr = jsonRoomListData(dealerId);
			String result = MessageTool.SendMessageToServer(sendStr);
			return result;
		}

		@Override
		protected void onPreExecute() {
			// Skips the super call; AsyncTask's default onPreExecute does nothing, so only the
			// dialog is shown.
			showProgressDialog();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			closeProgressDialog();

			if (result == null) { // 网络异常处理
				onNetError();
				return;
			}

			String str = (String) result;

			// 解析结果
			BaseMessage<AuctionPerformanceResult<List<AuctionRoom<List<AuctionPerformance>>>>> message = null;
			try {
				byte[] base64Result = Base64.decodeBase64(str.getBytes());
				String serviceResult = new String(base64Result, "UTF-8");
				Tools.debug("NET", " service return:" + serviceResult);

				message = (BaseMessage<AuctionPerformanceResult<List<AuctionRoom<List<AuctionPerformance>>>>>) JsonBeanTrans.json2bean(serviceResult,
						new TypeToken<BaseMessage<AuctionPerformanceResult<List<AuctionRoom<List<AuctionPerformance>>>>>>() {
						}.getType());
			} catch (Exception e) {
				e.printStackTrace();
				Tools.debug('e', "NET", "Exception :" + e.toString());
			}

			// 解析失败
			if (message == null || message.getBody() == null) {
				return;
			}

			AuctionPerformanceResult<List<AuctionRoom<List<AuctionPerformance>>>> data = message.getBody();
			Message msg = new Message();
			msg.obj = data;
			// Tagged so the shared handler sends it to the performance panel.
			msg.what = DATA_TYPE_ROOM_LIST;
			handler.sendMessage(msg);
		}
	}
	

	/**
	 * 请求获取实时竞价车辆列表
	 */
	private void requestCarList() {

		// On a first-page request the visible rows are cleared at once, so stale results disappear
		// while the new page loads; later pages keep the rows so the reply can be appended. The
		// clear happens even if the login check below then stops the request.
		if (page == 1 && response != null && listAdapter != null) {
			response.clear();
			listAdapter.notifyDataSetChanged();
		}

		// Both are stored as strings, e.g. "2" and "15".
		requestModel.setPage(String.valueOf(page));
		requestModel.setPageSize(String.valueOf(pageSize));

		if (SysState.GetUserLoginInfo() == null) {
			return;
		}
		RequestCarListTask requestCarListTask = new RequestCarListTask();
		requestCarListTask.execute(requestModel);
	}

	/**
	 * Wraps the shared request model as the body, with service 7077; the model is serialised in
	 * doInBackground, so it carries the page value set just before execute.
	 */
	private String jsonCarListData(AuctionListRequestModel _requestModel) {

		BaseRequestMessage<AuctionListRequestModel> message = new BaseRequestMessage<AuctionListRequestModel>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();

		head.setService(7077);
		head.init(getActivity());

		message.setHeader(head);
		message.setBody(_requestModel);

		Type type = new TypeToken<BaseRequestMessage<AuctionListRequestModel>>() {
		}.getType();

		String str = JsonBeanTrans.bean2json(message, type);
		Tools.debug("NET", "AuctionResourceFragment str:" + str);

		byte[] base64 = Base64.encodeBase64(str.getBytes());
		String base64Str = new String(base64);

		return base64Str;
	}

	class RequestCarListTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			// Reads the field instead of params; the object passed to execute is that same
			// instance.
			String sendStr = jsonCarListData(requestModel);
			String result = MessageTool.SendMessageToServer(sendStr);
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

			// Stops the pull indicator before any result check, so it also stops after a network
			// or parse error.
			mPullRefreshListView.onRefreshComplete();

			if (result == null) { // 网络异常处理
				onNetError();
				return;
			}
			String str = (String) result;

			// 解析结果
			BaseMessage<List<AuctionListResponseItem>> message = null;
			try {
				byte[] base64Result = Base64.decodeBase64(str.getBytes());
				String serviceResult = new String(base64Result, "UTF-8");
				Tools.debug("NET", " service return:" + serviceResult);

				message = (BaseMessage<List<AuctionListResponseItem>>) JsonBeanTrans.json2bean(serviceResult,
						new TypeToken<BaseMessage<List<AuctionListResponseItem>>>() {
						}.getType());
			} catch (Exception e) {
				e.printStackTrace();
				Tools.debug('e', "NET", "Exception :" + e.toString());
			}

			// 解析失败
			if (message == null || message.getBody() == null) {
				return;
			}

			List<AuctionListResponseItem> data = message.getBody();
			Message msg = new Message();
			// The handler runs after this method returns, when page may already be incremented, so
			// the message carries the page it answers.
			msg.obj = data;
			msg.what = DATA_TYPE_CAR_LIST;
			msg.arg1 = page;
			handler.sendMessage(msg);

			// An empty page leaves page unchanged. The handler then appends nothing, and a toast
			// is shown while the screen is still open.
			if (data.size() == 0) {
				if (getActivity() != null) {
					Toast.makeText(getActivity(), getString(R.string.toast_no_data), Toast.LENGTH_SHORT).show();
				}
			} else {

				// A short page, e.g. 9 of 15 rows, is taken as the last one and the load-more
				// footer is removed; a full page of 15 adds the footer back if an earlier short
				// page removed it.
				if (data.size() < pageSize) {
					((ListView) mPullRefreshListView.getRefreshableView()).removeFooterView(loadingLayout);
				} else {
					ListView listView = (ListView) mPullRefreshListView.getRefreshableView();
					if (listView.getFooterViewsCount() < 1) {
						listView.addFooterView(loadingLayout);
					}
				}

				// Only a non-empty reply advances paging: after page 1 returns 15 rows, the next
				// footer tap asks for page 2.
				page++;
			}
		}
	}

	/**
	 * Right-hand panel; the handler writes its data and refreshes its adapter directly.
	 */
	ResourcePerformanceFragment performanceFragment;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DATA_TYPE_ROOM_LIST: {

				// Also kept in the field, so a panel created later in onActivityCreated starts
				// with this data.
				auctionPerformanceResult = (AuctionPerformanceResult<List<AuctionRoom<List<AuctionPerformance>>>>) msg.obj;

				if (performanceFragment != null) {
					performanceFragment.data = auctionPerformanceResult;
					performanceFragment.adapter.notifyDataSetChanged();
				}

			}
				break;
			case DATA_TYPE_CAR_LIST: {
				// The first page replaces the current contents instead of being appended.
				if (msg.arg1 == 1) {
					response.clear();
					// After the clear, the reference itself is replaced by the reply's list, so
					// later pages are appended to that list.
					response = (List<AuctionListResponseItem>) msg.obj;
				} else {
					// Pages after the first are appended; an empty reply adds nothing.
					response.addAll((List<AuctionListResponseItem>) msg.obj);
				}
				listAdapter.notifyDataSetChanged();
			}
				break;

			default:
				break;
			}

		}

	};

	/**
	 * Child views of one row, cached in the row's tag by getView.
	 */
	public class ViewHolder {
		AsyncImageView imageView;
		TextView price;
		RatingBar ratingBar;
		TextView subtitle0;
		TextView subtitle1;
		TextView time;
		TextView title;
	}

}
