/*
 * Shows the dealer's live-auction account dashboard: a greeting, the current guarantee deposit and
 * the total deducted so far. It also has entries that open the guarantee-deposit, deposit,
 * consultation and bid-record activities, or switch to the sales-record fragment. onCreateView
 * binds the views, and onActivityCreated wires the sales entry and starts one background request.
 * That task builds a Base64-encoded JSON request, sends it, decodes the reply and passes the
 * parsed body to a handler, which fills the three text views. The views must already be bound when
 * the handler runs, because it writes to them directly.
 */
package com.cydaza.dealer.auction;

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
import android.widget.Button;
import android.widget.TextView;

import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.AuctionAccountResult;
import com.cydaza.model.AuctionDealerIdRequest;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.apache.commons.codec.binary.Base64;

/**
 * 实时竞价账务看板
 * 
 */
public class AuctionAccountFragment extends BaseFragment {
	
	
	TextView greetingView;//欢迎用户
	TextView bailTitle;//保证金金额
	TextView bailSubtitle;//扣除总额
	
	/**
	 * Holds the last parsed account summary; the handler assigns it just before filling the text
	 * views.
	 */
	private AuctionAccountResult result;
	View saleRecord;//销售记录
	
	/**
	 * Public so a host can pass one in, but onCreateView replaces it with the button from the
	 * inflated layout; only the listener given to the constructor carries over.
	 */
	public Button mainBtn;
	public View.OnClickListener mainBtnclickListener;
	
	public AuctionAccountFragment() {
		super();
	}
	
	/**
	 * Stores the listener that onCreateView attaches to the layout's main button; the no-argument
	 * constructor leaves it null, so the button then gets no click action.
	 */
	public AuctionAccountFragment(Button mainBtn, View.OnClickListener mainBtnclickListener) {
		super();
		this.mainBtn = mainBtn;
		this.mainBtnclickListener = mainBtnclickListener;
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.auction_account_fragment, null);
		
		//1.找到view
		greetingView = (TextView)view.findViewById(R.id.greeting);
		bailTitle = (TextView)view.findViewById(R.id.title);
		bailSubtitle = (TextView)view.findViewById(R.id.subtitle);
		
		//2.设置主按钮的点击监听
		mainBtn = (Button)view.findViewById(R.id.source_main_btn);
		mainBtn.setOnClickListener(mainBtnclickListener);
		
		//3.设置保证金入口点击监听
		View bail = view.findViewById(R.id.bail);
		bail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(getActivity(), AccountBailActivity.class);
				startActivity(intent);
				
			}
		});
		//4.设置存款入口点击监听
		View deposit = view.findViewById(R.id.deposit);
		deposit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), AccountDepositActivity.class);
				startActivity(intent);
			}
		});
		//5.设置咨询入口点击监听
		View consult = view.findViewById(R.id.consult);
		consult.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), AccountConsultActivity.class);
				startActivity(intent);
			}
		});
		//6.设置竞价记录入口点击监听
		View bidRecord = view.findViewById(R.id.bid_record);
		bidRecord.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), AccountBidRecordActivity.class);
				startActivity(intent);
			}
		});
		//7.设置销售记录
		saleRecord = view.findViewById(R.id.sale_record);
		
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		setCanSliding(true, false);
		SharedPreferences sp = getActivity().getSharedPreferences("ACCOUNT_INFO", Context.MODE_PRIVATE);
		// Defaults to 2 when no account type is stored, so only a saved 1 turns the main button
		// into a logout button and clears the first sliding flag.
		int accountType = sp.getInt("ACCOUNT_TYPE", 2);
		if (accountType == 1) {
			mainBtn.setText("退出登录");
			setCanSliding(false, false);
		}
		
		saleRecord.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Replaces the center content with the sales-record fragment and turns sliding
				// back on with both flags true.
				AccountSaleRecordFragment fragment = new AccountSaleRecordFragment();
				setCenterView(fragment, true);
				setCanSliding(true, true);
			}
		});
		
		requestAccountInfo();
	}
	
	/**
	 * Does nothing when no user is logged in; otherwise the user id is boxed as a Long, and
	 * doInBackground parses it back from its string form.
	 */
	private void requestAccountInfo(){
		
		if (SysState.GetUserLoginInfo() == null) {
			return;
		}
		
		RequestAcountInfoTask requestAcountInfoTask = new RequestAcountInfoTask();
		requestAcountInfoTask.execute(Long.valueOf(SysState.GetUserLoginInfo().getUserId()));
	}
	
	/**
	 * The header is initialised from the activity and given service 7080, and the body carries the
	 * dealer id. The message is serialised with an explicit generic type so the body type is kept,
	 * then Base64-encoded. getBytes uses the platform default charset, while the reply is decoded
	 * as UTF-8.
	 */
	private String jsonAccountData(long dealerId) {

		BaseRequestMessage<AuctionDealerIdRequest>  message = new BaseRequestMessage<AuctionDealerIdRequest>();
		AutoRequestMessageHeader  head = new AutoRequestMessageHeader();
		head.init(getActivity());
		head.setService(7080);
		
		AuctionDealerIdRequest body = new AuctionDealerIdRequest();
		body.setDealerId(dealerId);
		
		message.setHeader(head);
		message.setBody(body);
		
		Type type = new TypeToken<BaseRequestMessage<AuctionDealerIdRequest>>() {
		}.getType();
		
		String str = JsonBeanTrans.bean2json(message, type);
		Tools.debug("NET", "AuctionAccountRequest str:" + str);
		
		byte[] base64 = Base64.encodeBase64(str.getBytes());
		String base64Str = new String(base64);
		
		return base64Str;
	}
	
	
	//更新界面的handler
	private Handler handler =  new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			result = (AuctionAccountResult)msg.obj;
			greetingView.setText(result.getAccountId() + ",你好");
			bailTitle.setText("当前保证金:" + result.getPriceGuarantee() + "元");
			bailSubtitle.setText("累计扣除:" + result.getCumulativeDeduct() + "元");
		}
		
	};
	

	class RequestAcountInfoTask extends AsyncTask<Object , Object , Object>{

		@Override
		protected Object doInBackground(Object... params) {
			
			// Runs off the UI thread; onPostExecute treats a null reply as a network error.
			long dealerId = Long.valueOf(params[0].toString());
			String sendStr = jsonAccountData(dealerId);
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
			// The dialog is closed before any check, so it also goes away on a network error or a
			// parse failure.
			closeProgressDialog();
			if (result == null) { // 网络异常处理
				onNetError();
				return;
			}
			String str = (String) result;

			// 解析结果
			BaseMessage<AuctionAccountResult> message = null;
			try {
				byte[] base64Result = Base64.decodeBase64(str.getBytes());
				String serviceResult = new String(base64Result, "UTF-8");
				Tools.debug("NET", " service return:" + serviceResult);

				message = (BaseMessage<AuctionAccountResult>) JsonBeanTrans.json2bean(serviceResult, new TypeToken<BaseMessage<AuctionAccountResult>>() {
				}.getType());
			} catch (Exception e) {
				e.printStackTrace();
				Tools.debug('e', "NET", "Exception :" + e.toString());
			}

			// 解析失败
			if (message == null || message.getBody() == null ) {
				return;
			}
			
			AuctionAccountResult data = message.getBody();
			Message msg = new Message();
			msg.obj = data;
			handler.sendMessage(msg);
		}
	}

}
