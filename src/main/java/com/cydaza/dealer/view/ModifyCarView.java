/*
 * Fragment screen for editing an existing car listing across three swipeable pages: basic details,
 * registration paperwork and photos. Once the activity exists it asks the server for the dealer's
 * services and salespeople (H_INIT), then loads the car named by the fragment arguments (H_MYCAR)
 * and hands each part of the reply to its page. Each page's next button validates its inputs and
 * copies them into the shared request objects. The photo page uploads new pictures with one task
 * per image; when the in-flight count drops to zero, the whole detail object is sent back as a
 * modify request (H_RELEASE), and a reply of "ok" closes the screen. Every request is JSON in a
 * header envelope, Base64 encoded, and replies are decoded the same way before a background task
 * posts a Message to the shared handler; a completeness percentage is the sum of three per-page
 * scores.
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
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.activity.SelectBrandInfoActivity;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.CarReleaseRequest1;
import com.cydaza.model.CarReleaseRequest2;
import com.cydaza.model.CarSaleResult;
import com.cydaza.model.CarSendImageRequest;
import com.cydaza.model.CarSendImageResult;
import com.cydaza.model.CarSourceDetialRequest;
import com.cydaza.model.CarSourceDetialResult;
import com.cydaza.model.GetDealerServicResult;
import com.cydaza.model.SalerInfo;
import com.cydaza.model.SelectCarBrandInfo;
import com.cydaza.model.SimpleUseridRequest;
import com.cydaza.time.wheelview.UIDatePicker;
import com.cydaza.time.wheelview.UIDatePickerEventListener;
import com.camera.mycamera.ImageTools;
import com.camera.mycamera.MyCamera;
import com.hh.image.AsyncImageView;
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

import org.apache.commons.codec.binary.Base64;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ModifyCarView extends BaseFragment {
	/**
	 * Message codes for the UI handler: H_INIT follows a dealer-services reply, H_MYCAR carries
	 * the loaded car detail, and H_RELEASE carries the modify result.
	 */
	private static final int H_INIT = 12;
	private static final int H_MYCAR = 37;
	private static final int H_RELEASE = 28;
	
	private Button left_bu, detail_bu, reset_bu;
	private TextView title_txt;
	private LinearLayout release_success_ll;
	
	private ProgressBar progressBar;
	private TextView progress_tv;
	
	/**
	 * Per-page parts of the request; the pages create or replace them, and each page's next button
	 * copies its part into request.
	 */
	private CarReleaseRequest1 request1;
	private CarReleaseRequest2 request2;
	/**
	 * Full car detail as loaded from the server, and also the object sent back on save, so it
	 * stays null until the load succeeds; while it is null the next buttons cannot store page data
	 * in it and the upload path sends nothing.
	 */
	private CarSourceDetialResult request;
	
	private ViewPager mPager;
	private PagerTabStrip pagerTabStrip;
	/**
	 * The three pages are built in onCreateView and referenced directly by the handler, which
	 * calls their refreshData methods with the loaded parts.
	 */
	PageFR1 page1;
	PageFR2 page2;
	PageFR3 page3;
	/**
	 * Page fragments and their tab titles, kept index-aligned; the pager adapter reads both lists
	 * by position, so they must always be the same length.
	 */
	private ArrayList<Fragment> pagerItemList = new ArrayList<Fragment>();
	private ArrayList<String> titleList =  new ArrayList<String>();
	private Handler handler;
	
	/**
	 * myService is the comma-separated service id list from the dealer-services reply; salerList
	 * feeds the salesperson picker; isCanAuth adds the extra id 12 toggle, turns slot 11 into a
	 * rank switch and sets rank 5 on save.
	 */
	private String myService;
	private List<SalerInfo> salerList;
	private boolean isCanAuth = false;
	/**
	 * Completeness scores per page: PageFR1 writes progress1, PageFR2 writes progress2 and
	 * refreshProgress derives progress3 from the image count; their sum is what the bar shows.
	 */
	private int progress1,progress2,progress3;
	/**
	 * Car id and status from the fragment arguments, sent unchanged in the detail request; both
	 * stay 0 when no arguments were given.
	 */
	private long carId;
	private int carStatus;
	SelectCarBrandInfo selectBrandInfo;
	
	/**
	 * Images shown on the photo page: entries loaded from the server carry only a url and their
	 * slot index, new ones carry a local path.
	 */
	private ArrayList<CarImage> imageList = new ArrayList<CarImage>();
	/**
	 * Furthest page reached by a successful next; a failed check sets it back to the page that
	 * failed.
	 */
	private int activePage = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tools.debug("ReleaseCarView onCreate()");
		Bundle bundle = new Bundle();
		setFramentStack(bundle);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Tools.debug("ReleaseCarView onCreateView:" + this);
		View view = inflater.inflate(R.layout.layout_f_releasecar, null);
		title_txt = (TextView)view.findViewById(R.id.title_txt);
		title_txt.setText("修改车源");
		
		left_bu = (Button) view.findViewById(R.id.left_bu);
		left_bu.setOnClickListener(myOCL);
		
		release_success_ll = (LinearLayout)view.findViewById(R.id.release_success_ll);
		detail_bu = (Button) view.findViewById(R.id.detail_bu);
		detail_bu.setOnClickListener(myOCL);
		reset_bu = (Button) view.findViewById(R.id.reset_bu);
		reset_bu.setOnClickListener(myOCL);
		// The reset button is hidden here, although its click handler would also just leave the
		// screen.
		reset_bu.setVisibility(View.INVISIBLE);
	
		progress_tv = (TextView)view.findViewById(R.id.progress_tv);
		progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
		
		mPager = (ViewPager)view.findViewById(R.id.pager);
		pagerTabStrip = (PagerTabStrip)view.findViewById(R.id.pagertab);
		
		pagerTabStrip.setTabIndicatorColor( getResources().getColor(R.color.blue_4));
		pagerTabStrip.setDrawFullUnderline(false);
		pagerTabStrip.setBackgroundColor(getResources().getColor(R.color.gray_2));
		pagerTabStrip.setTextSpacing(50);
		pagerTabStrip.setTextColor(getResources().getColor(R.color.blue_4));
		
	    // New page instances are made on each view creation, and both lists are cleared first, so
	    // a rebuilt view does not append a second set of pages or titles.
	    page1 = new PageFR1();
	    page2 = new PageFR2();
	    page3 = new PageFR3();
	    
	    pagerItemList.clear();
	    pagerItemList.add(page1);
	    pagerItemList.add(page2);
	    pagerItemList.add(page3);
	    titleList.clear();
	    titleList.add("1.基本信息");
	    titleList.add("2.手续信息");
	    titleList.add("3.车源图片");
	   
   		// The adapter is set only when the pager has none; it reads pagerItemList and titleList at
   		// call time, so the lists filled above are what it shows.
   		if( mPager.getAdapter()==null){
			MyAdapter mAdapter = new MyAdapter(getFragmentManager());
	   		mPager.setAdapter(mAdapter);
   		}
		
   		// The page-change callbacks do nothing; page moves come from the next buttons through
   		// gotoPage.
   		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			
			}

			@Override
			public void onPageSelected(int arg0) {
			}});
   		
   		// On a first creation this shows 0%, because imageList is empty and progress1 and
   		// progress2 start at 0.
   		refreshProgress();
   		
   		// Arguments are read after the pager setup; without them carId and carStatus keep their
   		// old values, 0 on a new instance, and that is what the detail request sends.
   		Bundle bundle = getArguments();
		if (bundle != null) {
			carId = bundle.getLong("key_car_id");
			carStatus = bundle.getInt("key_car_stauts");
		}
		return view;
	}
	
	/**
	 * Smooth-scrolls the pager to the given page; called by the next buttons once their checks
	 * pass.
	 */
	private void gotoPage(int page){
		mPager.setCurrentItem(page, true);
	}
	
	/**
	 * With isactive true, activePage only moves forward, e.g. at 2 a call with 1 keeps 2; with
	 * false it is set outright, which is how a failed check pulls it back to the failing page.
	 */
	private void setActivePage(int page, boolean isactive){
		if(isactive){
			if(page>activePage){
				activePage = page;
			}
		}else{
			activePage = page;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setCanSliding(false, false);
		// The handler must exist before getDealerServic runs below, because every task's
		// onPostExecute posts its result to it on the UI thread.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case H_RELEASE:
					// Only a body whose content is "ok", ignoring case and surrounding spaces,
					// counts as success: it shows a notice and leaves the screen; any other
					// content is dropped with no message.
					if(msg.obj != null){
						
						CarSaleResult resultData = (CarSaleResult)msg.obj;
						if(resultData.getContent() != null && resultData.getContent().trim().toLowerCase().equals("ok")){
							notice("修改完成！");
							back();
						}
					}
					break;
				case H_INIT:
					Tools.debug("get myService=" + myService);
					// The car detail is fetched only after services arrive, so page 1 has its
					// service slots laid out and salerList filled before refreshData checks slots
					// and matches the salesperson.
					if(myService != null){
						page1.setServiceShow(myService, false);
						getCarDealer(carId, carStatus);
					}
					break;
				case H_MYCAR:
					if(msg.obj != null){
						// Keeps the detail as the object to be saved, stamps it with the logged-in
						// account id, then splits it among the three pages and redraws the total.
						request = (CarSourceDetialResult)msg.obj;
						request.setEmail(SysState.GetUserLoginInfo().getAccountId());
						Tools.debug("get mycarinfo's distance=" + request.getDistance() + "/" + request.getCarReleaseRequest1().getDistance());
						page1.refreshData(request.getCarReleaseRequest1());
						page2.refreshData(request.getCarReleaseRequest2());
						page3.refreshData(request.getPictureUrls(),request.getSmallPicUrl());
						refreshProgress();
						Tools.debug("get SourceDetialResult:" + request.getSmallPicUrl());
					}
					break;
				}
				
			}
		};
		
		// Services are requested only while myService is null; when a rebuilt fragment already has
		// them, H_INIT never fires and the detail is not reloaded from here.
		if(myService == null){
			getDealerServic(SysState.getAccountId());
		}
	}


	/**
	 * Image score by count: 1 to 3 images give 5, 4 to 9 give 8, 10 or more give 12, none gives 0;
	 * e.g. 6 images add 8 to progress1 plus progress2.
	 */
	private void refreshProgress(){
		if(imageList != null){
			progress3 = 0;
			int size = imageList.size();
			if(size>0 && size<4){
				progress3 +=5;
			}else if(size>3 && size<10){
				progress3 +=8;
			}else if(size>9){
				progress3 +=12;
			}
		}
		setProgress(progress1 + progress2 + progress3);
	}
	
	/**
	 * Shows the same total both as text and as the bar value.
	 */
	private void setProgress(int progress){
		progress_tv.setText("完整度" + progress + "%");
		progressBar.setProgress(progress);
	}
	
	/**
	 * Replaces the shared image list and rescores it; a null list is ignored. The grid adapter
	 * passes its own list here, so afterwards both refer to the same object.
	 */
	private void setImageList(ArrayList<CarImage> list){
		if(list != null){
			imageList = list;
			refreshProgress();
		}
	}
	
	/**
	 * The back and reset buttons both leave the screen; the detail button has no action.
	 */
	private View.OnClickListener myOCL = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == left_bu) {
                back();
            } else if (v == detail_bu) {
        		
        	}else if (v == reset_bu) {
        		back();
        	}
        }
    };
    
    /**
     * Each call starts a new background task; its result is handled on the UI thread in
     * getDealerServicTask.
     */
    private void getDealerServic(String userid){
    	getDealerServicTask task = new getDealerServicTask();
    	task.execute(userid);
    }
    
    /**
     * Builds the dealer-services request: a header initialised from the activity with service 7038
     * and a body carrying the user id as email, serialised to JSON and then Base64 encoded from
     * the default-charset bytes. A null id returns null.
     */
    private String getDealerServicMessage(String userid) {
 		if (userid == null) {
 			return null;
 		}
 		BaseRequestMessage<SimpleUseridRequest> msg = new BaseRequestMessage<SimpleUseridRequest>();

 		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
 		head.init(getActivity());
 		head.setService(7038);
 		SimpleUseridRequest body = new SimpleUseridRequest();
 		body.setEmail(userid);

 		msg.setHeader(head);
 		msg.setBody(body);

 		Type type = new TypeToken<BaseRequestMessage<SimpleUseridRequest>>(){}.getType();
 		String str = JsonBeanTrans.bean2json(msg, type);
 		Tools.debug("NET", "getDealerServicMessage str:" + str);
 		byte[] b = Base64.encodeBase64(str.getBytes());
 		str = new String(b);
 		return str;
 	}
    
    /**
     * id and status are boxed to Long and Integer by execute, which is what getCarDealerTask casts
     * them back to.
     */
    private void getCarDealer(long id, int status){
    	getCarDealerTask task = new getCarDealerTask();
    	task.execute(id, status);
    }
    
    /**
     * Same envelope and encoding as getDealerServicMessage, with service 7037 and a body carrying
     * the car id and status.
     */
    private String getCarDealerMessage(long id, int status) {
 		BaseRequestMessage<CarSourceDetialRequest> msg = new BaseRequestMessage<CarSourceDetialRequest>();

 		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
 		head.init(getActivity());
 		head.setService(7037);
 		CarSourceDetialRequest body = new CarSourceDetialRequest();
 		body.setId(id);
 		body.setStatus(status);

 		msg.setHeader(head);
 		msg.setBody(body);

 		Type type = new TypeToken<BaseRequestMessage<CarSourceDetialRequest>>(){}.getType();
 		String str = JsonBeanTrans.bean2json(msg, type);
 		Tools.debug("NET", "getCarDealerMessage str:" + str);
 		byte[] b = Base64.encodeBase64(str.getBytes());
 		str = new String(b);
 		return str;
 	}
    
    
    
	/**
	 * Large and small picture URLs by slot, 15 slots each, filled from the loaded detail and from
	 * upload replies; a null slot is skipped when the lists are joined.
	 */
	private String[] carImgUrl_B = new String[15];
	private String[] carImgUrl_S = new String[15];
	
	/**
	 * Joins the non-null slots with single spaces in slot order and trims the end; e.g. slots {a,
	 * null, b} give "a b", and all null slots give an empty string.
	 */
	private String getPictureUrls() {
		if (carImgUrl_B != null) {
			StringBuffer sb = new StringBuffer("");
			String str = "";
			for (int i = 0; i < carImgUrl_B.length; i++) {
				str = carImgUrl_B[i];
				if (str != null) {
					sb.append(str + " ");
				}
			}
			String imgUrls = sb.toString().trim();
			return imgUrls;
		}
		return null;
	}

	/**
	 * Same joining rule as getPictureUrls, applied to the small-picture slots.
	 */
	private String getSmallPicUrls() {
		if (carImgUrl_S != null) {
			StringBuffer sb = new StringBuffer("");
			String str = "";
			for (int i = 0; i < carImgUrl_S.length; i++) {
				str = carImgUrl_S[i];
				if (str != null) {
					sb.append(str + " ");
				}
			}
			String smallImgurls = sb.toString().trim();
			return smallImgurls;
		}
		return null;
	}

	/**
	 * type is 1-based: type 3 writes slot 2. Types outside 1 to 15 are ignored and leave both
	 * arrays unchanged.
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
	
	/**
	 * Number of uploads in flight: sendImage raises it and each upload's onPostExecute lowers it,
	 * and only the post that brings it back to 0 can start the modify request.
	 */
	private int sendingImgTasks = 0;
	/**
	 * The counter is raised after execute, but the task's onPostExecute is queued on this same UI
	 * thread, so the increment is always counted first; e.g. three new images raise it to 3 before
	 * any reply is handled.
	 */
	private void sendImage(Bitmap carimg, int type) {
		Tools.debug("NET", "上传图片：" + carimg + " type=" + type);
		sendImageTask task = new sendImageTask();
		task.execute(type,carimg);
		sendingImgTasks++;
	}
    
 	/**
 	 * Returns null for a null bitmap, which makes the upload task skip the network. The image
 	 * bytes are Base64 encoded into the body, then the whole JSON envelope (service 7028) is
 	 * Base64 encoded again and sent as the single form field info.
 	 */
 	private ArrayList<NameValuePair> sendImageParams(int type, Bitmap bitmap) {
 		if(bitmap == null)
 			return null;
 		byte[] img_b = Tools.bitmap2Bytes(bitmap);
 		String img_base64 = new String(Base64.encodeBase64(img_b));
 		BaseRequestMessage<CarSendImageRequest> msg = new BaseRequestMessage<CarSendImageRequest>();
 		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
 		head.init(getActivity());
 		head.setService(7028);
 		msg.setHeader(head);

 		CarSendImageRequest body = new CarSendImageRequest();
 		body.setImg(img_base64);
 		body.setType(type);
 		msg.setBody(body);
 		Type btype = new TypeToken<BaseRequestMessage<CarSendImageRequest>>() {}.getType();
 		String str = JsonBeanTrans.bean2json(msg, btype);
 		Tools.debug("NET", "request messageStr:" + str);
 		byte[] b = Base64.encodeBase64(str.getBytes());
 		String resultS = new String(b);
 		Tools.debug("NET", "SendImage request base64 paidMessage lenth:" + resultS.length());
 		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
 		params.add(new BasicNameValuePair("info", resultS));
 		return params;
 	}

 	/**
 	 * Starts the save; the reply goes through CarBrandTask and reaches the handler as H_RELEASE.
 	 */
 	private void reqModifyCar(CarSourceDetialResult request) {
 		Tools.debug("NET", "reqModifyCar");
 		CarBrandTask task = new CarBrandTask();
 		task.execute(request);
 	}

 	/**
 	 * The whole detail object is the body, so everything the pages copied into it is sent as is,
 	 * under service 7035.
 	 */
 	private String publishCarMessage(CarSourceDetialResult request) {
 		BaseRequestMessage<CarSourceDetialResult> msg = new BaseRequestMessage<CarSourceDetialResult>();
 		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
 		head.init(getActivity());
 		head.setService(7035);
 		msg.setHeader(head);

 		msg.setBody(request);// 设置body

 		Type type = new TypeToken<BaseRequestMessage<CarSourceDetialResult>>(){}.getType();
 		String str = JsonBeanTrans.bean2json(msg, type);
 		Tools.debug("NET", "publishCarMessage str:" + str);

 		byte[] b = Base64.encodeBase64(str.getBytes());
 		str = new String(b);
 		return str;
 	}
 	
 	/**
 	 * Save task: shows the progress dialog before starting, builds and sends the message off the
 	 * UI thread, then closes the dialog and decodes the reply.
 	 */
 	class CarBrandTask extends AsyncTask<Object, Object, Object> {

 		@Override
 		protected Object doInBackground(Object... params) {
 			CarSourceDetialResult request = (CarSourceDetialResult) params[0];
 			String data = publishCarMessage(request);
 			String result = MessageTool.SendMessageToServer(data);
 			return result;
 		}

 		@Override
 		protected void onPostExecute(Object result) {
 			// The dialog is closed before any branch, so it also goes away on network and parse
 			// failures.
 			closeProgressDialog();
 			if (result == null) {
 				onNetError();
 			} else {
 				BaseMessage<CarSaleResult> carMessage = null;
 				String stringResult = (String) result;
 				// The reply is Base64 text decoded to UTF-8 JSON; a decode or parse failure leaves
 				// carMessage null, and then no notice is shown at all.
 				try {
 					byte[] temp = Base64.decodeBase64(stringResult.getBytes());
 					String resultBase64 = new String(temp, "UTF-8");
 					Tools.debug("NET", " service return:" + resultBase64);
 					carMessage = (BaseMessage<CarSaleResult>) JsonBeanTrans.json2bean(resultBase64,
 							new TypeToken<BaseMessage<CarSaleResult>>() {}.getType());
 				} catch (Exception e) {
 					e.printStackTrace();
 					Tools.debug('e', "NET", "Exception :" + e.toString());
 				}
 				if (carMessage != null && carMessage.getBody() != null) {
 					CarSaleResult resultData = carMessage.getBody();
 					AutoResultMessageHeader head = carMessage.getHeader();
 					// The header's error message is copied into the result before it is posted to
 					// the handler.
 					resultData.setMessage(head.getErrorMsg());
 					if (resultData != null) {
 						Message message = new Message();
 						message.obj = resultData;
 						message.what = H_RELEASE;
 						handler.sendMessage(message);
 					}
 				} else {
 					// A reply with no body shows the header's error message as the reason for the
 					// failure.
 					if(carMessage != null){
 						notice("修改失败:" + carMessage.getHeader().getErrorMsg());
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
	 * Loads one car's detail; its params are the boxed id and status passed by getCarDealer.
	 */
	class getCarDealerTask extends AsyncTask<Object, Object, Object>{
		@Override
		protected Object doInBackground(Object... params) {
			Long id = (Long) params[0];
			Integer status = (Integer) params[1];
			String data = getCarDealerMessage(id, status);
			String result = MessageTool.SendMessageToServer(data);
			Tools.debug("NET","服务器返回:" + result);
			return result;
		}
		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			if(result == null){
				onNetError();
			}else{
				BaseMessage<CarSourceDetialResult> carMessage = null;
				String stringResult = (String) result;
				try {
					byte[] temp = Base64.decodeBase64(stringResult.getBytes());
					String resultBase64 = new String(temp, "UTF-8");
					Tools.debug("NET", " service return:" + resultBase64);
					carMessage = (BaseMessage<CarSourceDetialResult>) JsonBeanTrans.json2bean(resultBase64,
							new TypeToken<BaseMessage<CarSourceDetialResult>>() {}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				// A reply with a body is posted as H_MYCAR; anything else is dropped without a
				// message once the dialog is closed.
				if(carMessage!=null && carMessage.getBody()!=null){
					CarSourceDetialResult resultdata = carMessage.getBody();
					if(resultdata != null){
						System.out.println("year::::::" + resultdata.getVehileYear());
						Message message = new Message();
						message.obj = resultdata;
						message.what = H_MYCAR;
						handler.sendMessage(message);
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
     * Dealer-services task: it saves services, salespeople and the auth flag into the fragment
     * fields before posting H_INIT, so the handler and pages read them from those fields rather
     * than from the message.
     */
    class getDealerServicTask extends AsyncTask<Object, Object, Object>{
		@Override
		protected Object doInBackground(Object... params) {
			String uuid = (String) params[0];
			String data = getDealerServicMessage(uuid);
			String result = MessageTool.SendMessageToServer(data);
			return result;
		}
		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			if(result == null){
				onNetError();
			}else{
				BaseMessage<GetDealerServicResult<List<SalerInfo>>> carMessage = null;
				String stringResult = (String) result;
				try {
					byte[] temp = Base64.decodeBase64(stringResult.getBytes());
					String resultBase64 = new String(temp, "UTF-8");
					Tools.debug("NET", " service return:" + resultBase64);
					carMessage = (BaseMessage<GetDealerServicResult<List<SalerInfo>>>) JsonBeanTrans.json2bean(resultBase64,
							new TypeToken<BaseMessage<GetDealerServicResult<List<SalerInfo>>>>(){}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				if(carMessage!=null && carMessage.getBody()!=null){
					GetDealerServicResult<List<SalerInfo>> resultdata = carMessage.getBody();
					if(resultdata != null){
						myService = resultdata.getServices();
						salerList = resultdata.getSalerList();
						isCanAuth = resultdata.isCanAuth();
						
						Message message = new Message();
						message.what = H_INIT;
						handler.sendMessage(message);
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
     * One task per image; type is stored in a field during doInBackground so that onPostExecute
     * knows which slot to fill or clear.
     */
    class sendImageTask extends AsyncTask<Object, Object, Object> {

 		private int type;
 		@Override
 		protected Object doInBackground(Object... params) {
 			type = (Integer) params[0];
 			ArrayList<NameValuePair> mparams = sendImageParams(type, (Bitmap) params[1]);
 			Tools.debug("NET", "准备上传图片。。。。");
 			// 发送http请求. 返回数据
 			if (mparams != null) {
 				String result = MessageTool.SendMessageToServer(mparams);
 				return result;
 			}
 			return null;
 		}

 		@Override
 		protected void onPostExecute(Object result) {
 			// The counter drops before any branch, so an upload that failed still counts as
 			// finished.
 			sendingImgTasks--;
 			closeProgressDialog();
 			// A missing reply clears the image's slot, so that picture is left out of the joined
 			// URL lists.
 			if (result == null) {
 				notice("上传图片失败！");
 				onNetError();
 				carImgUrl_B[type - 1] = null;
 				carImgUrl_S[type - 1] = null;
 			} else {
 				BaseMessage<CarSendImageResult> imageMessage = null;
 				String stringResult = (String) result;
 				try {
 					byte[] temp = Base64.decodeBase64(stringResult.getBytes());
 					String resultBase64 = new String(temp, "UTF-8");
 					Tools.debug("NET", "上传图片返回:" + resultBase64);
 					imageMessage = (BaseMessage<CarSendImageResult>) JsonBeanTrans.json2bean(resultBase64,
 							new TypeToken<BaseMessage<CarSendImageResult>>() {}.getType());
 				} catch (Exception e) {
 					e.printStackTrace();
 					Tools.debug("NET", "上传图片错误：" + e.toString());
 				}
 				if (imageMessage != null && imageMessage.getBody() != null) {
 					CarSendImageResult resultdata = imageMessage.getBody();
 					// An empty image url clears the slot; otherwise setCarImgUrl stores the large
 					// and small urls in slot type minus 1.
 					if (TextUtils.isEmpty(resultdata.getImg_url())) {
 						carImgUrl_B[type - 1] = null;
 						carImgUrl_S[type - 1] = null;
 					} else {
 						setCarImgUrl(type, resultdata.getImg_url(),resultdata.getSmall_url());
 					}
 				} else {
 					carImgUrl_B[type - 1] = null;
 					carImgUrl_S[type - 1] = null;
 				}
 				Tools.debug("SendingImg is over? " + (sendingImgTasks == 0));
 				// When the last upload returns, rank is set to 5 with auth or 2 without, the
 				// joined URL lists are put into the detail and the save is sent; while request is
 				// null nothing is sent.
 				if (sendingImgTasks == 0) {
 					notice("上传图片完成！");
 					if(request != null){
 						request.setRank(isCanAuth?5:2);
 						request.setPictureUrls(getPictureUrls());
 						request.setSmallPicUrl(getSmallPicUrls());
 						reqModifyCar(request);
 					}
 				}
 			}
 		}

 		@Override
 		protected void onPreExecute() {
 			showProgressDialog("上传图片中...");
 		}
 	}
    
	//=================================================
	class MyAdapter extends FragmentStatePagerAdapter{

		/**
		 * Pager adapter over pagerItemList and titleList.
		 */
		public MyAdapter(FragmentManager fm) {
			super(fm);			
		}
		
		@Override
		public int getCount() {
			return pagerItemList.size();
		}
		
		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			// A position past the list returns the first page instead of throwing.
			if( position < pagerItemList.size()){
				fragment  = pagerItemList.get(position);
			}else{
				fragment = pagerItemList.get(0);
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles are read by position with no bounds check, so titleList must stay as long as
			// pagerItemList.
			return titleList.get(position);
		}
	}

	/**
	 * Page 1, basic details: it edits the outer request1 directly from dialogs, toggles and text
	 * fields, checks the required fields on next, and adds up progress1.
	 */
	class PageFR1 extends Fragment{
		//基本信息
		private LinearLayout moreinfo_ll, more_ll, carinfo_ll, salesman_ll,price_ll ,mil_ll ,use_ll ,
			carcolor_ll ,carvin_ll ,guohu_ll, special_ll , ensure_ll, serve_ll;
		private TextView carinfo_tv,salesman_tv, use_tv ,carcolor_tv ,
			guohu_tv;
		private EditText price_et, mil_et, special_et,carvin_et,description_et ;
		private Button next_bu;
		private ImageView carcolor_iv, carinfo_err_iv, salesman_err_iv, price_err_iv, mil_err_iv,
			carcolor_err_iv, use_err_iv;
		private ToggleButton price_tb, transfer_fee_tb, innercolor_tb, ensure_tb;
		private TextView serve_tv, innercolor_tv;
		private TableRow tableRow1,tableRow2;
		/**
		 * Ten service slots in layout order; s_ids holds the service id shown in each slot, or -1
		 * when the slot is unused.
		 */
		private LinearLayout[] s_ll = new LinearLayout[10];
		private ToggleButton[] s_tb = new ToggleButton[10];
		private TextView[] s_tv = new TextView[10];
		private int[] s_ids = new int[10];
		
		private ScrollView scrollView;
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.layout_f_releasecar_1, null);
			scrollView = (ScrollView) view.findViewById(R.id.releasecar_sv);
			moreinfo_ll = (LinearLayout) view.findViewById(R.id.moreinfo_ll);
			moreinfo_ll.setOnClickListener(basicInfoClickListener);
			more_ll = (LinearLayout) view.findViewById(R.id.nopass_ll);
			more_ll.setOnClickListener(basicInfoClickListener);
			carinfo_ll = (LinearLayout) view.findViewById(R.id.carinfo_ll);
			carinfo_ll.setOnClickListener(basicInfoClickListener);
			salesman_ll = (LinearLayout) view.findViewById(R.id.salesman_ll);
			salesman_ll.setOnClickListener(basicInfoClickListener);
			price_ll = (LinearLayout) view.findViewById(R.id.price_ll);
			price_ll.setOnClickListener(basicInfoClickListener);
			mil_ll = (LinearLayout) view.findViewById(R.id.mil_ll);
			mil_ll.setOnClickListener(basicInfoClickListener);
			use_ll = (LinearLayout) view.findViewById(R.id.use_ll);
			use_ll.setOnClickListener(basicInfoClickListener);
			carcolor_ll = (LinearLayout) view.findViewById(R.id.carcolor_ll);
			carcolor_ll.setOnClickListener(basicInfoClickListener);
			carvin_ll = (LinearLayout) view.findViewById(R.id.carvin_ll);
			carvin_ll.setOnClickListener(basicInfoClickListener);
			guohu_ll = (LinearLayout) view.findViewById(R.id.guohu_ll);
			guohu_ll.setOnClickListener(basicInfoClickListener);
			special_ll = (LinearLayout) view.findViewById(R.id.special_ll);
			special_ll.setOnClickListener(basicInfoClickListener);
			
			carinfo_tv = (TextView) view.findViewById(R.id.carinfo_tv);
			innercolor_tv = (TextView) view.findViewById(R.id.innercolor_tv);
			salesman_tv = (TextView) view.findViewById(R.id.salesman_tv);
            // The salesperson text cannot be focused or typed into while disabled; its value comes
            // from the salesperson picker or from the loaded phone number.
            salesman_tv.setFocusable(false);
            salesman_tv.setOnClickListener(basicInfoClickListener);
            salesman_tv.setEnabled(false);
			use_tv = (TextView) view.findViewById(R.id.use_tv);
			carcolor_tv = (TextView) view.findViewById(R.id.carcolor_tv);
			guohu_tv = (TextView) view.findViewById(R.id.guohu_tv);
			special_et = (EditText) view.findViewById(R.id.special_et);
			price_et = (EditText) view.findViewById(R.id.price_et);
			price_et.addTextChangedListener(basicInfoTextWatcher);
			mil_et = (EditText) view.findViewById(R.id.mil_et);
			mil_et.addTextChangedListener(basicInfoTextWatcher);
			carvin_et = (EditText) view.findViewById(R.id.carvin_et);
			description_et = (EditText) view.findViewById(R.id.description_et);
			description_et.addTextChangedListener(basicInfoTextWatcher);
			
			carcolor_iv = (ImageView) view.findViewById(R.id.carcolor_iv);
			carinfo_err_iv = (ImageView) view.findViewById(R.id.carinfo_err_iv);
			salesman_err_iv = (ImageView) view.findViewById(R.id.salesman_err_iv);
			price_err_iv = (ImageView) view.findViewById(R.id.price_err_iv);
			mil_err_iv = (ImageView) view.findViewById(R.id.mil_err_iv);
			carcolor_err_iv = (ImageView) view.findViewById(R.id.carcolor_err_iv);
			use_err_iv = (ImageView) view.findViewById(R.id.use_err_iv);
			
			price_tb = (ToggleButton) view.findViewById(R.id.price_tb);
			price_tb.setOnCheckedChangeListener(basicInfoCheckedListener);
			transfer_fee_tb = (ToggleButton) view.findViewById(R.id.transfer_fee_tb);
			transfer_fee_tb.setOnCheckedChangeListener(basicInfoCheckedListener);
			innercolor_tb = (ToggleButton) view.findViewById(R.id.innercolor_tb);
			innercolor_tb.setOnCheckedChangeListener(basicInfoCheckedListener);
			next_bu = (Button) view.findViewById(R.id.n_bu);
			next_bu.setOnClickListener(basicInfoClickListener);

			ensure_ll = (LinearLayout)view.findViewById(R.id.ensure_ll);
			ensure_tb = (ToggleButton)view.findViewById(R.id.ensure_tb);
			ensure_tb.setOnCheckedChangeListener(basicInfoCheckedListener);
			ensure_ll.setVisibility(View.GONE);
			// The guarantee row starts hidden and is shown when the logged-in user's guarantee
			// flag is 1; service id 13 in showService can also reveal it.
			if(SysState.GetUserLoginInfo().getGuarantee() == 1){
				ensure_ll.setVisibility(View.VISIBLE);
			}else if(SysState.GetUserLoginInfo().getGuarantee() == 0){
				ensure_ll.setVisibility(View.GONE);
			}
			
			serve_tv = (TextView)view.findViewById(R.id.serve_tv);
			serve_ll = (LinearLayout)view.findViewById(R.id.serve_ll);
			tableRow1 = (TableRow)view.findViewById(R.id.tableRow1);
			tableRow2 = (TableRow)view.findViewById(R.id.tableRow2);
			s_ll[0] = (LinearLayout)view.findViewById(R.id.s_0_ll);
			s_ll[1] = (LinearLayout)view.findViewById(R.id.s_1_ll);
			s_ll[2] = (LinearLayout)view.findViewById(R.id.s_2_ll);
			s_ll[3] = (LinearLayout)view.findViewById(R.id.s_3_ll);
			s_ll[4] = (LinearLayout)view.findViewById(R.id.s_4_ll);
			s_ll[5] = (LinearLayout)view.findViewById(R.id.s_5_ll);
			s_ll[6] = (LinearLayout)view.findViewById(R.id.s_6_ll);
			s_ll[7] = (LinearLayout)view.findViewById(R.id.s_7_ll);
			s_ll[8] = (LinearLayout)view.findViewById(R.id.s_8_ll);
			s_ll[9] = (LinearLayout)view.findViewById(R.id.s_9_ll);
			s_tb[0] = (ToggleButton)view.findViewById(R.id.s_0_tb);
			s_tb[1] = (ToggleButton)view.findViewById(R.id.s_1_tb);
			s_tb[2] = (ToggleButton)view.findViewById(R.id.s_2_tb);
			s_tb[3] = (ToggleButton)view.findViewById(R.id.s_3_tb);
			s_tb[4] = (ToggleButton)view.findViewById(R.id.s_4_tb);
			s_tb[5] = (ToggleButton)view.findViewById(R.id.s_5_tb);
			s_tb[6] = (ToggleButton)view.findViewById(R.id.s_6_tb);
			s_tb[7] = (ToggleButton)view.findViewById(R.id.s_7_tb);
			s_tb[8] = (ToggleButton)view.findViewById(R.id.s_8_tb);
			s_tb[9] = (ToggleButton)view.findViewById(R.id.s_9_tb);
			s_tv[0] = (TextView)view.findViewById(R.id.s_0_tv);
			s_tv[1] = (TextView)view.findViewById(R.id.s_1_tv);
			s_tv[2] = (TextView)view.findViewById(R.id.s_2_tv);
			s_tv[3] = (TextView)view.findViewById(R.id.s_3_tv);
			s_tv[4] = (TextView)view.findViewById(R.id.s_4_tv);
			s_tv[5] = (TextView)view.findViewById(R.id.s_5_tv);
			s_tv[6] = (TextView)view.findViewById(R.id.s_6_tv);
			s_tv[7] = (TextView)view.findViewById(R.id.s_7_tv);
			s_tv[8] = (TextView)view.findViewById(R.id.s_8_tv);
			s_tv[9] = (TextView)view.findViewById(R.id.s_9_tv);
			
			// Leaving any of these fields hides the keyboard, and price and mileage are also
			// padded on focus loss; long-press is turned off for price and mileage.
			price_et.setOnFocusChangeListener(basicInfoFocusListener);
			price_et.setLongClickable(false);
			mil_et.setOnFocusChangeListener(basicInfoFocusListener);
			mil_et.setLongClickable(false);
			special_et.setOnFocusChangeListener(basicInfoFocusListener);
			carvin_et.setOnFocusChangeListener(basicInfoFocusListener);
			description_et.setOnFocusChangeListener(basicInfoFocusListener);
			// The scroll to the top is posted so it runs after layout; run straight away it would
			// act on a view that has not been measured.
			new Handler().post(new Runnable() {
			    public void run() {
			    	scrollView.fullScroll(ScrollView.FOCUS_UP);
			    }
			});
			init();
			return view;
		}
		
		/*******************************************         init         **********************************************************/
		private void init(){
			// On a first view, request1 is seeded from the toggles' default states; if it already
			// exists, e.g. the view is rebuilt, its stored choices are shown instead.
			if( request1==null){
				request1 = new CarReleaseRequest1();
				request1.priceType = price_tb.isChecked()?2:1;
				request1.transferFee = transfer_fee_tb.isChecked()?1:0;
				request1.innerColor = innercolor_tb.isChecked()?1:0;
				request1.guarantee = ensure_tb.isChecked()?1:0;
			}
			if( request1!=null) {
				if(request1.selBrandInfo!=null){
					carinfo_tv.setText(request1.selBrandInfo.getDescribe());
				}
				if(request1.salerInfo!=null){
					salesman_tv.setText(request1.salerInfo.getName());
				}else if(!TextUtils.isEmpty(request1.salesManPhone)){
					salesman_tv.setText(request1.salesManPhone);
				}
				
				if(request1.carusage!=null){
					use_tv.setText(request1.carusage.name);
				}
				if(request1.carColor!=null){
					carcolor_tv.setText(request1.carColor.name);
					carcolor_iv.setImageResource(request1.carColor.rid);
				}
				if(request1.transfer!=null){
					guohu_tv.setText(request1.transfer.name);
				}
			}
			
			// Lays out the service toggles unchecked when the services reply arrived before this
			// view existed.
			if(myService != null){
				setServiceShow(myService, false);
			}
        }
		
		/**
		 * Fills the page from a loaded request and makes it the current request1; a null argument
		 * changes nothing.
		 */
		public void refreshData(CarReleaseRequest1 rq){
			if( rq!=null ){
				request1 = rq;
				price_tb.setChecked((request1.priceType == 2));
				transfer_fee_tb.setChecked((request1.transferFee == 1));
				innercolor_tb.setChecked((request1.innerColor == 1));
				ensure_tb.setChecked((request1.guarantee==1));
				if(request1.selBrandInfo!=null){
					carinfo_tv.setText(request1.selBrandInfo.getDescribe());
				}
				if(request1.salerInfo!=null){
					// A loaded salesperson is shown only when findValue returns true for
					// salerList; otherwise the text keeps what it had.
					if(request1.salerInfo.findValue(salerList)){
						salesman_tv.setText(request1.salerInfo.getName());
					}
				}else if(!TextUtils.isEmpty(request1.salesManPhone)){
					salesman_tv.setText(request1.salesManPhone);
				}
				if(request1.carusage!=null){
					use_tv.setText(request1.carusage.name);
				}
				if(request1.carColor!=null){
					carcolor_tv.setText(request1.carColor.name);
					carcolor_iv.setImageResource(request1.carColor.rid);
				}
				if(request1.transfer!=null){
					guohu_tv.setText(request1.transfer.name);
				}
				price_et.setText(request1.getPrice());
				
				Tools.debug("mil_et:" + rq.getDistance());
				// A stored distance of "0" is shown as a text label instead of a number, aligned
				// left; with "0" the text watcher skips the mileage limits and checkRequest stores
				// "0" again.
				if(request1.distance.equals("0")){
					mil_et.setText("一百里以内  ");
					mil_et.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				}else{
					mil_et.setText(request1.distance);
				}
				carvin_et.setText(request1.vin);
				special_et.setText(request1.sellingPoint);
				description_et.setText(request1.description);
				// Checks the slots whose ids appear in the saved service list, so the slots must
				// already be laid out by setServiceShow(services, false).
				setServiceShow(request1.services);
				refreshProgress1();
			}
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
		}
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Request 20 is the brand picker opened from carinfo_ll; result code 1 with a brand
			// extra sets the car info, anything else is ignored.
			if(requestCode==20 && resultCode==1
					&& data!=null){
				SelectCarBrandInfo si = (SelectCarBrandInfo) data.getSerializableExtra("key_brandinfo_sel");
				if(si!=null){
					setSelBrandInfo(si);
				}
			}
			
		}
		
		/**
		 * Does nothing while request1 is null; otherwise stores the choice, shows its description,
		 * clears the error mark and rescores.
		 */
		private void setSelBrandInfo(SelectCarBrandInfo si){
			if(request1!=null){
				request1.selBrandInfo = si;
				Tools.debug("setSelBrandInfo................" + request1.selBrandInfo.getVehicle_year()+ " info=" + si.getVehicle_year());
				carinfo_tv.setText(si.getDescribe());
				carinfo_err_iv.setVisibility(View.GONE);
				refreshProgress1();
			}
		}
		
		// only the first character is examined
		public boolean getSpells(String characters)
		{
			// Returns true when the first char has a bit above the low seven set, i.e. lies
			// outside ASCII; e.g. the mileage label gives true, "12" gives false and an empty
			// string gives false.
			StringBuffer spellBuffer = new StringBuffer();

			if (characters.length() > 0) 
			{
				char ch = characters.charAt(0);
				if ((ch >> 7) != 0) {

					return true;
				}
			}
			return false;
		}
		
		/**
		 * Service rank switched by the slot 11 toggle when auth is allowed: 5 when checked, 0 or 2
		 * by user type when unchecked; setServiceShow checks the id 12 slot when it is 5.
		 */
		private int rank;//服务认证等级
		/**
		 * Copies services and all text fields into request1 first, then checks the required items
		 * in order: car info, salesperson, price, mileage, usage, color. The first missing one
		 * gets a notice, focus and its error mark, and false is returned; only when all pass is
		 * the salesperson text saved as salesManPhone and true returned.
		 */
		private boolean checkRequest(){
			if(request1!=null){
				request1.services = getService();
				Tools.debug("services:"+request1.services);
				request1.vin = carvin_et.getText().toString();
				request1.sellingPoint = special_et.getText().toString();
				request1.description = description_et.getText().toString();
				String temp = mil_et.getText().toString();
				// Mileage text starting with a non-ASCII char is the label shown for "0", so "0"
				// is stored in place of the label.
				if(getSpells(temp) ){
					request1.distance ="0";
				}else{
					request1.distance = mil_et.getText().toString();
				}
				request1.price = price_et.getText().toString();
				if(request1.selBrandInfo==null){
					notice("请选择车辆信息");
					carinfo_ll.requestFocus();
					carinfo_err_iv.setVisibility(View.VISIBLE);
				}else if(request1.salerInfo==null && TextUtils.isEmpty(salesman_tv.getText().toString())){
					notice("请选择销售人员");
					salesman_ll.requestFocus();
					salesman_err_iv.setVisibility(View.VISIBLE);
				}else if(TextUtils.isEmpty(request1.price)){
					notice("请输入预售价格");
					price_ll.requestFocus();
					price_err_iv.setVisibility(View.VISIBLE);
				}else if(TextUtils.isEmpty(request1.distance)){
					notice("请输入行驶里程");
					mil_ll.requestFocus();
					mil_err_iv.setVisibility(View.VISIBLE);
				}else if(request1.carusage==null){
					notice("请选择车辆用途");
					use_ll.requestFocus();
					use_err_iv.setVisibility(View.VISIBLE);
				}else if(request1.carColor==null){
					notice("请选择车身颜色");
					carcolor_ll.requestFocus();
					carcolor_err_iv.setVisibility(View.VISIBLE);
				}else {
					// The displayed salesperson text is saved even when salerInfo is set, so
					// salesManPhone then holds the name.
					String tp = salesman_tv.getText().toString();
					if(request1.salerInfo!=null || !TextUtils.isEmpty(tp)){
						request1.salesManPhone = tp;
						return true;
					}else{
						notice("请填写正确格式电话号码");
						salesman_ll.requestFocus();
						salesman_err_iv.setVisibility(View.VISIBLE);
					}
				}
			}
			return false;
		}
		
		/**
		 * Lays out the service toggles from a comma list: id 9 is dropped, the rest fill slots in
		 * order, and unused slots are hidden and marked -1. E.g. "1,9,3" with auth puts 1 and 3 in
		 * slots 0 and 1, then 12 in slot 2; len is 3, so only the first row shows.
		 */
		private void setServiceShow(String services, boolean ischecked){
			if(!TextUtils.isEmpty(services)){
				serve_ll.setVisibility(View.VISIBLE);
				serve_tv.setVisibility(View.GONE);
				String[] ts = services.split(",");
				ArrayList<String> ss = new ArrayList<String>();
				for(int i=0;i<ts.length; i++){
				    if(!ts[i].trim().equals("9")){
					  ss.add(ts[i]);
					}
				}
				for(int i=0; i<s_ll.length; i++){
					if(i<ss.size()){
						showService(ss.get(i), i, ischecked);
					}else{
						s_ll[i].setVisibility(View.INVISIBLE);
						s_ids[i] = -1;
					}
				}
				int len = ss.size();
				// When authentication is allowed, one more slot is counted for the extra "12"
				// toggle; at 6 or more slots the second table row is shown.
				if(isCanAuth){
					len = len +1;
				}
				if(len<6){
					tableRow1.setVisibility(View.VISIBLE);
					tableRow2.setVisibility(View.GONE);
				}else {
					tableRow1.setVisibility(View.VISIBLE);
					tableRow2.setVisibility(View.VISIBLE);
				}
				if(isCanAuth){
					showService("12", len-1, ischecked);
				}
			}else{
				// With no services the toggle area and both rows are hidden and serve_tv is shown
				// instead.
				serve_ll.setVisibility(View.GONE);
				serve_tv.setVisibility(View.VISIBLE);
				tableRow1.setVisibility(View.GONE);
				tableRow2.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Checks each slot whose id is in the list, e.g. "3,12" with s_ids {1, 3, ...} checks slot
		 * 1. services must not be null, empty entries are skipped, and an entry that is not a
		 * number throws from parseInt.
		 */
		private void setServiceShow(String services){
			String[] ss = services.split(",");
			for(int i=0; i<ss.length; i++){
				if(!TextUtils.isEmpty(ss[i])){
					int s = Integer.parseInt(ss[i]);
					for(int j=0; j<s_ids.length; j++){
						if(s_ids[j]==s){
							s_tb[j].setChecked(true);
						}
					}
				}
			}
			Tools.debug("setServiceShow" + isCanAuth + " len=" + s_ids.length + " isCanAuth=" + isCanAuth);
			// With auth, the slot holding id 12 is also checked when rank is 5.
			if(isCanAuth){
				for(int j=0; j<s_ids.length; j++){
					if(s_ids[j]==12 && rank==5){
						Tools.debug(" setServiceShow:12-" + j + ":" + rank + " " + (rank==5));
						s_tb[j].setChecked(true);
					}
				}
			}
		}
		
		/**
		 * Fills one slot: the id must be all digits and the index below 10, else nothing changes.
		 * Each known id gets its icon and label and makes the slot visible; id 9 and unknown ids
		 * record the id and set the checked state but leave the slot hidden, and id 13 shows the
		 * guarantee row instead.
		 */
		private void showService(String id, int index, boolean ischecked){
			if(TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id)){
				return;
			}
			
			if(index >=10){
				return;
			}
			int s = Integer.parseInt(id);
			s_ids[index] = s;
			switch(s){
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
			case 10:	
				s_tb[index].setBackgroundResource(R.drawable.btn_toggle_s_cxcy);
				s_tv[index].setText("诚信车源");
				s_ll[index].setVisibility(View.VISIBLE);
				break;
			case 11:
				s_tb[index].setBackgroundResource(R.drawable.btn_toggle_s_jcrz);
				// isJcrz records that service 11 has been shown.
				isJcrz = true;
				// With auth, slot 11's toggle also sets isSelCsrz and rank whenever it changes;
				// without auth it only gets the other label.
				if(isCanAuth){ 
					s_tv[index].setText("厂商认证");
					s_tb[index].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
							if(isChecked){
								isSelCsrz = true;
								rank = 5;
							}else{
								isSelCsrz = false;
								if(SysState.getUserType()==0){
									rank = 0;
								}else if(SysState.getUserType()==1){
									rank = 2;
								}
							}
						}});
				}else{
					s_tv[index].setText("检测认证");
				}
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
		private boolean isSelCsrz = false;
		private boolean isJcrz = false;
		/**
		 * Joins the ids of visible, checked slots with commas and drops the trailing comma; e.g.
		 * slots holding 1 and 12 checked give "1,12", none gives "". A hidden slot is skipped even
		 * when checked.
		 */
		private String getService(){
			StringBuffer jg = new StringBuffer("");
			for(int i=0; i<10; i++){
				if(s_ll[i].getVisibility()==View.VISIBLE 
						&& s_tb[i].isChecked()){
					jg.append(s_ids[i] + ",");
				}
			}
			
			String str = jg.toString();
			if(str.length()>1){
				str = str.substring(0, str.length()-1);
			}else{
				str = "";
			}
			return str;
		}
		
		/**
		 * Mirrors each toggle into request1 as it changes: price type 2 or 1, transfer fee 1 or 0,
		 * inner color 1 or 0 together with its label, guarantee 1 or 0. Checking the guarantee
		 * also rescores; unchecking does not.
		 */
		private CompoundButton.OnCheckedChangeListener basicInfoCheckedListener = new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton view, boolean isChecked) {
				if(view==price_tb){
					if(isChecked){
						request1.priceType = 2;
					}else{
						request1.priceType = 1;
					}
				}else if(view == transfer_fee_tb){
					if(isChecked){
						request1.transferFee = 1;
					}else{
						request1.transferFee = 0;
					}
				}else if(view == innercolor_tb){
					if(isChecked){
						innercolor_tv.setText("深色");
						request1.innerColor = 1;
					}else{
						innercolor_tv.setText("浅色");
						request1.innerColor = 0;
					}
				}else if(view == ensure_tb){
					if(isChecked){
						request1.guarantee = 1;
						refreshProgress1();
					}else{
						request1.guarantee = 0;
					}
				}
			}
		};
		
		//focus改变时，键盘消失
        View.OnFocusChangeListener basicInfoFocusListener = new View.OnFocusChangeListener() {
            // Acts only when a field loses focus.
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                	keyBoardCancle(v);
                	if(v==price_et){
                		String pricetxt = price_et.getText().toString().trim();
                		if(!TextUtils.isEmpty(pricetxt)){
                			int posDot = pricetxt.indexOf(".");
                			Tools.debug("test", "posDot=" + posDot + " length=" + pricetxt.length());
                			// Price with a dot is padded at either end: "12." becomes "12.0" and
                			// ".5" becomes "0.5"; text without a dot is left as is.
                			if(posDot>=0){
                				if(posDot == pricetxt.length()-1){
                					pricetxt += "0";
                				}
                				if(posDot==0){
                					pricetxt = "0" + pricetxt;
                				}
                				price_et.setText(pricetxt);
                			}
                		}
                	}else if(v==mil_et){
                		
                		String miletxt = mil_et.getText().toString().trim();
                			// A stored distance of "0" puts the label back whatever was typed;
                			// otherwise the same dot padding as for price applies.
                			if(request1.distance.equals("0")){
                				mil_et.setText("一百里以内");
                			}else if(!TextUtils.isEmpty(miletxt)){
                    			int posDot = miletxt.indexOf(".");
                			Tools.debug("test", "posDot=" + posDot + " length=" + miletxt.length());
                			if(posDot>=0){
                				if(posDot == miletxt.length()-1){
                					miletxt += "0";
                				}
                				if(posDot==0){
                					miletxt = "0" + miletxt;
                				}
                				mil_et.setText(miletxt);
                			}
                		}
                	}else if(v==description_et){
                	   refreshProgress1();
                	}
                	// Every focus loss rescores page 1.
                	refreshProgress1();
                }
            }
        };

		/**
		 * One watcher serves price, mileage and description: each call reads all three fields and
		 * edits s, the text of the field that fired.
		 */
		private TextWatcher basicInfoTextWatcher = new TextWatcher() {
			public void afterTextChanged(Editable s) {
				String pricetxt = price_et.getText().toString().trim();
				String miletxt = mil_et.getText().toString().trim();
				if(!TextUtils.isEmpty(pricetxt)){
					int posDot = pricetxt.indexOf(".");
					// Price limit: without a dot, or with a leading one, at most 4 chars, so the
					// 5th is deleted; with a dot, at most 4 chars before it and 2 after. E.g.
					// "12345" loses char 4 and becomes "1234"; "12.345" loses the third decimal
					// and becomes "12.34".
					if(posDot<=0){
						if(pricetxt.length()>4){
							s.delete(4, 5);
						}
					}else{
						if( posDot>4 ){
							s.delete(4, 5);
						}
						if(pricetxt.length()-posDot-1>2){
							s.delete(posDot+3, posDot+4);
						}
					}
				}
				Tools.debug("test", "afterText:"+miletxt);
				// Mileage limit, skipped when the stored distance is "0": at most 2 chars before
				// the dot and 2 after, and a leading dot gets a "0" in front, e.g. ".5" becomes
				// "0.5".
				if(!TextUtils.isEmpty(miletxt) && !request1.distance.equals("0")){
					int posDot = miletxt.indexOf(".");
					Tools.debug("test", "  afterText:" + miletxt + " posDot:" + posDot );
					if(posDot<=0){
						if(miletxt.length()>2){
							s.delete(2, 3);
						}
					}else{
						if( posDot>2 ){
							s.delete(2, 3);
						}
						if(miletxt.length()-posDot-1>2){
							s.delete(posDot+3, posDot+4);
						}
					}
					if( posDot>=0 && posDot==0  ){
						s.insert(0, "0");
					}
				}
				
				// Description is capped at 800 bytes in GBK; each change that goes over removes
				// the last char, and an encoding failure is only logged.
				String des = description_et.getText().toString().trim();
				if(!TextUtils.isEmpty(des)){
					try {
						int len = des.getBytes("GBK").length;
						if(len>800){
							s.delete(des.length()-1, des.length());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Clears the error mark and right-aligns a field once it has text; an empty field is
			// centered only vertically.
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String miltxt = mil_et.getText().toString().trim();
				String pricetxt = price_et.getText().toString().trim();
				if(!TextUtils.isEmpty(miltxt)){
					mil_err_iv.setVisibility(View.GONE);
					mil_et.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				}else{
					mil_et.setGravity(Gravity.CENTER_VERTICAL);
				}
				if(!TextUtils.isEmpty(pricetxt)){
					price_err_iv.setVisibility(View.GONE);
					price_et.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				}else{
					price_et.setGravity(Gravity.CENTER_VERTICAL);
				}
			}
		};
		
		/**
		 * Routes page 1 taps: the more-info bar toggles the extra section, car info opens the
		 * brand picker, salesperson, usage, transfer and color open picker dialogs, and next runs
		 * the checks.
		 */
		View.OnClickListener basicInfoClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(v==moreinfo_ll){
            		// Expanding the section scrolls to the bottom after layout; collapsing only
            		// hides it and swaps the background.
            		if(more_ll.getVisibility()!=View.VISIBLE){
            			moreinfo_ll.setBackgroundResource(R.drawable.top_background);
                		more_ll.setVisibility(View.VISIBLE);
                		new Handler().post(new Runnable() {
            			    public void run() {
            			    	scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            			    }
            			});
            		}else{
            			moreinfo_ll.setBackgroundResource(R.drawable.yuan_background);
                		more_ll.setVisibility(View.GONE);
            		}
            	} else if(v==carinfo_ll){
            		Intent intent = new Intent();
                	intent.setClass(getActivity(), SelectBrandInfoActivity.class);
                	startActivityForResult(intent, 20);
                } else if(v==salesman_tv || v == salesman_ll){
                	// Without salespeople no dialog opens; the field just takes focus and the
                	// keyboard is hidden.
                	if(salerList!=null && salerList.size()>0){
                		DialogFragment newFragment = new SalesmanDialogFragment();
                		newFragment.show(getFragmentManager(), "dialog");
                	}else{
                		Tools.debug("slesman_tv is requestFocus!");
                		salesman_tv.requestFocus();
                		keyBoardCancle();
                	}
                } else if(v==use_ll){
                	DialogFragment newFragment = new UsageDialogFragment();
                	newFragment.show(getFragmentManager(), "dialog");
                }else if(v== guohu_ll){
                	DialogFragment newFragment = new TransferDialogFragment();
                	newFragment.show(getFragmentManager(), "dialog");
                }else if(v== carcolor_ll){
                	DialogFragment newFragment = new CarColorDialogFragment();
                	newFragment.show(getFragmentManager(), "dialog");
                }else if(v==next_bu){
                	// On success page 2 is shown and request1 is stored in the detail to be saved;
                	// on failure the page stays and activePage is set back to 0.
                	if(checkRequest()){
                		setActivePage(1, true);
                		gotoPage(1);
                		if(request != null){
                			request.setCarReleaseRequest1(request1);
                		}
                	}else{
                		setActivePage(0, false);
                	}
               }
           }
       };
       /**
        * Color picker: which indexes CarColor.AllCarColor, so the adapter rows and that array must
        * list colors in the same order; item 0 is preselected each time it opens.
        */
       private class CarColorDialogFragment extends DialogFragment{
    	   @Override
    	   public Dialog onCreateDialog(Bundle savedInstanceState) {
    		   SimpleAdapter adapter = new SimpleAdapter(getActivity(),
    				   CarColor.getAllCarColorData(),
    				   R.layout.item_color,
    				   new String[]{"title","img"},
    				   new int[]{R.id.title,R.id.img});
    		   return new AlertDialog.Builder(getActivity())
    		   .setTitle("选择车身颜色")
    		   .setSingleChoiceItems(adapter,0, new DialogInterface.OnClickListener() {
    			   @Override
    			   public void onClick(DialogInterface dialog, int which) {
    				   if(request1!=null){
    					   request1.carColor = CarColor.AllCarColor[which];
    					   carcolor_tv.setText(request1.carColor.name);
    					   carcolor_iv.setImageResource(request1.carColor.rid);
    					   carcolor_err_iv.setVisibility(View.GONE);
    					   refreshProgress1();
    				   }
    				   dialog.dismiss();
    			   }
    		   })
    		   .create();
    	   }
       }
       /**
        * Items read "name-mobile"; the chosen SalerInfo is stored whole and its name shown. With
        * no salespeople no dialog is built and null is returned.
        */
       private class SalesmanDialogFragment extends DialogFragment{
    	   @Override
    	   public Dialog onCreateDialog(Bundle savedInstanceState) {
    		   if(salerList!=null && salerList.size()>0){
	    			 String[] salesmans = new String[salerList.size()];
	    			for(int i=0; i<salerList.size(); i++){
	    				salesmans[i] = salerList.get(i).getName() + "-" + salerList.get(i).getMobile();
	    			}
	    			return new AlertDialog.Builder(getActivity())
	    			.setTitle("选择销售人员")
	    			.setItems(salesmans, new DialogInterface.OnClickListener() {
	    				public void onClick(DialogInterface dialog, int which) {
	    					if(request1!=null){
	    						request1.salerInfo = salerList.get(which);
	    						salesman_tv.setText(request1.salerInfo.getName());
	    						salesman_err_iv.setVisibility(View.GONE);
	    						refreshProgress1();
	    					}
	    				}
	    			})
	    			.create();
    		   }else{
    			   return null;
    		   }
    		   
    	   }
       }
       /**
        * Usage picker: which indexes ReleaseCarView.CarItemInfo.AllCarUsage, so that array must
        * match the order of the names list shown.
        */
       private class UsageDialogFragment extends DialogFragment{
    	   @Override
    	   public Dialog onCreateDialog(Bundle savedInstanceState) {
    		   final String[] carusages = ReleaseCarView. CarItemInfo.getAllCarUsageNames();
				return new AlertDialog.Builder(getActivity())
				.setTitle("选择车辆用途")
				.setItems(carusages, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(request1!=null){
							request1.carusage = ReleaseCarView. CarItemInfo.AllCarUsage[which];
							use_tv.setText(request1.carusage.name);
							use_err_iv.setVisibility(View.GONE);
							refreshProgress1();
						}
					}
				})
				.create();
    	   }
       }
       /**
        * Transfer-count picker, indexed the same way into AllCarTransfer; unlike the others it has
        * no error mark to clear.
        */
       private class TransferDialogFragment extends DialogFragment{
    	   @Override
    	   public Dialog onCreateDialog(Bundle savedInstanceState) {
    		   final String[] itemnames = ReleaseCarView. CarItemInfo.getAllCarTransgerNames();
				return new AlertDialog.Builder(getActivity())
				.setTitle("选择过户次数")
				.setItems(itemnames, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						if(request1!=null){
							request1.transfer = ReleaseCarView. CarItemInfo.AllCarTransfer[which];
							guohu_tv.setText(request1.transfer.name);
							refreshProgress1();
						}
					}
				})
				.create();
    	   }
       }
       
       //刷新进度
       private void refreshProgress1(){
    	   // Scores page 1 out of 50: 5 each for car info, salesperson, price, mileage, usage,
    	   // color, inner color, services or guarantee and description, 2 for VIN and 3 for
    	   // transfer count; the selling-point text adds nothing. getService never returns null,
    	   // so the services points are always counted. The total is redrawn at the end.
    	   progress1 = 0;
    	   if(!TextUtils.isEmpty(carinfo_tv.getText().toString())){
    		   progress1+=5;
    	   }
    	   if(!TextUtils.isEmpty(salesman_tv.getText().toString())){
    		   progress1+=5;
    	   }
    	   if(!TextUtils.isEmpty(price_et.getText().toString())){
    		   progress1+=5;
    	   }
    	   if(!TextUtils.isEmpty(mil_et.getText().toString())){
    		   progress1+=5;
    	   }
    	   if(!TextUtils.isEmpty(use_tv.getText().toString())){
    		   progress1+=5;
    	   }
    	   if(!TextUtils.isEmpty(carcolor_tv.getText().toString())){
    		   progress1+=5;
    	   }
    	   if(!TextUtils.isEmpty(innercolor_tv.getText().toString())){
    		   progress1+=5;
    	   }
    	   if(getService()!=null ||ensure_tb.isChecked()){
    		   progress1+=5;
    	   }
    	   if(!TextUtils.isEmpty(carvin_et.getText().toString())){
    		   progress1+=2;
    	   }
    	   if(!TextUtils.isEmpty(guohu_tv.getText().toString())){
    		   progress1+=3;
    	   }
    	   TextUtils.isEmpty(special_et.getText().toString());
    	   if(!TextUtils.isEmpty(description_et.getText().toString())){
    		   progress1+=5;
    	   }
    	   
    	   refreshProgress();
       }
	}

	
	
	
	
	/**
	 * Page 2, registration paperwork: date fields are chosen with UIDatePicker and bounded by the
	 * chosen brand's model year, and the toggles mirror into request2.
	 */
	class PageFR2 extends Fragment{
		
		//登记手续
		private LinearLayout spdate_ll,usetaxtime_ll, mottime_ll, insurancetime_ll,surtax_ll,
				drivinglicense_ll, invoice_ll, repairrecorder_ll;
		private TextView spdate_tv, usetaxtime_tv, mottime_tv, insurancetime_tv;
		private ToggleButton surtax_tb,drivinglicense_tb, invoice_tb, 
								repairrecorder_tb, tbtn_spdate;
		private Button next_bu;
		private ImageView spdate_err_iv, usetaxtime_err_iv, mottime_err_iv, insurancetime_err_iv;
		/**
		 * Year and month last picked for first registration; the later pickers use them as their
		 * lower bound instead of the model year.
		 */
		private String tempMonth;
		private String tempYear;
		/**
		 * Model-year calendar, rebuilt from selBrandInfo on each tap; it stays null while no brand
		 * or year was chosen.
		 */
		private Calendar buyCal = null;
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.layout_f_releasecar_2, null);
			
			spdate_ll = (LinearLayout) view.findViewById(R.id.spdate_ll);
			usetaxtime_ll = (LinearLayout) view.findViewById(R.id.usetaxtime_layout);
			mottime_ll = (LinearLayout) view.findViewById(R.id.mottime_ll);
			insurancetime_ll = (LinearLayout) view.findViewById(R.id.insurancetime_ll);
			surtax_ll = (LinearLayout) view.findViewById(R.id.surtax_ll);
			drivinglicense_ll = (LinearLayout) view.findViewById(R.id.drivinglicense_ll);
			invoice_ll = (LinearLayout) view.findViewById(R.id.invoice_ll);
			repairrecorder_ll = (LinearLayout) view.findViewById(R.id.repairrecorder_ll);

			tbtn_spdate = (ToggleButton) view.findViewById(R.id.tbtn_spdate);
			tbtn_spdate.setOnCheckedChangeListener(registrationCheckedListener);
			spdate_tv = (TextView) view.findViewById(R.id.spdate_tv);
			spdate_tv.setOnClickListener(registrationClickListener);
			usetaxtime_tv = (TextView) view.findViewById(R.id.usetaxtime_tv);
			usetaxtime_tv.setOnClickListener(registrationClickListener);
			mottime_tv = (TextView) view.findViewById(R.id.mottime_tv);
			mottime_tv.setOnClickListener(registrationClickListener);
			insurancetime_tv = (TextView) view.findViewById(R.id.insurancetime_tv);
			insurancetime_tv.setOnClickListener(registrationClickListener);
			
			spdate_err_iv = (ImageView) view.findViewById(R.id.spdate_err_iv);
			usetaxtime_err_iv = (ImageView) view.findViewById(R.id.usetaxtime_err_iv);
			mottime_err_iv = (ImageView) view.findViewById(R.id.mottime_err_iv);
			insurancetime_err_iv = (ImageView) view.findViewById(R.id.insurancetime_err_iv);
			
			surtax_tb = (ToggleButton) view.findViewById(R.id.surtax_tb);
			surtax_tb.setOnCheckedChangeListener(registrationCheckedListener);
			drivinglicense_tb = (ToggleButton) view.findViewById(R.id.drivinglicense_tb);
			drivinglicense_tb.setOnCheckedChangeListener(registrationCheckedListener);
			invoice_tb = (ToggleButton) view.findViewById(R.id.invoice_tb);
			invoice_tb.setOnCheckedChangeListener(registrationCheckedListener);
			repairrecorder_tb = (ToggleButton) view.findViewById(R.id.repairrecorder_tb);
			repairrecorder_tb.setOnCheckedChangeListener(registrationCheckedListener);
			
			next_bu = (Button) view.findViewById(R.id.n_bu);
			next_bu.setOnClickListener(registrationClickListener);
			init();
			return view;
		}
		
		/********************************************init************************************************/
		private void init(){
    		// Seeds request2 from the toggle defaults only when no request exists yet.
    		if(request2==null){
    			request2 = new CarReleaseRequest2();
    			request2.spdate = tbtn_spdate.isChecked()?1:0;
    			request2.surtax = surtax_tb.isChecked()?1:0;
    			request2.drivingLicense = drivinglicense_tb.isChecked()?1:0;
    			request2.invoice = invoice_tb.isChecked()?1:0;
    			request2.maintenanceRecords = repairrecorder_tb.isChecked()?1:0;
    		}
        }
		
		public void refreshData(CarReleaseRequest2 rq){
			if( rq != null ){
				request2 = rq;
				
				tbtn_spdate.setChecked((request2.spdate==1));
				surtax_tb.setChecked((request2.surtax==1));
				drivinglicense_tb.setChecked((request2.drivingLicense==1));
				invoice_tb.setChecked((request2.invoice==1));
				repairrecorder_tb.setChecked((request2.maintenanceRecords==1));
				// A year that is empty or "0" means no registration and shows the label; otherwise
				// the date shows as "year-month".
				if(!TextUtils.isEmpty(request2.regYear) && !request2.regYear.equals("0")){
					spdate_tv.setText(request2.regYear + "-" + request2.regMonth);
				}else{
					spdate_tv.setText("未上牌");
				}
				
				usetaxtime_tv.setText(request2.usetaxTime);
				mottime_tv.setText(request2.motTime);
				insurancetime_tv.setText(request2.insuranceTime);
				refreshProgress2();
			}
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		/**
		 * Fails only when registration is switched on but no date is shown. Otherwise the year is
		 * read from the "year-month" text, or set to "0" with a null month for the label, and the
		 * other dates and toggles are copied; regMonth keeps what the picker set.
		 */
		private boolean checkRequest(){
			if(request2!=null){
				String temp ;
				if(tbtn_spdate.isChecked() && TextUtils.isEmpty(spdate_tv.getText())){
					spdate_ll.requestFocus();
					spdate_err_iv.setVisibility(View.VISIBLE);
					notice("请选择初次上牌日期");
				} else {
					temp = spdate_tv.getText().toString().trim();
					if(temp.equals("未上牌")){
						request2.regMonth = null;
						request2.regYear = "0";
					}else{
						String[] date = temp.split("-");
						request2.regYear = date[0].trim();
					}
					request2.usetaxTime = usetaxtime_tv.getText().toString().trim();
					request2.motTime = mottime_tv.getText().toString().trim();
					request2.insuranceTime = insurancetime_tv.getText().toString().trim();
					request2.surtax = surtax_tb.isChecked()?1:0;
					request2.drivingLicense = drivinglicense_tb.isChecked()?1:0;
					request2.invoice = invoice_tb.isChecked()?1:0;
					request2.maintenanceRecords = repairrecorder_tb.isChecked()?1:0;
					return true;
				}
			}
			return false;
		}
		
		private View.OnClickListener registrationClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before any picker, the brand's vehicle year, read as YYYYMM, becomes buyCal on
				// day 1 of that month; e.g. "201503" gives year 2015 with MONTH 2, which is March.
				// The string must have at least 6 chars or substring throws.
				if(request1!=null && request1.selBrandInfo!=null){
					String date = request1.selBrandInfo.getVehicle_year();
					if(!TextUtils.isEmpty(date)){
						//format:YYYYMM
						String y1 = date.substring(0, 4);
						String m1 = date.substring(4, 6);
						buyCal = Calendar.getInstance();
						if(TextUtils.isDigitsOnly(y1)){
							int year = Integer.parseInt(y1);
							buyCal.set(Calendar.YEAR, year);
						}
						if(TextUtils.isDigitsOnly(m1)){
							int month = Integer.parseInt(m1);
							buyCal.set(Calendar.MONTH, month-1);
						}
						buyCal.set(Calendar.DATE, 1);
						Tools.debug("buyCal:" + buyCal.get(Calendar.YEAR) + "," + buyCal.get(Calendar.MONTH) + "," + buyCal.get(Calendar.DATE));
					}
				}
				if (v == spdate_tv) {
					UIDatePickerEventListener uIDatePickerEventListener = new UIDatePickerEventListener() {
						public void ReceiveData(int year, int month, int day,
								int hour, int minute) {
							// Choosing a first-registration date clears the three later dates,
							// because their lower bound moves with it.
							spdate_tv.setText(year + "-" + month);
							request2.regMonth = month+"";
							request2.regYear = year+"";
							usetaxtime_tv.setText("");
							mottime_tv.setText("");
							insurancetime_tv.setText("");
							spdate_err_iv.setVisibility(View.GONE);
							tempYear = year + "";
							tempMonth = month + "";
							refreshProgress2();
						}
					};
					UIDatePicker datePicker = new UIDatePicker(getActivity(), uIDatePickerEventListener, "初次上牌日期");
					datePicker.setShowItems(2);
					Calendar nowcal;
					// With a model year the choice runs from that month to the current month and
					// starts at the model month; without one it starts at the current month with
					// no bounds.
					if(buyCal!=null){
						datePicker.setMinDate((buyCal.get(Calendar.YEAR)), buyCal.get(Calendar.MONTH)+1);
						nowcal = Calendar.getInstance();
						datePicker.setMaxDate(nowcal.get(Calendar.YEAR), nowcal.get(Calendar.MONTH)+1);
						datePicker.setDate(buyCal.get(Calendar.YEAR), buyCal.get(Calendar.MONTH)+1);
					}else{
						nowcal = Calendar.getInstance();
						datePicker.setDate(nowcal.get(Calendar.YEAR), nowcal.get(Calendar.MONTH)+1);
					}
					if(!TextUtils.isEmpty(spdate_tv.getText()) 
							&& !spdate_tv.getText().toString().equals("未上牌")){
						String date = spdate_tv.getText().toString();
						// The month is one or two digits after "yyyy-": "2015-3" has length 6 and
						// reads char 5, "2015-11" reads chars 5 and 6.
						if(date.length()<=6){
							datePicker.setDate(Integer.valueOf(date.substring(0, 4)), Integer.valueOf(date.substring(5, 6)));
						}else if(date.length()>=7){
							datePicker.setDate(Integer.valueOf(date.substring(0, 4)), Integer.valueOf(date.substring(5, 7)));
						}
						if(buyCal!=null){
							nowcal = Calendar.getInstance();
							datePicker.setMaxDate(nowcal.get(Calendar.YEAR), nowcal.get(Calendar.MONTH)+1);
						}
					}
					datePicker.showDateTimePicker();
				}else if (v == usetaxtime_tv) {
					UIDatePickerEventListener uIDatePickerEventListener = new UIDatePickerEventListener() {
						public void ReceiveData(int year, int month, int day,
								int hour, int minute) {
							// The tax validity holds a year only.
							usetaxtime_tv.setText(year+"");
							usetaxtime_err_iv.setVisibility(View.GONE);
							refreshProgress2();
						}
					};
					UIDatePicker datePicker = new UIDatePicker(getActivity(), uIDatePickerEventListener, "车船使用税有效期");
					datePicker.setShowItems(1);
					Calendar nowcal = Calendar.getInstance();
					// With a model year, the upper bound is next year and the lower bound is the
					// model year, or the registration year once one was picked.
					if(buyCal!=null){
						datePicker.setMaxDate((nowcal.get(Calendar.YEAR)+1));
						if(TextUtils.isEmpty(tempYear) && TextUtils.isEmpty(tempMonth)){
							datePicker.setMinDate((buyCal.get(Calendar.YEAR)));
						}else{
							datePicker.setMinDate(Integer.valueOf(tempYear));
						}
					}
					// Starts at the current year, or at the year already shown.
					datePicker.setDate(nowcal.get(Calendar.YEAR));
					if(!TextUtils.isEmpty(usetaxtime_tv.getText())){
						String date = usetaxtime_tv.getText().toString();
						datePicker.setDate(Integer.valueOf(date));
					}
					datePicker.showDateTimePicker();
				}else if (v == mottime_tv) {
					UIDatePickerEventListener uIDatePickerEventListener = new UIDatePickerEventListener() {
						public void ReceiveData(int year, int month, int day,
								int hour, int minute) {
							mottime_tv.setText(year+ "-" + month);
							mottime_err_iv.setVisibility(View.GONE);
							refreshProgress2();
						}
					};
					UIDatePicker datePicker = new UIDatePicker(getActivity(), uIDatePickerEventListener, "年审截止期");
					datePicker.setShowItems(2);
					Calendar nowcal = Calendar.getInstance();
					// Inspection and insurance allow up to two years ahead, starting from the
					// model month or from the picked registration month.
					if(buyCal!=null){
						datePicker.setMaxDate((nowcal.get(Calendar.YEAR)+2));
						if(TextUtils.isEmpty(tempYear) && TextUtils.isEmpty(tempMonth)){
							datePicker.setMinDate((buyCal.get(Calendar.YEAR)), buyCal.get(Calendar.MONTH)+1);
						}else{
							datePicker.setMinDate(Integer.valueOf(tempYear), Integer.valueOf(tempMonth));
						}
					}
					datePicker.setDate(nowcal.get(Calendar.YEAR));
					if(!TextUtils.isEmpty(mottime_tv.getText())){
						String date = mottime_tv.getText().toString();
						if(date.length()<=6){
							datePicker.setDate(Integer.valueOf(date.substring(0, 4)), Integer.valueOf(date.substring(5, 6)));
						}else if(date.length()>=7){
							datePicker.setDate(Integer.valueOf(date.substring(0, 4)), Integer.valueOf(date.substring(5, 7)));
						}
					}
					datePicker.showDateTimePicker();
				} else if (v == insurancetime_tv) {
					UIDatePickerEventListener uIDatePickerEventListener = new UIDatePickerEventListener() {
						public void ReceiveData(int year, int month, int day,
								int hour, int minute) {
							insurancetime_tv.setText(year + "-" + month);
							insurancetime_err_iv.setVisibility(View.GONE);
							refreshProgress2();
						}
					};
					UIDatePicker datePicker = new UIDatePicker(getActivity(), uIDatePickerEventListener, "交强险截止期");
					datePicker.setShowItems(2);
					Calendar nowcal = Calendar.getInstance();
					if(buyCal!=null){
						datePicker.setMaxDate((nowcal.get(Calendar.YEAR)+2));
						if(TextUtils.isEmpty(tempYear) && TextUtils.isEmpty(tempMonth)){
							datePicker.setMinDate(buyCal.get(Calendar.YEAR), buyCal.get(Calendar.MONTH)+1);
						}else{
							datePicker.setMinDate(Integer.valueOf(tempYear), Integer.valueOf(tempMonth));
						}
					}
					datePicker.setDate(nowcal.get(Calendar.YEAR));
					if(!TextUtils.isEmpty(insurancetime_tv.getText())){
						String date = insurancetime_tv.getText().toString();
						if(date.length()<=6){
							datePicker.setDate(Integer.valueOf(date.substring(0, 4)), Integer.valueOf(date.substring(5, 6)));
						}else if(date.length()>=7){
							datePicker.setDate(Integer.valueOf(date.substring(0, 4)), Integer.valueOf(date.substring(5, 7)));
						}
					}
					datePicker.showDateTimePicker();
                }else if(v==next_bu){
                	// Same flow as page 1: on success page 3 is shown and request2 is stored in
                	// the detail.
                	if(checkRequest()){
                		setActivePage(2, true);
                		gotoPage(2);
                		if(request != null){
                			request.setCarReleaseRequest2(request2);
                		}
                	}else{
                		setActivePage(1, false);
                	}
                }
				
			}
		};
		//登记手续
		CompoundButton.OnCheckedChangeListener registrationCheckedListener = new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton view, boolean isChecked) {
				if(view==surtax_tb){
					request2.surtax = isChecked?1:0;
				}else if(view==drivinglicense_tb){
					request2.drivingLicense = isChecked?1:0;
				}else if(view==invoice_tb){
					request2.invoice = isChecked?1:0;
				}else if(view==repairrecorder_tb){
					request2.maintenanceRecords = isChecked?1:0;
				}else if (view == tbtn_spdate) {	
					request2.spdate = isChecked ? 1 : 0;
					if (isChecked) {
						spdate_tv.setEnabled(true);
						if(spdate_tv.getText().toString().equals("未上牌"))
							spdate_tv.setText(null);
					} else {
						spdate_tv.setText("未上牌");
						spdate_tv.setEnabled(false);
						spdate_err_iv.setVisibility(View.GONE);
					}
				}
				refreshProgress2();
			}
		};
		
		//刷新进度
		private void refreshProgress2(){
			// Scores page 2 out of 22: 5 for the registration text (the label counts), 2 for tax,
			// 3 for inspection, 3 for insurance, and 2, 2, 3 and 2 for the four toggles.
			progress2 = 0;
			if(!TextUtils.isEmpty(spdate_tv.getText().toString())){
				progress2+=5;
			}
			if(!TextUtils.isEmpty(usetaxtime_tv.getText().toString())){
				progress2+=2;
			}
			if(!TextUtils.isEmpty(mottime_tv.getText().toString())){
				progress2+=3;
			}
			if(!TextUtils.isEmpty(insurancetime_tv.getText().toString())){
				progress2+=3;
			}
			
			if(surtax_tb.isChecked()){
				progress2+=2;
			}
			if(drivinglicense_tb.isChecked()){
				progress2+=2;
			}
			if(invoice_tb.isChecked()){
				progress2+=3;
			}
			if(repairrecorder_tb.isChecked()){
				progress2+=2;
			}
			refreshProgress();
		}
	}
	
	
	/**
	 * Page 3, photos: a grid of images with an add cell, and the button that uploads new photos
	 * and then saves.
	 */
	class PageFR3 extends Fragment{
		
		private GridView carimg_gv;
		private CarImgAdapter adapter;
		private Button release_bu;
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.layout_f_releasecar_3, null);
			carimg_gv = (GridView)view.findViewById(R.id.carimg_gv);
			release_bu = (Button)view.findViewById(R.id.releasecar_bu);
			// The adapter survives view re-creation and is given the shared imageList.
			if(adapter == null){
				adapter = new CarImgAdapter();
			}
			carimg_gv.setAdapter(adapter);
			if(imageList != null){
				adapter.setList(imageList);
				Tools.debug("set imgAdapter " + imageList.size());
			}
			release_bu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each image is sent with type i+1, which is its list position plus one. If no
					// image has a local path, the request is sent with the URLs of the kept
					// images.
					if(imageList!=null && imageList.size()>=1){
						boolean isadd = false;
						// Slots are rebuilt in list order: a kept server image has its old slot in
						// id, so its urls move from slot ci.id to slot i and ci.id becomes i;
						// slots of new images are cleared for their uploads to fill. E.g. after
						// deleting the first of three server images, old slots 1 and 2 move to 0
						// and 1.
						String[] oldB = carImgUrl_B.clone();
						String[] oldS = carImgUrl_S.clone();
						for(int i=0; i<carImgUrl_B.length; i++){
							// Past the end of the list ci is null, which clears the remaining
							// slots.
							CarImage ci = i<imageList.size() ? imageList.get(i) : null;
							if(ci != null && TextUtils.isEmpty(ci.path)){
								carImgUrl_B[i] = oldB[ci.id];
								carImgUrl_S[i] = oldS[ci.id];
								ci.id = i;
							}else{
								carImgUrl_B[i] = null;
								carImgUrl_S[i] = null;
							}
						}
						for(int i=0 ;i<imageList.size(); i++){
							if(!TextUtils.isEmpty(imageList.get(i).path)){
								// New images are decoded with limits 800 and 600 before upload; a
								// path that gives no bitmap is skipped and its slot stays empty.
								Bitmap bitmap = ImageTools.getImageBitmap(imageList.get(i).path, 800, 600);
								if(bitmap!=null){
									isadd = true;
									Tools.debug("上传图片大小：" +  bitmap.getWidth() + "," + bitmap.getHeight());
									sendImage(bitmap, i+1);
								}
							}
						}
						// With no uploads started, the save goes out at once with the kept urls;
						// otherwise the last upload to return starts it.
						if(!isadd){
							if(request != null){
								request.setPictureUrls(getPictureUrls());
								request.setSmallPicUrl(getSmallPicUrls());
							}
							reqModifyCar(request);
						}
					}else{
						notice("请添加至少一幅车源图片");
					}
				}
			});
			return view;
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		/**
		 * Fills slots from comma-separated urls in order, at most 15 per list, the slot count;
		 * only the small urls add image entries, each with its slot index as id and no path, and
		 * they are appended to imageList.
		 */
		public void refreshData(String picurl,String smlpicurl){
			
			if(!TextUtils.isEmpty(picurl)){
				String[] picurls = picurl.split("\\,");
				for(int i=0; i<picurls.length; i++){
					carImgUrl_B[i] = picurls[i];
				}
			}
			
			if(!TextUtils.isEmpty(smlpicurl)){
				String[] picurls = smlpicurl.split("\\,");
				Tools.debug("初始 图" + smlpicurl + "  " + picurls.length);
				for(int i=0; i<picurls.length; i++){
					carImgUrl_S[i] = picurls[i];
					imageList.add(new CarImage(i,null,picurls[i]));
				}
				if(adapter!=null){
					adapter.setList(imageList);
				}
			}
		}
		
		/**
		 * Album picker, request 5004; its reply carries image ids and paths.
		 */
		private void getImageByLocal(){
	       	 Intent intent = new Intent();
	         intent.setClass(getActivity(), PhotoAlbumActivity.class);
	         startActivityForResult(intent, 5004);
	    }
	    /**
	     * Camera, request 5000; its reply carries paths only.
	     */
	    private void getImageByCamera(){
	    	Intent intent = new Intent();
	         intent.setClass(getActivity(), MyCamera.class);
	         startActivityForResult(intent, 5000);
	    }
	    
	    /**
	     * Grid adapter: shows up to 15 images plus a trailing add cell while there are fewer than
	     * 15.
	     */
	    private class CarImgAdapter extends BaseAdapter{
			private ArrayList<CarImage> imagelist = new ArrayList<CarImage>();
			
			/**
			 * Takes the list itself rather than a copy, and only when it has at most 15 entries.
			 */
			public void setList(ArrayList<CarImage> list){
				if(list!=null && list.size()<16){
					imagelist = list;
					notifyDataSetChanged();
				}
			}
			
			/**
			 * Appends until the list holds 15 entries; the rest of the given list is dropped.
			 */
			public void addList(ArrayList<CarImage> list){
				if(list!=null && list.size()>0){
					for(CarImage carimage : list){
						if(imagelist.size()>=15){
							break;
						}
						imagelist.add(carimage);
					}
					notifyDataSetChanged();
				}
			}
			
			public ArrayList<CarImage> getList(){
				return imagelist;
			}
			@Override
			public int getCount() {
				// One extra cell for the add button while under 15; e.g. 4 images give 5 cells, 15
				// images give 15.
				int size = 0;
				if(imagelist!=null){
					size = imagelist.size();
					if(size<15){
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
				if(convertView == null){
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.car_image_gridview_item, null);
					holder = new ViewHolder();
					holder.car_img_iv = (AsyncImageView) convertView.findViewById(R.id.car_img_iv);
					holder.cover_iv = (ImageView)convertView.findViewById(R.id.cover_iv);
					holder.del_iv = (ImageView)convertView.findViewById(R.id.car_del_iv);
					holder.add_bu = (Button)convertView.findViewById(R.id.addimg_bu);
					
					convertView.setTag(holder);
				}else{
					holder = (ViewHolder)convertView.getTag();
				}
				int size = 0;
				if(imagelist!=null){
					size = imagelist.size();
				}
				// The cell just past the last image is the add button.
				if(size<15 && fp==size){
					holder.add_bu.setVisibility(View.VISIBLE);
					holder.add_bu.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DialogFragment newFragment = new MyAlertDialogFragment();
							newFragment.show(getFragmentManager(), "dialog");
						}
					});
				}else{
					CarImage imageinfo = imagelist.get(fp);
					if(imageinfo != null){
						holder.add_bu.setVisibility(View.GONE);
						holder.cover_iv.setVisibility(View.VISIBLE);
						// The cover mark shows only on position 0.
						if(position>0){
							holder.cover_iv.setVisibility(View.GONE);
						}
						// A local path is decoded as a 120 by 90 thumbnail; when that gives no
						// bitmap, the url is loaded instead.
						Bitmap bitmap = ImageTools.getImageBitmap(imageinfo.path, 120, 90);
						if(bitmap!=null){
							holder.car_img_iv.setImageBitmap(bitmap);
							
						}else if(imageinfo.url != null){
							Tools.debug("loadimage:" + imageinfo.url);
							holder.car_img_iv.setUrl(imageinfo.url);
						}
						holder.del_iv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// fp is fixed at bind time, so delete removes the position this
								// cell showed.
								delItem(fp);
							}
						});
					}
				}
				
				return convertView;
			}
			
			/**
			 * Removes by position and hands the same list back to the fragment, which rescores
			 * progress3.
			 */
			public void delItem(int position){
				int size = 0;
				if(imagelist!=null){
					size = imagelist.size();
				}
				if(position<size){
					imagelist.remove(position);
					notifyDataSetChanged();
					setImageList(imagelist);
				}
			}
			
			class ViewHolder{
				AsyncImageView car_img_iv;
				ImageView cover_iv,del_iv;
				Button add_bu;
			}
			
		}
		
	   
		

		/**
		 * Source chooser: item 0 opens the camera, item 1 the album.
		 */
		private class MyAlertDialogFragment extends DialogFragment{
	    	   @Override
	    	   public Dialog onCreateDialog(Bundle savedInstanceState) {
					return new AlertDialog.Builder(getActivity())
					.setTitle("选择图片源")
					.setItems(new String[]{"照相机","本地相册"}, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							switch(which){
							case 0:
								getImageByCamera();
								break;
							case 1:
								getImageByLocal();
								break;
							}
						}
					})
					.create();
	    	   }
	       }
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			Tools.debug("onActivityResult:" + requestCode + "/5004");
			// Both results append new images with their paths: camera images get id 0, album
			// images the ids returned with them, and album pairs are added only when ids and paths
			// have equal length. Result codes other than 1, or a missing intent, are ignored.
			switch (requestCode) {
			case 5000:
				if(resultCode == 1){
					if(data != null){
						ArrayList<CarImage> list = new ArrayList<CarImage>();
						ArrayList<String> paths = data.getStringArrayListExtra("imagePath");
						if(paths.size() == paths.size()){
							for(int i=0; i<paths.size(); i++){
								String path = paths.get(i);
								list.add(new CarImage(0,path,null));
							}
						}
						// addList caps the grid at 15, then the adapter's list is handed back as
						// imageList.
						adapter.addList(list);
						setImageList(adapter.getList());
					}
				}
				break;
			case 5004:
				if(resultCode == 1){
					if(data != null){
						ArrayList<CarImage> list = new ArrayList<CarImage>();
						ArrayList<Integer> ids = data.getIntegerArrayListExtra("imageID");
						ArrayList<String> paths = data.getStringArrayListExtra("imagePath");
						if(paths.size() == ids.size()){
							for(int i=0; i<paths.size(); i++){
								int id = ids.get(i);
								String path = paths.get(i);
								list.add(new CarImage(id,path,null));
							}
						}
						adapter.addList(list);
						setImageList(adapter.getList());
					}
				}
				break;
			}
		}
		
	}
	
	/**
	 * Image entry: id is the slot index for server images or the album id for new ones; path is
	 * set for new local images, url for server thumbnails.
	 */
	private class CarImage {
		public int id;
		public String path;
		public String url;

		public CarImage(int id, String path, String url) {
			this.id = id;
			this.path = path;
			this.url = url;
		}
	}
	
	//==========================================================

	
}
