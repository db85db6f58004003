/*
 * Runs the app's opening screen: it can show a three-page swipeable guide, and when opened as the
 * start screen it sends a version request on a background task and acts on the reply. A usable
 * version reply sets shared endpoint addresses and pull settings, starts a configuration fetch,
 * then either shows an upgrade dialog or, for suggestion level "4", logs the saved account in
 * again before moving on. Start-up outcomes that continue into the app post to the shared handler,
 * which hides the logo and opens the main sliding screen once the app has been opened more than
 * once. Each request is a header-plus-body envelope turned into JSON and Base64-encoded, and each
 * reply is Base64-decoded and parsed from JSON.
 */
package com.cydaza.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydaza.dealer.AutoManager;
import com.cydaza.dealer.ConfigInfo;
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.activity.SlidingFrameActivity;
import com.cydaza.model.CarVersionRequest;
import com.cydaza.model.CarVersionResult;
import com.cydaza.model.ConfigurationRequest;
import com.cydaza.model.ConfigurationResult;
import com.cydaza.model.ConfigurationResults;
import com.cydaza.model.LoginRequest;
import com.cydaza.model.LoginResult;
import com.cydaza.pull.DealerPullService;
import com.cydaza.widget.PageIndicator;
import com.cydaza.widget.PagedAdapter;
import com.cydaza.widget.PagedView;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

//欢迎界面
public class SplashActivity extends Activity {
	public static final int TYPE_START = 1;//从启动界面进来
	/**
	 * Any kind other than TYPE_START, this one included, skips the version request and only hides
	 * the logo. The guide then closes only from the last page's button, because back is consumed
	 * without finishing.
	 */
	public static final int TYPE_LOOK = 2;
	
	/**
	 * Read from the "key_kind_sel" extra, defaulting to TYPE_START. It decides whether the version
	 * check runs, what back does, and whether the guide is hidden on later launches.
	 */
	private int type;
	
	private ImageView logoView;
	private PagedView pagedView;
	private PageIndicator mPageIndicator;
	private TextView question_info_tv;
	private AlertDialog myAlertDialog;
	private ProgressDialog myDialog;
	private TextView dialog_loading_tv;
	
	/**
	 * Guide pages in display order. The length sets both the adapter page count and the indicator
	 * dot count, and the last index is the page that carries the begin button.
	 */
	private final int[] imgResIds = new int[] { R.drawable.guide1, R.drawable.guide2, R.drawable.guide3 };
	
	/**
	 * Read from the "key_start_type" extra, with 10 when absent. Any other value removes the
	 * start-up delay, and the value is always passed on unchanged to the main screen.
	 */
	private byte startType;
	/**
	 * Optional text that is forwarded to the main screen only when it is non-empty.
	 */
	private String startInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
        type = intent.getIntExtra("key_kind_sel", TYPE_START);
		startType = intent.getByteExtra("key_start_type", (byte) 10);
        startInfo = getIntent().getStringExtra("key_start_info");
        
        Tools.debug("OS info: "+Build.MODEL+","+Build.VERSION.SDK+","+Build.VERSION.RELEASE+"");
        
        setView();
	}

	/**
	 * Inflates the layout, ties the guide pager to its dot indicator, and schedules the start-up
	 * work on the main thread.
	 */
	private void setView() {
		setContentView(R.layout.layout_splash);
		logoView = (ImageView) findViewById(R.id.splash_img);
		pagedView = (PagedView) findViewById(R.id.show_pv);
		mPageIndicator = (PageIndicator) findViewById(R.id.page_indicator);
		question_info_tv = (TextView) findViewById(R.id.my_question_info_tv);
		
		pagedView.setAdapter(new MyAdapter());
		pagedView.setOnPageChangeListener(mOnPagedViewChangedListener);

		mPageIndicator.setDotCount(imgResIds.length);
		// The indicator begins on whatever page the pager reports, so both agree before the first
		// swipe.
		mPageIndicator.setActiveDot(pagedView.getCurrentPage());
		
		//非首次打开时，不显示引导页
		if (type == TYPE_START && SysState.GetOpenCount() > 1) {
			pagedView.setVisibility(View.GONE);
			mPageIndicator.setVisibility(View.GONE);
		}
		
		// The runnable runs on the UI thread, so the AsyncTask can be started from it. Delay: a
		// startType other than 10 gives 0 ms; otherwise TYPE_START gives 100 ms and other kinds 0
		// ms.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (type == TYPE_START) {
					reqVersion(Tools.getAppVersionName(SplashActivity.this), "android_business");
				} else {
					logoView.setVisibility(View.GONE);
				}
			}
		}, ((startType != 10) ? 0 : (type == TYPE_START ? 100 : 0)));
	}
	
	/**
	 * For TYPE_START, back opens the main screen and finishes this one. For other kinds, back
	 * returns true, so it is consumed and nothing closes. All other keys go to the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean tag = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (type == TYPE_START) {
				toNextView();
				finish();
			}
			break;

		default:
			tag = super.onKeyDown(keyCode, event);
		}
		
		return tag;
    } 

	/**
	 * 进入主界面
	 */
	private void toNextView() {
		Tools.debug("SplashActivity toNextView()");
		
		// Every loading dialog is closed first, whatever the counter says, so none stays over the
		// screen being left.
		closeAllProgressDialog();
		Intent intent = new Intent();
		intent.setClass(this, SlidingFrameActivity.class);
		// startType is always forwarded, even the default 10, while startInfo is added only when
		// it has text.
		intent.putExtra("key_start_type", startType);
		if (!TextUtils.isEmpty(startInfo)) {
			intent.putExtra("key_start_info", startInfo);
		}
		startActivity(intent);
	}
	
	/**
	 * Counts showProgressDialog calls not yet matched by closeProgressDialog, so nested loads
	 * share one dialog. closeProgressDialog clamps it back to 0 if it drops below.
	 */
	private int loadingCount = 0;

	/**
	 * 关闭进度条
	 */
	public void closeProgressDialog() {
		// The dialogs close only when the count reaches zero or below. For example, two shows then
		// one close leave the count at 1 and the dialog up.
		loadingCount--;

		if (loadingCount <= 0) {
			loadingCount = 0;
			if (myDialog != null) {
				myDialog.cancel();
				myDialog = null;
			}

			if (myAlertDialog != null) {
				myAlertDialog.cancel();
				myAlertDialog = null;
				// The text view belongs to the dropped dialog's layout, so it is cleared with it
				// and found again on the next show.
				dialog_loading_tv = null;
			}
		}
	}

	/**
	 * 关闭进度条
	 */
	public void closeAllProgressDialog() {
		// Sets the counter to zero outright instead of decrementing it, so earlier shows no longer
		// hold the dialog open.
		loadingCount = 0;

		if (myDialog != null) {
			myDialog.cancel();
			myDialog = null;
		}

		if (myAlertDialog != null) {
			myAlertDialog.cancel();
			myAlertDialog = null;
			dialog_loading_tv = null;
		}
	}

	/**
	 * 显示进度条
	 */
	public void showProgressDialog() {
		showProgressDialog("");
	}

	/**
	 * 显示进度条
	 */
	public void showProgressDialog(String info) {
		// Each call raises the count, but the dialog is built once and reused while it exists;
		// later calls only replace its text.
		loadingCount++;

		if (myAlertDialog == null) {
			LayoutInflater factory = LayoutInflater.from(this);
			final View view = factory.inflate(R.layout.loading, null, false);
			// This text view from the custom loading layout is where info is shown.
			dialog_loading_tv = (TextView) view.findViewById(R.id.loading_tv);
			
			myAlertDialog = new AlertDialog.Builder(this).setView(view)
					.setPositiveButton("", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).setNegativeButton("", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).setCancelable(true).create();
		}
		
		dialog_loading_tv.setText(info);
		myAlertDialog.show();
	}
	
	//升级
	private final int DIALOG_UPDATE = 20;
	
	@Override
	protected Dialog onCreateDialog(int id, final Bundle bundle) {
		AlertDialog dialog = null;
		switch (id) {
		case DIALOG_UPDATE:
			final CarVersionResult result = (CarVersionResult) bundle.getSerializable("key_type");
			if (result.getSuggestionLevel().equals("1")) {
				dialog = new AlertDialog.Builder(this)
				.setMessage(result.getDescription())
				.setTitle("系统升级")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Tools.gotoUrl(SplashActivity.this, result.getDownloadUrl());
						
						// The 3000 ms sleep runs on its own thread, so the UI thread is not
						// blocked before StartActivity is launched.
						new Thread() {
							public void run() {
								try {
									Thread.sleep(3000);//上一个显示升级界面，延迟一定时间发送退出消息
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								
								Intent intent = new Intent();
								intent.setClass(SplashActivity.this, StartActivity.class);
								// With CLEAR_TOP, if StartActivity is already in the task, the
								// activities above it are finished and that instance is brought
								// forward.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
							}
						}.start();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setClass(SplashActivity.this, StartActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				})
				.setCancelable(false)
				.create();
			}
			else{
				dialog = new AlertDialog.Builder(this)
				.setMessage(result.getDescription())
				.setTitle("系统升级")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Tools.gotoUrl(SplashActivity.this, result.getDownloadUrl());
						
						new Thread() {
							public void run() {
								try {
									Thread.sleep(3000);//上一个显示升级界面，延迟一定时间发送退出消息
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								
								Intent intent = new Intent();
								intent.setClass(SplashActivity.this, StartActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
							}
						}.start();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Declining this upgrade continues the normal start-up path through the
						// handler.
						handler.sendEmptyMessage(0);
					}
				})
				.setCancelable(false)
				.create();

			}
			break;
		default:

			break;
		}

		// Unknown ids return null, so no dialog is shown for them.
		return dialog;
	}

	
	/**
	 * 请求版本
	 * @param version
	 * @param type
	 */
	private void reqVersion(String version, String type) {
		// Runs the request off the UI thread; the reply is handled in
		// CarVersionTask.onPostExecute.
		new CarVersionTask().execute(version, type);
	}
	
	
	/**
	 * 版本请求报文
	 * 
	 * @param version
	 * @param type
	 * @return
	 */
	private String versionMessage(String version, String type) {
		 
		 // The header is set up from this context and given service number 1001. The body carries
		 // the version, the type, debug flag 0 and the current user id.
		 BaseRequestMessage<CarVersionRequest> baseRequest = new BaseRequestMessage<CarVersionRequest>();
		 AutoRequestMessageHeader autoRequestMessageHeader = new AutoRequestMessageHeader();
		 //header赋值
		 autoRequestMessageHeader.init(this);
		 autoRequestMessageHeader.setService(1001);
		 //body赋值
		 CarVersionRequest versionRequest = new CarVersionRequest();
		 versionRequest.setVersion(version);
		 versionRequest.setType(type);
		 versionRequest.setIsDebug(0);
         versionRequest.setUuUserId(AutoManager.getUuUserId());
         
		 baseRequest.setHeader(autoRequestMessageHeader);
		 baseRequest.setBody(versionRequest);
		 //baseRequest转json
		 Type t = new TypeToken <BaseRequestMessage<CarVersionRequest>>(){}.getType();
	     String str = JsonBeanTrans.bean2json(baseRequest, t);
	     Tools.debug("NET", "versionMessage str:"+str);
	     //base64
	     byte[] bytes = Base64.encodeBase64(str.getBytes());;
		 return new String(bytes);
	}
	
	 /**
     * 验证是否登陆
     */
    private void reqLogin(String email, String pa) {
    	// The task keeps the email and password, so a successful reply can be stored and saved
    	// with them.
    	new loginTask().execute(email, pa);
    }
    
	 /**
     * 登陆请求报文
     */
    private String loginMessage(String email, String pa) {
    	// Uses the same envelope as the version request, with service 7016 and a body of email,
    	// password and verification 0.
    	BaseRequestMessage<LoginRequest> baseRequest = new BaseRequestMessage<LoginRequest>();
    	AutoRequestMessageHeader autoRequestMessageHeader = new AutoRequestMessageHeader();
    	//header赋值
    	autoRequestMessageHeader.init(this);
    	autoRequestMessageHeader.setService(7016);
    	//body赋值
    	LoginRequest loginRequest = new LoginRequest();
    	loginRequest.setEmail(email);
    	loginRequest.setPassword(pa);
    	loginRequest.setVerification(0);
    	baseRequest.setHeader(autoRequestMessageHeader);
    	baseRequest.setBody(loginRequest);
    	//baseRequest转json
    	Type t = new TypeToken <BaseRequestMessage<LoginRequest>>(){}.getType();
    	String str = JsonBeanTrans.bean2json(baseRequest, t);
    	//报文含密码，不输出内容
    	Tools.debug("NET", "loginMessage length:"+str.length());
    	//base64
    	byte[] bytes = Base64.encodeBase64(str.getBytes());;
    	return new String(bytes);
    }
    
	/**
	 *	请求配置表 
	 */
	private void reqConfig() {
		new ConfigTask().execute();
	}
	
	/**
	 * 配置表message
	 * @return
	 */
	private String configMessage() {
		 // Unlike the other builders, the header is not set up from the context. Only service 7059
		 // is set, and the body is null.
		 BaseRequestMessage<ConfigurationRequest> baseRequest = new BaseRequestMessage<ConfigurationRequest>();
		 AutoRequestMessageHeader autoRequestMessageHeader = new AutoRequestMessageHeader();
		 //header赋值
		 autoRequestMessageHeader.setService(7059);
		 //body赋值
		 baseRequest.setHeader(autoRequestMessageHeader);
		 baseRequest.setBody(null);
		 //baseRequest转json
		 Type t = new TypeToken <BaseRequestMessage<ConfigurationRequest>>(){}.getType();
	     String str = JsonBeanTrans.bean2json(baseRequest, t);
	     Tools.debug("NET", "configMessage str:"+str);
	     //base64
	     byte[] bytes = Base64.encodeBase64(str.getBytes());
		 return new String(bytes);
	}
	
	//请求网络，获取版本
	class CarVersionTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Object... params) {
			// Parameters arrive in the order reqVersion passes them: version first, then type.
			String version = (String) params[0];
			String type = (String) params[1];
			
			String base64 = versionMessage(version, type);
			// Runs on the background thread. A null or empty result is treated below as a failed
			// request.
			String result = MessageTool.SendMessageToServer("http://w.dealer.example:6666/initServlet?info=", base64);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			// With no reply, both the normal and debug endpoint sets get fixed default addresses,
			// and start-up continues through the handler.
			if (result == null) {
				ConfigInfo.SetNetRequestUrl("http://w.dealer.example:8999/2car/v2.0/androidBusinessService?info=", "http://w.dealer.example:8999/2car/v2.0/androidBusinessService", "http://w.dealer.example:8999/2car/v2.0/androidBusinessService?info=");
				ConfigInfo.SetDebugNetRequestUrl("http://w.dealer.example:8999/2car/v2.0/androidBusinessService?info=", "http://w.dealer.example:8999/2car/v2.0/androidBusinessService", "http://w.dealer.example:8999/2car/v2.0/androidBusinessService?info=");
				handler.sendEmptyMessage(0);
			} else {
				BaseMessage<CarVersionResult> message = null;
				String str = (String) result;
				if (TextUtils.isEmpty(str)) {
					ConfigInfo.SetNetRequestUrl("http://w.dealer.example:8999/2car/v2.0/androidBusinessService?info=", "http://w.dealer.example:8999/2car/v2.0/androidBusinessService", "http://w.dealer.example:8999/2car/v2.0/androidBusinessService?info=");
					ConfigInfo.SetDebugNetRequestUrl("http://w.dealer.example:8999/2car/v2.0/androidBusinessService?info=", "http://w.dealer.example:8999/2car/v2.0/androidBusinessService", "http://w.dealer.example:8999/2car/v2.0/androidBusinessService?info=");
					handler.sendEmptyMessage(0);
				} else {
					//base64解码
					try {
						// Decoding and parsing share one try block. Any failure logs, posts to the
						// handler and leaves message null, so the checks below take no further
						// action.
						byte[] bytes = Base64.decodeBase64(str.getBytes());
						str = new String(bytes, "UTF-8");
						Tools.debug("NET", " service return:"+str);
						//将返回的最外层的json串转换成对象
						Type type = new TypeToken<BaseMessage<CarVersionResult>>(){}.getType();
						message = (BaseMessage) JsonBeanTrans.json2bean(str, type);
					} catch (Exception e) {
						e.printStackTrace();
						Tools.debug('e', "NET", "Exception :" + e.toString());
						handler.sendEmptyMessage(0);
					}
					//验证结果集
					if (message != null && message.getBody() != null) {
						final CarVersionResult versionResult = (CarVersionResult) message.getBody();
						// The advertised version and download address are stored before the
						// endpoint checks run.
						AutoManager.setNewVersion(versionResult.getVersion());
						AutoManager.setUpdateUrl(versionResult.getDownloadUrl());
						
						if (versionResult != null) {
							// The three server addresses are used only when all three are
							// non-empty. If any is missing, all three fall back to defaults
							// together, so they never come from mixed sources.
							if (!TextUtils.isEmpty(versionResult.getInterfaceURL()) && !TextUtils.isEmpty(versionResult.getUploadURL()) && !TextUtils.isEmpty(versionResult.getPushURL())) {
								SysState.interfaceUrl = versionResult.getInterfaceURL();
								SysState.uploadUrl = versionResult.getUploadURL();
								SysState.pushUrl = versionResult.getPushURL();
							} else {
								SysState.interfaceUrl = "http://w.dealer.example:8999/2car/v2.0/androidBusinessService?info=";
								SysState.pushUrl = "http://w.dealer.example:8999/2car/v2.0/androidBusinessService?info=";
								SysState.uploadUrl = "http://w.dealer.example:8999/2car/v2.0/androidBusinessService";
							}
							
							
							
							// The interface address fills the first and third slots of both the
							// normal and debug settings, and the upload address fills the middle
							// slot.
							ConfigInfo.SetNetRequestUrl(SysState.interfaceUrl, SysState.uploadUrl, SysState.interfaceUrl);
							ConfigInfo.SetDebugNetRequestUrl(SysState.interfaceUrl, SysState.uploadUrl, SysState.interfaceUrl);
							// The pull interval and switch come from the reply; a push switch of 1
							// turns pulling on, and any other value turns it off.
							DealerPullService.SetGapTime(versionResult.getPushCycle());
							DealerPullService.SetPullSwitch(versionResult.getPushSwitch()==1);
							SysState.setNewVersion(versionResult.getVersion());
							SysState.setDownUrl(versionResult.getDownloadUrl());
							//拉配置表数据
							reqConfig();
							
							// Level "4" skips the prompt. If both the auto-login and
							// saved-password flags are set, the saved account logs in again and
							// loginTask posts to the handler when it finishes; otherwise the
							// handler is posted to at once. Any other level shows the upgrade
							// dialog unless the activity is already finishing.
							if (versionResult.getSuggestionLevel().equals("4")) {
								final Message msg = new Message();
								if (SysState.GetAutoLogin(SplashActivity.this) && SysState.GetPwdState(SplashActivity.this)) {
									//未退出之前再调登入接口
									reqLogin(SysState.getcurrentAccount(), SysState.getUserPassWord());
									SysState.IsShowTBPLaw = true;
									SysState.IsShowXSPLaw = true;
								} else{
									
									handler.sendMessage(msg);
								}
							} else if (!isFinishing()) {
								Bundle bundle = new Bundle();
								bundle.putSerializable("key_type", versionResult);
								showDialog(DIALOG_UPDATE, bundle);
							}
						}
						else {
							ConfigInfo.SetNetRequestUrl("http://w.dealer.example:8999/2car/v2.0/androidBusinessService?info=", "http://w.dealer.example:8999/2car/v2.0/androidBusinessService", "http://w.dealer.example:8999/2car/v2.0/androidBusinessService?info=");
							ConfigInfo.SetDebugNetRequestUrl("http://w.dealer.example:8999/2car/v2.0/androidBusinessService?info=", "http://w.dealer.example:8999/2car/v2.0/androidBusinessService", "http://w.dealer.example:8999/2car/v2.0/androidBusinessService?info=");
						}
					} else {
						// A reply with no body posts to the handler only when it still carries a
						// header.
						if (message != null && message.getHeader() != null) {
							message.getHeader().getErrorMsg();
							handler.sendEmptyMessage(0);
						}
					}
				}
			}
		}
	}
	
	
//请求网络，获取配置表
	class ConfigTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Object... params) {
			String base64 = configMessage();
			// No address is passed here; the one-argument send is used, unlike the version
			// request.
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			// A null reply is dropped. This task never posts to the handler, so start-up does not
			// wait for it.
			if (result != null) {
				BaseMessage<ConfigurationResults<List<ConfigurationResult>>> message = null;
				String str = (String) result;
				//base64解码
				try {
					byte[] bytes = Base64.decodeBase64(str.getBytes());
					str = new String(bytes, "UTF-8");
					Tools.debug("NET", " service return:"+str);
					//将返回的最外层的json串转换成对象
					Type type = new TypeToken<BaseMessage<ConfigurationResults<List<ConfigurationResult>>>>(){}.getType();
					message = (BaseMessage) JsonBeanTrans.json2bean(str, type);
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
					//验证结果集
				if (message != null && message.getBody() != null) {
					ConfigurationResults<List<ConfigurationResult>> configurationResult = message.getBody();
					List<ConfigurationResult> configurationResultList = configurationResult.getList();
					// Each key/value pair is written into SysState in list order, including
					// repeated keys.
					for (ConfigurationResult item : configurationResultList) {
						SysState.SetSysConfig(item.getKey(), item.getValue());
					}					
				}
				
			}
		}
	}
	
	/**
	 * 请求网络，验证登陆
	
	*/
	class loginTask extends AsyncTask<Object, Object, Object> {
		/**
		 * Set in doInBackground so onPostExecute can attach them to a successful login and save
		 * them.
		 */
		String email;
		String password;
		@Override
		protected void onPreExecute() {
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			email = (String) params[0];
			password = (String) params[1];
			String base64 = loginMessage(email, password);
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			if (result == null) { //网络错误
				handler.sendEmptyMessage(0);
			} else {
				BaseMessage<LoginResult> message = null;
				String str = (String) result;
				//base64解码
				try {
					byte[] bytes = Base64.decodeBase64(str.getBytes());
					str = new String(bytes, "UTF-8");
					Tools.debug("NET", " service return:"+str);
					//将返回的最外层的json串转换成对象
					Type type = new TypeToken<BaseMessage<LoginResult>>(){}.getType();
					message = (BaseMessage) JsonBeanTrans.json2bean(str, type);
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				//验证结果集
				if (message != null && message.getBody() != null) {
					LoginResult loginResult = message.getBody();
					if (loginResult != null){	
						// Success needs content equal to "ok" after lowercasing and trimming, so "
						// OK " passes. Any other content clears the logged-in state, with time -1.
						if (loginResult.getContent() != null && loginResult.getContent().toLowerCase().trim().equals("ok")) {
							loginResult.setCurrentAccount(email);
							loginResult.setPa(password);
							SysState.setLogined(loginResult, System.currentTimeMillis()); 
							
						} else {
							SysState.setLogined(null, -1L);
						}
						// Whether or not the login succeeded, start-up continues, and the
						// auto-login flags, password and user name are saved again.
						handler.sendEmptyMessage(0);
						SysState.SaveAutoLogin(SplashActivity.this, true);
						SysState.SavePwdState(SplashActivity.this, true);
						SysState.SavePwd(SplashActivity.this, password);
						SysState.SaveUserName(SplashActivity.this, email);
					}else{
						String err = message.getHeader().getErrorMsg();
						Toast.makeText(SplashActivity.this, "Net error:"+err, Toast.LENGTH_SHORT);
						handler.sendEmptyMessage(0);
					}
				} else {
					handler.sendEmptyMessage(0);
				}
			}
		}
	}
	
	/**
	 * Only page changes matter here: the indicator dot follows the new page index, and tracking
	 * start and stop are ignored.
	 */
	private PagedView.OnPagedViewChangeListener mOnPagedViewChangedListener = new PagedView.OnPagedViewChangeListener() {

		public void onStopTracking(PagedView pagedView) {
		}

		public void onStartTracking(PagedView pagedView) {
		}

		public void onPageChanged(PagedView pagedView, int oldPageIndex, int newPageIndex) {
			mPageIndicator.setActiveDot(newPageIndex);
		}
	};

	
	/**
	 * Serves one guide view per image. getItem and getItemId return no data, so the pager works
	 * only from the count and the position.
	 */
	private class MyAdapter extends PagedAdapter {

		public int getCount() {
			return imgResIds.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled views are reused. Button visibility is always reset below, so a recycled
			// last page cannot leave the button visible on another page.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.splash_view_item, null);
			}
			
			final int fp = (int)position;
			
			ImageView imgView = (ImageView) convertView.findViewById(R.id.splash_iv);
			imgView.setImageResource(imgResIds[fp]);
			
			Button begin_bu = (Button) convertView.findViewById(R.id.begin_bu);
			// Only the last page (index 2 with three images) shows the begin button. Pressing it
			// opens the main screen only for TYPE_START, then finishes this screen in every case.
			if (fp == imgResIds.length -1) {
				begin_bu.setVisibility(View.VISIBLE);
				begin_bu.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						if(type == TYPE_START){
							toNextView();
						}
						finish();
					}
				});
			}
			else {
				begin_bu.setVisibility(View.GONE);
			}
			
			return convertView;
		}
	}

	/**
	 * Created on the main thread while the activity is built, so its messages run on the UI
	 * thread. The start-up requests post here to continue into the app.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// back already opened the main screen and finished the splash
			if (isFinishing()) {
				return;
			}
			// A startType equal to DIALOG_UPDATE (20) goes straight to the main screen. Otherwise
			// the logo and info text are hidden. Other kinds stop there, and TYPE_START opens the
			// main screen only when the app has been opened more than once, so first-time users
			// stay on the guide until they press the begin button.
			if (startType == DIALOG_UPDATE) {
				toNextView();
			}
			else {
				logoView.setVisibility(View.GONE);
				question_info_tv.setVisibility(View.GONE);
				if (type != TYPE_START) {
					return;
				}
				if (SysState.GetOpenCount() > 1) {
					toNextView();
				} 
			}
		};
	};
	
}
