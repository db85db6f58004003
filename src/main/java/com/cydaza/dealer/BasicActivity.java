/*
 * Supplies a base activity that puts every subclass screen inside one shared layout: a top bar
 * with back button, title, left title and right-hand buttons, and a content area that subclasses
 * fill through setContent. onCreate builds that layout, so the top-bar and content helpers only
 * work after super.onCreate has run. Top-bar clicks all pass through one listener, which reports
 * the clicked view's id to the registered OnTopButtonClickListener. Loading dialogs are shared
 * through a counter that nested show and close calls raise and lower. Statistics lines gather in
 * SysState.statisticsList and are sent in a background task once the list holds enough entries.
 */
package com.cydaza.dealer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cydaza.activity.StartActivity;
import com.cydaza.inaf.OnTopButtonClickListener;
import com.cydaza.model.DataStatisticsRequest;
import com.cydaza.model.DataStatisticsResult;
import com.baidu.mobstat.StatService;
import com.hh.image.AsyncImageView;
import com.hh.util.Tools;
import com.hh.util.Vibrate;
import com.evsabex.auto.util.DbUtil;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

public class BasicActivity extends Activity {

	/**
	 * Default loading texts passed to showProgressDialog; subclasses may replace them.
	 */
	protected String DIALOG_WAIT = "请稍候，数据获取中...";
	protected String DIALOG_REFRESH = "请稍候，数据刷新中...";

	/**
	 * When true, the back button is hidden and the Back key opens the exit confirmation instead of
	 * closing the screen.
	 */
	private boolean isHome = false;

	/**
	 * mDialog is the animated dialog from showProgressDialog; myAlertDialog is the translucent one
	 * from showProgressDialog_. Both are built lazily and reused until closeProgressDialog nulls
	 * them.
	 */
	private Dialog mDialog;
	private AlertDialog myAlertDialog;
	private ImageView animationIV;
	private AnimationDrawable animationDrawable;

	private TextView dialog_loading_tv;
	private TextView dialog_txt_tv;

	private ImageButton backButton;

	/**
	 * Static so the static ImageButtonTouchDark listener can reach it; each onCreate replaces it
	 * with one bound to the newest activity.
	 */
	protected static Vibrate vibrate;

	private LinearLayout contentView;
	private View basic_Topbar;
	private LinearLayout topMiddleView; // 顶栏中间区域用于添加内容
	private AsyncImageView topMiddleImage; // 顶栏图像
	private TextView topTitle_tv; // 顶栏中间显示标题
	private LinearLayout topButtonView; // 顶栏右部区域添加按钮
	private LinearLayout topLeftView;

	private TextView debug_tv;
	

	private OnTopButtonClickListener topBtListener;

	private ImageView back_divider_iv;
	private ImageView left_divider_iv;

	/**
	 * 按钮点击按下亮度过滤
	 */
	protected static final int COLOR_FILTER_LIGHT = 20;
	/**
	 * Keys for getColorFilter. Any other value gives a null filter, which clears the filter it is
	 * applied to.
	 */
	protected static final int COLOR_FILTER_NORMAL = 10;
	protected static final int COLOR_FILTER_DARK = 30;
	protected static final int COLOR_FILTER_GRAY = 40;

	/**
	 * View按下时背景变亮，抬起时恢复
	 */
	protected static final View.OnTouchListener TouchLight = new View.OnTouchListener() {
		// Returning false lets the click and other handlers still receive the event. Because v is
		// typed View, the View overload of setColorFilter is chosen at compile time, so the
		// background is tinted, not the image.
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				setColorFilter(v, BasicActivity.COLOR_FILTER_LIGHT);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Only ACTION_UP restores the normal filter; an ACTION_CANCEL leaves the view
				// tinted.
				setColorFilter(v, BasicActivity.COLOR_FILTER_NORMAL);
			}
			return false;
		}
	};

	protected static final View.OnTouchListener TouchDark = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				setColorFilter(v, BasicActivity.COLOR_FILTER_DARK);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				setColorFilter(v, BasicActivity.COLOR_FILTER_NORMAL);
			}
			return false;
		}
	};
	protected static final View.OnTouchListener ImageButtonTouchDark=new  View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent even) {
			if (even.getAction() == MotionEvent.ACTION_DOWN) {
				// Relies on vibrate having been set by some BasicActivity's onCreate; before that
				// it is null.
				vibrate.playVibrate(-1);
				((ImageButton) v   ).setColorFilter(getColorFilter(BasicActivity.COLOR_FILTER_DARK));
			}else if (even.getAction()==MotionEvent.ACTION_UP) {
				((ImageButton) v   ).setColorFilter(getColorFilter(BasicActivity.COLOR_FILTER_NORMAL));
		}
			return false;
		}
		
	};
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setView so that touch listeners attached during layout setup can
		// already vibrate.
		vibrate = new Vibrate(this);
		setView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 百度统计
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 百度统计
		StatService.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeProgressDialog();
	}

	/**
	 * 顶栏按钮监听器
	 */
	public void setTopButtonListener(OnTopButtonClickListener tbl) {
		topBtListener = tbl;
	}

	/**
	 * Hides the back button only when the layout already exists, so call it after super.onCreate.
	 * If it is called earlier, only the flag is stored and setView later hides the button (GONE)
	 * from that flag.
	 */
	protected void setHome(boolean ishome) {
		isHome = ishome;
		if (backButton != null && isHome) {
			backButton.setVisibility(ViewGroup.INVISIBLE);
			back_divider_iv.setVisibility(ViewGroup.INVISIBLE);
		}
	}

	/**
	 * Inflates the shared frame and caches its parts. Subclass content later goes into
	 * contentView, the clue_center_existing_ll container.
	 */
	private void setView() {
		setContentView(R.layout.layout_basic);
		contentView = (LinearLayout) findViewById(R.id.clue_center_existing_ll);
		basic_Topbar = (View) findViewById(R.id.basic_topbar);
		backButton = (ImageButton) findViewById(R.id.title_back);
		back_divider_iv = (ImageView) findViewById(R.id.back_divider_iv);
		left_divider_iv = (ImageView) findViewById(R.id.left_divider_iv);
		topMiddleView = (LinearLayout) findViewById(R.id.top_middle_ll);
		topMiddleImage = (AsyncImageView) findViewById(R.id.topimg_iv);
		topTitle_tv = (TextView) findViewById(R.id.toptitle_tv);
		topButtonView = (LinearLayout) findViewById(R.id.top_right_ll);
		topLeftView = (LinearLayout) findViewById(R.id.top_left_ll);
		debug_tv = (TextView) findViewById(R.id.debug_tv);

		topTitle_tv.setVisibility(View.GONE);
		left_divider_iv.setVisibility(View.GONE);
		if (isHome)
			backButton.setVisibility(ViewGroup.GONE);
		// The back button shares the top-bar listener, which both reports its id and finishes the
		// activity.
		backButton.setOnClickListener(topButton_listener);
	}

	protected void hideTopBar() {
		basic_Topbar.setVisibility(View.GONE);
	}

	protected void showTopBar() {
		basic_Topbar.setVisibility(View.VISIBLE);
	}

	protected void setContent(int resID) {
		if (contentView != null) {
			// Passing contentView as root attaches the inflated views as its children, so repeated
			// calls stack content rather than replace it.
			LayoutInflater.from(this).inflate(resID, contentView);
		}
	}

	protected void setDebugInfo(String debuginfo) {
		debug_tv.setText(debuginfo);
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.out_up);
		debug_tv.startAnimation(animation);
	}

	/**
	 * requestWindowFeature must run before setContentView, which onCreate already calls through
	 * setView, so this must be called before super.onCreate.
	 */
	public void setFullScreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

	}

	/**
	 * 设置顶栏文字
	 * 
	 * @param title
	 */
	protected void setTopTitle(String title) {
		setTopTitle(title, R.id.action_bar_toptitle, false);
	}

	/**
	 * Reuses the single title TextView and gives it the given id, so a click reports that id to
	 * the top-bar listener. An empty or null title leaves the bar unchanged.
	 */
	protected void setTopTitle(String title, int id, boolean isadd) {
		if (topMiddleView != null && !TextUtils.isEmpty(title)) {
			topTitle_tv.setId(id);
			topTitle_tv.setOnClickListener(topButton_listener);
			topTitle_tv.setText(title);
			topTitle_tv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 添加顶栏图像
	 */
	protected void setTopTitleImg(int rid) {
		setTopTitleImg(rid, R.id.action_bar_topimage);
	}

	/**
	 * Each call adds a new ImageView to the middle area without removing earlier ones.
	 */
	protected void setTopTitleImg(int rid, int id) {
		if (topMiddleView != null) {
			ImageView imgView = new ImageView(this);
			LinearLayout.LayoutParams layout_La = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			imgView.setLayoutParams(layout_La);
			imgView.setId(id);
			imgView.setImageResource(rid);
			imgView.setOnClickListener(topButton_listener);
			topMiddleView.addView(imgView);
		}
	}

	protected void setTopTitleImg(String url) {
		if (topMiddleView != null) {
			topMiddleImage.setVisibility(View.VISIBLE);
			topMiddleImage.setUrl(url);
		}
	}

	/**
	 * 设置顶栏文字在左侧
	 * 
	 * @param title
	 */
	protected void setLeftTitle(String title) {
		setLeftTitle(title, R.id.action_bar_lefttitle);
	}

	/**
	 * Replaces whatever the left area held with a Button and an arrow image after it, and shows
	 * the left divider. The text is kept to one line, capped at the start_button dimension and
	 * ellipsized at the end.
	 */
	protected void setLeftTitle(String title, int id) {
		if (topLeftView != null && !TextUtils.isEmpty(title)) {

			ImageView imgview = new ImageView(this);
			imgview.setImageResource(R.drawable.go);
			imgview.setPadding(0, 0, 2, 0);
			Button textView = new Button(this);
			LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			layparams.weight = 1;
			textView.setLayoutParams(layparams);
			textView.setTextColor(Color.WHITE);
			textView.setSingleLine(true);
			textView.setPadding(0, 0, 0, 0);
			textView.setBackgroundResource(R.drawable.btn_bar1);
			textView.setTextSize(14);

			textView.setId(id);
			textView.setMaxWidth((int) getResources().getDimension(
					R.dimen.start_button));
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setOnClickListener(topButton_listener);
			topLeftView.removeAllViews();
			topLeftView.addView(textView);
			topLeftView.addView(imgview);

			left_divider_iv.setVisibility(View.VISIBLE);
			textView.setText(title);
		}
	}

	/**
	 * 添加顶栏按钮 默认添加在顶栏右侧末尾
	 * 
	 * @param src
	 *            按钮名称
	 * @param bid
	 *            按钮ID
	 */
	protected View addTopButton(String src, int bid) {
		// -1 is the marker the full overload reads as "use the default btn_bar1 background".
		return addTopButton(src, -1, bid, false);
	}

	/**
	 * 添加顶栏按钮
	 * 
	 * @param src
	 *            按钮名称
	 * @param backrid
	 *            按钮背景
	 * @param bid
	 *            按钮ID
	 * @param istop
	 *            是否添加在顶部
	 * @return
	 */
	protected View addTopButton(String src, int backrid, int bid,
			boolean istop) {
		View view = null;
		// Each call adds two children, a divider and a button. With a limit of under 3 children,
		// the first call gives 2, the second is still allowed and gives 4, and a third is refused
		// and returns null. So this method alone fits at most two buttons.
		if (topButtonView != null && topButtonView.getChildCount() < 3) {
			/**
			 * 添加分隔符
			 */
			ImageView dividerV = new ImageView(this);
			LinearLayout.LayoutParams di_params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			dividerV.setPadding(0, 0, 0, Tools.dip2px(this, 1));
			dividerV.setImageResource(R.drawable.bar_divider);
			dividerV.setLayoutParams(di_params);
			dividerV.setScaleType(ImageView.ScaleType.FIT_XY);

			/**
			 * 添加按钮
			 */
			Button button = new Button(this);
			button.setText(src);
			button.setTextColor(Color.WHITE);
			button.setTextSize(14);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			button.setLayoutParams(params);
			button.setMinWidth(Tools.dip2px(this, 50));
			button.setId(bid);
			if (backrid == -1)
				button.setBackgroundResource(R.drawable.btn_bar1);
			else
				button.setBackgroundResource(backrid);

			button.setOnClickListener(topButton_listener);
			view = button;
			// Either way the divider sits just before its button. When istop is true, the button
			// goes to index 0 and the divider is then put ahead of it. delTopButton relies on this
			// order.
			if (!istop) {
				topButtonView.addView(dividerV);
				topButtonView.addView(button);
			} else {
				topButtonView.addView(button, 0);
				topButtonView.addView(dividerV, 0);
			}
		}
		return view;
	}

	/**
	 * 58 by 40 dip is passed as width and height, but the overload below never applies them to the
	 * button.
	 */
	protected View addTopButton_(String src, int bid) {
		return addTopButton_(src, -1, bid, false, Tools.dip2px(this, 58),
				Tools.dip2px(this, 40));
	}

	protected View addTopButton_(String src, int backrid, int bid,
			boolean istop, int width, int height) {
		View view = null;
		// Adds no divider, so up to three buttons fit under the same under-3 child limit.
		if (topButtonView != null && topButtonView.getChildCount() < 3) {
			/**
			 * 添加分隔符
			 */
			ImageView dividerV = new ImageView(this);
			LinearLayout.LayoutParams di_params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			dividerV.setPadding(0, 0, 0, Tools.dip2px(this, 1));
			dividerV.setImageResource(R.drawable.bar_divider);
			dividerV.setLayoutParams(di_params);
			dividerV.setScaleType(ImageView.ScaleType.FIT_XY);

			/**
			 * 添加按钮
			 */
			Button button = new Button(this);
			button.setText(src);
			button.setTextColor(getResources().getColor(R.color.gray_2));
			button.setTextSize(14);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			button.setLayoutParams(params);
			button.setId(bid);
			if (backrid == -1)
				button.setBackgroundResource(R.drawable.btn_bar1);
			else
				button.setBackgroundResource(backrid);

			button.setOnClickListener(topButton_listener);
			view = button;
			if (!istop) {
				topButtonView.addView(button);
			} else {
				topButtonView.addView(button, 0);

			}
		}
		return view;
	}

	/**
	 * 添加顶栏其他View
	 * 
	 * @param view
	 * @param bid
	 * @param isadd
	 * @return
	 */
	protected View addTopView(View view, int bid, boolean isadd) {
		if (view != null) {
			if (!isadd)
				topButtonView.removeAllViews();
			if (bid > 0) {
				view.setId(bid);
				view.setOnClickListener(topButton_listener);
			}
			if (isadd) {
				topButtonView.addView(view, 0);
			} else {
				topButtonView.addView(view);
			}
		} else
			view = null;
		return view;
	}

	/**
	 * 删除顶栏按钮
	 * 
	 * @param bid
	 * @return
	 */
	protected boolean delTopButton(int bid) {
		// Finds the first child with the id. If the child just before it is an ImageView without
		// an id, that child is taken to be the matching divider and removed too. Returns false
		// when no child matches.
		if (topButtonView != null && topButtonView.getChildCount() > 0) {
			for (int i = 0; i < topButtonView.getChildCount(); i++) {
				View view = topButtonView.getChildAt(i);
				if (view.getId() == bid) {
					View prev = i > 0 ? topButtonView.getChildAt(i - 1) : null;
					if (prev instanceof ImageView && prev.getId() == View.NO_ID)
						topButtonView.removeView(prev);
					topButtonView.removeView(view);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 修改顶栏按钮资源
	 * 
	 * @param bid
	 * @param resid
	 * @return
	 */
	protected boolean modifyTopButtonRes(int bid, int resid) {
		if (topButtonView != null && topButtonView.getChildCount() > 0) {
			for (int i = 0; i < topButtonView.getChildCount(); i++) {
				View view = topButtonView.getChildAt(i);
				if (view.getId() == bid) {
					view.setBackgroundResource(resid);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 修改顶栏按钮文字
	 * 
	 * @param bid
	 * @param txt
	 * @return
	 */
	protected boolean modifyTopButtonText(int bid, String txt) {
		// The matching child must be a Button or a subclass of it, otherwise the cast throws.
		if (topButtonView != null && topButtonView.getChildCount() > 0) {
			for (int i = 0; i < topButtonView.getChildCount(); i++) {
				View view = topButtonView.getChildAt(i);
				if (view.getId() == bid) {
					((Button) view).setText(txt);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Every top-bar control funnels here. The registered listener runs first, with the view id,
	 * and then a back-button click also finishes the activity.
	 */
	View.OnClickListener topButton_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (topBtListener != null)
				topBtListener.onClick(v.getId());

			if (v == backButton) {
				BasicActivity.this.finish();
			}
		}
	};

	protected void notice(String str) {
		notice(str, Toast.LENGTH_SHORT);

	}

	protected void notice(String str, int duration) {
		Toast.makeText(this, str, duration).show();
	}

	/**
	 * wait Dialog recall
	 */
	private int progressDialogCount = 0;

	/**
	 * 关闭等待DIALOG
	 */
	public void closeProgressDialog() {
		// Extra closes drive the count below zero, and it is reset to 0. Then a later show starts
		// from 1 rather than staying hidden.
		progressDialogCount--;
		if (progressDialogCount <= 0) {
			progressDialogCount = 0;
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
			if (myAlertDialog != null) {
				myAlertDialog.cancel();
				myAlertDialog = null;
				dialog_loading_tv = null;
			}
		}
		return;
	}

	/**
	 * 显示等待DIALOG
	 */
	public void showProgressDialog() {
		showProgressDialog(DIALOG_WAIT);
	}

	/**
	 * Builds the translucent AlertDialog once, with a window alpha of 0.6, and after that only
	 * updates its text and shows it again.
	 */
	public void showProgressDialog_(String info) {

		progressDialogCount++;

		if (myAlertDialog == null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.loading, null, false);
			dialog_loading_tv = (TextView) view.findViewById(R.id.loading_tv);
			myAlertDialog = new AlertDialog.Builder(this).setView(view)
					.create();
			Window window = myAlertDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.alpha = 0.6f;
			window.setAttributes(lp);
		}
		dialog_loading_tv.setText(info);
		myAlertDialog.show();
	}

	/**
	 * 显示等待DIALOG
	 */
	public void showProgressDialog(String info) {
		// The dialog and its views are created once and reused; each call restarts the frame
		// animation and replaces the text.
		progressDialogCount++;
		if (mDialog == null) {
			mDialog = new Dialog(this, R.style.customDialog);
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.loading2, null);
			mDialog.setContentView(view);

			Window dlgWin = mDialog.getWindow();
			WindowManager.LayoutParams lp = dlgWin.getAttributes();

			// Writes back the window attributes unchanged.
			dlgWin.setAttributes(lp);
			// A touch outside dismisses the dialog and resets progressDialogCount.
			mDialog.setCanceledOnTouchOutside(true);
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					progressDialogCount = 0;
				}
			});
			animationIV = (ImageView) view.findViewById(R.id.brand_arrow_iv);
			dialog_txt_tv = (TextView) view.findViewById(R.id.loading_tv);
		}
		mDialog.show();

		animationIV.setImageResource(R.anim.loading_animation);
		animationDrawable = (AnimationDrawable) animationIV.getDrawable();
		animationDrawable.start();
		dialog_txt_tv.setText(info);
	}

	/**
	 * 重写返回键退出APP
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only on the home screen does Back open the exit confirmation. Returning true stops the
		// default action of finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && isHome) {
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void exit() {
		exit(true);
	}

	/**
	 * With true, the managed dialog API creates the exit dialog through onCreateDialog on first
	 * use and reuses it afterwards. With false, the app leaves at once.
	 */
	protected void exit(boolean isshowdialog) {
		if (isshowdialog)
			showDialog(DIALOG_EXIT);
		else
			exitSystem();
	}

	/**
	 * 退出APP
	 */
	private final int DIALOG_EXIT = 10;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Confirming calls exitSystem; cancelling just closes the dialog.
		case DIALOG_EXIT:
			dialog = new AlertDialog.Builder(this)
					.setMessage("是否退出51Auto？")
					.setTitle("退出系统")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									exitSystem();
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									return;
								}
							}).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP removes the activities stacked above an existing StartActivity in
	 * the task, and this activity finishes as well.
	 */
	protected void exitSystem() {
		Intent intent = new Intent();
		intent.setClass(BasicActivity.this, StartActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		this.finish();
	}

	/**
	 * 获得loading Layout
	 * 
	 * @return
	 */
	protected LinearLayout getLoadingLayout() {
		// Builds a gray row with a spinner and a "Loading......" label, centred, for use as a list
		// footer.
		LinearLayout footlayout = new LinearLayout(this);
		footlayout.setOrientation(LinearLayout.HORIZONTAL);
		ProgressBar progressBar = new ProgressBar(this);
		progressBar.setPadding(0, 0, 15, 0);
		footlayout.addView(progressBar);
		TextView textView = new TextView(this);
		textView.setText("Loading......");
		textView.setGravity(Gravity.CENTER_VERTICAL);
		footlayout.addView(textView);
		footlayout.setGravity(Gravity.CENTER);

		LinearLayout loadingLayout = new LinearLayout(this);
		loadingLayout.setBackgroundColor(Color.GRAY);
		loadingLayout.addView(footlayout);
		loadingLayout.setGravity(Gravity.CENTER);
		return loadingLayout;
	}

	/**
	 * 获得文字提示 Layout
	 * 
	 * @return
	 */
	protected LinearLayout getTextViewLayout(String txt) {
		// An empty or null txt leaves the label blank; the row is still returned with its padding.
		LinearLayout footlayout = new LinearLayout(this);
		footlayout.setOrientation(LinearLayout.HORIZONTAL);
		TextView textView = new TextView(this);
		if (!TextUtils.isEmpty(txt))
			textView.setText(txt);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		footlayout.addView(textView);
		textView.setPadding(0, 15, 0, 15);
		footlayout.setGravity(Gravity.CENTER);

		LinearLayout loadingLayout = new LinearLayout(this);
		loadingLayout.setBackgroundColor(Color.LTGRAY);
		loadingLayout.addView(footlayout);
		loadingLayout.setGravity(Gravity.CENTER);
		return loadingLayout;
	}

	protected LinearLayout getLoadingButton(
			android.view.View.OnClickListener clicklistener) {
		// Returns a full-width "load more records" button wrapped in a layout, wired to the
		// caller's click listener.
		LinearLayout footlayout = new LinearLayout(this);
		Button button = new Button(this);
		button.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		button.setPadding(20, 20, 20, 20);
		button.setText("加载更多记录");
		button.setBackgroundResource(R.drawable.selector_kuang1);
		button.setOnClickListener(clicklistener);
		footlayout.addView(button);
		footlayout.setGravity(Gravity.CENTER);
		return footlayout;
	}

	protected View getHeaderView(String text, int sl) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.head_car_item_view, null, false);
		TextView headT_tv = (TextView) view.findViewById(R.id.headTxt_tv);
		TextView headS_tv = (TextView) view.findViewById(R.id.headSl_tv);
		if (!TextUtils.isEmpty(text))
			headT_tv.setText(text);
		headS_tv.setVisibility(View.GONE);
		// The count is shown in parentheses only when positive, e.g. sl = 3 shows "(3)". With 0 or
		// less the count view stays hidden.
		if (sl > 0) {
			headS_tv.setVisibility(View.VISIBLE);
			headS_tv.setText("(" + sl + ")");
		}
		return view;
	}

	protected View getHeaderView(String text) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.head_item_view, null, false);
		TextView headT_tv = (TextView) view.findViewById(R.id.headTxt_tv);
		TextView headS_tv = (TextView) view.findViewById(R.id.headSl_tv);
		if (!TextUtils.isEmpty(text))
			headT_tv.setText(text);
		headS_tv.setVisibility(View.GONE);
		return view;
	}

	/**
	 * getPressedColorFilter
	 * 
	 * @param type
	 * @return
	 */
	protected static ColorMatrixColorFilter getColorFilter(int type) {
		ColorMatrixColorFilter filter = null;

		// Each array is a 4x5 colour matrix whose fifth column is an offset added to a channel.
		// LIGHT adds 50 to R, G and B; DARK subtracts 80; NORMAL leaves the colour unchanged.
		// Results are clamped to 0–255, so a channel of 230 becomes 255 when lightened and 50
		// becomes 0 when darkened.
		float BT_LIGHT[] = { 1, 0, 0, 0, 50, 0, 1, 0, 0, 50, 0, 0, 1, 0, 50, 0,
				0, 0, 1, 0 };
		float BT_DARK[] = { 1, 0, 0, 0, -80, 0, 1, 0, 0, -80, 0, 0, 1, 0, -80,
				0, 0, 0, 1, 0 };
		float BT_NORMAL[] = { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0,
				0, 0, 1, 0 };

		switch (type) {

		case BasicActivity.COLOR_FILTER_DARK:
			filter = new ColorMatrixColorFilter(BT_DARK);
			break;

		case BasicActivity.COLOR_FILTER_LIGHT:
			filter = new ColorMatrixColorFilter(BT_LIGHT);
			break;

		case BasicActivity.COLOR_FILTER_NORMAL:
			filter = new ColorMatrixColorFilter(BT_NORMAL);
			break;

		case BasicActivity.COLOR_FILTER_GRAY:
			// Zero saturation turns the image to grayscale instead of shifting brightness.
			ColorMatrix cm = new ColorMatrix();
			cm.setSaturation(0);
			filter = new ColorMatrixColorFilter(cm);
			break;

		default:
			break;
		}
		return filter;
	}

	protected static void setColorFilter(View v, int type) {

		if (v != null) {
			ColorMatrixColorFilter filter = BasicActivity.getColorFilter(type);
			// Tints the view's background drawable rather than its content. A view without a
			// background is left alone.
			Drawable drawable = v.getBackground();
			if (drawable != null) {
				drawable.setColorFilter(filter);
				v.setBackgroundDrawable(drawable);
			}
		}
	}

	protected static void setColorFilter(ImageView v, int type) {
		if (v != null) {
			ColorMatrixColorFilter filter = BasicActivity.getColorFilter(type);
			v.setColorFilter(filter);
		}
	}

	protected static Bitmap getCarBitmap(Context con, String name) {
		// Maps the make name to a row id through the database, then loads brandicon/<rowid>.png
		// from the assets. If no bitmap comes back, it falls back to the bundled default car
		// image.
		String rowid = DbUtil.getMakeCodeRowId(con, name);
		Bitmap bitmap = Tools.getAssetsBitmap(con, "brandicon/" + rowid + ".png");
		if (bitmap == null)
			bitmap = BitmapFactory.decodeResource(con.getResources(),
					R.drawable.cartypedefault);
		return bitmap;
	}

	/**
	 * Depth-first search that returns the first DatePicker in child order, or null if there is
	 * none.
	 */
	protected DatePicker findDatePicker(ViewGroup group) {
		if (group != null) {
			int count = group.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null) {
						return result;
					}
				}
			}
		}
		return null;
	}

	protected String getNuberPickerValue(ViewGroup vg) {
		// Looks only at direct children and returns the text of the first EditText, or null. vg
		// must not be null.
		int len = vg.getChildCount();
		for (int i = 0; i < len; i++) {
			View v = vg.getChildAt(i);
			if (v instanceof EditText) {
				return ((EditText) v).getText().toString();
			}
		}
		return null;
	}

	protected final void onNetError(String info) {
		// Takes one count off the loading dialog before the message shows. A null info closes the
		// dialog without a toast.
		closeProgressDialog();
		if (info != null)
			notice(info);
	}

	protected final void onNetError() {
		onNetError("网络通讯异常，请稍后再试");
	}

	protected final void onAutoEvent(String category, String actionName,
			String lable) {
		// TODO 统计Event
	}

	protected final void onAutoEvent(AutoEvent event) {
		// 统计Event
	}

	/** 以下是统计用Activity */
	/**
	 * 数据统计
	 * 
	 * @param typeid
	 * @return
	 */
	protected final String getDataStatistics(String typeid, String info) {
		// Returns null for empty info. Otherwise it builds time|2|UU user id|typeid|account|info;
		// for example, typeid "5" and info "x" give "<time>|2|<uuid>|5|<account>|x".
		if (TextUtils.isEmpty(info))
			return null;
		StringBuffer strbuf = new StringBuffer("");
		// 时间|操作类型|UUUserID|操作ID|用户帐号|信息文本
		String datetime = Tools.getTimeStamp();
		String useremail = SysState.getcurrentAccount();
		strbuf.append(datetime + "|");
		// 操作类型(固定)
		strbuf.append("2|");
		// UUUserID
		strbuf.append(AutoManager.getUuUserId() + "|");
		// 操作ID
		// 该操作类型下，某个操作的ID。
		strbuf.append(typeid + "|");
		strbuf.append(useremail + "|" + info);
		return strbuf.toString();
	}

	protected void reqData_Statistics(List<String> data) {
		// Entries pile up in the shared SysState list. Once it holds more than four, the whole
		// list is sent; for example, 3 already held plus 2 new makes 5 and starts a task.
		if (data != null) {
			Tools.debug("加入统计数据：" + data.size() + "/"
					+ SysState.statisticsList.size());
			SysState.statisticsList.addAll(data);

			if (SysState.statisticsList.size() > 4) {
				DataStatisticsTask task = new DataStatisticsTask();
				task.execute(SysState.statisticsList);
			}
		}
	}

	/**
	 * 提交统计数据
	 */
	private String dataStatisticsMessage(List<String> data) {
		// Wraps the lines in a request whose header names service 7061, turns it to JSON through
		// Gson with an explicit generic type, and Base64-encodes the bytes in the platform default
		// charset.
		if (data == null)
			return null;
		BaseRequestMessage<DataStatisticsRequest<List>> message;
		AutoRequestMessageHeader head;
		DataStatisticsRequest<List> body;

		message = new BaseRequestMessage<DataStatisticsRequest<List>>();
		// 设置请求消息头
		head = new AutoRequestMessageHeader();

		head.setService(7061);
		// 设置BODY
		body = new DataStatisticsRequest<List>();

		body.setData(data);
		message.setHeader(head);
		message.setBody(body);
		Type token = new TypeToken<BaseRequestMessage<DataStatisticsRequest<List>>>() {
		}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, token);
		Tools.debug("NET", "dataStatisticsMessage str:" + messageStr);
		messageStr = new String(Base64.encodeBase64(messageStr.getBytes()));
		return messageStr;
	}

	class DataStatisticsTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Object... args) {
			Object result;
			// Receives the shared list itself, so the payload is built from it before clearing.
			// Entries added after that line are dropped by the clear.
			List<String> data = (List<String>) args[0];
			String base64 = dataStatisticsMessage(data);
			SysState.statisticsList.clear();
			result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			// Closes one count of the loading dialog. A null reply is reported as a network error
			// toast.
			closeProgressDialog();
			if (result == null) {
				onNetError();
			} else {
				BaseMessage<DataStatisticsResult> message = null;
				String resultStr = (String) result;
				try {
					// The reply is Base64 text whose decoded bytes are read as GBK before being
					// parsed as JSON. A parse failure is logged and leaves message null.
					resultStr = new String(Base64.decodeBase64(resultStr
							.getBytes()), "GBK");
					Tools.debug("NET", " service return:" + resultStr);
					message = (BaseMessage<DataStatisticsResult>) JsonBeanTrans
							.json2bean(
									resultStr,
									new TypeToken<BaseMessage<DataStatisticsResult>>() {
									}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				if (message != null && message.getBody() != null) {
					DataStatisticsResult body = message.getBody();
				}
			}
		}
	}
}
