/*
 * Base for fragments hosted in a SlidingFrameActivity: most helpers check the host type and
 * forward to it, doing nothing when the host is any other activity. It also builds shared views, a
 * header row and a load-more footer. Usage statistics flow from setDataStatistics, which formats
 * one pipe-separated record, into reqData_Statistics. That method appends the record to the shared
 * SysState.statisticsList and, once more than four are queued, starts DataStatisticsTask. The task
 * serializes the list to JSON, Base64-encodes it, empties the list and sends it. It then decodes
 * the reply from Base64 as GBK text.
 */
package com.cydaza.dealer.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaza.dealer.AutoEvent;
import com.cydaza.dealer.AutoManager;
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.activity.SlidingFrameActivity;
import com.cydaza.model.DataStatisticsRequest;
import com.cydaza.model.DataStatisticsResult;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

public abstract class BaseFragment extends Fragment {

	/**
	 * Closes an open side menu first; only when neither closeLeft nor closeRight returns true is
	 * the back stack popped, so one back press either closes a menu or leaves the screen.
	 */
	protected void back() {
		Activity mMAc = getActivity();
		if (mMAc instanceof SlidingFrameActivity) {
			if (((SlidingFrameActivity) mMAc).closeLeft() || ((SlidingFrameActivity) mMAc).closeRight()) {
				return;
			} else {
				getFragmentManager().popBackStack();
			}
		}
	}

	protected void exitSystem() {
		Activity mMAc = getActivity();
		if (mMAc instanceof SlidingFrameActivity) {
			((SlidingFrameActivity) mMAc).exit();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 每次打开界面，关闭所有对话框
		closeAllProgressDialog();
		// Fragment's default returns null, so subclasses that show content override this and call
		// super to keep the dialog cleanup.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	protected void keyBoardCancle() {
		Activity mMAc = getActivity();
		if (mMAc instanceof SlidingFrameActivity) {
			((SlidingFrameActivity) mMAc).keyBoardCancle();
		}
	}

	protected void keyBoardCancle(View v) {
		Activity mMAc = getActivity();
		if (mMAc instanceof SlidingFrameActivity) {
			((SlidingFrameActivity) mMAc).keyBoardCancle(v);
		}
	}

	/**
	 * 设置引导图，以当前类名（加扩展id）为标识，仅首次显示
	 * 
	 * @param rid
	 *            -引导图id
	 * @param addid
	 *            -扩展id
	 */
	protected void setGuideImage(int rid, int addid) {
		// The guide key is the runtime class name, suffixed with addid when it is positive: for a
		// class named Foo and addid 3 the key becomes Foo3, while addid 0 or negative keeps plain
		// Foo.
		Class temp = getClass();
		String name = temp.getName();
		if (addid > 0) name += addid;

		if (SysState.SetSysGuideImage(name)) {
			// The image is shown only when SysState.SetSysGuideImage returns true for this key.
			setGuideImage_(rid);
		}
	}

	/**
	 * Uses the plain class-name key, the same key as an addid of 0.
	 */
	protected void setGuideImage(int rid) {
		setGuideImage(rid, 0);
	}

	private void setGuideImage_(int rid) {
		if (getActivity() instanceof SlidingFrameActivity) {
			((SlidingFrameActivity) getActivity()).setGuideImage(rid);
		}
	}

	// 设置当前界面的参数栈
	protected void setFramentStack(Bundle bundle) {
		// The entry is keyed by getId(), the id of this fragment or its container, so fragments
		// sharing that id share one stored Bundle.
		if (getActivity() instanceof SlidingFrameActivity) {
			((SlidingFrameActivity) getActivity()).setFramentStack(getId(), bundle);
		}
	}

	// 获得当前界面的参数栈
	protected Bundle getFramentStack() {
		// Returns null when the host is not a SlidingFrameActivity, so callers must handle a
		// missing Bundle.
		return (getActivity() instanceof SlidingFrameActivity ? ((SlidingFrameActivity) getActivity()).getFramentStack(getId()) : null);
	}

	protected void setLeftView(Fragment fragment) {
		// A null fragment is ignored here, as in the other set*View helpers, so no navigation
		// happens.
		if (fragment == null || !(getActivity() instanceof SlidingFrameActivity))
			return;
		((SlidingFrameActivity) getActivity()).setLeftView(fragment);
	}

	protected void setRightView(Fragment fragment) {
		if (fragment == null || !(getActivity() instanceof SlidingFrameActivity))
			return;
		((SlidingFrameActivity) getActivity()).setRightView(fragment);
	}

	protected void setRightView(Fragment fragment, boolean isBack) {
		if (fragment == null || !(getActivity() instanceof SlidingFrameActivity))
			return;
		((SlidingFrameActivity) getActivity()).setRightView(fragment, isBack);
	}

	protected void setCenterView(Fragment fragment, boolean isback) {
		if (fragment == null || !(getActivity() instanceof SlidingFrameActivity))
			return;
		((SlidingFrameActivity) getActivity()).setCenterView(fragment, isback);
	}

	protected void setCanSliding(boolean leftcansliding, boolean rightcansliding) {
		if (!(getActivity() instanceof SlidingFrameActivity))
			return;
		((SlidingFrameActivity) getActivity()).setCanSliding(leftcansliding, rightcansliding);
	}

	protected void setCanSliding_R(boolean canright) {
		if (!(getActivity() instanceof SlidingFrameActivity))
			return;
		((SlidingFrameActivity) getActivity()).setCanSliding_R(canright);
	}

	protected void setCanSliding_L(boolean canleft) {
		if (!(getActivity() instanceof SlidingFrameActivity))
			return;
		((SlidingFrameActivity) getActivity()).setCanSliding_L(canleft);
	}

	protected void showLeft() {
		if (!(getActivity() instanceof SlidingFrameActivity))
			return;
		((SlidingFrameActivity) getActivity()).showLeft();
	}

	protected void showRight() {
		if (!(getActivity() instanceof SlidingFrameActivity))
			return;
		((SlidingFrameActivity) getActivity()).showRight();
	}

	protected void notice(String msg) {
		// Null messages are dropped; empty strings still reach the host.
		if (msg == null || !(getActivity() instanceof SlidingFrameActivity))
			return;
		((SlidingFrameActivity) getActivity()).notice(msg);
	}

	protected void onNetError(String msg) {
		if (msg == null || !(getActivity() instanceof SlidingFrameActivity))
			return;
		((SlidingFrameActivity) getActivity()).onNetError(msg);
	}

	protected void onNetError() {
		if (!(getActivity() instanceof SlidingFrameActivity))
			return;
		((SlidingFrameActivity) getActivity()).onNetError();
	}

	/**
	 * A null message shows nothing, unlike the no-argument version, which always forwards.
	 */
	protected void showProgressDialog(String msg) {
		if (msg == null || !(getActivity() instanceof SlidingFrameActivity))
			return;
		((SlidingFrameActivity) getActivity()).showProgressDialog(msg);
	}

	protected void showProgressDialog() {
		if (!(getActivity() instanceof SlidingFrameActivity))
			return;
		((SlidingFrameActivity) getActivity()).showProgressDialog();
	}

	protected void closeProgressDialog() {
		if (!(getActivity() instanceof SlidingFrameActivity))
			return;
		((SlidingFrameActivity) getActivity()).closeProgressDialog();
	}

	protected void closeAllProgressDialog() {
		if (!(getActivity() instanceof SlidingFrameActivity))
			return;
		((SlidingFrameActivity) getActivity()).closeAllProgressDialog();
	}

	protected View getHeaderView(String headstr) {
		// Inflated with no parent, so the root's layout_ attributes are not applied until a caller
		// adds it to a container.
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.head_item_view, null, false);
		TextView headT_tv = (TextView) v.findViewById(R.id.headTxt_tv);
		TextView headS_tv = (TextView) v.findViewById(R.id.headSl_tv);
		// A null or empty title keeps the layout's own text; the second text view is always
		// hidden.
		if (!TextUtils.isEmpty(headstr)) headT_tv.setText(headstr);
		headS_tv.setVisibility(View.GONE);
		return v;
	}

	/**
	 * 获得统一样式的加载更多按钮
	 */
	protected LinearLayout getLoadingButton(View.OnClickListener clicklistener) {
		// The button sits inside a centering LinearLayout; the caller's listener is attached
		// directly to the button.
		LinearLayout footlayout = new LinearLayout(getActivity());
		Button button = new Button(getActivity());
		button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		button.setPadding(20, 20, 20, 20);
		button.setText("加载更多记录");
		button.setBackgroundResource(R.drawable.selector_kuang1);
		button.setOnClickListener(clicklistener);
		footlayout.addView(button);
		footlayout.setGravity(Gravity.CENTER);
		return footlayout;
	}

	/**
	 * 事件通知(统计)
	 */
	protected final void onAutoEvent(AutoEvent e) {
		if (getActivity() instanceof SlidingFrameActivity)
			((SlidingFrameActivity) getActivity()).onAutoEvent(e);
	}

	/**
	 * 数据统计 新接口
	 */
	protected final void setDataStatistics(String typeid, String info) {
		// 获取统计参数
		String sdata = getDataStatistics(typeid, info);
		// When info is empty sdata is null, and that null entry is still placed in the list passed
		// on.
		ArrayList<String> tjs = new ArrayList<String>();
		tjs.add(sdata);
		// 请求数据统计接口
		reqData_Statistics(tjs);
	}

	/**
	 * 获取数据统计参数，格式：时间|2|用户id|类型id|账号|信息
	 */
	protected final String getDataStatistics(String typeid, String info) {
		// An empty or null info returns null before any timestamp or account is read. Otherwise,
		// with time T, user U, type 5, account A and info X the result is T|2|U|5|A|X.
		if (TextUtils.isEmpty(info)) return null;
		StringBuffer strbuf = new StringBuffer("");
		String datetime = Tools.getTimeStamp();
		String useremail = SysState.getcurrentAccount();
		strbuf.append(datetime + "|");
		strbuf.append("2|");
		strbuf.append(AutoManager.getUuUserId() + "|");
		strbuf.append(typeid + "|");
		strbuf.append(useremail + "|" + info);
		return strbuf.toString();
	}

	/**
	 * 数据统计，累积超过4条时发送
	 */
	protected void reqData_Statistics(List<String> data) {
		// Records join a static list, so records from every fragment accumulate together until a
		// send starts.
		if (data == null) return;
		Tools.debug("加入统计数据：" + data.size() + "/" + SysState.statisticsList.size());
		SysState.statisticsList.addAll(data);
		// With four records queued, adding one makes five and starts a send; four stay queued.
		if (SysState.statisticsList.size() > 4) {
			DataStatisticsTask task = new DataStatisticsTask();
			// The task receives the shared list object itself, which it empties after serializing.
			task.execute(SysState.statisticsList);
		}
	}

	class DataStatisticsTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Object... params) {
			@SuppressWarnings("unchecked")
			List<String> data = (List<String>) params[0];
			// Serializing must come before the clear, otherwise the message would carry no
			// records.
			String base64 = dataStatisticsMessage(data);
			SysState.statisticsList.clear();
			// A null return reaches onPostExecute and is reported as a network error.
			return MessageTool.SendMessageToServer(base64);
		}

		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			if (result == null) {
				onNetError();
				return;
			} else {
				BaseMessage<DataStatisticsResult> message = null;
				String resultStr = (String) result;
				try {
					// A failure while decoding or parsing is logged and leaves message null, so
					// nothing further happens.
					resultStr = new String(Base64.decodeBase64(resultStr.getBytes()), "GBK");
					Tools.debug("NET", " service return:" + resultStr);
					Type tokenDealerInfo = new TypeToken<BaseMessage<DataStatisticsResult>>() {
					}.getType();
					message = (BaseMessage<DataStatisticsResult>) JsonBeanTrans.json2bean(resultStr, tokenDealerInfo);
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

	private String dataStatisticsMessage(List<String> data) {
		if (data == null) return null;
		// Wraps the records in a request body under a header whose service code is set with
		// setService, then serializes the envelope to JSON with its full generic type.
		BaseRequestMessage<DataStatisticsRequest<List>> message = new BaseRequestMessage<DataStatisticsRequest<List>>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.setService(7061);
		DataStatisticsRequest<List> body = new DataStatisticsRequest<List>();
		body.setData(data);
		message.setHeader(head);
		message.setBody(body);
		Type token = new TypeToken<BaseRequestMessage<DataStatisticsRequest<List>>>() {
		}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, token);
		Tools.debug("NET", "dataStatisticsMessage str:" + messageStr);
		// getBytes() uses the platform default charset here, while replies are read as GBK.
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}

}
