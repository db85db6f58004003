/*
 * Shows a dealer's deposit movements as two switchable lists, credits and debits, each filled from
 * its own background server request. onCreate wires both adapters, checks the debit button (which
 * makes the debit list visible) and starts both requests. jsonBailListData builds a service-7081
 * request for a dealer id and type code, serializes it to JSON and Base64-encodes it. Each
 * AsyncTask sends that string, decodes the Base64 JSON reply and posts the parsed list to the
 * Handler. The Handler stores the list in inResult or outResult and refreshes the matching
 * adapter; the adapters read those fields directly.
 */
package com.cydaza.dealer.auction;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaza.dealer.BasicActivity;
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.model.AccountBailInModel;
import com.cydaza.model.AccountBailOutModel;
import com.cydaza.model.AuctionDealerIdRequest;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

public class AccountBailActivity extends BasicActivity {

	
	/**
	 * Handler message codes that tell the debit list apart from the credit list; the value 1 is
	 * also the operType the debit request sends.
	 */
	private static final int DATA_TYPE_OUT_LIST =0; 
	private static final int DATA_TYPE_IN_LIST =1; 

	
	ListView listViewIn;//收入
	ListView listViewOut;//支出
	RelativeLayout listViewContainer;
	
	/**
	 * Stay null until the Handler stores a reply; each adapter reports zero rows while its list is
	 * null.
	 */
	List<AccountBailInModel>inResult;
	List<AccountBailOutModel>outResult;
	
	BailInListAdapter bailInListAdapter;
	BailOutListAdapter bailOutListAdapter;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_bail);
		
		Button backBtn = (Button) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AccountBailActivity.this.finish();
			}
		});
		
		LayoutInflater inflater = LayoutInflater.from(this);
		
		bailInListAdapter = new BailInListAdapter(inflater);
		bailOutListAdapter = new BailOutListAdapter(inflater);
		
		listViewIn = (ListView)findViewById(R.id.listview_in);
		listViewOut= (ListView)findViewById(R.id.listview_out);
		listViewContainer =(RelativeLayout)findViewById( R.id.listview_container);
		
		listViewIn.setAdapter(bailInListAdapter);
		listViewOut.setAdapter(bailOutListAdapter);
		
		final RadioButton inBtn = (RadioButton) findViewById(R.id.in_btn);
		final RadioButton outBtn = (RadioButton) findViewById(R.id.out_btn);
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		// Only one list is visible at a time; the other is set INVISIBLE rather than GONE, so it
		// keeps its place in the layout.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == inBtn.getId()){
					listViewOut.setVisibility(View.INVISIBLE);
					listViewIn.setVisibility(View.VISIBLE);
				}else if(checkedId == outBtn.getId()){
					listViewOut.setVisibility(View.VISIBLE);
					listViewIn.setVisibility(View.INVISIBLE);
				}
			}
		});
		// The listener is registered first, so checking this button runs it and shows the debit
		// list while hiding the credit list.
		outBtn.setChecked(true);
		// The two requests run independently, and either reply may arrive first, since each writes
		// only its own list field.
		requestBailOutList();
		requestBailInList();
	}
	
	/**
	 * With no logged-in user nothing is sent, and the list stays empty.
	 */
	private void requestBailOutList() {
		if(SysState.GetUserLoginInfo() == null){
			
		}else{
			RequestBailOutListTask task = new RequestBailOutListTask();
			// The task reads the dealer id from params[0] and the operType from params[1], parsing
			// each from its string form.
			task.execute(SysState.GetUserLoginInfo().getUserId(),DATA_TYPE_IN_LIST);
		}
	}
	
	/**
	 * Returns the Base64 text of the JSON request, ready for MessageTool.SendMessageToServer; it
	 * is called from doInBackground, off the main thread.
	 */
	private String jsonBailListData(long dealerId,int operType) {

		BaseRequestMessage<AuctionDealerIdRequest> requestMessage = new BaseRequestMessage<AuctionDealerIdRequest>();

		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.init(AccountBailActivity.this);
		head.setService(7081);

		
		AuctionDealerIdRequest body = new AuctionDealerIdRequest();
		body.setDealerId(dealerId);
		body.setOperType(String.valueOf(operType));

		requestMessage.setHeader(head);
		requestMessage.setBody(body);

		// Gson needs the full generic type so that the body's AuctionDealerIdRequest fields are
		// serialized; the raw class alone would lose the type argument.
		final Type requestMessageType = new TypeToken<BaseRequestMessage<AuctionDealerIdRequest>>() {
		}.getType();
		String messageStr = JsonBeanTrans.bean2json(requestMessage,
				requestMessageType);
		Tools.debug("NET", "AuctionPerformanceRequest str:" + messageStr);

		// getBytes uses the platform default charset, while replies are decoded as UTF-8; for
		// example, the JSON text "ab" encodes to "YWI=".
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}
	
	private void requestBailInList() {
		if(SysState.GetUserLoginInfo() == null){
			
		}else{
			RequestBailInListTask task = new RequestBailInListTask();
			// Only the dealer id is passed here; the credit task fixes operType to 0 itself.
			task.execute(SysState.GetUserLoginInfo().getUserId());
		}
	}
	
	public class BailInListAdapter extends BaseAdapter{

		LayoutInflater inflater;
		public BailInListAdapter(LayoutInflater inflater) {
			super();
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			// Returning 0 for a null list lets the ListView be drawn before any reply arrives;
			// getItem and getView are then never called.
			return inResult == null?0:inResult.size();
		}

		@Override
		public Object getItem(int position) {
			return inResult.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Reuses recycled rows: the ViewHolder stored in the tag saves repeating the four
			// findViewById lookups on each scroll.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.account_bail_in_item, null);
				viewHolder = new ViewHolder();
				viewHolder.title =(TextView)convertView.findViewById(R.id.title);
				viewHolder.category =(TextView)convertView.findViewById(R.id.category);
				viewHolder.time =(TextView)convertView.findViewById(R.id.time);
				viewHolder.money =(TextView)convertView.findViewById(R.id.money);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			AccountBailInModel model = inResult.get(position);
			// Every credit row gets the same fixed title and category text; only time and amount
			// come from the model.
			viewHolder.title.setText("客户保证金充值");
			viewHolder.category.setText("客服");
			viewHolder.time.setText(model.getTransactionTime());
			// The amount is prefixed with a plus sign by string concatenation, so a recharge of
			// 500 shows as "+500".
			viewHolder.money.setText("+"+model.getRechargeNum());
			
			
			return convertView;
		}
		
	}
	
	/**
	 * Mirrors BailInListAdapter over outResult, but its title and category come from each debit
	 * record.
	 */
	public class BailOutListAdapter extends BaseAdapter{

		LayoutInflater inflater;
		public BailOutListAdapter(LayoutInflater inflater) {
			super();
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			return outResult == null?0:outResult.size();
		}

		@Override
		public Object getItem(int position) {
			return outResult.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if(convertView == null){
				convertView = inflater.inflate(R.layout.account_bail_out_item, null);
				viewHolder = new ViewHolder();
				viewHolder.title =(TextView)convertView.findViewById(R.id.title);
				viewHolder.category =(TextView)convertView.findViewById(R.id.category);
				viewHolder.time =(TextView)convertView.findViewById(R.id.time);
				viewHolder.money =(TextView)convertView.findViewById(R.id.money);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			AccountBailOutModel model = outResult.get(position);
			viewHolder.title.setText(model.getVehicleDesc());
			viewHolder.category.setText(model.getDeductionType());
			viewHolder.time.setText(model.getTransactionTime());
			// Debits are prefixed with a minus sign, so a deduction of 200 shows as "-200".
			viewHolder.money.setText("-"+model.getDeductionNum());
			
			
			return convertView;
		}
		
	}
	
	/**
	 * Shared row cache for both adapters, since both item layouts use the same four view ids.
	 */
	public class ViewHolder{
		TextView title;
		TextView category;
		TextView time;
		TextView money;
	}
	
	
	class RequestBailOutListTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {

			long dealerId = Long.valueOf(params[0].toString());
			int dataType = Integer.valueOf(params[1].toString());
			
			String base64 = AccountBailActivity.this.jsonBailListData(dealerId,dataType);

			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			AccountBailActivity.this.showProgressDialog();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			AccountBailActivity.this.closeProgressDialog();
			// A null result from the server call is treated as a network failure and handed to
			// onNetError.
			if (result == null) {
				AccountBailActivity.this.onNetError();
			} else {// 返回正常

				BaseMessage<List<AccountBailOutModel>> message = null;
				String resultStr = (String) result;
				try {
					byte[] b = null;
					// The reply is Base64 text; it is decoded to bytes and read as UTF-8 JSON.
					b = Base64.decodeBase64(resultStr.getBytes());
					String service = new String(b, "UTF-8");
					Tools.debug("NET", " AuctionAccountBailOutResult return:" + service);

					// A decode or parse failure is logged and leaves message null, so the check
					// below returns without changing the list.
					message = (BaseMessage<List<AccountBailOutModel>>) JsonBeanTrans.json2bean(service,
							new TypeToken<BaseMessage<List<AccountBailOutModel>>>() {
							}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "EXCEPTION :"+e.toString());
				}
				// A missing message or body leaves the previous list and adapter state untouched.
				if (message == null || message.getBody() == null) {
					return;
				}
				List<AccountBailOutModel> data = message.getBody();

				// onPostExecute already runs on the main thread; the data still goes through the
				// Handler, which picks the target list by msg.what.
				Message msg = new Message();
				msg.obj = data;
				msg.what = DATA_TYPE_OUT_LIST;
				handler.sendMessage(msg);
			}
		}
	}
	
	class RequestBailInListTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {

			long dealerId = Long.valueOf(params[0].toString());
			
			// The credit list is requested with operType 0.
			String base64 = AccountBailActivity.this.jsonBailListData(dealerId,0);

			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			AccountBailActivity.this.showProgressDialog();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			AccountBailActivity.this.closeProgressDialog();
			if (result == null) {
				AccountBailActivity.this.onNetError();
			} else {// 返回正常

				BaseMessage<List<AccountBailInModel>> message = null;
				String resultStr = (String) result;
				try {
					byte[] b = null;
					b = Base64.decodeBase64(resultStr.getBytes());
					String service = new String(b, "UTF-8");
					Tools.debug("NET", " AuctionAccountBailInResult return:" + service);

					message = (BaseMessage<List<AccountBailInModel>>) JsonBeanTrans.json2bean(service,
							new TypeToken<BaseMessage<List<AccountBailInModel>>>() {
							}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :"+e.toString());
				}
				if (message == null || message.getBody() == null) {
					return;
				}
				List<AccountBailInModel> data = message.getBody();

				Message msg = new Message();
				msg.obj = data;
				msg.what = DATA_TYPE_IN_LIST;
				handler.sendMessage(msg);
			}
		}
	}

	
	/**
	 * Created on the main thread, so handleMessage runs there and may touch the adapters safely.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// Messages with any other what code are ignored.
			if(msg.what == DATA_TYPE_OUT_LIST){
				outResult = (List<AccountBailOutModel>) msg.obj;
				bailOutListAdapter.notifyDataSetChanged();
			}else if(msg.what == DATA_TYPE_IN_LIST){
				inResult = (List<AccountBailInModel>) msg.obj;
				bailInListAdapter.notifyDataSetChanged();
			}
			
		}
	};

}
