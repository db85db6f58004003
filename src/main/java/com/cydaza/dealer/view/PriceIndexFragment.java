/*
 * Shows a price index screen built from queries the user saved earlier. onActivityCreated installs
 * LeftFragment as the side menu, wires the click listener and sends the saved PriceQuerySavePojo
 * list to the server in PriceCarRequestTask. The task Base64-encodes the JSON request from
 * getPriceCarData and decodes the Base64 JSON reply. The parsed PriceCarResult reaches the
 * main-thread handler, which sets the deal counters and creates MyAdapter; the adapter stores the
 * result in the fragment fields priceData and carList and builds each row by pairing a saved query
 * with the server entry at the same index. Tapping a row opens PriceQueryResultFragment for the
 * matching saved query, while the region button and image open SelProvince and CarFilterFragment.
 */
package com.cydaza.dealer.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaza.dealer.AutoManager;
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.activity.SelProvince;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.dealer.fragment.LeftFragment;
import com.cydaza.model.PriceCarRequest;
import com.cydaza.model.PriceCarRequestArray;
import com.cydaza.model.PriceCarResult;
import com.cydaza.model.PriceCarResultList;
import com.cydaza.model.PriceQuerySavePojo;
import com.cydaza.model.SelLocalInfo;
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

public class PriceIndexFragment extends BaseFragment {

	private Button btn_left;
	private Button btn_right;
	private ImageView img_price;
	private TextView tv_dealNum;
	private TextView tv_dealSum;
	private PriceCarResult priceData;
	/**
	 * Set only by MyAdapter's constructor from the server result; the handler reads it right after
	 * building the adapter.
	 */
	private List<PriceCarResultList> carList;
	private final String TAG = PriceIndexFragment.class.getSimpleName();
	/**
	 * Message code shared by PriceCarRequestTask.onPostExecute and the handler.
	 */
	private final int WHAT = 1;
	/**
	 * Saved queries read in onActivityCreated. They are used for the request, for row labels in
	 * MyAdapter and for the item passed on a row tap, so all three depend on the same list and its
	 * order.
	 */
	private List<PriceQuerySavePojo> pojos;
	private SelLocalInfo localInfo;
	private ListView list_queryHistory;
	private RelativeLayout relativeLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.price_index, null);

		btn_right = (Button) view.findViewById(R.id.price_index_show_right);
		btn_left = (Button) view.findViewById(R.id.rice_index_show_left);
		img_price = (ImageView) view.findViewById(R.id.price_check);
		tv_dealNum = (TextView) view.findViewById(R.id.price_deal_num);
		tv_dealSum = (TextView) view.findViewById(R.id.price_deal_sum);
		list_queryHistory = (ListView) view.findViewById(R.id.price_list);
		relativeLayout = (RelativeLayout) view.findViewById(R.id.rootLayout);
		localInfo = new SelLocalInfo();
		localInfo.init(AutoManager.getLocalInfo());
		String city = localInfo.getSelCity();
		// A null or empty city keeps the button's layout text.
		if(!TextUtils.isEmpty(city)){
			btn_right.setText(city);
		}
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LeftFragment leftFragment = new LeftFragment();
		setLeftView(leftFragment);
		setCanSliding(true, false);
		relativeLayout.setOnClickListener(mOCL);
		btn_left.setOnClickListener(mOCL);
		btn_right.setOnClickListener(mOCL);
		img_price.setOnClickListener(mOCL);

		pojos = SysState.getPriceQuerySavePojo();
		List<PriceCarRequest> carRequests = new ArrayList<PriceCarRequest>();
		PriceCarRequest carRequest;
		// With no saved queries the list starts hidden; the handler shows it again once any server
		// reply is parsed.
		if (pojos != null && pojos.size() > 0) {
			for (int i = 0; i < pojos.size(); i++) {
				carRequest = new PriceCarRequest();
				carRequest.setBrand(pojos.get(i).getBrand());
				carRequest.setFamilyCode(pojos.get(i).getFamilyCode());
				carRequest.setMakeCode(pojos.get(i).getMakeCode());
				carRequest.setVehicleKey(pojos.get(i).getVehicleKey());
				carRequest.setYear(pojos.get(i).getYear());
				carRequest.setZoneId(pojos.get(i).getZoneId());
				carRequests.add(carRequest);
			}
			list_queryHistory.setVisibility(View.VISIBLE);
		} else {

			list_queryHistory.setVisibility(View.GONE);
		}
		// The saved list is sent even when null or empty; getPriceCarData replaces null with an
		// empty list.
		reqPriceCarData(pojos);
	}

	private void reqPriceCarData(List<PriceQuerySavePojo> list) {
		PriceCarRequestTask priceCarRequestTask = new PriceCarRequestTask();
		priceCarRequestTask.execute(list);
	}

	/**
	 * Views are matched by identity. The root layout is registered too but matches no branch, so
	 * its clicks have no effect.
	 */
	private View.OnClickListener mOCL = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == btn_left) {
				showLeft();
			} else if (v == btn_right) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), SelProvince.class);
				startActivityForResult(intent, 70);
			} else if (v == img_price) {
				setCenterView(new CarFilterFragment(), true);

			}

		}

	};

	/**
	 * Builds the request on the background thread. The header is initialised from the activity
	 * with service code 7069, and the body holds the saved queries, never null. Gson serialises
	 * the generic type through a TypeToken, and the JSON is Base64-encoded into the string
	 * MessageTool sends.
	 */
	private String getPriceCarData(List<PriceQuerySavePojo> priceCarRequestList) {
		BaseRequestMessage<PriceCarRequestArray> message = new BaseRequestMessage<PriceCarRequestArray>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.setService(7069);
		head.init(getActivity());
		PriceCarRequestArray body = new PriceCarRequestArray();
		if (priceCarRequestList == null) {
			priceCarRequestList = new ArrayList<PriceQuerySavePojo>();
		}
		body.setPriceCarRequest(priceCarRequestList);
		message.setHeader(head);
		message.setBody(body);
		String messageStr = null;
		Type token = new TypeToken<BaseRequestMessage<PriceCarRequestArray>>() {
		}.getType();
		messageStr = JsonBeanTrans.bean2json(message, token);
		Tools.debug("NET", "<---" + TAG + "----> getPriceCarData str:" + messageStr);
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));

		return base64;
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case WHAT:
				// The reply can arrive after the fragment is detached; with no activity there is
				// no context for inflating views, so the message is dropped.
				if (getActivity() == null) {
					break;
				}
				PriceCarResult<List<PriceCarResultList>> priceData = (PriceCarResult<List<PriceCarResultList>>) msg.obj;
				tv_dealNum.setText(priceData.getCount() + "");
				tv_dealSum.setText(priceData.getTotalCount() + "");
				// Constructing the adapter assigns priceData and carList, so the header check
				// below sees the new result list.
				MyAdapter adapter = new MyAdapter(getActivity(), priceData);

				// The header is added as non-selectable and shifts list positions by one. That is
				// why the click handler reads pojos at position - 1, so position 1 maps to the
				// first saved query.
				if (carList != null && carList.size() > 0) {
					View view = LayoutInflater.from(getActivity()).inflate(R.layout.query_history_first_view, null);
					list_queryHistory.addHeaderView(view, null, false);
				}

				list_queryHistory.setAdapter(adapter);
				list_queryHistory.setVisibility(View.VISIBLE);
				list_queryHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						PriceQueryResultFragment fragment = new PriceQueryResultFragment();

						Bundle bundle = new Bundle();
						// A tap with no saved queries only shows a notice; the result fragment
						// opens only when there is a query to pass.
						if (pojos == null || pojos.size() == 0) {
							notice("没有数据");
						} else {
							// The saved query at the tapped row goes to PriceQueryResultFragment
							// as a Parcelable, with the "save" flag set to false.
							bundle.putParcelable("queryHistory", (Parcelable) pojos.get(position - 1));
							bundle.putBoolean("save", false);

							fragment.setArguments(bundle);
							setCenterView(fragment, true);

						}
					}

				});

				break;
			}

		}
	};

	private class MyAdapter extends BaseAdapter {
		private Context con;

		/**
		 * Writes the fragment's priceData and carList fields instead of keeping its own copy, so
		 * the handler and getView read the latest result.
		 */
		public MyAdapter(Context context, PriceCarResult data) {
			super();
			con = context;
			priceData = data;

			carList = (List<PriceCarResultList>) priceData.getList();

		}

		@Override
		public int getCount() {

			return carList == null ? 0 : carList.size();
		}

		@Override
		public Object getItem(int position) {

			return carList == null ? null : carList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is not reused. Null is
			// returned if the fragment has lost its activity or there is no result list.
			View view = null;

			if (getActivity() != null && carList != null) {
				view = LayoutInflater.from(con).inflate(R.layout.price_history_item, null);
				TextView tv_car = (TextView) view.findViewById(R.id.tv_car);
				TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
				TextView tv_yuan = (TextView) view.findViewById(R.id.tv_yuan);

				PriceCarResultList list = carList.get(position);
				String brand, family, year, vehicle;
				// The row label comes from the saved query at this index and the price from the
				// server list at the same index, so the rows match only if the server answers in
				// request order.
				PriceQuerySavePojo entity = pojos.get(position);

				// Each missing field becomes an empty string so the label never reads "null". For
				// example, brand "B", empty family, year "Y1" and vehicle "V" give "  B  Y1\nV".
				if (TextUtils.isEmpty(entity.getBrand())) {
					brand = "";
				} else {
					brand = entity.getBrand();
				}

				if (TextUtils.isEmpty(entity.getFamily())) {

					family = "";
				} else {

					family = entity.getFamily();
				}

				if (TextUtils.isEmpty(entity.getYearDesc())) {

					year = "";
				} else {

					year = entity.getYearDesc();
				}

				if (TextUtils.isEmpty(entity.getVehicleDesc())) {

					vehicle = "";
				} else {

					vehicle = entity.getVehicleDesc();
				}
				Tools.debug("NET", TAG, brand + family + year + vehicle);

				tv_car.setText("  " + brand + " " + family + " " + year + "\n" + vehicle);

				// With no price the currency label is hidden; INVISIBLE rather than GONE keeps its
				// space in the layout.
				if (TextUtils.isEmpty(carList.get(position).getPrice())) {
					tv_price.setText("");
					tv_yuan.setVisibility(View.INVISIBLE);

				} else {
					tv_price.setText(carList.get(position).getPrice());
				}
			}

			return view;
		}
	}

	private class PriceCarRequestTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			// Unchecked cast; the argument may be null, which getPriceCarData handles.
			List<PriceQuerySavePojo> priceCarRequestList = (List<PriceQuerySavePojo>) params[0];
			String base64 = getPriceCarData(priceCarRequestList);
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			// Closed before any branch so the dialog from onPreExecute goes away on every outcome.
			closeProgressDialog();
			if (result == null) {
				onNetError();
			} else {

				BaseMessage<PriceCarResult<List<PriceCarResultList>>> message = null;
				String resultStr = (String) result;
				try {
					// An empty reply is reported with a specific message, while a null reply goes
					// to the plain onNetError above.
					if (TextUtils.isEmpty(resultStr)) {
						onNetError("服务器返回空值");
					} else {
						// Decoded from Base64 as UTF-8 JSON. A decode or parse error is only
						// logged and leaves message null, so nothing is posted and the counters
						// stay as they were.
						String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
						Tools.debug("NET", " service return:" + service);
						message = (BaseMessage<PriceCarResult<List<PriceCarResultList>>>) JsonBeanTrans.json2bean(service, new TypeToken<BaseMessage<PriceCarResult<List<PriceCarResultList>>>>() {
						}.getType());
					}
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}

				if (message != null && message.getBody() != null) {
					PriceCarResult<List<PriceCarResultList>> resultDataTemp = message.getBody();
					if (resultDataTemp != null) {
						// Message.obtain takes a message from the system pool instead of
						// allocating a new one.
						android.os.Message msg = android.os.Message.obtain();
						msg.obj = resultDataTemp;
						msg.what = WHAT;
						handler.sendMessage(msg);
					}
				}
			}
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 70:
			// Request code 70 matches the startActivityForResult call, and result code 1 carries a
			// SelLocalInfo. A non-empty city overrides the province on the button, so province A
			// with city B shows B.
			if (resultCode == 1) {
				localInfo = data.getParcelableExtra("key_localinfo_sel");
				if (!TextUtils.isEmpty(localInfo.getSelProvince())) {
					btn_right.setText(localInfo.getSelProvince());
				}
				if (!TextUtils.isEmpty(localInfo.getSelCity())) {
					btn_right.setText(localInfo.getSelCity());
				}
			} else {
				// On any other result the previous selection stays; only a missing selection is
				// replaced by a blank one with the nationwide label.
				if (localInfo == null) {
					localInfo = new SelLocalInfo();
					btn_right.setText("全国");
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	};
}
