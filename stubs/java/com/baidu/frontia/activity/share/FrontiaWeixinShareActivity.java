// Stand-in for the Baidu Frontia SDK (com.baidu.frontia, not served): the activity WeChat calls
// back after a share. Without the WeChat SDK there is no answer to read: it takes the intent it
// was started with and closes.
package com.baidu.frontia.activity.share;

import android.app.Activity;
import android.os.Bundle;

public class FrontiaWeixinShareActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent();
		finish();
	}

	/**
	 * @return whether an answer came with the intent
	 */
	protected boolean handleIntent() {
		return getIntent() != null && getIntent().getExtras() != null;
	}
}
