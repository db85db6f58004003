/*
 * Lets the signed-in account send feedback made of a name, a phone number and free text to the
 * server. One TextWatcher, attached to all three fields, keeps the remaining-character counter
 * current and sets each contact field's alignment. The send button validates the input and then
 * starts sendFeedBackTask. On a background thread, that task builds the request in
 * sendFeedBackMessage, Base64-encodes its JSON and sends it through MessageTool. onPostExecute
 * then decodes and parses the reply, and either reports success and goes back or shows the
 * header's error message.
 */
package com.cydaza.dealer.view;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.SendFeedBackRequest;
import com.cydaza.model.SendFeedBackResult;
import com.hh.util.HHUtils;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.apache.commons.codec.binary.Base64;

/*****
 * @类名:FeedbackView
 * @说明:意见反馈
 */
public class FeedbackView extends BaseFragment {

	private EditText editText;//反馈意见
	/**
	 * The remaining count is SL minus the trimmed length of editText, so 150 typed characters show
	 * 50.
	 */
	private final int SL = 200;// 输入法意见字数限制
	private TextView freesl_tv;// 剩余字数
	private Button send_bt;//发送按钮
	private EditText name_et;//姓名
	private EditText phone_et;//手机号码

	/**
	 * Shared by editText, name_et and phone_et, so a change in any one of them re-evaluates all
	 * three; onCreateView assigns every field before it attaches this watcher.
	 */
	TextWatcher myTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String txt = editText.getText().toString().trim();
			String name = name_et.getText().toString().trim();
			String phone = phone_et.getText().toString().trim();

			// Trimmed length, so surrounding spaces don't count: "  abc " leaves 197.
			int len = txt.length();
			freesl_tv.setText(SL - len + "");

			// A field holding only whitespace counts as empty because of the trim, so it stays
			// left-aligned.
			if (TextUtils.isEmpty(name)) {
				name_et.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			} else {
				name_et.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);// 右对齐
			}
			if (TextUtils.isEmpty(phone)) {
				phone_et.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			} else {
				phone_et.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);// 右对齐
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_f_feedback, null);

		Button back_bu = (Button) view.findViewById(R.id.left_bu);
		back_bu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				back();
			}
		});

		freesl_tv = (TextView) view.findViewById(R.id.freesl_tv);// 输入法字数剩余
		// Shows the starting count to match SL before any text is typed; the watcher overwrites it
		// on the first change.
		freesl_tv.setText("200");

		editText = (EditText) view.findViewById(R.id.editText);// 反馈意见
		editText.addTextChangedListener(myTextWatcher);//动态监听反馈意见内容输入事件

		name_et = (EditText) view.findViewById(R.id.name_et);// 姓名
		name_et.addTextChangedListener(myTextWatcher);

		phone_et = (EditText) view.findViewById(R.id.phone_et);// 手机号码
		phone_et.addTextChangedListener(myTextWatcher);

		// The counter starts hidden and is shown only while editText has focus, as the focus
		// listener below controls.
		freesl_tv.setVisibility(View.GONE);// 输入法意见输入文本框
		send_bt = (Button) view.findViewById(R.id.send_bt);// 反馈意见发送按钮

		// Losing focus both hides the counter and hides the soft keyboard for this field.
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					freesl_tv.setVisibility(View.VISIBLE);
				} else {
					freesl_tv.setVisibility(View.GONE);
  					keyBoardCancle(v);// 隐藏软键盘
				}
			}
		});

		name_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					keyBoardCancle(v);// 隐藏软键盘
				}
			}
		});
		phone_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					keyBoardCancle(v);// 隐藏软键盘
				}
			}
		});


		// The untrimmed field values are checked and sent; all three must be non-empty and the
		// phone must pass Tools.isPhoneNumberValid, otherwise only a prompt is shown.
		send_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String appellation=name_et.getText().toString();//姓名
				String contactmode=phone_et.getText().toString();//手机号码
				String content=editText.getText().toString();//反馈意见内容

				if (HHUtils.isNotEmpty(appellation,contactmode,content)&&Tools.isPhoneNumberValid(contactmode)){
					sendFeedBackInfo(SysState.getcurrentAccount(),appellation,contactmode,content);//发送反馈意见
				}else {
					notice("请输入必要信息");
				}
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setCanSliding(false, false);
	}

	/**
	 * @Title: sendFeedBackInfo
	 * @说明:服务器发送意见反馈线程
	 * @param userid
	 */
	private void sendFeedBackInfo(String userid,String appellation,String contactmode,String content) {
		// An AsyncTask runs once, so each send creates a new one; the argument order must match
		// the casts in doInBackground.
		sendFeedBackTask task = new sendFeedBackTask();
		task.execute(userid,appellation,contactmode,content);
	}

	/***
	 * @Title: sendFeedBackMessage
	 * @说明:发送意见反馈请求报文
	 * @param userid
	 * @return
	 */
	private String sendFeedBackMessage(String userid,String appellation,String contactmode,String content) {
		String enData = null;// 最终数据
		// With no current account, null is returned without building a request, and that null is
		// what doInBackground passes to MessageTool.SendMessageToServer.
		if(userid == null){
			return enData;
		}
		BaseRequestMessage<SendFeedBackRequest> message = new BaseRequestMessage<>();// 请求报文
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();// 请求报文头
		head.init(getActivity());
		head.setService(7073);//意见反馈服务码  7073

		SendFeedBackRequest body = new SendFeedBackRequest();// 请求报文体
		body.setName(appellation);//姓名
		body.setPhone(contactmode);//手机号码
		body.setContent(content);//反馈内容
		body.setSoftVersion(Tools.getAppVersionName(getActivity()));//客户端版本号
		body.setPlatform(1);//客户端平台 ：1:android
		body.setSystemVersion(Build.VERSION.RELEASE);//系统版本号如：2.2.2

		message.setHeader(head);
		message.setBody(body);

		// Serializing with the full generic type lets the body be written with
		// SendFeedBackRequest's fields.
		@SuppressWarnings("serial")
		Type type = new TypeToken<BaseRequestMessage<SendFeedBackRequest>>() {
		}.getType();
		String str = JsonBeanTrans.bean2json(message, type);
		Tools.debug("NET", "sendFeedBackMessage str:" + str);
		// str.getBytes() uses the platform default charset, and the bytes are Base64-encoded
		// before sending.
		enData = new String(Base64.encodeBase64(str.getBytes()));
		return enData;
	}

	/*************************
	 * @类名:sendFeedBackTask
	 * @说明:意见反馈发送线程 
	 */
	class sendFeedBackTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... arg0) {
			// Positions 0 to 3 follow the order of the execute call in sendFeedBackInfo.
			String userid = (String) arg0[0];
			String appellation = (String) arg0[1];
			String contactmode = (String) arg0[2];
			String content = (String) arg0[3];
			String data = sendFeedBackMessage(userid,appellation,contactmode,content);
			// A null return from the server call becomes the onNetError branch in onPostExecute.
			String service = MessageTool.SendMessageToServer(data);
			return service;
		}

		@Override
		protected void onPostExecute(Object result) {
			// 关闭提示
			closeProgressDialog();
			if (result == null) {
				onNetError();
			} else {
				String service = (String)result;
				BaseMessage<SendFeedBackResult> message = null;
				try {
					// The reply is Base64 of UTF-8 JSON; if decoding or parsing throws, the error
					// is only logged and message stays null, so no result notice is shown.
					service = new String(Base64.decodeBase64(service.getBytes()), "UTF-8");
					Tools.debug("NET", " service return:" + service);
					message = (BaseMessage<SendFeedBackResult>) JsonBeanTrans.json2bean(service, new TypeToken<BaseMessage<SendFeedBackResult>>() {
					}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}

				// 处理结果信息
				if (message != null && message.getBody() != null) {
					SendFeedBackResult resultdata = message.getBody();
					if (resultdata != null) {
						// Upper-casing and trimming make "ok" or "Ok " count as success; any other
						// content shows the header's error message and the screen stays open.
						String result_ = resultdata.getContent().toUpperCase().trim();
						if (result_.equals("OK")) {
							notice("意见反馈发送成功！");
							back();
						}else {
							notice("意见反馈发送失败：" + message.getHeader().getErrorMsg());
						}
					}
				}
			}
		}

		/**
		 * Runs on the UI thread before doInBackground; onPostExecute closes this dialog first on
		 * every path.
		 */
		@Override
		protected void onPreExecute() {
			// 显示提示框
			showProgressDialog();
		}
	}

}
