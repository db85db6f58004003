/*
 * Lists a user's auction bid records, filtered by a status picked from a title drop-down and
 * optionally by a licence plate from a search screen. All filters live in one shared requestModel,
 * which each request serializes with service 7085 and sends Base64-encoded from a background task.
 * Picking a status clears the plate filter, while a search result keeps the current status.
 * Replies are decoded, parsed into AuctionBidRecordResponseItem records and handed through a
 * Handler to the response field that the adapter reads.
 */
package com.cydaza.dealer.auction;

import android.content.Intent;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cydaza.dealer.BasicActivity;
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.model.AuctionBidRecordRequest;
import com.cydaza.model.AuctionBidRecordResponseItem;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

public class AccountBidRecordActivity extends BasicActivity {
	ListView listView;
	BidRecordAdapter adapter;
	/**
	 * Single request object shared by every query; each filter change mutates it and then calls
	 * requestBidRecordList.
	 */
	AuctionBidRecordRequest requestModel = new AuctionBidRecordRequest();
	/**
	 * A status is sent as its index in this array, so "已成交" (closed deal) is sent as status 1.
	 */
	String [] options = {"全部记录","已成交","未成交","未中标","已中标","竞价中"};
	PopupWindow optionsWindow = null;
	{
		if(SysState.GetUserLoginInfo() != null){
			requestModel.setUserId(SysState.GetUserLoginInfo().getUserId());
		}
		
		requestModel.setStatus(0);
		requestModel.setLicense("");
		requestModel.setLicenseNumber("");
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_bid_record);
		
		Button backBtn = (Button) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AccountBidRecordActivity.this.finish();
			}
		});
		
		
		
		Button search_btn = (Button)findViewById(R.id.search_btn);
		search_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(AccountBidRecordActivity.this,SearchCarNumberActivity.class);
				startActivityForResult(intent,0);
			}
		});

		
		final TextView titleView = (TextView)findViewById(R.id.title_bar_title);
		titleView.setText(options[0]);
		titleView.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// optionsWindow is assigned later in onCreate, but this click can only happen
				// after onCreate has finished.
				optionsWindow.showAsDropDown(v,0,40);
			}
		});
		
		// The status options are shown as a ListView inside a PopupWindow that drops down below
		// the title.
		ListView optoinsListView = new ListView(this);
		optoinsListView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
		optoinsListView.setAdapter(new AuctionOptionsAdapter(this, options));
		optoinsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A new status resets the plate filter to empty strings before the query, so a
				// status change always covers every plate.
				titleView.setText( options[position]);
				optionsWindow.dismiss();
				requestModel.setLicense("");
				requestModel.setLicenseNumber("");
				requestModel.setStatus(position);
				requestBidRecordList();
			}
		});
		// Focusable window with an opaque white background; together with setOutsideTouchable, a
		// tap outside dismisses it.
		optionsWindow = new PopupWindow(optoinsListView, AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT,true);
		optionsWindow.setOutsideTouchable(true);
		optionsWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
		
		listView = (ListView)findViewById(R.id.listview);
		adapter = new BidRecordAdapter(LayoutInflater.from(this));
		listView.setAdapter(adapter);
		requestBidRecordList();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 matches the search launch above; a cancelled search leaves the filters
		// unchanged.
		if(requestCode == 0 && RESULT_OK == resultCode){//搜索车牌号返回的结果
			// The search screen returns the plate in two extras, which are stored without touching
			// the current status.
			Bundle bundle = data.getExtras();
			String license = bundle.getString("license");
			String licenseNumber = bundle.getString("licenseNumber");
			requestModel.setLicense(license);
			requestModel.setLicenseNumber(licenseNumber);
			requestBidRecordList();
		}
	}
	
	private void requestBidRecordList() {
		if(SysState.GetUserLoginInfo() == null){
			
		}else{
			RequestBidRecordListTask task = new RequestBidRecordListTask();
			// The task ignores its params and reads the requestModel field, which is the same
			// object passed here.
			task.execute(requestModel);
		}
	}
	
	/**
	 * Wraps the filter object in a request message with service 7085, serializes it with Gson
	 * using its full generic type, then Base64-encodes the JSON.
	 */
	private String jsonBidRecordListData(AuctionBidRecordRequest requestModel) {
		BaseRequestMessage<AuctionBidRecordRequest> message= new
				BaseRequestMessage<AuctionBidRecordRequest>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.setService(7085);
		head.init(this);
		
		message.setHeader(head);
		message.setBody(requestModel);
		final Type requestMessageType = new TypeToken<BaseRequestMessage<AuctionBidRecordRequest>>() {
		}.getType();
		String messageStr = JsonBeanTrans.bean2json(message,
				requestMessageType);
		Tools.debug("NET", "AuctionResourceFragment str:" + messageStr);
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}
	class RequestBidRecordListTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			String base64 = AccountBidRecordActivity.this.jsonBidRecordListData(requestModel);

			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			AccountBidRecordActivity.this.showProgressDialog();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			AccountBidRecordActivity.this.closeProgressDialog();
			if (result == null) {
				AccountBidRecordActivity.this.onNetError();
			} else {// 返回正常

				BaseMessage<List<AuctionBidRecordResponseItem>> message = null;
				String resultStr = (String) result;
				try {
					byte[] b = null;
					b = Base64.decodeBase64(resultStr.getBytes());
					String service = new String(b, "UTF-8");
					Tools.debug("NET", " AuctionBidRecordResponse return:" + service);

					message = (BaseMessage<List<AuctionBidRecordResponseItem>>) JsonBeanTrans.json2bean(service,
							new TypeToken<BaseMessage<List<AuctionBidRecordResponseItem>>>() {
							}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :"+e.toString());
				}
				// A failed decode or parse leaves message null, so the list keeps its previous
				// contents and no empty-list notice is shown.
				if (message == null || message.getBody() == null) {
					return;
				}
				List<AuctionBidRecordResponseItem> data = message.getBody();
					
				// msg.what is left at 0; this Handler does not check it.
				Message msg = new Message();
				msg.obj = data;
				handler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * Written only by the Handler on the main thread; null until the first reply arrives.
	 */
	private List<AuctionBidRecordResponseItem> response;
	
	public  class BidRecordAdapter extends BaseAdapter{
		LayoutInflater inflater;
		
		public BidRecordAdapter(LayoutInflater inflater) {
			super();
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			return response==null?0:response.size();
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
			if(convertView == null){
				convertView = inflater.inflate(R.layout.account_deposit_trading_item, null);
				viewHolder = new ViewHolder();
				viewHolder.title =(TextView)convertView.findViewById(R.id.title);
				viewHolder.time =(TextView)convertView.findViewById(R.id.time);
				viewHolder.money =(TextView)convertView.findViewById(R.id.money);
				viewHolder.status =(TextView)convertView.findViewById(R.id.status);
				viewHolder.my_money = (TextView)convertView.findViewById(R.id.my_money);
				viewHolder.money_type =(TextView)convertView.findViewById(R.id.money_type);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			AuctionBidRecordResponseItem item = response.get(position);
			// The title joins the plate and the description with a space.
			viewHolder.title.setText(item.getLicense()+" "+item.getDesc());
			viewHolder.time.setText(item.getTime());
			// my_money shows the record's own price, and money shows the bid price, each prefixed
			// with the yuan sign.
			viewHolder.my_money.setText("￥"+item.getPrice());
			viewHolder.money.setText("￥"+item.getBidPrice());
			viewHolder.status.setText(item.getStatus());
			
			// A bidding record with no bid price, empty or "0万元", shows "竞价中" in place of the
			// price label and clears the amount.
			if("竞价中".equals(item.getStatus()) && (TextUtils.isEmpty(item.getBidPrice()) || "0万元".equals(item.getBidPrice()) )){
				viewHolder.money_type.setText("竞价中");
				viewHolder.money.setText("");
			}else if("未中标".equals(item.getStatus()) && (TextUtils.isEmpty(item.getBidPrice()) || "0万元".equals(item.getBidPrice()) )){
				viewHolder.money_type.setText("该车已流拍");
				viewHolder.money.setText("");
			}else{
				viewHolder.money_type.setText("中标价");
			}
			return convertView;
		}
		
	}
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			response =(List<AuctionBidRecordResponseItem>) msg.obj;
			adapter.notifyDataSetChanged();
			// An empty list shows a short toast ("抱歉，暂无数据", no data); duration 0 is
			// Toast.LENGTH_SHORT.
			if(response.size() == 0){
				Toast.makeText(AccountBidRecordActivity.this, "抱歉，暂无数据", 0).show();
			}
		}
	};
	
	/**
	 * The category field is declared but never assigned by this adapter.
	 */
	public class ViewHolder{
		TextView title;
		TextView category;
		TextView time;
		TextView money;
		TextView status;
		TextView my_money;
		TextView money_type;
	}
	
}
