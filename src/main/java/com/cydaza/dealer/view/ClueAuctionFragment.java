/*
 * Hosts an auction screen with four tabs, each of which swaps a different auction child fragment
 * into the auction_fragment container. onCreateView reads the account type from the arguments,
 * saves it to the ACCOUNT_INFO preferences and builds the tab bar. onActivityCreated then installs
 * the left menu and selects a tab, restoring the last one chosen through currentIndex.
 * tabItemSelectedWithId records the chosen id and creates the matching child, handing each child
 * the shared mainBtn and mainBtnClickListener. A separate path builds a Base64-encoded JSON
 * request, sends it off the main thread through AuctionUrlTask and loads the returned address into
 * web_wv.
 */
package com.cydaza.dealer.view;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.auction.AuctionAccountFragment;
import com.cydaza.dealer.auction.AuctionBidFragment;
import com.cydaza.dealer.auction.AuctionResourceFragment;
import com.cydaza.dealer.auction.AuctionWinningBidFragment;
import com.cydaza.dealer.auction.TabController;
import com.cydaza.dealer.auction.TabItem;
import com.cydaza.dealer.auction.TabSelectedListener;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.dealer.fragment.LeftFragment;
import com.cydaza.model.AuctionUrlRequest;
import com.cydaza.model.AuctionUrlResult;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.apache.commons.codec.binary.Base64;

/***
 * 线索查看
 *
 */
public class ClueAuctionFragment extends BaseFragment implements TabSelectedListener{

    /**
     * Holds the last tab id passed to tabItemSelectedWithId. A value of -1 means no tab has been
     * chosen yet, so onActivityCreated falls back to tab 0. The value lasts across a view rebuild
     * for as long as this fragment instance lives.
     */
    private int currentIndex = -1;
    private Button mainBtn = null;
    public static final int TYPE_1 = 1, TYPE_2 = 2; // 类型：1试用用户，2.注册用户
    /**
     * Account type for this screen. It starts as TYPE_2 in onCreateView and decides whether the
     * main button logs out or opens the left menu.
     */
    private int type;

    private WebView web_wv;

    private TabController tabController;


    /**
     * This listener is shared with every child tab fragment. For trial users it clears the stored
     * login and shows LoginFragment. Any other type value, including 0, opens the left menu.
     */
    private View.OnClickListener mainBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(type == TYPE_1){
                SysState.SetUserLoginInfo(null);
                setCenterView(new LoginFragment(),false);
            }else{
                showLeft();
            }
        }
    };

    /**老版本**/
    private int ttpVersionType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = TYPE_2;

        ttpVersionType = SysState.getUserOldVersion();
        ttpVersionType = 0;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when key_sel is absent, so a bundle without that key gives type 0.
            // That value matches neither constant and is handled like a registered user by
            // mainBtnClickListener.
            type = bundle.getInt("key_sel");
        }

        SharedPreferences sp = getActivity().getSharedPreferences("ACCOUNT_INFO", 0);
        SharedPreferences.Editor ef = sp.edit();
        // commit() writes synchronously, so the stored ACCOUNT_TYPE is saved before the tabs are
        // built.
        ef.putInt("ACCOUNT_TYPE", type).commit();

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_f_clue_auction, null);
        // The empty listener makes the root clickable, so taps on blank areas are consumed here
        // and do not reach views behind this fragment.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


            // The tab bar reports selections back to this fragment through the TabSelectedListener
            // callback.
            tabController = new TabController(getActivity(), this);

            TabItem item = new TabItem(getActivity(), "竞拍车源", R.drawable.auction_item_car, R.drawable.auction_item_car_selected);
            tabController.addItem(item);
            TabItem item1 = new TabItem(getActivity(), "已出价", R.drawable.auction_item_bid, R.drawable.auction_item_bid_selected);
            tabController.addItem(item1);
            TabItem item2 = new TabItem(getActivity(), "已中标", R.drawable.auction_item_winning_bid, R.drawable.auction_item_winning_bid_selected);
            tabController.addItem(item2);
            TabItem item3 = new TabItem(getActivity(), "我的账户", R.drawable.auction_item_account, R.drawable.auction_item_account_selected);
            tabController.addItem(item3);
            // The tab bar is appended after the children inflated from layout_f_clue_auction.
            layout.addView(tabController);


        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LeftFragment leftFragment = new LeftFragment();
        this.setLeftView(leftFragment);
        setCanSliding(true, false);

        // mainBtn is relabelled only when it is set. For trial users, side sliding is also
        // switched off after being enabled just above.
        if (mainBtn != null) {
            if (type == TYPE_1) {
                mainBtn.setText("退出登录");
                setCanSliding(false, false);
            }
        }

        // Restores the previously chosen tab when the view is rebuilt; otherwise the screen starts
        // on the first tab.
        if (currentIndex != -1){
            tabController.setSelectedId(currentIndex);
        }else {
            tabController.setSelectedId(0);

        }
    }



    private void setWebView() {
        WebSettings webSettings = web_wv.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);

        // Links are loaded inside the same WebView instead of being handed to another app. The
        // progress dialog is shown when a page starts and closed when it finishes.
        web_wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Tools.debug("Loading webview:" + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                closeProgressDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgressDialog();
            }

        });


    }

    /**
     * Runs the URL lookup on a background thread. The result arrives in
     * AuctionUrlTask.onPostExecute on the UI thread.
     */
    private void reqAuctionUrl(String id){
        AuctionUrlTask task = new AuctionUrlTask();
        task.execute(id);
    }
    /**
     * Wraps the id in a request with service code 7075 and a header initialised from the activity.
     * It serialises the request to JSON with an explicit generic type token so that the body type
     * is kept. The JSON bytes, in the platform default charset, are then Base64-encoded for
     * MessageTool.
     */
    private String getAuctionUrl(String id) {

        BaseRequestMessage<AuctionUrlRequest> message = new BaseRequestMessage<AuctionUrlRequest>();

        AutoRequestMessageHeader head = new AutoRequestMessageHeader() ;
        head.setService(7075);

        head.init(this.getActivity());



        AuctionUrlRequest body = new AuctionUrlRequest();
        body.setId(id);


        message.setHeader(head);
        message.setBody(body);

        Type token = new TypeToken<BaseRequestMessage<AuctionUrlRequest>>() {
        }.getType();
        String messageStr = JsonBeanTrans.bean2json(message, token);
        Tools.debug("NET", "getAuctionUrl str:" + messageStr);
        String value = new String(Base64.encodeBase64(messageStr.getBytes()));
        return value;
    }



    /**
     * Sending happens in doInBackground. Decoding and any WebView update happen in onPostExecute,
     * because views may only be touched on the UI thread.
     */
    class AuctionUrlTask extends AsyncTask<Object,Object ,Object > {
        @Override
        protected Object doInBackground(Object... params) {
            // params[0] must be the String id; any other type throws ClassCastException on the
            // background thread.
            String id = (String)params[0];
            String base64 = getAuctionUrl( id);
            String result = MessageTool.SendMessageToServer(base64);
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            closeProgressDialog();
            // A null reply and an empty reply go to different onNetError overloads.
            if (result == null) {
                onNetError();
            }else {
                BaseMessage<AuctionUrlResult> message = null;
                String resultStr = (String) result;
                if (TextUtils.isEmpty(resultStr)) {
                    onNetError("");
                }else {
                    // A decoding or parsing failure is logged and leaves message null, so nothing
                    // is loaded.
                    try {
                        String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
                        Tools.debug("NET",  " service return:" + service);
                        message = (BaseMessage<AuctionUrlResult>)JsonBeanTrans.json2bean(service, new TypeToken<BaseMessage<AuctionUrlResult>>(){}.getType());

                    } catch (Exception e) {
                        e.printStackTrace();
                        Tools.debug('e',"NET",  "Exception :" + e.toString() );
                    }
                    if (message == null || message.getBody() == null) {

                    }else {
                        AuctionUrlResult resultDataTemp = (AuctionUrlResult) message.getBody();
                        if(resultDataTemp != null) {
                            String url = resultDataTemp.getUrl();
                            if (!TextUtils.isEmpty(url) && url.startsWith("http://")) {
                                web_wv.loadUrl(url);
                            }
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
     * 点击菜单
     */
    @Override
    public void tabItemSelectedWithId(int vid) {
        currentIndex = vid;
        // Each id from 0 to 3 builds a fresh child with the shared button and listener. Any other
        // id only updates currentIndex.
        switch (vid) {
            case 0:
                AuctionResourceFragment auction;
                auction = new AuctionResourceFragment(mainBtn, mainBtnClickListener);
                displayFragment(auction);
                break;

            case 1:
                final AuctionBidFragment bid;
                bid = new AuctionBidFragment(mainBtn, mainBtnClickListener);
                displayFragment(bid);
                break;

            case 2:
                final AuctionWinningBidFragment winningBid;
                winningBid = new AuctionWinningBidFragment(mainBtn, mainBtnClickListener);
                displayFragment(winningBid);
                break;
            case 3:
                final AuctionAccountFragment accountFragment;
                accountFragment = new AuctionAccountFragment(mainBtn, mainBtnClickListener);
                displayFragment(accountFragment);
                break;


        }
    }

    /**
     * Uses the activity's fragment manager, so the child replaces whatever is in auction_fragment.
     * commit() is asynchronous and throws IllegalStateException if called after the activity has
     * saved its state.
     */
    public void displayFragment(Fragment bid) {
        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
        t.replace(R.id.auction_fragment, bid);
        t.commit();
    }

}
