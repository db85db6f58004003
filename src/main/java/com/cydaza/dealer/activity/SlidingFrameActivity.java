/*
 * Hosts the main screen: a SlidingMenu with left, center and right frames whose contents are
 * swapped as support fragments, plus shared services the fragments can call. onCreate inflates the
 * layout, initialises the image loader and reads the start type. init then picks the first center
 * fragment from the login state, the dealer type and the start type. The class also keeps a
 * counted loading dialog, a throttled toast, a per-id Bundle store, event reporting to
 * StatService, and the back-key and exit flow that returns to StartActivity.
 */
package com.cydaza.dealer.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydaza.activity.StartActivity;
import com.cydaza.dealer.AutoEvent;
import com.cydaza.dealer.AutoManager;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.fragment.LeftFragment;
import com.cydaza.dealer.fragment.RightFragment;
import com.cydaza.dealer.view.LoginFragment;
import com.cydaza.dealer.view.RemindCenterFragment;
import com.cydaza.dealer.view.SellCarListFragment;
import com.cydaza.dealer.view.SlidingMenu;
import com.cydaza.dealer.view.TTPWebFragment;
import com.baidu.mobstat.StatService;
import com.hh.util.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

public class SlidingFrameActivity extends FragmentActivity {
	private byte startType;
	private String startInfo;

	SlidingMenu mSlidingMenu;
	/**
	 * Bundles keyed by an int id. The map is created lazily by setFramentStack and dropped in
	 * onDestroy, so lookups return null before any put or after destroy.
	 */
	HashMap<Integer, Bundle> fragmentStack;

	LeftFragment leftFragment;
	RightFragment rightFragment;

	private AnimationDrawable animationDrawable;

	private TextView dialog_txt_tv;
	private ImageView animationIV;
	protected String DIALOG_WAIT = "请稍候，数据交互中...";
	protected String DIALOG_REFRESH = "请稍候，数据刷新中...";
	protected String DTALOG_NETERROR = "网络通讯异常，请稍后再试";
	private TextView dialog_loading_tv;
	private Dialog mDialog;
	private AlertDialog myAlertDialog;
	private int redirectId = -1;
	private final int REDIRECT_RCF = 100;

	private String lastNotice;
	private long lastNoticeTime;
	ImageView guide_iv;
	LinearLayout guide_ll;
	TextView debugInfo_tv;
	/**
	 * Number of showProgressDialog calls not yet matched by closeProgressDialog. The dialog is
	 * dismissed only when this count falls back to zero.
	 */
	private int progressDialogCount = 0;
	private String clientID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		guide_ll = (LinearLayout) findViewById(R.id.guide_ll);
		guide_iv = (ImageView) findViewById(R.id.guide_iv);
		debugInfo_tv = (TextView) findViewById(R.id.debuginfo_tv);
		// Tapping the guide overlay hides it; setGuideImage makes it visible again with a new
		// image.
		guide_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				guide_ll.setVisibility(View.GONE);
			}
		});

		// 初始化ImageLoader
		ImageLoader imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
		// The loader is initialised before init() creates the first fragment.
		imageLoader.init(config);

		// A missing extra defaults to 10, which selects the sell-car list in init.
		startType = getIntent().getByteExtra("key_start_type", (byte) 10);
		startInfo = getIntent().getStringExtra("key_start_info");
		init();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (fragmentStack != null) {
			fragmentStack.clear();
			fragmentStack = null;
		}
	}

	protected final void onAutoEvent(String category, String actionName, String lable) {
		StatService.onEvent(this, actionName, lable);
	}

	public final void onAutoEvent(AutoEvent event) {
		StatService.onEvent(this, event.getActionName(), event.getLable());
	}

	public void setGuideImage(int rid) {
		guide_iv.setImageResource(rid);
		guide_ll.setVisibility(View.VISIBLE);
	}

	public void setFramentStack(int id, Bundle bundle) {
		if (fragmentStack == null) {
			fragmentStack = new HashMap<Integer, Bundle>();
		}
		// A null bundle is ignored, so an earlier entry for the same id is kept rather than
		// cleared.
		if (bundle != null) {
			fragmentStack.put(id, bundle);
		}
	}

	public Bundle getFramentStack(int id) {
		return fragmentStack != null ? fragmentStack.get(id) : null;
	}

	private void init() {
		mSlidingMenu = (SlidingMenu) findViewById(R.id.slidingMenu);
		mSlidingMenu.setLeftView(getLayoutInflater().inflate(R.layout.left_frame, null));
		mSlidingMenu.setRightView(getLayoutInflater().inflate(R.layout.right_frame, null));
		mSlidingMenu.setCenterView(getLayoutInflater().inflate(R.layout.center_frame, null));

		// Both conditions must hold; otherwise the login fragment fills the center.
		if (SysState.isLogined() && SysState.GetAutoLogin(this)) {
			Fragment f;

			Log.e("NET", "" + SysState.GetUserLoginInfo().getDealer_type());

			if (SysState.GetUserLoginInfo().getDealer_type() == 9) {// 专属为ttp开绿灯
				Bundle b = new Bundle();
				b.putInt("key_sel", 1);

				TTPWebFragment wf = new TTPWebFragment();
				wf.setArguments(b);
				f = wf;

				setCenterView(f, false);

			} else {
				// Only start types 10 and 30 set a center fragment, and both clear First_In_Ttp.
				// Any other value leaves the center frame as inflated.
				if (startType == 10) {
					SysState.First_In_Ttp = false;
					f = new SellCarListFragment();
					setCenterView(f, false);

				} else if (startType == 30) {
					SysState.First_In_Ttp = false;
					f = new RemindCenterFragment();
					setCenterView(f, false);
				}
			}

		} else {
			setCenterView(new LoginFragment(), false);
		}

		// Registered only after the center view has been chosen.
		AutoManager.SetSFA(this);
	}


	public boolean setCenterView(Fragment fragment, boolean isback) {
			boolean b;

			// A null fragment returns false and starts no transaction. When isback is true, the
			// replaced fragment can be restored with the back key instead of onKeyDown showing the
			// exit dialog.
			if (fragment == null) {
				b = false;

			} else {
				FragmentTransaction t = getSupportFragmentManager().beginTransaction();
				t.replace(R.id.center_frame, fragment);

				if (isback) {
					t.addToBackStack(null);
				}
				t.commit();

				b = true;
			}

			return b;
	}
	
	public void gotoRCF() {
		// Runs after a one-second delay. setCenterView is then called on the main thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// If the sleep is interrupted, the trace is printed and the switch simply
					// happens sooner.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						setCenterView(new RemindCenterFragment(), false);
					}
				});

			}
		}).start();
	}
	public boolean setLeftView(Fragment fragment) {
		boolean b;

		if (fragment == null) {
			b = false;

		} else {
			FragmentTransaction t = getSupportFragmentManager().beginTransaction();
			t.replace(R.id.left_frame, fragment);
			t.commit();

			b = true;
		}

		return b;
	}

	public boolean setRightView(Fragment fragment) {
		boolean b;

		if (fragment == null) {
			b = false;

		} else if (fragment == getSupportFragmentManager().findFragmentById(R.id.right_frame)) {
			b = true;// 已在右侧，不再替换
		} else {
			FragmentTransaction t = getSupportFragmentManager().beginTransaction();
			t.replace(R.id.right_frame, fragment);
			t.commit();

			b = true;
		}

		return b;
	}

	/**
	 * Same as the one-argument form, but optionally records the replacement on the back stack.
	 */
	public boolean setRightView(Fragment fragment, boolean isBack) {
		boolean b;

		if (fragment == null) {
			b = false;

		} else if (fragment == getSupportFragmentManager().findFragmentById(R.id.right_frame)) {
			b = true;// 已在右侧，不再替换
		} else {
			FragmentTransaction t = getSupportFragmentManager().beginTransaction();
			t.replace(R.id.right_frame, fragment);
			if (isBack) {
				t.addToBackStack(null);
			}
			t.commit();

			b = true;
		}

		return b;
	}

	public void setCanSliding(boolean left, boolean right) {
		mSlidingMenu.setCanSliding(left, right);
	}

	public void setCanSliding_L(boolean left) {
		mSlidingMenu.setCanSliding_L(left);
	}

	public void setCanSliding_R(boolean right) {
		mSlidingMenu.setCanSliding_R(right);
	}

	public void showLeft() {
		mSlidingMenu.showLeftView();
	}

	public void showRight() {
		mSlidingMenu.showRightView();
	}
	
	public boolean closeLeft() {
		return mSlidingMenu.closeLeftView();
	}
	public boolean closeRight() {
		return mSlidingMenu.closeRightView();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean re = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// closeRight is tried only when closeLeft returns false. Only when both return false
			// does the back key reach the fragments. With an empty back stack the exit dialog is
			// shown and the key is consumed; otherwise the key goes to the default handling.
			if(!closeLeft() && !closeRight()){
				if(getSupportFragmentManager().getBackStackEntryCount()==0){
					exit();
					re=true;
				}else{
					re = super.onKeyDown(keyCode, event);
				}
			}
		}
		return re;
	}
	
	public void closeProgressDialog() {

		// Example: two loads call showProgressDialog, so the count is 2. The first close drops it
		// to 1 and the dialog stays; the second reaches 0 and dismisses. Extra closes are clamped
		// back to 0. mDialog is dismissed but kept for reuse, while myAlertDialog is cancelled and
		// dropped.
		progressDialogCount--;
		if(progressDialogCount<=0){
			progressDialogCount=0;
			if (mDialog != null) {
				mDialog.dismiss();
			}
			if (myAlertDialog != null) {
				myAlertDialog.cancel();
				myAlertDialog = null;
				dialog_loading_tv = null;
			}
		}
	}
	
	public void closeAllProgressDialog() {

		// Resets the counter whatever calls are outstanding and discards both dialogs, so the next
		// show builds them again.
		progressDialogCount=0;
		if (mDialog != null) {
			mDialog.cancel();
			mDialog =null;
		}
		if (myAlertDialog != null) {
			myAlertDialog.cancel();
			myAlertDialog = null;
			dialog_loading_tv = null;
		}
	}
	
	
	public void showProgressDialog() {
		showProgressDialog(DIALOG_WAIT);
	}

	/**
	 * Alternative loading dialog: an AlertDialog at 0.6 window alpha. It shares the same counter,
	 * so closeProgressDialog or closeAllProgressDialog ends it.
	 */
	public void showProgressDialog_(String info) {

		progressDialogCount++;
		if (myAlertDialog==null) {
			View view1 = LayoutInflater.from(this).inflate(R.layout.loading, null, false);
			dialog_loading_tv = (TextView) view1.findViewById(R.id.loading_tv);
			myAlertDialog = new AlertDialog.Builder(this).setView(view1).create();
			Window window = myAlertDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.alpha = 0.6f;
			window.setAttributes(lp);
		
		}
		dialog_loading_tv.setText(info);
		myAlertDialog.show();

	}

	public void showProgressDialog(String info) {

		progressDialogCount++;
		// Built once and reused. Cancelling it, by back or by a touch outside, resets the counter
		// to zero, so the next show starts counting from one.
		if (mDialog == null) {
			mDialog = new Dialog(this, R.style.customDialog);
			View view = LayoutInflater.from(this).inflate(R.layout.loading2, null);

			mDialog.setContentView(view);

			Window dlgWin = mDialog.getWindow();
			WindowManager.LayoutParams lp = dlgWin.getAttributes();
			dlgWin.setAttributes(lp);

			mDialog.setCanceledOnTouchOutside(true);
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					progressDialogCount = 0;
				}
			});

			animationIV = (ImageView) view.findViewById(R.id.brand_arrow_iv);
			dialog_txt_tv = ((TextView) view.findViewById(R.id.loading_tv));

		}
		mDialog.show();

		// The drawable is set again on every show, so the animation restarts, and the text is
		// updated even when the dialog is already visible.
		animationIV.setImageResource(R.anim.loading_animation);
		animationDrawable = (AnimationDrawable) animationIV.getDrawable();
		animationDrawable.start();

		dialog_txt_tv.setText(info);
	}

	

	public void notice(String notice) {
		if (!TextUtils.isEmpty(notice)) {
			long ctime = System.currentTimeMillis();
			// The same text repeated within 2000 ms is dropped, while different text is always
			// shown. Example: "A" at 0 ms is shown, "A" at 1500 ms is ignored and leaves
			// lastNoticeTime at 0, and "A" at 2100 ms is shown.
			if (lastNotice == null || !lastNotice.equals(notice) || ctime - lastNoticeTime >= 2000) {
				lastNotice = notice;
				lastNoticeTime = ctime;
				Toast.makeText(this, notice, Toast.LENGTH_SHORT).show();
			}
		}
	}

	public final void onNetError(String info) {
		// Decrements the dialog counter once per error; a null info only closes, without a toast.
		closeProgressDialog();
		if (info != null) {
			notice(info);
		}
	}

	public final void onNetError() {
		onNetError(DTALOG_NETERROR);
	}

	public void exit() {
		exit(true);
	}

	protected void exit(boolean isshowdialog) {
		if (isshowdialog) {
			// showDialog obtains the dialog through onCreateDialog with DIALOG_EXIT, and its
			// confirm button runs exitSystem.
			showDialog(DIALOG_EXIT);
		} else {
			exitSystem();
		}
	}

	protected void exitSystem() {
		Intent intent = new Intent();
		intent.setClass(this, StartActivity.class);
		// CLEAR_TOP removes activities above an existing StartActivity in the task. finish then
		// closes this activity as well.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		this.finish();
	}
	

	/**
	 * This id only has to differ from the other ids passed to showDialog, since onCreateDialog
	 * switches on it.
	 */
	private final int DIALOG_EXIT = 10;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_EXIT:
			dialog = new AlertDialog.Builder(SlidingFrameActivity.this).setMessage("是否退出车商助手系统？")
					.setTitle("退出系统").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							exitSystem();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	public void keyBoardCancle() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state, so calling this while the keyboard is hidden
		// can show it. The View overload hides it through that view's window token and does
		// nothing for null.
		if (imm.isActive()) {
			Tools.debug("切换键盘");
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void keyBoardCancle(View view) {
		if (view != null) {
			Tools.debug("关闭键盘");
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

}
