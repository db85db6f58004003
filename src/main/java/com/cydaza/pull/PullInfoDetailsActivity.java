/*
 * Opened by tapping a pull notification, it reads the PullInfoResult from "key_pullinfo", routes
 * push type 3 either to an in-app screen when StartActivity reports it is running or to a fresh
 * StartActivity otherwise, and then finishes itself; other push types only finish.
 */
package com.cydaza.pull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cydaza.activity.StartActivity;
import com.cydaza.dealer.AutoManager;
import com.cydaza.model.PullInfoResult;
import com.hh.util.Tools;

public class PullInfoDetailsActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent mIntent = getIntent();
		 PullInfoResult pullresult = (PullInfoResult)
				 mIntent.getSerializableExtra("key_pullinfo");//接收serializable
		 if (pullresult!=null) {
			 gotoActivity(pullresult);
		}
	}
	
	private void gotoActivity(PullInfoResult pullResult){
		if(pullResult!=null){
			// getPushType must hold a decimal integer string; parseInt throws
			// NumberFormatException otherwise.
			int pushType = Integer.parseInt(pullResult.getPushType());
			boolean isRuning = StartActivity.isRuning();
			if(isRuning){
				// 当前程序已经执行并且在前台
				switch (pushType) {
				case 3:
					Tools.debug("pull", "获得push：" + pullResult.getTitle() + "--" + pullResult.getInfo());
					// GetSFA may return null, in which case the push is only logged.
					if(AutoManager.GetSFA() != null){
						AutoManager.GetSFA().gotoRCF();
					}
					break;
				default:
					break;
				}
			}else{
				/**
				 * 程序已经不存在，或者在后台
				 */
				switch (pushType) {
				case 3:
					Tools.debug("**************************GoTo StartActivity.......");
                    Intent intent = new Intent();
                    intent.setClass(this, StartActivity.class);
					// The extra is stored as a byte, so StartActivity has to read it with a byte
					// getter.
					intent.putExtra("key_start_type", (byte) 30);
					startActivity(intent);
					break;
				default:
					break;
				}
			}
			
		}
		// Finishing even when nothing was launched keeps this blank activity from staying on
		// screen.
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Tools.debug("PullInfoDetailsActivity onDestroy()");
	}
	
}
