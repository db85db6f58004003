/*
 * Shows the dealer's own cars in six status categories, loads them page by page from the server,
 * lets the dealer filter by brand and family, and runs actions on each car. A category chosen in
 * the drop-down popup goes through showType to sellHandler, which clears the list and starts
 * DealerCarListTask. That task's decoded reply reaches handler as H_SELL_CAR, which fills the
 * adapter, the category counters, the paging footer and the brand list of the nested
 * ScreeningFragment. Row buttons start IntercalateCheapCarTask or ModifyPublishCarTask, and their
 * replies come back through handler to patch the row at index positions. onPause saves the last
 * reply, the rows, the scroll row and the page number, and onActivityCreated replays them.
 */
package com.cydaza.dealer.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

public class MyCarListFragment extends BaseFragment {
    private RelativeLayout head_layout, zsc_rl, dsh_rl, xjc_rl, ysc_rl, wtg_rl, cgx_rl, refresh_rl;
    private View loadingLayout, cheapView, now_h_view;
    private ListView listView;
    private TextView text_tv, brand_tv, family_tv, vehicle_tv, sell_type, zsc_number, dsh_number,
            xjc_number, ysc_number, wtg_number, cgx_number, original_price, sell_number;
    private Button showLeft, showRight, fbcy_bu, del, ok;
    private LinearLayout brand_ll, family_ll, vehicl_ll, sell_ll;
    private ScreeningFragment screeningFragment;
    /**
     * state is the status code of the category on screen, 1 to 6, and it is sent with every list
     * request. pageNo is the last page requested and pageS is the total page count from the last
     * reply. upCount and hasSelCount also come from the reply and gate the publish button; an
     * upCount of -1 turns that check off.
     */
    private int state = 1, pageNo = 1, upCount, hasSelCount, pageS = 0;
    private final int pageSize = 15;
    /**
     * what codes for handler. H_SELL_CAR carries a list reply, H_IntercalateCheap a bargain-price
     * reply and H_Modify a status-change reply. sellHandler uses its own codes, 1 and 10, which do
     * not overlap with these.
     */
    private final int H_SELL_CAR = 200;
    private final int H_IntercalateCheap = 141;
    private final int H_Modify = 142;
    /**
     * Brand list from the last list reply, with repeated index keys blanked. The screening panel
     * indexes it by the clicked position, so it must stay in the same order as the brand adapter's
     * copy.
     */
    private List<CarBrandResult<List<CarFamilyResult>>> carBrandMessage;
    private FamilyAdapter familyAdapter;
    /**
     * Families of the brand last picked in the screening panel; a family click reads this list by
     * position.
     */
    private List<CarFamilyResult> carFamilyMessage;
    private String infoUrl;
    /**
     * Filter values sent with each list request, where an empty string means no filter. showType
     * resets brand, family and makeCode, and a family pick in the screening panel sets them.
     */
    private String brand = "", familyName = "", makeCode = "", family = "";
    /**
     * Last list reply. onPause writes the current rows back into it and saves it, and H_Modify
     * reads its status counts to lower a counter.
     */
    private DealerCarListResult<CarListResult<List<ClueInfo>>, List<CarBrandResult<List<CarFamilyResult>>>, StatusInfo> returnData;
    /**
     * Rows behind the list adapter. Later pages are appended here, and every row action and reply
     * handler looks rows up by position in this list.
     */
    private List<ClueInfo> carSellInfo = new ArrayList<ClueInfo>();
    private CarSellInfoAdapter carSellInfoAdapter;
    private PopupWindow selectPopupWindow = null;
    /**
     * firstVisibleItems follows the list's scroll and is applied again after each adapter reset.
     * tempFirstVisibleItems holds the value restored from saved state until the next list reply
     * uses it, then goes back to -1. -1 means there is no position to restore.
     */
    private int firstVisibleItems = -1, tempFirstVisibleItems = -1;
    private EditText cheapPrice, continueDays;
    private Dialog cheapDialog;
    private static final int UPTATE_INTERVAL_TIME = 70;
    private static final int SPEED_SHRESHOLD = 2000;
    private Vibrator vibrator;
    private long lastUpdateTime;
    private float lastX, lastY, lastZ;

    /**
     * Category codes passed to showType. Each one equals the state code it selects, for example
     * TYPE_WTG is 3 and sets state 3, so switch statements on state can use these constants as
     * labels.
     */
    public static final int TYPE_ZSC = 1, TYPE_DSH = 2, TYPE_WTG = 3, TYPE_XJC = 4, TYPE_YSC = 5,
            TYPE_CGX = 6;

    /**
     * Handles taps in the category popup. A category row calls showType, which clears the filters
     * and reloads; the popup is then closed by sellHandler. The refresh row instead posts message
     * 10 to sellHandler and closes the popup here.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            if (v == zsc_rl) {
                showType(TYPE_ZSC);
                onAutoEvent(Const.Event_cars_switch);
            } else if (v == dsh_rl) {
                showType(TYPE_DSH);
                onAutoEvent(Const.Event_cars_switch);
            } else if (v == xjc_rl) {
                showType(TYPE_XJC);
                onAutoEvent(Const.Event_cars_switch);
            } else if (v == ysc_rl) {
                showType(TYPE_YSC);
                onAutoEvent(Const.Event_cars_switch);
            } else if (v == wtg_rl) {
                showType(TYPE_WTG);
                onAutoEvent(Const.Event_cars_switch);
            } else if (v == cgx_rl) {
                showType(TYPE_CGX);
                onAutoEvent(Const.Event_cars_switch);
            } else if (v == refresh_rl) {
                onAutoEvent(Const.Event_cars_fresh);
                Message msg = new Message();
                msg.what = 10;
                sellHandler.sendMessage(msg);
                dismiss();
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the header, the list and the buttons. now_h_view, the empty-list header, is built
        // once here and later added or removed instead of being recreated.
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
        now_h_view = getHeaderView("没有车源");
        // Used only by the refresh action, for a short vibration when a refresh starts.
        vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets up both side panels: the left menu and the brand filter panel. The filter panel is
        // an inner class, so it shares this fragment's filter fields and list.
        LeftFragment leftFragment = new LeftFragment();
        setLeftView(leftFragment);
        screeningFragment = new ScreeningFragment();
        setRightView(screeningFragment);
        setCanSliding(true, true);

        showLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SlidingFrameActivity) getActivity()).showLeft();
            }
        });
        showRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SlidingFrameActivity) getActivity()).showRight();
                onAutoEvent(Const.Event_cars_filter);
            }
        });
        fbcy_bu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Blocks publishing once the cars under review plus the cars on sale reach the
                // limit from the last reply. Example: upCount 10 with confirm 3 and publishing 7
                // gives hasSelCount 10, and 10 >= 10 shows the notice. An upCount of -1 skips the
                // check.
                if (upCount != -1 && hasSelCount >= upCount) {
                    notice("发布的车源数量已达到上限!");
                } else {
                    setCenterView(new ReleaseCarView(), true);
                    onAutoEvent(Const.Event_cars_public);
                    onAutoEvent(Const.Event_cars_public);
                }
            }
        });

        sell_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindwShowing();
            }
        });
        // Footer button that loads the next page, and only while pageNo is below pageS. pageNo is
        // raised before the request so the reply handler can compare it with pageS and drop the
        // footer on the last page. Example: pageS 3 and pageNo 2 request page 3, and after that
        // reply pageNo equals pageS, so the footer goes.
        loadingLayout = getLoadingButton(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (pageNo < pageS) {
                    if (SysState.GetUserLoginInfo() != null) {
                        pageNo = pageNo + 1;
                        reqDealerCarList(SysState.GetUserLoginInfo().getAccountId(), brand,
                                makeCode, family, state + "", pageNo, pageSize);
                    }
                }
            }
        });

        listView.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                // Kept so onPause can save the top row and the next list reply can scroll back to
                // it.
                firstVisibleItems = firstVisibleItem;
            }
        });

        // Each time the view is rebuilt it starts from an empty list and page 1. Saved rows return
        // only through the handler message posted below.
        carSellInfoAdapter.clearDatas();
        pageNo = 1;
        boolean tf = false;
        // A key_car_stauts argument picks the category explicitly and takes precedence over any
        // saved state.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey("key_car_stauts")) {
                state = bundle.getInt("key_car_stauts");
                tf = true;
            }
        }
        initPopuWindow();
        // Saved state from onPause is replayed through handler as if it were a new reply.
        // tempFirstVisibleItems and pageNo are set before the message is sent so the handler finds
        // them. If SysState reports a user change, the saved data is skipped, the on-sale category
        // is loaded from the server, and the flag is cleared.
        Bundle savedata = this.getFramentStack();
        if (savedata != null && !tf) {
            if (savedata.containsKey("MyReturnData")) {
                if (SysState.UserChanged) {
                    showType(TYPE_ZSC);
                    SysState.UserChanged = false;
                } else {
                    tempFirstVisibleItems = savedata.getInt("firstVisibleItems", -1);
                    pageNo = savedata.getInt("pageNo", 1);
                    Message msg = new Message();
                    msg.obj = savedata.getSerializable("MyReturnData");
                    msg.what = H_SELL_CAR;
                    handler.sendMessage(msg);
                }
            } else {
                showType(state);
            }
        } else {
            // With no saved state, or with an explicit category, the list is loaded only when a
            // user is logged in.
            if (SysState.GetUserLoginInfo() != null) {
                showType(state);
            }
        }

        setGuideImage(R.drawable.guide_carlist);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves only after at least one reply has arrived. The rows are copied into a new list
        // first. onActivityCreated later clears carSellInfo, and without the copy that clear would
        // also empty the saved list, so the replay would show nothing. The copy also keeps the
        // replay's addAll from reading the list it appends to.
        if (returnData != null) {
            Bundle bundle = new Bundle();
            List<ClueInfo> carsellinfo = new ArrayList<ClueInfo>();
            carsellinfo.addAll(carSellInfo);
            returnData.getVehicle().setList(carsellinfo);
            Tools.debug("save info:" + returnData.getVehicle().getList().size());
            bundle.putSerializable("MyReturnData", returnData);
            bundle.putInt("firstVisibleItems", firstVisibleItems);
            bundle.putInt("pageNo", pageNo);
            setFramentStack(bundle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the filter panel's brand list when this view is destroyed; the next list reply
        // fills it again.
        screeningFragment.clearData();
    }

    /**
     * Builds the category popup for this view and wires every row to clickListener. The draft row
     * (cgx) is hidden, so the popup offers five categories and the refresh row. A background
     * drawable together with outside-touchable is what lets a tap outside a PopupWindow close it.
     */
    private void initPopuWindow() {
        View sellType = getActivity().getLayoutInflater().inflate(
                R.layout.sell_car_list_view_pager_sell_type, null);
        zsc_rl = (RelativeLayout) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_zsc_rl);
        dsh_rl = (RelativeLayout) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_dsh_rl);
        xjc_rl = (RelativeLayout) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_xjc_rl);
        ysc_rl = (RelativeLayout) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_ysc_rl);
        wtg_rl = (RelativeLayout) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_wtg_rl);
        cgx_rl = (RelativeLayout) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_cgx_rl);
        refresh_rl = (RelativeLayout) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_refresh);
        cgx_rl.setVisibility(View.GONE);
        zsc_number = (TextView) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_zsc_number);
        dsh_number = (TextView) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_dsh_number);
        xjc_number = (TextView) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_xjc_number);
        ysc_number = (TextView) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_ysc_number);
        wtg_number = (TextView) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_wtg_number);
        cgx_number = (TextView) sellType.findViewById(R.id.sell_car_list_view_pager_sell_type_cgx_number);
        selectPopupWindow = new PopupWindow(sellType, LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        zsc_rl.setOnClickListener(clickListener);
        dsh_rl.setOnClickListener(clickListener);
        xjc_rl.setOnClickListener(clickListener);
        ysc_rl.setOnClickListener(clickListener);
        wtg_rl.setOnClickListener(clickListener);
        cgx_rl.setOnClickListener(clickListener);
        refresh_rl.setOnClickListener(clickListener);
    }

    /**
     * Maps each row position that getView has drawn to that row's action panel. goneLast uses it
     * only to check whether a position has been drawn.
     */
    private Map<Integer, LinearLayout> myMap = new HashMap<Integer, LinearLayout>();
    /**
     * isVisibility is the position of the row whose panel was toggled last, and -1 before any
     * toggle. positions is the row targeted by the pending row action; the H_IntercalateCheap and
     * H_Modify replies change the row at that index.
     */
    private int isVisibility = -1, positions = 0;

    /**
     * Opens the bargain-price dialog for one car. now_price is the car's listed price text; it is
     * shown and also used as the upper bound for the bargain price. adID is the car id, parsed to
     * a long when the request is sent. When type is 1, only the second button shows, with new
     * text, and it just closes the dialog.
     */
    private void cheapDialog(final String adID, int type, float cheap_price, final String now_price) {
        cheapView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cheap, null);
        original_price = (TextView) cheapView.findViewById(R.id.dialog_cheap_original_price);
        original_price.setText(now_price);
        cheapPrice = (EditText) cheapView.findViewById(R.id.dialog_cheap_price);
        // A bargain price of zero leaves the field empty; any other value pre-fills it, for
        // example 12.5 becomes "12.5".
        if (cheap_price != 0) {
            cheapPrice.setText(cheap_price + "");
        }
        continueDays = (EditText) cheapView.findViewById(R.id.dialog_cheap_dates);
        ok = (Button) cheapView.findViewById(R.id.dialog_cheap_ok);
        del = (Button) cheapView.findViewById(R.id.dialog_cheap_del);
        if (type == 1) {
            ok.setVisibility(View.GONE);
            del.setText("取消特价");
        }
        cheapDialog = new Dialog(getActivity(), R.style.customDialog);
        cheapDialog.setContentView(cheapView);
        cheapDialog.setCanceledOnTouchOutside(true);
        cheapDialog.show();
        cheapPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            // Keeps at most four integer digits and two decimal places
            @Override
            public void afterTextChanged(Editable s) {
                // Removes at most one character per check. Editing the Editable runs this watcher
                // again, so longer input is trimmed over repeated calls. Example: "12345" has no
                // dot and is longer than 4, so delete(4,5) leaves "1234". A leading dot gives
                // posDot 0 and is handled as if there were no dot.
                String buyMiletxt = cheapPrice.getText().toString().trim();
                if (!TextUtils.isEmpty(buyMiletxt)) {
                    int posDot = buyMiletxt.indexOf(".");
                    if (posDot <= 0) {
                        if (buyMiletxt.length() > 4) {
                            s.delete(4, 5);
                        }
                        return;
                    }
                    // Too many digits before the dot: the fifth character is removed, so "12345.6"
                    // becomes "1234.6".
                    if (posDot > 4) {
                        s.delete(4, 5);
                    }
                    // More than two digits after the dot: the third decimal is removed. Example:
                    // "12.345" has posDot 2 and 6 - 2 - 1 = 3 decimals, so delete(5,6) leaves
                    // "12.34".
                    if (buyMiletxt.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a price is present and is not a lone dot; the price is
                // strictly below the listed price (9.5 against 10 passes, 10 fails); a duration is
                // present and above zero. The request is sent and the dialog closed only when
                // every check passes. A failed check shows a notice and leaves the dialog open.
                if (TextUtils.isEmpty(cheapPrice.getText()) || ".".equals(cheapPrice.getText().toString().trim())) {
                    notice("请输入特价价格");
                } else if (Float.valueOf(cheapPrice.getText().toString()) >= Float
                        .valueOf(now_price)) {
                    notice("特价价格必须小于预售价");
                } else if (TextUtils.isEmpty(continueDays.getText())) {
                    notice("请输入持续时间");
                } else if (Float.valueOf(continueDays.getText().toString()) <= 0) {
                    notice("持续时间必须大于0");
                } else {
                    if (SysState.GetUserLoginInfo() != null) {
                        // The price is sent as the typed text. The duration is parsed as an
                        // integer and the car id as a long.
                        reqIntercalateCheapCar(SysState.GetUserLoginInfo().getAccountId(),
                                Long.valueOf(adID), cheapPrice.getText().toString(),
                                Integer.valueOf(continueDays.getText().toString()));
                    }
                    cheapDialog.dismiss();
                }
            }
        });
        del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cheapDialog.dismiss();
            }
        });
    }

    /**
     * Shows the server's rejection remark in a dialog that can only be closed with its confirm
     * button.
     */
    private void showLose(String remark) {
        AlertDialog alert = new AlertDialog.Builder(getActivity()).setMessage(remark).setTitle("审核失败原因")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setCancelable(false).create();
        alert.show();
    }

    public void popupWindwShowing() {
        // Anchors the popup under the header, shifted up by 3 pixels.
        selectPopupWindow.showAsDropDown(head_layout, 0, -3);
    }

    public void dismiss() {
        selectPopupWindow.dismiss();
    }

    /**
     * Turns a category code into its state, title and current counter text, and passes them to
     * sellHandler as message 1, which does the actual reload. The brand, family and makeCode
     * filters are cleared first so a new category starts unfiltered; familyName is not cleared
     * here.
     */
    private void showType(int type) {
        brand = "";
        family = "";
        makeCode = "";
        Bundle data = new Bundle();
        if (type == TYPE_ZSC) {
            state = 1;
            data.putString("type", "在售车");
            // The counter's current text, for example "(12)", becomes the header number.
            // sellHandler shows the filter button only when this text is not empty.
            data.putString("number", zsc_number.getText() != null ? zsc_number.getText().toString() : "");
            data.putInt("state", state);
        } else if (type == TYPE_DSH) {
            state = 2;
            data.putString("type", "待审核");
            data.putString("number", dsh_number.getText() != null ? dsh_number.getText().toString() : "");
            data.putInt("state", state);
        } else if (type == TYPE_XJC) {
            state = 4;
            data.putString("type", "下架车");
            data.putString("number", xjc_number.getText() != null ? xjc_number.getText().toString() : "");
            data.putInt("state", state);
        } else if (type == TYPE_YSC) {
            state = 5;
            data.putString("type", "已售车");
            data.putString("number", ysc_number.getText() != null ? ysc_number.getText().toString() : "");
            data.putInt("state", state);
        } else if (type == TYPE_WTG) {
            state = 3;
            data.putString("type", "未通过");
            data.putString("number", wtg_number.getText() != null ? wtg_number.getText().toString() : "");
            data.putInt("state", state);
        } else if (type == TYPE_CGX) {
            state = 6;
            data.putString("type", "草稿箱");
            data.putString("number", cgx_number.getText() != null ? cgx_number.getText().toString() : "");
            data.putInt("state", state);
        }
        Message msg = new Message();
        msg.setData(data);
        msg.what = 1;
        sellHandler.sendMessage(msg);
    }

    /**
     * Caches the views of one list row so that a recycled row skips findViewById.
     */
    class ViewHolder {
        AsyncImageView caricon_iv;
        ImageView imageView;
        TextView info, local, mil, price;
        Button xg, ys, xj, tj, sc, cf, yy;
        LinearLayout operation;
    }

    /**
     * Adapter over the outer carSellInfo list, not its own copy. Code that changes carSellInfo
     * must call notifyDataSetChanged on this adapter for the list to update.
     */
    private class CarSellInfoAdapter extends BaseAdapter {

        /**
         * Appends rather than replaces, which is how later pages extend the list. Callers clear
         * the list first when a new category or filter starts.
         */
        public void setDatas(List<ClueInfo> data) {
            if (carSellInfo != null) {
                carSellInfo.addAll(data);
                notifyDataSetChanged();
            }
        }

        public void clearDatas() {
            if (carSellInfo != null) {
                carSellInfo.clear();
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return carSellInfo != null ? carSellInfo.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return carSellInfo != null && position < carSellInfo.size() ? carSellInfo.get(position)
                    : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Returns null while the fragment has no activity, since inflation and resources need
            // one.
            if (getActivity() == null) {
                return null;
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.sell_car_list_view_item, null);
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
            // Records each position the first time it is drawn. The stored panel is the one from
            // that first holder, even after its view is reused for another position.
            if (!myMap.containsKey(position)) {
                myMap.put(position, holder.operation);
            }
            // The default image is set on every bind, before the optional load below, because row
            // views are reused across positions.
            holder.caricon_iv.setDefaultImageResource(R.drawable.cartypedefault);
            if (!TextUtils.isEmpty(carSellInfo.get(position).getPicUrl())) {
                // Pictures are cached on disk and in memory and decoded as RGB_565, which uses 2
                // bytes per pixel instead of the 4 of ARGB_8888.
                DisplayImageOptions dio = new DisplayImageOptions.Builder().cacheOnDisc(true)
                        .cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();
                ImageLoader.getInstance().displayImage(carSellInfo.get(position).getPicUrl(),
                        holder.caricon_iv, dio);
            }
            // The title is brand plus family, with the description on a second line. It is set
            // only when the description is not empty.
            if (!TextUtils.isEmpty(carSellInfo.get(position).getDesc())) {
                holder.info.setText(carSellInfo.get(position).getBrand()
                        + carSellInfo.get(position).getFamily() + "\n"
                        + carSellInfo.get(position).getDesc());
            }
            if (!TextUtils.isEmpty(carSellInfo.get(position).getRecordTime())) {
                holder.local.setText(carSellInfo.get(position).getRecordTime());
            }
            if (!TextUtils.isEmpty(carSellInfo.get(position).getMileage())) {
                holder.mil.setText(carSellInfo.get(position).getMileage() + "万公里");
            }
            if (!TextUtils.isEmpty(carSellInfo.get(position).getPrice())) {
                holder.price.setText(carSellInfo.get(position).getPrice());
            }
            // The select flag on each car decides whether its action panel is open and which arrow
            // shows. The flag is stored in the data, not the view, so the open panel follows the
            // car when rows are recycled.
            if (carSellInfo.get(position).isSelect()) {
                holder.operation.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(R.drawable.arrow_up);
            } else {
                holder.operation.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.drawable.arrow_dn);
            }
            // Buttons per category. Each case only makes buttons visible. For state 5 the arrow is
            // hidden, so the panel cannot be opened, and state 6 makes no button visible. state is
            // shared, so a category switch binds every row with that category's set.
            switch (state) {
            case 1:
                holder.xg.setVisibility(View.VISIBLE);
                holder.ys.setVisibility(View.VISIBLE);
                holder.xj.setVisibility(View.VISIBLE);
                holder.tj.setVisibility(View.VISIBLE);
                holder.sc.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.sc.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.xg.setVisibility(View.VISIBLE);
                holder.sc.setVisibility(View.VISIBLE);
                holder.yy.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.sc.setVisibility(View.VISIBLE);
                holder.cf.setVisibility(View.VISIBLE);
                holder.ys.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.imageView.setVisibility(View.GONE);
                break;
            case 6:
                break;
            }
            // Toggles this row's panel and first deselects the row toggled before, so usually one
            // panel is open at a time. goneLast does nothing for -1 or for a position that was
            // never drawn. Example: with row 3 open, tapping row 5 deselects 3, selects 5 and sets
            // isVisibility to 5.
            holder.imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAutoEvent(Const.Event_cars_action);
                    if (position != isVisibility) {
                        goneLast(isVisibility);
                    }
                    if (carSellInfo.get(position).isSelect()) {
                        carSellInfo.get(position).setSelect(false);
                    } else {
                        carSellInfo.get(position).setSelect(true);
                    }
                    isVisibility = position;
                    notifyDataSetChanged();
                }
            });
            // A bargain is active: editing is disabled, the bargain price replaces the listed
            // price on the row, and the bargain button changes to a cancel label.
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
            // Opens the edit screen with the car id and the current category. The id must be a
            // numeric string, because Long.parseLong reads it.
            holder.xg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClueInfo info = carSellInfo.get(position);
                    if (info != null) {
                        Bundle bundle = new Bundle();
                        long cid = Long.parseLong(info.getId());
                        bundle.putLong("key_car_id", cid);
                        bundle.putInt("key_car_stauts", state);
                        ModifyCarView fragment = new ModifyCarView();
                        fragment.setArguments(bundle);
                        setCenterView(fragment, true);
                    }
                }
            });
            // After confirmation, sends operate code 2 for this car with the current state.
            // positions is set inside the confirm handler, so it points at this row when the reply
            // removes it.
            holder.ys.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog alert = new AlertDialog.Builder(getActivity())
                            .setMessage("确定设置为已售吗？").setTitle("提示")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    positions = position;
                                    reqModifyPublishCar(state, carSellInfo.get(position).getId(),
                                            2);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setCancelable(false).create();
                    alert.show();
                }
            });
            // After confirmation, sends operate code 1 for this car; on success the reply handler
            // removes the row at positions.
            holder.xj.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog alert = new AlertDialog.Builder(getActivity())
                            .setMessage("确定设置为下架吗？").setTitle("提示")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    positions = position;
                                    reqModifyPublishCar(state, carSellInfo.get(position).getId(),
                                            1);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setCancelable(false).create();
                    alert.show();
                }
            });
            // With an active bargain, the button cancels it directly by sending price "0" and 0
            // days, with no dialog. Otherwise it opens the dialog with the car's bargain status,
            // bargain price and listed price.
            holder.tj.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    positions = position;
                    if (carSellInfo.get(position).getBargainStatus() == 1) {
                        reqIntercalateCheapCar(SysState.GetUserLoginInfo().getAccountId(),
                                Long.valueOf(carSellInfo.get(position).getId()), "0", 0);
                    } else {
                        cheapDialog(carSellInfo.get(position).getId(), carSellInfo.get(position)
                                .getBargainStatus(), carSellInfo.get(position).getBargainPrice(),
                                carSellInfo.get(position).getPrice());
                    }

                }
            });
            // After confirmation, sends operate code 4 for this car; on success the row is
            // removed.
            holder.sc.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog alert = new AlertDialog.Builder(getActivity())
                            .setMessage("确定删除吗？").setTitle("提示")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    positions = position;
                                    reqModifyPublishCar(state, carSellInfo.get(position).getId(),
                                            4);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setCancelable(false).create();
                    alert.show();
                }
            });
            // Sends operate code 3 at once, with no confirmation dialog; on success the row is
            // removed.
            holder.cf.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    positions = position;
                    reqModifyPublishCar(state, carSellInfo.get(position).getId(), 3);
                }
            });
            // Shows the server's remark for this car in a dialog.
            holder.yy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    positions = position;
                    showLose(carSellInfo.get(position).getRemark());
                }
            });
            return convertView;
        }
    }

    /**
     * Keeps its own copy of the brand list, which setDatas replaces. Each row shows the brand
     * name, plus the index-key header when the key is not empty.
     */
    private class BrandAdapter extends BaseAdapter {

        private ArrayList<CarBrandResult<List<CarFamilyResult>>> datas = new ArrayList<CarBrandResult<List<CarFamilyResult>>>();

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

        /**
         * Same lookup as getItem, but typed, and null when the position is past the end.
         */
        public CarBrandResult<List<CarFamilyResult>> getSelItem(int position) {
            return datas != null && position < datas.size() ? datas.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getActivity() == null) {
                return null;
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.car_brand_item,
                        null, false);
            }
            LinearLayout key_ll = (LinearLayout) convertView.findViewById(R.id.car_brand_item_key_ll);
            TextView key = (TextView) convertView.findViewById(R.id.car_brand_item_key);
            TextView brand_tv = (TextView) convertView.findViewById(R.id.headTxt_tv);
            TextView number_tv = (TextView) convertView.findViewById(R.id.itemVal1_tv);
            ImageView image_iv = (ImageView) convertView.findViewById(R.id.arrow_iv);
            // The number and key views are hidden first. The key header is shown only for a
            // non-empty key, and the handler blanks repeated keys, so one header appears per key
            // group.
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
            return convertView;
        }
    }

    /**
     * Right-side filter panel that switches between a brand list and a family list in one view. As
     * an inner class it writes straight into the outer brand, family, makeCode and text fields and
     * calls the outer list request, so picking a family reloads the outer list.
     */
    class ScreeningFragment extends BaseFragment {
        private BrandAdapter brandAdapter;
        private LinearLayout screening_ll;
        private ListView brand_list, family_list;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.layout_screening, null);
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            // Panel width is two thirds of the screen width, with the integer division done first.
            // A 1080-pixel display gives 1080 / 3 * 2 = 720.
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    wm.getDefaultDisplay().getWidth() / 3 * 2, LinearLayout.LayoutParams.MATCH_PARENT));
            text_tv = (TextView) view.findViewById(R.id.layout_screening_text);
            brand_tv = (TextView) view.findViewById(R.id.layout_screening_brand);
            family_tv = (TextView) view.findViewById(R.id.layout_screening_family);
            vehicle_tv = (TextView) view.findViewById(R.id.layout_screening_vehicle);
            screening_ll = (LinearLayout) view.findViewById(R.id.screening_ll);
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
            // familyAdapter is an outer field. It is created here and attached in
            // onActivityCreated, and the brand-click path fills it, so it must exist before any
            // item is clicked.
            brandAdapter = new BrandAdapter();
            familyAdapter = new FamilyAdapter();
            return view;
        }

        /**
         * Does nothing until onCreateView has created the adapter, so a reply that arrives earlier
         * leaves the panel empty.
         */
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
            brand_list.setAdapter(brandAdapter);
            family_list.setAdapter(familyAdapter);
        }

        private OnItemClickListener onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
                // Brand pick: switches to the family list, stores the brand, clears the family
                // name and loads that brand's families. arg2 indexes carBrandMessage, which lines
                // up with the brand adapter because both come from the same reply list.
                if (arg0 == brand_list) {
                    brand_ll.setVisibility(View.GONE);
                    family_ll.setVisibility(View.VISIBLE);
                    family_list.setVisibility(View.VISIBLE);
                    brand = carBrandMessage.get(arg2).getBrand();
                    familyName = "";
                    text_tv.setText(brand + " " + familyName);
                    carFamilyMessage = carBrandMessage.get(arg2).getFamilyList();
                    familyAdapter.setDatas(carFamilyMessage);
                    family_list.setAdapter(familyAdapter);
                } else if (arg0 == family_list) {
                    // Family pick: sets familyName, makeCode and family, calls showRight, empties
                    // the outer list and removes its header and footer, then requests page 1. In
                    // category 6 no request is made.
                    familyName = carFamilyMessage.get(arg2).getFamilyName();
                    text_tv.setText(brand + " " + familyName);
                    showRight();
                    makeCode = carFamilyMessage.get(arg2).getMakeCode();
                    family = carFamilyMessage.get(arg2).getFamily();
                    if (carSellInfoAdapter != null) {
                        carSellInfoAdapter.clearDatas();
                    }
                    if (listView.getHeaderViewsCount() > 0) {
                        listView.removeHeaderView(now_h_view);
                    }
                    if (listView.getFooterViewsCount() > 0) {
                        listView.removeFooterView(loadingLayout);
                    }
                    if (state != 6) {
                        pageNo = 1;
                        if (SysState.GetUserLoginInfo() != null) {
                            reqDealerCarList(SysState.GetUserLoginInfo().getAccountId(), brand,
                                    makeCode, family, state + "", pageNo, pageSize);
                        }
                    }
                }
            }
        };
        private OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == brand_tv) {
                    brand_ll.setVisibility(View.VISIBLE);
                    family_ll.setVisibility(View.GONE);
                } else if (v == family_tv) {
                    // The family list can be reopened only after a brand has been picked.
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
    }

    /**
     * Shows each family's name and its getFnum value. setDatas replaces the list rather than
     * appending to it.
     */
    private class FamilyAdapter extends BaseAdapter {

        private List<CarFamilyResult> myItems = new ArrayList<CarFamilyResult>();

        public void setDatas(List<CarFamilyResult> data) {
            if (myItems != null) {
                myItems.clear();
                myItems.addAll(data);
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Without an activity, returns the view it was given (possibly null) and leaves it
            // unchanged.
            if (getActivity() == null) {
                return convertView;
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.car_kind_item_view, parent, false);
            }
            ImageView arrow_iv = (ImageView) convertView.findViewById(R.id.arrow_iv);
            TextView name_tv = (TextView) convertView.findViewById(R.id.kind_name_tv);
            TextView sl_tv = (TextView) convertView.findViewById(R.id.kind_sl_tv);
            TextView price_tv = (TextView) convertView.findViewById(R.id.kind_price_tv);
            name_tv.setVisibility(View.GONE);
            arrow_iv.setVisibility(View.GONE);
            sl_tv.setVisibility(View.VISIBLE);
            price_tv.setVisibility(View.VISIBLE);
            sl_tv.setText(myItems.get(position).getFamilyName());
            price_tv.setText(myItems.get(position).getFnum() + "");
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
     * Deselects the row at last only if that position has been drawn and is still within the list,
     * then redraws. A removed or out-of-range row is skipped.
     */
    private void goneLast(int last) {
        if (myMap.containsKey(last)) {
            if (carSellInfo.size() > last) {
                carSellInfo.get(last).setSelect(false);
                carSellInfoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Applies replies to the fields and views. Each case reads msg.obj as the result type posted
     * by the matching task; for H_SELL_CAR it can also be the reply saved by onPause.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case H_SELL_CAR:
                returnData = (DealerCarListResult<CarListResult<List<ClueInfo>>, List<CarBrandResult<List<CarFamilyResult>>>, StatusInfo>) msg.obj;
                if (returnData != null) {
                    List<ClueInfo> carSelldata = returnData.getVehicle().getList();
                    Tools.debug("get info:" + carSelldata.size());
                    // The publish limit and the current count are also copied into SysState, where
                    // they can be read outside this fragment.
                    upCount = returnData.getUpCount();
                    hasSelCount = returnData.getStatusList().getConfirm()
                            + returnData.getStatusList().getPublishing();
                    SysState.UpCount = upCount;
                    SysState.HasSelCount = hasSelCount;
                    infoUrl = returnData.getInfoUrl();
                    pageS = returnData.getVehicle().getTotalPage();
                    StatusInfo info = returnData.getStatusList();
                    // Each category counter shows "(n)" for 1 to 999, "(...)" above 999, and is
                    // hidden at 0. Example: confirm 1200 shows "(...)" and confirm 8 shows "(8)".
                    // The draft counter is not touched here.
                    if (info != null) {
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
                    // The header count and the filter entry are reset first and turned back on
                    // only when the current category has cars, so an empty category cannot open
                    // the filter panel.
                    sell_number.setText("");
                    setCanSliding_R(false);
                    showRight.setVisibility(View.INVISIBLE);
                    switch (state) {
                    case 1:
                        if (info.getPublishing() > 0) {
                            sell_number.setText("(" + info.getPublishing() + ")");
                            setCanSliding_R(true);
                            showRight.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (info.getConfirm() > 0) {
                            sell_number.setText("(" + info.getConfirm() + ")");
                            setCanSliding_R(true);
                            showRight.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        if (info.getReject() > 0) {
                            sell_number.setText("(" + info.getReject() + ")");
                            setCanSliding_R(true);
                            showRight.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        if (info.getExpired() > 0) {
                            sell_number.setText("(" + info.getExpired() + ")");
                            setCanSliding_R(true);
                            showRight.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 5:
                        if (info.getSaled() > 0) {
                            sell_number.setText("(" + info.getSaled() + ")");
                            setCanSliding_R(true);
                            showRight.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 6:
                        break;
                    }
                    // Footer rules. With more than one page, the load-more footer is added once
                    // and removed again when pageNo reaches pageS; with a single page it is
                    // removed. Example: with pageS 3 the footer shows after pages 1 and 2 and goes
                    // after page 3.
                    if (carSelldata.size() > 0) {
                        if (pageS > 1) {
                            if (listView.getFooterViewsCount() < 1) {
                                listView.addFooterView(loadingLayout);
                            }
                            if (pageNo == pageS) {
                                if (listView.getFooterViewsCount() > 0) {
                                    listView.removeFooterView(loadingLayout);
                                }
                            }
                        } else {
                            if (listView.getFooterViewsCount() > 0) {
                                listView.removeFooterView(loadingLayout);
                            }
                        }
                        if (listView.getHeaderViewsCount() > 0) {
                            listView.removeHeaderView(now_h_view);
                        }
                        // The page is appended and the adapter set again, which moves the list
                        // back to the top. The setSelection below then scrolls to the restored row
                        // or to the last row seen.
                        carSellInfoAdapter.setDatas(carSelldata);
                        listView.setAdapter(carSellInfoAdapter);
                        if (tempFirstVisibleItems != -1) {
                            firstVisibleItems = tempFirstVisibleItems;
                            tempFirstVisibleItems = -1;
                        }
                        if (firstVisibleItems != -1) {
                            listView.setSelection(firstVisibleItems);
                        }
                        // Rows in categories 2 and 3 do not open the detail screen. The clicked
                        // position indexes carSellInfo directly; this holds because the empty
                        // header is removed whenever there are rows.
                        listView.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                                onAutoEvent(Const.Event_cars_info);

                                if (state != 2 && state != 3) {
                                    ClueInfo clueInfo = carSellInfo.get(arg2);
                                    Intent intent = new Intent(getActivity(),
                                            SellInfoWebActivity.class);
                                    intent.putExtra("Id", clueInfo.getId());
                                    intent.putExtra("infoUrl", infoUrl);
                                    // Text for the detail screen: brand and family run together,
                                    // then a space and the description.
                                    String desc = clueInfo.getBrand() + clueInfo.getFamily() + " "
                                            + clueInfo.getDesc();
                                    intent.putExtra("desc", desc);
                                    intent.putExtra("price", clueInfo.getPrice());
                                    intent.putExtra("distance", clueInfo.getMileage());
                                    intent.putExtra("imgUrl", clueInfo.getPicUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        // No rows: the empty header is added once. The adapter is detached first,
                        // because on Android versions before API level 19 ListView throws if a
                        // header is added after an adapter is set.
                        if (listView.getHeaderViewsCount() <= 0) {
                            listView.setAdapter(null);
                            listView.addHeaderView(now_h_view, null, false);
                            listView.setAdapter(carSellInfoAdapter);
                        }
                    }
                    // Blanks every repeated index key after its first occurrence, so the brand
                    // list shows each key header once. Example: keys A, A, B become A, "", B. The
                    // check uses every key seen so far, not just the previous one.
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
                // On an "ok" reply (compared ignoring case), the row at positions takes the new
                // bargain state. An empty status means the bargain was cleared, so status and
                // price both become zero. Otherwise the reply's price is divided by 10000, so
                // 125000 becomes 12.5. Any other reply changes nothing and shows no notice.
                IntercalateCheapResult resultData = (IntercalateCheapResult) msg.obj;
                if (resultData != null) {
                    if (resultData.getContent() != null && resultData.getContent().toLowerCase().equals("ok".toLowerCase())) {
                        if (TextUtils.isEmpty(resultData.getBargainStatus())) {
                            carSellInfo.get(positions).setBargainStatus(0);
                            carSellInfo.get(positions).setBargainPrice(0.0f);
                        } else {
                            carSellInfo.get(positions).setBargainStatus(
                                    Integer.valueOf(resultData.getBargainStatus()));
                            carSellInfo.get(positions).setBargainPrice(
                                    resultData.getBarginPrice() / 10000.0f);
                        }
                        carSellInfoAdapter.notifyDataSetChanged();
                        notice("设置成功");
                    }
                }
                break;
            case H_Modify:
                // On "ok", the row at positions is removed and the current category's counter is
                // set one lower than the count in the last list reply. The limits here are one
                // higher than in H_SELL_CAR because the number shown is count minus one:
                // publishing 1001 shows "(...)", 1000 shows "(999)", and 1 hides the counter while
                // the header shows "(0)".
                CarModifyPublishCarResult resultDatas = (CarModifyPublishCarResult) msg.obj;
                if (resultDatas != null) {
                    if (resultDatas.getContent() != null && resultDatas.getContent().toLowerCase().equals("ok".toLowerCase())) {
                        carSellInfo.remove(positions);
                        carSellInfoAdapter.notifyDataSetChanged();
                        notice("操作成功");
                        StatusInfo info = returnData.getStatusList();
                        switch (state) {
                        case TYPE_ZSC:
                            if (info.getPublishing() > 1000) {
                                zsc_number.setText("(...)");
                            } else if (info.getPublishing() > 1) {
                                zsc_number.setText("(" + (info.getPublishing() - 1) + ")");
                            } else {
                                zsc_number.setVisibility(View.INVISIBLE);
                            }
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
                        }
                    }
                }
                break;
            }
        }
    };

    /**
     * Fetches one page of the dealer's cars off the main thread. Its arguments are positional and
     * must keep reqDealerCarList's order: account id, brand, makeCode, family, status text, page,
     * page size.
     */
    class DealerCarListTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... args) {
            // The first argument, the account id from reqDealerCarList, goes into the request's
            // email field.
            String email = (String) args[0];
            String brand = (String) args[1];
            String makeCode = (String) args[2];
            String family = (String) args[3];
            String status = (String) args[4];
            int page = (Integer) args[5];
            int pagesize = (Integer) args[6];
            String base64 = dealerCarListMessage(email, brand, makeCode, family, status, page,
                    pagesize);
            String result = MessageTool.SendMessageToServer(base64);
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread. A null result goes to onNetError. A decode or parse failure
            // is only logged: message stays null, nothing is posted, and the list keeps its
            // current rows.
            closeProgressDialog();
            if (result == null) {
                onNetError();
            } else {
                BaseMessage<DealerCarListResult<CarListResult<List<ClueInfo>>, List<CarBrandResult<List<CarFamilyResult>>>, StatusInfo>> message = null;
                String resultStr = (String) result;
                try {
                    // The reply is Base64 text; its decoded bytes are read as UTF-8 JSON and
                    // parsed into the nested generic type.
                    String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
                    Tools.debug("NET", " service return:" + service);
                    message = (BaseMessage<DealerCarListResult<CarListResult<List<ClueInfo>>, List<CarBrandResult<List<CarFamilyResult>>>, StatusInfo>>) JsonBeanTrans
                            .json2bean(
                                    service,
                                    new TypeToken<BaseMessage<DealerCarListResult<CarListResult<List<ClueInfo>>, List<CarBrandResult<List<CarFamilyResult>>>, StatusInfo>>>() {
                                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.debug('e', "NET", "Exception :" + e.toString());
                }
                // A parsed body is posted to handler instead of being applied here, which is the
                // same path the onPause snapshot takes.
                if (message != null && message.getBody() != null) {
                    DealerCarListResult<CarListResult<List<ClueInfo>>, List<CarBrandResult<List<CarFamilyResult>>>, StatusInfo> date = message.getBody();
                    Message msg = new Message();
                    msg.obj = date;
                    msg.what = H_SELL_CAR;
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
     * Builds the list request: a header filled from the activity with service 7007, and a body
     * with filters, paging and the logged-in sales id. The whole message is turned into JSON and
     * then Base64 with the platform default charset. A logged-in user is required, and every
     * caller in this class checks for one first.
     */
    private String dealerCarListMessage(String email, String brand, String makeCode, String family,
            String status, int page, int pagesize) {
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
        body.setSalesId(SysState.GetUserLoginInfo().getSalesId());
        message.setHeader(head);
        message.setBody(body);
        Type token = new TypeToken<BaseRequestMessage<DealerCarListRequest>>() {
        }.getType();
        String messageStr = JsonBeanTrans.bean2json(message, token);
        Tools.debug("NET", "dealerCarListMessage str:" + messageStr);
        String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
        return base64;
    }

    private void reqDealerCarList(String userid, String brand, String makeCode, String family,
            String status, int page, int pagesize) {
        DealerCarListTask task = new DealerCarListTask();
        // page and pagesize are boxed to Integer here, and doInBackground casts them back.
        task.execute(userid, brand, makeCode, family, status, page, pagesize);
    }

    /**
     * Sets or cancels the bargain price of one car. Its arguments are account id, car id as a
     * Long, price text and duration in days, in the order reqIntercalateCheapCar passes them.
     */
    class IntercalateCheapCarTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... args) {
            String email = (String) args[0];
            long adID = (Long) args[1];
            String price = (String) args[2];
            int continueDays = (Integer) args[3];
            String base64 = intercalateCheapCarMessage(email, adID, price, continueDays);
            String result = MessageTool.SendMessageToServer(base64);
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Same decode path as DealerCarListTask; only a non-null body is posted, as
            // H_IntercalateCheap.
            closeProgressDialog();
            if (result == null) {
                onNetError();
                closeProgressDialog();
            } else {
                BaseMessage<IntercalateCheapResult> message = null;
                String resultStr = (String) result;
                try {
                    String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
                    Tools.debug("NET", " service return:" + service);
                    message = (BaseMessage<IntercalateCheapResult>) JsonBeanTrans.json2bean(
                            service,
                            new TypeToken<BaseMessage<IntercalateCheapResult>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.debug('e', "NET", "Exception :" + e.toString());
                }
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

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }
    }

    /**
     * Request for service 7062 with the account id in the email field, the car id, the price text
     * and the duration in days. The cancel path sends a price of "0" with 0 days.
     */
    private String intercalateCheapCarMessage(String email, long adID, String price,
            int continueDays) {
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
        Type token = new TypeToken<BaseRequestMessage<IntercalateCheapRequest>>() {
        }.getType();
        String messageStr = JsonBeanTrans.bean2json(message, token);
        Tools.debug("NET", "intercalateCheapCarMessage str:" + messageStr);
        String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
        return base64;
    }

    private void reqIntercalateCheapCar(String email, long adID, String price, int continueDays) {
        IntercalateCheapCarTask task = new IntercalateCheapCarTask();
        task.execute(email, adID, price, continueDays);
    }

    /**
     * Sends a status change for one car. Its arguments are user id, car id, operate code and
     * current state. The row buttons use operate codes 1, 2, 3 and 4.
     */
    class ModifyPublishCarTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... args) {
            String userid = (String) args[0];
            String carid = (String) args[1];
            Integer operate = (Integer) args[2];
            int status = (Integer) args[3];
            String base64 = modifyPublishCarMessage(userid, carid, operate, status);
            String result = MessageTool.SendMessageToServer(base64);
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Same decode path as the other tasks; a non-null body is posted as H_Modify, where
            // only an "ok" content removes the row.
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
                    message = (BaseMessage<CarModifyPublishCarResult>) JsonBeanTrans.json2bean(
                            service,
                            new TypeToken<BaseMessage<CarModifyPublishCarResult>>() {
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

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }
    }

    /**
     * Request for service 7041 with the car id, the operate code, the user id and the category
     * state the car was listed under.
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
        }.getType();
        String messageStr = JsonBeanTrans.bean2json(message, token);
        Tools.debug("NET", "modifyPublishCarMessage str:" + messageStr);
        String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
        return base64;
    }

    /**
     * Uses the logged-in account id and passes the operate code and state through unchanged.
     */
    private void reqModifyPublishCar(int status, String carid, int operate) {
        String userid = SysState.GetUserLoginInfo().getAccountId();
        ModifyPublishCarTask task = new ModifyPublishCarTask();
        task.execute(userid, carid, operate, status);
    }

    /**
     * Handles category switches (what 1, sent by showType) and the refresh action (what 10, sent
     * by the popup's refresh row).
     */
    private Handler sellHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
            case 1:
                Bundle data = message.getData();
                if (data != null) {
                    // The filter button and setCanSliding_R are turned on only when the header
                    // count text is not empty.
                    sell_type.setText(data.getString("type"));
                    sell_number.setText(data.getString("number"));
                    if (TextUtils.isEmpty(sell_number.getText())) {
                        setCanSliding_R(false);
                        showRight.setVisibility(View.INVISIBLE);
                    } else {
                        setCanSliding_R(true);
                        showRight.setVisibility(View.VISIBLE);
                    }
                    state = data.getInt("state");
                    // Old rows and the footer are removed before the new request. Adding or
                    // removing the empty-list header is left to the reply handler.
                    if (carSellInfoAdapter != null) {
                        carSellInfoAdapter.clearDatas();
                    }
                    if (listView.getFooterViewsCount() > 0) {
                        listView.removeFooterView(loadingLayout);
                    }
                    // Category 6 sends no request, so its list stays empty.
                    if (state != 6) {
                        pageNo = 1;
                        if (SysState.GetUserLoginInfo() != null) {
                            reqDealerCarList(SysState.GetUserLoginInfo().getAccountId(), brand,
                                    makeCode, family, state + "", pageNo, pageSize);
                        }
                    }
                    dismiss();
                }
                break;
            case 10:
                if (SysState.GetUserLoginInfo() != null) {
                    // Vibrates for 200 ms, then requests a refresh with the logged-in user's id as
                    // text.
                    vibrator.vibrate(200);
                    reqRefresh(SysState.GetUserLoginInfo().getUserId() + "");
                }
                break;
            }
        };
    };

    private void reqRefresh(String id) {
        RefreshTask task = new RefreshTask();
        task.execute(id);
    }

    /**
     * Asks the server to refresh the user's cars. Its only argument is the user id as a string.
     */
    class RefreshTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... params) {
            String id = (String) params[0];
            String base64 = getRefreshUrl(id);
            String result = MessageTool.SendMessageToServer(base64);
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            closeProgressDialog();
            if (result == null) {
                onNetError();
            } else {
                BaseMessage<RefreshDataResult> message = null;
                String resultStr = (String) result;
                // An empty reply string gets its own error notice, separate from a null result.
                if (TextUtils.isEmpty(resultStr)) {
                    onNetError("服务器返回空值");
                } else {
                    try {
                        String service = new String(Base64.decodeBase64(resultStr.getBytes()),
                                "UTF-8");
                        Tools.debug("NET", " service return:" + service);
                        message = (BaseMessage<RefreshDataResult>) JsonBeanTrans.json2bean(service,
                                new TypeToken<BaseMessage<RefreshDataResult>>() {
                                }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Tools.debug('e', "NET", "Exception :" + e.toString());
                    }
                    if (message != null && message.getBody() != null) {
                        RefreshDataResult resultData = message.getBody();
                        // The completion notice appears only when the lower-cased content equals
                        // "ok"; every other reply is silent.
                        if (resultData != null && !TextUtils.isEmpty(resultData.getContent())
                                && resultData.getContent().toLowerCase().equals("ok")) {
                            notice("车源刷新完成");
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
     * Builds the refresh request for service 7067, which carries only the user id. Like the other
     * builders, it returns the Base64-encoded JSON message.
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
        }.getType();
        String messageStr = JsonBeanTrans.bean2json(message, token);
        Tools.debug("NET", "getAuctionUrl str:" + messageStr);
        String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
        return base64;
    }
}
