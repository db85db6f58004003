/*
 * Drives a three-page form for publishing a car listing, then uploads its photos and submits it.
 * The fragment keeps the form state in shared fields that the three inner page fragments fill in,
 * so the pages can be rebuilt without losing data. When the view is created, the dealer's service
 * list is fetched in the background; the handler (H_INIT) passes it to page one, which shows it as
 * service toggles. Pages one and two each write into their own request part, and each "next"
 * button validates the page, attaches that part to the publish request and unlocks the following
 * page through activePage. Page three collects up to 15 images. Its release button starts one
 * upload task per image and counts them in sendingImgTasks; when that count returns to zero, the
 * uploaded URLs are joined and the publish task runs. If the server's reply content is "ok", the
 * success panel is shown through H_RELEASE.
 */
package com.cydaza.dealer.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cydaza.dealer.CarColor;
import com.cydaza.dealer.Const;
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.activity.SelectBrandInfoActivity;
import com.cydaza.dealer.activity.SellInfoWebActivity;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.CarReleaseRequest1;
import com.cydaza.model.CarReleaseRequest2;
import com.cydaza.model.CarSaleResult;
import com.cydaza.model.CarSendImageRequest;
import com.cydaza.model.CarSendImageResult;
import com.cydaza.model.CarSourcePublishRequest;
import com.cydaza.model.GetDealerServicResult;
import com.cydaza.model.SalerInfo;
import com.cydaza.model.SelectCarBrandInfo;
import com.cydaza.model.SimpleUseridRequest;
import com.cydaza.time.wheelview.UIDatePicker;
import com.cydaza.time.wheelview.UIDatePickerEventListener;
import com.camera.mycamera.ImageTools;
import com.camera.mycamera.MyCamera;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.evsabex.message.header.AutoResultMessageHeader;
import com.google.gson.reflect.TypeToken;
import com.obrovel.photoaibum.PhotoAlbumActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The page fragments are non-static inner classes, so they read and write these outer fields
 * directly. Because of that, request1, request2, imageList and myService outlive any single page
 * view.
 */
public class ReleaseCarView extends BaseFragment {
	/**
	 * The request that is finally published. It is created in onCreate, receives request1 and
	 * request2 when the "next" buttons succeed, and gets its picture URLs, rank and salesperson id
	 * once the last upload finishes.
	 */
	private CarSourcePublishRequest request;
	/**
	 * Page one fills request1 field by field as the user edits, and page two fills request2. Each
	 * is created lazily by its page's init() and kept here, so rebuilding a page view restores its
	 * labels from these objects.
	 */
	private CarReleaseRequest1 request1;
	private CarReleaseRequest2 request2;

	private Button left_bu;
	private Button detail_bu;
	private Button reset_bu;
	private LinearLayout release_success_ll;
	private TextView progress_tv;
	private ProgressBar progressBar;
	private PagerTabStrip pagerTabStrip;
	private ViewPager mPager;
	/**
	 * The three pages are recreated on every onCreateView. pagerItemList then hands exactly these
	 * instances to the pager adapter.
	 */
	PageFR1 page1;
	PageFR2 page2;
	PageFR3 page3;
	/**
	 * The pager adapter returns these fragments by position, and titleList supplies the tab strip
	 * labels at the same indexes.
	 */
	private ArrayList<Fragment> pagerItemList = new ArrayList<Fragment>();
	private ArrayList<String> titleList = new ArrayList<String>();

	/**
	 * Created in onActivityCreated. Both network tasks report through it: H_INIT after the service
	 * list arrives, and H_RELEASE with the publish result as msg.obj.
	 */
	private Handler handler;

	/**
	 * Comma-separated service ids from the server. It stays null until the service fetch succeeds.
	 * Both the H_INIT handler and PageFR1.init read it, so the toggles appear whichever of the two
	 * runs later.
	 */
	private String myService;
	SelectCarBrandInfo selectBrandInfo;

	/**
	 * The only value ever given to type (in onCreateView), so every call to setServiceShow in this
	 * fragment passes true and the shown services start checked.
	 */
	private final int TYPE_RELEASE = 108;

	private CarSaleResult carSaleResult;

	private List<SalerInfo> salerList;

	/**
	 * Compared with TYPE_RELEASE to decide whether service toggles start checked. The upload task
	 * has its own field of the same name, which holds an image slot number instead.
	 */
	private int type;

	/**
	 * Percentage points earned on each page; their sum is what the bar shows. Page one can give up
	 * to 50 (eight items at 5, plus 2 for VIN, 3 for transfer count and 5 for description). Page
	 * two can give up to 22 and page three up to 12.
	 */
	private int progress1;

	private int progress2;

	private int progress3;
	/**
	 * Set from the service response. When true, page one adds an extra service slot with id 12,
	 * and the publish request gets rank 5 instead of 2.
	 */
	private boolean isCanAuth = false;

	/**
	 * Replaced by the adapter's own list through setImageList, so after the first pick this field
	 * and the grid adapter point at the same ArrayList.
	 */
	private ArrayList<CarImage> imageList = new ArrayList<CarImage>();

	/**
	 * Handler message codes. Each is used once when sending and once in the switch in
	 * onActivityCreated.
	 */
	private static final int H_INIT = 12;

	private static final int H_RELEASE = 28;

	/**
	 * The highest pager index the user may move to. The scroll listener blocks swipes past it, and
	 * the pages' "next" buttons raise or reset it.
	 */
	private int activePage = 0;

	private void gotoPage(int page) {
		mPager.setCurrentItem(page, true);
	}

	// isactive为true时只在page更靠后时更新已激活页，否则直接设为page
	private void setActivePage(int page, boolean isactive) {

		if (isactive) {
			if (page > activePage)
				activePage = page;
		} else {
			// A failed validation on page N calls this with N and false. activePage then drops
			// back to N, so even pages unlocked earlier are blocked again until that page
			// validates.
			activePage = page;
		}
	}

	/**
	 * One listener shared by the outer layout's back, details and publish-another buttons. It
	 * tells them apart by comparing v with the stored button references.
	 */
	private View.OnClickListener myOCL = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == left_bu) {
				back();
			} else if (v == detail_bu) {
				onAutoEvent(Const.Event_public_details);
				// carSaleResult is only set once the publish reply has arrived. Before that,
				// tapping details only records the event.
				if (carSaleResult != null) {
					back();
					Intent intent = new Intent(getActivity(),
							SellInfoWebActivity.class);
					intent.putExtra("Id", carSaleResult.getId());
					intent.putExtra("desc", request.getBrand()
							+ request.getFamily());
					intent.putExtra("price", request.getPrice());
					// An empty image prefix is replaced by a fixed default and written back into
					// SysState, so later screens also see the default.
					if (TextUtils.isEmpty(SysState.imgHead)) {
						SysState.imgHead = "http://picture.example";
					}
					// getPictureUrls joins the uploaded URLs with single spaces, so splitting on a
					// space and taking index 0 gives the first uploaded large image. The URL is
					// that image's path appended to the prefix.
					intent.putExtra("imgUrl", SysState.imgHead
							+ request.getPictureUrls().split(" ")[0]);
					intent.putExtra("distance", request.getDistance());
					startActivity(intent);
				}
			} else if (v == reset_bu) {
				// The shared counter is incremented before the limit check, and it is incremented
				// even when the limit is hit. For example, with UpCount 5 and HasSelCount 4, the
				// counter becomes 5, 5 < 5 fails, and only the limit notice is shown.
				SysState.HasSelCount++;
				if (SysState.HasSelCount < SysState.UpCount) {
					onAutoEvent(Const.Event_public_continue);
					back();
					// Opens a fresh instance instead of clearing this one, so the new form starts
					// with empty requests, images and upload slots.
					setCenterView(new ReleaseCarView(), true);
				} else {
					notice("发布的车源数量已达到上限!");

				}
			}
		}
	};

	/**
	 * Fetches the dealer's services, salesperson list and auth flag. The request is built and sent
	 * off the UI thread; the reply is decoded and parsed on the UI thread in onPostExecute, where
	 * the fields are written and H_INIT is posted.
	 */
	class getDealerServicTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... args) {

			// The single argument is the account id that getDealerServic passes in. It goes into
			// the request body as the email field.
			String uuid = (String) args[0];
			String smsg = getDealerServicMessage(uuid);
			String result = MessageTool.SendMessageToServer(smsg);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			// A null reply means the send failed and is reported through onNetError. A reply that
			// cannot be parsed is only logged, and no fields change.
			if (result == null) {
				onNetError();
			} else {

				String resultStr = (String) result;

				BaseMessage<GetDealerServicResult<List<SalerInfo>>> resultmsg = null;
				try {
					// The server answers with Base64 text. Decoding it and reading the bytes as
					// UTF-8 gives the JSON that Gson maps onto the nested generic type through the
					// TypeToken.
					String resultsrt = new String(Base64.decodeBase64(resultStr
							.getBytes()), "UTF-8");
					Tools.debug("NET", " service return:" + resultsrt);
					resultmsg = (BaseMessage<GetDealerServicResult<List<SalerInfo>>>) JsonBeanTrans
							.json2bean(
									resultsrt,
									new TypeToken<BaseMessage<GetDealerServicResult<List<SalerInfo>>>>() {
									}.getType());

				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}

				if (resultmsg != null && resultmsg.getBody() != null) {
					GetDealerServicResult<List<SalerInfo>> resultdata = resultmsg
							.getBody();
					if (resultdata != null) {
						myService = resultdata.getServices();
						salerList = resultdata.getSalerList();
						isCanAuth = resultdata.isCanAuth();
						// The handler shows the services on page one, because only page one has
						// the toggle views; H_INIT carries no payload and reads myService.
						Message msg = new Message();
						msg.what = H_INIT;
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each publish request starts with the logged-in user's zone id, turned into text by
		// string concatenation, and the account id as its email.
		request = new CarSourcePublishRequest();
		request.setZoneId(SysState.GetUserLoginInfo().getZoneId() + "");
		request.setEmail(SysState.getAccountId());

		Bundle bundle = new Bundle();
		setFramentStack(bundle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Tools.debug("ReleaseCarView onCreateView:" + this);
		View view = inflater.inflate(R.layout.layout_f_releasecar, null);
		left_bu = (Button) view.findViewById(R.id.left_bu);
		left_bu.setOnClickListener(myOCL);
		release_success_ll = (LinearLayout) view
				.findViewById(R.id.release_success_ll);
		detail_bu = (Button) view.findViewById(R.id.detail_bu);
		detail_bu.setOnClickListener(myOCL);
		reset_bu = (Button) view.findViewById(R.id.reset_bu);
		reset_bu.setOnClickListener(myOCL);
		progress_tv = (TextView) view.findViewById(R.id.progress_tv);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		mPager = (ViewPager) view.findViewById(R.id.pager);
		pagerTabStrip = (PagerTabStrip) view.findViewById(R.id.pagertab);
		pagerTabStrip.setTabIndicatorColor(getResources().getColor(
				R.color.blue_4));
		pagerTabStrip.setDrawFullUnderline(false);
		pagerTabStrip.setBackgroundColor(getResources().getColor(R.color.gray_2));
		pagerTabStrip.setTextSpacing(50);
		pagerTabStrip.setTextColor(getResources().getColor(R.color.blue_4));
		page1 = new PageFR1();
		page2 = new PageFR2();
		page3 = new PageFR3();
		// These lists are fields that live as long as the fragment. Clearing them stops a rebuilt
		// view from appending a second set of pages and titles.
		pagerItemList.clear();
		pagerItemList.add(page1);
		pagerItemList.add(page2);
		pagerItemList.add(page3);
		titleList.clear();
		titleList.add("1.基本信息");
		titleList.add("2.手续信息");
		titleList.add("3.车源图片");
		// The adapter uses the fragment manager that hosts this fragment, so the page fragments
		// are added there rather than as children.
		if (mPager.getAdapter() == null) {
			MyAdapter mAdapter = new MyAdapter(getFragmentManager());
			mPager.setAdapter(mAdapter);
		}
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// arg0 is the page at the left edge of the scroll and arg1 its offset. For
				// example, with activePage 0, dragging from page 0 gives 0 + 1 > 0 with a positive
				// offset, so the pager snaps back and shows the notice. Once activePage is 1, the
				// same drag passes.
				if (arg0 + 1 > activePage && arg1 > 0) {
					mPager.setCurrentItem(arg0, true);
					notice("请输入本页必要信息");
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// Called here because the progress fields keep their values when the view is rebuilt, so
		// the bar shows the saved total at once instead of zero.
		type = TYPE_RELEASE;
		refreshProgress();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setCanSliding(false, false);
		// The handler must exist before getDealerServic starts, because that task's onPostExecute
		// sends H_INIT through it.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {

				case H_INIT:
					Tools.debug("get myService=" + myService);
					if (myService != null) {
						// page1's views exist only after its onCreateView. If the services arrive
						// later, this call fills them; if they arrive first, page1's own init()
						// does.
						page1.setServiceShow(myService, type == TYPE_RELEASE);
					}
					break;
				case H_RELEASE:
					if (msg.obj != null) {
						carSaleResult = (CarSaleResult) msg.obj;
						// The result is stored even when it is not a success. The panel appears
						// only when content, trimmed and lower-cased, equals "ok"; for example "
						// OK " qualifies and "fail" does not.
						if (carSaleResult != null && carSaleResult.getContent() != null
								&& carSaleResult.getContent().trim()
										.toLowerCase().equals("ok")) {
							release_success_ll.setVisibility(View.VISIBLE);
						}

					}
					break;
				}
			}
		};
		// myService is a field, so a rebuilt view with services already loaded does not fetch them
		// again.
		if (myService == null) {
			getDealerServic(SysState.getAccountId());
		}

	}

	private String TAG = ReleaseCarView.class.getSimpleName();

	// 刷新整个进度
	private void refreshProgress() {
		// The image count maps to tiers: 1 to 3 images give 5, 4 to 9 give 8, and 10 or more give
		// 12. For example, 6 images give 8, and with page scores 40 and 10 the bar shows 58%.
		if (imageList != null) {
			progress3 = 0;
			int size = imageList.size();
			if (size > 0 && size < 4) {
				progress3 += 5;
			} else if (size > 3 && size < 10) {
				progress3 += 8;
			} else if (size > 9) {
				progress3 += 12;
			}
		}

		setProgress(progress1 + progress2 + progress3);
	}

	private void setProgress(int progress) {

		progress_tv.setText("完整度" + progress + "%");
		progressBar.setProgress(progress);
	}

	/**
	 * A null list is ignored. Otherwise the shared list takes the given reference and the total is
	 * recomputed, which is how adding, removing or deleting images updates the bar.
	 */
	private void setImageList(ArrayList<CarImage> list) {
		if (list != null) {
			imageList = list;
			refreshProgress();
		}
	}

	/* ----------- 第一页 ----------------- */
	class PageFR1 extends Fragment {

		private LinearLayout moreinfo_ll;
		private LinearLayout more_ll;
		private LinearLayout carinfo_ll;
		private LinearLayout salesman_ll;
		private LinearLayout price_ll;
		private LinearLayout mil_ll;
		private LinearLayout guohu_ll;
		private LinearLayout use_ll;
		private LinearLayout carcolor_ll;
		private LinearLayout carvin_ll;
		private LinearLayout special_ll;
		private LinearLayout ensure_ll;
		private ToggleButton ensure_tb;

		private TextView serve_tv;
		private LinearLayout serve_ll;

		private TableRow tableRow1;
		private TableRow tableRow2;
		/**
		 * Ten fixed service slots. s_ids[i] holds the numeric service id shown in slot i, or -1
		 * once setServiceShow hides that slot; getService reads it back.
		 */
		private LinearLayout[] s_ll = new LinearLayout[10];
		private ToggleButton[] s_tb = new ToggleButton[10];
		private TextView[] s_tv = new TextView[10];
		private int[] s_ids = new int[10];

		private ImageView carinfo_err_iv;
		private ImageView salesman_err_iv;
		private ImageView price_err_iv;
		private ImageView mil_err_iv;
		private ImageView use_err_iv;
		private ImageView carcolor_err_iv;
		private ScrollView scrollView;
		private TextView carinfo_tv;
		private TextView salesman_tv;
		private TextView use_tv;
		private TextView carcolor_tv;
		private TextView guohu_tv;
		private TextView innercolor_tv;
		private EditText et_salesman;

		private EditText special_et;
		private EditText price_et;
		private EditText mil_et;
		private EditText carvin_et;
		private EditText description_et;

		private ImageView carcolor_iv;
		private ToggleButton price_tb;
		private ToggleButton transfer_fee_tb;
		private ToggleButton innercolor_tb;
		private Button next_bu;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View view = inflater
					.inflate(R.layout.layout_f_releasecar_1, null);
			scrollView = (ScrollView) view.findViewById(R.id.releasecar_sv);
			moreinfo_ll = (LinearLayout) view.findViewById(R.id.moreinfo_ll);
			moreinfo_ll.setOnClickListener(fr1OCL);
			more_ll = (LinearLayout) view.findViewById(R.id.nopass_ll);
			more_ll.setOnClickListener(fr1OCL);
			carinfo_ll = (LinearLayout) view.findViewById(R.id.carinfo_ll);
			carinfo_ll.setOnClickListener(fr1OCL);
			salesman_ll = (LinearLayout) view.findViewById(R.id.salesman_ll);
			salesman_ll.setOnClickListener(fr1OCL);
			price_ll = (LinearLayout) view.findViewById(R.id.price_ll);
			price_ll.setOnClickListener(fr1OCL);
			mil_ll = (LinearLayout) view.findViewById(R.id.mil_ll);
			mil_ll.setOnClickListener(fr1OCL);
			use_ll = (LinearLayout) view.findViewById(R.id.use_ll);
			use_ll.setOnClickListener(fr1OCL);
			carcolor_ll = (LinearLayout) view.findViewById(R.id.carcolor_ll);
			carcolor_ll.setOnClickListener(fr1OCL);
			carvin_ll = (LinearLayout) view.findViewById(R.id.carvin_ll);
			carvin_ll.setOnClickListener(fr1OCL);
			guohu_ll = (LinearLayout) view.findViewById(R.id.guohu_ll);
			guohu_ll.setOnClickListener(fr1OCL);
			special_ll = (LinearLayout) view.findViewById(R.id.special_ll);
			special_ll.setOnClickListener(fr1OCL);

			carinfo_tv = (TextView) view.findViewById(R.id.carinfo_tv);
			innercolor_tv = (TextView) view.findViewById(R.id.innercolor_tv);
			salesman_tv = (TextView) view.findViewById(R.id.salesman_tv);
			et_salesman = (EditText) view.findViewById(R.id.salesman_et);
			et_salesman.setOnFocusChangeListener(fr1FCL);
			use_tv = (TextView) view.findViewById(R.id.use_tv);
			carcolor_tv = (TextView) view.findViewById(R.id.carcolor_tv);
			guohu_tv = (TextView) view.findViewById(R.id.guohu_tv);
			special_et = (EditText) view.findViewById(R.id.special_et);
			price_et = (EditText) view.findViewById(R.id.price_et);
			price_et.addTextChangedListener(fr1TW);
			mil_et = (EditText) view.findViewById(R.id.mil_et);
			mil_et.addTextChangedListener(fr1TW);
			carvin_et = (EditText) view.findViewById(R.id.carvin_et);
			description_et = (EditText) view.findViewById(R.id.description_et);
			description_et.addTextChangedListener(fr1TW);
			carcolor_iv = (ImageView) view.findViewById(R.id.carcolor_iv);
			carinfo_err_iv = (ImageView) view
					.findViewById(R.id.carinfo_err_iv);
			salesman_err_iv = (ImageView) view
					.findViewById(R.id.salesman_err_iv);
			price_err_iv = (ImageView) view.findViewById(R.id.price_err_iv);
			mil_err_iv = (ImageView) view.findViewById(R.id.mil_err_iv);
			carcolor_err_iv = (ImageView) view
					.findViewById(R.id.carcolor_err_iv);
			use_err_iv = (ImageView) view.findViewById(R.id.use_err_iv);
			price_tb = (ToggleButton) view.findViewById(R.id.price_tb);
			price_tb.setOnCheckedChangeListener(fr1OCCL);
			transfer_fee_tb = (ToggleButton) view
					.findViewById(R.id.transfer_fee_tb);
			transfer_fee_tb.setOnCheckedChangeListener(fr1OCCL);
			innercolor_tb = (ToggleButton) view
					.findViewById(R.id.innercolor_tb);
			innercolor_tb.setOnCheckedChangeListener(fr1OCCL);
			next_bu = (Button) view.findViewById(R.id.n_bu);
			next_bu.setOnClickListener(fr1OCL);
			ensure_ll = (LinearLayout) view.findViewById(R.id.ensure_ll);
			ensure_tb = (ToggleButton) view.findViewById(R.id.ensure_tb);
			ensure_tb.setOnCheckedChangeListener(fr1OCCL);

			// The guarantee row stays hidden unless the login info says 1. Service id 13 in
			// showService can also reveal it later.
			ensure_ll.setVisibility(View.GONE);
			if (SysState.GetUserLoginInfo().getGuarantee() == 1) {
				ensure_ll.setVisibility(View.VISIBLE);
			} else if (SysState.GetUserLoginInfo().getGuarantee() == 0) {
				ensure_ll.setVisibility(View.GONE);
			}

			serve_tv = (TextView) view.findViewById(R.id.serve_tv);
			serve_ll = (LinearLayout) view.findViewById(R.id.serve_ll);
			tableRow1 = (TableRow) view.findViewById(R.id.tableRow1);
			tableRow2 = (TableRow) view.findViewById(R.id.tableRow2);
			s_ll[0] = (LinearLayout) view.findViewById(R.id.s_0_ll);
			s_ll[1] = (LinearLayout) view.findViewById(R.id.s_1_ll);
			s_ll[2] = (LinearLayout) view.findViewById(R.id.s_2_ll);
			s_ll[3] = (LinearLayout) view.findViewById(R.id.s_3_ll);
			s_ll[4] = (LinearLayout) view.findViewById(R.id.s_4_ll);
			s_ll[5] = (LinearLayout) view.findViewById(R.id.s_5_ll);
			s_ll[6] = (LinearLayout) view.findViewById(R.id.s_6_ll);
			s_ll[7] = (LinearLayout) view.findViewById(R.id.s_7_ll);
			s_ll[8] = (LinearLayout) view.findViewById(R.id.s_8_ll);
			s_ll[9] = (LinearLayout) view.findViewById(R.id.s_9_ll);

			s_tb[0] = (ToggleButton) view.findViewById(R.id.s_0_tb);
			s_tb[1] = (ToggleButton) view.findViewById(R.id.s_1_tb);
			s_tb[2] = (ToggleButton) view.findViewById(R.id.s_2_tb);
			s_tb[3] = (ToggleButton) view.findViewById(R.id.s_3_tb);
			s_tb[4] = (ToggleButton) view.findViewById(R.id.s_4_tb);
			s_tb[5] = (ToggleButton) view.findViewById(R.id.s_5_tb);
			s_tb[6] = (ToggleButton) view.findViewById(R.id.s_6_tb);
			s_tb[7] = (ToggleButton) view.findViewById(R.id.s_7_tb);
			s_tb[8] = (ToggleButton) view.findViewById(R.id.s_8_tb);
			s_tb[9] = (ToggleButton) view.findViewById(R.id.s_9_tb);
			// Every service toggle recomputes page one's progress. A slot that shows id 11 while
			// auth is allowed gets this listener replaced in showService.
			for (int i = 0; i < s_tb.length; i++) {
				s_tb[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						refreshProgress1();
					}
				});
			}
			s_tv[0] = (TextView) view.findViewById(R.id.s_0_tv);
			s_tv[1] = (TextView) view.findViewById(R.id.s_1_tv);
			s_tv[2] = (TextView) view.findViewById(R.id.s_2_tv);
			s_tv[3] = (TextView) view.findViewById(R.id.s_3_tv);
			s_tv[4] = (TextView) view.findViewById(R.id.s_4_tv);
			s_tv[5] = (TextView) view.findViewById(R.id.s_5_tv);
			s_tv[6] = (TextView) view.findViewById(R.id.s_6_tv);
			s_tv[7] = (TextView) view.findViewById(R.id.s_7_tv);
			s_tv[8] = (TextView) view.findViewById(R.id.s_8_tv);
			s_tv[9] = (TextView) view.findViewById(R.id.s_9_tv);
			// Price and mileage lose the long-press menu, and losing focus on any of these fields
			// triggers the decimal normalising and progress refresh in fr1FCL.
			price_et.setOnFocusChangeListener(fr1FCL);
			price_et.setLongClickable(false);
			mil_et.setOnFocusChangeListener(fr1FCL);
			mil_et.setLongClickable(false);
			special_et.setOnFocusChangeListener(fr1FCL);
			carvin_et.setOnFocusChangeListener(fr1FCL);
			description_et.setOnFocusChangeListener(fr1FCL);
			// Posted to run after the pending layout pass, when the scroll view knows its content
			// height; calling fullScroll before layout would have nothing to scroll.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_UP);
				}
			});

			// Must run after all views are bound, because init reads the toggle states and writes
			// the labels and service slots.
			init();
			return view;
		}

		View.OnClickListener fr1OCL = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == moreinfo_ll) {
					// The extra section toggles between shown and hidden, switching the header
					// background to match. The scroll to the bottom is posted so it runs after the
					// newly visible section has been laid out.
					if (more_ll.getVisibility() != View.VISIBLE) {
						moreinfo_ll.setBackgroundResource(R.drawable.top_background);
						more_ll.setVisibility(View.VISIBLE);
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								scrollView.fullScroll(ScrollView.FOCUS_DOWN);
							}
						});

					} else {
						moreinfo_ll.setBackgroundResource(R.drawable.yuan_background);
						more_ll.setVisibility(View.GONE);

					}

				} else if (v == carinfo_ll) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), SelectBrandInfoActivity.class);
					// Request code 20 is matched in onActivityResult below, where the chosen brand
					// comes back.
					startActivityForResult(intent, 20);
				} else if (v == salesman_ll) {

					// With a salesperson list from the server, a picker dialog is shown. Without
					// one, the label is swapped for a text field where a phone number can be
					// typed.
					if (salerList != null && salerList.size() > 0) {
						DialogFragment newFragment = new SalesmanDialogFragment();
						newFragment.show(getFragmentManager(), "dialog");
					} else {
						Tools.debug("slesman_et is requestFocus!");
						salesman_tv.setVisibility(View.GONE);
						et_salesman.setVisibility(View.VISIBLE);
						et_salesman.requestFocus();
						keyBoardCancle();
					}

				} else if (v == salesman_tv) {
					if (salerList != null && salerList.size() > 0) {
						DialogFragment newFragment = new SalesmanDialogFragment();
						newFragment.show(getFragmentManager(), "dialog");
					} else {
						Tools.debug("slesman_tv is requestFocus!");
						salesman_tv.requestFocus();
						keyBoardCancle();
					}

				} else if (v == use_ll) {
					DialogFragment newFragment = new UsageDialogFragment();
					newFragment.show(getFragmentManager(), "dialog");
				} else if (v == guohu_ll) {
					DialogFragment newFragment = new TransferDialogFragment();
					newFragment.show(getFragmentManager(), "dialog");
				} else if (v == carcolor_ll) {
					DialogFragment newFragment = new CarColorDialogFragment();
					newFragment.show(getFragmentManager(), "dialog");
				} else if (v == next_bu) {
					// On success, page two is unlocked and shown, and request1 is attached to the
					// publish request. On failure, activePage is reset to page one so swiping
					// ahead is blocked too.
					if (checkRequest()) {
						setActivePage(1, true);
						gotoPage(1);

						if (request != null)
							request.setCarReleaseRequest1(request1);

					} else {
						setActivePage(0, false);

					}

				}
			}
		};

		@Override
		public void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			// Only a result code of 1 with data is accepted from the brand picker. The chosen info
			// comes back as a Serializable extra.
			if (requestCode == 20 && resultCode == 1
					&& data != null) {
				SelectCarBrandInfo info = (SelectCarBrandInfo) data
						.getSerializableExtra("key_brandinfo_sel");
				if (info != null) {
					setSelBrandInfo(info);

				}
			}
		}

		private void setSelBrandInfo(SelectCarBrandInfo info) {
			// request1 is created in init(), so a brand that arrives before that is dropped.
			if (request1 != null) {
				request1.selBrandInfo = info;
				Tools.debug("setSelBrandInfo................"
						+ request1.selBrandInfo.getVehicle_year() + " info="
						+ info.getVehicle_year());
				carinfo_tv.setText(info.getDescribe());
				carinfo_err_iv.setVisibility(View.GONE);

				refreshProgress1();

			}
		}

		View.OnFocusChangeListener fr1FCL = new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// Runs only when a field loses focus. It hides the keyboard, then pads a trailing
				// or leading decimal point in price or mileage: "12." becomes "12.0", ".5" becomes
				// "0.5", and "12" stays as it is. Progress is refreshed at the end in every case.
				if (!hasFocus) {
					keyBoardCancle(v);
					if (v == price_et) {
						String pricetxt = price_et.getText().toString().trim();
						if (!TextUtils.isEmpty(pricetxt)) {
							int posDot = pricetxt.indexOf(".");
							Tools.debug("test", "posDot=" + posDot + " length="
									+ pricetxt.length());

							if (posDot >= 0) {
								if (posDot == pricetxt.length() - 1)
									pricetxt += "0";
								if (posDot == 0)
									pricetxt = "0" + pricetxt;
								price_et.setText(pricetxt);
							}
						}
					} else if (v == mil_et) {
						String miletxt = mil_et.getText().toString().trim();

						if (!TextUtils.isEmpty(miletxt)) {
							int posDot = miletxt.indexOf(".");
							Tools.debug("test", "posDot=" + posDot + " length="
									+ miletxt.length());
							if (posDot >= 0) {
								if (posDot == miletxt.length() - 1)
									miletxt += "0";
								if (posDot == 0)
									miletxt = "0" + miletxt;

								mil_et.setText(miletxt);
							}
						}

					} else if (v == description_et) {
						refreshProgress1();
					} else if (v == et_salesman) {
						// Typed salesperson text is stored whole as the phone number with an empty
						// name. checkRequest later splits it on "-" again before publishing.
						String saleInfo = et_salesman.getText().toString()
								.trim();
						if (TextUtils.isEmpty(saleInfo)) {
							salesman_err_iv.setVisibility(View.VISIBLE);
						} else {
							String saleName = "";
							String salePhoneNumber = saleInfo;
							request1.salesManName = saleName;
							request1.salesManPhone = salePhoneNumber;
						}
					}

					refreshProgress1();

				}
			}
		};

		/**
		 * One watcher is shared by price, mileage and description. Whichever field changes,
		 * onTextChanged copies both current price and mileage texts into request1, so those two
		 * fields are always up to date.
		 */
		TextWatcher fr1TW = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String miltxt = mil_et.getText().toString().trim();
				String pricetxt = price_et.getText().toString().trim();
				request1.distance = miltxt;
				request1.price = pricetxt;
				if (!TextUtils.isEmpty(miltxt)) {

					mil_err_iv.setVisibility(View.GONE);
					mil_et.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				} else {
					mil_et.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				}
				if (!TextUtils.isEmpty(pricetxt)) {

					price_err_iv.setVisibility(View.GONE);
					price_et.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.RIGHT);
				} else {
					price_et.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The limits are computed from the price and mileage texts and applied as
				// deletions on s, the Editable that changed. Price allows 4 integer digits and 2
				// decimals: "12345" loses index 4 to become "1234", and "1.234" (dot at 1) loses
				// index 4 to become "1.23". Editing s here calls the watcher again, so trimming
				// repeats until the text fits.
				String miltxt = mil_et.getText().toString().trim();
				String pricetxt = price_et.getText().toString().trim();
				if (!TextUtils.isEmpty(pricetxt)) {
					int posDot = pricetxt.indexOf(".");
					if (posDot <= 0) {
						if (pricetxt.length() > 4) {
							s.delete(4, 5);
						}
					} else {

						if (posDot > 4) {
							s.delete(4, 5);
						}
						if (pricetxt.length() - posDot - 1 > 2) {

							s.delete(posDot + 3, posDot + 4);
						}
					}
				}

				Tools.debug("test", "afterText:" + miltxt);
				// Mileage allows 2 integer digits and 2 decimals. For example, "123" loses index
				// 2, giving "12", and a leading dot as in ".5" gets a "0" inserted at the front.
				if (!TextUtils.isEmpty(miltxt)) {
					int posDot = miltxt.indexOf(".");

					Tools.debug("test", "  afterText:" + miltxt + " posDot:"
							+ posDot);
					if (posDot <= 0) {
						if (miltxt.length() > 2) {
							s.delete(2, 3);

						}
					} else {

						if (posDot > 2) {
							s.delete(2, 3);
						}
						if (miltxt.length() - posDot - 1 > 2) {

							s.delete(posDot + 3, posDot + 4);
						}
					}

					if (posDot >= 0) {

						if (posDot == 0) {
							s.insert(0, "0");

						}
					}

				}

				// Description is limited to 800 bytes in GBK encoding. While the encoded length is
				// larger, the last character is removed, and each removal re-enters this watcher.
				String des = description_et.getText().toString().trim();
				if (!TextUtils.isEmpty(des)) {
					try {
						if (des.getBytes("GBK").length > 800) {

							s.delete(des.length() - 1, des.length());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		};

		/**
		 * Maps each toggle to a numeric request1 field. Price type is 2 when checked and 1
		 * otherwise; transfer fee, inner colour and guarantee are 1 when checked and 0 otherwise.
		 * Inner colour also relabels its text as dark or light.
		 */
		CompoundButton.OnCheckedChangeListener fr1OCCL = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton view,
					boolean isChecked) {
				if (view == price_tb) {
					if (isChecked) {
						request1.priceType = 2;
					} else {
						request1.priceType = 1;
					}
				} else if (view == transfer_fee_tb) {
					if (isChecked) {
						request1.transferFee = 1;
					} else {
						request1.transferFee = 0;
					}

				} else if (view == innercolor_tb) {
					if (isChecked) {
						innercolor_tv.setText("深色");
						request1.innerColor = 1;
					} else {
						innercolor_tv.setText("浅色");
						request1.innerColor = 0;
					}
				} else if (view == ensure_tb) {
					if (isChecked) {
						request1.guarantee = 1;
						refreshProgress1();
					} else {
						request1.guarantee = 0;
						refreshProgress1();
					}
				}
			}
		};

		/**
		 * The dialog lists CarItemInfo usage names in array order, so the clicked index picks the
		 * matching entry in AllCarUsage directly.
		 */
		private class UsageDialogFragment extends DialogFragment {

			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				final String[] carusages = CarItemInfo.getAllCarUsageNames();
				return new AlertDialog.Builder(getActivity())
						.setTitle("选择车辆用途")
						.setItems(carusages,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										if (request1 != null) {
											request1.carusage = CarItemInfo.AllCarUsage[which];
											use_tv.setText(request1.carusage
													.name);

											use_err_iv
													.setVisibility(View.GONE);
											refreshProgress1();
										}
									}
								}).create();
			}

		}

		/**
		 * Same scheme as the usage dialog, using AllCarTransfer. Index 0 stores the "not chosen"
		 * entry, whose id is -1.
		 */
		private class TransferDialogFragment extends DialogFragment {

			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				final String[] itemnames = CarItemInfo
						.getAllCarTransgerNames();
				return new AlertDialog.Builder(getActivity())
						.setTitle("选择过户次数")
						.setItems(itemnames,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										if (request1 != null) {
											request1.transfer = CarItemInfo.AllCarTransfer[which];
											guohu_tv.setText(request1.transfer
													.name);

											refreshProgress1();
										}
									}
								}).create();
			}

		}

		private class CarColorDialogFragment extends DialogFragment {

			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				// Each row binds the "title" and "img" map keys from CarColor's data to the row's
				// text and image views. The clicked index then picks the matching entry in
				// CarColor.AllCarColor.
				SimpleAdapter adapter = new SimpleAdapter(getActivity(),
						CarColor.getAllCarColorData(), R.layout.item_color,
						new String[] { "title", "img" }, new int[] {
								R.id.title, R.id.img });
				return new AlertDialog.Builder(getActivity())
						.setTitle("选择车身颜色")
								.setSingleChoiceItems(adapter, 0,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										if (request1 != null) {
											request1.carColor = CarColor.AllCarColor[which];
											carcolor_tv
													.setText(request1.carColor
															.name);
											carcolor_iv
													.setImageResource(request1.carColor
															.rid);
											carcolor_err_iv
													.setVisibility(View.GONE);
											refreshProgress1();

										}
										// Clicking a single-choice list does not close an
										// AlertDialog by itself, so it is dismissed here.
										dialog.dismiss();
									}
								}).create();
			}

		}

		/**
		 * Lists salespeople as "name-mobile". Choosing one stores it in request1 and shows it in
		 * the label instead of the text field. Both callers open it only when salerList is
		 * non-empty.
		 */
		private class SalesmanDialogFragment extends DialogFragment {

			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				if (salerList != null && salerList.size() > 0) {
					String[] salesmans = new String[salerList.size()];
					for (int i = 0; i < salerList.size(); i++) {
						salesmans[i] = salerList.get(i).getName()
								+ "-"
								+ salerList.get(i).getMobile();
					}
					return new AlertDialog.Builder(getActivity())
							.setTitle("选择销售人员")
							.setItems(salesmans,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											if (request1 != null) {
												request1.salerInfo = salerList
														.get(which);
												SalerInfo salerInfo = request1.salerInfo;
												if (salerInfo != null) {
													et_salesman.setVisibility(View.GONE);
													salesman_tv.setVisibility(View.VISIBLE);
													salesman_tv.requestFocus();
													salesman_tv
															.setText(request1.salerInfo.getName()
																	+ "-"
																	+ request1.salerInfo.getMobile());


													Tools.debug(
															TAG,
															"mobile:"
																	+ request1.salerInfo
																			.getMobile());

												} else {
													salesman_tv
															.setVisibility(View.GONE);
													et_salesman
															.setVisibility(View.VISIBLE);
													et_salesman.requestFocus();
												}
												salesman_err_iv
														.setVisibility(View.GONE);
												refreshProgress1();
											}
										}
									}).create();
				}
				return null;
			}

		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		/**
		 * 销售人员手机号码验证
		 */
		public boolean isMobileValid(String mobiles) {

			Pattern p = Pattern
					.compile("^[A-Za-z\u4e00-\u9fa5]+[-](((13[0-9])|(14[0-9])|(15[^4,//D])|(18[0-9]))\\d{8}|(\\d{3}-|\\d{4}-)?(\\d{8}|\\d{7}))$");
			Matcher m = p.matcher(mobiles);
			Tools.debug('e', "MobileValid:" + m.matches());
			return m.matches();
		}

		/**
		 * Fills the slots from the comma list, skipping id "9". Slots past the list are hidden
		 * with id -1. For example, "1,9,3" puts 1 in slot 0 and 3 in slot 1; if auth is allowed,
		 * len becomes 3 and id 12 goes into slot 2. An empty string hides the whole section and
		 * shows serve_tv instead.
		 */
		private void setServiceShow(String services, boolean ischecked) {
			if (!TextUtils.isEmpty(services)) {
				serve_ll.setVisibility(View.VISIBLE);
				serve_tv.setVisibility(View.GONE);
				String[] ts = services.split(",");
				ArrayList<String> ss = new ArrayList<String>();
				for (int i = 0; i < ts.length; i++) {
					if (!ts[i].trim().equals("9")) {
						ss.add(ts[i]);
					}
				}
				for (int i = 0; i < 10; i++) {
					if (i < ss.size()) {
						showService(ss.get(i), i, ischecked);
					} else {
						s_ll[i].setVisibility(View.INVISIBLE);
						s_ids[i] = -1;
					}
				}
				// len counts one extra slot for the auth service when the dealer can authenticate.
				// Below 6 slots only the first table row is shown.
				int len = ss.size();
				if (isCanAuth) {
					len++;
				}
				if (len < 6) {
					tableRow1.setVisibility(View.VISIBLE);
					tableRow2.setVisibility(View.GONE);
				} else {
					tableRow1.setVisibility(View.VISIBLE);
					tableRow2.setVisibility(View.VISIBLE);
				}
				if (isCanAuth)
					showService("12", len - 1, ischecked);
			} else {
				serve_ll.setVisibility(View.GONE);
				serve_tv.setVisibility(View.VISIBLE);
				tableRow1.setVisibility(View.GONE);
				tableRow2.setVisibility(View.GONE);
			}
		}

		/**
		 * Set only by the listener that showService attaches to an id-11 slot. rank becomes 5 when
		 * checked; when unchecked it becomes 0 for user type 0 or 2 for user type 1.
		 */
		private int rank;
		private boolean isJcrz = false;
		private boolean isSelCsrz = false;

		/**
		 * Ignores ids that are empty or not all digits, and any index of 10 or more. Known ids
		 * style and show their slot. Id 13 only reveals the guarantee row, and an unknown id
		 * leaves the slot's visibility as it was. Every accepted call ends by setting the toggle
		 * to ischecked.
		 */
		private void showService(String id, int index, boolean ischecked) {
			if (TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id)
					|| index >= 10) {
				return;
			}
			int s = Integer.parseInt(id);
			s_ids[index] = s;
			switch (s) {
			case 1:
				s_tb[index].setBackgroundResource(R.drawable.btn_toggle_s_zhfw);
				s_tv[index].setText("以旧换新");
				s_ll[index].setVisibility(View.VISIBLE);
				break;
			case 2:
				s_tb[index].setBackgroundResource(R.drawable.btn_toggle_s_ajzf);
				s_tv[index].setText("提供贷款");
				s_ll[index].setVisibility(View.VISIBLE);
				break;
			case 3:
				s_tb[index].setBackgroundResource(R.drawable.btn_toggle_s_dbgh);
				s_tv[index].setText("代办服务");
				s_ll[index].setVisibility(View.VISIBLE);
				break;
			case 4:
				s_tb[index].setBackgroundResource(R.drawable.btn_toggle_s_dbsp);
				s_tv[index].setText("预约试驾");
				s_ll[index].setVisibility(View.VISIBLE);
				break;
			case 5:
				s_tb[index].setBackgroundResource(R.drawable.btn_toggle_s_zcth);
				s_tv[index].setText("7天包退");
				s_ll[index].setVisibility(View.VISIBLE);
				break;
			case 6:
				s_tb[index].setBackgroundResource(R.drawable.btn_toggle_s_yzds);
				s_tv[index].setText("以租代售");
				s_ll[index].setVisibility(View.VISIBLE);
				break;
			case 7:
				s_tb[index].setBackgroundResource(R.drawable.btn_toggle_s_ycbx);
				s_tv[index].setText("延长质保");
				s_ll[index].setVisibility(View.VISIBLE);
				break;
			case 8:
				s_tb[index].setBackgroundResource(R.drawable.btn_toggle_s_jyfw);
				s_tv[index].setText("全天救援");
				s_ll[index].setVisibility(View.VISIBLE);
				break;
			case 11:
				s_tb[index].setBackgroundResource(R.drawable.btn_toggle_s_jcrz);
				isJcrz = true;
				// When auth is allowed, this slot's progress-refresh listener from onCreateView is
				// replaced by one that tracks rank and isSelCsrz.
				if (isCanAuth) {
					s_tv[index].setText("厂商认证");
					s_tb[index]
							.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(
										CompoundButton buttonView,
										boolean isChecked) {
									if (isChecked) {
										isSelCsrz = true;
										rank = 5;
									} else {
										isSelCsrz = false;
										if (SysState.getUserType() == 0) {
											rank = 0;
										} else if (SysState.getUserType() == 1) {
											rank = 2;
										}
									}
								}
							});
				} else {
					s_tv[index].setText("检测认证");
				}
				s_ll[index].setVisibility(View.VISIBLE);
				break;

			case 10:
				s_tb[index].setBackgroundResource(R.drawable.btn_toggle_s_cxcy);
				s_tv[index].setText("诚信车源");
				s_ll[index].setVisibility(View.VISIBLE);
				break;
			case 12:
				s_tb[index].setBackgroundResource(R.drawable.btn_toggle_s_xxpf);
				s_tv[index].setText("先行赔付");
				s_ll[index].setVisibility(View.VISIBLE);
				break;
			case 13:
				ensure_ll.setVisibility(View.VISIBLE);

				break;

			}
			s_tb[index].setChecked(ischecked);
		}

		/**
		 * Joins the ids of slots that are both visible and checked. For example, visible slots
		 * with ids 1, 3 and 12, where 1 and 12 are checked, give "1,12," and then "1,12". No match
		 * leaves the buffer empty, and "" is returned.
		 */
		private String getService() {
			StringBuffer jg = new StringBuffer("");
			for (int i = 0; i < 10; i++) {
				if (s_ll[i].getVisibility() == View.VISIBLE
						&& s_tb[i].isChecked()) {
					jg.append(s_ids[i] + ",");
				}

			}
			String str = jg.toString();
			if (str.length() > 1) {
				str = str.substring(0, str.length() - 1);
			} else {
				str = "";
			}
			return str;
		}

		/**
		 * On first creation, request1 takes its numeric flags from the toggles' current states. On
		 * a rebuilt view, the kept request1 refills the labels instead. Either way, services
		 * already loaded are shown.
		 */
		private void init() {
			if (request1 == null) {
				request1 = new CarReleaseRequest1();

				request1.priceType = price_tb.isChecked() ? 2 : 1;
				request1.transferFee = transfer_fee_tb.isChecked() ? 1 : 0;
				request1.innerColor = innercolor_tb.isChecked() ? 1 : 0;
				request1.guarantee = ensure_tb.isChecked() ? 1 : 0;
			} else {
				if (request1.selBrandInfo != null) {
					carinfo_tv.setText(request1.selBrandInfo.getDescribe());
				}
				if (request1.salerInfo != null) {
					salesman_tv
					.setText(request1.salerInfo.getName()
							+ "-"
							+ request1.salerInfo.getMobile());
				} else if (!TextUtils.isEmpty(request1.salesManPhone)
						&& !TextUtils.isEmpty(request1.salesManName)) {
					salesman_tv
							.setText(request1.salesManName
									+ "-"
									+ request1.salesManPhone);
				}
				if (request1.carusage != null) {
					use_tv.setText(request1.carusage.name);
				}
				if (request1.carColor != null) {
					carcolor_tv.setText(request1.carColor.name);
					carcolor_iv.setImageResource(request1.carColor.rid);
				}
				if (request1.transfer != null) {
					guohu_tv.setText(request1.transfer.name);
				}

			}

			if (myService != null) {

				setServiceShow(myService, type == TYPE_RELEASE ? true : false);

			}
		}

		/**
		 * Copies the free-text fields first, then checks brand, salesperson, price, mileage, usage
		 * and colour in that order. The first missing item gets a notice, focus and an error icon,
		 * and the method returns false.
		 */
		private boolean checkRequest() {
			if (request1 != null) {
				request1.services = getService();
				Tools.debug("services:" + request1.services);
				request1.vin = carvin_et.getText().toString();
				request1.sellingPoint = special_et.getText().toString();
				request1.description = description_et.getText().toString();
				if (request1.selBrandInfo == null) {
					notice("请选择车辆信息");
					carinfo_ll.requestFocus();
					carinfo_err_iv.setVisibility(View.VISIBLE);
				} else if (request1.salerInfo == null
						&& TextUtils.isEmpty(salesman_tv.getText().toString())
						&& TextUtils.isEmpty(et_salesman.getText().toString())) {
					notice("请选择销售人员");
					salesman_ll.requestFocus();
					salesman_err_iv.setVisibility(View.VISIBLE);
				} else if (TextUtils.isEmpty(request1.price)) {
					notice("请输入预售价格");
					price_ll.requestFocus();
					price_err_iv.setVisibility(View.VISIBLE);

				} else if (TextUtils.isEmpty(request1.distance)) {
					notice("请输入行驶里程");
					mil_ll.requestFocus();
					mil_err_iv.setVisibility(View.VISIBLE);
				} else if (request1.carusage == null) {
					notice("请选择车辆用途");
					use_ll.requestFocus();
					use_err_iv.setVisibility(View.VISIBLE);
				} else if (request1.carColor == null) {
					notice("请选择车身颜色");
					carcolor_ll.requestFocus();
					carcolor_err_iv.setVisibility(View.VISIBLE);
				} else {
					String tp = salesman_tv.getText().toString().trim();
					if (TextUtils.isEmpty(tp)) {
						tp = et_salesman.getText().toString().trim();
					}
					if (request1.salerInfo == null && TextUtils.isEmpty(tp)) {
						salesman_ll.requestFocus();
						salesman_err_iv.setVisibility(View.VISIBLE);
					} else {
						// The salesperson is always rebuilt from text, even after picking one from
						// the list. "Ab-13812345678" splits at the first hyphen into name "Ab" and
						// mobile "13812345678"; text without a hyphen becomes the mobile with an
						// empty name.
						SalerInfo salerInfo = new SalerInfo();
						if (tp.contains("-")) {
							int spliter = tp.indexOf("-");
							String saleName = tp.substring(0, spliter);
							String salePhoneNumber = tp.substring(spliter + 1,
									tp.length());
							salerInfo.setMobile(salePhoneNumber);
							salerInfo.setName(saleName);
						} else {
							salerInfo.setMobile(tp);
							salerInfo.setName("");
						}
						request1.setSalerInfo(salerInfo);
						salesman_err_iv.setVisibility(View.GONE);
						return true;
					}
				}
			}
			return false;
		}

		// 刷新第一页的进度
		private void refreshProgress1() {

			progress1 = 0;

			if (!TextUtils.isEmpty(carinfo_tv.getText().toString())) {
				progress1 += 5;
			}
			if (!TextUtils.isEmpty(salesman_tv.getText().toString())
					|| !TextUtils.isEmpty(et_salesman.getText().toString()
							.trim())) {
				progress1 += 5;
			}
			if (!TextUtils.isEmpty(price_et.getText().toString())) {
				progress1 += 5;
			}
			if (!TextUtils.isEmpty(mil_et.getText().toString())) {
				progress1 += 5;
			}
			if (!TextUtils.isEmpty(use_tv.getText().toString())) {
				progress1 += 5;
			}
			if (!TextUtils.isEmpty(carcolor_tv.getText().toString())) {
				progress1 += 5;
			}
			if (!TextUtils.isEmpty(innercolor_tv.getText().toString())) {
				progress1 += 5;
			}
			if (getService()!=null || ensure_tb.isChecked()) {
				progress1 += 5;
			}
			if (!TextUtils.isEmpty(carvin_et.getText().toString())) {
				progress1 += 2;
			}
			if (!TextUtils.isEmpty(guohu_tv.getText().toString())) {
				progress1 += 3;
			}
			TextUtils.isEmpty(special_et.getText().toString());

			if (!TextUtils.isEmpty(description_et.getText().toString())) {
				progress1 += 5;
			}
			refreshProgress();
		}

	}

	/* ----------- 第二页 ----------------- */
	class PageFR2 extends Fragment {

		private LinearLayout spdate_ll;
		private LinearLayout usetaxtime_ll;
		private LinearLayout mottime_ll;
		private LinearLayout insurancetime_ll;
		private LinearLayout surtax_ll;
		private LinearLayout drivinglicense_ll;
		private LinearLayout invoice_ll;
		private LinearLayout repairrecorder_ll;

		private TextView spdate_tv;
		private TextView usetaxtime_tv;
		private TextView mottime_tv;
		private TextView insurancetime_tv;

		private ImageView spdate_err_iv;

		private ImageView usetaxtime_err_iv;

		private ImageView mottime_err_iv;

		private ImageView insurancetime_err_iv;

		private ToggleButton surtax_tb;
		private ToggleButton drivinglicense_tb;
		private ToggleButton invoice_tb;
		private ToggleButton repairrecorder_tb;
		private Button next_bu;
		private ToggleButton tbtn_date;

		/**
		 * Rebuilt on each click from the chosen brand's vehicle year. It gives the earliest date
		 * the pickers allow and stays null when no brand has been chosen.
		 */
		private Calendar buyCal = null;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			View view = inflater
					.inflate(R.layout.layout_f_releasecar_2, null);
			spdate_ll = (LinearLayout) view.findViewById(R.id.spdate_ll);
			usetaxtime_ll = (LinearLayout) view
					.findViewById(R.id.usetaxtime_ll);
			mottime_ll = (LinearLayout) view.findViewById(R.id.mottime_ll);
			insurancetime_ll = (LinearLayout) view
					.findViewById(R.id.insurancetime_ll);
			surtax_ll = (LinearLayout) view.findViewById(R.id.surtax_ll);
			drivinglicense_ll = (LinearLayout) view
					.findViewById(R.id.drivinglicense_ll);
			invoice_ll = (LinearLayout) view.findViewById(R.id.invoice_ll);
			repairrecorder_ll = (LinearLayout) view
					.findViewById(R.id.repairrecorder_ll);

			tbtn_date = (ToggleButton) view.findViewById(R.id.tbtn_spdate);

			tbtn_date.setOnCheckedChangeListener(fr2OCCL);

			spdate_tv = (TextView) view.findViewById(R.id.spdate_tv);
			spdate_tv.setOnClickListener(fr2OCL);
			usetaxtime_tv = (TextView) view.findViewById(R.id.usetaxtime_tv);
			usetaxtime_tv.setOnClickListener(fr2OCL);
			mottime_tv = (TextView) view.findViewById(R.id.mottime_tv);
			mottime_tv.setOnClickListener(fr2OCL);
			insurancetime_tv = (TextView) view
					.findViewById(R.id.insurancetime_tv);
			insurancetime_tv.setOnClickListener(fr2OCL);
			spdate_err_iv = (ImageView) view.findViewById(R.id.spdate_err_iv);
			usetaxtime_err_iv = (ImageView) view
					.findViewById(R.id.usetaxtime_err_iv);
			mottime_err_iv = (ImageView) view
					.findViewById(R.id.mottime_err_iv);
			insurancetime_err_iv = (ImageView) view
					.findViewById(R.id.insurancetime_err_iv);
			surtax_tb = (ToggleButton) view.findViewById(R.id.surtax_tb);
			surtax_tb.setOnCheckedChangeListener(fr2OCCL);
			drivinglicense_tb = (ToggleButton) view
					.findViewById(R.id.drivinglicense_tb);
			drivinglicense_tb.setOnCheckedChangeListener(fr2OCCL);
			invoice_tb = (ToggleButton) view.findViewById(R.id.invoice_tb);
			invoice_tb.setOnCheckedChangeListener(fr2OCCL);
			repairrecorder_tb = (ToggleButton) view
					.findViewById(R.id.repairrecorder_tb);
			repairrecorder_tb.setOnCheckedChangeListener(fr2OCCL);
			next_bu = (Button) view.findViewById(R.id.n_bu);
			next_bu.setOnClickListener(fr2OCL);
			tbtn_date.setChecked(true);
			spdate_tv.requestFocus();
			init();
			return view;
		}

		/**
		 * Created once from the toggles' states. After that, request2 lives in the outer fragment,
		 * so a rebuilt page keeps its flags.
		 */
		private void init() {
			if (request2 == null) {

				request2 = new CarReleaseRequest2();
				if (!TextUtils.isEmpty(spdate_tv.getText().toString()) && !spdate_tv.getText().toString().equals("未上牌")) {
					tbtn_date.setChecked(true);
				}
				request2.spdate = tbtn_date.isChecked() ? 1 : 0;
				request2.surtax = surtax_tb.isChecked() ? 1 : 0;
				request2.drivingLicense = drivinglicense_tb.isChecked() ? 1 : 0;
				request2.invoice = invoice_tb.isChecked() ? 1 : 0;
				request2.maintenanceRecords = repairrecorder_tb.isChecked() ? 1
						: 0;

			}

		}

		// 刷新第二页的进度
		private void refreshProgress2() {
			// Date fields give 5 for registration, 2 for use tax and 3 each for inspection and
			// insurance. The toggles give 2, 2, 3 and 2, so page two tops out at 22.
			progress2 = 0;

			if (!TextUtils.isEmpty(spdate_tv.getText().toString())) {
				progress2 += 5;
			}
			if (!TextUtils.isEmpty(usetaxtime_tv.getText().toString())) {
				progress2 += 2;
			}
			if (!TextUtils.isEmpty(mottime_tv.getText().toString())) {
				progress2 += 3;
			}
			if (!TextUtils.isEmpty(insurancetime_tv.getText().toString())) {
				progress2 += 3;
			}
			if (surtax_tb.isChecked()) {
				progress2 += 2;
			}
			if (drivinglicense_tb.isChecked()) {
				progress2 += 2;
			}
			if (invoice_tb.isChecked()) {
				progress2 += 3;
			}
			if (repairrecorder_tb.isChecked()) {
				progress2 += 2;
			}
			refreshProgress();
		}

		View.OnClickListener fr2OCL = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (request1 != null&&request1.selBrandInfo != null) {
					String date = request1.selBrandInfo.getVehicle_year();
					if (!TextUtils.isEmpty(date)) {

						// The vehicle year is read as a yyyyMM prefix, and the day is set to the
						// 1st. For example, "201503" gives year 2015 and Calendar.MONTH 2, which
						// is March; a non-digit part leaves that field at today's value.
						String y1 = date.substring(0, 4);
						String m1 = date.substring(4, 6);
						buyCal = Calendar.getInstance();
						if (TextUtils.isDigitsOnly(y1)) {
							int year = Integer.parseInt(y1);
							buyCal.set(Calendar.YEAR, year);
						}
						if (TextUtils.isDigitsOnly(m1)) {
							int month = Integer.parseInt(m1);
							buyCal.set(Calendar.MONTH, month - 1);
						}
						buyCal.set(Calendar.DAY_OF_MONTH, 1);
						Tools.debug("buyCal:" + buyCal.get(Calendar.YEAR) + ","
								+ buyCal.get(Calendar.MONTH) + ","
								+ buyCal.get(Calendar.DAY_OF_MONTH));
					}
				}

				if (v == spdate_tv) {

					UIDatePickerEventListener uIDatePickerEventListener = new UIDatePickerEventListener() {
						@Override
						public void ReceiveData(int year, int month, int day,
								int hour, int min) {
							// Choosing a registration date clears the three later dates, because
							// their minimum depends on it. tempYear and tempMonth keep the choice
							// as that new minimum.
							spdate_tv.setText(year + "-" + month);
							request2.regMonth = month + "";
							request2.regYear = year + "";
							usetaxtime_tv.setText("");
							mottime_tv.setText("");
							insurancetime_tv.setText("");
							spdate_err_iv.setVisibility(View.GONE);
							tempYear = year + "";
							tempMonth = month + "";
							refreshProgress2();
						}
					};
					UIDatePicker datePicker = new UIDatePicker(getActivity(),
							uIDatePickerEventListener, "初次上牌日期");
					datePicker.setShowItems(2);
					Calendar nowcal;
					// With a known brand year, the range runs from the build month to the current
					// month, starting at the build month. Otherwise the picker simply starts at
					// today.
					if (buyCal != null) {
						datePicker.setMinDate(buyCal.get(Calendar.YEAR),
								buyCal.get(Calendar.MONTH) + 1);
						nowcal = Calendar.getInstance();
						datePicker.setMaxDate(nowcal.get(Calendar.YEAR),
								nowcal.get(Calendar.MONTH) + 1);
						datePicker.setDate(buyCal.get(Calendar.YEAR),
								buyCal.get(Calendar.MONTH) + 1);
					} else {
						nowcal = Calendar.getInstance();
						datePicker.setDate(nowcal.get(Calendar.YEAR),
								nowcal.get(Calendar.MONTH) + 1);
					}

					if (!TextUtils.isEmpty(spdate_tv.getText())&&!spdate_tv.getText().toString().equals("未上牌")) {
						String date = spdate_tv.getText().toString();
						// A previous choice is parsed back from "year-month" text. "2016-3"
						// (length 6) reads month substring(5,6) = "3", and "2016-11" (length 7)
						// reads substring(5,7) = "11".
						if (date.length() <= 6) {
							datePicker.setDate(Integer.valueOf(date.substring(0,
									4)), Integer.valueOf(date.substring(5, 6)));
						} else if (date.length() >= 7) {
							datePicker.setDate(Integer.valueOf(date.substring(0,
									4)), Integer.valueOf(date.substring(5, 7)));
						}
						if (buyCal != null) {
							nowcal = Calendar.getInstance();
							datePicker.setMaxDate(nowcal.get(Calendar.YEAR),
									nowcal.get(Calendar.MONTH) + 1);
						}
					}
					datePicker.showDateTimePicker();

				} else if (v == usetaxtime_tv) {

					UIDatePickerEventListener uIDatePickerEventListener = new UIDatePickerEventListener() {
						@Override
						public void ReceiveData(int year, int month, int day,
								int hour, int min) {
							usetaxtime_tv.setText(String.valueOf(year));
							usetaxtime_err_iv.setVisibility(View.GONE);
							refreshProgress2();
						}
					};
					UIDatePicker datePicker = new UIDatePicker(getActivity(),
							uIDatePickerEventListener, "车船使用税有效期");
					datePicker.setShowItems(1);
					Calendar nowcal = Calendar.getInstance();
					if (buyCal != null) {

						// Use tax is picked by year only, at most next year. Its minimum is the
						// registration year once one is chosen, and the build year otherwise.
						datePicker.setMaxDate(nowcal.get(Calendar.YEAR) + 1);
						if (TextUtils.isEmpty(tempYear)
								&& TextUtils.isEmpty(tempMonth)) {
							datePicker.setMinDate(buyCal.get(Calendar.YEAR));
						} else {
							datePicker.setMinDate(Integer.valueOf(tempYear));
						}
					}
					datePicker.setDate(nowcal.get(Calendar.YEAR));
					if (!TextUtils.isEmpty(usetaxtime_tv.getText())) {
						String date = usetaxtime_tv.getText().toString();
						datePicker.setDate(Integer.valueOf(date));
					}
					datePicker.showDateTimePicker();
				} else if (v == mottime_tv) {

					UIDatePickerEventListener uIDatePickerEventListener = new UIDatePickerEventListener() {
						@Override
						public void ReceiveData(int year, int month, int day,
								int hour, int min) {
							mottime_tv.setText(year + "-"
									+ month);
							mottime_err_iv.setVisibility(View.GONE);

							refreshProgress2();
						}
					};
					UIDatePicker datePicker = new UIDatePicker(getActivity(),
							uIDatePickerEventListener, "年审截止期");
					datePicker.setShowItems(2);
					Calendar nowcal = Calendar.getInstance();

					if (buyCal != null) {
						// Inspection and insurance deadlines may run up to two years ahead. Their
						// minimum is the chosen registration month, falling back to the build
						// month.
						datePicker.setMaxDate(nowcal.get(Calendar.YEAR) + 2);
						if (TextUtils.isEmpty(tempYear)
								&& TextUtils.isEmpty(tempMonth)) {
							datePicker.setMinDate(buyCal.get(Calendar.YEAR),
									buyCal.get(Calendar.MONTH) + 1);
						} else {
							datePicker.setMinDate(
									Integer.valueOf(tempYear),
									Integer.valueOf(tempMonth));
						}
					}
					datePicker.setDate(nowcal.get(Calendar.YEAR));

					if (!TextUtils.isEmpty(mottime_tv.getText().toString())) {
						String date = mottime_tv.getText().toString();
						if (date.length() <= 6) {
							datePicker.setDate(Integer.valueOf(date.substring(0,
									4)), Integer.valueOf(date.substring(5, 6)));
						} else if (date.length() >= 7) {
							datePicker.setDate(Integer.valueOf(date.substring(0,
									4)), Integer.valueOf(date.substring(5, 7)));
						}
					}
					datePicker.showDateTimePicker();
				} else if (v == insurancetime_tv) {

					UIDatePickerEventListener uIDatePickerEventListener = new UIDatePickerEventListener() {
						@Override
						public void ReceiveData(int year, int month, int day,
								int hour, int min) {
							insurancetime_tv.setText(year + "-" + month);
							insurancetime_err_iv.setVisibility(View.GONE);
							refreshProgress2();
						}
					};
					UIDatePicker datePicker = new UIDatePicker(getActivity(),
							uIDatePickerEventListener, "交强险截止期");
					datePicker.setShowItems(2);
					Calendar nowcal = Calendar.getInstance();
					if (buyCal != null) {
						datePicker.setMaxDate(nowcal.get(Calendar.YEAR) + 2);
						if (TextUtils.isEmpty(tempYear)
								&& TextUtils.isEmpty(tempMonth)) {
							datePicker.setMinDate(buyCal.get(Calendar.YEAR),
									buyCal.get(Calendar.MONTH) + 1);
						} else {
							datePicker.setMinDate(Integer.valueOf(tempYear),
									Integer.valueOf(tempMonth));
						}
					}
					datePicker.setDate(nowcal.get(Calendar.YEAR));

					if (!TextUtils
							.isEmpty(insurancetime_tv.getText().toString())) {
						String date = insurancetime_tv.getText().toString();
						if (date.length() <= 6) {
							datePicker.setDate(Integer.valueOf(date.substring(0,
									4)), Integer.valueOf(date.substring(5, 6)));
						} else if (date.length() >= 7) {
							datePicker.setDate(Integer.valueOf(date.substring(0,
									4)), Integer.valueOf(date.substring(5, 7)));
						}
					}
					datePicker.showDateTimePicker();

				} else if (v == next_bu) {
					// On success, page three is unlocked and shown, and request2 is attached to
					// the publish request. Otherwise activePage is reset to page two.
					if (checkRequest()) {
						setActivePage(2, true);
						gotoPage(2);

						if (request != null)
							request.setCarReleaseRequest2(request2);

					} else {
						setActivePage(1, false);

					}
				}
			}
		};

		/**
		 * The last picked registration year and month. They are empty until a pick happens, and
		 * are used as lower bounds by the other date pickers.
		 */
		private String tempYear;
		private String tempMonth;

		CompoundButton.OnCheckedChangeListener fr2OCCL = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton view,
					boolean isChecked) {

				if (view == surtax_tb) {
					request2.surtax = isChecked ? 1 : 0;
				} else if (view == drivinglicense_tb) {
					request2.drivingLicense = isChecked ? 1 : 0;
				} else if (view == invoice_tb) {
					request2.invoice = isChecked ? 1 : 0;
				} else if (view == repairrecorder_tb) {
					request2.maintenanceRecords = isChecked ? 1 : 0;
				} else if (view == tbtn_date) {
					// Unchecking marks the car as unregistered: it shows the unregistered label
					// and disables the date. Checking again enables the date and clears that
					// label, so an empty date then fails validation.
					request2.spdate = isChecked ? 1 : 0;
					if (isChecked) {
						spdate_tv.setEnabled(true);
						if (spdate_tv.getText().toString().equals("未上牌")) {
							spdate_tv.setText(null);
						}
					} else {
						spdate_tv.setText("未上牌");
						spdate_tv.setEnabled(false);
					}
				}
				refreshProgress2();
			}
		};

				
		/**
		 * Passes when the car is unregistered or a registration date is set. Unregistered sets
		 * regMonth to null and regYear to "0" and copies nothing else. Otherwise all four date
		 * texts and the toggle flags are copied into request2.
		 */
		private boolean checkRequest() {

			if (request2 != null) {
				if (!tbtn_date.isChecked()
						|| !TextUtils.isEmpty(spdate_tv.getText())) {
					if(!tbtn_date.isChecked()){
						request2.regMonth = null;
						request2.regYear = "0";
					}else{
						request2.regTime = spdate_tv.getText().toString()
								.trim();
						request2.usetaxTime = usetaxtime_tv.getText().toString()
								.trim();
						request2.motTime = mottime_tv.getText().toString().trim();
						request2.insuranceTime = insurancetime_tv.getText()
								.toString().trim();
						request2.surtax = surtax_tb.isChecked() ? 1 : 0;
						request2.drivingLicense = drivinglicense_tb.isChecked() ? 1 : 0;
						request2.invoice = invoice_tb.isChecked() ? 1 : 0;
						request2.maintenanceRecords = repairrecorder_tb.isChecked() ? 1
								: 0;
					}
					return true;
				} else {
					spdate_ll.requestFocus();
					spdate_err_iv.setVisibility(View.VISIBLE);
					notice("请选择初次上牌日期");
				}
			}
			return false;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}
	}

	class PageFR3 extends Fragment {

		private GridView carimg_gv;
		private Button release_bu;
		private CarImgAdapter adapter;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			View view = inflater.inflate(R.layout.layout_f_releasecar_3, null);
			carimg_gv = (GridView) view.findViewById(R.id.carimg_gv);

			release_bu = (Button) view.findViewById(R.id.releasecar_bu);

			// The adapter is kept across view rebuilds and re-fed the shared image list, so picked
			// images survive leaving and returning to this page.
			if (adapter == null)
				adapter = new CarImgAdapter();
			carimg_gv.setAdapter(adapter);
			if (imageList != null) {
				adapter.setList(imageList);
			}

			release_bu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (imageList == null || imageList.size() < 1) {
						notice("请添加至少一幅车源图片");
						return;
					}
					// Each image is decoded with 800 and 600 as size arguments and uploaded as
					// slot i + 1, which is also its index plus one in the URL arrays. An image
					// that fails to decode is skipped and no task is started for it.
					for (int i = 0; i < imageList.size(); i++) {
						Bitmap bitmap = ImageTools.getImageBitmap(imageList
								.get(i).path, 800, 600);
						if (bitmap != null) {
							Tools.debug("上传图片大小：" + bitmap.getWidth() + ","
									+ bitmap.getHeight());
							Log.e("NET", bitmap.getWidth() + "");
							Log.e("NET", bitmap.getHeight() + "");
							sendImage(bitmap, i + 1);

						}
					}
				}
			});
			return view;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			Tools.debug("onActivityResult:" + requestCode + "/5004");
			// 5000 is the camera and 5004 the album, matching the start calls below. Camera images
			// get id 0; album ids and paths are paired only when the two lists are the same
			// length.
			switch (requestCode) {
			case 5000:
				if (resultCode == 1 && data != null) {
					ArrayList<CarImage> list = new ArrayList<CarImage>();
					ArrayList<String> paths = data
							.getStringArrayListExtra("imagePath");
					if (paths.size() == paths.size()) {
						for (int i = 0; i < paths.size(); i++) {
							String path = paths.get(i);
							list.add(new CarImage(0, path));
						}
					}
					// addList stops at 15 images. setImageList then points the shared list at the
					// adapter's list and updates the page-three progress.
					adapter.addList(list);
					setImageList(adapter.getList());
				}

				break;
			case 5004:
				if (resultCode == 1 && data != null) {
					ArrayList<CarImage> list = new ArrayList<CarImage>();

					ArrayList<Integer> ids = data
							.getIntegerArrayListExtra("imageID");
					ArrayList<String> paths = data
							.getStringArrayListExtra("imagePath");
					if (paths.size() == ids.size()) {
						for (int i = 0; i < paths.size(); i++) {
							int id = ids.get(i);
							String path = paths.get(i);
							list.add(new CarImage(id, path));
						}
					}
					adapter.addList(list);
					setImageList(adapter.getList());
				}
				break;
			}

		}

		/**
		 * Shows up to 15 images plus one trailing "add" cell while there are fewer than 15. For
		 * example, 3 images give 4 cells and 15 give 15. setList ignores lists of 15 or more.
		 */
		private class CarImgAdapter extends BaseAdapter {
			private ArrayList<CarImage> imagelist = new ArrayList<CarImage>();

			public void setList(ArrayList<CarImage> list) {
				if (list != null && list.size() < 15) {
					imagelist = list;
					notifyDataSetChanged();
				}
			}

			public void addList(ArrayList<CarImage> list) {
				if (list != null && list.size() > 0) {
					for (CarImage carimage : list) {
						if (imagelist.size() >= 15) {
							break;
						}
						imagelist.add(carimage);
					}
					notifyDataSetChanged();
				}
			}

			public ArrayList<CarImage> getList() {
				return imagelist;
			}

			@Override
			public int getCount() {
				int size = 0;
				if (imagelist != null) {
					size = imagelist.size();
					if (size < 15) {
						size++;
					}
				}
				return size;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				final int fp = position;
				ViewHolder holder;
				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(
							R.layout.car_image_gridview_item, null);
					holder = new ViewHolder();
					holder.car_img_iv = (ImageView) convertView
							.findViewById(R.id.car_img_iv);
					holder.cover_iv = (ImageView) convertView
							.findViewById(R.id.cover_iv);
					holder.del_iv = (ImageView) convertView
							.findViewById(R.id.car_del_iv);
					holder.add_bu = (Button) convertView
							.findViewById(R.id.addimg_bu);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				int size = 0;
				if (imagelist != null) {
					size = imagelist.size();
				}
				// The cell just past the last image is the add button. Every other position shows
				// an image; only position 0 shows the cover marker.
				if (size < 15 && fp == size) {
					holder.add_bu.setVisibility(View.VISIBLE);
					holder.add_bu.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DialogFragment newFragment = new MyAlertDialogFragment();
							newFragment.show(getFragmentManager(), "dialog");
						}
					});
				} else {
					CarImage imageinfo = imagelist.get(fp);
					if (imageinfo != null) {
						holder.add_bu.setVisibility(View.GONE);
						holder.cover_iv.setVisibility(View.VISIBLE);
						if (position > 0) {
							holder.cover_iv.setVisibility(View.GONE);
						}

						Bitmap bitmap = ImageTools.getSmallBitmap(
								imageinfo.path, 120, 90);
						if (bitmap != null) {
							holder.car_img_iv.setImageBitmap(bitmap);
						}
						holder.del_iv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								// fp is captured per bind, so the delete icon removes the image
								// that this cell showed when it was last bound.
								delItem(fp);
							}
						});
					}

				}
				return convertView;
			}

			/**
			 * Positions at or past the list size (such as the add cell) are ignored. After a
			 * removal, the shared list and the progress bar are refreshed.
			 */
			public void delItem(int position) {
				int size = imagelist != null ? imagelist.size() : 0;
				if (position < size) {
					imagelist.remove(position);
					notifyDataSetChanged();
					setImageList(imagelist);
				}
			}

			class ViewHolder {
				ImageView car_img_iv;
				ImageView cover_iv;
				ImageView del_iv;
				Button add_bu;
			}

		}

		private class MyAlertDialogFragment extends DialogFragment {

			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				return new AlertDialog.Builder(getActivity())
						.setTitle("选择图片源")
						.setItems(new String[] { "照相机", "本地相册" },
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Index 0 opens the camera screen and index 1 the photo
										// album. Their results return through onActivityResult
										// with codes 5000 and 5004.
										switch (which) {
										case 0:
											getImageByCamera();
											break;
										case 1:
											getImageByLocal();
											break;
										}
									}
								}).create();
			}

		}

		private void getImageByLocal() {
			Intent intent = new Intent();
			intent.setClass(getActivity(), PhotoAlbumActivity.class);
			startActivityForResult(intent, 5004);
		}

		private void getImageByCamera() {
			Intent intent = new Intent();
			intent.setClass(getActivity(), MyCamera.class);
			startActivityForResult(intent, 5000);
		}
	}

	/**
	 * Returns the three prebuilt page fragments. An index past the list falls back to the first
	 * page, and titles come from titleList at the same position.
	 */
	class MyAdapter extends FragmentStatePagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return pagerItemList.size();
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			if (position < pagerItemList.size()) {
				fragment = pagerItemList.get(position);
			} else {
				fragment = pagerItemList.get(0);
			}

			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titleList.get(position);
		}
	}

	/**
	 * A picked image. id comes from the album and is 0 for camera shots; path is the file that is
	 * decoded for the thumbnail and for upload.
	 */
	private class CarImage {
		public int id;
		public String path;

		public CarImage(int id, String path) {
			this.id = id;
			this.path = path;
		}
	}

	/**
	 * Name and id pairs for the usage and transfer pickers. Dialogs select entries by array index,
	 * while getCarUsage and getCarTransfer search by id and return null when no entry has it.
	 */
	public static class CarItemInfo {
		String name;
		int id;
		public static final CarItemInfo[] AllCarUsage = {
				new CarItemInfo("非营运", 0), new CarItemInfo("营运", 1),
				new CarItemInfo("营转非", 2), new CarItemInfo("租赁车", 4),
				new CarItemInfo("试驾车", 5) };

		public static final CarItemInfo[] AllCarTransfer = {
				new CarItemInfo("未选择", -1), new CarItemInfo("未知", 100),
				new CarItemInfo("一手车", 99), new CarItemInfo("一次", 1),
				new CarItemInfo("二次", 2), new CarItemInfo("三次", 3),
				new CarItemInfo("四次", 4), new CarItemInfo("五次", 5),
				new CarItemInfo("五次以上", 10) };

		public CarItemInfo(String name, int id) {
			this.name = name;
			this.id = id;
		}

		public int getId() {
			return id;
		}

		public static final String[] getAllCarUsageNames() {
			return getCarItemName(AllCarUsage);
		}

		public static final String[] getAllCarTransgerNames() {
			return getCarItemName(AllCarTransfer);
		}

		public static final String[] getCarItemName(CarItemInfo[] iteminfos) {
			String[] names = new String[iteminfos.length];
			for (int i = 0; i < iteminfos.length; i++) {
				names[i] = iteminfos[i].name;
			}
			return names;
		}

		public static CarItemInfo getCarUsage(int id) {
			for (CarItemInfo info : AllCarUsage) {
				if (info.getId() == id)
					return info;
			}
			return null;
		}

		public static CarItemInfo getCarTransfer(int id) {
			for (CarItemInfo info : AllCarTransfer) {
				if (info.getId() == id)
					return info;
			}
			return null;
		}
	}

	/**
	 * Uploads one image. params[0] is the slot number (1 to 15) and params[1] the bitmap.
	 * onPostExecute records the returned URLs in that slot, and once no uploads are pending it
	 * fills in the request and starts publishing.
	 */
	class sendImageTask extends AsyncTask<Object, Object, Object> {
		private int type;

		@Override
		protected Object doInBackground(Object... params) {

			type = (Integer) params[0];
			Bitmap carimg = (Bitmap) params[1];

			ArrayList<NameValuePair> mparams = sendImageParams(type, carimg);
			Tools.debug("NET", "准备上传图片。。。。");
			if (mparams != null) {
				return MessageTool.SendMessageToServer(mparams);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			// The decrement comes first so the zero check below sees this task as finished.
			sendingImgTasks--;
			closeProgressDialog();
			if (result == null) {
				notice("上传图片失败！");
				onNetError();
				// A failed send clears the slot. type - 1 maps slot numbers 1 to 15 onto array
				// indexes 0 to 14.
				carImgUrl_B[type - 1] = null;
				carImgUrl_S[type - 1] = null;
			} else {
				String resultStr = (String) result;
				BaseMessage<CarSendImageResult> resultmsg = null;
				try {
					String resultsrt = new String(Base64.decodeBase64(resultStr
							.getBytes()), "UTF-8");
					Tools.debug("NET", "上传图片返回:" + resultsrt);
					resultmsg = (BaseMessage<CarSendImageResult>) JsonBeanTrans
							.json2bean(
									resultsrt,
									new TypeToken<BaseMessage<CarSendImageResult>>() {
									}.getType());

				} catch (Exception e) {

					e.printStackTrace();
					Tools.debug("NET", "上传图片错误：" + e.toString());
				}

				if (resultmsg != null && resultmsg.getBody() != null) {

					CarSendImageResult resultdata = resultmsg.getBody();

					// A reply without a large image URL leaves the slot empty, so that image is
					// left out of the joined URL lists.
					if (TextUtils.isEmpty(resultdata.getImg_url())) {
						carImgUrl_B[type - 1] = null;
						carImgUrl_S[type - 1] = null;
					} else {
						setCarImgUrl(type, resultdata.getImg_url(),
								resultdata.getSmall_url());
					}

				} else {
					carImgUrl_B[type - 1] = null;
					carImgUrl_S[type - 1] = null;
				}
				Tools.debug("SendingImg is over? " + (sendingImgTasks == 0));
				if (sendingImgTasks == 0) {
					notice("上传图片完成！");

					if (request != null) {
						// Only slots holding URLs are joined, so the request lists only the images
						// whose upload returned a URL, in slot order.
						request.setRank(isCanAuth ? 5 : 2);
						request.setPictureUrls(getPictureUrls());
						request.setSmallPicUrl(getSmallPicUrls());
						request.setSalerId(SysState.GetUserLoginInfo()
								.getSalesId() + "");
						reqPublishCar(request);

					}
				}
			}

		}

		@Override
		protected void onPreExecute() {
			showProgressDialog("上传图片中...");
		}

	}

	// 正在上传的图片任务数
	private int sendingImgTasks = 0;

	/**
	 * One entry per image slot, sized to the 15-image cap; null means no uploaded URL for that
	 * slot. Large and small URLs share the same index.
	 */
	private String[] carImgUrl_B = new String[15];
	private String[] carImgUrl_S = new String[15];

	/**
	 * Joins non-null entries with single spaces and trims the result. For example, ["a", null,
	 * "b"] gives "a b".
	 */
	private String getPictureUrls() {
		if (carImgUrl_B != null) {
			StringBuffer urls = new StringBuffer("");
			for (int i = 0; i < carImgUrl_B.length; i++) {

				if (carImgUrl_B[i] != null) {
					urls.append(carImgUrl_B[i] + " ");
				}
			}
			return urls.toString().trim();
		}
		return null;
	}

	private String getSmallPicUrls() {
		if (carImgUrl_S != null) {
			StringBuffer urls = new StringBuffer("");
			for (int i = 0; i < carImgUrl_S.length; i++) {

				if (carImgUrl_S[i] != null) {
					urls.append(carImgUrl_S[i] + " ");
				}
			}
			return urls.toString().trim();
		}
		return null;
	}

	/**
	 * Only slot numbers 1 to 15 are accepted. For example, slot 3 writes index 2 of both arrays.
	 */
	private void setCarImgUrl(int type, String url, String smallurl) {
		if (type > 0 && type < 16) {
			int id = type - 1;
			carImgUrl_B[id] = url;
			carImgUrl_S[id] = smallurl;
			Tools.debug("carImgUrl_B[" + id + "]=" + carImgUrl_B[id]);
			Tools.debug("carImgUrl_S[" + id + "]=" + carImgUrl_S[id]);
		}
	}

	private void sendImage(Bitmap carimg, int type) {

		Tools.debug("NET", "上传图片：" + carimg + " type=" + type);
		sendImageTask task = new sendImageTask();
		task.execute(type, carimg);
		// The increment runs after execute, but onPostExecute runs on the UI thread, which stays
		// busy in the click loop. No task can decrement the count until every upload has been
		// started and counted.
		sendingImgTasks++;
	}

	/**
	 * The bitmap's bytes are Base64-encoded into the body together with the slot number. The whole
	 * message, with header service 7028, is serialised to JSON, Base64-encoded again and sent as
	 * the "info" form field. A null bitmap yields null, which the task treats as a failed send.
	 */
	private ArrayList<NameValuePair> sendImageParams(int type, Bitmap carimg) {
		if (carimg == null)
			return null;
		byte[] img_b = Tools.bitmap2Bytes(carimg);
		String img_base64 = new String(Base64.encodeBase64(img_b));

		BaseRequestMessage<CarSendImageRequest> content = new BaseRequestMessage<CarSendImageRequest>();
		AutoRequestMessageHeader header = new AutoRequestMessageHeader();
		header.init(getActivity());
		header.setService(7028);
		content.setHeader(header);

		CarSendImageRequest body = new CarSendImageRequest();
		body.setImg(img_base64);
		body.setType(type);
		content.setBody(body);

		String messageStr = JsonBeanTrans.bean2json(content,
				new TypeToken<BaseRequestMessage<CarSendImageRequest>>() {
				}.getType());

		Tools.debug("NET", "request messageStr:" + messageStr);

		String paidMessage = new String(Base64.encodeBase64(messageStr
				.getBytes()));
		Tools.debug("NET", "SendImage request base64 paidMessage lenth:"
				+ paidMessage.length());

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("info", paidMessage));
		return params;
	}

	/**
	 * Publishes the listing. On a parsed reply with a body, the header's error message is copied
	 * into the result and H_RELEASE is posted. A reply with a header but no body shows that
	 * header's error message.
	 */
	class CarBrandTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... args) {

			CarSourcePublishRequest request = (CarSourcePublishRequest) args[0];
			String smsg = publishCarMessage(request);
			String result = MessageTool.SendMessageToServer(smsg);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			if (result == null) {
				onNetError();
			} else {

				String resultStr = (String) result;

				BaseMessage<CarSaleResult> resultmsg = null;
				try {
					String resultsrt = new String(Base64.decodeBase64(resultStr
							.getBytes()), "UTF-8");
					Tools.debug("NET", " service return:" + resultsrt);
					resultmsg = (BaseMessage<CarSaleResult>) JsonBeanTrans
							.json2bean(
									resultsrt,
									new TypeToken<BaseMessage<CarSaleResult>>() {
									}.getType());

				} catch (Exception e) {

					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}

				if (resultmsg != null && resultmsg.getBody() != null) {
					CarSaleResult resultdata = resultmsg.getBody();
					AutoResultMessageHeader rheader = resultmsg.getHeader();
					resultdata.setMessage(rheader.getErrorMsg());
					if (resultdata != null) {
						Message msg = new Message();
						msg.obj = resultdata;
						msg.what = H_RELEASE;
						handler.sendMessage(msg);
					}
				} else if (resultmsg != null) {

					notice("发布失败:" + resultmsg.getHeader().getErrorMsg());
				}
			}

		}

		@Override
		protected void onPreExecute() {

			showProgressDialog();
		}
	}

	/**
	 * The full publish request becomes the body under header service 7039. The JSON is then
	 * Base64-encoded, the same wrapping the service fetch uses.
	 */
	private String publishCarMessage(CarSourcePublishRequest request) {
		BaseRequestMessage<CarSourcePublishRequest> content = new BaseRequestMessage<CarSourcePublishRequest>();
		AutoRequestMessageHeader header = new AutoRequestMessageHeader();
		header.init(getActivity());
		header.setService(7039);
		content.setHeader(header);
		content.setBody(request);

		Type type = new TypeToken<BaseRequestMessage<CarSourcePublishRequest>>() {
		}.getType();
		String smsg = JsonBeanTrans.bean2json(content, type);
		Tools.debug("NET", "publishCarMessage str:" + smsg);
		String encodeStr = new String(Base64.encodeBase64(smsg.getBytes()));

		return encodeStr;
	}

	private void reqPublishCar(CarSourcePublishRequest request) {
		CarBrandTask task = new CarBrandTask();
		task.execute(request);
	}

	/**
	 * A null account id returns null with no message built. Otherwise the id goes into the body's
	 * email field under header service 7038, and the JSON is Base64-encoded.
	 */
	private String getDealerServicMessage(String userid) {
		if (userid == null) {
			return null;
		}
		BaseRequestMessage<SimpleUseridRequest> content = new BaseRequestMessage<SimpleUseridRequest>();
		AutoRequestMessageHeader header = new AutoRequestMessageHeader();
		header.init(getActivity());
		header.setService(7038);
		SimpleUseridRequest body = new SimpleUseridRequest();
		body.setEmail(userid);

		content.setHeader(header);
		content.setBody(body);
		Type type = new TypeToken<BaseRequestMessage<SimpleUseridRequest>>() {
		}.getType();
		String smsg = JsonBeanTrans.bean2json(content, type);

		Tools.debug("NET", "getDealerServicMessage str:" + smsg);

		String encodeStr = new String(Base64.encodeBase64(smsg.getBytes()));
		return encodeStr;
	}

	private void getDealerServic(String uuid) {
		getDealerServicTask byTask = new getDealerServicTask();
		byTask.execute(uuid);
	}

}
