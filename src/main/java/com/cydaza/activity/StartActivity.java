package com.cydaza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cydaza.dealer.AutoManager;
import com.cydaza.pull.DealerPullService;

/**
 * 程序入口：初始化系统信息，启动推送服务，进入欢迎界面，自己留在任务底部。
 * 各处以 FLAG_ACTIVITY_CLEAR_TOP 回到这里即退出程序（清单中为 singleTop，退出经 onNewIntent 到达）。
 */
public class StartActivity extends Activity {

	private static boolean isRuning = false;

	/**
	 * @return whether the program is running, i.e. this activity lives
	 */
	public static boolean isRuning() {
		return isRuning;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isRuning = true;
		AutoManager.Init(this);
		startService(new Intent(this, DealerPullService.class));

		Intent intent = new Intent(this, SplashActivity.class);
		intent.putExtra("key_start_type", getIntent().getByteExtra("key_start_type", (byte) 10));
		startActivity(intent);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The activities above were cleared: the program exits.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			AutoManager.Destroy(this);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isRuning = false;
	}
}
