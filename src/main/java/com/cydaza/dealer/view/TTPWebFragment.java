/*
 * Embeds a partner mobile site in two WebViews: a hidden one that only carries session requests
 * and a visible one the user browses with toolbar buttons. onCreateView reads the account type
 * from the "key_sel" argument, takes the account name and password from SysState, gives both views
 * the same settings and wires the buttons. The lifecycle drives the session: onActivityCreated
 * shows the visible view on the site's home page, onResume logs in through the hidden view and
 * onPause logs out there. One toolbar button instead sends logout and then login to an external
 * browser.
 */
package com.cydaza.dealer.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.dealer.fragment.LeftFragment;
import com.hh.util.Tools;

public class TTPWebFragment extends BaseFragment implements View.OnClickListener {
	/**门店账号*/
	public static final int TYPE_1=1;
	/**业务员账号*/
	public static final int TYPE_2=2;
	private ImageView left;
	private ImageView right;
	private WebView ttp_web;
	private Button left_b;
	/**
	 * Picks the role of left_b in onClick: TYPE_1 makes it a logout button, any other value makes
	 * it open the left menu.
	 */
	private int type;
	private WebSettings webSettings;
	/**
	 * Base address set in onCreateView; the logout and login paths are appended to it elsewhere.
	 */
	private String urlinfo ;
	private String username;
	private String moblie;
	private String password;
	/**
	 * The view the user sees and moves through with go_back, go_ahead and go_flash.
	 */
	private WebView ttp_web_temp;
	private LinearLayout go_back;
	private LinearLayout go_loading;
	private LinearLayout go_ahead;
	private LinearLayout go_flash;
	private WebSettings webSettingsTemp;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		urlinfo = "http://m.ttpai.cn";
		View view = inflater.inflate(R.layout.ttpweb_layout, null);
		type=TYPE_2;

		Bundle bundle=getArguments();
		if(bundle!=null){
			// getInt gives 0 when the key is absent, so a bundle without "key_sel" leaves type at
			// 0, not TYPE_2, and left_b then opens the menu.
			type=bundle.getInt("key_sel");
		}
		// Read once per view creation, so onResume keeps sending these values until the view is
		// rebuilt.
		username = SysState.getcurrentAccount();
		password = SysState.getUserPassWord();
		moblie = SysState.getUserPhone();
		left = (ImageView) view.findViewById(R.id.left);
		right = (ImageView) view.findViewById(R.id.right);
		ttp_web = (WebView) view.findViewById(R.id.ttp_web);
		ttp_web_temp = (WebView) view.findViewById(R.id.ttp_web_temp);
		left_b = (Button) view.findViewById(R.id.left_b);
		go_back = (LinearLayout) view.findViewById(R.id.go_back);
		go_loading = (LinearLayout) view.findViewById(R.id.go_loading);
		go_ahead = (LinearLayout) view.findViewById(R.id.go_ahead);
		go_flash = (LinearLayout) view.findViewById(R.id.go_flash);
		LeftFragment leftFragment = new LeftFragment();
		setLeftView(leftFragment);
		// Sliding is switched on for every type here; the TYPE_1 branch below switches it off
		// again.
		setCanSliding(true, false);
		
		webSettings = ttp_web.getSettings();
		webSettingsTemp = ttp_web_temp.getSettings();
		if(type==TYPE_1){
			left_b.setText("退出登录");
			setCanSliding(false, false);
		}
		webSettings.setSavePassword(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setPluginsEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// No cache, so each load, including the login and logout requests, goes to the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		webSettingsTemp.setSavePassword(true);
		webSettingsTemp.setDefaultTextEncodingName("utf-8");
		webSettingsTemp.setSaveFormData(true);
		webSettingsTemp.setJavaScriptEnabled(true);
		webSettingsTemp.setSupportZoom(false);
		webSettingsTemp.setPluginsEnabled(true);
		webSettingsTemp.setUseWideViewPort(true);
		webSettingsTemp.setLoadWithOverviewMode(true);
		webSettingsTemp.setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		ttp_web.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Tools.debug("Loading webview:"+url);
				// Loading the link here and returning true keeps navigation inside this WebView
				// instead of passing it to another app.
				view.loadUrl(url);
				return true;
			}


			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				closeProgressDialog();
			}


			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showProgressDialog();
			}
			
		});
		
		ttp_web_temp.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Tools.debug("Loading webview:"+url);
				view.loadUrl(url);
				return true;
			}


			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				closeProgressDialog();
				// Runs after each finished page so the arrow images match whether the history has
				// a page ahead or behind.
				if(ttp_web_temp.canGoForward()){
					right.setImageResource(R.drawable.right_biu);
				}else{
					right.setImageResource(R.drawable.right_unbiu);
				}
				if(ttp_web_temp.canGoBack()){
					left.setImageResource(R.drawable.left_biu);
				}else{
					left.setImageResource(R.drawable.left_unbiu);
				}
			}


			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showProgressDialog();
			}
			
		});

		
		left_b.setOnClickListener(this);
		go_back.setOnClickListener(this);
		go_loading.setOnClickListener(this);
		go_ahead.setOnClickListener(this);
		go_flash.setOnClickListener(this);
		
		
		return view;
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Runs on each pause, so the site session ends whenever this screen leaves the foreground.
		ttp_web.loadUrl(urlinfo+"/user/logout");
	}
	
	/** Logs in on each return, as onPause logs out. */
	@Override
	public void onResume() {
		super.onResume();
		ttp_web.loadUrl(urlinfo+"/user/login3rd?username="+username+"&password=" + password);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated runs after onCreateView and before the first onResume, so the home
		// page request is issued before the first login request.
		ttp_web.setVisibility(View.GONE);
		ttp_web_temp.setVisibility(View.VISIBLE);
		ttp_web_temp.loadUrl(urlinfo);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back:
			ttp_web_temp.goBack();
			break;
		case R.id.go_ahead:
			ttp_web_temp.goForward();
			break;
		case R.id.go_flash:
			ttp_web_temp.reload();
			break;
		case R.id.go_loading:
			// Hands the logout address to whatever app handles VIEW intents, outside this
			// fragment's WebViews.
			Intent intent= new Intent(); 
			intent.setAction("android.intent.action.VIEW");   
			Uri url = Uri.parse(urlinfo+"/user/logout");
			intent.setData(url);
	        startActivity(intent);
	        // the browser logs in two seconds after it logs out, without holding this screen
	        v.postDelayed(new Runnable() {
				public void run() {
					Uri content_url = Uri.parse(urlinfo+"/user/login3rd?username="+username+"&password=" + password);
					intent.setData(content_url);
					v.getContext().startActivity(intent);
				}
			}, 2000);
			
			
			break;
		case R.id.left_b:
			// TYPE_1 clears the stored login, turns off saved password and auto-login, persists
			// that through SaveState, then swaps the centre view for LoginFragment.
			if(type==TYPE_1){
				SysState.SetUserLoginInfo(null);
				SysState.SavePwdState(getActivity(), false);
				SysState.SaveAutoLogin(getActivity(), false);
				SysState.SaveState(getActivity());
				setCenterView(new LoginFragment(),false);
			}else{
				// Any other type, including the 0 from a missing argument, opens the left menu set
				// in onCreateView.
				showLeft();
			}
			
			break;
		}
	}
	
}
