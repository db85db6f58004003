/*
 * Shows the dealer's car listings in a paged list, filtered by listing status and optionally by
 * brand and series, and lets the dealer act on each listing. A status choice or a restored state
 * calls showType, which posts to sellHandler; sellHandler clears the list and starts
 * DealerCarListTask, whose decoded reply reaches handler as H_SELL_CAR. That case fills the status
 * counters, the paging footer, the row adapter and the brand list of the nested ScreeningFragment.
 * Row buttons store the row index in positions, then start ModifyPublishCarTask or
 * IntercalateCheapCarTask, whose replies come back through handler and change carSellInfo in
 * place. Every request is a JSON envelope, Base64-encoded and sent through MessageTool from an
 * AsyncTask, and each reply is decoded the same way on the UI thread. onPause saves the loaded
 * rows and the scroll position to the frame stack, and onActivityCreated replays them through
 * handler instead of reloading.
 */
package com.cydaza.dealer.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.cydaza.dealer.activity.SellInfoWebActivity;
import com.cydaza.dealer.activity.SlidingFrameActivity;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.dealer.fragment.LeftFragment;
import com.cydaza.model.CarBrandResult;
import com.cydaza.model.CarFamilyResult;
import com.cydaza.model.CarListResult;
import com.cydaza.model.CarModifyPublishCarResult;
import com.cydaza.model.CarSourceChangeStatusRequest;
import com.cydaza.model.ClueInfo;
import com.cydaza.model.DealerCarListRequest;
import com.cydaza.model.DealerCarListResult;
import com.cydaza.model.IntercalateCheapRequest;
import com.cydaza.model.IntercalateCheapResult;
import com.cydaza.model.RefreshDataRequest;
import com.cydaza.model.RefreshDataResult;
import com.cydaza.model.StatusInfo;
import com.hh.image.AsyncImageView;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

/**
 * Fragment that hosts the car listing screen, with a LeftFragment as the left drawer and the inner
 * ScreeningFragment as the right filter drawer.
 */
public class SellCarListFragment extends BaseFragment {
    private Button showLeft, showRight, fbcy_bu;
    private ListView listView;
    private LinearLayout sell_ll;
    private TextView sell_type;
    private TextView sell_number;

    private ScreeningFragment screeningFragment;
    private CarSellInfoAdapter carSellInfoAdapter;
    /**
     * Last list reply received by handler. onPause writes the full row list back into it before
     * saving, and H_Modify reads its status counts to decrement the badges.
     */
    private DealerCarListResult<CarListResult<List<ClueInfo>>, List<CarBrandResult<List<CarFamilyResult>>>, StatusInfo> returnData;
    /**
     * Status codes 1 to 6. They are sent to the server as the status string of the list request
     * and drive the switch statements on state.
     */
    public static final int TYPE_ZSC = 1;// 在售中
    public static final int TYPE_DSH = 2;// 待审核
    public static final int TYPE_WTG = 3;// 未通过
    public static final int TYPE_XJC = 4;// 下架车
    public static final int TYPE_YSC = 5;// 已售车
    public static final int TYPE_CGX = 6;// 草稿箱
    /**
     * Current status filter. It is read by the list request, by the per-state row buttons and by
     * the badge logic, and it is also passed to the modify request.
     */
    private int state = TYPE_ZSC;//进入车源默认为在售中状态
    private int pageNo = 1;//车源当前页码
    /**
     * Rows asked for per page. Each page reply is appended to carSellInfo rather than replacing
     * it.
     */
    private final int pageSize = 15;
    /**
     * Total page count taken from the last reply. The load-more footer stays only while pageNo is
     * below this value.
     */
    private int pageS = 0;//车源总页数
    /**
     * Message codes for handler. The values only need to be distinct from each other within
     * handler.
     */
    private final int H_SELL_CAR = 200;//获取车源信息
    private final int H_IntercalateCheap = 141;//插入或者取消特价车
    private final int H_Modify = 142;//修改车辆状态
    /**
     * Listing limit from the last reply. A value of -1 disables the publish limit check in the
     * fbcy_bu click handler.
     */
    private int upCount;//可发布车源数量上限
    /**
     * Sum of the confirm and publishing counts from the last reply, compared against upCount
     * before a new listing may be opened.
     */
    private int hasSelCount;//已发布车源总数量
    private String infoUrl;

    /**
     * Backing list for CarSellInfoAdapter, shared with the handlers. Pages accumulate here until
     * clearDatas is called on a status or filter change.
     */
    private List<ClueInfo> carSellInfo = new ArrayList<ClueInfo>();
    /**
     * Brand list of the last reply, with duplicate index keys blanked. The screening item listener
     * indexes into it by clicked position.
     */
    private List<CarBrandResult<List<CarFamilyResult>>> carBrandMessage;
    private List<CarFamilyResult> carFamilyMessage;
    private FamilyAdapter familyAdapter;

    private TextView  brand_tv, family_tv, vehicle_tv;
    private TextView original_price,text_tv;
    private LinearLayout brand_ll, family_ll, vehicl_ll;

    /**
     * Dropdown of status rows with their count badges, built once in initPopuWindow.
     */
    private PopupWindow selectPopupWindow = null;
    private RelativeLayout head_layout, zsc_rl, dsh_rl, xjc_rl, ysc_rl, wtg_rl, cgx_rl,refresh_rl;
    private TextView zsc_number, dsh_number, xjc_number, ysc_number, wtg_number, cgx_number;

    /**
     * Both values are read from the login info once, when the fragment instance is constructed, so
     * they reflect the user logged in at that moment.
     */
    private final String isSubDealer = SysState.GetUserLoginInfo().getBlong();
    private final long saleId = SysState.GetUserLoginInfo().getSalesId();
    private EditText cheapPrice, continueDays;
    /**
     * Footer view added to the list while more pages remain; its click requests the next page.
     */
    private View loadingLayout;
    /**
     * Header shown alone when a reply has no rows.
     */
    private View now_h_view;
    //特价
    private View cheapView;
    private Dialog cheapDialog;
    private Button ok, del;
    /**
     * firstVisibleItems tracks the live scroll position for onPause. tempFirstVisibleItems holds a
     * restored position until the first reply after restore applies it. -1 means unset.
     */
    private int firstVisibleItems = -1, tempFirstVisibleItems = -1;
    /**
     * Click handler for the rows of the status popup. The six status rows switch the list through
     * showType, and the refresh row asks sellHandler to send a refresh request.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (v == zsc_rl) {//在售车
                showType(TYPE_ZSC);
                onAutoEvent(Const.Event_cars_switch);
            } else if (v == dsh_rl) {//待审核
                showType(TYPE_DSH);
                onAutoEvent(Const.Event_cars_switch);
            } else if (v == xjc_rl) {//下架车
                showType(TYPE_XJC);
                onAutoEvent(Const.Event_cars_switch);
            } else if (v == ysc_rl) {//已售车
                showType(TYPE_YSC);
                onAutoEvent(Const.Event_cars_switch);
            } else if (v == wtg_rl) {//未通过
                showType(TYPE_WTG);
                onAutoEvent(Const.Event_cars_switch);
            } else if (v == cgx_rl) {//草稿箱
                showType(TYPE_CGX);
                onAutoEvent(Const.Event_cars_switch);
            }else if (v == refresh_rl) {
                onAutoEvent(Const.Event_cars_fresh);
                Message msg = new Message();
                msg.what = 10;
                sellHandler.sendMessage(msg);
                SellCarListFragment.this.dismiss();
            }
        }
    };
    /**
     * Maps each row position that has been drawn to its operation panel. goneLast only collapses a
     * row whose position is present here.
     */
    private Map<Integer, LinearLayout> myMap = new HashMap<Integer, LinearLayout>();
    /**
     * Position of the row whose arrow was clicked last, or -1 before any click. It lets a new
     * click collapse the previous row.
     */
    private int isVisibility = -1;
    /**
     * Row index of the pending operation. It must be set before a modify or special-price request
     * starts, because the reply handlers apply the result to carSellInfo at this index.
     */
    private int positions = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated without a parent, so the root's own layout parameters are not
        // applied against the container.
        View mView = inflater.inflate(R.layout.sell_car_list_view_pager, null);

        head_layout = (RelativeLayout) mView.findViewById(R.id.head_layout);

        showLeft = (Button) mView.findViewById(R.id.left_b);
        showRight = (Button) mView.findViewById(R.id.right_b);
        fbcy_bu = (Button) mView.findViewById(R.id.fbcy_bu);

        listView = (ListView) mView.findViewById(R.id.carlist_lv);

        sell_ll = (LinearLayout) mView.findViewById(R.id.title_ll);
        sell_type = (TextView) mView.findViewById(R.id.title_t);
        sell_number = (TextView) mView.findViewById(R.id.sell_car_list_view_pager_sell_number);

        carSellInfoAdapter = new CarSellInfoAdapter();
        // The empty-list header is built once here and is reused whenever a reply has no rows.
        now_h_view = getHeaderView("没有车源");
        // Used by the refresh path in sellHandler for a 200 ms vibration.
        vibrator = (Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init LeftFragment
        LeftFragment leftFragment = new LeftFragment();
        // The left drawer gets a fresh LeftFragment and the right drawer gets the screening panel.
        // Both start slidable, and H_SELL_CAR later turns the right one off when the current
        // status has no cars.
        setLeftView(leftFragment);
        screeningFragment = new ScreeningFragment();
        setRightView(screeningFragment);
        setCanSliding(true, true);

        showLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((SlidingFrameActivity) getActivity()).showLeft();
            }
        });

        showRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((SlidingFrameActivity) getActivity()).showRight();
                onAutoEvent(Const.Event_cars_filter);
            }
        });
        fbcy_bu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Publishing is blocked once the count of listings under review or on sale reaches
                // the limit. For example, with upCount 20 and hasSelCount 20 only the notice is
                // shown. With upCount -1 the check never blocks.
                if (upCount != -1 && hasSelCount >= upCount) {
                    notice("发布的车源数量已达到上限!");
                } else {
                    setCenterView(new ReleaseCarView(), true);
                    onAutoEvent(Const.Event_cars_public);
                    onAutoEvent(Const.Event_cars_public);
                }
            }
        });
        sell_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindwShowing();
            }
        });
        // Load-more footer. With pageS 3 and pageNo 1, a click sends page 2 with the current
        // filters; a later click sends page 3. When pageNo equals pageS, clicks do nothing.
        loadingLayout = getLoadingButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pageNo < pageS && SysState.GetUserLoginInfo() != null) {
                    pageNo += 1;
                    reqDealerCarList(SysState.GetUserLoginInfo().getAccountId(), brand, makeCode, family, state + "", pageNo, pageSize);
                }
            }
        });
        // Only the first visible row is recorded, so onPause can save it and restore the scroll
        // position later.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstVisibleItems = firstVisibleItem;
            }
        });

        // The list and page counter are reset first, so a restore or a new load starts from an
        // empty adapter.
        carSellInfoAdapter.clearDatas();
        pageNo = 1;
        boolean tf = false;
        Bundle bundle = getArguments();
        // A status passed in the arguments takes priority over saved state, so tf makes the code
        // load that status fresh instead of replaying the saved reply.
        if (bundle != null && bundle.containsKey("key_car_stauts")) {
            state = bundle.getInt("key_car_stauts");
            tf = true;
        }
        initPopuWindow();
        // Saved frame data is replayed by sending the stored reply to handler as H_SELL_CAR, which
        // rebuilds the list without a network call. If no reply was saved, the current state is
        // loaded.
        Bundle savedata = getFramentStack();
        if (savedata != null && !tf) {
            if (savedata.containsKey("returnData")) {
                // After a user switch the saved reply belongs to the previous user, so the list is
                // reloaded at the on-sale status, and the flag is cleared so this happens only
                // once.
                if (SysState.UserChanged) {
                    showType(TYPE_ZSC);
                    SysState.UserChanged = false;
                } else {
                    // The saved scroll position waits in tempFirstVisibleItems until H_SELL_CAR
                    // has filled the adapter, then it is applied.
                    tempFirstVisibleItems = savedata.getInt("firstVisibleItems", -1);
                    Message msg = new Message();
                    msg.obj = savedata.getSerializable("returnData");
                    msg.what = H_SELL_CAR;
                    handler.sendMessage(msg);
                }
            } else {
                showType(state);
            }
        } else {
            if (SysState.GetUserLoginInfo() != null) {
                showType(state);
            }
        }
        setGuideImage(R.drawable.guide_carlist);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (returnData != null) {
            Bundle bundle = new Bundle();
            List<ClueInfo> carsellinfo = new ArrayList<ClueInfo>();
            carsellinfo.addAll(carSellInfo);
            returnData.getVehicle().setList(carsellinfo);
            Tools.debug("save info:" + returnData.getVehicle().getList().size());
            bundle.putSerializable("returnData", returnData);
            bundle.putInt("firstVisibleItems", firstVisibleItems);

            setFramentStack(bundle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the brand list of the screening panel when this view goes away.
        // ScreeningFragment.clearData skips this if its adapter was never created.
        screeningFragment.clearData();
    }

    /**
     * Builds the status dropdown and keeps references to each row and each badge. handler writes
     * the counts into these badges, and showType reads them back for the title.
     */
    private void initPopuWindow() {
        View sellType = getActivity().getLayoutInflater().inflate(R.layout.sell_car_list_view_pager_sell_type, null);

        zsc_rl = (RelativeLayout) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_zsc_rl);
        dsh_rl = (RelativeLayout) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_dsh_rl);
        xjc_rl = (RelativeLayout) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_xjc_rl);
        ysc_rl = (RelativeLayout) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_ysc_rl);
        wtg_rl = (RelativeLayout) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_wtg_rl);
        cgx_rl = (RelativeLayout) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_cgx_rl);
        refresh_rl = (RelativeLayout) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_refresh);
        // The draft row is hidden. The load paths in sellHandler and the screening listener also
        // skip the request when state is TYPE_CGX.
        cgx_rl.setVisibility(View.GONE);
        zsc_number = (TextView) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_zsc_number);
        dsh_number = (TextView) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_dsh_number);
        xjc_number = (TextView) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_xjc_number);
        ysc_number = (TextView) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_ysc_number);
        wtg_number = (TextView) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_wtg_number);
        cgx_number = (TextView) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_cgx_number);

        // The popup is focusable, so it takes touches and key events while open. Touching outside
        // dismisses it.
        selectPopupWindow = new PopupWindow(sellType, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow外部区域是否可触摸
        selectPopupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        // 需要设置一个背景才能响应返回事件
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        zsc_rl.setOnClickListener(clickListener);
        dsh_rl.setOnClickListener(clickListener);
        xjc_rl.setOnClickListener(clickListener);
        ysc_rl.setOnClickListener(clickListener);
        wtg_rl.setOnClickListener(clickListener);
        cgx_rl.setOnClickListener(clickListener);
        refresh_rl.setOnClickListener(clickListener);
    }

    // 特价弹出框
    private void cheapDialog(final String adID, int type, final float cheap_price, final String now_price) {
        // Builds and shows the special-price dialog for the listing adID. now_price is shown as
        // the reference price and is also the upper bound for the input. cheap_price fills the
        // price field unless it is 0. type 1 hides the confirm button and relabels the close
        // button.
        cheapView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cheap, null);
        //一口价
        original_price = (TextView) cheapView.findViewById(R.id.dialog_cheap_original_price);
        original_price.setText(now_price);
        //特价
        cheapPrice = (EditText) cheapView.findViewById(R.id.dialog_cheap_price);
        // A price of 0 leaves the field empty instead of showing "0.0".
        if (cheap_price != 0) cheapPrice.setText(cheap_price + "");
        //持续天数
        continueDays = (EditText) cheapView.findViewById(R.id.dialog_cheap_dates);
        ok = (Button) cheapView.findViewById(R.id.dialog_cheap_ok);
        del = (Button) cheapView.findViewById(R.id.dialog_cheap_del);

        // With type 1 only the close button remains, relabelled as cancelling the special price.
        // Its click still only dismisses the dialog.
        if (type == 1) {
            ok.setVisibility(View.GONE);
            del.setText("取消特价");
        }

        // Dialog with the custom style. Tapping outside it closes it without a request.
        cheapDialog = new Dialog(getActivity(), R.style.customDialog);
        cheapDialog.setContentView(cheapView);
        cheapDialog.setCanceledOnTouchOutside(true);
        cheapDialog.show();
        //输入框监听器，限制整数最多4位、小数最多2位
        cheapPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims one extra character per pass. Because deleting from the Editable triggers
                // afterTextChanged again, longer input is cut down step by step. For example,
                // "12345" has no dot and length 5, so the character at index 4 is removed, giving
                // "1234".
                String buyMiletxt = cheapPrice.getText().toString().trim();
                if (!TextUtils.isEmpty(buyMiletxt)) {
                    int posDot = buyMiletxt.indexOf(".");
                    // A value of -1 means there is no dot, and 0 means a leading dot such as ".5".
                    // Both cases are handled as a plain integer limited to 4 characters.
                    if (posDot <= 0) {
                        if (buyMiletxt.length() > 4) {
                            s.delete(4, 5);
                        }
                    } else {
                        // An integer part longer than 4 digits loses the character at index 4. For
                        // example, "12345.6" becomes "1234.6".
                        if (posDot > 4) {
                            s.delete(4, 5);
                        }
                        // More than two decimals are cut at the third one. For example, "12.345"
                        // has posDot 2 and 3 decimals, so index 5 is deleted, giving "12.34".
                        if (buyMiletxt.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                }
            }
        });
        //确定
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A lone "." passes the empty check but cannot be parsed, so it is rejected here
                // before Float.valueOf runs.
                if (TextUtils.isEmpty(cheapPrice.getText()) || ".".equals(cheapPrice.getText().toString().trim())) {
                    notice("请输入特价价格");
                } else if (Float.valueOf(cheapPrice.getText().toString()) >= Float.valueOf(now_price)) {
                    notice("特价价格必须小于预售价");
                } else if (TextUtils.isEmpty(continueDays.getText())) {
                    notice("请输入持续时间");
                } else if (Float.valueOf(continueDays.getText().toString()) <= 0) {
                    notice("持续时间必须大于0");
                } else {
                    // The request is sent only when login info exists, but the dialog closes in
                    // both cases. The special price is sent as the raw text and the days as an
                    // integer.
                    if (SysState.GetUserLoginInfo() != null)
                        reqIntercalateCheapCar(SysState.GetUserLoginInfo().getAccountId(), Long.valueOf(adID), cheapPrice.getText().toString(), Integer.valueOf(continueDays.getText().toString()));
                    cheapDialog.dismiss();
                }
            }
        });

        //关闭
        del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cheapDialog.dismiss();
            }
        });

    }

    /**
     * Shows the reject remark of a listing in a modal dialog that only the OK button closes.
     */
    private void showLose(String remark) {
        new AlertDialog.Builder(getActivity()).setMessage(remark).setTitle("审核失败原因").setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setCancelable(false).create().show();
    }

    /**
     * Opens the status popup under the header bar, raised by 3 pixels.
     */
    public void popupWindwShowing() {
        //选择车源状态
        selectPopupWindow.showAsDropDown(head_layout, 0, -3);
    }

    /**
     * Closes the status popup. It is called after a status switch and after a refresh tap.
     */
    public void dismiss() {
        selectPopupWindow.dismiss();
    }

    /**
     * Switches the status filter and clears the brand, series and make filters, so a new status
     * starts unfiltered. The title text and the current badge text are packed into a Bundle for
     * sellHandler, which clears the list and loads page 1.
     */
    private void showType(int type) {
        brand = "";
        family = "";
        makeCode = "";
        // The badge text is copied as shown, such as "(12)" or "(...)", so sellHandler can show it
        // as the title count. An empty badge hides the filter button there.
        Bundle data = new Bundle();
        if (type == TYPE_ZSC) {
            state = TYPE_ZSC;
            data.putString("type", "在售车");
            data.putString("number", zsc_number.getText() != null ? zsc_number.getText().toString() : "");
            data.putInt("state", state);
        } else if (type == TYPE_DSH) {
            state = TYPE_DSH;
            data.putString("type", "待审核");
            data.putString("number", dsh_number.getText() != null ? dsh_number.getText().toString() : "");
            data.putInt("state", state);
        } else if (type == TYPE_XJC) {
            state = TYPE_XJC;
            data.putString("type", "下架车");
            data.putString("number", xjc_number.getText() != null ? xjc_number.getText().toString() : "");
            data.putInt("state", state);
        } else if (type == TYPE_YSC) {
            state = TYPE_YSC;
            data.putString("type", "已售车");
            data.putString("number", ysc_number.getText() != null ? ysc_number.getText().toString() : "");
            data.putInt("state", state);
        } else if (type == TYPE_WTG) {
            state = TYPE_WTG;
            data.putString("type", "未通过");
            data.putString("number", wtg_number.getText() != null ? wtg_number.getText().toString() : "");
            data.putInt("state", state);
        } else if (type == TYPE_CGX) {
            state = TYPE_CGX;
            data.putString("type", "草稿箱");
            data.putString("number", cgx_number.getText() != null ? cgx_number.getText().toString() : "");
            data.putInt("state", state);
        }
        // what 1 is the code sellHandler treats as a status switch.
        Message msg = new Message();
        msg.setData(data);
        msg.what = 1;
        sellHandler.sendMessage(msg);
    }

    /**
     * Collapses the row at last, but only if that position was drawn and still exists in the list.
     * This keeps a stale index from throwing after rows were removed.
     */
    private void goneLast(int last) {
        if (myMap.containsKey(last) && carSellInfo.size() > last) {
            carSellInfo.get(last).setSelect(false);
            carSellInfoAdapter.notifyDataSetChanged();
        }
    }

    // 品牌适配器
    private class BrandAdapter extends BaseAdapter {
        /**
         * Brand rows shown in the screening panel. The list is owned by the adapter and refilled
         * by copying.
         */
        private ArrayList<CarBrandResult<List<CarFamilyResult>>> datas;

        public BrandAdapter() {
            datas = new ArrayList<CarBrandResult<List<CarFamilyResult>>>();
        }

        /**
         * Replaces the content with a copy of data, so later changes to the caller's list do not
         * show until setDatas is called again.
         */
        public void setDatas(List<CarBrandResult<List<CarFamilyResult>>> data) {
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
            return datas != null && position < datas.size() ? datas.get(position) : null;
        }

        public CarBrandResult<List<CarFamilyResult>> getSelItem(int position) {
            return datas != null && position < datas.size() ? datas.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            if (getActivity() != null) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.car_brand_item, null, false);
                }
                LinearLayout key_ll = (LinearLayout) convertView.findViewById(R.id.car_brand_item_key_ll);
                TextView key = (TextView) convertView.findViewById(R.id.car_brand_item_key);

                TextView brand_tv = (TextView) convertView.findViewById(R.id.headTxt_tv);
                TextView number_tv = (TextView) convertView.findViewById(R.id.itemVal1_tv);
                ImageView image_iv = (ImageView) convertView.findViewById(R.id.arrow_iv);
                // The index key header is shown only when the brand carries a non-empty key.
                // H_SELL_CAR blanks repeated keys, so each key heads only its first brand.
                if (datas != null && datas.get(position) != null) {
                    image_iv.setVisibility(View.VISIBLE);
                    CarBrandResult<List<CarFamilyResult>> brandInfo = datas.get(position);
                    String brand = "";
                    if (!TextUtils.isEmpty(brandInfo.getBrand())) {
                        brand = brandInfo.getBrand();
                    }
                    brand_tv.setText(brand);
                    number_tv.setVisibility(View.GONE);
                    key_ll.setVisibility(View.GONE);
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

    // 车系适配器
    private class FamilyAdapter extends BaseAdapter {
        /**
         * Adapter for the series of the chosen brand. The list is refilled by copying on each
         * brand click.
         */
        private List<CarFamilyResult> myItems = new ArrayList<CarFamilyResult>();

        public FamilyAdapter() {

        }

        public void setDatas(List<CarFamilyResult> data) {
            if (myItems != null) {
                myItems.clear();
                myItems.addAll(data);
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getActivity() != null) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.car_kind_item_view, parent, false);
                }
                ImageView arrow_iv = (ImageView) convertView.findViewById(R.id.arrow_iv);
                TextView name_tv = (TextView) convertView.findViewById(R.id.kind_name_tv);
                TextView sl_tv = (TextView) convertView.findViewById(R.id.kind_sl_tv);
                TextView price_tv = (TextView) convertView.findViewById(R.id.kind_price_tv);
                // The series row reuses the kind layout. The name and arrow are hidden, the series
                // name goes in sl_tv and its count (getFnum) goes in price_tv.
                name_tv.setVisibility(View.GONE);
                arrow_iv.setVisibility(View.GONE);
                sl_tv.setVisibility(View.VISIBLE);
                price_tv.setVisibility(View.VISIBLE);
                sl_tv.setText(myItems.get(position).getFamilyName());
                price_tv.setText(myItems.get(position).getFnum() + "");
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

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Adapter over the shared carSellInfo list. Each row shows one listing, with a collapsible
     * panel of operation buttons that depend on state and on the user's rights.
     */
    private class CarSellInfoAdapter extends BaseAdapter {

        class ViewHolder {// listview选项里的控件;
            AsyncImageView caricon_iv;
            LinearLayout operation;
            TextView info;
            TextView price, local, mil;
            ImageView imageView;
            Button xg, ys, xj, tj, sc, cf,yy;
        }

        /**
         * Appends rather than replaces, so successive pages build up one list. Callers clear first
         * when the status or filter changes.
         */
        public void setDatas(List<ClueInfo> data) {
            if (carSellInfo != null) {
                carSellInfo.addAll(data);
                this.notifyDataSetChanged();
            }
        }

        public void clearDatas() {

            if (carSellInfo != null) {
                carSellInfo.clear();
                this.notifyDataSetChanged();
            }

        }

        @Override
        public int getCount() {
            return carSellInfo != null ? carSellInfo.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return carSellInfo != null && position < carSellInfo.size() ? carSellInfo.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            if (getActivity() != null) {
                ViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.sell_car_list_view_item, null);
                    holder = new ViewHolder();

                    holder.caricon_iv = (AsyncImageView) convertView.findViewById(R.id.caricon_iv);
                    holder.operation = (LinearLayout) convertView.findViewById(R.id.sell_car_list_view_item_operation);
                    holder.info = (TextView) convertView.findViewById(R.id.sell_car_list_view_item_car_info);
                    holder.local = (TextView) convertView.findViewById(R.id.sell_car_list_view_item_local);
                    holder.mil = (TextView) convertView.findViewById(R.id.sell_car_list_view_item_mil);
                    holder.price = (TextView) convertView.findViewById(R.id.sell_car_list_view_item_car_price);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.sell_car_list_view_imageView);

                    holder.xg = (Button) convertView.findViewById(R.id.sell_car_list_view_item_xg);
                    holder.ys = (Button) convertView.findViewById(R.id.sell_car_list_view_item_ys);
                    holder.xj = (Button) convertView.findViewById(R.id.sell_car_list_view_item_xj);
                    holder.tj = (Button) convertView.findViewById(R.id.sell_car_list_view_item_tj);
                    holder.sc = (Button) convertView.findViewById(R.id.sell_car_list_view_item_sc);
                    holder.cf = (Button) convertView.findViewById(R.id.sell_car_list_view_item_cf);
                    holder.yy = (Button) convertView.findViewById(R.id.sell_car_list_view_item_yy);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // Only the first operation panel seen for a position is recorded. Later views
                // recycled into that position do not replace it.
                if (!myMap.containsKey(position)) {
                    myMap.put(position, holder.operation);
                }
                // The default image is set before the async load, so a recycled view does not keep
                // the previous car's picture while loading or when no URL exists.
                holder.caricon_iv.setDefaultImageResource(R.drawable.cartypedefault);
                if (!TextUtils.isEmpty(carSellInfo.get(position).getPicUrl())) {
                    // Images are cached in memory and on disk, using RGB_565 to halve bitmap
                    // memory compared with ARGB_8888.
                    DisplayImageOptions dio = new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();
                    ImageLoader.getInstance().displayImage(carSellInfo.get(position).getPicUrl(), holder.caricon_iv, dio);

                }
                // Title is brand + series, a line break, then the description. It is written only
                // when the description is non-empty.
                if (!TextUtils.isEmpty(carSellInfo.get(position).getDesc())) {
                    holder.info.setText(carSellInfo.get(position).getBrand() + carSellInfo.get(position).getFamily() + "\n" + carSellInfo.get(position).getDesc());
                }
                if (!TextUtils.isEmpty(carSellInfo.get(position).getRecordTime())) {
                    holder.local.setText(carSellInfo.get(position).getRecordTime());
                }
                if (!TextUtils.isEmpty(carSellInfo.get(position).getMileage())) {
                    // Mileage is shown with a "万公里" suffix, so "3.5" displays as "3.5万公里".
                    holder.mil.setText(carSellInfo.get(position).getMileage() + "万公里");
                }
                if (!TextUtils.isEmpty(carSellInfo.get(position).getPrice())) {
                    holder.price.setText(carSellInfo.get(position).getPrice());
                }
                // The isSelect flag on the row data, not the view, decides whether the panel is
                // open. This keeps the open state correct when views are recycled.
                if (carSellInfo.get(position).isSelect()) {
                    holder.operation.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.drawable.arrow_up);
                } else {
                    holder.operation.setVisibility(View.GONE);
                    holder.imageView.setImageResource(R.drawable.arrow_dn);
                }
                // Actions are offered when isSubDealer is "1", or when it is "11" and the
                // listing's salesId equals this user's saleId. Otherwise the arrow is hidden and
                // the panel cannot be opened.
                if (("11".equals(isSubDealer) && carSellInfo.get(position).getSalesId().equals(saleId + "")) || "1".equals(isSubDealer)) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    // Buttons per status: on sale shows modify, sold, off-shelf, special price and
                    // delete. Pending review shows modify and delete. Rejected adds the reason
                    // button. Off-shelf shows delete, re-publish and sold. Sold hides the arrow
                    // entirely.
                    switch (state) {
                        case TYPE_ZSC:
                            holder.xg.setVisibility(View.VISIBLE);
                            holder.ys.setVisibility(View.VISIBLE);
                            holder.xj.setVisibility(View.VISIBLE);
                            holder.tj.setVisibility(View.VISIBLE);
                            holder.sc.setVisibility(View.VISIBLE);
                            break;
                        case TYPE_DSH:
                            holder.xg.setVisibility(View.VISIBLE);
                            holder.sc.setVisibility(View.VISIBLE);
                            break;
                        case TYPE_WTG:
                            holder.xg.setVisibility(View.VISIBLE);
                            holder.sc.setVisibility(View.VISIBLE);
                            holder.yy.setVisibility(View.VISIBLE);
                            break;
                        case TYPE_XJC:
                            holder.sc.setVisibility(View.VISIBLE);
                            holder.cf.setVisibility(View.VISIBLE);
                            holder.ys.setVisibility(View.VISIBLE);
                            break;
                        case TYPE_YSC:
                            holder.imageView.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                // Toggles this row's panel. If a different row was opened last, it is collapsed
                // first. For example, with row 2 open, a click on row 5 clears row 2, opens row 5
                // and sets isVisibility to 5.
                holder.imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onAutoEvent(Const.Event_cars_action);
                        // 将上次点开的隐藏
                        if (position != isVisibility) {
                            goneLast(isVisibility);
                        }
                        if (carSellInfo.get(position).isSelect()) {
                            carSellInfo.get(position).setSelect(false);
                        } else {
                            carSellInfo.get(position).setSelect(true);
                        }

                        isVisibility = position;
                        carSellInfoAdapter.notifyDataSetChanged();
                    }
                });

                // Bargain status 1 marks an active special price. Modify is disabled, the price
                // shows the special price, and the button cancels the special price.
                if (carSellInfo.get(position).getBargainStatus() == 1) {
                    holder.xg.setEnabled(false);
                    holder.xg.setTextColor(getActivity().getResources().getColor(R.color.gray_2));
                    holder.price.setText(carSellInfo.get(position).getBargainPrice() + "");
                    holder.tj.setText("取消特价");
                } else {
                    holder.tj.setText("特价");
                    holder.xg.setEnabled(true);
                    holder.xg.setTextColor(getActivity().getResources().getColor(R.drawable.text_blue_gray_color));
                }
                // Opens the modify screen with the listing id parsed as a long and the current
                // status.
                holder.xg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        ClueInfo info = carSellInfo.get(position);
                        if (info != null) {
                            Bundle bundle = new Bundle();
                            // Long.parseLong throws if the id is not numeric.
                            long cid = Long.parseLong(info.getId());
                            bundle.putLong("key_car_id", cid);
                            bundle.putInt("key_car_stauts", state);
                            ModifyCarView fragment = new ModifyCarView();
                            fragment.setArguments(bundle);
                            setCenterView(fragment,true);
                        }
                    }
                });
                // Marks the listing as sold after confirmation, sending operate code 2. The row is
                // removed when the reply contains "ok".
                holder.ys.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(getActivity()).setMessage("确定设置为已售吗？").setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                positions = position;
                                reqModifyPublishCar(state, carSellInfo.get(position).getId(), 2);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setCancelable(false).create().show();
                    }
                });
                // Takes the listing off the shelf after confirmation, sending operate code 1.
                holder.xj.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(getActivity()).setMessage("确定设置为下架吗？").setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                positions = position;
                                reqModifyPublishCar(state, carSellInfo.get(position).getId(), 1);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setCancelable(false).create().show();
                    }
                });
                // positions is set before either path, so the H_IntercalateCheap reply updates
                // this row.
                holder.tj.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        positions = position;
                        if (carSellInfo.get(position).getBargainStatus() == 1) {
                            // An active special price is cancelled directly, with price "0" and 0
                            // days, without opening the dialog.
                            reqIntercalateCheapCar(SysState.GetUserLoginInfo().getAccountId(), Long.valueOf(carSellInfo.get(position).getId()), "0", 0);
                        } else {
                            // Otherwise the dialog opens, pre-filled with the stored special price
                            // and bounded by the row's price.
                            cheapDialog(carSellInfo.get(position).getId(), carSellInfo.get(position).getBargainStatus(), carSellInfo.get(position).getBargainPrice(), carSellInfo.get(position).getPrice());
                        }
                    }
                });
                // Deletes the listing after confirmation, sending operate code 4.
                holder.sc.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(getActivity()).setMessage("确定删除吗？").setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                positions = position;
                                reqModifyPublishCar(state, carSellInfo.get(position).getId(), 4);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setCancelable(false).create().show();
                    }
                });
                // Re-publishes at once, sending operate code 3, with no confirmation dialog.
                holder.cf.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        positions = position;
                        reqModifyPublishCar(state, carSellInfo.get(position).getId(), 3);
                    }
                });
                // Shows the remark that the server stored for the rejected listing.
                holder.yy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        positions = position;
                        showLose(carSellInfo.get(position).getRemark());
                    }
                });
                view = convertView;
            }

            return view;
        }
    }

    // 插入或者取消特价
    private void reqIntercalateCheapCar(String email, long adID, String price, int continueDays) {
        // Arguments are boxed into an Object array. Their order must match the casts in
        // doInBackground: email, adID, price, days.
        IntercalateCheapCarTask task = new IntercalateCheapCarTask();
        task.execute(email, adID, price, continueDays);
    }

    /**
     * Builds the request envelope for service 7062 and returns it as Base64 of its JSON. It is
     * called on the background thread from doInBackground.
     */
    private String intercalateCheapCarMessage(String email, long adID, String price, int continueDays) {
        BaseRequestMessage<IntercalateCheapRequest> message = new BaseRequestMessage<IntercalateCheapRequest>();
        AutoRequestMessageHeader head = new AutoRequestMessageHeader();
        head.setService(7062);
        head.init(getActivity());
        IntercalateCheapRequest body = new IntercalateCheapRequest();
        body.setEmail(email);
        body.setAdID(adID);
        body.setPrice(price);
        body.setContinueDays(continueDays);
        message.setHeader(head);
        message.setBody(body);
        // An anonymous TypeToken subclass keeps the full generic type at runtime, so the JSON
        // mapper can serialise the nested body type.
        Type token = new TypeToken<BaseRequestMessage<IntercalateCheapRequest>>() {
        }
                .getType();
        String messageStr = JsonBeanTrans.bean2json(message, token);
        Tools.debug("NET", "intercalateCheapCarMessage str:" + messageStr);
        // getBytes uses the platform default charset before encoding, and the reply side decodes
        // as UTF-8.
        String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
        return base64;
    }

    /**
     * Sends the special-price request off the UI thread, with a progress dialog shown for its
     * duration.
     */
    class IntercalateCheapCarTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Object doInBackground(Object... args) {

            String email = (String) args[0];
            // Unboxing casts. A null or wrongly typed argument throws here, on the background
            // thread.
            long adID = (Long) args[1];
            String price = (String) args[2];
            int continueDays = (Integer) args[3];
            String base64 = intercalateCheapCarMessage(email, adID, price, continueDays);
            String result = MessageTool.SendMessageToServer(base64);
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(Object result) {
            closeProgressDialog();
            if (result == null) {
                onNetError();
                closeProgressDialog();
            } else {
                BaseMessage<IntercalateCheapResult> message = null;
                String resultStr = (String) result;
                try {
                    // The reply is Base64 text whose bytes are decoded as UTF-8 before JSON
                    // parsing.
                    String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
                    Tools.debug("NET", " service return:" + service);
                    message = (BaseMessage<IntercalateCheapResult>) JsonBeanTrans.json2bean(service, new TypeToken<BaseMessage<IntercalateCheapResult>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.debug('e', "NET", "Exception :" + e.toString());
                }
                // Only a parsed body is forwarded. handler then checks for "ok" before changing
                // the row at positions.
                if (message != null && message.getBody() != null) {
                    IntercalateCheapResult resultData = message.getBody();
                    if (resultData != null) {
                        Message msg = new Message();
                        msg.obj = resultData;
                        msg.what = H_IntercalateCheap;
                        handler.sendMessage(msg);
                    }
                }
            }
        }

    }

    // 修改车辆状态
    private void reqModifyPublishCar(int status, String carid, int operate) {
        // Arguments are passed as userid, carid, operate, status, which is a different order from
        // this method's own parameters. doInBackground casts them in that order.
        String userid = SysState.GetUserLoginInfo().getAccountId();
        ModifyPublishCarTask task = new ModifyPublishCarTask();
        task.execute(userid, carid, operate, status);

    }

    /**
     * Builds the status-change envelope for service 7041: the car id, the operate code chosen by
     * the row button, the user and the current list status.
     */
    private String modifyPublishCarMessage(String userid, String carid, int operate, int status) {
        BaseRequestMessage<CarSourceChangeStatusRequest> message = new BaseRequestMessage<CarSourceChangeStatusRequest>();
        AutoRequestMessageHeader head = new AutoRequestMessageHeader();
        head.setService(7041);
        head.init(getActivity());
        CarSourceChangeStatusRequest body = new CarSourceChangeStatusRequest();
        body.setCarId(carid);
        body.setOperate(operate);
        body.setUserId(userid);
        body.setStatus(status);
        message.setHeader(head);
        message.setBody(body);
        Type token = new TypeToken<BaseRequestMessage<CarSourceChangeStatusRequest>>() {
        }
                .getType();
        String messageStr = JsonBeanTrans.bean2json(message, token);
        Tools.debug("NET", "modifyPublishCarMessage str:" + messageStr);
        String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
        return base64;
    }

    /**
     * Sends the status-change request in the background. Its result goes to handler as H_Modify.
     */
    class ModifyPublishCarTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Object doInBackground(Object... args) {
            String userid = (String) args[0];
            String carid = (String) args[1];
            int operate = (Integer) args[2];
            int status = (Integer) args[3];
            String base64 = modifyPublishCarMessage(userid, carid, operate, status);
            String result = MessageTool.SendMessageToServer(base64);
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(Object result) {
            closeProgressDialog();
            if (result == null) {
                onNetError();
                closeProgressDialog();
            } else {
                BaseMessage<CarModifyPublishCarResult> message = null;
                String resultStr = (String) result;
                try {
                    String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
                    Tools.debug("NET", " service return:" + service);
                    message = (BaseMessage<CarModifyPublishCarResult>) JsonBeanTrans.json2bean(service, new TypeToken<BaseMessage<CarModifyPublishCarResult>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.debug('e', "NET", "Exception :" + e.toString());
                }
                if (message != null && message.getBody() != null) {
                    CarModifyPublishCarResult resultData = message.getBody();
                    if (resultData != null) {
                        Message msg = new Message();
                        msg.obj = resultData;
                        msg.what = H_Modify;
                        handler.sendMessage(msg);
                    }
                }
            }
        }

    }

    /**
     * Arguments are boxed in the order that DealerCarListTask.doInBackground casts them: user,
     * brand, make code, series, status string, page, page size.
     */
    private void reqDealerCarList(String userid, String brand, String makeCode, String family, String status, int page, int pagesize) {
        DealerCarListTask task = new DealerCarListTask();
        task.execute(userid, brand, makeCode, family, status, page, pagesize);
    }

    /**
     * Builds the list request for service 7007 with the current filters. Empty strings are sent
     * for brand, make code and series when no filter is set, as after showType.
     */
    private String dealerCarListMessage(String email, String brand, String makeCode, String family, String status, int page, int pagesize) {
        BaseRequestMessage<DealerCarListRequest> message = new BaseRequestMessage<DealerCarListRequest>();
        AutoRequestMessageHeader head = new AutoRequestMessageHeader();
        head.init(getActivity());
        head.setService(7007);
        DealerCarListRequest body = new DealerCarListRequest();
        body.setEmail(email);
        body.setBrand(brand);
        body.setMakeCode(makeCode);
        body.setFamily(family);
        body.setStatus(status);
        body.setPage(page);
        body.setPageSize(pagesize);
        // salesId is always sent as -1 by this request.
        body.setSalesId(-1L);
        message.setHeader(head);
        message.setBody(body);
        Type token = new TypeToken<BaseRequestMessage<DealerCarListRequest>>() {
        }
                .getType();
        String messageStr = JsonBeanTrans.bean2json(message, token);
        Tools.debug("NET", "dealerCarListMessage str:" + messageStr);
        String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
        return base64;
    }

    private HashMap<String, Bitmap> pics = new HashMap<String, Bitmap>();

    /**
     * Fetches one page of listings with their counts and brand list, then hands the parsed body to
     * handler as H_SELL_CAR.
     */
    class DealerCarListTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Object doInBackground(Object... args) {

            String email = (String) args[0];
            String brand = (String) args[1];
            String makeCode = (String) args[2];
            String family = (String) args[3];
            String status = (String) args[4];
            int page = (Integer) args[5];
            int pagesize = (Integer) args[6];

            String base64 = dealerCarListMessage(email, brand, makeCode, family, status, page, pagesize);
            String result = MessageTool.SendMessageToServer(base64);
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(Object result) {
            // The progress dialog closes before the result is checked, so it also closes when the
            // reply is null or unparsable.
            closeProgressDialog();
            if (result == null) {
                onNetError();
            } else {
                BaseMessage<DealerCarListResult<CarListResult<List<ClueInfo>>, List<CarBrandResult<List<CarFamilyResult>>>, StatusInfo>> message = null;
                String resultStr = (String) result;
                try {
                    String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
                    Tools.debug("NET", " service return:" + service);
                    message = (BaseMessage<DealerCarListResult<CarListResult<List<ClueInfo>>, List<CarBrandResult<List<CarFamilyResult>>>, StatusInfo>>) JsonBeanTrans.json2bean(service,
                            new TypeToken<BaseMessage<DealerCarListResult<CarListResult<List<ClueInfo>>, List<CarBrandResult<List<CarFamilyResult>>>, StatusInfo>>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.debug('e', "NET", "Exception :" + e.toString());
                }
                // Only a parsed body is forwarded. When parsing fails, the list keeps whatever it
                // showed before.
                if (message != null && message.getBody() != null) {
                    DealerCarListResult<CarListResult<List<ClueInfo>>, List<CarBrandResult<List<CarFamilyResult>>>, StatusInfo> date = message.getBody();
                    Message msg = new Message();
                    msg.obj = date;
                    msg.what = H_SELL_CAR;
                    handler.sendMessage(msg);
                }
            }

        }

    }

    // 筛选控件
    class ScreeningFragment extends BaseFragment {
        /**
         * Right-drawer filter panel. Picking a brand fills the series list, and picking a series
         * reloads page 1 with brand, make code and series set. It writes these filters and its
         * views into fields of the outer fragment.
         */
        private BrandAdapter brandAdapter;
        private LinearLayout screening_ll;
        private ListView brand_list, family_list;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.layout_screening, null);
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            // The panel takes two thirds of the screen width, using integer division first. For
            // example, a width of 1080 gives 360 * 2 = 720.
            view.setLayoutParams(new LinearLayout.LayoutParams(wm.getDefaultDisplay().getWidth() / 3 * 2, LinearLayout.LayoutParams.MATCH_PARENT));
            text_tv=(TextView) view.findViewById(R.id.layout_screening_text);
            brand_tv = (TextView) view.findViewById(R.id.layout_screening_brand);
            family_tv = (TextView) view.findViewById(R.id.layout_screening_family);
            vehicle_tv = (TextView) view.findViewById(R.id.layout_screening_vehicle);

            screening_ll = (LinearLayout) view.findViewById(R.id.screening_ll);
            // The panel background takes clicks, so taps on empty space are consumed and only
            // logged.
            screening_ll.setOnClickListener(clickListener);

            brand_tv.setOnClickListener(clickListener);
            family_tv.setOnClickListener(clickListener);

            vehicle_tv.setVisibility(View.GONE);

            brand_ll = (LinearLayout) view.findViewById(R.id.layout_screening_brand_ll);
            family_ll = (LinearLayout) view.findViewById(R.id.layout_screening_family_ll);
            vehicl_ll = (LinearLayout) view.findViewById(R.id.layout_screening_vehicle_ll);

            vehicl_ll.setVisibility(View.GONE);

            brand_list = (ListView) view.findViewById(R.id.contrast_lv);
            family_list = (ListView) view.findViewById(R.id.layout_screening_family_list);

            brand_list.setOnItemClickListener(onItemClickListener);
            family_list.setOnItemClickListener(onItemClickListener);

            // Both adapters are created here but attached in onActivityCreated, once the lists
            // exist. familyAdapter is stored in the outer field that the item listener refills.
            brandAdapter = new BrandAdapter();
            familyAdapter = new FamilyAdapter();
            return view;
        }

        public void setDatas(List<CarBrandResult<List<CarFamilyResult>>> data) {
            if (brandAdapter != null) {
                brandAdapter.setDatas(data);
            }
        }

        public void clearData() {
            if (brandAdapter != null) {
                brandAdapter.clearData();
            }
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Attaches the adapters after onCreateView has found both lists.
            brand_list.setAdapter(brandAdapter);
            family_list.setAdapter(familyAdapter);
        }

        /**
         * Switches between the brand list and the series list. The series tab opens only after a
         * brand has been chosen, so the series list always belongs to the current brand.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == brand_tv) {

                    brand_ll.setVisibility(View.VISIBLE);
                    family_ll.setVisibility(View.GONE);
                } else if (v == family_tv) {
                    // brand is the outer filter field, which is empty until a brand row is clicked
                    // and is cleared again by showType.
                    if (!TextUtils.isEmpty(brand)) {
                        brand_ll.setVisibility(View.GONE);
                        family_ll.setVisibility(View.VISIBLE);
                        family_list.setVisibility(View.VISIBLE);
                    }
                } else if (v == screening_ll) {
                    Tools.debug("电击空白");
                }
            }
        };

        /**
         * Handles item clicks on both lists. arg0 identifies which list was clicked and arg2 is
         * the index into carBrandMessage or carFamilyMessage.
         */
        private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
                if (arg0 == brand_list) {
                    brand_ll.setVisibility(View.GONE);
                    family_ll.setVisibility(View.VISIBLE);
                    family_list.setVisibility(View.VISIBLE);
                    // Choosing a brand resets the series name, so the summary shows only the brand
                    // until a series is picked.
                    brand = carBrandMessage.get(arg2).getBrand();
                    familyName="";
                    text_tv.setText(brand+" "+familyName);
                    carFamilyMessage = carBrandMessage.get(arg2).getFamilyList();
                    familyAdapter.setDatas(carFamilyMessage);
                    // Re-setting the adapter redraws the series list from the top for the new
                    // brand.
                    family_list.setAdapter(familyAdapter);
                } else if (arg0 == family_list) {
                    familyName = carFamilyMessage.get(arg2).getFamilyName();
                    text_tv.setText(brand + " " + familyName);
                    // Hands control back from the filter drawer through the BaseFragment helper
                    // before the reload starts.
                    showRight();
                    makeCode = carFamilyMessage.get(arg2).getMakeCode();
                    family = carFamilyMessage.get(arg2).getFamily();
                    if (carSellInfoAdapter != null) {
                        carSellInfoAdapter.clearDatas();
                    }
                    // The empty header and the load-more footer are removed before reloading, and
                    // H_SELL_CAR adds back whichever one the new reply needs.
                    if (listView.getHeaderViewsCount() > 0) {
                        listView.removeHeaderView(now_h_view);
                    }
                    if (listView.getFooterViewsCount() > 0) {
                        listView.removeFooterView(loadingLayout);
                    }
                    // Drafts are never requested. pageNo restarts at 1 because the adapter was
                    // just cleared.
                    if (state != TYPE_CGX) {// 草稿箱
                        pageNo = 1;
                        if (SysState.GetUserLoginInfo() != null)
                            reqDealerCarList(SysState.GetUserLoginInfo().getAccountId(), brand, makeCode, family, state + "", pageNo, pageSize);
                    }
                }
            }
        };
    }

    /**
     * Current filter values, sent with every list request. showType resets brand, makeCode and
     * family to empty strings.
     */
    private String brand = "", familyName = "", makeCode = "", family = "";

    /**
     * Applies network results on the UI thread. H_SELL_CAR rebuilds counts, paging and rows.
     * H_IntercalateCheap updates the special price of the row at positions. H_Modify removes that
     * row and decrements the badge of the current status.
     */
    private Handler handler = new Handler() {

        @SuppressWarnings("unchecked")

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case H_SELL_CAR:
                    // The object may come from DealerCarListTask or from the reply saved by
                    // onPause and replayed in onActivityCreated.
                    returnData = (DealerCarListResult<CarListResult<List<ClueInfo>>, List<CarBrandResult<List<CarFamilyResult>>>, StatusInfo>) msg.obj;

                    if (returnData != null) {

                        // The vehicle list of the reply must be non-null, since its size is read
                        // immediately.
                        List<ClueInfo> carSelldata = returnData.getVehicle().getList();
                        Tools.debug("get info:" + carSelldata.size());
                        upCount = returnData.getUpCount();
                        // Listings under review plus listings on sale count toward the publish
                        // limit. For example, confirm 3 and publishing 12 give 15. The values are
                        // also copied into SysState for other screens.
                        hasSelCount = returnData.getStatusList().getConfirm() + returnData.getStatusList().getPublishing();
                        SysState.UpCount = upCount;
                        SysState.HasSelCount = hasSelCount;
                        infoUrl = returnData.getInfoUrl();
                        pageS = returnData.getVehicle().getTotalPage();
                        StatusInfo info = returnData.getStatusList();
                        if (info != null) {
                            // Each badge shows "(...)" above 999, "(n)" from 1 to 999, and is
                            // hidden at 0. For example, 1200 shows "(...)" and 5 shows "(5)".
                            if (info.getConfirm() > 999) {
                                dsh_number.setText("(...)");
                            } else if (info.getConfirm() > 0) {
                                dsh_number.setText("(" + info.getConfirm() + ")");
                            } else {
                                dsh_number.setVisibility(View.INVISIBLE);
                            }
                            if (info.getExpired() > 999) {
                                xjc_number.setText("(...)");
                            } else if (info.getExpired() > 0) {
                                xjc_number.setText("(" + info.getExpired() + ")");
                            } else {
                                xjc_number.setVisibility(View.INVISIBLE);
                            }
                            if (info.getSaled() > 999) {
                                ysc_number.setText("(...)");
                            } else if (info.getSaled() > 0) {
                                ysc_number.setText("(" + info.getSaled() + ")");
                            } else {
                                ysc_number.setVisibility(View.INVISIBLE);
                            }
                            if (info.getReject() > 999) {
                                wtg_number.setText("(...)");
                            } else if (info.getReject() > 0) {
                                wtg_number.setText("(" + info.getReject() + ")");
                            } else {
                                wtg_number.setVisibility(View.INVISIBLE);
                            }
                            if (info.getPublishing() > 999) {
                                zsc_number.setText("(...)");
                            } else if (info.getPublishing() > 0) {
                                zsc_number.setText("(" + info.getPublishing() + ")");
                            } else {
                                zsc_number.setVisibility(View.INVISIBLE);
                            }
                        }
                        // The title count and the filter drawer start cleared, and are re-enabled
                        // below only when the current status has at least one car, so an empty
                        // status cannot be filtered.
                        sell_number.setText("");
                        setCanSliding_R(false);
                        showRight.setVisibility(View.INVISIBLE);
                        switch (state) {
                            case TYPE_ZSC:
                                if (info.getPublishing() > 0) {
                                    sell_number.setText("(" + info.getPublishing() + ")");
                                    setCanSliding_R(true);
                                    showRight.setVisibility(View.VISIBLE);
                                }
                                break;
                            case TYPE_DSH:
                                if (info.getConfirm() > 0) {
                                    sell_number.setText("(" + info.getConfirm() + ")");
                                    setCanSliding_R(true);
                                    showRight.setVisibility(View.VISIBLE);
                                }

                                break;
                            case TYPE_WTG:
                                if (info.getReject() > 0) {
                                    sell_number.setText("(" + info.getReject() + ")");
                                    setCanSliding_R(true);
                                    showRight.setVisibility(View.VISIBLE);
                                }
                                break;
                            case TYPE_XJC:
                                if (info.getExpired() > 0) {
                                    sell_number.setText("(" + info.getExpired() + ")");
                                    setCanSliding_R(true);
                                    showRight.setVisibility(View.VISIBLE);
                                }
                                break;
                            case TYPE_YSC:
                                if (info.getSaled() > 0) {
                                    sell_number.setText("(" + info.getSaled() + ")");
                                    setCanSliding_R(true);
                                    showRight.setVisibility(View.VISIBLE);
                                }
                                break;
                        }

                        if (carSelldata.size() > 0) {
                            // With more than one page the footer is added if missing and removed
                            // once the last page has arrived. For example, with pageS 3 it stays
                            // for pages 1 and 2 and is removed when pageNo reaches 3.
                            if (pageS > 1) {
                                if (listView.getFooterViewsCount() < 1) {
                                    listView.addFooterView(loadingLayout);
                                }
                                if (pageNo == pageS && listView.getFooterViewsCount() > 0) {
                                    listView.removeFooterView(loadingLayout);
                                }
                            } else {
                                if (listView.getFooterViewsCount() > 0) {
                                    listView.removeFooterView(loadingLayout);
                                }
                            }
                            if (listView.getHeaderViewsCount() > 0) {
                                listView.removeHeaderView(now_h_view);
                            }
                            // New rows are appended to those already loaded, then the adapter is
                            // set again on the list.
                            carSellInfoAdapter.setDatas(carSelldata);
                            listView.setAdapter(carSellInfoAdapter);
                            // A restored scroll position is used once, on the first reply after
                            // restore, then cleared so later pages do not jump back.
                            if (tempFirstVisibleItems != -1) {
                                firstVisibleItems = tempFirstVisibleItems;
                                tempFirstVisibleItems = -1;
                            }
                            if (firstVisibleItems != -1)
                                listView.setSelection(firstVisibleItems);
                            if (carSellInfo.size() > 0 ) {
                                String url = carSellInfo.get(0).getPicUrl();
                                if (!TextUtils.isEmpty(url)) {
                                    String[] temp = url.split("/");
                                    if (temp.length > 2)
                                        SysState.imgHead = "http://" + url.split("/")[2];
                                }
                            }
                            // Row clicks open the detail web page, except for pending or rejected
                            // listings. arg2 indexes carSellInfo directly because this branch has
                            // just removed the empty header.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                    onAutoEvent(Const.Event_cars_info);
                                    if (state != TYPE_DSH && state != TYPE_WTG) {
                                        ClueInfo clueInfo = carSellInfo.get(arg2);
                                        Intent intent = new Intent(getActivity(), SellInfoWebActivity.class);
                                        intent.putExtra("Id", clueInfo.getId());
                                        intent.putExtra("infoUrl", infoUrl);
                                        String desc = clueInfo.getBrand() + clueInfo.getFamily() + " " + clueInfo.getDesc();
                                        intent.putExtra("desc", desc);
                                        intent.putExtra("price", clueInfo.getPrice());
                                        intent.putExtra("distance", clueInfo.getMileage());
                                        intent.putExtra("imgUrl", clueInfo.getPicUrl());
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            // The adapter is detached while the header is added, because older
                            // Android versions only accept header views when no adapter is set.
                            // The header is not selectable.
                            if (listView.getHeaderViewsCount() <= 0) {
                                listView.setAdapter(null);
                                listView.addHeaderView(now_h_view, null, false);
                                listView.setAdapter(carSellInfoAdapter);
                            }

                        }
                        // Blanks repeated index keys, so that only the first brand of each key
                        // shows the key header. For example, keys A, A, B become A, "", B. The
                        // brand list is changed in place.
                        List<String> tempList = new ArrayList<String>();
                        carBrandMessage = returnData.getBrandList();
                        for (int i = 0; i < carBrandMessage.size(); i++) {
                            if (tempList.contains(carBrandMessage.get(i).getKey())) {
                                carBrandMessage.get(i).setKey("");
                            } else {
                                tempList.add(carBrandMessage.get(i).getKey());
                            }
                        }
                        screeningFragment.setDatas(carBrandMessage);
                    }

                    break;
                case H_IntercalateCheap:
                    IntercalateCheapResult resultData = (IntercalateCheapResult) msg.obj;

                    if (resultData != null) {
                        // "ok" is matched case-insensitively. A null content counts as failure.
                        if (resultData.getContent() != null && resultData.getContent().toLowerCase().equals("ok".toLowerCase())) {
                            // An empty bargain status in an ok reply means the special price was
                            // removed, so the row reverts to status 0 and price 0.
                            if (TextUtils.isEmpty(resultData.getBargainStatus())) {
                                carSellInfo.get(positions).setBargainStatus(0);
                                carSellInfo.get(positions).setBargainPrice(0);
                            } else {
                                carSellInfo.get(positions).setBargainStatus(Integer.valueOf(resultData.getBargainStatus()));
                                // The returned price is divided by 10000 before it is stored. For
                                // example, 123400 becomes 12.34.
                                carSellInfo.get(positions).setBargainPrice(resultData.getBarginPrice() / 10000.0F);
                            }
                            carSellInfoAdapter.notifyDataSetChanged();
                            notice("设置成功");
                        }
                    }
                    break;
                // Removes the row at positions on an ok reply and lowers the current status badge
                // by one, computed from the counts of the last list reply.
                case H_Modify:
                    CarModifyPublishCarResult resultDatas = (CarModifyPublishCarResult) msg.obj;
                    if (resultDatas != null) {
                        if (resultDatas.getContent() != null && resultDatas.getContent().toLowerCase().equals("ok".toLowerCase())) {
                            // positions must still point at the row that was acted on. The index
                            // shifts if the list changes between the request and the reply.
                            carSellInfo.remove(positions);
                            carSellInfoAdapter.notifyDataSetChanged();
                            notice("操作成功");
                            StatusInfo info = returnData.getStatusList();
                            switch (state) {
                                case TYPE_ZSC:
                                    // The badge shows "(...)" above 1000, n-1 from 2 to 1000, and
                                    // is hidden at 1. This matches the 999 cut-off of the list
                                    // reply: for example, 1000 shows "(999)" and 1 hides the
                                    // badge.
                                    if (info.getPublishing() > 1000) {
                                        zsc_number.setText("(...)");
                                    } else if (info.getPublishing() > 1) {
                                        zsc_number.setText("(" + (info.getPublishing() - 1) + ")");
                                    } else {
                                        zsc_number.setVisibility(View.INVISIBLE);
                                    }

                                    // The title count also uses the stored count minus one. That
                                    // stored count itself is not changed here.
                                    sell_number.setText("(" + (info.getPublishing() - 1) + ")");
                                    break;
                                case TYPE_DSH:
                                    if (info.getConfirm() > 1000) {
                                        dsh_number.setText("(...)");
                                    } else if (info.getConfirm() > 1) {
                                        dsh_number.setText("(" + (info.getConfirm() - 1) + ")");
                                    } else {
                                        dsh_number.setVisibility(View.INVISIBLE);
                                    }

                                    sell_number.setText("(" + (info.getConfirm() - 1) + ")");
                                    break;
                                case TYPE_WTG:
                                    if (info.getReject() > 1000) {
                                        wtg_number.setText("(...)");
                                    } else if (info.getReject() > 1) {
                                        wtg_number.setText("(" + (info.getReject() - 1) + ")");
                                    } else {
                                        wtg_number.setVisibility(View.INVISIBLE);
                                    }

                                    sell_number.setText("(" + (info.getReject() - 1) + ")");
                                    break;
                                case TYPE_XJC:
                                    if (info.getExpired() > 1000) {
                                        xjc_number.setText("(...)");
                                    } else if (info.getExpired() > 1) {
                                        xjc_number.setText("(" + (info.getExpired() - 1) + ")");
                                    } else {
                                        xjc_number.setVisibility(View.INVISIBLE);
                                    }

                                    sell_number.setText("(" + (info.getExpired() - 1) + ")");
                                    break;
                                case TYPE_YSC:
                                    if (info.getSaled() > 1000) {
                                        ysc_number.setText("(...)");
                                    } else if (info.getSaled() > 1) {
                                        ysc_number.setText("(" + (info.getSaled() - 1) + ")");
                                    } else {
                                        ysc_number.setVisibility(View.INVISIBLE);
                                    }

                                    sell_number.setText("(" + (info.getSaled() - 1) + ")");
                                    break;
                            }
                        }
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Handles UI commands from this fragment: what 1 applies a status switch prepared by showType
     * and reloads page 1, and what 10 vibrates and sends a refresh request.
     */
    private Handler sellHandler = new Handler() {
        public void handleMessage(Message message) {
            Bundle data;
            switch (message.what) {
                case 1:
                    data = message.getData();
                    if (data != null) {
                        sell_type.setText(data.getString("type"));
                        sell_number.setText(data.getString("number"));
                        // An empty badge text, which means that status had no cars, disables the
                        // filter drawer and hides its button.
                        if (TextUtils.isEmpty(sell_number.getText())) {
                            setCanSliding_R(false);
                            showRight.setVisibility(View.INVISIBLE);
                        } else {
                            setCanSliding_R(true);
                            showRight.setVisibility(View.VISIBLE);
                        }
                        // state is set from the Bundle again, so it always matches the title shown
                        // before the load is sent.
                        state = data.getInt("state");
                        if (carSellInfoAdapter != null) {
                            carSellInfoAdapter.clearDatas();
                        }
                        if (listView.getFooterViewsCount() > 0) {
                            listView.removeFooterView(loadingLayout);
                        }
                        // Drafts are not loaded, and the list stays cleared for that status.
                        if (state != TYPE_CGX) {// 草稿箱
                            pageNo = 1;
                            if (SysState.GetUserLoginInfo() != null)
                                reqDealerCarList(SysState.GetUserLoginInfo().getAccountId(), brand, makeCode, family, state + "", pageNo, pageSize);
                        }
                        SellCarListFragment.this.dismiss();
                    }
                    break;
                // Refresh is keyed by the user id, unlike the list requests, which use the account
                // id.
                case 10:
                    if (SysState.GetUserLoginInfo() != null) {
                        vibrator.vibrate(200);
                        reqRefresh(SysState.GetUserLoginInfo().getUserId() + "");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the refresh request for the given user id in the background.
     */
    private void reqRefresh(final String id) {
        RefreshTask task = new RefreshTask();
        task.execute(id);
    }

    /**
     * Builds the refresh envelope for service 7067 with only the user id in the body.
     */
    private String getRefreshUrl(String id) {
        BaseRequestMessage<RefreshDataRequest> message = new BaseRequestMessage<RefreshDataRequest>();
        AutoRequestMessageHeader head = new AutoRequestMessageHeader();
        head.setService(7067);
        head.init(getActivity());
        RefreshDataRequest body = new RefreshDataRequest();
        body.setUserId(id);
        message.setHeader(head);
        message.setBody(body);
        Type token = new TypeToken<BaseRequestMessage<RefreshDataRequest>>() {
        }
                .getType();
        String messageStr = JsonBeanTrans.bean2json(message, token);
        Tools.debug("NET", "getAuctionUrl str:" + messageStr);
        String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
        return base64;
    }

    /**
     * Sends the refresh request and shows a notice when the reply content is "ok". Any other
     * content gives no message.
     */
    class RefreshTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Object doInBackground(Object... params) {
            String id = (String) params[0];
            String base64 = getRefreshUrl(id);
            String result = MessageTool.SendMessageToServer(base64);

            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(Object result) {
            closeProgressDialog();
            if (result == null) {
                onNetError();
            } else {
                BaseMessage<RefreshDataResult> message = null;
                String resultStr = (String) result;
                // An empty reply string gets its own error text, distinct from the null network
                // error.
                if (TextUtils.isEmpty(resultStr)) {
                    onNetError("服务器返回空值");
                } else {
                    try {
                        String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
                        Tools.debug("NET", " service return:" + service);
                        message = (BaseMessage<RefreshDataResult>) JsonBeanTrans.json2bean(service, new TypeToken<BaseMessage<RefreshDataResult>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Tools.debug('e', "NET", "Exception :" + e.toString());
                    }
                    if (message != null && message.getBody() != null) {
                        RefreshDataResult resultData = message.getBody();
                        // Unlike the other replies, this comparison lowercases only the content,
                        // so it accepts "ok" in any letter case.
                        if (resultData!=null && !TextUtils.isEmpty(resultData.getContent()) && resultData.getContent().toLowerCase().equals("ok"))
                            notice("车源刷新完成");
                    }
                }
            }
        }
    }

    /**
     * Obtained in onCreateView, so sellHandler must not receive a refresh message before the view
     * has been created.
     */
    private Vibrator vibrator;
    private float lastX, lastY, lastZ;
    private static final int SENSOR_SHAKE = 10;
    private static final int UPTATE_INTERVAL_TIME = 70;
    private static final int SPEED_SHRESHOLD = 2000;
    private long lastUpdateTime;
}
