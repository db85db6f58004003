/*
 * Looks up and shows price statistics for one car model in a chosen region. The fragment reads a
 * saved query from its arguments and fills in the car description. On each start it sends that
 * query to the server from a background task. The request is a JSON message with a service header,
 * Base64-encoded; the reply is Base64-decoded, parsed into a result object and handed to a Handler
 * that writes counts and prices into the text views. The query object is the shared state:
 * onActivityCreated sets it, onStart fills in a default zone, and a region pick rewrites its zone
 * and asks again.
 */
package com.cydaza.dealer.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaza.dealer.AutoManager;
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.activity.SelProvince;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.PriceCarQueryResult;
import com.cydaza.model.PriceQuerySavePojo;
import com.cydaza.model.SelLocalInfo;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import org.apache.commons.codec.binary.Base64;

/**
 * 历史查询、即时查询 搜索结果
 * 
 */
public class PriceQueryResultFragment extends BaseFragment {

	/**
	 * Label passed to the debug log calls in the request and reply paths.
	 */
	private String TAG = PriceQueryResultFragment.class.getSimpleName();

	private ImageView img_showLeft;
	private Button btn_showRight;

	private TextView tv_carInfo;
	private TextView tv_carSellNum;
	private TextView tv_sellMax;
	private TextView tv_sellMin;
	private TextView tv_sellAverage;
	private TextView tv_carClinchNum;
	private TextView tv_clinchMax;
	private TextView tv_clinchMin;
	private TextView tv_clinchAverage;
	private TextView tv_areaRebatesPrice;
	private TextView tv_nationRebatesPrice;
	private TextView tv_factoryPrice;

	/**
	 * Argument key read when the "save" flag is false; KEY_DETAIL below is read when it is true.
	 */
	private final String KEY_HISTORY = "queryHistory";
	private final String KEY_DETAIL = "carDetail";
	/**
	 * Query sent to the server; its zone id and name are the only fields this fragment changes.
	 */
	private PriceQuerySavePojo priceQuerySavePojo;
	/**
	 * Last result delivered to the handler, kept after the views are filled.
	 */
	private PriceCarQueryResult carQueryResult;
	/**
	 * Region selection, first built from AutoManager's stored location, then replaced by whatever
	 * the province picker returns.
	 */
	private SelLocalInfo localInfo;
	/**
	 * From the "save" argument; when true the query is stored through SysState on every start and
	 * the back image is shown.
	 */
	private boolean isSave;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.car_query_result, null);

		img_showLeft = (ImageView) view.findViewById(R.id.query_result_show_left);
		btn_showRight = (Button) view.findViewById(R.id.query_result_show_right);

		tv_carInfo = (TextView) view.findViewById(R.id.tv_car_info);
		tv_carSellNum = (TextView) view.findViewById(R.id.tv_car_sell_num);
		tv_sellMax = (TextView) view.findViewById(R.id.tv_sell_max);
		tv_sellMin = (TextView) view.findViewById(R.id.tv_sell_min);
		tv_sellAverage = (TextView) view.findViewById(R.id.tv_sell_average);
		tv_carClinchNum = (TextView) view.findViewById(R.id.tv_car_clinch_num);
		tv_clinchMax = (TextView) view.findViewById(R.id.tv_clinch_max);
		tv_clinchMin = (TextView) view.findViewById(R.id.tv_clinch_min);
		tv_clinchAverage = (TextView) view.findViewById(R.id.tv_clinch_average);
		tv_areaRebatesPrice = (TextView) view.findViewById(R.id.tv_area_rebates_price);
		tv_nationRebatesPrice = (TextView) view.findViewById(R.id.tv_nation_rebates_price);
		tv_factoryPrice = (TextView) view.findViewById(R.id.tv_factory_price);

		// The stored city shows on the region button here, but in the non-save path
		// onActivityCreated later overwrites it with the query's zone name.
		localInfo = new SelLocalInfo();
		localInfo.init(AutoManager.getLocalInfo());
		String city = localInfo.getSelCity();
		if (!TextUtils.isEmpty(city))
			btn_showRight.setText(city);
		
		
		setCanSliding(false, true);
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The arguments must hold a parcelable query under the key for the chosen mode, because
		// both branches and the car text below read it.
		Bundle bundle = getArguments();
		isSave = bundle.getBoolean("save", false);
		if (isSave) {
			priceQuerySavePojo = bundle.getParcelable(KEY_DETAIL);
			img_showLeft.setVisibility(View.VISIBLE);
		} else {
			priceQuerySavePojo = bundle.getParcelable(KEY_HISTORY);
			// A null zone name is treated like an empty one, so the button falls back to the "上海"
			// label in both cases.
			String zoneName = priceQuerySavePojo.getZoneName() == null ? "" : priceQuerySavePojo.getZoneName();
			btn_showRight.setText(TextUtils.isEmpty(zoneName) ? "上海" : zoneName);
		}

		// Brand and family go on the first line, year and vehicle description on the second.
		tv_carInfo.setText(priceQuerySavePojo.getBrand() + priceQuerySavePojo.getFamily() + "\n"
				+ priceQuerySavePojo.getYearDesc() + priceQuerySavePojo.getVehicleDesc());
		img_showLeft.setOnClickListener(onBtnClickListener);
		btn_showRight.setOnClickListener(onBtnClickListener);
	}

	@Override
	public void onStart() {
		super.onStart();
		// A query with no zone id gets zone "2" named "上海", so the request below never goes out
		// without a zone.
		if (priceQuerySavePojo != null && TextUtils.isEmpty(priceQuerySavePojo.getZoneId())) {
			priceQuerySavePojo.setZoneId("2");
			priceQuerySavePojo.setZoneName("上海");
		}
		
		if (isSave) {
			// Runs on each start, so the stored copy picks up zone changes made after a region
			// pick.
			SysState.setPriceCarQuerySavePojo(getActivity(), priceQuerySavePojo);
			Tools.debug(TAG, "save priceQuerySavePojo");
			img_showLeft.setVisibility(View.VISIBLE);
		}

		// Called on every onStart, including a return from another activity, so the figures are
		// fetched again each time.
		requestDetail(priceQuerySavePojo);
	}

	private void requestDetail(PriceQuerySavePojo pricePojo) {
		// A fresh task per request, since an AsyncTask instance can be executed only once.
		PriceCarResultTask carResultTask = new PriceCarResultTask();
		carResultTask.execute(pricePojo);
	}

	private View.OnClickListener onBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.query_result_show_left:// 返回
				PriceQueryResultFragment.this.back();
				break;
			case R.id.query_result_show_right:// 地区
				Intent intent = new Intent();
				intent.setClass(getActivity(), SelProvince.class);
				// Request code 70 is the case matched in onActivityResult.
				startActivityForResult(intent, 70);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 70:
			// Result code 1 carries a selection. The province is shown first and a non-empty city
			// overwrites it; only a city changes the query's zone and triggers a new request. For
			// example, a province with an empty city updates the label but leaves the query and
			// figures as they were.
			if (resultCode == 1) {// 省_市
				localInfo = data.getParcelableExtra("key_localinfo_sel");
				if (!TextUtils.isEmpty(localInfo.getSelProvince()))
					btn_showRight.setText(localInfo.getSelProvince());
				if (!TextUtils.isEmpty(localInfo.getSelCity())) {
					btn_showRight.setText(localInfo.getSelCity());
					if (priceQuerySavePojo != null) {
						priceQuerySavePojo.setZoneId(localInfo.getSelCityId());
						priceQuerySavePojo.setZoneName(localInfo.getSelCity());
						requestDetail(priceQuerySavePojo);
					}
					
				}
			} else {
				// Any other result only resets to the "上海" default when no selection object
				// exists.
				if (localInfo == null) {
					localInfo = new SelLocalInfo();
					btn_showRight.setText("上海");
					if (priceQuerySavePojo != null) {
						priceQuerySavePojo.setZoneId("2");
						priceQuerySavePojo.setZoneName("上海");
					}
					
				}
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds and sends the request off the main thread, then parses the reply in onPostExecute.
	 */
	private class PriceCarResultTask extends AsyncTask<Object, Object, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected String doInBackground(Object... params) {
			// The single parameter must be the query object passed by requestDetail.
			PriceQuerySavePojo pricePojo = (PriceQuerySavePojo) params[0];
			String str = getCarDetail(pricePojo);
			String result = MessageTool.SendMessageToServer(str);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			closeProgressDialog();
			// A null reply is reported as a network error and an empty one as an empty server
			// reply; only non-empty text is decoded.
			if (result == null) {
				onNetError();
			} else {
				BaseMessage<PriceCarQueryResult> responceMessage = null;
				if (TextUtils.isEmpty(result)) {
					onNetError("服务器返回空值");
				} else {

					try {
						// The reply is Base64 text wrapping UTF-8 JSON; the TypeToken keeps the
						// generic body type so Gson can build the PriceCarQueryResult body.
						String response = new String(Base64.decodeBase64(result.getBytes()), "utf-8");
						Tools.debug("NET", "<" + TAG + ">", "service return:" + response);
						TypeToken<?> typeToken = new TypeToken<BaseMessage<PriceCarQueryResult>>() {
						};

						responceMessage = JsonBeanTrans.json2bean(response, typeToken.getType());
					} catch (UnsupportedEncodingException e) {
						Tools.debug('e', "NET", "Exception :" + e.toString());
					}
					// 展示内容处理
					if (responceMessage != null) {
						if (responceMessage.getBody() != null) {
							PriceCarQueryResult carQueryResult = responceMessage.getBody();
							if (carQueryResult != null) {
								// The result is handed to the handler as msg.obj rather than
								// written to the views here.
								Message msg = Message.obtain();
								msg.obj = carQueryResult;
								handler.sendMessage(msg);
							}
						}
					}
				}

			}
		}

	}

	/**
	 * For each field an empty string shows "-". Counts are wrapped in a sentence, and prices are
	 * parsed as float and divided by 10000 before the 万 suffix; for example "156000" becomes 15.6
	 * and shows as "15.6万".
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			carQueryResult = (PriceCarQueryResult) msg.obj;
			if (carQueryResult != null) {
				if (TextUtils.isEmpty(carQueryResult.getSaleCount())) {
					tv_carSellNum.setText("-");
				} else {
					tv_carSellNum.setText(
							"地区在售车源数量" + carQueryResult.getSaleCount() + "台");
				}

				// 地区新车在售报价
				if (TextUtils.isEmpty(carQueryResult.getSaleMaxPrice())) {
					tv_sellMax.setText("-");
				} else {
					tv_sellMax.setText(Float.parseFloat(carQueryResult.getSaleMaxPrice()) / 10000 + "万");
				}

				if (TextUtils.isEmpty(carQueryResult.getSaleAvgPrice())) {
					tv_sellAverage.setText("-");
				} else {
					tv_sellAverage.setText(Float.parseFloat(carQueryResult.getSaleAvgPrice()) / 10000 + "万");
				}

				if (TextUtils.isEmpty(carQueryResult.getSaleMinPrice())) {
					tv_sellMin.setText("-");
				} else {
					tv_sellMin.setText(Float.parseFloat(carQueryResult.getSaleMinPrice()) / 10000 + "万");
				}

				if (TextUtils.isEmpty(carQueryResult.getDealCount())) {
					tv_carClinchNum.setText("-");
				} else {
					tv_carClinchNum.setText(
							"地区成交车源数量"+carQueryResult.getDealCount()+"台");
				}

				// 地区二手车成交
				if (TextUtils.isEmpty(carQueryResult.getDealMaxPrice())) {
					tv_clinchMax.setText("-");
				} else {
					tv_clinchMax.setText(Float.parseFloat(carQueryResult.getDealMaxPrice()) / 10000 + "万");
				}
				if (TextUtils.isEmpty(carQueryResult.getDealAvgPrice())) {
					tv_clinchAverage.setText("-");
				} else {
					tv_clinchAverage.setText(Float.parseFloat(carQueryResult.getDealAvgPrice()) / 10000 + "万");
				}
				if (TextUtils.isEmpty(carQueryResult.getDealMinPrice())) {
					tv_clinchMin.setText("-");
				} else {
					tv_clinchMin.setText(Float.parseFloat(carQueryResult.getDealMinPrice()) / 10000 + "万");
				}

				// 地区优惠
				if (TextUtils.isEmpty(carQueryResult.getZoneMinPrice())) {
					tv_areaRebatesPrice.setText("-");
				} else {
					tv_areaRebatesPrice
							.setText(Float.parseFloat(carQueryResult.getZoneMinPrice() ) / 10000 + "万");
				}

				// 全国优惠
				if (TextUtils.isEmpty(carQueryResult.getNationMinPrice())) {
					tv_nationRebatesPrice.setText("-");
				} else {
					// This value is shown as parsed, without the division by 10000 used for the
					// other prices.
					tv_nationRebatesPrice
							.setText(Float.parseFloat(carQueryResult.getNationMinPrice()) + "万");
				}
				// 厂商指导价
				if (TextUtils.isEmpty(carQueryResult.getGuidePrice())) {
					tv_factoryPrice.setText("-");
				} else {
					tv_factoryPrice
							.setText(Float.parseFloat(carQueryResult.getGuidePrice()) / 10000 + "万");
				}
			}
		}
	};

	/**
	 * 找车价格请求报文（Base64编码） 7070
	 */
	private String getCarDetail(PriceQuerySavePojo priceQueryListPojo) {
		// Wraps the query as the body of a request message whose header names service 7070 and is
		// initialised from the activity. The message is serialised to JSON through a TypeToken,
		// then Base64-encoded for MessageTool.
		String str = null;
		BaseRequestMessage<PriceQuerySavePojo> logrequestMassage = new BaseRequestMessage<PriceQuerySavePojo>();
		AutoRequestMessageHeader logRequestMessageHeader = new AutoRequestMessageHeader();
		logRequestMessageHeader.setService(7070);
		logRequestMessageHeader.init(getActivity());
		// The same query object is used as the body, not a copy.
		PriceQuerySavePojo carDetailPojo = priceQueryListPojo;
		logrequestMassage.setHeader(logRequestMessageHeader);
		logrequestMassage.setBody(carDetailPojo);
		TypeToken<?> typeToken = new TypeToken<BaseRequestMessage<PriceQuerySavePojo>>() {
		};
		Type loginRequestTypeTransformer = typeToken.getType();
		str = JsonBeanTrans.bean2json(logrequestMassage, loginRequestTypeTransformer);

		Tools.debug("NET", "<----" + TAG + "---->getCarDetailData::" + str);
		return new String(Base64.encodeBase64(str.getBytes()));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
