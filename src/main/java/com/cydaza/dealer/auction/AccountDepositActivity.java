/*
 * Shows a dealer's deposit records as two lists that a radio group switches between, and can fetch
 * the dealer's deposit account from the server in the background. The constructor fills two lists
 * of string maps, and the two adapters read rows from them by position. On a fetch,
 * requestDepositList starts RequestDepositListTask, which builds a Base64-encoded JSON request
 * with jsonDepositListData and sends it through MessageTool. onPostExecute then decodes the reply
 * as UTF-8 and parses it with a Gson TypeToken. It passes the parsed body through handler, which
 * stores it in result.
 */
package com.cydaza.dealer.auction;

import android.content.Intent;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydaza.dealer.BasicActivity;
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.model.AuctionAccountDepositResult;
import com.cydaza.model.AuctionDealerIdRequest;
import com.cydaza.model.AuctionDepositInModel;
import com.cydaza.model.AuctionDepositOutDetail;
import com.cydaza.model.AuctionDepositOutModel;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.codec.binary.Base64;

public class AccountDepositActivity extends BasicActivity{
	ListView listViewIn;
	ListView listViewTradingCar;
	BailInListAdapter bailInListAdapter;
	BailTradingCarListAdapter bailTradingCarListAdapter;
	
	/**
	 * Written only by handler; it stays null until a fetch succeeds and is replaced on each later
	 * success.
	 */
	AuctionAccountDepositResult<AuctionDepositOutModel<AuctionDepositOutDetail>, AuctionDepositInModel> result ;
	
	/**
	 * Each element is a HashMap whose keys match the getView of its adapter; the values must be
	 * Strings or the casts there fail.
	 */
	ArrayList<Object> dataBailIn = new ArrayList<Object>();
	ArrayList<Object> dataBailTradingCar = new ArrayList<Object>();
	/**
	 * Seeds three rows for the first list and ten for the second, so both lists have content
	 * before any request is made.
	 */
	public AccountDepositActivity() {
		
		
		for(int i = 0; i < 3; i++){
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("title", "客户保证金充值");
			item.put("category", "充值");
			item.put("time", "2014-05-06 22:04:00");
			item.put("money", "+2000元");
			
			dataBailIn.add(item);
		}
		
		for(int i = 0; i < 10; i++){
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("title", "奔驰 GLK300 2012款");
			item.put("time", "2014-05-06 22:04:00");
			item.put("money", "-2000元");
			
			dataBailTradingCar.add(item);
		}

		// The no-argument Handler binds to the looper of the thread running the constructor, so
		// handleMessage runs there.
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				// msg.obj is always the non-null body that onPostExecute posts; the cast is
				// unchecked.
				result = (AuctionAccountDepositResult<AuctionDepositOutModel<AuctionDepositOutDetail>, AuctionDepositInModel>)msg.obj;
				

			}
			
		};
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_account_deposit);

		Button backBtn = (Button)findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// One inflater is shared by both adapters.
		LayoutInflater inflater = LayoutInflater.from(this);
		
		bailInListAdapter = new BailInListAdapter(inflater);
		bailTradingCarListAdapter = new BailTradingCarListAdapter(inflater);
		
		listViewIn = (ListView)findViewById(R.id.listview_in);
		listViewTradingCar = (ListView)findViewById(R.id.listview_trading_car);
		
		listViewIn.setAdapter(bailInListAdapter);
		listViewTradingCar.setAdapter(bailTradingCarListAdapter);
		// Every row opens the same screen; neither the position nor the row's data is put into the
		// intent.
		listViewTradingCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(AccountDepositActivity.this, AccountTradingCarActivity.class);
				startActivity(intent);
			}
		});
		RadioButton inBtn = (RadioButton)findViewById(R.id.in_btn);
		final RadioButton tradingCarBtn = (RadioButton)findViewById(R.id.out_btn);
		
		RadioGroup radioGroup = (RadioGroup)findViewById(R.id.radio_group);
		
		// The listener is registered before setChecked(true) below, so that call fires it and the
		// first list starts hidden. INVISIBLE keeps the hidden list's layout space.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == inBtn.getId()){
					listViewIn.setVisibility(View.VISIBLE);
					listViewTradingCar.setVisibility(View.INVISIBLE);
				}
				else if(checkedId == tradingCarBtn.getId()){
					listViewTradingCar.setVisibility(View.VISIBLE);
					listViewIn.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		tradingCarBtn.setChecked(true);
		
	}
	/**
	 * 请求缴费单列表
	 */
	private void requestDepositList(){

		// Without login info nothing is sent and no progress dialog appears.
		if (SysState.GetUserLoginInfo() != null)
		{
			RequestDepositListTask task = new RequestDepositListTask();
			// The account id is the task's only parameter; doInBackground parses it with toString,
			// so a value that is null or not a number throws on the background thread.
			task.execute(SysState.GetUserLoginInfo().getAccountId());
		}

	}
	
	/**
	 * Builds the request envelope: the header is initialised from this context and given a service
	 * code, and the body carries only dealerId. The TypeToken keeps the generic body type for
	 * Gson, and the JSON text is Base64-encoded before sending.
	 */
	private String jsonDepositListData(long dealerId){
		
		BaseRequestMessage<AuctionDealerIdRequest> message = new  BaseRequestMessage<AuctionDealerIdRequest>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.init(this);
		head.setService(7081);
		
		AuctionDealerIdRequest body = new AuctionDealerIdRequest();
		body.setDealerId(dealerId);
		
		
		message.setHeader(head);
		message.setBody(body);
		
		Type type = new TypeToken<BaseRequestMessage<AuctionDealerIdRequest>>(){}.getType();
		String str = JsonBeanTrans.bean2json(message, type);
		Tools.debug("NET","AccountDepositActivity str:" + str);
    	
			 //对消息进行Base64编码
    	String jsonData = new String(Base64.encodeBase64(str.getBytes()));
		
		return jsonData;
	}
    class RequestDepositListTask extends AsyncTask<Object, Object, Object>{

		@Override
		protected Object doInBackground(Object... params) {
			long dealerId = Long.valueOf(params[0].toString());
			
			String jsonData = jsonDepositListData(dealerId);
			// A null reply is left for onPostExecute to treat as a network error.
			String rs = MessageTool.SendMessageToServer(jsonData);
			return rs;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground; the dialog is closed in onPostExecute
			// on both the success and the failure path.
			showProgressDialog();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			closeProgressDialog();

			if ( result == null ){
				onNetError();
			}
			else 
			{
				BaseMessage<AuctionAccountDepositResult<AuctionDepositOutModel<AuctionDepositOutDetail>, AuctionDepositInModel>> message = null;
				
				String str = (String)result;
				// Any exception while decoding or parsing leaves message null, so nothing is
				// posted and result keeps its old value.
				try {
		    		str = new String(Base64.decodeBase64(str.getBytes()),"UTF-8"); 
		    		
		    		Tools.debug("NET", " AuctionAccountDepositResult return:" + str);
					
					Type type = new TypeToken<BaseMessage<AuctionAccountDepositResult<AuctionDepositOutModel<AuctionDepositOutDetail>, AuctionDepositInModel>>>(){}.getType();
					message = (BaseMessage<AuctionAccountDepositResult<AuctionDepositOutModel<AuctionDepositOutDetail>, AuctionDepositInModel>>) JsonBeanTrans.json2bean(str, type);
					
		    	} catch (Exception e) {
		    		e.printStackTrace();
		    		Tools.debug('e', "NET", "Exception :" + e.toString());
		    	}
					
				// Only a non-null body reaches the handler; a reply with an empty body is dropped
				// silently.
				if ( message != null && message.getBody() != null )
				{
					AuctionAccountDepositResult<AuctionDepositOutModel<AuctionDepositOutDetail>, AuctionDepositInModel> data = message.getBody();
					
					Message msg = new Message();
					msg.obj = data;
					// This queues a message instead of assigning result directly, so result is
					// updated only after the current UI callback returns.
					handler.sendMessage(msg);

				
				}
					
			}

		}
    }
    Handler handler;
    /**
     * Binds dataBailIn rows to the account_bail_in_item layout; the item id is just the position.
     */
    public class BailInListAdapter extends BaseAdapter{
    	LayoutInflater inflater;
        
    	public BailInListAdapter(LayoutInflater inflater) {
    		this.inflater = inflater;
    	}
    	
		@Override
		public int getCount() {
			return dataBailIn.size();
		}

		@Override
		public Object getItem(int position) {
			return dataBailIn.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A new row view is inflated only when there is no recycled view to reuse. Its four
			// TextViews are cached in a ViewHolder tag so that recycled rows skip findViewById.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.account_bail_in_item, null);
				viewHolder = new ViewHolder();
				viewHolder.title = (TextView)convertView.findViewById(R.id.title);
				viewHolder.category = (TextView)convertView.findViewById(R.id.category);
				viewHolder.time = (TextView)convertView.findViewById(R.id.time);
				viewHolder.money = (TextView)convertView.findViewById(R.id.money);
				convertView.setTag(viewHolder);
			}
			else{
				viewHolder = (ViewHolder)convertView.getTag();
			}

			HashMap<String, Object> item = (HashMap<String, Object>)dataBailIn.get(position);
			
			viewHolder.title.setText((String)item.get("title"));
			viewHolder.category.setText((String)item.get("category"));
			viewHolder.time.setText((String)item.get("time"));
			viewHolder.money.setText((String)item.get("money"));
		
			return convertView;
		}
    }
	
    public class BailTradingCarListAdapter extends BaseAdapter{
    	LayoutInflater inflater;
        
    	public BailTradingCarListAdapter(LayoutInflater inflater) {
    		this.inflater = inflater;
    	}
    	
		@Override
		public int getCount() {
			return dataBailTradingCar.size();
		}

		@Override
		public Object getItem(int position) {
			return dataBailTradingCar.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if(convertView == null){
				// Uses the same ViewHolder as the first list but leaves category null, because
				// these rows show no category.
				convertView = inflater.inflate(R.layout.account_deposit_trading_item, null);
				viewHolder = new ViewHolder();
				viewHolder.title = (TextView)convertView.findViewById(R.id.title);
				viewHolder.time = (TextView)convertView.findViewById(R.id.time);
				viewHolder.money = (TextView)convertView.findViewById(R.id.money);
				
				convertView.setTag(viewHolder);
			}
			else{
				viewHolder = (ViewHolder)convertView.getTag();
			}

			HashMap<String, Object> item = (HashMap<String, Object>)dataBailTradingCar.get(position);
			
			viewHolder.title.setText((String)item.get("title"));
			viewHolder.time.setText((String)item.get("time"));
			viewHolder.money.setText((String)item.get("money"));
			
			return convertView;
		}
    }
	
    /**
     * Shared by both adapters; category is filled only for the first list.
     */
    public class ViewHolder{
    	TextView title;
    	TextView category;
    	TextView time;
    	TextView money;
    }

}
