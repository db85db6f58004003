/*
 * Lists sales clues for the logged-in user, filtered by a status picked in a drop-down popup and
 * by a type picked in a right-hand sliding panel, and loads them a page at a time from the server.
 * A status pick goes through showType, which posts a message to statusHandler; handleMessage then
 * resets paging, clears the list and calls reqClue. ClueMessageReq builds a Base64-wrapped JSON
 * request off the main thread and hands the decoded body to handler as a DATA message. handler
 * refreshes the count labels, the load-more footer and the empty-list header, and appends the page
 * to clueData, the single list behind the adapter. Long-pressing a row under status 2 removes it
 * through ClueStatusReq, and onPause packs the loaded rows and scroll position into a Bundle.
 */
package com.cydaza.dealer.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaza.dealer.Const;
import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.activity.SlidingFrameActivity;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.ClueCenterBuyConsumerResult;
import com.cydaza.model.ClueCenterResult;
import com.cydaza.model.ClueCenterStatusCountResult;
import com.cydaza.model.ClueCenterTypeCountResult;
import com.cydaza.model.ClueMessageRequest;
import com.cydaza.model.ClueMessageResult;
import com.cydaza.model.ClueStatusRequest;
import com.cydaza.model.ClueStatusResult;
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

/**
 * Implements Handler.Callback so that statusHandler, built in initPopuWindow with this as its
 * callback, delivers status-change messages to handleMessage below.
 */
public class ClueCenterFragment extends BaseFragment implements Handler.Callback {

	/**
	 * Numerically these match the status values 0, 1 and 2 that showType, the list adapter and the
	 * requests switch on.
	 */
	public static final int TYPE_DCL = 0;
	public static final int TYPE_YCL = 1;
	public static final int TYPE_YCG = 2;

	private ListView listView;
	private Button showLeft, showRight;
	private CarSellInfoAdapter infoAdapter;
	/**
	 * 1-based number of the last page requested. It is reset to 1 whenever the status or type
	 * filter changes, and only the load-more footer raises it, and only while it is below pageS.
	 */
	private int pageNo = 1;
	private final int pageSize = 15;
	/**
	 * Total page count reported by the last response. It stays 0 until the first response arrives,
	 * so the load-more click does nothing before then.
	 */
	private int pageS = 0;
	/**
	 * loadingLayout is the load-more footer and now_h_view is the non-selectable "no data" header.
	 * handler adds and removes each one so that the list holds at most one of each.
	 */
	private View loadingLayout, now_h_view;
	/**
	 * The only list the adapter reads. Pages are appended in arrival order, so it must be cleared
	 * before page 1 of a new filter is requested, or old rows would stay.
	 */
	private List<ClueMessageResult> clueData = new ArrayList<ClueMessageResult>();
	private PopupWindow selectPopupWindow = null;
	private TextView status_tv, dcl_number, ycl_number, ycg_number;
	private RelativeLayout dcl_rl, ycl_rl, ycg_rl;

	private Handler statusHandler;
	/**
	 * -1 means "no position". When tempFirstVisibleItems holds a position, the next data message
	 * copies it into clueFirstVisibleItems once and sets it back to -1.
	 */
	private int clueFirstVisibleItems = -1, tempFirstVisibleItems = -1;
	/**
	 * The current status filter, 0, 1 or 2. It is sent with every list request and is also read by
	 * getView, by the long-press handler and by ClueStatusReq.
	 */
	private int status = 0;
	RightFragment rightFragment;
	private TextView all_tv, qg_tv, pg_tv, dk_tv, sj_tv, hj_tv, ds_tv, ly_tv;
	private LinearLayout type_ll, all_ll, qg_ll, pg_ll, dk_ll, sj_ll, hj_ll,
			ds_ll, ly_ll;

	/**
	 * Type filter sent with each list request. An empty string is used for "all"; RightFragment
	 * sets the code for each row, and handleMessage clears it whenever the status changes.
	 */
	private String type = "";

	/**
	 * Set true by resetData and false by onPause when state is saved.
	 */
	boolean flag;

	public ClueCenterFragment() {

	}

	/**
	 * Last list response received. ClueStatusReq reuses its status counts, and onPause swaps its
	 * clue list for a copy of every row loaded so far before saving it.
	 */
	private ClueCenterResult<ClueCenterBuyConsumerResult<List<ClueMessageResult>>, ClueCenterStatusCountResult, ClueCenterTypeCountResult> clueReturnData;

	public static ClueCenterFragment instance = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Exposes the most recently created view instance through a static field.
		instance = this;
		View mView = inflater.inflate(R.layout.layout_f_clue_center_view, null);

		showLeft = (Button) mView.findViewById(R.id.left_b);
		showRight = (Button) mView.findViewById(R.id.right_b);
		status_tv = (TextView) mView.findViewById(R.id.clue_center_status_tv);

		listView = (ListView) mView.findViewById(R.id.clue_center_list);
		infoAdapter = new CarSellInfoAdapter();
		// Built once and reused every time a response has no rows.
		now_h_view = getHeaderView("没有数据");
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The right panel must exist before any response arrives, because
		// ClueMessageReq.onPostExecute passes the type counts to it.
		rightFragment = new RightFragment();
		setRightView(rightFragment);
		setCanSliding(true, true);
		showLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLeft();
			}
		});

		showRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((SlidingFrameActivity) getActivity()).showRight();
				onAutoEvent(Const.Event_todolist_filter);
			}
		});

		// Requests the next page only while pages remain. Example: with pageS 3 and pageNo 1, two
		// clicks request pages 2 and 3, and later clicks are ignored. It also needs a logged-in
		// user, because the user id goes into the request.
		loadingLayout = getLoadingButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pageNo < pageS&& SysState.GetUserLoginInfo() != null) {
					pageNo++;
					reqClue(SysState.GetUserLoginInfo().getUserId() + "",
							pageNo, pageSize, status + "", type);
				}
			}
		});

		// Records the first visible row so that onPause can save it and the next data message can
		// restore it with setSelection.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				clueFirstVisibleItems = firstVisibleItem;
			}
		});

		/** 状态popupwindow **/
		initPopuWindow();

		// initPopuWindow has already run at this point, which matters because showType reads the
		// popup's count labels and posts to statusHandler, and both are created there.
		status_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindwShowing();
				onAutoEvent(Const.Event_todolist_switch);
			}
		});

		// Starts from page 1 with an empty list, because showType below issues a fresh request.
		pageNo = 1;
		if (infoAdapter != null) {
			infoAdapter.clearDatas();
		}

		Bundle bundle = getArguments();
		if (bundle != null) {
			// An optional initial status can arrive in the arguments under this key; without it,
			// status keeps its default of 0.
			if (bundle.containsKey("key_car_stauts")) {
				status = bundle.getInt("key_car_stauts");
			}
		}

		// With no logged-in user no request is made, and the list stays empty.
		if (SysState.GetUserLoginInfo() != null) {
			showType(status);
		}
	}

	/**
	 * Only sets flag; it starts no request and does not reset the list.
	 */
	public void resetData() {
		flag = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (clueReturnData != null && clueReturnData.getClues() != null) {
			flag = false;
			Bundle bundle = new Bundle();
			List<ClueMessageResult> carsellinfo = new ArrayList<ClueMessageResult>();
			carsellinfo.addAll(clueData);
			clueReturnData.getClues().setList(carsellinfo);
			bundle.putSerializable("clueReturnData", clueReturnData);
			bundle.putInt("clueFirstVisibleItems", clueFirstVisibleItems);
			setFramentStack(bundle);
		}
	}

	/**
	 * Maps each row of the status popup to status 0, 1 or 2.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == dcl_rl) {
				showType(0);
			} else if (v == ycl_rl) {
				showType(1);
			} else if (v == ycg_rl) {
				showType(2);
			}
		}
	};

	/**
	 * Builds the status popup once. Its three number labels are later filled from each response's
	 * status counts.
	 */
	private void initPopuWindow() {
		statusHandler = new Handler(this);
		View clueStatus = getActivity().getLayoutInflater().inflate(
				R.layout.clue_center_view_status, null);

		dcl_rl = (RelativeLayout) clueStatus
				.findViewById(R.id.clue_center_view_status_dcl_rl);
		ycl_rl = (RelativeLayout) clueStatus
				.findViewById(R.id.clue_center_view_status_ycl_rl);
		ycg_rl = (RelativeLayout) clueStatus
				.findViewById(R.id.clue_center_view_status_ycg_rl);
		dcl_number = (TextView) clueStatus
				.findViewById(R.id.clue_center_view_status_dcl_number);
		ycl_number = (TextView) clueStatus
				.findViewById(R.id.clue_center_view_status_ycl_number);
		ycg_number = (TextView) clueStatus
				.findViewById(R.id.clue_center_view_status_ycg_number);

		dcl_rl.setOnClickListener(clickListener);
		ycl_rl.setOnClickListener(clickListener);
		ycg_rl.setOnClickListener(clickListener);

		// The popup is focusable, and with outside touch turned on plus a background drawable, a
		// tap outside it closes it.
		selectPopupWindow = new PopupWindow(clueStatus,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		selectPopupWindow.setOutsideTouchable(true);
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	public void popupWindwShowing() {
		// Opens the popup just below the status label, moved up by 3 pixels.
		selectPopupWindow.showAsDropDown(status_tv, 0, -3);
	}

	public void dismiss() {
		selectPopupWindow.dismiss();
	}

	/**
	 * On confirm, the row is removed from clueData and the list redrawn at once, and the server is
	 * told afterwards. If id is empty only the local row goes. id and typeID must be numeric
	 * strings, because Integer.valueOf throws on anything else. The price sent is always empty.
	 */
	private void showDelDialog(final int position, final String id,
			final String typeID) {
		new AlertDialog.Builder(getActivity())
				.setTitle("提示")
				.setMessage("确定删除吗？")
				.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								clueData.remove(position);
								infoAdapter.notifyDataSetChanged();
								if (!TextUtils.isEmpty(id)) {
									reqClueStatus(Integer.valueOf(id), status,
											Integer.valueOf(typeID), "");
								}
							}
						})
				.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).create().show();
	}

	/**
	 * Builds a label and the popup's current count text for the chosen status, stores the status,
	 * closes the popup and posts message 1 to statusHandler. For a value outside 0 to 2 the Bundle
	 * stays empty, so handleMessage takes its no-count branch.
	 */
	private void showType(int type) {
		Bundle data = new Bundle();
		switch (type) {
		case 0:
			data.putString("state", "待处理");
			data.putString("number", dcl_number.getText().toString());
			break;
		case 1:
			data.putString("state", "已处理");
			data.putString("number", ycl_number.getText().toString());
			break;
		case 2:
			data.putString("state", "已错过");
			data.putString("number", ycg_number.getText().toString());
			break;

		}
		status = type;
		dismiss();
		// Posting through the handler runs the reload as a separate step on the message queue,
		// after the current click has finished.
		Message msg = new Message();
		msg.setData(data);
		msg.what = 1;
		statusHandler.sendMessage(msg);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Bundle data = msg.getData();
			if (data != null) {
				// The count text is empty when the popup's count for that status was zero or never
				// set. In that case the right panel is locked and hidden. Otherwise, for example,
				// a count text of "(5)" is appended to the label.
				if (TextUtils.isEmpty(data.getString("number"))) {
					setCanSliding_R(false);
					showRight.setVisibility(View.INVISIBLE);
					status_tv.setText(data.getString("state"));
				} else {
					setCanSliding_R(true);
					showRight.setVisibility(View.VISIBLE);
					status_tv.setText(data.getString("state")
							+ data.getString("number"));
				}
				pageNo = 1;
				if (infoAdapter != null) {
					infoAdapter.clearDatas();
				}
				if (SysState.GetUserLoginInfo() != null) {
					type = "";
					reqClue(SysState.GetUserLoginInfo().getUserId() + "",
							pageNo, pageSize, status + "", type);
					if (listView.getFooterViewsCount() > 0)
						listView.removeFooterView(loadingLayout);
					if (listView.getHeaderViewsCount() > 0)
						listView.removeHeaderView(now_h_view);
				}
			}
			break;
		}
		// Returning false lets the Handler also run its own handleMessage.
		return false;
	}

	// 消息处理器
	private static final int DATA = 10005;
	/**
	 * Receives each parsed list response as a DATA message. It is created with no explicit looper,
	 * so it is bound to the thread that constructs the fragment.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DATA:
				clueReturnData = (ClueCenterResult<ClueCenterBuyConsumerResult<List<ClueMessageResult>>, ClueCenterStatusCountResult, ClueCenterTypeCountResult>) msg.obj;
				/** 重新设定状态按钮数量,显示右侧滑动部分 **/
				switch (status) {
				// Each case shows its label with the count in brackets and unlocks the right panel
				// when the count for the current status is above zero. Example: a to-be-dealt
				// count of 5 under status 0 adds "(5)". A count of 0 shows the plain label and
				// hides the panel.
				case 0:
					if (clueReturnData.getStatusCount().getToBeDeal() > 0) {

						setCanSliding_R(true);
						showRight.setVisibility(View.VISIBLE);
						status_tv.setText("待处理("
								+ clueReturnData.getStatusCount().getToBeDeal()
								+ ")");
					} else {

						setCanSliding_R(false);
						showRight.setVisibility(View.INVISIBLE);
						status_tv.setText("待处理");
					}

					break;
				case 1:
					if (clueReturnData.getStatusCount().getDealed() > 0) {

						setCanSliding_R(true);
						showRight.setVisibility(View.VISIBLE);
						status_tv.setText("已处理("
								+ clueReturnData.getStatusCount().getDealed()
								+ ")");
					} else {

						setCanSliding_R(false);
						showRight.setVisibility(View.INVISIBLE);
						status_tv.setText("已处理");
					}
					break;
				case 2:
					if (clueReturnData.getStatusCount().getMissed() > 0) {

						setCanSliding_R(true);
						showRight.setVisibility(View.VISIBLE);
						status_tv.setText("已错过("
								+ clueReturnData.getStatusCount().getMissed()
								+ ")");
					} else {

						setCanSliding_R(false);
						showRight.setVisibility(View.INVISIBLE);
						status_tv.setText("已错过");
					}
					break;
				}

				// All three popup counts are refreshed whatever the current status is. A zero
				// count leaves empty text, which handleMessage later reads as "no count".
				if (clueReturnData.getStatusCount().getToBeDeal() > 0) {
					dcl_number.setText("("
							+ clueReturnData.getStatusCount().getToBeDeal()
							+ ")");
				} else {
					dcl_number.setText("");
				}

				if (clueReturnData.getStatusCount().getDealed() > 0) {
					ycl_number.setText("("
							+ clueReturnData.getStatusCount().getDealed() + ")");
				} else {
					ycl_number.setText("");
				}

				if (clueReturnData.getStatusCount().getMissed() > 0) {
					ycg_number.setText("("
							+ clueReturnData.getStatusCount().getMissed() + ")");
				} else {
					ycg_number.setText("");
				}

				// Example: pageS 3. Page 1 adds the footer, page 2 keeps it, and page 3, where
				// pageNo equals pageS, removes it. pageS 1 removes any footer left over from an
				// earlier filter.
				pageS = clueReturnData.getClues().getTotalPage();
				if (clueReturnData.getClues().getList().size() > 0) {
					// 如果查询结果大于1页，而且底部的footerView尚未加载,就加载出来
					if (pageS > 1) {
						if (listView.getFooterViewsCount() < 1) {
							listView.addFooterView(loadingLayout);
						}
						// 如果当前页与总页数相同，移除footerView
						if (pageNo == pageS) {
							listView.removeFooterView(loadingLayout);
						}
					} else {
						// 如果结果只有1页了，删除footerView
						if (listView.getFooterViewsCount() > 0) {
							listView.removeFooterView(loadingLayout);
						}
					}

					// Once rows arrive the "no data" header goes. This also keeps list positions
					// equal to clueData indexes in the click handlers below.
					if (listView.getHeaderViewsCount() > 0) {
						listView.removeHeaderView(now_h_view);
					}

					// setDatas appends this page to the rows already loaded. Setting the adapter
					// again on every page moves the list back to the top, so the remembered first
					// visible row is applied again.
					infoAdapter.setDatas(clueReturnData.getClues().getList());
					listView.setAdapter(infoAdapter);
					if (tempFirstVisibleItems != -1) {
						clueFirstVisibleItems = tempFirstVisibleItems;
						tempFirstVisibleItems = -1;
					}
					if (clueFirstVisibleItems != -1) {
						listView.setSelection(clueFirstVisibleItems);
					}

					// Opens the details view only for rows whose showInfo is 1. getItem returns
					// null for an out-of-range position, and that is caught by the null check.
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {

							onAutoEvent(Const.Event_todolist_details);
							ClueMessageResult sel = (ClueMessageResult) infoAdapter
									.getItem(position);
							if (sel != null && sel.getShowInfo() == 1) {
								Bundle bundle = new Bundle();
								bundle.putSerializable("key_sel", sel);
								ClueDetailsFragment details = new ClueDetailsFragment();
								details.setArguments(bundle);
								setCenterView(details, true);
							}
						}
					});

					// Only status 2 offers deletion. The handler returns false, so the long press
					// is never reported as consumed.
					listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> parent,
								View view, int position, long id) {
							switch (status) {
							case 0:
								break;
							case 1:
								break;
							case 2:

								// Taking the item from the parent's adapter uses whatever adapter
								// the list wraps around headers and footers, so the position
								// resolves through that wrapper.
								ClueMessageResult clueMessageResult = (ClueMessageResult) parent
										.getAdapter().getItem(position);

								showDelDialog(position,
										clueMessageResult.getId(),
										clueMessageResult.getTypeNum());

								break;
							}
							return false;
						}
					});

				} else {
					// 没有数据，添加一条没有数据的提示
					if (listView.getHeaderViewsCount() <= 0) {
						// Adds the header only if none is present, so repeated empty responses
						// never stack it. The adapter is detached first because older ListView
						// versions accept addHeaderView only before an adapter is set.
						listView.setAdapter(null);
						listView.addHeaderView(now_h_view, null, false);
						listView.setAdapter(infoAdapter);
					}
				}
				break;
			}
		}
	};

	/**
	 * Holds no rows of its own: every method reads the fragment's clueData, so changes made there
	 * directly, as in the delete dialog, need only notifyDataSetChanged.
	 */
	private class CarSellInfoAdapter extends BaseAdapter {

		/**
		 * Appends rather than replaces, which is how pages build up; clearDatas is the only way to
		 * start over.
		 */
		public void setDatas(List<ClueMessageResult> data) {
			if (clueData != null) {
				clueData.addAll(data);
				notifyDataSetChanged();
			}
		}

		public void clearDatas() {
			if (clueData != null) {
				clueData.clear();
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return clueData != null ? clueData.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return clueData != null && position < clueData.size() ? clueData
					.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position, so ids change when rows are removed.
			return position;
		}

		/**
		 * Reuses rows through ViewHolder. The first row, the last row and the rows in between each
		 * get their own pair of backgrounds, picked by whether getDays equals the fixed day label.
		 * With a single row, position 0 takes the first-row branch.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.layout_clue_center_list_item, null);
				holder = new ViewHolder();
				holder.show = (LinearLayout) convertView
						.findViewById(R.id.layout_clue_center_list_item_show);
				holder.type = (TextView) convertView
						.findViewById(R.id.layout_clue_center_list_item_type);
				holder.brand = (TextView) convertView
						.findViewById(R.id.layout_clue_center_list_item_brand);
				holder.zone = (TextView) convertView
						.findViewById(R.id.layout_clue_center_list_item_area);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.layout_clue_center_list_item_imageView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.type.setText(clueData.get(position).getType());
			if (position == 0) {
				if (!TextUtils.isEmpty(clueData.get(position).getDays())) {
					if (clueData.get(position).getDays().equals("今天")) {
						holder.show
								.setBackgroundResource(R.drawable.top_yuan_orange_background);
					} else {
						holder.show
								.setBackgroundResource(R.drawable.top_yuan_white_background);
					}
				}
			} else if (position == getCount() - 1) {
				if (!TextUtils.isEmpty(clueData.get(position).getDays())) {
					if (clueData.get(position).getDays().equals("今天")) {
						holder.show
								.setBackgroundResource(R.drawable.bottom_yuan_orange_background);
					} else {
						holder.show
								.setBackgroundResource(R.drawable.bottom_yuan_white_background);
					}
				}
			} else {
				if (!TextUtils.isEmpty(clueData.get(position).getDays())) {
					if (clueData.get(position).getDays().equals("今天")) {
						holder.show
								.setBackgroundResource(R.drawable.orange_background);
					} else {
						holder.show
								.setBackgroundResource(R.drawable.white_background);
					}
				}
			}
			// The second line depends on the status filter. Under status 0, type codes "3" and "4"
			// show the status text before the days and other types show the days alone. The arrow
			// image is hidden when showInfo is 0, which fits the item click that opens details
			// only for showInfo 1.
			switch (status) {
			case 0:
				if (!TextUtils.isEmpty(clueData.get(position).getType())) {
					if (clueData.get(position).getTypeNum().equals("3")
							|| clueData.get(position).getTypeNum().equals("4")) {

						holder.zone.setText(clueData.get(position).getStatus()
								+ "  " + clueData.get(position).getDays());
					} else {
						holder.zone.setText(clueData.get(position).getDays());
					}
				} else {
					holder.zone.setText(clueData.get(position).getDays());
				}
				if (clueData.get(position).getShowInfo() == 0) {
					holder.imageView.setVisibility(View.INVISIBLE);
				} else {
					holder.imageView.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				holder.zone.setText(clueData.get(position).getStatus());
				if (clueData.get(position).getShowInfo() == 0) {
					holder.imageView.setVisibility(View.INVISIBLE);
				} else {
					holder.imageView.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				holder.zone.setText(clueData.get(position).getStatus());
				// The colour is set to blue first on every bind, so a recycled row that was red
				// goes back to blue unless its status text matches the slow-handling label.
				holder.zone.setTextColor(getActivity().getResources().getColor(
						R.color.blue_6));
				if (clueData.get(position).getStatus().equals("处理过慢")) {
					holder.zone.setTextColor(getActivity().getResources()
							.getColor(R.color.red));
				}
				if (clueData.get(position).getShowInfo() == 0) {
					holder.imageView.setVisibility(View.INVISIBLE);
				} else {
					holder.imageView.setVisibility(View.VISIBLE);
				}
				break;
			}
			// Shows brand and model description. When both are blank, it shows the price instead,
			// and the fixed "unlimited" price label is replaced by a longer wording.
			holder.brand.setText(clueData.get(position).getBrand() + " "
					+ clueData.get(position).getFamilyDesc());
			if (TextUtils.isEmpty(holder.brand.getText().toString().trim())) {
				if (clueData.get(position).getPrice().trim().equals("不限")) {
					holder.brand.setText("不限价格");
				} else {
					holder.brand.setText(clueData.get(position).getPrice());
				}
			}
			return convertView;
		}

		/**
		 * Caches the child views of one row view so that getView skips repeated findViewById
		 * calls.
		 */
		class ViewHolder {
			LinearLayout show;
			TextView type;
			TextView brand;
			TextView zone;
			ImageView imageView;
		}

	}

	/**
	 * Expects exactly five parameters, in reqClue's order: a String user id, Integer page, Integer
	 * page size, String status and String type. Any other order fails with ClassCastException in
	 * doInBackground.
	 */
	class ClueMessageReq extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected Object doInBackground(Object... params) {
			String userId = (String) params[0];
			int page = (Integer) params[1];
			int pagesize = (Integer) params[2];
			String status = (String) params[3];
			String type = (String) params[4];
			String base64 = getClueMessageReq(userId, page, pagesize, status,
					type);
			// The network call runs on the background thread. A null result is reported as a
			// network error in onPostExecute.
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			if (result == null) {
				onNetError();
			} else {
				BaseMessage<ClueCenterResult<ClueCenterBuyConsumerResult<List<ClueMessageResult>>, ClueCenterStatusCountResult, ClueCenterTypeCountResult>> message = null;
				String service = null;
				String resultStr = (String) result;
				try {
					// The reply is Base64 text wrapping UTF-8 JSON. The Gson TypeToken keeps the
					// nested generic types for the parse. Any decoding or parsing exception leaves
					// message null, and then nothing more happens and no error is shown.
					service = new String(Base64.decodeBase64(resultStr
							.getBytes()), "UTF-8");
					Tools.debug("NET", " service return:" + service);
					message = (BaseMessage) JsonBeanTrans
							.json2bean(
									service,
									new TypeToken<BaseMessage<ClueCenterResult<ClueCenterBuyConsumerResult<List<ClueMessageResult>>, ClueCenterStatusCountResult, ClueCenterTypeCountResult>>>() {
									}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
					message = null;
				}
				if (message != null && message.getBody() != null) {
					ClueCenterResult<ClueCenterBuyConsumerResult<List<ClueMessageResult>>, ClueCenterStatusCountResult, ClueCenterTypeCountResult> clueReturnData = message
							.getBody();
					if (clueReturnData != null) {
						// The body is passed on through handler rather than applied here, so all
						// list and label updates go through the single DATA path.
						Message msg = new Message();
						msg.what = DATA;
						msg.obj = clueReturnData;
						handler.sendMessage(msg);
					}

					// The type counts go straight to the right panel, separately from the list
					// update.
					ClueCenterTypeCountResult typeCountResult = message
							.getBody().getTypeCount();
					if (typeCountResult != null) {
						rightFragment.setSL(typeCountResult);
					}
				}
			}
		}
	}

	/**
	 * Wraps the query in a request carrying service code 7064 and a header set up from the
	 * activity, turns it into JSON, then into Base64. It returns the text that
	 * MessageTool.SendMessageToServer expects.
	 */
	private String getClueMessageReq(String userId, int page, int pageSize,
			String status, String type) {
		BaseRequestMessage<ClueMessageRequest> message = new BaseRequestMessage<ClueMessageRequest>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.setService(7064);
		head.init(getActivity());
		ClueMessageRequest body = new ClueMessageRequest();
		body.setUserId(userId);
		body.setPage(page);
		body.setPageSize(pageSize);
		// status 待处理0 已处理1 已错过2
		body.setStatus(status);
		body.setType(type);

		// Requires a logged-in user; every caller checks GetUserLoginInfo first. A salesId of 0 is
		// sent as -1.
		if (SysState.GetUserLoginInfo().getSalesId() != 0L) {
			body.setSalesId(SysState.GetUserLoginInfo().getSalesId());
		} else {
			body.setSalesId(-1L);
		}

		message.setHeader(head);
		message.setBody(body);
		Type token = new TypeToken<BaseRequestMessage<ClueMessageRequest>>() {
		}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, token);
		Tools.debug("NET", "ClueMessageReq str:" + messageStr);

		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}

	/**
	 * Each call starts its own task and none cancels an earlier one, so the pages arrive and are
	 * appended in the order the tasks finish.
	 */
	private void reqClue(String userId, int page, int pageSize, String status,
			String type) {
		ClueMessageReq task = new ClueMessageReq();
		task.execute(userId, page, pageSize, status, type);
	}

	/**
	 * Expects Integer id, Integer status, Integer type and String price, in that order. It shows
	 * no progress dialog.
	 */
	class ClueStatusReq extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Object... params) {
			int id = (Integer) params[0];
			// status 待处理0 已处理1 已错过2
			int status = (Integer) params[1];
			int type = (Integer) params[2];
			String price = (String) params[3];
			String base64 = getClueStatusReq(id, status, type, price);
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			if (result == null) {
				onNetError();
			} else {
				BaseMessage<ClueStatusResult> message = null;
				String service = null;
				String resultStr = (String) result;
				try {
					service = new String(Base64.decodeBase64(resultStr
							.getBytes()), "UTF-8");
					Tools.debug("NET", " service return:" + service);
					message = (BaseMessage) JsonBeanTrans.json2bean(service,
							new TypeToken<BaseMessage<ClueStatusResult>>() {
							}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
					message = null;
				}
				if (message != null && message.getBody() != null) {
					ClueStatusResult resultDataTemp = message.getBody();
					if (resultDataTemp != null) {
						switch (status) {
						// In onPostExecute, status is the fragment's field again, not
						// doInBackground's local, so the current filter decides this case. Only
						// status 2 updates labels. Using the count from the last list response,
						// missed 3 shows 2 after deletion, while missed 1 gives the plain label
						// and locks the right panel.
						case 2:
							if (clueReturnData.getStatusCount().getMissed() > 1) {

								setCanSliding_R(true);
								showRight.setVisibility(View.VISIBLE);
								status_tv
										.setText("已错过("
												+ (clueReturnData
														.getStatusCount()
														.getMissed() - 1) + ")");
							} else {

								setCanSliding_R(false);
								showRight.setVisibility(View.INVISIBLE);
								status_tv.setText("已错过");
							}
							if (clueReturnData.getStatusCount().getMissed() > 1) {
								ycg_number
										.setText("("
												+ (clueReturnData
														.getStatusCount()
														.getMissed() - 1) + ")");
							} else {
								ycg_number.setText("");
							}
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Same wrapping as getClueMessageReq, but with service code 7066 and a body holding the clue
	 * id as a string, status, type and price.
	 */
	private String getClueStatusReq(int id, int status, int type, String price) {
		BaseRequestMessage<ClueStatusRequest> message = new BaseRequestMessage<ClueStatusRequest>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.setService(7066);
		head.init(getActivity());
		ClueStatusRequest body = new ClueStatusRequest();
		body.setId(id + "");
		// status 待处理0 已处理1 已错过2
		body.setStatus(status);
		body.setType(type);
		body.setPrice(price);
		message.setHeader(head);
		message.setBody(body);
		Type token = new TypeToken<BaseRequestMessage<ClueStatusRequest>>() {
		}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, token);
		Tools.debug("NET", "ClueStatusReq str:" + messageStr);

		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}

	private void reqClueStatus(int id, int status, int type, String price) {
		ClueStatusReq task = new ClueStatusReq();
		task.execute(id, status, type, price);
	}

	// 右侧类型筛选Fragment
	class RightFragment extends BaseFragment {
		/**
		 * The panel's width is two-thirds of the display width, using integer division. Example:
		 * 1000 / 3 = 333, and 333 * 2 = 666 pixels.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View mView = inflater.inflate(R.layout.clue_center_screening, null);

			WindowManager wm = (WindowManager) getActivity().getSystemService(
					Context.WINDOW_SERVICE);
			mView.setLayoutParams(new LinearLayout.LayoutParams(wm
					.getDefaultDisplay().getWidth() / 3 * 2,
					LinearLayout.LayoutParams.MATCH_PARENT));

			type_ll = (LinearLayout) mView.findViewById(R.id.clue_type_ll);
			all_ll = (LinearLayout) mView
					.findViewById(R.id.clue_center_screening_all_ll);
			qg_ll = (LinearLayout) mView
					.findViewById(R.id.clue_center_screening_qg_ll);
			pg_ll = (LinearLayout) mView
					.findViewById(R.id.clue_center_screening_pg_ll);
			dk_ll = (LinearLayout) mView
					.findViewById(R.id.clue_center_screening_dk_ll);
			sj_ll = (LinearLayout) mView
					.findViewById(R.id.clue_center_screening_sj_ll);
			hj_ll = (LinearLayout) mView
					.findViewById(R.id.clue_center_screening_hj_ll);
			ds_ll = (LinearLayout) mView
					.findViewById(R.id.clue_center_screening_ds_ll);
			ly_ll = (LinearLayout) mView
					.findViewById(R.id.clue_center_screening_ly_ll);

			all_tv = (TextView) mView
					.findViewById(R.id.clue_center_screening_all_tv);
			qg_tv = (TextView) mView
					.findViewById(R.id.clue_center_screening_qg_tv);
			pg_tv = (TextView) mView
					.findViewById(R.id.clue_center_screening_pg_tv);
			dk_tv = (TextView) mView
					.findViewById(R.id.clue_center_screening_dk_tv);
			sj_tv = (TextView) mView
					.findViewById(R.id.clue_center_screening_sj_tv);
			hj_tv = (TextView) mView
					.findViewById(R.id.clue_center_screening_hj_tv);
			ds_tv = (TextView) mView
					.findViewById(R.id.clue_center_screening_ds_tv);
			ly_tv = (TextView) mView
					.findViewById(R.id.clue_center_screening_ly_tv);

			type_ll.setOnClickListener(onClickListener);
			all_ll.setOnClickListener(onClickListener);
			qg_ll.setOnClickListener(onClickListener);
			pg_ll.setOnClickListener(onClickListener);
			dk_ll.setOnClickListener(onClickListener);
			sj_ll.setOnClickListener(onClickListener);
			hj_ll.setOnClickListener(onClickListener);
			ds_ll.setOnClickListener(onClickListener);
			ly_ll.setOnClickListener(onClickListener);
			return mView;
		}

		/**
		 * Puts each count on the row whose click sends the same type code: type4 on the qg row
		 * with code "4", type3 on pg with "3", and so on. Which overload runs depends on the
		 * getters' return types.
		 */
		public void setSL(ClueCenterTypeCountResult result) {
			if (result != null) {
				Tools.debug("设置各类型数量!!!");
				setSL(result.getAll(), result.getType4(), result.getType3(),
						result.getType5(), result.getType1(),
						result.getType2(), result.getType6(),
						result.getType7());
			}
		}

		// 添加数量
		private void setSL(int all, int qg, int pg, int dk, int sj, int hj,
				int ds, int ly) {
			// In this overload, -1 hides a row; 0 is still shown as "(0)".
			all_tv.setText("(" + all + ")");
			if (all == -1) {
				all_ll.setVisibility(View.GONE);
			} else {
				all_ll.setVisibility(View.VISIBLE);
			}

			qg_tv.setText("(" + qg + ")");
			if (qg == -1) {
				qg_ll.setVisibility(View.GONE);
			} else {
				qg_ll.setVisibility(View.VISIBLE);
			}

			pg_tv.setText("(" + pg + ")");
			if (pg == -1) {
				pg_ll.setVisibility(View.GONE);
			} else {
				pg_ll.setVisibility(View.VISIBLE);
			}

			dk_tv.setText("(" + dk + ")");
			if (dk == -1) {
				dk_ll.setVisibility(View.GONE);
			} else {
				dk_ll.setVisibility(View.VISIBLE);
			}

			sj_tv.setText("(" + sj + ")");
			if (sj == -1) {
				sj_ll.setVisibility(View.GONE);
			} else {
				sj_ll.setVisibility(View.VISIBLE);
			}

			hj_tv.setText("(" + hj + ")");
			if (hj == -1) {
				hj_ll.setVisibility(View.GONE);
			} else {
				hj_ll.setVisibility(View.VISIBLE);
			}

			ds_tv.setText("(" + ds + ")");
			if (ds == -1) {
				ds_ll.setVisibility(View.GONE);
			} else {
				ds_ll.setVisibility(View.VISIBLE);
			}

			ly_tv.setText("(" + ly + ")");
			if (ly == -1) {
				ly_ll.setVisibility(View.GONE);
			} else {
				ly_ll.setVisibility(View.VISIBLE);
			}
		}

		// 添加数量
		private void setSL(String all, String qg, String pg, String dk,
				String sj, String hj, String ds, String ly) {
			// In this overload, the text "0" hides a row. Every argument must be non-null, because
			// equals is called on each one.
			all_tv.setText("(" + all + ")");
			if (all.equals("0")) {
				all_ll.setVisibility(View.GONE);
			} else {
				all_ll.setVisibility(View.VISIBLE);
			}

			qg_tv.setText("(" + qg + ")");
			if (qg.equals("0")) {
				qg_ll.setVisibility(View.GONE);
			} else {
				qg_ll.setVisibility(View.VISIBLE);
			}

			pg_tv.setText("(" + pg + ")");
			if (pg.equals("0")) {
				pg_ll.setVisibility(View.GONE);
			} else {
				pg_ll.setVisibility(View.VISIBLE);
			}

			dk_tv.setText("(" + dk + ")");
			if (dk.equals("0")) {
				dk_ll.setVisibility(View.GONE);
			} else {
				dk_ll.setVisibility(View.VISIBLE);
			}

			sj_tv.setText("(" + sj + ")");
			if (sj.equals("0")) {
				sj_ll.setVisibility(View.GONE);
			} else {
				sj_ll.setVisibility(View.VISIBLE);
			}

			hj_tv.setText("(" + hj + ")");
			if (hj.equals("0")) {
				hj_ll.setVisibility(View.GONE);
			} else {
				hj_ll.setVisibility(View.VISIBLE);
			}

			ds_tv.setText("(" + ds + ")");
			if (ds.equals("0")) {
				ds_ll.setVisibility(View.GONE);
			} else {
				ds_ll.setVisibility(View.VISIBLE);
			}

			ly_tv.setText("(" + ly + ")");
			if (ly.equals("0")) {
				ly_ll.setVisibility(View.GONE);
			} else {
				ly_ll.setVisibility(View.VISIBLE);
			}
		}

		/** 点击事件 **/
		private View.OnClickListener onClickListener = new View.OnClickListener() {

			// A click on the outer container only logs. A row click sets the type code, restarts
			// from page 1 with the rows cleared and the current status kept, sends the request,
			// and calls showRight.
			@Override
			public void onClick(View v) {
				if (v == type_ll) {
					Tools.debug("点击空白");
				} else {
					if (v == all_ll) {
						type = "";
					} else if (v == qg_ll) {
						type = "4";
					} else if (v == pg_ll) {
						type = "3";
					} else if (v == dk_ll) {
						type = "5";
					} else if (v == sj_ll) {
						type = "1";
					} else if (v == hj_ll) {
						type = "2";
					} else if (v == ds_ll) {
						type = "6";
					} else if (v == ly_ll) {
						type = "7";
					}
					// Only the footer is removed here; the "no data" header stays until a response
					// with rows arrives.
					pageNo = 1;
					if (listView.getFooterViewsCount() > 0)
						listView.removeFooterView(loadingLayout);
					if (infoAdapter != null) {
						infoAdapter.clearDatas();
					}
					if (SysState.GetUserLoginInfo() != null) {
						reqClue(SysState.GetUserLoginInfo().getUserId() + "",
								pageNo, pageSize, status + "", type);
					}
					showRight();
				}
			}

		};

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

		}
	}
}
