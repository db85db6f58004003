package com.cydaza.dealer.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cydaza.dealer.ConfigInfo;
import com.cydaza.dealer.R;

/**
 * 线索详情网页：打开 extra "id" 所指线索在接口服务器上的页面 /xsgl/<id>.html。
 */
public class XSGLWebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xsgl_web);
		String id = getIntent().getStringExtra("id");
		((TextView) findViewById(R.id.clue_center_title_tv)).setText("线索详情");
		findViewById(R.id.left_bu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		Uri server = Uri.parse(ConfigInfo.getBase_RequestUrl());
		webView.loadUrl(server.getScheme() + "://" + server.getAuthority() + "/xsgl/" + id + ".html");
	}
}
