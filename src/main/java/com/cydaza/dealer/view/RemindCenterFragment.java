/*
 * Shows four reminder counts fetched from the server and lets a tap on each row open a list screen
 * when its count is above zero. onCreateView binds the rows and count labels. onActivityCreated
 * installs the left menu, builds the handler that writes the counts, and then starts
 * RemindNumTask. The task builds a Base64-encoded JSON request through remindNumMessage, sends it
 * off the main thread, decodes the reply into a RemindNumResult and hands it to the handler, which
 * stores it in remindNumData. Row taps do nothing until that field is set, so the request must
 * complete first.
 */
package com.cydaza.dealer.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaza.dealer.Const;
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.activity.SlidingFrameActivity;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.dealer.fragment.LeftFragment;
import com.cydaza.model.RemindNumRequest;
import com.cydaza.model.RemindNumResult;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.codec.binary.Base64;

public class RemindCenterFragment extends BaseFragment{

	
	private Button showLeft;
	private LinearLayout new_ll;
	private LinearLayout miss_ll;
	private LinearLayout xj_ll;
	private LinearLayout nopass_ll;
	private TextView new_sl_tv;
	private TextView miss_sl_tv;
	private TextView xj_sl_tv;
	private TextView nopass_sl_tv;
	private Handler handler;
	/**
	 * Set only by the handler after a successful reply, and null until then, which makes the row
	 * listener ignore taps.
	 */
	private RemindNumResult remindNumData;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// All four rows share myOCL, which tells them apart by object identity, so each row field
		// must hold the same instance registered here.
		View mView = inflater.inflate(R.layout.layout_f_remindcenter, null);
		showLeft = (Button)mView.findViewById(R.id.left_b);
		new_ll = (LinearLayout)mView.findViewById(R.id.new_ll);
		new_ll.setOnClickListener(myOCL);
		miss_ll = (LinearLayout)mView.findViewById(R.id.miss_ll);
		miss_ll.setOnClickListener(myOCL);
		xj_ll = (LinearLayout)mView.findViewById(R.id.xj_ll);
		xj_ll.setOnClickListener(myOCL);
		nopass_ll = (LinearLayout)mView.findViewById(R.id.nopass_ll);
		nopass_ll.setOnClickListener(myOCL);
		new_sl_tv = (TextView)mView.findViewById(R.id.new_sl_tv);
		miss_sl_tv = (TextView)mView.findViewById(R.id.miss_sl_tv);
		xj_sl_tv = (TextView)mView.findViewById(R.id.xj_sl_tv);
		nopass_sl_tv = (TextView)mView.findViewById(R.id.nopass_sl_tv);
		return mView;
	}

	/**
	 * Each row logs its event and then navigates only when its count is positive, passing a status
	 * int under "key_car_stauts" (0, 2, 4 or 3 depending on the row) to the new fragment.
	 */
	View.OnClickListener myOCL = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Bundle bundle ;
			// Before the reply arrives, taps neither log an event nor navigate.
			if(remindNumData!=null){
				if(v==new_ll){
					onAutoEvent(Const.Event_message_new);		
					if(remindNumData.getNewClue()>0){
						ClueCenterFragment ccf = new ClueCenterFragment();
						bundle = new Bundle();
						bundle.putInt("key_car_stauts",0);
						ccf.setArguments(bundle);
						setCenterView(ccf, false);
					}
				}else if(v==miss_ll){
					onAutoEvent(Const.Event_message_miss);
					if(remindNumData.getMissClue()>0){
						ClueCenterFragment ccf = new ClueCenterFragment();
						bundle = new Bundle();
						bundle.putInt("key_car_stauts",2);
						ccf.setArguments(bundle);
						setCenterView(ccf, false);
					}
				}else if(v==xj_ll){
					onAutoEvent(Const.Event_message_off);
					if(remindNumData.getExpired()>0){
						SellCarListFragment sclf = new	SellCarListFragment();
						bundle = new Bundle();
						bundle.putInt("key_car_stauts",4);
						sclf.setArguments(bundle);
						setCenterView(sclf, false);						
					}
				}else if(v==nopass_ll){
					onAutoEvent(Const.Event_message_rejected);
					if(remindNumData.getReject()>0){
						SellCarListFragment sclf = new	SellCarListFragment();
						bundle = new Bundle();
						bundle.putInt("key_car_stauts",3);
						sclf.setArguments(bundle);
						setCenterView(sclf, false);	
					}
				}
			}
		}
	};
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LeftFragment leftFragment = new LeftFragment();
		setLeftView(leftFragment);
		this.setCanSliding(true, false);
		showLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((SlidingFrameActivity)getActivity()).showLeft();
			}
		});
		// handleMessage is called directly from onPostExecute on the main thread, so it may touch
		// views. Counts of 999 or more display as "999": 1500 shows 999, and 998 shows 998.
		handler = new Handler(){
			public void handleMessage(Message msg){
				if(msg.obj!=null){
					// Only RemindNumTask feeds this handler, so obj is always a RemindNumResult.
					remindNumData = (RemindNumResult) msg.obj;
					if(remindNumData!=null){
						if(remindNumData.getNewClue()<999){
							new_sl_tv.setText(remindNumData.getNewClue()+"");
						}else{
							new_sl_tv.setText("999");
						}
						if(remindNumData.getMissClue()<999){
							miss_sl_tv.setText(remindNumData.getMissClue()+"");
						}else{
							miss_sl_tv.setText("999");
						}
						if(remindNumData.getExpired()<999){
							xj_sl_tv.setText(remindNumData.getExpired()+"");
						}else{
							xj_sl_tv.setText("999");
						}
						if(remindNumData.getReject()<999){
							nopass_sl_tv.setText(remindNumData.getReject()+"");
						}else{
							nopass_sl_tv.setText("999");
						}						
					}
				}
			}
		};
		// Started last, so the views and the handler already exist when the reply is handled.
		reqRemindNum();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * 请求提醒数据
	 */
	private void reqRemindNum() {
		// Needs a logged-in user, and the user id is sent as the dealer id.
		long userid = SysState.GetUserLoginInfo().getUserId();
		RemindNumTask rn = new RemindNumTask();
		rn.execute(userid);
	}
	
	/**
	 * class 查询提醒数字
	 * 
	 */
	class RemindNumTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			// The id was autoboxed to Long by execute in reqRemindNum, which matches this cast.
			long userid = (Long) params[0];
			String base64 = remindNumMessage(userid);
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			// A null reply takes the network-error path, and remindNumData stays unset.
			if (result == null) {
				onNetError();
				closeProgressDialog();
			} else {
				BaseMessage<RemindNumResult> message = null;
				String resultStr = (String) result;
				// The reply is Base64 of UTF-8 JSON. A decode or parse failure is only logged and
				// leaves message null, so the counts are not updated.
				try {
					String service = new String(
							Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
					Tools.debug("NET", " service return:" + service);
					TypeToken<BaseMessage<RemindNumResult>> token = new TypeToken<BaseMessage<RemindNumResult>>() {
					};
					message = (BaseMessage<RemindNumResult>) JsonBeanTrans.json2bean(service, token.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				if (message != null && message.getBody() != null) {
					RemindNumResult resultData = message.getBody();
					if(resultData!=null){
						Message msg = new Message();
						msg.obj = resultData;
						handler.handleMessage(msg);
					}
				}
			}
		}
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
	}
	
	/**
	 * 调用服务获取string
	 * 
	 * @param userid
	 * @return
	 */
	private String remindNumMessage(long userid) {
		// The request carries a header with service code 7074, initialised from the host activity,
		// and a body holding the dealer id.
		BaseRequestMessage<RemindNumRequest> message = new BaseRequestMessage<RemindNumRequest>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.setService(7074);
		head.init(getActivity());
		RemindNumRequest body = new RemindNumRequest();
		body.setDealerId(userid);
		message.setHeader(head);
		message.setBody(body);

		TypeToken<BaseRequestMessage<RemindNumRequest>> type = new TypeToken<BaseRequestMessage<RemindNumRequest>>() {
		};
		String messageStr = JsonBeanTrans.bean2json(message, type.getType());
		Tools.debug("NET", "remindNumMessage str:"+messageStr);
		// getBytes() uses the platform default charset before Base64 encoding.
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}
	
}
