/*
 * Runs the login screen: it checks that the username and password are filled in and marks empty
 * ones with an error icon and a red border. Valid input starts loginTask, which builds a
 * Base64-encoded JSON login request in loginMessage and sends it via MessageTool. The task then
 * decodes the reply and passes the LoginResult to handler. On "ok" content, handler records the
 * login in SysState, saves the remember-password, auto-login and username settings, and opens a
 * screen chosen by dealer type. A debug panel, hidden in onCreateView, lets ok_bu and cancle_bu
 * change or reset the request URLs in ConfigInfo. onActivityCreated attaches the watchers and
 * click listeners after onCreateView has assigned every view they use.
 */
package com.cydaza.dealer.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaza.dealer.ConfigInfo;
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.LoginRequest;
import com.cydaza.model.LoginResult;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.apache.commons.codec.binary.Base64;

/*****
 * @类名:LoginFragment
 * @说明:用户登录
 */
public class LoginFragment extends BaseFragment {


	private EditText name_et;// 用户名输入
	private EditText password_et;// 密码
	private Button login_bu;// 登录按钮
	private TextView reg_bu;// 注册按钮
	/**
	 * Buttons of the debug panel that change or restore the server URLs.
	 */
	private Button ok_bu, cancle_bu;
	private ImageView error_name, error_password;// 提示错误图片
	private ImageView del_name, del_password;// 清空提示图片
	private LinearLayout name_ll, password_ll;// 用户名,密码的外层
	private CheckBox password_cb;// 记住密码
	private CheckBox autologin_cb;// 自动登录
	private LinearLayout debug_ll;
	private EditText url_et;
	private TextView url_tv;

	/**
	 * Acts only at trimmed lengths 1 and 0: at length 1 it shows the clear icon and removes the
	 * error marks, and at 0 it hides the clear icon. Pasting "abc" into an empty field goes
	 * straight to length 3, so neither branch runs.
	 */
	private TextWatcher myTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			String nametxt = name_et.getText().toString().trim();
			String passwordtxt = password_et.getText().toString().trim();

			if (nametxt.length() == 1) {
				del_name.setVisibility(View.VISIBLE);
				error_name.setVisibility(View.GONE);
				name_ll.setBackgroundResource(R.drawable.yuan_shape);
			}
			if (passwordtxt.length() == 1) {
				del_password.setVisibility(View.VISIBLE);
				error_password.setVisibility(View.GONE);
				password_ll.setBackgroundResource(R.drawable.yuan_shape);
			}
			if (nametxt.length() == 0) {
				del_name.setVisibility(View.GONE);
			}
			if (passwordtxt.length() == 0) {
				del_password.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * A single listener for six views, telling them apart by comparing references;
	 * onActivityCreated registers it.
	 */
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == reg_bu) {
				setCenterView(new RegisterFragment(), true);// 条转到注册页面
			} else if (v == login_bu) {// 登录按钮

				// These checks use the raw text, so a field of only spaces passes, and reqLogin
				// then sends it trimmed to "".
				if (TextUtils.isEmpty(name_et.getText()) && TextUtils.isEmpty(password_et.getText())) {
					error_name.setVisibility(View.VISIBLE);
					error_password.setVisibility(View.VISIBLE);

					name_ll.setBackgroundResource(R.drawable.yuan_red_stroke_background);
					password_ll.setBackgroundResource(R.drawable.yuan_red_stroke_background);
				} else if (TextUtils.isEmpty(name_et.getText())) {
					error_name.setVisibility(View.VISIBLE);
					name_ll.setBackgroundResource(R.drawable.yuan_red_stroke_background);
				} else if (TextUtils.isEmpty(password_et.getText())) {
					error_password.setVisibility(View.VISIBLE);
					password_ll.setBackgroundResource(R.drawable.yuan_red_stroke_background);
				} else {
					// 是否同意投标游协议
					SysState.IsShowTBPLaw=true;
					SysState.IsShowXSPLaw=true;
					reqLogin(name_et.getText().toString().trim(), password_et.getText().toString().trim());// 执行登陆请求
				}
			} else if (v == del_name) {
				name_et.setText("");
			} else if (v == del_password) {
				password_et.setText("");
			} else if (v == ok_bu) {
				if (!TextUtils.isEmpty(url_et.getText().toString())) {
					ConfigInfo.setBase_RequestUrl_("http://" + url_et.getText().toString() + ":8999/2car/v2.1/androidBusinessService?info=");
					ConfigInfo.setPost_RequestUrl_("http://" + url_et.getText().toString() + ":8999/2car/v2.1/androidBusinessService");
					ConfigInfo.setPull_RequestUrl_("http://" + url_et.getText().toString() + ":8999/2car/v2.1/androidBusinessService?info=");
					url_tv.setText(ConfigInfo.getBase_RequestUrl_());
					notice("ip地址修改成功！");
				}
			} else if (v == cancle_bu) {
				// Clears the input and restores all three URLs to the SysState defaults.
				url_et.setText("");
				ConfigInfo.setBase_RequestUrl_(SysState.interfaceUrl);
				ConfigInfo.setPost_RequestUrl_(SysState.uploadUrl);
				ConfigInfo.setPull_RequestUrl_(SysState.pushUrl);
				url_tv.setText(ConfigInfo.getBase_RequestUrl_());
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

			View mView = inflater.inflate(R.layout.layout_login, null);

		name_ll = (LinearLayout) mView.findViewById(R.id.layout_login_name_ll);// 用户名的布局
		password_ll = (LinearLayout) mView.findViewById(R.id.layout_login_password_ll);// 密码的布局
		debug_ll = (LinearLayout) mView.findViewById(R.id.debug_ll);
		url_et = (EditText) mView.findViewById(R.id.url_et);
		name_et = (EditText) mView.findViewById(R.id.name_et);// 用户名
		// The keyboard is hidden on any focus change, whether this field gains or loses focus; the
		// password field below does the same.
		name_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				keyBoardCancle(v);// 隐藏软件盘
			}
		});
		password_et = (EditText)mView. findViewById(R.id.password_et);// 密码输入框
		password_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				keyBoardCancle(v);// 隐藏软件盘
			}
		});
		reg_bu = (TextView) mView.findViewById(R.id.reg_bu);// 注册按钮
		url_tv = (TextView) mView.findViewById(R.id.url_tv);
		login_bu = (Button) mView.findViewById(R.id.login_bu);// 登录按钮
		ok_bu = (Button) mView.findViewById(R.id.ok_bt);
		cancle_bu = (Button) mView.findViewById(R.id.cancle_bt);
		error_name = (ImageView) mView.findViewById(R.id.layout_login_error_name);// 用户名错误提示
		error_password = (ImageView) mView.findViewById(R.id.layout_login_error_password);// 密码错误提示
		del_name = (ImageView) mView.findViewById(R.id.layout_login_del_name);// 清空用户名
		del_password = (ImageView) mView.findViewById(R.id.layout_login_del_password);// 清空密码
		password_cb = (CheckBox) mView.findViewById(R.id.password_cb);// 记住密码按钮
		autologin_cb = (CheckBox) mView.findViewById(R.id.autologin_cb);// 自动登录按钮

		// The two checkboxes are coupled: clearing remember-password clears auto-login, and
		// checking auto-login checks remember-password, so auto-login cannot stay on alone through
		// them.
		password_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) {
					autologin_cb.setChecked(false);
				}
			}
		});
		autologin_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					password_cb.setChecked(true);
				}
			}
		});

		// The checkbox listeners are already attached, so restoring a saved pair of
		// remember-password off and auto-login on ends with both boxes checked.
		password_cb.setChecked(SysState.GetPwdState(getActivity()));
		autologin_cb.setChecked(SysState.GetAutoLogin(getActivity()));
		if (SysState.GetPwdState(getActivity())) {
			// These setText calls run before onActivityCreated attaches myTextWatcher, so they
			// don't update the clear icons.
			name_et.setText(SysState.GetUserName(getActivity()));
			password_et.setText(SysState.GetPwd(getActivity()));
		}
		// The URL debug panel stays hidden, so ok_bu and cancle_bu can't be reached.
		debug_ll.setVisibility(View.GONE);// 注释该行，显示调试界面
		setFramentStack(null);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setCanSliding(false, false);
		// Text and click listeners are attached here, after onCreateView has assigned the views.
		name_et.addTextChangedListener(myTextWatcher);// 配置名字的输入监听器
		password_et.addTextChangedListener(myTextWatcher);// 集中密码的输入监听器
		reg_bu.setOnClickListener(myOnClickListener);
		login_bu.setOnClickListener(myOnClickListener);
		del_name.setOnClickListener(myOnClickListener);
		del_password.setOnClickListener(myOnClickListener);
		ok_bu.setOnClickListener(myOnClickListener);
		cancle_bu.setOnClickListener(myOnClickListener);
	}

	/**
	 * handler shows this when the reply says "ok" but dealer_type is 1; no login state is saved in
	 * that case. The dialog can't be cancelled, and its button just closes it.
	 */
	private void showAlert() {

		AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setMessage("尊敬的经销商客户，你好。该版本暂未提供新车管理功能，不久后将会推出，请耐心等待。")
				.setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				}).setCancelable(false).create();
		alertDialog.show();
	}

	/**
	 * @Title: reqLogin
	 * @说明:发送登录请求
	 * @param userName
	 * @param password
	 */
	private void reqLogin(String userName, String password) {
		// A new one-shot task for each attempt; the arguments are cast back in order in
		// doInBackground.
		loginTask task = new loginTask();
		task.execute(userName, password);
	}

	/**
	 * @Title: loginMessage
	 * @说明:登录信息
	 * @param name
	 * @param pas
	 * @return
	 */
	private String loginMessage(String name, String pas) {
		String enData = null;
		BaseRequestMessage<LoginRequest> message = new BaseRequestMessage<>();// 请求报文
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();// 请求报文头
		head.init(getActivity());
		// The request always carries verification 0, and the username goes in the email field.
		head.setService(7016);// 服务码登录

		LoginRequest body = new LoginRequest();// 请求报文体

		body.setEmail(name);
		body.setPassword(pas);
		body.setVerification(0);

		message.setHeader(head);
		message.setBody(body);

		@SuppressWarnings("serial")
		Type type = new TypeToken<BaseRequestMessage<LoginRequest>>() {
		}.getType();
		String str = JsonBeanTrans.bean2json(message, type);
		// The JSON bytes come from the platform default charset before Base64 encoding.
		enData = new String(Base64.encodeBase64(str.getBytes()));
		return enData;
	}

	/**
	 * @类名: loginTask
	 * @说明:登录
	 */
	class loginTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... arg0) {
			String name = (String) arg0[0];
			String pas = (String) arg0[1];
			String data = loginMessage(name, pas);
			// A null return becomes the onNetError branch in onPostExecute.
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
				String service = (String) result;
				BaseMessage<LoginResult> message = null;
				try {
					// Any decode or parse failure is only logged; message stays null, so the user
					// sees nothing beyond the dialog closing.
					service = new String(Base64.decodeBase64(service.getBytes()), "UTF-8");
					Tools.debug("NET", " service return:" + service);
					message = (BaseMessage<LoginResult>) JsonBeanTrans.json2bean(service, new TypeToken<BaseMessage<LoginResult>>() {
					}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				// 处理结果信息
				if (message != null && message.getBody() != null) {
					LoginResult resultdata = message.getBody();
					if (resultdata != null) {
						// msg.obj carries the LoginResult to handler.handleMessage, which does all
						// the further processing.
						Message msg = new Message();
						msg.obj = resultdata;
						handler.sendMessage(msg);
					}
				}
			}
		}

		@Override
		protected void onPreExecute() {
			// 显示提示框
			showProgressDialog("登录中。。。");
		}
	}

	/**
	 * @变量: handler
	 * @说明:处理登录结果信息
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// loginTask is the only sender, so obj is always a non-null LoginResult.
			LoginResult resultData = (LoginResult) msg.obj;

			// String.valueOf turns null content into "null", which fails the check and shows
			// "登录失败:null".
			String result = String.valueOf(resultData.getContent()).toLowerCase().trim();
			if (result.equals("ok")) {
				// 是否经销商
				if (resultData.getDealer_type()!=1) {


				// Reached only when the content is "ok" and dealer_type is not 1.
				SysState.UserChanged = true;


				// The account and password are stored as they stand in the fields, untrimmed,
				// while the request sent trimmed values.
				resultData.setPa(password_et.getText().toString());
				resultData.setCurrentAccount(name_et.getText().toString());
				SysState.setLogined(resultData, System.currentTimeMillis());// 成功获取登录信息
				SysState.SavePwdState(getActivity(), password_cb.isChecked());// 记住密码按钮
				SysState.SaveAutoLogin(getActivity(), autologin_cb.isChecked());// 自动登陆
				// When remember-password is unchecked, an empty string overwrites any saved
				// password.
				SysState.SavePwd(getActivity(), password_cb.isChecked() ? password_et.getText().toString() : "");// 记住密码
				SysState.SaveUserName(getActivity(), name_et.getText().toString());// 记住用户名
				SysState.setUserOldVersion(resultData.getUse_oldversion());

				notice("登录成功！");
				// Saved after all the setters above, so it covers the new login state.
				SysState.SaveState(getActivity());

				// Reads dealer type back from the login info stored above; 9 opens TTPWebFragment
				// with key_sel 1, and any other value opens SellCarListFragment and clears
				// First_In_Ttp.
				if (SysState.GetUserLoginInfo().getDealer_type() == 9) {
					// 特殊经销商直接进入投标游
					Bundle bundle = new Bundle();
					bundle.putInt("key_sel", 1);
					TTPWebFragment fragment = new TTPWebFragment();
					fragment.setArguments(bundle);
					setCenterView(fragment, false);
				} else {
					setCenterView(new SellCarListFragment(), false);//跳转到新首页
					SysState.First_In_Ttp = false;
				}
				Tools.debug("登录成功：" + SysState.isLogined());
			}else{
				showAlert();
			}
			} else {
				// Any content other than "ok" clears the login with a timestamp of -1 and shows
				// the returned content.
				SysState.setLogined(null, -1L);
				notice("登录失败:" + result);
			}
		}
	};
}
