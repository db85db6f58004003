/*
 * Shows a market-price screen. On creation it reads the stored locality to label the region
 * button. In onActivityCreated it loads the locally saved viewing records from SysState and sends
 * them to the server in a background SeePrice task. seePriceMessage builds the request as JSON
 * wrapped in Base64; the Base64 reply is decoded, parsed with Gson type tokens and passed to a
 * main-thread Handler, which fills the two counters and the RecordAdapter list. The left button
 * opens the side menu, the region button starts SelProvince for a result, and the price button
 * swaps in SelCarBrandFragment.
 */
package com.cydaza.dealer.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.dealer.AutoManager;
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.activity.SelProvince;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.PriceQueryRecordAssistRequest;
import com.cydaza.model.PriceQueryRecordAssistResult;
import com.cydaza.model.PriceQueryRecordResult;
import com.cydaza.model.SelLocalInfo;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

/**
 * 
 * 
 * 逻辑流程：
 *   1. 进入界面后、获取到所选地区，--》选择汽车
 *   
 *
 */
public class MarketPriceView extends BaseFragment {

	private Button left_bu, right_bu;
	private Button marketprice_bu;
	private TextView today_num_tv, trading_num_tv;
	private ListView record_lv;
	private RecordAdapter adapter;
	/**
	 * Message "what" code shared by SeePrice.onPostExecute and the handler; both sides must use
	 * the same value or the result is never rendered.
	 */
	private final int H_SEE_PRICE = 200;
	/**
	 * Current region selection; it starts from AutoManager's stored locality and is replaced by
	 * whatever SelProvince returns.
	 */
	private SelLocalInfo localInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_f_marketprice, null);
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.marketprice_ll);
		ll.setOnClickListener(myOnClickListener);
		left_bu = (Button) view.findViewById(R.id.left_b);
		left_bu.setOnClickListener(myOnClickListener);
		right_bu = (Button) view.findViewById(R.id.right_b);
		right_bu.setOnClickListener(myOnClickListener);

		marketprice_bu = (Button) view.findViewById(R.id.marketprice_bu);
		marketprice_bu.setOnClickListener(myOnClickListener);

		today_num_tv = (TextView) view.findViewById(R.id.today_num_tv);
		trading_num_tv = (TextView) view.findViewById(R.id.trading_num_tv);

		record_lv = (ListView) view.findViewById(R.id.record_lv);
		record_lv.setDivider(getActivity().getResources().getDrawable(R.color.gray_0));
		record_lv.setDividerHeight(1);
		adapter = new RecordAdapter();
		record_lv.setAdapter(adapter);

		// The region button keeps its layout text unless a non-null city is stored.
		localInfo = new SelLocalInfo();
		localInfo.init(AutoManager.getLocalInfo());
		// 地区设置
		if (localInfo.getSelCity() != null) {
			right_bu.setText(localInfo.getSelCity());
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setCanSliding(true, false);
		// The saved records are sent as the request's car keys; the list view shows the server's
		// answer, not the saved list itself.
		List<PriceQueryRecordResult> list = SysState.getSaveSeeRecord(getActivity());
		reqMarketPrice(list);
	}

	/**
	 * One listener serves all four registered views and tells them apart by identity, so a click
	 * on the wrapping LinearLayout matches no branch and does nothing.
	 */
	View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (v == left_bu) {
				showLeft();
			} else if (v == right_bu) { // 进入地区选择界面
				Intent intent = new Intent();
				intent.setClass(getActivity(), SelProvince.class);
				// Request code 70 must match the case in onActivityResult, which only takes a
				// selection when the result code is 1.
				startActivityForResult(intent, 70);

			} else if (v == marketprice_bu) { // 进入选择制造商界面
				setCenterView(new SelCarBrandFragment(), true);
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 70:
			// Result code 1 means SelProvince returned a SelLocalInfo under "key_localinfo_sel".
			// The province is written first and then overwritten by a non-empty city, so province
			// A with city B shows B, and province A with an empty city shows A.
			if (resultCode == 1) {
				localInfo = data.getParcelableExtra("key_localinfo_sel");
				if (!TextUtils.isEmpty(localInfo.getSelProvince())) {
					right_bu.setText(localInfo.getSelProvince());
				}
				if (!TextUtils.isEmpty(localInfo.getSelCity())) {
					right_bu.setText(localInfo.getSelCity());
				}
			} else {
				// On any other result the previous selection and label stay; only when no
				// selection exists is a blank one created and the label set to the nationwide
				// text.
				if (localInfo == null) {
					localInfo = new SelLocalInfo();
					right_bu.setText("全国");
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	};

	/*** 
	 * 以下代码，为查看 市场报价
	 */
	private void reqMarketPrice(List<PriceQueryRecordResult> message) {
		// A new task is created on each call because an AsyncTask instance can run only once; the
		// list arrives as params[0] in doInBackground.
		SeePrice task = new SeePrice();
		task.execute(message);
	}

	/**
	 * Runs on the background thread. The header is initialised from the activity and given service
	 * code 7069, and the body carries the keys. Gson needs the TypeToken to serialise the generic
	 * message type, and the JSON is Base64-encoded into the ASCII string that MessageTool posts.
	 */
	private String seePriceMessage(List<PriceQueryRecordResult> carKeys) {
		BaseRequestMessage<PriceQueryRecordAssistRequest> message = new BaseRequestMessage<PriceQueryRecordAssistRequest>();

		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.init(getActivity());
		head.setService(7069);

		PriceQueryRecordAssistRequest body = new PriceQueryRecordAssistRequest();
		body.setCarkeys(carKeys);

		message.setHeader(head);
		message.setBody(body);

		Type token = new TypeToken<BaseRequestMessage<PriceQueryRecordAssistRequest>>() {
		}.getType();

		String messageStr = JsonBeanTrans.bean2json(message, token);
		Tools.debug("NET", "seePriceMessage str:" + messageStr);
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));

		return base64;
	}

	class SeePrice extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			// Unchecked cast: the caller must pass a List<PriceQueryRecordResult> as the only
			// argument.
			List<PriceQueryRecordResult> message = (List<PriceQueryRecordResult>) params[0];
			String base64 = seePriceMessage(message);
			// Blocking network call; onPostExecute treats a null return as a network failure.
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@SuppressLint("NewApi")
		protected void onPostExecute(Object result) {
			// The dialog from onPreExecute is closed before any branch, so it goes away on every
			// outcome, errors included.
			closeProgressDialog();
			if (result == null) {
				onNetError();
			} else {
				BaseMessage<PriceQueryRecordAssistResult<List<PriceQueryRecordResult>>> message = null;
				String resultStr = (String) result;
				try {
					// The reply is expected in the same form as the request, Base64 over JSON, and
					// is decoded here as UTF-8. A decode or parse error is only logged and leaves
					// message null, so the screen keeps its current values.
					String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
					Tools.debug("NET", " service return:" + service);
					message = (BaseMessage<PriceQueryRecordAssistResult<List<PriceQueryRecordResult>>>) JsonBeanTrans.json2bean(service, new TypeToken<BaseMessage<PriceQueryRecordAssistResult<List<PriceQueryRecordResult>>>>() {
					}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				if (message != null && message.getBody() != null) {
					PriceQueryRecordAssistResult<List<PriceQueryRecordResult>> resultData = message.getBody();
					if (resultData != null) {
						Message msg = new Message();
						msg.obj = resultData;
						msg.what = H_SEE_PRICE;
						// The result is routed through the handler, so all screen updates for this
						// query happen in one place keyed by H_SEE_PRICE.
						handler.sendMessage(msg);
					}
				}
			}
		}

		protected void onPreExecute() {
			showProgressDialog();
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case H_SEE_PRICE: {
				PriceQueryRecordAssistResult<List<PriceQueryRecordResult>> resultData = (PriceQueryRecordAssistResult<List<PriceQueryRecordResult>>) msg.obj;
				if (resultData != null) {
					// Appending "" passes the counts as text; an int argument to setText would be
					// read as a string resource id.
					today_num_tv.setText(resultData.getCount() + "");
					trading_num_tv.setText(resultData.getTotalCount() + "");
					List<PriceQueryRecordResult> resultlist = resultData.getList();
					// An empty result list leaves the rows already shown in place; setData applies
					// the same rule itself.
					if (resultlist != null && resultlist.size() > 0) {
						adapter.setData(resultlist);
					}
				}
				break;
			}
			}
		}
	};

	// 市场报价适配器
	private class RecordAdapter extends BaseAdapter {
		/**
		 * Holds the exact list passed to setData, not a copy, so getClear also empties the
		 * caller's list.
		 */
		private List<PriceQueryRecordResult> mfilelist;

		public void setData(List<PriceQueryRecordResult> list) {
			if (list == null || list.size() <= 0)
				return;
			this.mfilelist = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mfilelist != null ? mfilelist.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Bounds-checked, so an out-of-range position yields null instead of throwing.
			return mfilelist != null && mfilelist.size() > position ? mfilelist.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void getClear() {
			if (mfilelist != null) {
				mfilelist.clear();
				notifyDataSetChanged();
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled. A new row is inflated only when the ListView has none to reuse,
			// and its holder is kept as the view tag so findViewById runs once per row view.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_price_query_record_item, null);
				holder = new ViewHolder();
				holder.brand = (TextView) convertView.findViewById(R.id.layout_price_query_record_item_brand);
				holder.price = (TextView) convertView.findViewById(R.id.layout_price_query_record_item_price);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			PriceQueryRecordResult result = mfilelist.get(position);
			if (result != null) {
				// Brand, family and vehicle description are joined with no separator between them.
				holder.brand.setText(result.getBrand() + result.getFamily() + result.getVehicleDesc());
				holder.price.setText(result.getPrice());
			}

			return convertView;
		}

		class ViewHolder {
			TextView brand;
			TextView price;
		}
	}

}
