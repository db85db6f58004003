/*
 * Drives a three-step car picker: brand, then family, then model rows grouped by year. Each step
 * is loaded from the server by an AsyncTask and shown in its own list. Each task builds a request
 * with a service code and sends it as Base64-encoded JSON through MessageTool. It then decodes the
 * Base64/JSON reply and posts the parsed list to the handler, which fills the matching adapter.
 * The chosen brand and family are held in fields and copied into each model row. Model rows can be
 * added to contrast_map, which is shared with the inner ContrastFragment side panel; there up to
 * two are ticked and their ids are passed to a ComparisonFragment.
 */
package com.cydaza.dealer.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.CarBrandResult_;
import com.cydaza.model.CarDateRequest;
import com.cydaza.model.CarDateResult;
import com.cydaza.model.CarFamilyRequest;
import com.cydaza.model.CarFamilyResult;
import com.cydaza.model.CarFileResult;
import com.cydaza.model.CarSearchRequest;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;

/**
 * 选择品牌
 */
public class SelCarBrandFragment extends BaseFragment {

	/**
	 * Message codes that tell handleMessage which list a reply belongs to; each task sets one of
	 * them as msg.what.
	 */
	private static final int H_BRAND = 20;
	private static final int H_FAMILY = 30;
	private static final int H_VEHICLE = 40;
	private ListView brand_list, family_list, vehicle_list;
	private TextView brand_tv, family_tv;
	private BrandAdapter brandAdapter;
	private FamilyAdapter familyAdapter;
	private VehiclItemAdapter vehiclAdapter;
	private TextView text_tv;
	private TextView vehicle_tv;
	private LinearLayout screening_ll;
	private ContrastFragment contrastFragment;
	private LinearLayout brand_ll, family_ll, vehicl_ll;
	/**
	 * Header captions; a chosen value is appended after ": " on selection, and clicking brand_tv
	 * restores BRAND_TXT and FAMILY_TXT.
	 */
	private static final String BRAND_TXT = "选择品牌";
	private static final String FAMILY_TXT = "选择车系";
	private static final String VEHICLE_TXT = "选择车型";
	private Handler handler;
	/**
	 * brand and family hold the current brand name and family description; the H_VEHICLE branch
	 * copies both into every model row it builds, so they must be set before the date reply is
	 * handled.
	 */
	private String brand = "";
	private String familyName = "";
	private String vehiclName = "";
	private String makeCode = "";
	private String family = "";
	private String vehicl = "";
	private Button left_bu, right_bu;
	private TextView selsl_tv;
	private ImageView brand_arrow_iv, family_arrow_iv, vehicl_arrow_iv;
	/**
	 * Models picked for contrast, keyed by vehicle key so the same model cannot be added twice;
	 * shared by VehiclItemAdapter, showRight and ContrastFragment, and capped at 10 entries by the
	 * add button.
	 */
	private HashMap<String, CarDateData> contrast_map = new HashMap<String, CarDateData>();
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Tapping the brand header steps back to the brand level: only the brand panel stays
			// visible with its arrow pointing down, and the family and model lists are emptied so
			// stale rows are not shown before a new brand is picked. The brand field itself is
			// kept.
			if (v == brand_tv) {
				brand_tv.setText(BRAND_TXT);
				family_tv.setText(FAMILY_TXT);
				brand_ll.setVisibility(View.VISIBLE);
				family_ll.setVisibility(View.GONE);
				vehicl_ll.setVisibility(View.GONE);
				brand_arrow_iv.setImageResource(R.drawable.arrow_d);
				family_arrow_iv.setImageResource(R.drawable.arrow_rr);
				vehicl_arrow_iv.setImageResource(R.drawable.arrow_rr);
				familyAdapter.clearData();
				vehiclAdapter.clearData();
			} else if (v == family_tv) {
				// The family header reopens the family panel only once a brand has been chosen; it
				// clears the model list but keeps the loaded families.
				if (!TextUtils.isEmpty(brand)) {
					brand_ll.setVisibility(View.GONE);
					family_ll.setVisibility(View.VISIBLE);
					vehicl_ll.setVisibility(View.GONE);
					brand_arrow_iv.setImageResource(R.drawable.arrow_rr);
					family_arrow_iv.setImageResource(R.drawable.arrow_d);
					vehicl_arrow_iv.setImageResource(R.drawable.arrow_rr);
					vehiclAdapter.clearData();
				}
			} else if (v == screening_ll) {
				// the screening bar itself has no action
			} else if (v == left_bu) {
				back();
			} else if (v == right_bu) {
				showRight();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each task's onPostExecute posts its parsed list here with one of the H_ codes; the
		// switch casts obj back to the type that code carries, so each code and its obj type must
		// stay paired.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg != null && msg.obj != null) {
					switch (msg.what) {
					case H_BRAND: {
						List<CarBrandResult_> data = (List<CarBrandResult_>) msg.obj;
						if (data != null && brandAdapter != null) {
							// Blanks the key of every brand whose key already appeared earlier in
							// the list, so BrandAdapter shows a key header only on the first brand
							// with each key; e.g. keys A, A, B become A, "", B. This changes the
							// reply objects before the adapter copies them.
							HashSet<String> keys = new HashSet<String>();
							for (CarBrandResult_ brand : data) {
								if (keys.contains(brand.getKey())) {
									brand.setKey("");
								} else {
									keys.add(brand.getKey());
								}
							}
							brandAdapter.setDatas(data);
						}
						break;
					}
					case H_FAMILY: {
						List<CarFamilyResult> datas = (List<CarFamilyResult>) msg.obj;
						if (datas != null && familyAdapter != null) {
							familyAdapter.setDatas(datas);
						}
						break;
					}
					case H_VEHICLE: {
						List<CarDateResult<List<CarFileResult>>> resultData = (List<CarDateResult<List<CarFileResult>>>) msg.obj;
						// Flattens the year groups into one row per model file. Each row's year is
						// the group's desc, and sl is 1 only for the group's first file and -1 for
						// the rest, so VehiclItemAdapter draws the year header once per group;
						// e.g. a group with three files yields rows with sl 1, -1, -1.
						ArrayList<CarDateData> listData = new ArrayList<CarDateData>();
						if (resultData != null && resultData.size() > 0) {
							for (int i = 0; i < resultData.size(); i++) {
								CarDateResult<List<CarFileResult>> data = resultData.get(i);
								List<CarFileResult> fileresult = data.getCarFileList();
								if (fileresult != null) {
									for (int j = 0; j < fileresult.size(); j++) {
										CarFileResult cfr = fileresult.get(j);
										CarDateData cardatedata = new CarDateData(cfr.getVehicleKey(), brand, family,
												data.getDesc(), -1);
										if (j == 0) {
											cardatedata.sl = 1;
										}
										cardatedata.fileData = fileresult.get(j);
										listData.add(cardatedata);
									}
								}
							}
							// addData ignores an empty list, so a reply with no files leaves the
							// list as it was cleared by the family click.
							vehiclAdapter.addData(listData);
						}
						break;
					}
					}

				}
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_f_selcarbrand, null);
		left_bu = (Button) view.findViewById(R.id.left_bu);
		left_bu.setOnClickListener(clickListener);
		right_bu = (Button) view.findViewById(R.id.right_bu);
		right_bu.setOnClickListener(clickListener);
		selsl_tv = (TextView) view.findViewById(R.id.selsl_tv);
		brand_arrow_iv = (ImageView) view.findViewById(R.id.brand_arrow_iv);
		family_arrow_iv = (ImageView) view.findViewById(R.id.family_arrow_iv);
		vehicl_arrow_iv = (ImageView) view.findViewById(R.id.vehicle_arrow_iv);
		text_tv = (TextView) view.findViewById(R.id.layout_screening_text);
		brand_tv = (TextView) view.findViewById(R.id.layout_screening_brand);
		family_tv = (TextView) view.findViewById(R.id.layout_screening_family);
		vehicle_tv = (TextView) view.findViewById(R.id.layout_screening_vehicle);
		screening_ll = (LinearLayout) view.findViewById(R.id.screening_ll);
		screening_ll.setOnClickListener(clickListener);
		brand_tv.setOnClickListener(clickListener);
		family_tv.setOnClickListener(clickListener);
		brand_ll = (LinearLayout) view.findViewById(R.id.layout_screening_brand_ll);
		family_ll = (LinearLayout) view.findViewById(R.id.layout_screening_family_ll);
		vehicl_ll = (LinearLayout) view.findViewById(R.id.layout_screening_vehicle_ll);
		// All three lists share onItemClickListener, which tells them apart by the parent view
		// passed in.
		brand_list = (ListView) view.findViewById(R.id.contrast_lv);
		family_list = (ListView) view.findViewById(R.id.layout_screening_family_list);
		vehicle_list = (ListView) view.findViewById(R.id.layout_screening_vehicle_list);
		brand_list.setOnItemClickListener(onItemClickListener);
		brand_list.setDividerHeight(-1);
		family_list.setOnItemClickListener(onItemClickListener);
		family_list.setDividerHeight(-1);
		vehicle_list.setOnItemClickListener(onItemClickListener);
		vehicle_list.setDividerHeight(-1);
		brandAdapter = new BrandAdapter();
		familyAdapter = new FamilyAdapter();
		vehiclAdapter = new VehiclItemAdapter();
		brand_list.setAdapter(brandAdapter);
		family_list.setAdapter(familyAdapter);
		vehicle_list.setAdapter(vehiclAdapter);
		return view;
	}

	/**
	 * Empties only the brand list; family, model and contrast data are left untouched.
	 */
	public void clearData() {
		if (brandAdapter != null) {
			brandAdapter.clearData();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		brand_list.setAdapter(brandAdapter);
		family_list.setAdapter(familyAdapter);
		// The contrast panel is created here and handed to the base class as the right-hand view;
		// showRight and the model rows' add buttons call into it. reqBrand then starts the chain
		// by loading the brand list.
		contrastFragment = new ContrastFragment();
		setRightView(contrastFragment);
		setCanSliding(false, true);
		reqBrand();
	}

	@Override
	public void showRight() {
		// Opens the contrast panel only when at least one model has been added, and refreshes its
		// list from contrast_map each time it opens.
		if (contrast_map.size() > 0) {
			super.showRight();
			contrastFragment.refreshList();
		}
	}

	private void reqBrand() {
		CarBrandTask task = new CarBrandTask();
		task.execute();
	}

	class CarBrandTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... args) {
			// Runs off the main thread: builds the encoded request and returns the raw reply
			// string from MessageTool.
			String base64 = carBrandMessage();
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			// A null reply is reported as a network error and nothing is posted to the handler.
			if (result == null) {
				onNetError();
			} else {
				BaseMessage<List<CarBrandResult_>> message = null;
				String resultStr = (String) result;
				try {
					// Replies are Base64 text wrapping UTF-8 JSON; any decoding or parsing
					// exception is logged and leaves message null, so the brand list simply stays
					// as it was.
					String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
					Tools.debug("NET", " service return:" + service);
					message = (BaseMessage) JsonBeanTrans.json2bean(service, new TypeToken<BaseMessage<List<CarBrandResult_>>>() {
					}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				if (message != null && message.getBody() != null) {
					List<CarBrandResult_> resultData = message.getBody();
					// Only a non-empty brand list is posted; an empty body leaves the current list
					// in place.
					if (resultData != null && resultData.size() > 0) {
						Message msg = new Message();
						msg.obj = resultData;
						msg.what = H_BRAND;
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

	private String carBrandMessage() {
		// Builds a request for service 7001 with a null body; the JSON is Base64-encoded from the
		// string's default-charset bytes before it is sent.
		BaseRequestMessage<?> message = new BaseRequestMessage<Object>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.setService(7001);
		message.setHeader(head);
		message.setBody(null);
		Type token = new TypeToken<BaseRequestMessage<CarSearchRequest>>() {
		}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, token);
		Tools.debug("NET", "carBrandMessage str:" + messageStr);
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}

	/**
	 * Starts the family lookup for the given brand name, which reaches doInBackground as args[0].
	 */
	private void reqFamily(String brand) {
		CarFamilyTask task = new CarFamilyTask();
		task.execute(brand);
	}

	class CarFamilyTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... args) {
			String brand = (String) args[0];
			String base64 = carFamilyMessage(brand);
			String result = MessageTool.SendMessageToServer(base64);
			return result;

		}

		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			if (result == null) {
				onNetError();
				closeProgressDialog();
			} else {
				BaseMessage<List<CarFamilyResult>> message = null;
				String resultStr = (String) result;
				try {
					String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
					Tools.debug("NET", " service return:" + service);
					message = (BaseMessage) JsonBeanTrans.json2bean(service, new TypeToken<BaseMessage<List<CarFamilyResult>>>() {
					}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				// Unlike the brand task, any non-null body is posted, even an empty list, which
				// then empties the family adapter.
				if (message != null && message.getBody() != null) {
					List<CarFamilyResult> resultData = message.getBody();
					Message msg = new Message();
					msg.what = H_FAMILY;
					msg.obj = resultData;
					handler.sendMessage(msg);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

	}

	/**
	 * Service 7002 request whose body carries the brand name chosen in the brand list.
	 */
	private String carFamilyMessage(String brand) {
		BaseRequestMessage<CarFamilyRequest> message = new BaseRequestMessage<CarFamilyRequest>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.setService(7002);
		CarFamilyRequest body = new CarFamilyRequest();
		body.setBrand(brand);
		message.setHeader(head);
		message.setBody(body);
		Type token = new TypeToken<BaseRequestMessage<CarFamilyRequest>>() {
		}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, token);
		Tools.debug("NET", "carFamilyMessage str:" + messageStr);
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}

	/**
	 * The arguments reach doInBackground in this order: args[0] is the make code, args[1] the
	 * family id.
	 */
	private void reqDateInfo(String makecode, String familyid) {
		CarDateTask task = new CarDateTask();
		task.execute(makecode, familyid);
	}

	class CarDateTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... args) {
			String makecode = (String) args[0];
			String family = (String) args[1];
			String base64 = carDateMessage(makecode, family);
			String result = MessageTool.SendMessageToServer(base64);
			return result;

		}

		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			if (result == null) {
				onNetError();
			} else {
				BaseMessage<List<CarDateResult<List<CarFileResult>>>> message = null;
				String resultStr = (String) result;
				try {
					String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
					Tools.debug("NET", " service return:" + service);
					message = (BaseMessage) JsonBeanTrans.json2bean(service,
							new TypeToken<BaseMessage<List<CarDateResult<List<CarFileResult>>>>>() {
							}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				// Any non-null body is posted; the handler itself skips an empty list.
				if (message != null && message.getBody() != null) {
					List<CarDateResult<List<CarFileResult>>> resultData = message.getBody();
					Message msg = new Message();
					msg.what = H_VEHICLE;
					msg.obj = resultData;
					handler.sendMessage(msg);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

	}

	/**
	 * Service 7008 request keyed by the make code and family id of the tapped family row.
	 */
	private String carDateMessage(String makecode, String familyid) {
		BaseRequestMessage<CarDateRequest> message = new BaseRequestMessage<CarDateRequest>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.setService(7008);
		CarDateRequest body = new CarDateRequest();
		body.setMakecode(makecode);
		body.setFamily(familyid);
		message.setHeader(head);
		message.setBody(body);
		Type token = new TypeToken<BaseRequestMessage<CarDateRequest>>() {
		}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, token);
		Tools.debug("NET", "carDateRequest str:" + messageStr);
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Picking a brand moves to the family panel, resets the family and model captions and
			// requests that brand's families. familyAdapter is cleared after the task starts; this
			// works because the task's onPostExecute and the handler both run on the main thread
			// only after this callback returns. An empty brand name still switches panels but
			// loads nothing.
			if (parent == brand_list) {
				brand_ll.setVisibility(View.GONE);
				vehicl_ll.setVisibility(View.GONE);
				family_ll.setVisibility(View.VISIBLE);
				brand_arrow_iv.setImageResource(R.drawable.arrow_rr);
				family_arrow_iv.setImageResource(R.drawable.arrow_d);
				vehicl_arrow_iv.setImageResource(R.drawable.arrow_rr);
				brand = brandAdapter.getSelItem(position).getBrand();
				familyName = "";
				vehiclName = "";
				if (!TextUtils.isEmpty(brand)) {
					brand_tv.setText(BRAND_TXT + ": " + brand);
					family_tv.setText(FAMILY_TXT);
					vehicle_tv.setText(VEHICLE_TXT);
					reqFamily(brand);
					familyAdapter.clearData();
				}
			} else if (parent == family_list) {
				brand_ll.setVisibility(View.GONE);
				family_ll.setVisibility(View.GONE);
				vehicl_ll.setVisibility(View.VISIBLE);
				brand_arrow_iv.setImageResource(R.drawable.arrow_rr);
				family_arrow_iv.setImageResource(R.drawable.arrow_rr);
				vehicl_arrow_iv.setImageResource(R.drawable.arrow_d);
				// getSelItem returns null for an out-of-range position, which the null check below
				// absorbs.
				CarFamilyResult tfr = familyAdapter.getSelItem(position);
				if (tfr != null) {
					// The family description is kept for the header and copied into the model
					// rows, while the request itself uses the row's make code and family id.
					family = tfr.getDesc();
					if (!TextUtils.isEmpty(family)) {
						family_tv.setText(FAMILY_TXT + ": " + tfr.getDesc());
						vehicle_tv.setText(VEHICLE_TXT);
						reqDateInfo(tfr.getMakecode(), tfr.getFamily());
						vehiclAdapter.clearData();
					}
				}
			}
		}
	};

	/**
	 * Holds the brand rows shown in brand_list; setDatas copies the given list into this adapter's
	 * own ArrayList.
	 */
	private class BrandAdapter extends BaseAdapter {
		private ArrayList<CarBrandResult_> datas;

		public BrandAdapter() {
			datas = new ArrayList<CarBrandResult_>();
		}

		public void setDatas(List<CarBrandResult_> data) {
			if (datas != null) {
				datas.clear();
				datas.addAll(data);
				notifyDataSetChanged();
			}
		}

		public void clearData() {
			if (datas != null) {
				datas.clear();
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return datas != null ? datas.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Out-of-range positions give null instead of throwing.
			return datas != null && position < datas.size() ? datas.get(position) : null;
		}

		public CarBrandResult_ getSelItem(int position) {
			return datas != null && position < datas.size() ? datas.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			// Returns null as the row view while the fragment has no activity.
			if (getActivity() != null) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.car_brand_item, null, false);
				}
				RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.brand_rl);
				// The brand_rl section and the count text are always hidden in this list; only the
				// name, the arrow and the optional key header are shown.
				rl.setVisibility(View.GONE);
				LinearLayout key_ll = (LinearLayout) convertView.findViewById(R.id.car_brand_item_key_ll);
				TextView key = (TextView) convertView.findViewById(R.id.car_brand_item_key);
				TextView brand_tv = (TextView) convertView.findViewById(R.id.headTxt_tv);
				TextView number_tv = (TextView) convertView.findViewById(R.id.itemVal1_tv);
				ImageView image_iv = (ImageView) convertView.findViewById(R.id.arrow_iv);
				if (datas != null && datas.get(position) != null) {
					image_iv.setVisibility(View.VISIBLE);
					CarBrandResult_ brandInfo = datas.get(position);
					String brand = "";
					if (!TextUtils.isEmpty(brandInfo.getBrand())) {
						brand = brandInfo.getBrand();
					}
					brand_tv.setText(brand);
					number_tv.setVisibility(View.GONE);
					key_ll.setVisibility(View.GONE);
					// The key header appears only for a non-empty key, which after the dedupe in
					// handleMessage means only the first brand with each key.
					if (!TextUtils.isEmpty(datas.get(position).getKey())) {
						key_ll.setVisibility(View.VISIBLE);

						key.setText(datas.get(position).getKey());
					}
				}
				view = convertView;
			}
			return view;
		}

	}

	/**
	 * Rows of families for the chosen brand; each row shows the make description and vehicle text
	 * joined by a space.
	 */
	private class FamilyAdapter extends BaseAdapter {

		private List<CarFamilyResult> myItems;

		public FamilyAdapter() {
			myItems = new ArrayList<CarFamilyResult>();
		}

		public void setDatas(List<CarFamilyResult> data) {
			if (myItems != null) {
				myItems.clear();
				myItems.addAll(data);
				notifyDataSetChanged();
			}
		}

		public void clearData() {
			if (myItems != null) {
				myItems.clear();
				notifyDataSetChanged();
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (getActivity() != null) {
				CarFamilyResult item = myItems.get(position);
				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.car_kind_item_view, parent, false);
				}
				LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.kind_ll);
				ImageView arrow_iv = (ImageView) convertView.findViewById(R.id.arrow_iv);
				TextView name_tv = (TextView) convertView.findViewById(R.id.kind_name_tv);
				TextView sl_tv = (TextView) convertView.findViewById(R.id.kind_sl_tv);
				TextView price_tv = (TextView) convertView.findViewById(R.id.kind_price_tv);
				arrow_iv.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the layout space of the count and price fields.
				sl_tv.setVisibility(View.INVISIBLE);
				price_tv.setVisibility(View.INVISIBLE);
				name_tv.setText(item.getMakeDesc() + " " + item.getVehicle());
			}
			return convertView;
		}

		@Override
		public int getCount() {
			return myItems != null ? myItems.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return myItems != null ? myItems.get(position) : null;
		}

		public CarFamilyResult getSelItem(int postion) {
			// Out-of-range positions return null, so the click handler can skip them.
			return myItems != null && myItems.size() > postion ? myItems.get(postion) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

	private class VehiclItemAdapter extends BaseAdapter {
		private List<CarDateData> myItems;

		public VehiclItemAdapter() {
			myItems = new ArrayList<CarDateData>();
		}

		/**
		 * Replaces the rows only when the new list is non-empty; only clearData empties it.
		 */
		public void addData(ArrayList<CarDateData> items) {
			if (items != null && items.size() > 0) {
				myItems.clear();
				myItems.addAll(items);
				notifyDataSetChanged();
			}
		}

		public void clearData() {
			myItems.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return myItems != null ? myItems.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return myItems != null ? myItems.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are recycled through ViewHolder, and the button listener is replaced on
			// every bind so it always acts on the item currently shown in that row.
			final CarDateData item = (CarDateData) getItem(position);
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.car_vehicl_item_view, parent, false);
				holder = new ViewHolder();
				holder.head_tv = ((TextView) convertView.findViewById(R.id.head_tv));
				holder.headtxt_tv = ((TextView) convertView.findViewById(R.id.headTxt_tv));
				holder.contrast_bu = (Button) convertView.findViewById(R.id.contrast_bu);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (item != null) {
				// Only the first row of each year group (sl 1) shows the year header.
				if (item.sl > 0) {
					holder.head_tv.setText(item.year);
					holder.head_tv.setVisibility(View.VISIBLE);
				} else {
					holder.head_tv.setVisibility(View.GONE);
				}
				if (item.fileData != null)
					holder.headtxt_tv.setText(item.fileData.getDesc());
				// The button label reflects whether this model is already in contrast_map: "-对比"
				// removes it, "+对比" adds it.
				if (contrast_map.containsKey(item.id)) {
					holder.contrast_bu.setBackgroundResource(R.drawable.btn_blue);
					holder.contrast_bu.setText("-对比");
				} else {
					holder.contrast_bu.setBackgroundResource(R.drawable.btn_blue_);
					holder.contrast_bu.setText("+对比");
				}
				holder.contrast_bu.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The size is read before the change, so the limit check counts the models
						// without this one; with 10 already present a further add shows a notice
						// instead. After any tap, the count label, the contrast panel and this
						// list are refreshed so every button label matches the map.
						int len = contrast_map.size();
						if (contrast_map.containsKey(item.id)) {
							contrast_map.remove(item.id);
						} else {
							if (len < 10) {
								Tools.debug("add key:" + item.id);
								contrast_map.put(item.id, item);
							} else {
								notice("你最多只能添加10款车型");
							}
						}
						selsl_tv.setText(contrast_map.size() + "");
						contrastFragment.refreshList();
						notifyDataSetChanged();
					}
				});
			}
			return convertView;
		}

		class ViewHolder {
			TextView head_tv;
			TextView headtxt_tv;
			Button contrast_bu;
		}
	}

	/**
	 * One model row. id is the vehicle key used as the contrast_map key, year holds the year
	 * group's desc, and sl marks the group's first row (1) versus the rest (-1). fileData supplies
	 * the display text in both lists.
	 */
	class CarDateData {
		public String id;
		public CarFileResult fileData;
		public String brand;
		public String family;
		public String year;
		public int sl;

		public CarDateData(String id, String brand, String family, String year, int sl) {
			this.id = id;
			this.brand = brand;
			this.family = family;
			this.year = year;
			this.sl = sl;
		}
	}

	/**
	 * Side panel listing contrast_map's models; the user ticks up to two of them and starts a
	 * comparison with their ids.
	 */
	class ContrastFragment extends BaseFragment {
		private ListView contrast_lv;
		private TextView sel_num_tv;
		private Button begin_contrast_bu;
		private ContrastAdapter contrastAdapter;
		private LinearLayout addcar_ll;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.layout_f_contrast, null);
			// Sets the panel width to three quarters of the display width, dividing before
			// multiplying; e.g. 1080 px gives 1080 / 4 * 3 = 810 px.
			WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
			view.setLayoutParams(new LinearLayout.LayoutParams(wm.getDefaultDisplay().getWidth() / 4 * 3,
					LinearLayout.LayoutParams.FILL_PARENT));
			contrast_lv = (ListView) view.findViewById(R.id.contrast_lv);
			sel_num_tv = (TextView) view.findViewById(R.id.sel_num_tv);
			begin_contrast_bu = (Button) view.findViewById(R.id.begin_contrast_bu);
			addcar_ll = (LinearLayout) view.findViewById(R.id.addcar_ll);
			addcar_ll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showRight();
				}
			});
			begin_contrast_bu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showRight();
					// Passes the ticked ids as "key_sel" to a new ComparisonFragment shown as the
					// centre view; getSelKeys joins them with commas, or returns null when none
					// are ticked.
					Bundle bundle = new Bundle();
					bundle.putString("key_sel", contrastAdapter.getSelKeys());
					ComparisonFragment fragment = new ComparisonFragment();
					fragment.setArguments(bundle);
					setCenterView(fragment,true);
				}
			});
			contrastAdapter = new ContrastAdapter();
			contrast_lv.setAdapter(contrastAdapter);
			return view;
		}

		/**
		 * Rebuilds the list from the shared map; called after each add or remove and whenever the
		 * panel is opened.
		 */
		public void refreshList() {
			Tools.debug("Add contrast:" + contrast_map.size());
			contrastAdapter.addData(contrast_map);
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Re-attaches the outer fragment's brand and family adapters to their lists.
			brand_list.setAdapter(brandAdapter);
			family_list.setAdapter(familyAdapter);
		}

		private class ContrastAdapter extends BaseAdapter {
			private List<CarDateData> myItems;
			private List<CarDateData> mysels;

			public ContrastAdapter() {
				myItems = new ArrayList<CarDateData>();
				mysels = new ArrayList<CarDateData>();
			}

			/**
			 * Rebuilds myItems from the map. The order follows HashMap iteration, not the order
			 * the models were added, so rows can move after a change. Ticks are pruned by
			 * refreshsel only when the map has entries.
			 */
			public void addData(HashMap<String, CarDateData> map) {
				if (map != null) {
					myItems.clear();
					if (map.size() > 0) {
						Set<String> keys = map.keySet();
						for (String key : keys) {
							myItems.add(map.get(key));
						}
						refreshsel();
					}
					notifyDataSetChanged();
				}
			}

			public void refreshsel() {
				// Drops ticks for models no longer in the list, then updates the count label.
				// retainAll compares with equals, which CarDateData does not override, so it
				// matches the same instances the map holds.
				if (myItems.size() > 0) {
					if (mysels.size() > 0) {
						// drop selections that are no longer in the contrast list
						mysels.retainAll(myItems);
					}
				} else {
					mysels.clear();
				}
				sel_num_tv.setText(mysels.size() + "");
			}

			/**
			 * Joins the ticked ids with commas and cuts the trailing comma; e.g. ids a and b build
			 * "a,b," and return "a,b". Returns null when nothing is ticked.
			 */
			public String getSelKeys() {

				if (mysels != null && mysels.size() > 0) {
					StringBuffer stb = new StringBuffer("");
					for (CarDateData data : mysels) {
						if (data != null) {
							stb.append(data.id + ",");
						}
					}
					String tb = stb.toString();
					Tools.debug("get keys:" + tb.substring(0, tb.length() - 1));
					return tb.substring(0, tb.length() - 1);
				}
				return null;
			}

			@Override
			public int getCount() {
				return myItems != null ? myItems.size() : 0;
			}

			@Override
			public Object getItem(int position) {
				return myItems != null ? myItems.get(position) : null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				final CarDateData item = (CarDateData) getItem(position);
				ViewHolder holder;
				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.car_contrast_item_view, parent,
							false);
					holder = new ViewHolder();
					holder.sel_car_iv = (ImageView) convertView.findViewById(R.id.sel_car_iv);
					holder.contrast_brand_tv = (TextView) convertView.findViewById(R.id.contrast_brand_tv);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// The row text is brand and family run together, then a space and the file
				// description.
				holder.contrast_brand_tv.setText(item.brand + item.family + " " + item.fileData.getDesc());
				holder.sel_car_iv.setImageResource(mysels.contains(item) ? R.drawable.cb_on : R.drawable.cb_normal);
				final ViewHolder holder1 = holder;
				holder.sel_car_iv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Ticking is capped at two: a third tap shows a notice and leaves the box
						// unticked, and tapping a ticked row unticks it. The count label follows
						// mysels after every tap.
						if (!mysels.contains(item)) {
							if (mysels.size() < 2) {
								Tools.debug("before mysels add " + mysels.size());
								holder1.sel_car_iv.setImageResource(R.drawable.cb_on);
								mysels.add(item);
								Tools.debug("after mysels add " + mysels.size());

							} else {
								holder1.sel_car_iv.setImageResource(R.drawable.cb_normal);
								notice("最多只能选择2款车型");
							}
						} else {
							holder1.sel_car_iv.setImageResource(R.drawable.cb_normal);
							mysels.remove(item);
						}
						sel_num_tv.setText(mysels.size() + "");
					}
				});
				return convertView;
			}

			class ViewHolder {
				ImageView sel_car_iv;
				TextView contrast_brand_tv;
			}

		}

	}
}
