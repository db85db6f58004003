/*
 * Lists auction results fetched from a server, fifteen per page, with pull-to-refresh, a load-more
 * footer and a right-hand FilterWithInputFragment panel. requestCarList writes the current page
 * into the shared `requestModel` and starts RequestCarListTask, which builds a Base64-encoded JSON
 * request in the background and sends it through MessageTool. On the UI thread the task decodes
 * and parses the reply, posts the row list to `handler` tagged with its page number, and sets the
 * footer and `page`. The handler replaces or extends `response`, which WinningBidListAdapter
 * reads. Refresh and filter changes reset `page` to 1; each non-empty reply advances it.
 */
package com.cydaza.dealer.auction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.activity.SlidingFrameActivity;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.AuctionListRequestModel;
import com.cydaza.model.AuctionListResponseItem;
import com.cydaza.model.CarBrandResult;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hh.image.AsyncImageView;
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

public class AuctionWinningBidFragment extends BaseFragment implements UpdateArgumentsInterface,OnRefreshListener<ListView>{
	FilterWithInputFragment fragment;
	WinningBidListAdapter listAdapter;
	private View loadingLayout;
	private PullToRefreshListView mPullRefreshListView;
	public Button mainBtn;
    public OnClickListener mainBtnclickListener;
    Button rightBtn;
    /**
     * Rows shown by the adapter; the handler replaces this reference for page 1 and appends to it
     * for later pages.
     */
    private List<AuctionListResponseItem> response = new ArrayList<AuctionListResponseItem>();
    /**
     * Query state shared by the filter callback and requestCarList; the background task reads this
     * field, not the argument passed to execute.
     */
    AuctionListRequestModel requestModel = new AuctionListRequestModel();
    /**
     * One-based index of the next page to request.
     */
    private int page = 1;
    private static final int pageSize = 15;
    public AuctionWinningBidFragment() {
		this(null, null);
	}

    public AuctionWinningBidFragment(Button btn, OnClickListener clickListener) {
		super();
		mainBtn = btn;
		mainBtnclickListener = clickListener;
		// The user id is set only when login info exists at construction time.
		if(SysState.GetUserLoginInfo()!=null){
			requestModel.setUserId(SysState.GetUserLoginInfo().getUserId());
		}
		// Auction type "3" and order "10" stay fixed; the brand and license filters start empty,
		// which is also how setUpdateArguments encodes the "全部" choice.
		requestModel.setAuctonType("3");
		requestModel.setLicense("");
		requestModel.setLicenseNumber("");
		requestModel.setBrand("");
		requestModel.setOrder("10");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.auction_winning_bid_fragment,null);
		// Replaces the constructor's button with the layout's own and keeps only the stored
		// listener.
		mainBtn = (Button) view.findViewById(R.id.source_main_btn);
		mainBtn.setOnClickListener(mainBtnclickListener);
		rightBtn = (Button) view.findViewById(R.id.filter_btn);
		loadingLayout = getLoadingButton(new OnClickListener() {
			@Override
			
				public void onClick(View v) {
					requestCarList();
				}
			});
		listAdapter = new WinningBidListAdapter(this.getActivity());
		mPullRefreshListView = (PullToRefreshListView)view.findViewById(R.id.listview);
		mPullRefreshListView.setAdapter(listAdapter);
		mPullRefreshListView.setOnRefreshListener(this);
		// Added before any data arrives; onPostExecute later removes it after a short page and
		// adds it back after a full one.
		mPullRefreshListView.getRefreshableView().addFooterView(loadingLayout);
		mPullRefreshListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),AuctionDetailActivity.class);
				//列表不带下拉刷新的头部，数据的位置从0开始
				intent.putExtra("auctionId", response.get(position).getAuctionId());
				// Assumes login info is present when a row is tapped.
				intent.putExtra("ownerId", SysState.GetUserLoginInfo().getUserId());
				startActivity(intent);
				
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (fragment == null) {
			fragment = new FilterWithInputFragment(this);
		}
		setRightView(fragment);
		setCanSliding(true, true);
		// Reads the account type, defaulting to 2; only type 1 relabels the main button and calls
		// setCanSliding with false as its first argument.
		int userType = getActivity().getSharedPreferences("ACCOUNT_INFO", Activity.MODE_PRIVATE).getInt("ACCOUNT_TYPE", 2);
		if(userType == 1){
			mainBtn.setText("退出登录");
			setCanSliding(false, true);
		}
		//筛选按钮点击事件
		rightBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((SlidingFrameActivity) getActivity()).showRight();
				
			}
		});
		// Initial load of page 1.
		requestCarList();
	}
	@Override
	public void setUpdateArguments(Bundle args) {
		// args must be non-null here.
		Tools.debug("args: " + args.toString());
		CarBrandResult carBrand = (CarBrandResult) args.getSerializable("brand");
		String license = args.getString("license");
		
		// Filter fields are cleared first, so a key missing from args removes that earlier filter;
		// for example, a previous brand with no "brand" key now becomes "".
		requestModel.setBrand("");
		requestModel.setLicense("");
		requestModel.setLicenseNumber("");
		
		if(carBrand!=null){
			requestModel.setBrand(carBrand.getBrand());
		}
		if(license!=null){
			if(license.equals("全部")){
				requestModel.setLicense("");
				requestModel.setLicenseNumber("");
			}else{
				requestModel.setLicense(license);
				requestModel.setLicenseNumber(args.getString("licenseNumber"));
			}
			
		}
		// A filter change starts again from page 1, which also clears the rows shown.
		page = 1;
		requestCarList();
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		requestCarList();
	}
	private void requestCarList(){
		// On page 1 the old rows are cleared at once, so stale results disappear while the new
		// request runs.
		if(page == 1&&response!=null && listAdapter!=null){
			response.clear();
			listAdapter.notifyDataSetChanged();
		}
		requestModel.setPage(String.valueOf(page));
		requestModel.setPageSize(String.valueOf(pageSize));
		// Without login info no task starts; nothing loads and `page` stays unchanged.
		if(SysState.GetUserLoginInfo()!=null){
		    RequestCarListTask task = new RequestCarListTask();
		    task.execute(requestModel);
		}
	}
	/**
     * 生成获取车辆列表的请求报文（Base64编码）
     */
    private String jsonCarListData(AuctionListRequestModel _requestModel) {

        BaseRequestMessage<AuctionListRequestModel> requestMessage = new BaseRequestMessage<AuctionListRequestModel>();

        AutoRequestMessageHeader utofHead = new AutoRequestMessageHeader();

        utofHead.setService(7077);

        utofHead.init(getActivity());

        requestMessage.setHeader(utofHead);

        requestMessage.setBody(_requestModel);

        // 转成json串
        Type type = new TypeToken<BaseRequestMessage<AuctionListRequestModel>>() {
        }.getType();

        String str = JsonBeanTrans.bean2json(requestMessage, type);

        Tools.debug("NET", "AuctionResourceFragment str:" + str);

        byte[] tmp = Base64.encodeBase64(str.getBytes());

        String strSend = new String(tmp);

        return strSend;
    }
    
    
    class RequestCarListTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... params) {
            // 转成json串
            String strSend = jsonCarListData(requestModel);
            // 发送和接收信息
            String strRev = MessageTool.SendMessageToServer(strSend);
            // onPostExecute treats a null result as a network error.
            return strRev;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The progress dialog and the pull-to-refresh indicator are closed before parsing, so
            // both end on every outcome.
            closeProgressDialog();
            mPullRefreshListView.onRefreshComplete();
            if (result == null) {
                onNetError();
            } else {
                BaseMessage<List<AuctionListResponseItem>> baseResponse = null;
                String strRev = (String) result;

                try {
                    // The reply is Base64-decoded and read as UTF-8; any decoding or parsing
                    // exception is logged and leaves baseResponse null, so nothing is posted and
                    // `page` stays the same.
                    strRev = new String(Base64.decodeBase64(strRev.getBytes()), "UTF-8");
                    Tools.debug("NET", " service return:" + strRev);
                    baseResponse = (BaseMessage<List<AuctionListResponseItem>>) JsonBeanTrans.json2bean(strRev,
                            new TypeToken<BaseMessage<List<AuctionListResponseItem>>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.debug('e', "NET", "Exception :" + e.toString());
                }
                if (baseResponse != null
                		&&baseResponse.getBody() != null
                		) {

                	List<AuctionListResponseItem> responseModel = baseResponse.getBody();
                	Message msg = new Message();
                	msg.obj = responseModel;
                	// The handler runs after this method returns, when page may already be
                	// incremented below, so the message carries the page it answers.
                	msg.arg1 = page;
                	handler.sendMessage(msg);
                	// An empty page shows a toast while the screen is still open, but does not
                	// increment page and does not remove the footer.
                	if(responseModel.size() ==0) {
                		if(getActivity()!=null){
                			Toast.makeText(getActivity(), getString(R.string.toast_no_data), Toast.LENGTH_SHORT).show();
                		}
                	} else {
                        // A short page removes the footer; a full page makes sure the footer is
                        // present. For example, 15 rows on page 1 keep the footer and set page to
                        // 2, while 9 rows on page 2 remove it and set page to 3.
                        if (responseModel.size() <pageSize)
                            ((ListView)mPullRefreshListView.getRefreshableView()).removeFooterView(loadingLayout);
                        else if(((ListView)mPullRefreshListView.getRefreshableView()).getFooterViewsCount()<1)
                        	((ListView)mPullRefreshListView.getRefreshableView()).addFooterView(loadingLayout);
                        else if(((ListView)mPullRefreshListView.getRefreshableView()).getFooterViewsCount()<1){
                        	((ListView)mPullRefreshListView.getRefreshableView()).addFooterView(loadingLayout);
                        }
                        page++;
                    }
                }
            }
        }
    }
    /**
     * Applies a finished page to `response` when its message is handled, after onPostExecute has
     * returned.
     */
    private Handler handler = new Handler(){
    	@SuppressWarnings("unchecked")
    	@Override
    	public void handleMessage(android.os.Message msg) {
    		// The first page replaces the rows; later pages are appended.
    		if(msg.arg1 ==1){
    			// Takes the reply list itself as `response`, so appending a later page extends
    			// that list in place; the adapter sees the change because it reads the field on
    			// each call.
    			response = (List<AuctionListResponseItem>) msg.obj;
    		}else {
    			response.addAll((List<AuctionListResponseItem>) msg.obj);
    		}
    		listAdapter.notifyDataSetChanged();
    	}
    };
    //中标列表
    public class WinningBidListAdapter extends BaseAdapter {
    	LayoutInflater inflater;

		public WinningBidListAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// All adapter reads go through the current `response` reference.
			return response.size();
		}

		@Override
		public Object getItem(int position) {
			return response.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.auction_winning_bid_item, null);
				viewHolder = new ViewHolder();
				viewHolder.imageView = (AsyncImageView) convertView.findViewById(R.id.auction_imageview);
				viewHolder.title = (TextView) convertView.findViewById(R.id.title);
				viewHolder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
				viewHolder.state = (TextView) convertView.findViewById(R.id.state);
				viewHolder.carNumber = (TextView) convertView.findViewById(R.id.car_number);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
            AuctionListResponseItem car = response.get(position);
            // Loads the row image from its URL, with a default drawable set for that view.
            viewHolder.imageView.setUrl(car.getPicUrls());
            viewHolder.imageView.setDefaultImageResource(R.drawable.cartypedefault);
            viewHolder.title.setText(car.getVehicleDesc());
            // Combines the winning bid and the user's price into one line, each followed by the 万元
            // unit.
            viewHolder.subtitle.setText("中标价格:"+car.getBidPriceNoUnit()+"万元\t\t我出价:"+car.getWinPrice()+"万元");
            viewHolder.carNumber.setText(car.getLicenseNumber());

			return convertView;
		}

    
    }
    /**
     * Cached child views of one result row, stored as the row view's tag.
     */
    public class ViewHolder {
		AsyncImageView imageView;
		TextView title;
		TextView subtitle;
		TextView state;
		TextView carNumber;

	}
}
