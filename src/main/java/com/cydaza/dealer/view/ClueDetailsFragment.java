/*
 * Shows the details of one sales lead, passed in as a serialized ClueMessageResult under the
 * "key_sel" argument, and lets the user dial the lead or mark it dispose or notdispose.
 * onCreateView finds every view, works out clueType and operationType from the lead, then calls
 * refreshShow. refreshShow fills the text fields, shows the rows for that lead type and hides
 * button rows for that state. Each button click calls reqClueStatus, which starts a ClueStatusReq
 * AsyncTask. That task builds a base64-encoded JSON request with getClueStatusReq, sends it
 * through MessageTool and, on an "ok" reply, refreshes the list fragment and goes back.
 */
package com.cydaza.dealer.view;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaza.dealer.CarColor;
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.activity.XSGLWebActivity;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.ClueMessageResult;
import com.cydaza.model.ClueStatusRequest;
import com.cydaza.model.ClueStatusResult;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.apache.commons.codec.binary.Base64;

/**
 * 线索中心详情
 *
 */
public class ClueDetailsFragment extends BaseFragment{
	
	//线索类型
	public static final int SHOW_TYPE_SJ = 1;//试驾
	public static final int SHOW_TYPE_HJ = 2;//换购
	public static final int SHOW_TYPE_PG = 3;//旧车评估
	public static final int SHOW_TYPE_QG = 4;//个人求购
	public static final int SHOW_TYPE_DK = 5;//贷款申请
	public static final int SHOW_TYPE_DS = 6;//以租代售
	public static final int SHOW_TYPE_LY = 7;//车源留言
	
	//底部按钮显示状态
	public static final int OP_TYPE_READ = 1;//已处理，隐藏底部按钮区
	public static final int OP_TYPE_SEND = 2;//未处理，隐藏第一行按钮
	public static final int OP_TYPE_INPUT = 3;//未处理且需输入价格，隐藏第二行按钮
	
	//线索类别字符串
	public static final String TITLE_SJ="预约试驾";
	public static final String TITLE_HJ="以旧换旧";
	public static final String TITLE_PG="旧车评估";
	public static final String TITLE_QG="个人求购";
	public static final String TITLE_DK="贷款申请";
	public static final String TITLE_DS="以租代售";
	public static final String TITLE_LY="车源留言";

	/**
	 * Set once in onCreateView by parsing getTypeNum(); stays 0 if parsing fails, and then no case
	 * of refreshShow's type switch matches. It is also sent as the type field of every status
	 * request.
	 */
	private int clueType;//每项对应上面的线索类型
	
	/**
	 * Set to true only after the dialer is launched from phone_bt, and read and cleared in
	 * onResume, so returning from the dialer sends exactly one status-3 request per dial.
	 */
	private boolean isCallPhone=false;
	
	/**
	 * Comes from the fragment arguments and stays null when they are missing; refreshShow returns
	 * early in that case, and no ClueStatusReq is started from onCreateView.
	 */
	private ClueMessageResult clueInfo;
	
	/**
	 * Decides which bottom button rows refreshShow hides; it stays 0 if reading the lead throws,
	 * and then no button row is hidden.
	 */
	private int operationType;//表示操作类型，根据其值判断显示哪个布局
	
	private LinearLayout zone_ll;
	private TextView zone_tv;
	private LinearLayout mileage_ll;
	private TextView mileage_tv;
	private LinearLayout purchase_ll;
	private TextView purchase_tv;
	private LinearLayout intention_ll;
	private TextView intention_brand_tv;
	private TextView intention_family_tv;
	private LinearLayout existing_ll;
	private TextView existing_brand_tv;
	private TextView existing_family_tv;
	private LinearLayout licence_ll;
	private TextView licence_tv;
	private LinearLayout brand_ll;
	private TextView brand_brand_tv;
	private TextView brand_family_tv;
	private LinearLayout color_ll;
	private LinearLayout level_ll;
	private LinearLayout old_ll;
	private LinearLayout other_ll;
	private LinearLayout payment_ll;
	private TextView payment_tv;
	private LinearLayout price_ll;
	private TextView price_tv;
	private LinearLayout installment_ll;
	private TextView installment_tv;
	private LinearLayout appointmenttime_ll;
	private TextView appointmenttime_tv;
	private LinearLayout phone_ll;
	private LinearLayout date_ll;
	private EditText price_et;
	private TextView color_tv;
	private TextView level_tv;
	private TextView old_tv;
	private TextView other_tv;
	private TextView phone_tv;
	private TextView name_tv;
	private TextView date_tv;
	private ImageView color_iv;
	
	private Button back_bt;
	private Button phone_bt;
	private Button dispose1_bt;
	private Button notdispose1_bt;
	private Button dispose2_bt;
	private Button notdispose2_bt;
	private TextView title_tv;
	private LinearLayout buttom_ll;
	private LinearLayout button1_ll;
	private LinearLayout button2_ll;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout parameters declared on the root element of the
		// layout are not applied by a parent here.
		View v = inflater.inflate(R.layout.layout_f_clue_center_details, null);
		back_bt = (Button) v.findViewById(R.id.left_bu);
		back_bt.setOnClickListener(mOCL);
		phone_bt = (Button)v.findViewById(R.id.clue_center_phone_bt);
		phone_bt.setOnClickListener(mOCL);
		dispose1_bt = (Button)v.findViewById(R.id.clue_center_dispose1_bt);
		dispose1_bt.setOnClickListener(mOCL);
		notdispose1_bt = (Button)v.findViewById(R.id.clue_center_notdispose1_bt);
		notdispose1_bt.setOnClickListener(mOCL);
		dispose2_bt = (Button)v.findViewById(R.id.clue_center_dispose2_bt);
		dispose2_bt.setOnClickListener(mOCL);
		notdispose2_bt = (Button)v.findViewById(R.id.clue_center_notdispose2_bt);
		notdispose2_bt.setOnClickListener(mOCL);
		title_tv = (TextView)v.findViewById(R.id.clue_center_title_tv);
		color_iv = (ImageView)v.findViewById(R.id.clue_center_color_iv);
		
		phone_ll = (LinearLayout)v.findViewById(R.id.clue_center_phone_ll);
		date_ll = (LinearLayout)v.findViewById(R.id.clue_center_date_ll);
		zone_ll = (LinearLayout)v.findViewById(R.id.clue_center_zone_ll);
		intention_ll = (LinearLayout)v.findViewById(R.id.clue_center_intention_ll);
		existing_ll = (LinearLayout)v.findViewById(R.id.clue_center_existing_ll);
		licence_ll = (LinearLayout)v.findViewById(R.id.clue_center_licence_ll);
		// mOCL has no branch for brand_ll, so this listener does nothing on click; refreshShow
		// replaces it for every lead type except 2.
		brand_ll = (LinearLayout)v.findViewById(R.id.clue_center_brand_ll);brand_ll.setOnClickListener(mOCL);
		color_ll = (LinearLayout)v.findViewById(R.id.clue_center_color_ll);
		level_ll = (LinearLayout)v.findViewById(R.id.clue_center_level_ll);
		old_ll = (LinearLayout)v.findViewById(R.id.clue_center_old_ll);
		other_ll = (LinearLayout)v.findViewById(R.id.clue_center_other_ll);
		mileage_ll = (LinearLayout)v.findViewById(R.id.clue_center_mileage_ll);
		purchase_ll = (LinearLayout)v.findViewById(R.id.clue_center_purchase_ll);
		price_ll = (LinearLayout)v.findViewById(R.id.clue_center_price_ll);
		payment_ll = (LinearLayout)v.findViewById(R.id.clue_center_payment_ll);
		installment_ll = (LinearLayout)v.findViewById(R.id.clue_center_installment_ll);
		appointmenttime_ll = (LinearLayout)v.findViewById(R.id.clue_center_appointmenttime_ll);
		buttom_ll = (LinearLayout)v.findViewById(R.id.clue_center_buttom_ll);
		button1_ll = (LinearLayout)v.findViewById(R.id.clue_center_button1_ll);
		button2_ll = (LinearLayout)v.findViewById(R.id.clue_center_button2_ll);
		
		name_tv = (TextView)v.findViewById(R.id.clue_center_name_tv);
		phone_tv = (TextView)v.findViewById(R.id.clue_center_phone_tv);
		date_tv = (TextView)v.findViewById(R.id.clue_center_date_tv);
		zone_tv = (TextView)v.findViewById(R.id.clue_center_zone_tv);
		intention_brand_tv = (TextView)v.findViewById(R.id.clue_center_intention_brand_tv);
		intention_family_tv = (TextView)v.findViewById(R.id.clue_center_intention_family_tv);
		existing_brand_tv = (TextView)v.findViewById(R.id.clue_center_existing_brand_tv);
		existing_family_tv = (TextView)v.findViewById(R.id.clue_center_existing_family_tv);
		licence_tv = (TextView)v.findViewById(R.id.clue_center_licence_tv);
		brand_brand_tv = (TextView)v.findViewById(R.id.clue_center_brand_brand_tv);
		brand_family_tv = (TextView)v.findViewById(R.id.clue_center_brand_family_tv);
		color_tv = (TextView)v.findViewById(R.id.clue_center_color_tv);
		level_tv = (TextView)v.findViewById(R.id.clue_center_level_tv);
		old_tv = (TextView)v.findViewById(R.id.clue_center_old_tv);
		other_tv = (TextView)v.findViewById(R.id.clue_center_other_tv);
		mileage_tv = (TextView)v.findViewById(R.id.clue_center_mileage_tv);
		purchase_tv = (TextView)v.findViewById(R.id.clue_center_purchase_tv);
		price_tv = (TextView)v.findViewById(R.id.clue_center_price_tv);
		payment_tv = (TextView)v.findViewById(R.id.clue_center_payment_tv);
		installment_tv = (TextView)v.findViewById(R.id.clue_center_installment_tv);
		appointmenttime_tv = (TextView)v.findViewById(R.id.clue_center_appointmenttime_tv);
		
		price_et = (EditText)v.findViewById(R.id.clue_center_price_et);
		
		// Every view field above must be assigned before this point, because refreshShow writes to
		// all of them.
		Bundle bun = getArguments();
		if(bun != null) {
			clueInfo = (ClueMessageResult) bun.getSerializable("key_sel");
			if(clueInfo != null){
				int scode = 0;
				//初始化时获取显示状态
				try {
					// Status code 0 means unhandled: a type of 3 then gives OP_TYPE_INPUT (price
					// box plus dispose1/notdispose1), any other type gives OP_TYPE_SEND. For
					// example, status 0 with type "5" gives operationType 2, and status 1 gives 1
					// whatever the type. If getTypeNum() does not parse, the exception skips the
					// assignment and clueType and operationType both keep 0.
					scode = clueInfo.getStatusCode();
					clueType = Integer.parseInt(clueInfo.getTypeNum());		
					if(scode == 0) {
			        	if(clueType == 3) {
			        		operationType = 3;
			        	} else {
			        		operationType = 2;
			        	}
					} else {
						operationType = 1;
					}
				} catch (Exception e){
					//类型解析失败时保持默认值
				}
				// Runs only when a lead was passed, so a fragment opened without arguments shows
				// the bare layout with all its buttons.
				refreshShow();
			}
		}
		
		return v;
	}
	
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			//设置不可以右滑
			setCanSliding(false, false);
		}

	/**
	 * Copies the lead fields into the views, then uses operationType to hide button rows and
	 * clueType to show rows and set listeners. It only ever makes rows VISIBLE, so rows not listed
	 * for a type keep whatever visibility the layout gives them. Each null string field is shown
	 * as an empty string.
	 */
	private void refreshShow() {
		if(clueInfo == null) return;
		name_tv.setText(clueInfo.getName() == null ? "" : clueInfo.getName());
		phone_tv.setText(clueInfo.getPhone() == null ? "" : clueInfo.getPhone());
		date_tv.setText(clueInfo.getCreateTime() == null ? "" : clueInfo.getCreateTime());
		zone_tv.setText(clueInfo.getZoneName() == null ? "" : clueInfo.getZoneName());
		// Brand and family description are joined with no separator, and a null part is dropped,
		// so a lead with only a brand shows just the brand.
		intention_brand_tv.setText((clueInfo.getBrand() == null ? "" : clueInfo.getBrand())
				+ (clueInfo.getFamilyDesc() == null ? "" : clueInfo.getFamilyDesc()));
		intention_family_tv.setText(clueInfo.getFamilyKeyDesc() == null ? "" : clueInfo.getFamilyKeyDesc());
		existing_brand_tv.setText((clueInfo.getExistBrand() == null ? "" : clueInfo.getExistBrand())
				+ (clueInfo.getExistFamilyDesc() == null ? "" : clueInfo.getExistFamilyDesc()));
		existing_family_tv.setText(clueInfo.getExistFamilyKeyDesc() == null ? "" : clueInfo.getExistFamilyKeyDesc());
		// Province and zone are joined the same way into the licence row.
		licence_tv.setText((clueInfo.getProvince()==null ? "" : clueInfo.getProvince()) 
				+ (clueInfo.getZone()==null ? "" : clueInfo.getZone()));
		// The color field holds a numeric color id that CarColor maps to a name and drawable; when
		// the lookup returns null the color row keeps its layout defaults.
		if(!TextUtils.isEmpty(clueInfo.getColor())) {
			int cid = Integer.parseInt(clueInfo.getColor());
			CarColor carcolor = CarColor.getCarColor(cid);
			if(carcolor != null) {
				color_tv.setText(carcolor.name);
				color_iv.setImageResource(carcolor.rid);
			}
		} 
		level_tv.setText(clueInfo.getLevel() == null ? "" : clueInfo.getLevel());
		old_tv.setText(clueInfo.getAge() == null ? "" : clueInfo.getAge());
		other_tv.setText(clueInfo.getComment() == null ? "" : clueInfo.getComment());
		mileage_tv.setText(clueInfo.getDistance() == null ? "" : clueInfo.getDistance());
		purchase_tv.setText(clueInfo.getRegTime() == null ? "" : clueInfo.getRegTime());
		payment_tv.setText(clueInfo.getDownPayment() == null ? "" : clueInfo.getDownPayment());
		// The brand row shows the same three fields as the intention row; refreshShow picks one of
		// the two rows for each type.
		brand_brand_tv.setText((clueInfo.getBrand() == null ? "" : clueInfo.getBrand())
				+ (clueInfo.getFamilyDesc() == null ? "" : clueInfo.getFamilyDesc()));
		brand_family_tv.setText(clueInfo.getFamilyKeyDesc() == null ? "" : clueInfo.getFamilyKeyDesc());
		price_tv.setText(clueInfo.getPrice()==null ? "" : clueInfo.getPrice());
		appointmenttime_tv.setText(clueInfo.getShoptime()==null ? "" : clueInfo.getShoptime());
		// At most one of these hides applies; OP_TYPE_READ hides the whole bottom area, so the
		// other two rows don't matter then.
		switch(operationType) {
		case OP_TYPE_SEND:
			button1_ll.setVisibility(View.GONE);break;
		case OP_TYPE_INPUT:
			button2_ll.setVisibility(View.GONE);break;
		case OP_TYPE_READ:
			buttom_ll.setVisibility(View.GONE);break;
		}
		// Hidden by default with INVISIBLE, so its space is kept; only types 3 and 4 make it
		// visible again, giving those types a notdispose option in the second row.
		notdispose2_bt.setVisibility(View.INVISIBLE);
		// Each case sets the title, shows the rows for that type and gives one of the shown rows
		// the buttom_background drawable.
		switch(clueType){
		case SHOW_TYPE_SJ:
			title_tv.setText(TITLE_SJ);
			date_ll.setVisibility(View.VISIBLE);
			zone_ll.setVisibility(View.VISIBLE);
			brand_ll.setVisibility(View.VISIBLE);
			appointmenttime_ll.setVisibility(View.VISIBLE);
			appointmenttime_ll.setBackgroundResource(R.drawable.buttom_background);
			
			// Opening XSGLWebActivity needs only the lead id, passed as the "id" extra; the same
			// listener is built for types 1, 3, 4, 5, 6 and 7.
			brand_ll.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), XSGLWebActivity.class);
					intent.putExtra("id", clueInfo.getId());
					startActivity(intent);
				}});
			break;
		case SHOW_TYPE_HJ:
			title_tv.setText(TITLE_HJ);
			date_ll.setVisibility(View.VISIBLE);
			zone_ll.setVisibility(View.VISIBLE);
			intention_ll.setVisibility(View.VISIBLE);
			existing_ll.setVisibility(View.VISIBLE);
			mileage_ll.setVisibility(View.VISIBLE);
			purchase_ll.setVisibility(View.VISIBLE);
			purchase_ll.setBackgroundResource(R.drawable.buttom_background);
			intention_ll.setOnClickListener(mOCL);// mOCL 的 intention_ll 分支打开车源详情
			break;
		case SHOW_TYPE_PG:
			title_tv.setText(TITLE_PG);
			date_ll.setVisibility(View.VISIBLE);
			zone_ll.setVisibility(View.VISIBLE);
			brand_ll.setVisibility(View.VISIBLE);
			color_ll.setVisibility(View.VISIBLE);
			mileage_ll.setVisibility(View.VISIBLE);
			purchase_ll.setVisibility(View.VISIBLE);
			purchase_ll.setBackgroundResource(R.drawable.buttom_background);
			brand_ll.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), XSGLWebActivity.class);
					intent.putExtra("id", clueInfo.getId());
					startActivity(intent);
				}});
			// Type 3 leads normally land in OP_TYPE_INPUT, which hides the second row, so this
			// button shows for them only when the status code is not 0 (then the whole bottom area
			// is gone) or in OP_TYPE_SEND.
			notdispose2_bt.setVisibility(View.VISIBLE);
			break;
		case SHOW_TYPE_QG:
			title_tv.setText(TITLE_QG);
			date_ll.setVisibility(View.VISIBLE);
			zone_ll.setVisibility(View.VISIBLE);
			brand_ll.setVisibility(View.VISIBLE);
			color_ll.setVisibility(View.VISIBLE);
			level_ll.setVisibility(View.VISIBLE);
			old_ll.setVisibility(View.VISIBLE);
			other_ll.setVisibility(View.VISIBLE);
			other_ll.setBackgroundResource(R.drawable.buttom_background);
			brand_ll.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), XSGLWebActivity.class);
					intent.putExtra("id", clueInfo.getId());
					startActivity(intent);
				}});
			notdispose2_bt.setVisibility(View.VISIBLE);
			break;
		case SHOW_TYPE_DK:
			title_tv.setText(TITLE_DK);
			date_ll.setVisibility(View.VISIBLE);
			zone_ll.setVisibility(View.VISIBLE);
			brand_ll.setVisibility(View.VISIBLE);
			price_ll.setVisibility(View.VISIBLE);
			payment_ll.setVisibility(View.VISIBLE);
			payment_ll.setBackgroundResource(R.drawable.buttom_background);
			brand_ll.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), XSGLWebActivity.class);
					intent.putExtra("id", clueInfo.getId());
					startActivity(intent);
				}});
			break;
		case SHOW_TYPE_DS:
			title_tv.setText(TITLE_DS);
			date_ll.setVisibility(View.VISIBLE);
			zone_ll.setVisibility(View.VISIBLE);
			brand_ll.setVisibility(View.VISIBLE);
			brand_ll.setBackgroundResource(R.drawable.buttom_background);
			brand_ll.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), XSGLWebActivity.class);
					intent.putExtra("id", clueInfo.getId());
					startActivity(intent);
				}});
			break;
		case SHOW_TYPE_LY:
			title_tv.setText(TITLE_LY);
			date_ll.setVisibility(View.VISIBLE);
			zone_ll.setVisibility(View.VISIBLE);
			brand_ll.setVisibility(View.VISIBLE);
			color_ll.setVisibility(View.VISIBLE);
			mileage_ll.setVisibility(View.VISIBLE);
			purchase_ll.setVisibility(View.VISIBLE);
			purchase_ll.setBackgroundResource(R.drawable.buttom_background);
			brand_ll.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), XSGLWebActivity.class);
					intent.putExtra("id", clueInfo.getId());
					startActivity(intent);
				}});
		}
		// This runs after the switch, so the title always ends up as the lead's own getType()
		// text, and the TITLE_ string set above is replaced.
		title_tv.setText(clueInfo.getType());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The flag can only be true after a phone_bt click, which required clueInfo to be
		// non-null, so getId() here has a lead to read.
		if(isCallPhone) {
			isCallPhone=false;
			reqClueStatus(clueInfo.getId(), 3, clueType, "");
		}
	}

	/**
	 * One listener shared by the back, phone, dispose and notdispose buttons and by the intention
	 * row; it tells them apart by comparing the clicked view with the fields.
	 */
	private View.OnClickListener mOCL = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			if(v == back_bt) {
				back();
			} else if(v == phone_bt) {
				// The dialer opens only when the phone passes Tools.isPhoneNumberValid; otherwise
				// the click does nothing and no status is sent later.
				if(clueInfo != null && clueInfo.getPhone() !=null 
						&& Tools.isPhoneNumberValid(clueInfo.getPhone())) {
					Intent intent =new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+clueInfo.getPhone()));  
		            startActivity(intent); 
		            // Set after startActivity so that the onResume that follows the dialer reports
		            // status 3 for this lead.
		            isCallPhone=true;
				}
			} else if(v == dispose1_bt) {
					// In OP_TYPE_INPUT the price box must be filled before dispose1 sends status
					// 2; an empty box only shows a notice and sends nothing.
					String price = price_et.getText().toString();
					if(TextUtils.isEmpty(price)) {
						notice("请输入价格");
					} else {
						reqClueStatus(clueInfo.getId(), 2, clueType, price);
					}
			} else if(v == notdispose1_bt) {
				// Both notdispose buttons send status 1 with an empty price; dispose2 sends status
				// 2 with an empty price.
				reqClueStatus(clueInfo.getId(), 1, clueType, "");
			} else if(v == dispose2_bt) {
				reqClueStatus(clueInfo.getId(), 2, clueType, "");
			} else if(v == notdispose2_bt) {
				reqClueStatus(clueInfo.getId(), 1, clueType, "");
			} else if(v == intention_ll) {
				// Any negative ad id skips navigation; id and status are turned into strings by
				// concatenation, so an ad id of 12 becomes "12".
				if(clueInfo != null && clueInfo.getAdId() > -1) {
					Bundle bundle = new Bundle();
					bundle.putString("Id", clueInfo.getAdId() + "");
					bundle.putString("status", clueInfo.getAdStatus() +"");
					bundle.putString("infoUrl", clueInfo.getUrl());
					SellInfoFragment fragment = new SellInfoFragment();
					fragment.setArguments(bundle);
					setCenterView(fragment,true);
				}
			}
		}
	};
	
	/**
	 * 发送获取服务器消息
	 * @param id
	 * @param status
	 * @param type
	 * @param price
	 */
	private void reqClueStatus(String id, int status, int type, String price) {
		// A new task is created each time because an AsyncTask instance can be executed only once.
		// The arguments go in the order id, status, type, price, which doInBackground reads by
		// position.
		ClueStatusReq task = new ClueStatusReq();
		task.execute(id, status, type, price);
	}
	
	/**
	 * Runs on the AsyncTask worker thread. It fills a header and a body, turns them into JSON and
	 * base64-encodes the JSON text.
	 */
	private String getClueStatusReq(String id, int status, int type, String price) {
		BaseRequestMessage<ClueStatusRequest> message = new BaseRequestMessage<ClueStatusRequest>();

		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		// The service number selects the server operation; init then fills the rest of the header
		// from the activity.
		head.setService(7066);
		head.init(getActivity());

		ClueStatusRequest body = new ClueStatusRequest();
		body.setId(id);
		body.setStatus(status);
		body.setType(type);
		body.setPrice(price);
		
		message.setHeader(head);
		message.setBody(body);
		
		// The TypeToken keeps the generic type BaseRequestMessage<ClueStatusRequest> so the JSON
		// converter sees the body's real type.
		Type token = new TypeToken<BaseRequestMessage<ClueStatusRequest>>(){}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, token);
		Tools.debug("NET", "ClueStatusReq str:" + messageStr);

		// The JSON is turned into bytes with the platform default charset, while the reply in
		// onPostExecute is decoded as UTF-8.
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		
		return base64;
	}
	
	/**
	 * Params are untyped Objects. onPreExecute shows a progress dialog, doInBackground sends the
	 * request, and onPostExecute closes the dialog and handles the reply on the UI thread.
	 */
	class ClueStatusReq extends AsyncTask<Object, Object, Object> {
		
		@Override
		protected Object doInBackground(Object... params) {
			// The casts rely on reqClueStatus passing id, status, type, price in that order; the
			// two ints arrive boxed as Integer.
			String id = (String)params[0];
			int status = (Integer)params[1];
			int type = (Integer)params[2];
			String price = (String)params[3];
			
			String base64 = getClueStatusReq(id, status, type, price);
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			// The dialog is closed first, so every path below, including the early returns, leaves
			// it closed.
			closeProgressDialog();
			if (result == null) {
				onNetError();
			} else {
				BaseMessage<ClueStatusResult> message = null;
				String resultStr = (String)result;
				try {
					// The reply is base64 text of UTF-8 JSON; a decoding or parsing failure is
					// logged and leaves message null.
					String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
					Tools.debug("NET", " service return:" + service);
					Type token = new TypeToken<BaseMessage<ClueStatusResult>>(){}.getType();
					message = (BaseMessage) JsonBeanTrans.json2bean(service, token);						
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				// An unreadable reply or a reply without a body returns with no notice shown to
				// the user.
				if(message == null) {
					return;
				}
				ClueStatusResult resultDataTemp = message.getBody();
				if(resultDataTemp == null) {
					return;
				}
				// Any letter case of "ok" counts as success. A null content counts as failure.
				if(resultDataTemp.getContent() != null && resultDataTemp.getContent().toLowerCase().equals("ok")) {
					notice("操作成功");
					// Reaches the list fragment through its static instance so it reloads before
					// back() returns to it.
					ClueCenterFragment.instance.resetData();
					back();
				} else {
					// The failure notice adds the header's error message only when a header came
					// back.
					notice("操作失败" + (message.getHeader()!=null? (":"+message.getHeader().getErrorMsg()) : ""));
				}
			}
		}
		
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the dialog is up while the request
			// is in flight.
			showProgressDialog();
		}
	}
	
}
