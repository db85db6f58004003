/*
 * Runs a three-step car picker in which the user chooses a brand, then a family of that brand,
 * then a vehicle of that family, each on its own panel, and returns the choice to the calling
 * activity. Each choice starts an AsyncTask that builds a JSON request, Base64-encodes it, sends
 * it through MessageTool and decodes the Base64 JSON reply. The task then posts the parsed list to
 * the handler, which fills the matching adapter on the UI thread. The field info gathers the
 * selections step by step, and the lists datas, myItems and myItemss are shared by the adapters
 * and the item-click listener. A letter bar beside the brand list jumps to the first brand under
 * the touched letter, using the positions stored in keys.
 */
package com.cydaza.dealer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.cydaza.model.CarBrandResult;
import com.cydaza.model.CarDateRequest;
import com.cydaza.model.CarDateResult;
import com.cydaza.model.CarFamilyRequest;
import com.cydaza.model.CarFamilyResult;
import com.cydaza.model.CarFileResult;
import com.cydaza.model.CarSearchRequest;
import com.cydaza.model.SelectCarBrandInfo;
import com.cydaza.widget.MyLetterListView;
import com.hh.image.AsyncImageView;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

/**
 * 筛选 品牌 界面
 */

public class SelectBrandInfoActivity extends Activity implements
		MyLetterListView.OnTouchEventInterface {

	/**
	 * Message codes for the handler, one per reply kind; the handler also uses code 0 to hide the
	 * letter overlay.
	 */
	private final int H_BRANK = 100;
	private final int H_FAMILY = 200;
	private final int H_VEHICLE = 300;
	
	private Button back_bu;

	private BrandAdapter brandAdapter;

	private FamilyAdapter familyAdapter;

	/**
	 * Stays null until the first vehicle reply; the handler then creates a new adapter for each
	 * vehicle reply.
	 */
	private SectionedItemAdapter adapter;

	// layout
	private LinearLayout brand_ll;
	/**
	 * Only one of the three panels is meant to be visible at a time; the click listeners switch
	 * between them.
	 */
	private LinearLayout family_ll;
	private LinearLayout vehicl_ll;

	private ListView brand_list;
	private ListView family_list;
	private ListView vehicle_list;

	/**
	 * Shows the selection so far: the brand after the first step, then brand and family
	 * description joined by a space.
	 */
	private TextView text_tv;
	private TextView brand_tv;
	private TextView family_tv;

	private TextView vehicle_tv;

	private MyLetterListView my_letter;
	/**
	 * Maps each index letter to the position of the first brand with that key; the handler fills
	 * it when brands arrive, and getSelection reads it.
	 */
	private HashMap<String, Integer> keys;

	// 弹出框
	private TextView overlay;

	// 确定筛选信息
	private SelectCarBrandInfo info = new SelectCarBrandInfo();

	// progress dialog
	private Dialog mDialog;
	/**
	 * These dialog views are looked up once, when showProgressDialog first builds mDialog, and are
	 * reused after that.
	 */
	private TextView dialog_txt_tv;
	private TextView dialog_loading_tv;
	private ImageView animationIV;
	private AnimationDrawable animationDrawable;

	private AlertDialog myAlertDialog;

	/**
	 * The tab texts switch panels. The family tab works only after a brand is chosen, and the
	 * vehicle tab only after a family is chosen, so the user cannot open a panel whose list was
	 * never requested.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (v == brand_tv) {
				brand_ll.setVisibility(View.VISIBLE);
				family_ll.setVisibility(View.GONE);
				vehicl_ll.setVisibility(View.GONE);
			} else if (v == family_tv) {
				if(!TextUtils.isEmpty(info.getBrand())) {
					brand_ll.setVisibility(View.GONE);
					family_ll.setVisibility(View.VISIBLE);
					vehicl_ll.setVisibility(View.GONE);
				}
			} else if (v == vehicle_tv) {
				if(!TextUtils.isEmpty(info.getFamily())) {
					brand_ll.setVisibility(View.GONE);
					family_ll.setVisibility(View.GONE);
					vehicl_ll.setVisibility(View.VISIBLE);
				}
			} else if (v == back_bu) {
				finish();
			}
		}
	};

	/**
	 * Drives the picker forward: a brand click loads families, a family click loads vehicles, and
	 * a vehicle click finishes with the result.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {

			if (arg0 == brand_list) {
				brand_ll.setVisibility(View.GONE);
				family_ll.setVisibility(View.VISIBLE);
				family_list.setVisibility(View.VISIBLE);

				// A fresh info object drops any family and vehicle from an earlier pass, so
				// picking a new brand starts the selection over.
				info = new SelectCarBrandInfo();
				// arg2 indexes datas directly because brandAdapter reads its rows from that same
				// list.
				info.setBrand(datas.get(arg2).getBrand());
				text_tv.setText(datas.get(arg2).getBrand());

				// 获取车系信息
				reqFamily(datas.get(arg2).getBrand());

				// 车系信息
				if (familyAdapter != null) {
					// Clearing the old families keeps the previous brand's rows from showing while
					// the new request runs.
					familyAdapter.clear();
				}

			} else if (arg0 == family_list) {
				brand_ll.setVisibility(View.GONE);
				family_ll.setVisibility(View.GONE);
				vehicl_ll.setVisibility(View.VISIBLE);

				// myItems backs familyAdapter, so arg2 is the position of the tapped family in
				// that list.
				info.setFamily(myItems.get(arg2).getFamily());
				info.setFamily_desc(myItems.get(arg2).getDesc());
				info.setFamily_img(myItems.get(arg2).getImg());
				info.setFamily_makecode(myItems.get(arg2).getMakecode());
				info.setFamily_makeDesc(myItems.get(arg2).getMakeDesc());
				info.setFamily_vehicle(myItems.get(arg2).getVehicle());

				text_tv.setText(info.getBrand() + " " + info.getFamily_desc());

				// 车型信息
				reqDateInfo(info.getFamily_makecode(), info.getFamily());

				// 车型信息
				if (adapter != null) {
					// Empties the previous vehicle rows until the new reply replaces the adapter.
					adapter.clear();
				}

			} else if (arg0 == vehicle_list) {
				// The row comes from the adapter, not from an index into a list. Each CarDateData
				// is one file entry inside a date group.
				CarDateData seldate = (CarDateData) arg0.getAdapter().getItem(
						arg2);
				info.setVehicle_desc(seldate.fileData.getDesc());
				info.setVehicle_key(seldate.fileData.getVehicleKey());
				info.setVehicle_year(seldate.vehicleYear);
				Intent intent = new Intent();
				// The result code is 1 and the selection travels as an intent extra, so
				// SelectCarBrandInfo has to be a type that Intent.putExtra accepts, such as
				// Parcelable or Serializable.
				intent.putExtra("KEY", 20);
				intent.putExtra("key_brandinfo_sel", info);
				setResult(1, intent);
				finish();
			}
		}

	};

	/**
	 * The same list object is filled in place by BrandAdapter.setDatas, so the click listener
	 * always reads what the list shows.
	 */
	private List<CarBrandResult<?>> datas = new ArrayList<CarBrandResult<?>>();
	private List<CarFamilyResult> myItems = new ArrayList<CarFamilyResult>();
	/**
	 * Rebound to a new list by each SectionedItemAdapter constructor.
	 */
	private List<CarDateData> myItemss = new ArrayList<CarDateData>();
	private String DIALOG_WAIT = "请稍候，数据获取中...";

	// 标识车款等待加载的次数
	private int js = 0;

	/**
	 * Wires the three tab texts, the three lists and the letter bar, attaches the floating overlay
	 * window, and finally requests the brand list. Both adapters already exist when that reply
	 * reaches the handler.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_selcarbrandinfo);

		text_tv = (TextView) findViewById(R.id.layout_screening_text);
		brand_tv = (TextView) findViewById(R.id.layout_screening_brand);
		family_tv = (TextView) findViewById(R.id.layout_screening_family);
		vehicle_tv = (TextView) findViewById(R.id.layout_screening_vehicle);

		brand_tv.setOnClickListener(clickListener);
		family_tv.setOnClickListener(clickListener);
		vehicle_tv.setOnClickListener(clickListener);
		vehicle_tv.setVisibility(View.VISIBLE);

		brand_ll = (LinearLayout) findViewById(R.id.layout_screening_brand_ll);
		family_ll = (LinearLayout) findViewById(R.id.layout_screening_family_ll);
		vehicl_ll = (LinearLayout) findViewById(R.id.layout_screening_vehicle_ll);
		// Only the brand panel is set visible here; the starting visibility of the other panels
		// comes from the layout.
		brand_ll.setVisibility(View.VISIBLE);

		my_letter = (MyLetterListView) findViewById(R.id.my_letter);
		my_letter.setOnTouchEventInterface(this);

		keys = new HashMap<String, Integer>();

		// The overlay is inflated without a parent and added as its own window, so the big letter
		// floats above the activity.
		overlay = (TextView) LayoutInflater.from(this).inflate(
				R.layout.overlay, null);
		WindowManager windowManager = getWindowManager();
		// Not focusable and not touchable, so touches pass through to the list underneath; the
		// translucent format lets the bubble's background blend in.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		// Paired with removeView in onDestroy; a window left attached after the activity is
		// destroyed leaks.
		windowManager.addView(overlay, lp);

		// 品牌
		brand_list = (ListView) findViewById(R.id.contrast_lv);
		// 车系
		family_list = (ListView) findViewById(R.id.layout_screening_family_list);
		// 车型
		vehicle_list = (ListView) findViewById(R.id.layout_screening_vehicle_list);

		brand_list.setOnItemClickListener(onItemClickListener);
		family_list.setOnItemClickListener(onItemClickListener);
		vehicle_list.setOnItemClickListener(onItemClickListener);

		brandAdapter = new BrandAdapter();
		familyAdapter = new FamilyAdapter();

		back_bu = (Button) findViewById(R.id.left_bu);
		back_bu.setOnClickListener(clickListener);

		// onPreExecute of this task opens the first loading dialog.
		reqBrand();
	}

	/**
	 * Pending hide messages are removed before the overlay is detached and set to null, so a
	 * delayed what==0 message cannot reach the detached view. The null check keeps removeView from
	 * running twice.
	 */
	@Override
	protected void onDestroy() {
		handler.removeMessages(0);
		if (overlay != null) {
			getWindowManager().removeView(overlay);
			overlay = null;
		}
		super.onDestroy();
	}

	/**
	 * Every task calls this once from onPostExecute to balance the showProgressDialog from its
	 * onPreExecute. With two overlapping requests, js goes 1, 2, then 1 after the first reply (the
	 * dialog stays) and 0 after the second (the dialog closes). Clamping at 0 absorbs extra calls.
	 */
	public void closeProgressDialog() {
		js--;
		if (js <= 0) {
			js = 0;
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
	}

	/*
	 * 取消进度对话框
	 */
	public void closeAllProgressDialog() {
		// Unlike closeProgressDialog, this closes at once and forgets how many requests are still
		// running.
		js = 0;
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

	// 开启进度dialog
	public void showProgressDialog() {
		showProgressDialog(DIALOG_WAIT);
	}

	/**
	 * The parameter info shadows the selection field of the same name; here it is only the message
	 * text. The dialog is built on the first call and reused while it is referenced. Each call
	 * counts one more pending request, restarts the animation and updates the text.
	 */
	public void showProgressDialog(String info) {
		js++;
		if (mDialog == null) {
			mDialog = new Dialog(this, R.style.customDialog);
			View view = LayoutInflater.from(this).inflate(
					R.layout.loading2, null);
			mDialog.setContentView(view);
			Window dlgWin = mDialog.getWindow();
			WindowManager.LayoutParams lp = dlgWin.getAttributes();
			dlgWin.setAttributes(lp);
			// A tap outside dismisses the dialog, but mDialog keeps its reference, so a later call
			// shows the same dialog again.
			mDialog.setCanceledOnTouchOutside(true);

			animationIV = (ImageView) view.findViewById(R.id.brand_arrow_iv);
			dialog_txt_tv = (TextView) view.findViewById(R.id.loading_tv);

		}
		mDialog.show();
		// The resource is set again on each show so that getDrawable returns the animation, which
		// is then started.
		animationIV.setImageResource(R.anim.loading_animation);
		animationDrawable = (AnimationDrawable) animationIV.getDrawable();
		animationDrawable.start();
		dialog_txt_tv.setText(info);
	}

	// 获取品牌信息
	private void reqBrand() {
		// An AsyncTask instance can run only once, so each request gets a new task.
		CarBrandTask task = new CarBrandTask();
		task.execute();
	}

	/**
	 * Builds the brand request: a header with service code 7001, initialised from this activity,
	 * and a null body. It is serialised to JSON and Base64-encoded, the form MessageTool sends.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private String carBrandMessage() {
		// 创建服务请求报文
		BaseRequestMessage<CarSearchRequest> message = new BaseRequestMessage<CarSearchRequest>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		// 设置服务码
		head.setService(7001);
		head.init(this);
		CarSearchRequest request = null;
		message.setHeader(head);
		message.setBody(request);
		// The anonymous TypeToken subclass keeps the full generic type, which erasure would
		// otherwise lose, so the serializer knows the body's type.
		Type typeOf = new TypeToken<BaseRequestMessage<CarSearchRequest>>() {
		}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, typeOf);
		Tools.debug("NET", "carBrandMessage str:" + messageStr);
		// 根据协议,把业务体及服务名编码.并以字符串形式传给网络访问类
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}

	// 获取车系信息
	private void reqFamily(String brand) {
		CarFamilyTask task = new CarFamilyTask();
		task.execute(brand);
	}

	/**
	 * Same shape as carBrandMessage, with service code 7002 and a body carrying the chosen brand.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private String carFamilyMessage(String brand) {
		// 创建服务请求报文
		BaseRequestMessage<CarFamilyRequest> message = new BaseRequestMessage<CarFamilyRequest>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		// 设置服务码
		head.setService(7002);
		head.init(this);
		CarFamilyRequest request = new CarFamilyRequest();
		request.setBrand(brand);
		message.setHeader(head);
		message.setBody(request);
		Type typeOf = new TypeToken<BaseRequestMessage<CarFamilyRequest>>() {
		}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, typeOf);
		Tools.debug("NET", "carFamilyMessage str:" + messageStr);
		// 根据协议,把业务体及服务名编码.并以字符串形式传给网络访问类
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}

	// 获取车型信息
	private void reqDateInfo(String makeCode, String family) {
		// The order matters: CarDateTask reads args[0] as the make code and args[1] as the family.
		CarDateTask task = new CarDateTask();
		task.execute(makeCode, family);
	}

	/**
	 * Same shape as carBrandMessage, with service code 7008 and a body carrying the make code and
	 * the family.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private String carDateMessage(String makeCode, String family) {
		// 创建服务请求报文
		BaseRequestMessage<CarDateRequest> message = new BaseRequestMessage<CarDateRequest>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		// 设置服务码
		head.setService(7008);
		head.init(this);
		CarDateRequest request = new CarDateRequest();
		request.setMakecode(makeCode);
		request.setFamily(family);
		message.setHeader(head);
		message.setBody(request);
		Type typeOf = new TypeToken<BaseRequestMessage<CarDateRequest>>() {
		}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, typeOf);
		Tools.debug("NET", "carDateRequest str:" + messageStr);
		// 根据协议,把业务体及服务名编码.并以字符串形式传给网络访问类
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}

	/**
	 * Created while the activity is constructed on the main thread, so every case runs on the UI
	 * thread and may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case H_BRANK:
				// The brand keys are reduced to one header per letter. The first brand with a key
				// records its index in keys, and later brands with the same key get "". For
				// example, keys A, A, B become A, "", B, with keys mapping A to 0 and B to 2.
				List<String> templist = new ArrayList<String>();
				@SuppressWarnings("unchecked")
				List<CarBrandResult<?>> resultData = (List<CarBrandResult<?>>) msg.obj;
				for (int i = 0; i < resultData.size(); i++) {

					if (templist.contains(resultData.get(i).getKey())) {
						// This changes the reply objects themselves before setDatas copies them
						// into datas, so the adapter shows a header only on the first row of each
						// letter.
						resultData.get(i).setKey("");
					} else {
						templist.add(resultData.get(i).getKey());
						keys.put(resultData.get(i).getKey(), Integer.valueOf(i));
					}
				}
				brandAdapter.setDatas(resultData);
				brand_list.setAdapter(brandAdapter);
				break;
				
			case H_FAMILY:
				@SuppressWarnings("unchecked")
				List<CarFamilyResult> familyResultData = (List<CarFamilyResult>) msg.obj;
				// setDatas calls addAll, which would fail on a null list, so a null body leaves
				// the old families in place.
				if (familyResultData != null) {
					familyAdapter.setDatas(familyResultData);
					family_list.setAdapter(familyAdapter);
				}
				break;
				
			case H_VEHICLE:
				@SuppressWarnings("unchecked")
				List<CarDateResult<List<CarFileResult>>> vehicleResultData = (List<CarDateResult<List<CarFileResult>>>) msg.obj;
				// Flattens the date groups into one row per file, and each row carries its group's
				// description, family, make code and year. For example, a group with two files
				// followed by a group with one file gives three rows, with sl set to 1 on rows 0
				// and 2.
				ArrayList<CarDateData> listData = new ArrayList<SelectBrandInfoActivity.CarDateData>();
				// An empty or null reply keeps the previous adapter, which the family click has
				// already cleared.
				if (vehicleResultData != null && vehicleResultData.size() > 0) {
					for (int i = 0; i < vehicleResultData.size(); i++) {
						CarDateResult<List<CarFileResult>> data = vehicleResultData.get(i);
						List<CarFileResult> fileresult = data
								.getCarFileList();
						if (fileresult != null) {
							for (int j = 0; j < fileresult.size(); j++) {

								CarDateData cardatedata = new CarDateData(
										data.getDesc(), data.getFamily(), data
												.getMakecode(), data
												.getVehicleYear(), fileresult
												.get(j));
								if (j == 0) {
									cardatedata.sl = 1;
								}
								listData.add(cardatedata);
							}
						}

					}
					// The constructor points myItemss at listData, so the vehicle click and this
					// adapter read the same rows.
					adapter = new SectionedItemAdapter(listData);
					vehicle_list.setAdapter(adapter);

				}
				break;

			// Posted by OnTouchCharacter one second after the last letter-bar event; it hides the
			// letter bubble.
			case 0:
				overlay.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Called by the letter bar. While it is touched, the brand list jumps to the letter's first
	 * brand and the bubble shows the letter. Every event cancels the pending hide and schedules a
	 * new one, so the bubble stays until one second after the last event.
	 */
	@Override
	public void OnTouchCharacter(String str, boolean isfocus) {
		if (isfocus) {
			handler.removeMessages(0);
			brand_list.setSelection(getSelection(str));
			overlay.setVisibility(View.VISIBLE);
			overlay.setText(str);
			handler.sendEmptyMessageDelayed(0, 1000);
		} else {
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 1000);
		}
	}

	/**
	 * Finds the first row for a letter. If the letter has no brands, it steps back one character
	 * at a time until a letter with brands is found. With keys {A:0, D:7}, "F" checks E, then D,
	 * and returns 7. Reaching an unmapped "A" gives 0.
	 */
	private int getSelection(String str) {

		int temp = 0;
		if (keys.get(str) == null) {

			if (!"A".equals(str)) {

				// Character arithmetic: 'F' - 1 is 'E'.
				int ch = str.charAt(0) - 1;

				temp = getSelection(String.valueOf((char) ch));

			} else {

				// temp stays 0, so the caller also selects the top row.
				brand_list.setSelection(0);
			}

		} else {

			temp = keys.get(str).intValue();
		}
		return temp;
	}


	/**
	 * Holds no list of its own; it reads and refills the activity's datas, which the item-click
	 * listener also indexes.
	 */
	private class BrandAdapter extends BaseAdapter {
		
		/**
		 * Refills the existing list instead of replacing it, so every reference to datas sees the
		 * new brands.
		 */
		public void setDatas(List<CarBrandResult<?>> data) {
			if (datas != null) {
				datas.clear();
				datas.addAll(data);
				notifyDataSetChanged();
			}

		}

		public void clear() {
			datas.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return datas != null ? datas.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// A position past the end gives null instead of throwing.
			return (datas != null && position < datas.size()) ? datas
					.get(position) : null;
		}

		/**
		 * 获取选择
		 * 
		 * @param position
		 * @return
		 */
		public CarBrandResult<?> getSelItem(int position) {
			return (datas != null && position < datas.size()) ? datas
					.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled, so every bind sets the image default, the arrow, the name and the key
		 * header again. Without this, a reused row would keep the previous brand's header or
		 * picture.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(SelectBrandInfoActivity.this)
						.inflate(R.layout.car_brand_item, null, false);
			}
			AsyncImageView imageView = (AsyncImageView) convertView
					.findViewById(R.id.brand_iv);

			LinearLayout key_ll = (LinearLayout) convertView
					.findViewById(R.id.car_brand_item_key_ll);
			TextView key = (TextView) convertView
					.findViewById(R.id.car_brand_item_key);

			TextView brand_tv = (TextView) convertView
					.findViewById(R.id.headTxt_tv);
			TextView number_tv = (TextView) convertView
					.findViewById(R.id.itemVal1_tv);
			ImageView image_iv = (ImageView) convertView
					.findViewById(R.id.arrow_iv);

			if (datas != null && datas.get(position) != null) {

				imageView.setDefaultImageResource(R.drawable.cartypedefault);
				if (!TextUtils.isEmpty(datas.get(position).getImg())) {
					imageView.setUrl(datas.get(position).getImg());
				}
				image_iv.setVisibility(View.VISIBLE);
				CarBrandResult<?> brandInfo = datas.get(position);
				String brand = "";
				if (!TextUtils.isEmpty(brandInfo.getBrand())) {
					brand = brandInfo.getBrand();
				}
				brand_tv.setText(brand);
				number_tv.setVisibility(View.GONE);
				key_ll.setVisibility(View.GONE);
				// After the handler's pass, only the first brand of each letter has a non-empty
				// key, so the letter header appears once per group.
				if (!TextUtils.isEmpty(datas.get(position).getKey())) {
					key_ll.setVisibility(View.VISIBLE);
					key.setText(datas.get(position).getKey());
				}
			}

			return convertView;
		}

	}

	/**
	 * doInBackground builds and sends the request off the UI thread; onPostExecute runs on the UI
	 * thread and decodes the reply.
	 */
	class CarBrandTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... args) {
			String base64 = carBrandMessage();
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			// Runs before parsing, so the dialog count stays balanced even when the reply is
			// missing or cannot be read.
			closeProgressDialog();
			if (result != null) {
				BaseMessage<List<CarBrandResult<?>>> message = null;
				String resultStr = (String) result;
				try {
					// The reply is Base64 text whose decoded bytes are read as UTF-8 JSON.
					String service = new String(Base64.decodeBase64(resultStr
							.getBytes()), "UTF-8");
					Tools.debug("NET", " service return:" + service);
					message = (BaseMessage<List<CarBrandResult<?>>>) JsonBeanTrans
							.json2bean(
									service,
									new TypeToken<BaseMessage<List<CarBrandResult<?>>>>() {
									}.getType());
				} catch (Exception e) {
					// Any decoding or parsing error leaves message null, so nothing is posted and
					// the list keeps its rows.
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				if (message != null) {
					if (message.getBody() != null) {
						List<CarBrandResult<?>> resultData = message.getBody();
						// An empty brand list is not posted, so the earlier brands stay on screen.
						if (resultData != null && resultData.size() > 0) {
							Message msg = new Message();
							msg.obj = resultData;
							msg.what = H_BRANK;
							handler.sendMessage(msg);
						}
					}
				}
			}
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
	}


	/**
	 * Reads and refills the activity's myItems, the list the family click indexes by position.
	 */
	private class FamilyAdapter extends BaseAdapter {

		public void setDatas(List<CarFamilyResult> data) {
			if (myItems != null) {
				myItems.clear();
				myItems.addAll(data);
				notifyDataSetChanged();
			}

		}

		public void clear() {
			myItems.clear();
			notifyDataSetChanged();
		}

		/**
		 * Shows only the family description; the arrow, count and price views are hidden on every
		 * bind because rows are reused.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(SelectBrandInfoActivity.this)
						.inflate(R.layout.car_kind_item_view, parent, false);
			}
			ImageView arrow_iv = (ImageView) convertView
					.findViewById(R.id.arrow_iv);

			TextView name_tv = (TextView) convertView
					.findViewById(R.id.kind_name_tv);
			TextView sl_tv = (TextView) convertView
					.findViewById(R.id.kind_sl_tv);
			TextView price_tv = (TextView) convertView
					.findViewById(R.id.kind_price_tv);

			name_tv.setVisibility(View.VISIBLE);

			arrow_iv.setVisibility(View.GONE);
			sl_tv.setVisibility(View.GONE);
			price_tv.setVisibility(View.GONE);

			name_tv.setText(myItems.get(position).getDesc());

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

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

	/**
	 * The brand arrives as args[0]. Unlike the brand task, this posts even an empty list, so the
	 * family panel then shows nothing.
	 */
	class CarFamilyTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... args) {
			String brand = (String) args[0];
			String base64 = carFamilyMessage(brand);
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			if (result != null) {
				BaseMessage<List<CarFamilyResult>> message = null;
				String resultStr = (String) result;
				try {
					String service = new String(Base64.decodeBase64(resultStr
							.getBytes()), "UTF-8");
					Tools.debug("NET", " service return:" + service);
					message = (BaseMessage<List<CarFamilyResult>>) JsonBeanTrans
							.json2bean(
									service,
									new TypeToken<BaseMessage<List<CarFamilyResult>>>() {
									}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				if (message != null) {
					if (message.getBody() != null) {
						List<CarFamilyResult> resultData = message.getBody();

						Message msg = new Message();
						msg.obj = resultData;
						msg.what = H_FAMILY;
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

	/**
	 * Both constructors rebind the activity's myItemss, so getItem here and the vehicle click read
	 * the same rows.
	 */
	private class SectionedItemAdapter extends BaseAdapter {

		public SectionedItemAdapter(CarDateData[] items) {
			myItemss = Arrays.asList(items);
		}

		public SectionedItemAdapter(ArrayList<CarDateData> items) {
			myItemss = items;
		}

		public void clear() {
			myItemss.clear();
			notifyDataSetChanged();
		}

		/**
		 * Draws one file row. The group description is shown as a header on the group's first row,
		 * and the next row decides whether this row is drawn as the group's top, middle or bottom.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CarDateData item = (CarDateData) getItem(position);
			CarDateData itemNext = null;
			if (position == getCount() - 1) {
				itemNext = null;
			} else {
				itemNext = (CarDateData) getItem(position + 1);
			}
			if (convertView == null) {
				convertView = LayoutInflater.from(SelectBrandInfoActivity.this)
						.inflate(R.layout.car_brand_item_view, parent, false);
			}
			RelativeLayout brand_rl = (RelativeLayout) convertView
					.findViewById(R.id.brand_rl);
			LinearLayout brand_ll = (LinearLayout) convertView
					.findViewById(R.id.brand_ll);

			AsyncImageView brand_iv = (AsyncImageView) convertView
					.findViewById(R.id.brand_iv);
			TextView head_tv = (TextView) convertView.findViewById(R.id.head_tv);
			TextView headtxt_tv = (TextView) convertView
					.findViewById(R.id.headTxt_tv);

			brand_iv.setVisibility(View.GONE);
			brand_rl.setVisibility(View.GONE);

			if (item.sl > 0) {
				head_tv.setText(item.desc);
				head_tv.setVisibility(View.VISIBLE);
			} else {
				head_tv.setVisibility(View.GONE);
			}
			headtxt_tv.setText(item.fileData.getDesc());

			// The margin is reset to 0 because a recycled row may still have the 1 set for a group
			// end.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) brand_ll.getLayoutParams();
			params.bottomMargin = 0;
			// Rows whose sl values are 1, 0, 0, 1 get top, middle, bottom with margin 1, then
			// rounded with margin 1. A group ends, and gets the 1-pixel gap, when the next row
			// starts a group or there is no next row.
			if (item.sl > 0) {// 第一个
				if (itemNext != null) { // 第一个也不是最后一个
					if (itemNext.sl > 0) {
						brand_ll.setBackgroundResource(R.drawable.yuan_background);
						params.bottomMargin = 1;
					} else {
						brand_ll.setBackgroundResource(R.drawable.top_background);
					}
				} else {
					brand_ll.setBackgroundResource(R.drawable.yuan_background);
					params.bottomMargin = 1;
				}
			} else {
				if (itemNext != null) {
					if (itemNext.sl > 0) {
						brand_ll.setBackgroundResource(R.drawable.buttom_background);
						params.bottomMargin = 1;
					} else {
						brand_ll.setBackgroundResource(R.drawable.middle_background_);
					}
				} else {
					brand_ll.setBackgroundResource(R.drawable.buttom_background);
					params.bottomMargin = 1;
				}
			}
			// The changed params are set back so the margin takes effect on this bind.
			brand_ll.setLayoutParams(params);
			return convertView;
		}

		@Override
		public int getCount() {
			return myItemss != null ? myItemss.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return myItemss != null ? myItemss.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

	/**
	 * One selectable vehicle row: a file entry plus the fields of its date group. sl is 1 only on
	 * the first file of a group, as set in the handler, and 0 otherwise.
	 */
	private class CarDateData {

		public CarDateData(String desc, String family, String makecode,
				String vehicleYear, CarFileResult fileData) {
			this.desc = desc;
			this.family = family;
			this.makecode = makecode;
			this.vehicleYear = vehicleYear;
			this.fileData = fileData;
		}

		public String desc;
		public String family;
		public String makecode;
		public String vehicleYear;
		public CarFileResult fileData;
		public int sl;

	}

	/**
	 * args[0] is the make code and args[1] is the family, as passed by reqDateInfo.
	 */
	class CarDateTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... args) {
			String makeCode = (String) args[0];
			String family = (String) args[1];
			String base64 = carDateMessage(makeCode, family);
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			if (result != null) {
				BaseMessage<List<CarDateResult<List<CarFileResult>>>> message = null;
				String resultStr = (String) result;
				try {
					String service = new String(Base64.decodeBase64(resultStr
							.getBytes()), "UTF-8");
					Tools.debug("NET", " service return:" + service);
					message = (BaseMessage<List<CarDateResult<List<CarFileResult>>>>) JsonBeanTrans
							.json2bean(
									service,
									new TypeToken<BaseMessage<List<CarDateResult<List<CarFileResult>>>>>() {
									}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				// Posts even an empty list; the handler then keeps the existing adapter.
				if (message != null && message.getBody() != null) {
					List<CarDateResult<List<CarFileResult>>> resultData = message
							.getBody();
					Message msg = new Message();
					msg.obj = resultData;
					msg.what = H_VEHICLE;
					handler.sendMessage(msg);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
	}
}
