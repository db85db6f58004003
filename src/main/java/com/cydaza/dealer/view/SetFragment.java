/*
 * Settings screen that shows the app version and routes taps on its rows and back button through
 * one listener created in onActivityCreated, so the views bound in onCreateView must exist first.
 * The update row compares the installed version name with the newest one stored in SysState using
 * compareVersion. If the stored version is newer, it shows SalesmanDialogFragment; otherwise it
 * posts a notice. Confirming the dialog opens the download URL and, three seconds later, starts
 * StartActivity.
 */
package com.cydaza.dealer.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaza.activity.StartActivity;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.fragment.BaseFragment;
import com.hh.util.Tools;

public class SetFragment extends BaseFragment {
	public static final int LEFTMENU_FEEDBACK = 1;
	public static final int LEFTMENU_VERSION = 2;
	public static final int LEFTMENU_UPDATE = 3;
	public static final int LEFTMENU_CLEARCATCH= 4;
	public static final int LEFTMENU_ASSESS= 5;
	
	
	
	private LeftMenuSelListener myLMSL;
	private LinearLayout feedback_ll;
	private LinearLayout version_ll;
	private LinearLayout update_ll;
	private LinearLayout  clearcatch_ll;
	private LinearLayout assess_ll;
	private Button back_bu;
	private TextView version_tv;
	private View.OnClickListener myOCL;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_set, null);
		feedback_ll = (LinearLayout) view.findViewById(R.id.my_question_ll);
		version_ll = (LinearLayout) view.findViewById(R.id.version_ll);
		update_ll = (LinearLayout) view.findViewById(R.id.update_ll);
	    clearcatch_ll = (LinearLayout) view.findViewById(R.id.clearcatch_ll);
	    assess_ll = (LinearLayout) view.findViewById(R.id.assess_ll);
		back_bu = (Button)view.findViewById(R.id.left_bu);
		version_tv = (TextView)view.findViewById(R.id.version_info_tv);
		// Shown as "V " followed by the version name.
		version_tv.setText("V "+Tools.getAppVersionName(getActivity()) );
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.setCanSliding(true, false);
		// A single listener serves every row and compares the clicked view by identity.
		myOCL = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(v == back_bu){
					back();
					
				}else if (v == feedback_ll) {
					setCenterView(new FeedbackView(),true);
				} else if (v == version_ll) {
				} else if (v == update_ll) {
					
					String nowv = Tools.getAppVersionName(getActivity());//当前版本号
					// Defaulting to the installed version means that with no server version
					// compareVersion returns 0 and the "already latest" notice is shown.
					String newv = nowv;//服务器上最新版本
					if(!TextUtils.isEmpty(SysState.getNewVersion())){
						newv =  SysState.getNewVersion();
					}
					
					if(compareVersion(newv, nowv) > 0){
						DialogFragment newFragment = new SalesmanDialogFragment();
						newFragment.show(getFragmentManager(), "dialog");
						
					}else{
						notice("当前已是最新版本");
					}
				
				} else if (v == clearcatch_ll) {
				}else if (v == assess_ll) {
				}
			}

		};
		feedback_ll.setOnClickListener(myOCL);
		version_ll.setOnClickListener(myOCL);
		update_ll.setOnClickListener(myOCL);
		clearcatch_ll.setOnClickListener(myOCL);
		assess_ll.setOnClickListener(myOCL);
		back_bu.setOnClickListener(myOCL);
	}

	/**
	 * Concatenates the dot-separated parts, keeping only the dot before the second part: "1.2.3"
	 * becomes "1.23", and "5" stays "5".
	 */
	public String getVersion(String version){
		String [] temp = version.split("\\.");
		String finalVersion = "";
		for(int i = 0;i<temp.length;i++){
			if(i==1){
				finalVersion+="."+temp[i];
			}else{
				finalVersion+=temp[i];
			}
		}
		return finalVersion;
	}
	
	/**
	 * Compares numerically part by part, treating missing parts as 0, so "1.2" equals "1.2.0" and
	 * "1.10" is greater than "1.9". A non-numeric part throws NumberFormatException from parseInt.
	 */
	private static int compareVersion(String a, String b){
		String [] x = a.split("\\.");
		String [] y = b.split("\\.");
		for(int i = 0;i<Math.max(x.length, y.length);i++){
			int p = i<x.length ? Integer.parseInt(x[i].trim()) : 0;
			int q = i<y.length ? Integer.parseInt(y[i].trim()) : 0;
			if(p != q){
				return p > q ? 1 : -1;
			}
		}
		return 0;
	}
	
	public void setLeftMenuSelListener(LeftMenuSelListener lmsl) {
		myLMSL = lmsl;
	}

	public interface LeftMenuSelListener {
		public void onSelMenu(int menuId);
	}
	
	/**
	 * Static nested, as DialogFragment requires, so the fragment manager can recreate it.
	 */
	public static class SalesmanDialogFragment extends DialogFragment{
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return new AlertDialog.Builder(getActivity())
				.setTitle("系统升级")
				.setMessage("检测到新版本，是否立即更新？")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				})
				.setPositiveButton("升级", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						
						// Held in a final local so the background thread below can use it.
						final Activity activity = getActivity();
						Tools.gotoUrl(activity, SysState.getDownUrl());
						// Sleeps 3 seconds and then starts StartActivity with
						// FLAG_ACTIVITY_CLEAR_TOP. An interruption is only logged and the start
						// still happens.
						new Thread(){
							public void run(){
								try {
									Thread.sleep(3000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								Intent intent=new Intent();
						    	intent.setClass(activity, StartActivity.class);
						    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						    	activity.startActivity(intent);
							}
						}.start();
					}
				})
				.create();
		}
		
	}
}
