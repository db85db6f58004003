/*
 * Shows one auction item's details and lets a logged-in user bid on it. onCreate copies auctionId
 * and ownerId from the Intent into request, builds the tab bar and starts RequestDetailInfoTask.
 * Each AsyncTask sends a Base64-encoded JSON message through MessageTool, decodes the Base64 reply
 * back into JSON and posts the parsed body to handler. On a detail reply, handler stores response
 * and copies out startPrice, priceGuarantee, lastBidPrice and room_type, which the bid checks read
 * later. A bid passes through showBuyDialog, then showAlertWithPrice, then requestBid and
 * RequestBidTask, and ends in handler; a successful bid sets isPriceChanged, which the back button
 * and back key return to the caller.
 */
package com.cydaza.dealer.auction;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydaza.dealer.BasicActivity;
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.model.AuctionBidRequest;
import com.cydaza.model.AuctionBidResult;
import com.cydaza.model.AuctionDetailAppearance;
import com.cydaza.model.AuctionDetailBasicData;
import com.cydaza.model.AuctionDetailConfigData;
import com.cydaza.model.AuctionDetailDamageData;
import com.cydaza.model.AuctionDetailEquipments;
import com.cydaza.model.AuctionDetailFramework;
import com.cydaza.model.AuctionDetailInside;
import com.cydaza.model.AuctionDetailLicenseData;
import com.cydaza.model.AuctionDetailRequest;
import com.cydaza.model.AuctionDetailResponse;
import com.cydaza.model.DamageAppearance;
import com.cydaza.model.DamageEquipments;
import com.cydaza.model.DamageFramework;
import com.cydaza.model.DamageInside;
import com.cydaza.model.LawResult;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

/**
 * 拍卖详情Activity
 */
public class AuctionDetailActivity extends BasicActivity implements
		TabSelectedListener {
	/**
	 * Message.what codes that let handler tell a bid reply from a detail reply. DATA_TYPE_BID is
	 * also passed to requestBid as the confirm value, so a first bid attempt goes out with confirm
	 * 0 and a re-sent one with 1.
	 */
	private static final int DATA_TYPE_BID = 0;
	private static final int DATA_TYPE_DETAIL = 1;
	
	/**
	 * Holds the most recent bid reply; handler overwrites it each time a DATA_TYPE_BID message
	 * arrives.
	 */
	AuctionBidResult result = new AuctionBidResult();
	
	TabController tabController;
	/**
	 * Holds auctionId and ownerId from the Intent. The same object is the body of every detail
	 * request, and its auctionId is reused for bids.
	 */
	AuctionDetailRequest request=new AuctionDetailRequest();
	
	
	
	/**
	 * These values are copied out of each detail reply in handler. priceGuarantee and lastBidPrice
	 * are numeric strings that showAlertWithPrice parses with Integer.valueOf. An empty
	 * priceGuarantee is replaced by "0" first.
	 */
	private String priceGuarantee ;//保证金
	private String lastBidPrice;   //上次出价
	/**
	 * Set to 0 or 1 from the reply's auctionType. Until a detail reply arrives it keeps its
	 * default of 0.
	 */
	private int room_type;   //标的类型
	/**
	 * Turns true after a successful bid and is returned to the caller as the "isPriceChanged"
	 * extra.
	 */
	private boolean isPriceChanged = false;  //价格是否改变
	/**
	 * Extra text appended to the server's confirmation question. showBuyDialog resets it to "" for
	 * each new bid, and showAlertWithPrice fills it only when the guarantee is between 2000 and
	 * 2499.
	 */
	private String prompt;   //同步拍成功出价提示

	/**
	 * Start price in yuan as a string; updateUI shows it divided by 10000 in 万元.
	 */
	private String startPrice;   //起拍价格；

	TextView start_price;
	TextView state;
	TextView endTime;
	/**
	 * The typed price converted to 万元 with at most two decimals, for example "12.35". Both confirm
	 * paths and both cancel paths clear it, so a stale value cannot be submitted from an untouched
	 * input box.
	 */
	private String finalPrice;

	/**
	 * Starts as an empty object rather than null, so getStartTime() returns null until real data
	 * arrives and the bid button does nothing before then.
	 */
	AuctionDetailResponse<AuctionDetailBasicData, AuctionDetailLicenseData, AuctionDetailConfigData, AuctionDetailDamageData<AuctionDetailAppearance<DamageAppearance>, AuctionDetailInside<DamageInside>, AuctionDetailFramework<DamageFramework>, AuctionDetailEquipments<DamageEquipments<List<String>>>>> response=
			new AuctionDetailResponse<AuctionDetailBasicData, AuctionDetailLicenseData, AuctionDetailConfigData, AuctionDetailDamageData<AuctionDetailAppearance<DamageAppearance>, AuctionDetailInside<DamageInside>, AuctionDetailFramework<DamageFramework>, AuctionDetailEquipments<DamageEquipments<List<String>>>>>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auction_resource_detail);
		
		//获取参数
		Bundle bundle = this.getIntent().getExtras();
		// Bundle.getLong yields 0 when the key is absent.
		long auctionId = bundle.getLong("auctionId");
		long ownerId = bundle.getLong("ownerId");
		request.setAuctionId(auctionId);
		request.setOwnerId(ownerId);
		
		LinearLayout rootView = (LinearLayout)findViewById(R.id.root_view);
		
		
		start_price = (TextView)findViewById(R.id.start_price);
		Button backBtn =(Button)findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reports whether a bid went through so the calling screen can decide whether to
				// reload.
				setResult(RESULT_OK, new Intent().putExtra("isPriceChanged", isPriceChanged));
				finish();
			}
		});
		
		Button bidBtn = (Button)findViewById(R.id.bid_btn);
		bidBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Blocks bidding until a detail reply has replaced the empty response.
				if(response == null || response.getStartTime() == null){
					return;
				}
				
				// Each auction type has its own terms flag: type 1 checks IsShowTBPLaw and type 0
				// checks IsShowXSPLaw. Agreeing in showLawDialog clears the matching flag, so
				// later bids of that type go straight to the price dialog.
				if(SysState.IsShowTBPLaw&&room_type == 1){
					AuctionDetailActivity.Lawtask task = new AuctionDetailActivity.Lawtask();
					task.execute("");
				}else if(SysState.IsShowXSPLaw&&room_type == 0){
					AuctionDetailActivity.Lawtask task = new AuctionDetailActivity.Lawtask();
					task.execute("");
				}else{
				showBuyDialog();
				}
				
			}
		});
		state = (TextView)findViewById(R.id.state);
		endTime = (TextView)findViewById(R.id.end_time);
	
		 //添加控制tab 按钮
		 addTabController(rootView);
		 
		 tabController.setSelectedId(0);
		 
		 // The detail request is sent last because handler writes into state, endTime and
		 // start_price, which must already be found by then.
		 requestDetailInfo();
	}
	//免责条款对话框
private void showLawDialog(String Data){
		
		// The dialog uses buttons from the inflated law_terms layout instead of builder buttons,
		// so each button handler has to cancel the dialog itself.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);			 
		final AlertDialog dialog = alert.create(); 
		// room_type 0 gives the online-auction title and any other value gives the
		// synchronous-auction title, matching the clause chosen in Lawtask.
		dialog.setTitle((room_type==0)?"线上拍免责条款":"同步拍免责条款"); 
		
		View view = LayoutInflater.from(this).inflate(
				R.layout.law_terms, null);
		
		Button against_bt =(Button)view.findViewById(R.id.against);
		Button agree_bt = (Button)view.findViewById(R.id.agree);
		TextView content = (TextView)view.findViewById(R.id.content);
		content.setText(Data);
		
		against_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	    agree_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes the terms, clears the flag for the current auction type so the terms are
				// not shown again, then opens the bid input.
				dialog.cancel();
				if(room_type ==0){
					SysState.IsShowXSPLaw = false;
				}else{
					SysState.IsShowTBPLaw = false;
				}
				showBuyDialog();
			}
		});
	    dialog.setView(view);
		dialog.show();
	}
/**
 * Builds the bid input dialog: a hint line, the start price, a live preview of the typed amount in
 * 万元, and a digits-only EditText. Nothing is sent from here; the OK handler checks the amount and
 * passes it to showAlertWithPrice.
 */
private void showBuyDialog() {
	// Clears the guarantee warning left over from an earlier bid, so it is not appended to this
	// bid's confirmation.
	prompt = "";
	LinearLayout linearLayout = new LinearLayout(this);
	linearLayout.setOrientation(LinearLayout.VERTICAL);

	TextView notice = new TextView(this);
	notice.setText("加价最小单位为100元的倍数");
	notice.setTextColor(Color.WHITE);
	notice.setTextSize(18);
	notice.setPadding(30, 0, 0, 10);

	final TextView min = new TextView(this);

	if (!TextUtils.isEmpty(startPrice)) {
		min.setText("起拍价：" 
	 			+ startPrice );
	}

	min.setTextColor(Color.WHITE);
	min.setTextSize(18);
	min.setPadding(30, 0, 0, 10);

	final TextView nowPrice = new TextView(this);
	// Hidden until the user types; the watcher shows it with the converted amount.
	nowPrice.setText("当前输入价格: 0"  + "万元");
	nowPrice.setTextColor(Color.WHITE);
	nowPrice.setTextSize(18);
	nowPrice.setPadding(30, 0, 0, 10);
	
	final EditText editText = new EditText(this);
	// setMaxEms only limits the field's width. The 7-character limit is enforced in the text
	// watcher.
	editText.setMaxEms(7);
	
	linearLayout.addView(notice);
	
	linearLayout.addView(min);
	linearLayout.addView(nowPrice);
	linearLayout.addView(editText);
	nowPrice.setVisibility(View.GONE);
	
	editText.addTextChangedListener(new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Cuts input to 7 digits, so at most 9,999,999 yuan. setText fires this watcher again
			// with the shorter text, which then skips this branch; for example "12345678" becomes
			// "1234567".
			if (s.length() > 7) {
				
				s = s.subSequence(0, 7);
				editText.setText(s);
				editText.setSelection(s.length());
			
		}
			// Converts yuan to 万元 with up to two decimals. "125000" becomes "12.5", and "123456"
			// becomes "12.35", which is why the stored price is the rounded value rather than the
			// raw digits.
			DecimalFormat formater = new DecimalFormat("#0.##");
			if(!TextUtils.isEmpty(s.toString())){
				nowPrice.setVisibility(View.VISIBLE);
				finalPrice = formater.format(Double.valueOf(s.toString())/10000);
				nowPrice.setText("当前输入价格: " 
				+ finalPrice + "万元");
				
			}else{
				nowPrice.setVisibility(View.GONE);
			}
			
		}
				@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
		
		}
	});
	// Accepts only the ten digits, so the text always parses as a number. The phone input type
	// asks for a numeric keypad.
	editText.setKeyListener(new NumberKeyListener() {

		@Override
		public int getInputType() {
			return InputType.TYPE_CLASS_PHONE;
		}

		@Override
		protected char[] getAcceptedChars() {
			char[] numberChars = { '1', '2', '3', '4', '5', '6', '7', '8',
					'9', '0' };
			return numberChars;
		}
	});
	
	showAlertWithInput(linearLayout, new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			String content ;
			if(!TextUtils.isEmpty(finalPrice)){
			// Turns the rounded 万元 value back into whole yuan: "12.35" × 10000 gives 123500. The
			// float product is cast to int, which truncates, so a product landing just under a
			// round number comes out ending in 9.
			content = new StringBuilder(String.valueOf((int)(Float.valueOf(finalPrice)*10000))).toString();
			}else{
				content = "";
			}
			if (!content.isEmpty()) {
				
				// Adds 1 to a value ending in 9 to undo that truncation; for example 129999
				// becomes 130000, which passes the multiple-of-100 check.
				if(content.endsWith("9")){  //截取以9结尾的数，进1，用来凑整
		    		content = new StringBuilder(String.valueOf(Integer.valueOf(content)+1)).toString();
		    	}
		    // Input that rounds to nothing gives "0" here; for example typing "40" gives 0.004,
		    // formatted as "0", and is rejected.
		    if(content.startsWith("0", 0)){
		    		Toast.makeText(AuctionDetailActivity.this, "非法输入,不能以0开头",
							Toast.LENGTH_SHORT).show();
		    		return;
		    	}
		    // Amounts must be whole hundreds of yuan; 123500 passes and 123550 would be refused.
		    if(Integer.valueOf(content)%100!=0){
		    		Toast.makeText(AuctionDetailActivity.this, "加价最小单位为100元的倍数",
							Toast.LENGTH_SHORT).show();
		    		return;
		    	}
		    
					
					// Passes the amount in yuan as a digit string to the final confirmation step.
					showAlertWithPrice(content);
				
			}
		}
	}, new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Cancelling forgets the previewed amount so the next dialog cannot submit it untyped.
			finalPrice = "";
		}
	});
}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			// The hardware back key returns the same result as the on-screen back button, then
			// default handling finishes the activity.
			setResult(RESULT_OK, new Intent().putExtra("isPriceChanged", isPriceChanged));
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Shared builder for the price input dialog: the caller supplies the content view and both
	 * button handlers.
	 */
	private void showAlertWithInput(View view,
			DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener) {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setTitle("请输入您的出价");
		alertBuilder.setView(view);
		alertBuilder.setPositiveButton("确定", okListener);
		alertBuilder.setNegativeButton("取消", cancelListener);
		alertBuilder.create().show();
	}
	/**
	 * Asks the user to confirm the amount, then applies the bid rules before sending. A price
	 * below startPrice is refused. For room_type 1 a guarantee under 2000 is refused, and a bid
	 * below lastBidPrice with a guarantee from 2000 to 2499 is sent with a warning in prompt. For
	 * example, guarantee "2300", last bid "150000" and new bid "140000" sets the warning and
	 * sends. Room_type 0 skips the guarantee checks.
	 */
	private void showAlertWithPrice(final String price) {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setMessage("确定出价" + price + "元吗?");

		alertBuilder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String content = price;
						// Cleared as soon as OK is pressed, whatever the checks decide, so the
						// next input dialog starts empty.
						finalPrice = "";
						if (!TextUtils.isEmpty(startPrice)
								&& Integer.valueOf(content) < Integer
										.valueOf(startPrice.trim())) {
							notice("出价不得小于起拍价");
						}else{
						if (room_type == 1) {
							if (!TextUtils.isEmpty(lastBidPrice) && Integer.valueOf(content) < Integer.valueOf(lastBidPrice.trim())) {
								if (Integer.valueOf(priceGuarantee) < 2000) {
									notice("保证金小于2000，无法出价");
								} else {
									if (Integer.valueOf(priceGuarantee) >= 2000
											&& Integer.valueOf(priceGuarantee) < 2500) {
										prompt = "(您的保证金将不足2000元，不能再次出价)";
									}
									if (response != null) {
										// Stores the amount on response so handler can display it
										// and re-send it with confirm 1 if the server asks.
										response.setBidPrice(content);
									}
									Tools.debug("editText: " + content);
									// The first attempt goes out with confirm 0, the value of
									// DATA_TYPE_BID.
									requestBid(content, DATA_TYPE_BID);
								}
							} else {
								if (Integer.valueOf(priceGuarantee) >= 2000) {
									if (response != null) {
										response.setBidPrice(content);
									}
									Tools.debug("editText: " + content);
									requestBid(content, DATA_TYPE_BID);
								} else {
									notice("保证金小于2000，无法出价");
								}
							}
						} else {
							if (response != null) {
								response.setBidPrice(content);
							}
							Tools.debug("editText: " + content);
							requestBid(content, DATA_TYPE_BID);
						}
					}
					}
				});
		alertBuilder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finalPrice = "";
					}
				});

		alertBuilder.create().show();
	}
	/**
	 * Generic yes/no dialog; handler passes null as the cancel listener, so cancelling just closes
	 * it.
	 */
	private void showAlertConfirm(String content, DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener)
	{
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setMessage(content);
		alertBuilder.setPositiveButton("确定", okListener);
		alertBuilder.setNegativeButton("取消", cancelListener);
		
		alertBuilder.create().show();
	}
	
	/**
	 * Refreshes the header from response: endTime shows the reply's comment text, the start price
	 * is shown in 万元 or hidden when empty, and the bid state line shows this user's bid or "未出价".
	 */
	private void updateUI()
	{
		DecimalFormat formater = new DecimalFormat(
				"#0.##");
		endTime.setText(response.getCommnet());
	
		if(!TextUtils.isEmpty(startPrice)){
		if (!TextUtils.isEmpty(startPrice)) {
			// For example, startPrice "85000" is shown as "起拍价：8.5万元".
			start_price.setText("起拍价："
					+ formater.format(Double.valueOf(startPrice)/10000) + "万元");
			start_price.setVisibility(View.VISIBLE);
		} else {
			start_price.setVisibility(View.GONE);
		}
	}else{
		start_price.setVisibility(View.GONE);
	}
	int status = response.getBidStatus();
	String price = response.getBidPrice();
		// Bid status 1 means this user has bid; for example price "120000" shows "我出价：12万元" in
		// red.
		if (status == 1) {
			String priceDesc = new StringBuilder(String.valueOf(formater.format(Double
					.valueOf(price)/10000))).append("万元").toString();
			state.setText("我出价：" + priceDesc);
			state.setTextColor(Color.RED);
		} else {
			state.setTextColor(Color.BLACK);
			state.setText("未出价");
		}
	
	}
	
	/**
	 * Adds four tabs in a fixed order. The first three are handled by tabItemSelectedWithId. The
	 * fourth opens CarDetailInfoActivity with the damage data and domain name from the current
	 * response instead of showing a fragment here.
	 */
	private void addTabController(LinearLayout rootView)
	{
		tabController = new TabController(this,this);
		
		TabItem item = new TabItem(this,"基本信息",R.drawable.detail_base_info,R.drawable.detail_base_info_selected);
		tabController.addItem(item);
		
		TabItem item1 = new TabItem(this,"证件信息",R.drawable.detail_credentails_info,R.drawable.detail_credentails_info_selected);
		tabController.addItem(item1);
		
		TabItem item2 = new TabItem(this,"车辆配置",R.drawable.detail_car_configuration,R.drawable.detail_car_configuration_selected);
		tabController.addItem(item2);
		
		TabItem item3 = new TabItem(this,"车况详情",R.drawable.detail_car_condition,R.drawable.detail_car_condition_selected);
		tabController.addItem(item3);
		item3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AuctionDetailActivity.this,CarDetailInfoActivity.class);
				// Reads response when the tab is tapped, so it sends whatever detail reply arrived
				// most recently.
				intent.putExtra("damageData", response.getDamageData());
				intent.putExtra("domainName", response.getDomainName());
				AuctionDetailActivity.this.startActivity(intent);
			    
			}
		});
		
		rootView.addView(tabController);
		
	}
	
	
	 /**
	  * Built on first selection and reused afterwards; handler copies new reply data into any
	  * fragment that already exists.
	  */
	 DetailBaseInfoFragment baseFragment;
	 DetailCredentialsInfoFragment credentialsFragment;
	 DetailCarConfigurationFragment configrationFragment;
	
	@Override
	public void tabItemSelectedWithId(int vid) {
		// Only ids 0 to 2 change the fragment; any other id leaves the current one in place.
		switch(vid){
		case 0:
			if(baseFragment == null){
				// The fragment is built from the response held at that moment; later replies reach
				// it through handler.
				baseFragment = new DetailBaseInfoFragment(response.getBasicData(),response.getDomainName());
			}
			displayFragment(baseFragment);
			break;
		case 1:
			if(credentialsFragment == null){
				credentialsFragment = new DetailCredentialsInfoFragment(response.getLicenseData());
			}
			displayFragment(credentialsFragment);
			break;
		case 2:
			if(configrationFragment == null){
				configrationFragment = new DetailCarConfigurationFragment(response.getConfigData());
			}
			displayFragment(configrationFragment);
			break;
		}
		
	}
	
	/**
	 * 显示指定的Fragment
	 * @param fragment
	 */
	public void displayFragment(Fragment fragment){
		// replace removes whatever fragment is in the container before adding this one, so only
		// one tab's content is attached at a time.
		FragmentTransaction t = getFragmentManager().beginTransaction();
		t.replace(R.id.fragment_container, fragment);
		t.commit();
		
	}
	/**
	 * 请求出价
	 * @param bidPrice
	 * @param confirm
	 */
	private void requestBid(String bidPrice,int confirm)
	{
		// Without login info no task starts and the user gets no message.
		if(SysState.GetUserLoginInfo() != null)
		{
			RequestBidTask task = new RequestBidTask();
			
			// Arguments go in the order auctionId, bidPrice, userId, confirm; RequestBidTask reads
			// them back in that order through toString.
			task.execute(request.getAuctionId(),bidPrice,SysState.GetUserLoginInfo().getUserId(),confirm);
		}
	}
	/**
	 * Wraps the bid in a request message with an initialised header and service code 7079. It
	 * serialises the message to JSON using the full generic type and returns the JSON bytes, in
	 * the platform default charset, as Base64.
	 */
	private String jsonBidData(long auctionId,String bidPrice,long userId,int confirm)
	{
		BaseRequestMessage<AuctionBidRequest> message = new BaseRequestMessage<AuctionBidRequest>();
		
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.init(this);
		head.setService(7079);
		
		AuctionBidRequest body = new AuctionBidRequest();
		body.setAuctionId(auctionId);
		body.setBidPrice(bidPrice);
		body.setUserId(userId);
		body.setConfirm(confirm);
		
		message.setHeader(head);
		message.setBody(body);
		
    	java.lang.reflect.Type bodyType = new TypeToken<BaseRequestMessage<AuctionBidRequest>>() {
    	}.getType();
    	
    	String messageStr = JsonBeanTrans.bean2json(message, bodyType);
    	
    	Tools.debug("NET", "AuctionPerformanceRequest str:" + messageStr);
    	
       	String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
    	
    	return base64;
	}
	private void requestDetailInfo(){
		// Uses the same login guard as requestBid, so the details stay empty when no user is
		// logged in.
		if(SysState.GetUserLoginInfo() != null)
		{
			RequestDetailInfoTask task = new RequestDetailInfoTask();
			
			task.execute();
		}
	}
	/**
	 * Same message format as jsonBidData, with service 7078 and the shared request field as the
	 * body.
	 */
	private String jsonDetailData()
	{
		BaseRequestMessage<AuctionDetailRequest> message = new BaseRequestMessage<AuctionDetailRequest>();
		
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.init(this);
		head.setService(7078);
		
		message.setHeader(head);
		message.setBody(request);
		
    	java.lang.reflect.Type bodyType = new TypeToken<BaseRequestMessage<AuctionDetailRequest>>() {
    	}.getType();
    	
    	String messageStr = JsonBeanTrans.bean2json(message, bodyType);
    	
    	Tools.debug("NET", "AuctionPerformanceRequest str:" + messageStr);
    	
       	String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
    	
    	return base64;
	}
	/**
	 * The terms request has a header (service 7088) and no body.
	 */
	private String lawData()
	{
		BaseRequestMessage<Object> message = new BaseRequestMessage<Object>();
		
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.init(this);
		head.setService(7088);
		
		
		message.setHeader(head);
		
    	java.lang.reflect.Type bodyType = new TypeToken<BaseRequestMessage<Object>>() {
    	}.getType();
    	
    	String messageStr = JsonBeanTrans.bean2json(message, bodyType);
    	
    	Tools.debug("NET", "AuctionPerformanceRequest str:" + messageStr);
    	
       	String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
    	
    	return base64;
	}
	/**
	 * 获取免责条款任务，失败时使用本地条款文件
	 */
	class Lawtask extends AsyncTask<Object, Object, Object>
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog stays open until onPostExecute closes it.
			showProgressDialog();
		}
		
		@Override
		protected Object doInBackground(Object... params) {

			// The argument given to execute is ignored; the request is built entirely from the
			// header.
			String base64 = lawData();
			String result = MessageTool.SendMessageToServer(base64);
			
			return result;
		}
		 @SuppressWarnings("unchecked")
		 @Override
	        protected void onPostExecute(Object result) {
	            super.onPostExecute(result);
	            closeProgressDialog();
	    		
	    		// With no server reply, the clause comes from a bundled text file:
	    		// OnlineClause.txt for room_type 0, NowClause.txt otherwise.
	    		if(result == null)
	    		{
	    			if(room_type == 0){
	    			showLawDialog(new StringBuilder(String.valueOf(SysState.readTxtFile(AuctionDetailActivity.this, "OnlineClause.txt"))).toString());
	    			}else{
	    				showLawDialog(new StringBuilder(String.valueOf(SysState.readTxtFile(AuctionDetailActivity.this, "NowClause.txt"))).toString());
	    			}
	    		}
	    		else
	    		{
	    			BaseMessage<LawResult> message = null;
	    			String resultStr = (String)result;
	    			
	    			try {
	        	    	// The reply is Base64 text holding UTF-8 JSON. Any decode or parse error
	        	    	// is logged and leaves message null, which falls back to the bundled files
	        	    	// below.
	        	    	String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
	        	    	Tools.debug("NET", " AuctionDetailResponse return:" + service);
	        	
	        	    	java.lang.reflect.Type bodyType = new TypeToken<BaseMessage<LawResult>>() {
	        	    	}.getType();
	        	    	
	        	    	message = (BaseMessage) JsonBeanTrans.json2bean(service, bodyType);
	        	    } catch (Exception e) {
	        	    	e.printStackTrace();
	        	    	Tools.debug('e',"NET", "Exception :" + e.toString());
	        	    }
	    			
	    			if(message != null&&message.getBody()!=null)
	        	    {
	        	    	LawResult data = message.getBody();
	        	    	
	        	    	if(room_type == 0){
	            			showLawDialog(data.getOnlineClause());
	            			}else{
	            				showLawDialog(data.getNowClause());
	            			}
	        	    }
	    			else
	    			{
	    				if(room_type == 0){
	    	    			showLawDialog(new StringBuilder(String.valueOf(SysState.readTxtFile(AuctionDetailActivity.this, "OnlineClause.txt"))).toString());
	    	    			}else{
	    	    				showLawDialog(new StringBuilder(String.valueOf(SysState.readTxtFile(AuctionDetailActivity.this, "NowClause.txt"))).toString());
	    	    			}
	    			}
	    		}
	        }
		}
	class RequestBidTask extends AsyncTask<Object, Object, Object>
	{

		
		@Override
		protected Object doInBackground(Object... params) {
			// Parameters arrive as Objects and are parsed back from their string form in the order
			// requestBid used.
			long auctionId = Long.valueOf(params[0].toString());
			String bidPrice = params[1].toString();
			long userId = Long.valueOf(params[2].toString());
			int confirm = Integer.valueOf(params[3].toString());
			
			String base64 = jsonBidData(auctionId,bidPrice,userId,confirm);
			String result = MessageTool.SendMessageToServer(base64);
			
			return result;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}
		
		 @SuppressWarnings("unchecked")
		 @Override
	        protected void onPostExecute(Object result) {
	            super.onPostExecute(result);
	            super.onPostExecute(result);
	            closeProgressDialog();
	    		
	    		if(result == null)
	    		{
	    			// Only a missing reply reaches onNetError. A reply that cannot be parsed
	    			// leaves message null and shows nothing.
	    			onNetError();
	    		}
	    		else
	    		{
	    			BaseMessage<AuctionBidResult> message = null;
	    			String resultStr = (String)result;
	    			
	    			try {
	        	    	String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
	        	    	Tools.debug("NET", " AuctionAccountBailResult return:" + service);
	        	
	        	    	java.lang.reflect.Type bodyType = new TypeToken<BaseMessage<AuctionBidResult>>() {
	        	    	}.getType();
	        	    	
	        	    	message = (BaseMessage) JsonBeanTrans.json2bean(service, bodyType);
	        	    } catch (Exception e) {
	        	    	e.printStackTrace();
	        	    	Tools.debug('e',"NET", "Exception :" + e.toString());
	        	    }
	    			
	    			if(message != null&&message.getBody()!=null)
	        	    {
	        	    	AuctionBidResult data = message.getBody();
	        	    	Message msg = new Message();
	        	    		msg.what=DATA_TYPE_BID;
	        	    		msg.obj = data;
	        			// The parsed result goes through handler, which applies the bid outcome on
	        			// the main thread.
	        			handler.sendMessage(msg);	

	        	    }
	    		}
	        }
		}
	
	class RequestDetailInfoTask extends AsyncTask<Object, Object, Object>
	{

		
		@Override
		protected Object doInBackground(Object... params) {
						
			// The body is built from the shared request field when the task runs.
			String base64 = jsonDetailData();
			String result = MessageTool.SendMessageToServer(base64);
			
			return result;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}
		
		 @SuppressWarnings("unchecked")
		@Override
	        protected void onPostExecute(Object result) {
	            super.onPostExecute(result);
	            closeProgressDialog();
	    		
	    		if(result == null)
	    		{
	    			onNetError();
	    		}
	    		else
	    		{
	    			BaseMessage<AuctionDetailResponse<AuctionDetailBasicData, AuctionDetailLicenseData, AuctionDetailConfigData, AuctionDetailDamageData<AuctionDetailAppearance<DamageAppearance>, AuctionDetailInside<DamageInside>, AuctionDetailFramework<DamageFramework>, AuctionDetailEquipments<DamageEquipments<List<String>>>>>> message = null;
	    			String resultStr = (String)result;
	    			
	    			try {
	        	    	String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
	        	    	// Prints the decoded JSON before parsing, for debugging.
	        	    	Tools.printOutToConsole(service);
	        	
	        	    	java.lang.reflect.Type bodyType = new TypeToken<BaseMessage<AuctionDetailResponse<AuctionDetailBasicData, AuctionDetailLicenseData, AuctionDetailConfigData, AuctionDetailDamageData<AuctionDetailAppearance<DamageAppearance>, AuctionDetailInside<DamageInside>, AuctionDetailFramework<DamageFramework>, AuctionDetailEquipments<DamageEquipments<List<String>>>>>>>() {
	        	    	}.getType();
	        	    	
	        	    	message = (BaseMessage) JsonBeanTrans.json2bean(service, bodyType);
	        	    } catch (Exception e) {
	        	    	e.printStackTrace();
	        	    	Tools.debug('e',"NET", "Exception :" + e.toString());
	        	    }
	    			
	    			if(message != null&&message.getBody()!=null)
	        	    {
	    				AuctionDetailResponse<AuctionDetailBasicData, AuctionDetailLicenseData, AuctionDetailConfigData, AuctionDetailDamageData<AuctionDetailAppearance<DamageAppearance>, AuctionDetailInside<DamageInside>, AuctionDetailFramework<DamageFramework>, AuctionDetailEquipments<DamageEquipments<List<String>>>>> data = 	message.getBody();
	        	    	Message msg = new Message();
	        	    	msg.what=DATA_TYPE_DETAIL;
	        	    	msg.obj = data;
	        			// The detail body is handed to handler, which replaces response and
	        			// refreshes the screen.
	        			handler.sendMessage(msg);	
	        	    }
	    		}
	        }
	}
	/**
	 * Created without a Looper while the activity is being constructed, so it runs on that
	 * thread's looper, the main thread, and can touch views directly.
	 */
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if(msg.what == DATA_TYPE_BID)
			{
				result = (AuctionBidResult) msg.obj;
				// An empty result string is ignored. "成功" records the bid. "失败" and any other text
				// are shown as a toast. Text starting with "您的出" is a server question that the
				// user can accept to re-send the same price.
				if (!result.getResult().isEmpty()) {
					if (result.getResult().equals("成功")) {
						response.setBidStatus(1);
						String priceDesc = new StringBuilder(String.valueOf(
						String.format(new StringBuilder(String.valueOf(Double.valueOf(response.getBidPrice())/10000)).toString(), "%.2f")))
								.append("万元").toString();
						state.setText(priceDesc);
						state.setTextColor(Color.RED);
						isPriceChanged = true;
						// Fetching the details again updates the start price, last bid and
						// guarantee used by the next bid's checks, and updateUI redraws the state
						// line.
						requestDetailInfo();
					} else if (result.getResult().equals("失败")) {
						Toast.makeText(AuctionDetailActivity.this,
								result.getResult(), Toast.LENGTH_LONG).show();
					} else if (result.getResult().substring(0, 3)
							.equals("您的出")) {
						showAlertConfirm(
								new StringBuilder(String.valueOf(result
										.getResult())).append(prompt)
										.toString(),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										// Re-sends the price stored on response with confirm 1.
										requestBid(response.getBidPrice(), 1);
									}
								}, null);
					} else {
						Toast.makeText(AuctionDetailActivity.this,
								result.getResult(), Toast.LENGTH_LONG).show();
					}
				}
			}else if(msg.what == DATA_TYPE_DETAIL)
			{
				response = (AuctionDetailResponse<AuctionDetailBasicData, AuctionDetailLicenseData, AuctionDetailConfigData, AuctionDetailDamageData<AuctionDetailAppearance<DamageAppearance>, AuctionDetailInside<DamageInside>, AuctionDetailFramework<DamageFramework>, AuctionDetailEquipments<DamageEquipments<List<String>>>>>)msg.obj;
				// Caches the values the bid checks need so they do not read response directly.
				startPrice = response.getStartPrice();
				priceGuarantee = response.getPriceGuarantee();
				lastBidPrice = response.getLastBidPrice();
				// An empty guarantee becomes "0" so Integer.valueOf in showAlertWithPrice can
				// parse it; in a type 1 auction that means every bid is refused as under 2000.
				if(TextUtils.isEmpty(priceGuarantee)){
					priceGuarantee = "0";
				}
				// updateUI runs before room_type is updated, so it draws from response only.
				updateUI();	
				
				// An auctionType other than 0 or 1 leaves room_type at its previous value.
				if(response.getAuctionType() == 0){
					room_type = 0;
				}else if(response.getAuctionType() == 1){
					room_type = 1;
				}
				
				// Copies the new reply into any fragment already built, so tabs opened later show
				// the current data.
				if(baseFragment != null){
					
					baseFragment.mBasicData = response.getBasicData();
					baseFragment.mDomainName = response.getDomainName();
				
				}
				// Only the shown base tab is refreshed; a hidden one shows the fresh data when opened.
				if(baseFragment.isVisible()){
					baseFragment.updateUI();
				}
				
				// The credentials and config fragments only get new fields here and are not
				// redrawn immediately.
				if(credentialsFragment != null){
					credentialsFragment.mLicenseData = response.getLicenseData();
			
				}
				if(configrationFragment != null){
					configrationFragment.mConfigData = response.getConfigData();
				}

			}
		};
	};
	
}
