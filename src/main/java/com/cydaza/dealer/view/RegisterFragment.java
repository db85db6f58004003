/*
 * Collects dealer registration details in a form, fetches an SMS verification code for the admin
 * phone, and submits the registration. Button clicks go through one listener. The code button
 * checks the phone and starts ValidaterTask; the submit button checks each field and starts
 * RegisterTask. Each task builds a header-plus-body request, turns it into JSON, Base64-encodes
 * it, sends it with MessageTool off the main thread, decodes the reply and posts the parsed body
 * to the handler. The handler stores the returned code in verifyCode, which submit compares
 * against, and runs a countdown on the code button by re-posting H_TIMER messages once a second.
 */
package com.cydaza.dealer.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cydaza.dealer.AutoManager;
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.activity.SelProvince;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.RegisterRequest;
import com.cydaza.model.RegisterResult;
import com.cydaza.model.SelLocalInfo;
import com.cydaza.model.ValidaterRequest;
import com.cydaza.model.ValidaterResult;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.apache.commons.codec.binary.Base64;

public class RegisterFragment extends BaseFragment {
	
	private EditText user_name;
	private EditText password;
	private EditText company_name;
	private EditText admin_name;
	private EditText admin_phone;
	private EditText code;
	private Button code_btn;
	private Button submit_btn;
	
	/**
	 * Code from an OK verification reply. It stays null until one arrives, so submit is refused
	 * until a code has been fetched.
	 */
	private String verifyCode;
	
	/**
	 * Selected region. It is built from AutoManager in onCreateView and replaced by the picker
	 * result, and its city id becomes the zone id sent with the registration.
	 */
	private SelLocalInfo localInfo;
	
	private Button left_bt,right_bt;
	
	/**
	 * Handler what codes: H_REG carries a registration reply, H_VERIFY a verification reply, and
	 * H_TIMER a countdown tick whose arg1 holds the seconds left.
	 */
	private static final int H_REG = 2001;
	private static final int H_VERIFY = 2002;
	private static final int H_TIMER = 2003;
	
	/**
	 * One listener serves all four buttons and tells them apart by identity against fields
	 * assigned in onCreateView, so it only works once the view has been created.
	 */
	View.OnClickListener mOCL = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			if(v == left_bt){
				back();
			}else if(v == right_bt){
				Intent intent = new Intent();
				intent.setClass(getActivity(), SelProvince.class);
				// Request code 70 is matched in onActivityResult to read back the picked region.
				startActivityForResult(intent, 70);
			}else if(v == code_btn){
				reqCodeData();
			}else if(v == submit_btn){
				
				// Checks run in order and stop at the first failure, so only one notice shows per
				// click; reqReg runs only when every check passes.
				if(TextUtils.isEmpty(user_name.getText().toString())){
					notice("请输入用户名");
				}else if(TextUtils.isEmpty(password.getText().toString())){
					notice("请输入密码");
				}else if(TextUtils.isEmpty(company_name.getText().toString())){
					notice("请输入公司名称");
				}else if(TextUtils.isEmpty(admin_name.getText().toString())){
					notice("请输入公司管理员姓名");
				}else if(!Tools.isPhoneNumberValid(admin_phone.getText().toString())){
					admin_phone.requestFocus();
					notice("请输入正确的手机号码");
				}else if(TextUtils.isEmpty(admin_phone.getText().toString())){
					admin_phone.requestFocus();
					notice("请输入手机号码");
				}else if(TextUtils.isEmpty(code.getText().toString())){
					notice("请输入验证码");
				}else if(verifyCode == null || (verifyCode.toLowerCase() != code.getText().toString().toLowerCase() && !verifyCode.toLowerCase().equals(code.getText().toString().toLowerCase()))){
					notice("请输入验错误");
				}else{
					reqReg(); showProgressDialog();
				}
			}
		}
	
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_f_register, null);
		user_name = (EditText) view.findViewById(R.id.layout_register_user_name);
		password = (EditText) view.findViewById(R.id.layout_register_password);
		company_name = (EditText) view.findViewById(R.id.layout_register_company_name);
		admin_name = (EditText) view.findViewById(R.id.layout_register_admin_name);
		admin_phone = (EditText) view.findViewById(R.id.layout_register_admin_phone);
		code = (EditText) view.findViewById(R.id.layout_register_code);
		code_btn = (Button) view.findViewById(R.id.verification_bt);
		submit_btn = (Button) view.findViewById(R.id.layout_register_submit_btn);
		left_bt = (Button) view.findViewById(R.id.left_b);
		right_bt = (Button) view.findViewById(R.id.right_bt);
		
		left_bt.setOnClickListener(mOCL);
		right_bt.setOnClickListener(mOCL);
		code_btn.setOnClickListener(mOCL);
		submit_btn.setOnClickListener(mOCL);
		
		// Region state is rebuilt from AutoManager's local info each time the view is created, and
		// the region button shows the city when one is set.
		localInfo = new SelLocalInfo();
		localInfo.init(AutoManager.getLocalInfo());
		
		if(localInfo.getSelCity() != null){
			right_bt.setText(localInfo.getSelCity());
		}
		
		return view;
	}
	
	@Override
	public void onDestroyView() {
		// The countdown re-posts itself every second, so dropping the pending tick is what ends
		// the chain.
		handler.removeMessages(H_TIMER);// 离开注册界面，倒计时结束
		super.onDestroyView();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	 {
		switch (requestCode) {
		case 70:
			// On result code 1 the parcel replaces localInfo. The province is shown first and then
			// overwritten by the city when one is present, so a city label wins.
			if (resultCode == 1) {
				localInfo = (SelLocalInfo) data.getParcelableExtra("key_localinfo_sel");				
				if (!TextUtils.isEmpty(localInfo.getSelProvince())) {
					right_bt.setText(localInfo.getSelProvince());
				}
				if (!TextUtils.isEmpty(localInfo.getSelCity())) {
					right_bt.setText(localInfo.getSelCity());
				}
			}else{
				// On any other result the current selection is kept; an empty one is created only
				// if none exists.
				if(localInfo == null){
					localInfo = new SelLocalInfo();
					right_bt.setText("全国");
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
		}
	
	/**
	 * The default Handler binds to the looper of the thread that creates the fragment, and every
	 * message, countdown ticks included, ends with closeProgressDialog.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case H_REG:
				RegisterResult rdata = (RegisterResult) msg.obj;
				// Content is upper-cased and trimmed, so " ok " counts as success. Any other
				// content is appended to the failure notice, and the form stays open.
				String recode = rdata.getContent().toUpperCase().trim();
				if(recode.equals("OK")){
					notice("注册成功！！");
					closeProgressDialog();
					back();
				}else{
					notice("注册失败！！" + recode);
				}
				break;
			case H_VERIFY:
				ValidaterResult result = (ValidaterResult)msg.obj;
				String rcode = result.getContent().toUpperCase().trim();
				if(rcode.equals("ERROR")){
					notice("请输入正确的手机号");
					admin_phone.setText("");
					admin_phone.requestFocus();
				}else if(rcode.equals("OK")){
					// This starts the countdown: the button is disabled and shows "(60)", and a
					// message retagged as H_TIMER with arg1 60 is posted one second later.
					verifyCode = result.getValidateCode();
					Tools.debug("验证码已获取");
					code_btn.setEnabled(false);
					Message message = handler.obtainMessage(H_VERIFY);
					message.what = H_TIMER;
					message.arg1 = 60;
					code_btn.setText(getString(R.string.huoquduanxingjiaoyanma) + "(60)");
					handler.sendMessageDelayed(message, 1000);
					notice("请查收验证码");
				}
				break;
			case H_TIMER:
				// Each tick posts the next one with arg1 one lower and shows that value. Ticks 60
				// through 1 display 59 through 0, and the tick carrying 0 re-enables the button,
				// about 61 seconds after the code arrived.
				if(msg.arg1 > 0){
					Message message = handler.obtainMessage(H_TIMER);
					message.what = H_TIMER;
					message.arg1 = msg.arg1 - 1;
					code_btn.setText(getString(R.string.huoquduanxingjiaoyanma) + "(" + message.arg1 + ")");
					handler.sendMessageDelayed(message, 1000);
				}else{
					code_btn.setEnabled(true);
					code_btn.setText(getString(R.string.huoquduanxingjiaoyanma));
				}
				break;
			}
			closeProgressDialog();
		}
		
	};
	
	
	private void reqReg(){
		// zid stays 0 when the city id is missing or not numeric; the exception is only printed
		// and the registration is still sent.
		int zid = 0;
		try{
			zid = Integer.parseInt(localInfo.getSelCityId());
		}catch(Exception e){
			e.printStackTrace();
		}
		reqReg(user_name.getText().toString(), password.getText().toString(), AutoManager.getUuUserId(), company_name.getText().toString(),
				admin_name.getText().toString(), admin_phone.getText().toString(), zid);
	}
	private void reqReg(String user_name,String pwd,String uuid,String company,String name,String phone,int zid){
		RegisterTask rt = new RegisterTask();
		// Argument order must match the indices read in doInBackground. zid is boxed to Integer
		// here and unboxed from index 6.
		rt.execute(user_name,pwd,uuid,company,name,phone,zid);
	}
	
	/**
	 * Runs on the task's background thread. The user name goes into the body's email field, the
	 * TypeToken keeps the generic type for JSON conversion, and the JSON bytes in the default
	 * charset are Base64-encoded.
	 */
	private String registerMessage(String user_name,String pwd,String uuid,String company,String name,String phone,int zid){
		BaseRequestMessage<RegisterRequest> message = new BaseRequestMessage<RegisterRequest>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.init(getActivity());
		
		head.setService(7003);
		RegisterRequest body = new RegisterRequest();
		
		body.setEmail(user_name);
		body.setPassword(pwd);
		body.setUuid(uuid);
		body.setZoneId(zid);
		body.setCompanyName(company);
		body.setManagerName(name);
		body.setManagerPhone(phone);
		
		message.setHeader(head);
		message.setBody(body);
		
		Type t = new TypeToken<BaseRequestMessage<RegisterRequest>>(){}.getType();
		String str = JsonBeanTrans.bean2json(message, t);
		// the message carries the password, so only its length is logged
		Tools.debug("NET", "registerMessage length:" + str.length());
		String base64 = new String(Base64.encodeBase64(str.getBytes()));
		return base64;
	}
	
	private void reqCodeData(){
		// The phone is checked for emptiness first, then format, before a request is sent.
		if(TextUtils.isEmpty(admin_phone.getText().toString())){
			admin_phone.requestFocus();
			notice("请输入手机号码");
		}else if(!Tools.isPhoneNumberValid(admin_phone.getText().toString())){
			admin_phone.requestFocus();
			notice("请输入正确的手机号码");
		}else{
			// The dialog is shown again by the task's onPreExecute and closed in onPostExecute and
			// by the handler.
			showProgressDialog();
			reqValidater(admin_phone.getText().toString());
		}
	}
	
	@SuppressWarnings("unchecked")
	class RegisterTask extends AsyncTask<Object, Object, Object>{

		@Override
		protected Object doInBackground(Object... params) {
			
			String str = (String) params[0];
			String pwd = (String)params[1];
			String uuuid = (String)params[2];
			String company = (String)params[3];
			String adminName = (String)params[4];
			String phone = (String)params[5];
			// This cast relies on reqReg passing the zone id as a boxed Integer at index 6.
			int zoneid = (Integer) params[6];
			String base64 = registerMessage(str, pwd, uuuid, company, adminName, phone, zoneid);
			
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			// Runs on the main thread. A null result from the send shows a network-error toast. A
			// reply that fails to decode or parse is only logged, so nothing reaches the handler.
			closeProgressDialog();
			if (result == null) {
				Toast.makeText(getActivity(), getString(R.string.net_err), Toast.LENGTH_LONG).show();
				closeProgressDialog();
				return;
			} else {
				BaseMessage<RegisterResult> message = null;
				String resultStr = (String)result;
				try {					
					// The registration reply is decoded as UTF-8 after Base64.
					String service = new String(Base64.decodeBase64(resultStr.getBytes()),"UTF-8");
					Tools.debug("NET", " service return:" + service);				
					Type t = new TypeToken<BaseMessage<RegisterResult>>(){}.getType();
					message = (BaseMessage<RegisterResult>) JsonBeanTrans.json2bean(service, t);
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}

				// Only a non-null body is forwarded; all user-facing handling happens in the
				// handler under H_REG.
				if (message != null) {
					if (message.getBody() != null) {
						RegisterResult resultData = (RegisterResult) message.getBody();
						if (resultData != null) {
							Message msg = new Message();
							msg.obj = resultData;
							msg.what = H_REG;
							handler.sendMessage(msg);
						}
					}
				}
			}
		}
		
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
	}
	
	
	private void reqValidater(String str){
		ValidaterTask vt = new ValidaterTask();
		vt.execute(str);
	}
	/**
	 * Builds the verification request. The header gets only its service number and the body only
	 * the phone, then both are encoded the same way as the registration message.
	 */
	private String validaterMessage(String phone){
		BaseRequestMessage<ValidaterRequest> message = new BaseRequestMessage<ValidaterRequest>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		
		head.setService(7027);
		ValidaterRequest body = new ValidaterRequest();
		body.setPhone(phone);
		
		message.setHeader(head);
		message.setBody(body);
		
		Type t = new TypeToken<BaseRequestMessage<ValidaterRequest>>(){}.getType();
		String str = JsonBeanTrans.bean2json(message, t);
		
		Tools.debug("NET", "validaterMessage str:" + str);
		String base64 = new String(Base64.encodeBase64(str.getBytes()));
		return base64;
	}
	@SuppressWarnings("unchecked")
	class ValidaterTask extends AsyncTask<Object, Object, Object>{
		
		@Override
		protected Object doInBackground(Object... params) {
			// The single parameter is the phone number from reqValidater.
			String str = (String) params[0];
			String base64 = validaterMessage(str);
			
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			if (result == null) {
				
				// A failed send is reported through the base class's onNetError rather than a
				// toast.
				onNetError();
				return;
			} else {
				BaseMessage<ValidaterResult> message = null;
				String resultStr = (String)result;
				try {					
					// The verification reply is decoded as GBK after Base64.
					String service = new String(Base64.decodeBase64(resultStr.getBytes()),"GBK");
					// the response carries the verification code, so only its length is logged
					Tools.debug("NET", " service return length:" + service.length());				
					Type t = new TypeToken<BaseMessage<ValidaterResult>>(){}.getType();
					message = (BaseMessage<ValidaterResult>) JsonBeanTrans.json2bean(service, t);
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}

				// A parsed body goes to the handler as H_VERIFY, where its content decides between
				// an error notice and starting the countdown.
				if (message != null) {
					if (message.getBody() != null) {
						ValidaterResult resultData = (ValidaterResult) message.getBody();
						if (resultData != null) {
							Message msg = new Message();
							msg.obj = resultData;
							msg.what = H_VERIFY;
							handler.sendMessage(msg);
						}
					}
				}
			}
		}
		
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
	}
	
}
