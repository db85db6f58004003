/*
 * Shows the detail page of one car listing whose id and status arrive in the fragment arguments.
 * onCreateView binds the views, configures the Frontia share panel and starts CarDetailTask, which
 * Base64-encodes a JSON request, sends it off the UI thread and decodes the Base64 JSON reply. The
 * parsed result goes through the Handler, which stores it in detailData and fills the labels and
 * service icons. The share and QR-code buttons build their link as infoUrl followed by id, and
 * sharing works only after detailData has been filled.
 */
package com.cydaza.dealer.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydaza.dealer.Const;
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.CarSellDetailRequest;
import com.cydaza.model.CarSellDetailResult;
import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.hh.image.AsyncImageView;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.apache.commons.codec.binary.Base64;

public class SellInfoFragment extends BaseFragment {
	/**
	 * Read from the arguments under the keys "Id", "status" and "infoUrl"; id and infoUrl are
	 * concatenated for both the share link and the QR code.
	 */
	private String id;
	private String status;
	private String infoUrl;

	private Button back;
	private TextView share, code;
	private ImageView back_top;

	private TextView create_time, price, transferFee, desc, browcount,
			before_price, buy_price, regtime, distance, fileenginesize,
			gearType, color, emissionstandard, usage, transfer, surtax,
			drivinglicense, maintenancerecords, invoice, mottime,
			insurancetime, usetaxtime, description,onePrice;
	private AsyncImageView small_picUrl;
	private ScrollView scrollview;
	/**
	 * Null until the Handler receives a parsed result; the share button checks it before building
	 * share content.
	 */
	private CarSellDetailResult detailData;
	private String clientID;

	private ImageView xxpf_iv;
	private ImageView qtbt_iv;
	private ImageView yczb_iv;
	private ImageView dbfw_iv;
	private ImageView qtjy_iv;
	private ImageView bzz_iv;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout params come from the fragment container
		// later. getArguments() must be non-null here, since the bundle is used without a check.
		View mView = inflater.inflate(R.layout.sell_info_view,
				null);
		Bundle bundle = getArguments();
		id = bundle.getString("Id");
		status = bundle.getString("status");
		Tools.debug("get carid=" + id + " status=" + status);
		infoUrl = bundle.getString("infoUrl");
		back = (Button) mView.findViewById(R.id.sell_info_view_back);
		code = (TextView) mView.findViewById(R.id.sell_info_view_code);
		share = (TextView) mView.findViewById(R.id.sell_info_view_share);
		
		// Both buttons build their link from infoUrl + id, so they are hidden when there is no
		// base URL.
		if(TextUtils.isEmpty(infoUrl)){
			code.setVisibility(View.GONE);
			share.setVisibility(View.GONE);
		}

		small_picUrl = (AsyncImageView) mView
				.findViewById(R.id.sell_info_view_small_picUrl);
		create_time = (TextView) mView
				.findViewById(R.id.sell_info_view_create_time);
		desc = (TextView) mView.findViewById(R.id.sell_info_view_desc);
		onePrice = (TextView) mView.findViewById(R.id.tv_one_price);
		price = (TextView) mView.findViewById(R.id.sell_info_view_price);
		transferFee = (TextView) mView
				.findViewById(R.id.sell_info_view_transferFee);
		browcount = (TextView) mView.findViewById(R.id.sell_info_view_browcount);
		before_price = (TextView) mView
				.findViewById(R.id.sell_info_view_before_price);
		buy_price = (TextView) mView.findViewById(R.id.sell_info_view_buy_price);
		regtime = (TextView) mView.findViewById(R.id.sell_info_view_regtime);
		distance = (TextView) mView.findViewById(R.id.sell_info_view_distance);
		fileenginesize = (TextView) mView
				.findViewById(R.id.sell_info_view_fileenginesize);
		gearType = (TextView) mView.findViewById(R.id.sell_info_view_gearType);
		color = (TextView) mView.findViewById(R.id.sell_info_view_color);
		emissionstandard = (TextView) mView
				.findViewById(R.id.sell_info_view_emissionstandard);
		usage = (TextView) mView.findViewById(R.id.sell_info_view_usage);
		transfer = (TextView) mView.findViewById(R.id.sell_info_view_transfer);
		surtax = (TextView) mView.findViewById(R.id.sell_info_view_surtax);
		drivinglicense = (TextView) mView
				.findViewById(R.id.sell_info_view_drivinglicense);
		maintenancerecords = (TextView) mView
				.findViewById(R.id.sell_info_view_maintenancerecords);
		invoice = (TextView) mView.findViewById(R.id.sell_info_view_invoice);
		mottime = (TextView) mView.findViewById(R.id.sell_info_view_mottime);
		insurancetime = (TextView) mView
				.findViewById(R.id.sell_info_view_insurancetime);
		usetaxtime = (TextView) mView
				.findViewById(R.id.sell_info_view_usetaxtime);
		description = (TextView) mView
				.findViewById(R.id.sell_info_view_description);
		back_top = (ImageView) mView.findViewById(R.id.sell_info_view_back_top);
		scrollview = (ScrollView) mView
				.findViewById(R.id.sell_info_view_scrollview);
		
		xxpf_iv = (ImageView) mView.findViewById(R.id.xxpf_iv);
		qtbt_iv = (ImageView) mView.findViewById(R.id.qtbt_iv);
		yczb_iv = (ImageView) mView.findViewById(R.id.yczb_iv);
		dbfw_iv = (ImageView) mView.findViewById(R.id.dbfw_iv);
		qtjy_iv = (ImageView) mView.findViewById(R.id.qtjy_iv);
		bzz_iv = (ImageView) mView.findViewById(R.id.bzz_iv);
		
		// Each share target gets a client id and display name before show() is called; the BAIDU
		// type gets only a name.
		socialShare = Frontia.getSocialShare();
		socialShare.setContext(getActivity());
		socialShare.setClientId(FrontiaAuthorization.MediaType.SINAWEIBO.toString(), "YOUR_SINAWEIBO_APP_ID"); // 设置新浪微博的appId
		socialShare.setClientName(FrontiaAuthorization.MediaType.SINAWEIBO.toString(), "示例应用"); // 设置新浪微博的name
		socialShare.setClientId(FrontiaAuthorization.MediaType.QZONE.toString(), "YOUR_QQ_APP_ID"); // 设置QQ空间的appId
		socialShare.setClientName(FrontiaAuthorization.MediaType.QZONE.toString(), "示例应用"); // 设置qq分享的name
		socialShare.setClientId(FrontiaAuthorization.MediaType.QQFRIEND.toString(), "YOUR_QQ_APP_ID"); // 设置QQ好友的appId
		socialShare.setClientName(FrontiaAuthorization.MediaType.QQFRIEND.toString(), "示例应用"); // 设置qq分享的name
		socialShare.setClientId(FrontiaAuthorization.MediaType.WEIXIN.toString(),
				"YOUR_WEIXIN_APP_ID"); // 设置微信的appId
		socialShare.setClientName(FrontiaAuthorization.MediaType.WEIXIN.toString(), "示例应用"); // 设置微信分享的name
	
		socialShare.setClientName(FrontiaAuthorization.MediaType.BAIDU.toString(), "示例应用");

		// The request needs both values, so with either missing the labels keep their layout
		// defaults and no progress dialog appears.
		if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(status)) {
			reqDetail(id, status);
		}
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The view listeners are attached here rather than in onCreateView, and they read fields
		// bound there, so onCreateView must run first.
		setCanSliding(false, false);
		back_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posting the scroll to the ScrollView's queue lets it run after any pending
				// layout pass, so fullScroll sees final sizes.
				scrollview.post(new Runnable() {
					@Override
					public void run() {
						scrollview.fullScroll(ScrollView.FOCUS_UP);
						back_top.setVisibility(View.GONE);
					}
				});
			}
		});
		scrollview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_MOVE changes the button: any scroll above the top edge shows it and
				// scrollY 0 hides it. Scrolling that continues after the finger lifts does not
				// update it.
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					if (v.getScrollY() <= 0) {
						back_top.setVisibility(View.GONE);
					} else {
						back_top.setVisibility(View.VISIBLE);
					}
					break;
				}
				// Returning false leaves the event unconsumed so the ScrollView still scrolls.
				return false;
			}
		});
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onAutoEvent(Const.Event_info_share);
				// Share text joins description, price and distance, e.g. "X 价格:12.5万 里程:3" for
				// price "12.5" and distance "3".
				if (!TextUtils.isEmpty(id) && detailData != null) {
					String shareinfo = detailData.getVehicleDesc() + " 价格:"
							+ detailData.getPrice() + "万 里程:"
							+ detailData.getDistance();
					Tools.debug("分享地址：" + infoUrl);
					pageContent = new FrontiaSocialShareContent();
					pageContent.setTitle(detailData.getVehicleDesc());
					pageContent.setContent(shareinfo);
					pageContent.setLinkUrl(infoUrl + id);
					// The image URI is set only when a small picture URL exists, so sharing still
					// works without one.
					if (!TextUtils.isEmpty(detailData.getSmallPicUrl()))
						pageContent.setImageUri(Uri.parse(detailData
								.getSmallPicUrl()));
					page_share_theme_style();
				} else {
					notice("无数据可分享!");
				}
			}
		});
		code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCodeDialog();
				onAutoEvent(Const.Event_info_qrcode);
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	/**
	 * Created on the thread that builds the fragment, so handleMessage runs there and may touch
	 * the views; onPostExecute only posts to it, which delays the fill by one loop turn.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages without an object are ignored; every text field below is overwritten only
			// when its value is non-empty, so missing values keep the layout text.
			if (msg.obj != null) {
				detailData = (CarSellDetailResult) msg.obj;
				small_picUrl.setUrl(detailData.getSmallPicUrl());
				if (!TextUtils.isEmpty(detailData.getCreateTime())) {
					create_time.setText(detailData.getCreateTime());
				}
				if (!TextUtils.isEmpty(detailData.getVehicleDesc())) {
					desc.setText(detailData.getVehicleDesc());
				}
				
				// 价格类型：1 价格，2 一口价
				if(detailData.getPriceType()==1){
					// Any price type other than 1 or 2 leaves the label as laid out.
					onePrice.setText("价格");
				}else if(detailData.getPriceType()==2){
					onePrice.setText("一口价");
				}
				

				if (!TextUtils.isEmpty(detailData.getPrice())) {
					price.setText(detailData.getPrice());
				}
				// Only the value 1 counts as included; any other value shows the excluded text.
				if (detailData.getTransferFee() == 1) {
					transferFee.setText("(含过户费)");
				} else {
					transferFee.setText("(不含过户费)");
				}
				browcount.setText("已被浏览" + detailData.getBrowcount() + "次");
				if (!TextUtils.isEmpty(detailData.getOrgPrice())) {
					before_price.setText(detailData.getOrgPrice() + "万");
				}
				if (!TextUtils.isEmpty(detailData.getNewPrice())) {
					buy_price.setText(detailData.getNewPrice() + "万");
				}
				if (!TextUtils.isEmpty(detailData.getRegTime())) {
					regtime.setText(detailData.getRegTime());
				}
				if (!TextUtils.isEmpty(detailData.getDistance())) {

					// Distance "0" is shown as a fixed phrase instead of the number.
					if (detailData.getDistance().equals("0")) {
						distance.setText("一百里以内");
					} else {
						distance.setText(detailData.getDistance());
					}
				}
				if (!TextUtils.isEmpty(detailData.getFileEngineSize())) {
					fileenginesize.setText(detailData.getFileEngineSize());
				}
				if (!TextUtils.isEmpty(detailData.getGearType())) {
					gearType.setText(detailData.getGearType());
				}
				if (!TextUtils.isEmpty(detailData.getColor())) {
					color.setText(detailData.getColor());
				}
				if (!TextUtils.isEmpty(detailData.getEmissionStandard())) {
					emissionstandard.setText(detailData.getEmissionStandard());
				}
				// Unknown usage ids give an empty string, which clears the label.
				usage.setText(getCarUses(detailData.getUsage()));

				int transferTime = detailData.getTransfer();
				// Traced cases: -1 or 100 gives 未知, 99 gives 一手车, 7 gives 5次以上, 3 gives "3次", and
				// 0 gives "0次".
				if (transferTime < 0 || transferTime == 100) {
					transfer.setText("未知");
				} else {
					if (transferTime == 99) {
						transfer.setText("一手车");
					} else {
						if (transferTime > 5) {
							transfer.setText("5次以上");
						} else {
							transfer.setText(detailData.getTransfer() + "次");
						}
					}
				}

				// The four document flags share one rule: 1 shows 齐全, any other value shows 丢失.
				if (detailData.getSurtax() == 1) {
					surtax.setText("齐全");
				} else {
					surtax.setText("丢失");
				}

				if (detailData.getDrivingLicense() == 1) {
					drivinglicense.setText("齐全");
				} else {
					drivinglicense.setText("丢失");
				}

				if (detailData.getMaintenanceRecords() == 1) {
					maintenancerecords.setText("齐全");
				} else {
					maintenancerecords.setText("丢失");
				}

				if (detailData.getInvoice() == 1) {
					invoice.setText("齐全");
				} else {
					invoice.setText("丢失");
				}

				if (!TextUtils.isEmpty(detailData.getMotTime())) {
					mottime.setText(detailData.getMotTime());
				}
				if (!TextUtils.isEmpty(detailData.getInsuranceTime())) {
					insurancetime.setText(detailData.getInsuranceTime());
				}
				if (!TextUtils.isEmpty(detailData.getUsetaxTime())) {
					usetaxtime.setText(detailData.getUsetaxTime());
				}
				if (!TextUtils.isEmpty(detailData.getDescription())) {
					description.setText(detailData.getDescription());
				}
				
				refreshState(detailData.getService());

				// The progress dialog is also closed in onPostExecute; closing it here covers the
				// path where the data arrives.
				closeProgressDialog();
			}
		}
	};

	// 服务图标切换
	public void refreshState(String service) {
		// A null or empty service string leaves all six icons as they are. Otherwise every icon is
		// first reset to its underscore-suffixed drawable, then each listed code switches one icon
		// to its plain drawable.
		if(!TextUtils.isEmpty(service)){
			String[] ss = service.split(",");
			xxpf_iv.setImageResource(R.drawable.servic_xxpf_);
			qtbt_iv.setImageResource(R.drawable.servic_qtbt_);
			yczb_iv.setImageResource(R.drawable.servic_yczb_);
			dbfw_iv.setImageResource(R.drawable.servic_dbfw_);
			qtjy_iv.setImageResource(R.drawable.servic_qtjy_);
			bzz_iv.setImageResource(R.drawable.servic_bzz_);
			// Codes must match exactly, so " 5" with a space does not match; for "5,13" only
			// qtbt_iv and bzz_iv switch, and unlisted codes are skipped.
			for (int i = 0; i < ss.length; i++) 
			{
				if (ss[i].equals("12"))
					xxpf_iv.setImageResource(R.drawable.servic_xxpf);
				else if (ss[i].equals("5"))
					qtbt_iv.setImageResource(R.drawable.servic_qtbt);
				else if (ss[i].equals("7"))
					yczb_iv.setImageResource(R.drawable.servic_yczb);
				else if (ss[i].equals("3"))
					dbfw_iv.setImageResource(R.drawable.servic_dbfw);
				else if (ss[i].equals("8"))
					qtjy_iv.setImageResource(R.drawable.servic_qtjy);
				else if (ss[i].equals("13"))
					bzz_iv.setImageResource(R.drawable.servic_bzz);
			}
		}
	}
	

	/**
	 * CarUses and CarUsageIds are parallel arrays: the id at index i maps to the name at index i.
	 */
	private final String[] CarUses = { "非营运", "营运", "营转非", "租赁车", "试驾车" }; // 车辆用途
	private final String[] CarUsageIds = { "0", "1", "2", "4", "5" }; // 车辆用途

	/**
	 * Scans every id and keeps the last match, e.g. "4" is at index 3 and gives 租赁车; null or an
	 * unlisted id returns "".
	 */
	private String getCarUses(String ids) {
		String temp = "";
		for (int i = 0; i < CarUsageIds.length; i++) {
			if (CarUsageIds[i].equals(ids)) {
				temp = CarUses[i];
			}
		}
		return temp;
	}

	/**
	 * Each entry pairs a color id string with its name and drawable resource.
	 */
	private final CarColor[] AllCarColor = {
			new CarColor("0", "其他颜色", R.drawable.color_publish00),
			new CarColor("1", "黑色", R.drawable.color_publish01),
			new CarColor("2", "白色", R.drawable.color_publish02),
			new CarColor("3", "灰色", R.drawable.color_publish03),
			new CarColor("4", "咖啡色", R.drawable.color_publish04),
			new CarColor("5", "红色", R.drawable.color_publish05),
			new CarColor("6", "蓝色", R.drawable.color_publish06),
			new CarColor("7", "绿色", R.drawable.color_publish07),
			new CarColor("8", "黄色", R.drawable.color_publish08),
			new CarColor("9", "橙色", R.drawable.color_publish09),
			new CarColor("10", "香槟色", R.drawable.color_publish10),
			new CarColor("11", "紫色", R.drawable.color_publish11),
			new CarColor("12", "多彩色", R.drawable.color_publish12),
			new CarColor("13", "银色", R.drawable.color_publish14) };

	class CarColor {
		public String id;
		public String name;
		public int rid;

		public CarColor(String id, String name, int rid) {
			this.id = id;
			this.name = name;
			this.rid = rid;
		}
	};

	/**
	 * Both are set in this fragment: socialShare in onCreateView and pageContent just before each
	 * share.
	 */
	private FrontiaSocialShare socialShare;
	private FrontiaSocialShareContent pageContent;

	// 分享主题样式
	public void page_share_theme_style() {
		// The panel is anchored to the activity's decor view with the dark theme; success and
		// failure show a notice, while cancel does nothing.
		if (socialShare != null) {
			socialShare.show(getActivity().getWindow().getDecorView(),
					pageContent, FrontiaSocialShare.FrontiaTheme.DARK,
					new FrontiaSocialShareListener() {
						@Override
						public void onSuccess() {
							notice("分享成功");
						}
						@Override
						public void onFailure(int errorCode, String errorMessage) {
							notice("分享失败");
						}
						@Override
						public void onCancel() {
						}
					});
		}
	}

	/**
	 * The dialog shows a QR code for infoUrl + id; if encoding fails the ImageView keeps the
	 * layout's own image.
	 */
	private void showCodeDialog() {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.image_item, null);
		ImageView imageview = (ImageView) view.findViewById(R.id.faceicon_iv);
		Bitmap bitmap = Create2DCode(infoUrl + id);
		if (bitmap != null) {
			imageview.setImageBitmap(bitmap);
		}
		// The empty click handler still closes the dialog, because AlertDialog dismisses itself
		// after a button press.
		new AlertDialog.Builder(getActivity())
				.setTitle("二维码")
				.setView(view)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).create().show();
	}

	/**
	 * Returns a bitmap with opaque black pixels for set modules, or null when ZXing throws
	 * WriterException.
	 */
	public Bitmap Create2DCode(String str) {
		try {
			// 生成矩阵
			BitMatrix matrix = new MultiFormatWriter().encode(str,
					BarcodeFormat.QR_CODE, 400, 400);
			// The size is taken from the returned matrix rather than assumed to be the requested
			// 400 by 400.
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			// 二维矩阵转为一维像素数组,也就是一直横着排了
			int[] pixels = new int[width * height];
			// Pixels are stored row by row at y * width + x, e.g. x 5, y 2 in a 400-wide matrix is
			// index 805. Unset modules stay 0, which in ARGB is fully transparent, not white.
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					}
				}
			}
			// 通过像素数组生成bitmap
			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			// ARGB_8888 keeps the alpha channel, so the transparent background survives into the
			// bitmap.
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Each call creates a new task, because an AsyncTask instance can run only once.
	 */
	private void reqDetail(String carid, String status) {
		CarDetailTask task = new CarDetailTask();
		task.execute(carid, status);
	}

	/**
	 * onPreExecute shows the progress dialog on the UI thread, doInBackground does the network
	 * call off it, and onPostExecute decodes the reply back on the UI thread.
	 */
	class CarDetailTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			String carid = (String) params[0];
			String status = (String) params[1];
			// Both parameters are cast to String, so execute() must receive the car id first and
			// the status second.
			String base64 = carDetailMessage(carid, status);
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			// A null reply is treated as a network error; a reply that fails to decode or has no
			// body only logs, with no notice and no UI fill.
			if (result == null) {
				onNetError();
			} else {
				String resultStr = (String) result;
				BaseMessage<CarSellDetailResult> message = null;
				try {
					// The reply is Base64 text whose decoded bytes are read as UTF-8 JSON.
					String str = new String(Base64.decodeBase64(resultStr
							.getBytes()), "UTF-8");
					Tools.debug("NET", " service return:" + str);
					// The TypeToken keeps the generic body type so Gson builds a
					// CarSellDetailResult body instead of a map.
					message = (BaseMessage<CarSellDetailResult>) JsonBeanTrans
							.json2bean(
									str,
									new TypeToken<BaseMessage<CarSellDetailResult>>() {}
											.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				if (message != null && message.getBody() != null) {
					CarSellDetailResult resultdata = (CarSellDetailResult) message
							.getBody();
					Message msg = new Message();
					msg.obj = resultdata;
					handler.sendMessage(msg);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
	}

	private String carDetailMessage(String carid, String status) {
		String result = null;

		// A null car id yields a null payload; reqDetail is only reached with a non-empty id.
		if (carid == null) {
			result = null;
		} else {
			BaseRequestMessage<CarSellDetailRequest> message = new BaseRequestMessage<CarSellDetailRequest>();
			AutoRequestMessageHeader head = new AutoRequestMessageHeader();
			head.setService(7068);
			// Called after setService; the header reads its remaining fields from the activity.
			head.init(getActivity());
			CarSellDetailRequest body = new CarSellDetailRequest();
			body.setId(carid);
			body.setStatus(status);
			message.setHeader(head);
			message.setBody(body);
			Type token = new TypeToken<BaseRequestMessage<CarSellDetailRequest>>() {
			}.getType();
			String str = JsonBeanTrans.bean2json(message, token);
			Tools.debug("NET", "carDetailMessage str:" + str);
			// str.getBytes() uses the platform default charset before Base64 encoding, while the
			// reply is decoded explicitly as UTF-8.
			result = new String(Base64.encodeBase64(str.getBytes()));
		}
		return result;
	}
}
