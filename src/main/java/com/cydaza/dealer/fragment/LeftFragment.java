/*
 * Left slide-out menu. It sizes itself to three quarters of the screen width and disables or hides
 * entries by account type and login info. One click listener handles every button and its row: it
 * records an event, swaps the center fragment through the BaseFragment helpers and then calls
 * showLeft. The static selView remembers the last chosen entry across instances, so tapping it
 * again only calls showLeft. Logout clears the stored login state and shows the login screen.
 */
package com.cydaza.dealer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaza.dealer.Const;
import com.cydaza.dealer.R;
import com.cydaza.dealer.SysState;
import com.cydaza.dealer.view.ClueCenterFragment;
import com.cydaza.dealer.view.LoginFragment;
import com.cydaza.dealer.view.MyCarListFragment;
import com.cydaza.dealer.view.PriceIndexFragment;
import com.cydaza.dealer.view.SellCarListFragment;
import com.cydaza.dealer.view.SetFragment;
import com.cydaza.dealer.view.ClueAuctionFragment;
import com.cydaza.model.LoginResult;
import com.hh.image.AsyncImageView;
import com.hh.util.Tools;

public class LeftFragment extends BaseFragment {

    public interface LeftMenuSelListener {
        public abstract void onSelMenu(int position);
    }

    private TextView company_tv, name_tv;
    private ImageButton set_ib;
    private Button cygl_bu, xsgl_bu, txzx_bu, loginout_bu, price_bu;
    private AsyncImageView faceicon_iv;

    private LinearLayout cygl_ll, xsgl_ll, txzx_ll, hqj_ll, ttp_ll, tcdl_ll;
    private View.OnClickListener myOCL;
    private LeftMenuSelListener myLMSL;

    /**
     * Static, so it outlives the fragment; it is compared by identity, so a view from an earlier
     * instance never matches a new one.
     */
    private static View selView;

    /**
     * Stays 0 when no login info exists, which isDealerAuthored treats as unauthorized.
     */
    private int dealer_level;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The login info may be null after logout; it is checked before use below, as in
        // onActivityCreated.
        View view = inflater.inflate(R.layout.left, null);
        WindowManager wm = (WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE);

        // Integer division happens first: a 1080-pixel display gives 1080/4 = 270, times 3 = 810;
        // -1 is MATCH_PARENT height.
        view.setLayoutParams(new LinearLayout.LayoutParams(wm.getDefaultDisplay().getWidth() / 4 * 3, -1));
        set_ib = (ImageButton) view.findViewById(R.id.set_ib);
        company_tv = (TextView) view.findViewById(R.id.company_tv);
        name_tv = (TextView) view.findViewById(R.id.name_tv);
        faceicon_iv = (AsyncImageView) view.findViewById(R.id.faceicon_iv);
        faceicon_iv.setDefaultImageResource(R.drawable.left_menu_face);
        cygl_bu = (Button) view.findViewById(R.id.fbcy_bu);
        xsgl_bu = (Button) view.findViewById(R.id.xsgl_bu);
        txzx_bu = (Button) view.findViewById(R.id.txzx_bu);
        price_bu = (Button) view.findViewById(R.id.price_bu);
        loginout_bu = (Button) view.findViewById(R.id.loginout_bu);

        cygl_ll = (LinearLayout) view.findViewById(R.id.left_cygl_ll);
        xsgl_ll = (LinearLayout) view.findViewById(R.id.left_xsgl_ll);
        txzx_ll = (LinearLayout) view.findViewById(R.id.left_txzx_ll);
        hqj_ll = (LinearLayout) view.findViewById(R.id.left_hqj_ll);
        ttp_ll = (LinearLayout) view.findViewById(R.id.left_ttp_ll);
        tcdl_ll = (LinearLayout) view.findViewById(R.id.left_tcdl_ll);

        // Disabling covers the buttons and their rows, so a tap beside a button opens nothing either.
        if (SysState.IsChildAccount()) {
            // 子账号禁用线索、提醒、拍卖三个按钮
            xsgl_bu.setEnabled(false);
            txzx_bu.setEnabled(false);
            price_bu.setEnabled(false);
            xsgl_ll.setEnabled(false);
            txzx_ll.setEnabled(false);
            ttp_ll.setEnabled(false);
        }

        // dealer_level is read only when login info exists; otherwise it keeps its previous value.
        LoginResult info = SysState.GetUserLoginInfo();
        if (info != null) {
            dealer_level = info.getDealerLevel();
        }
        
        // getBlong()为"1"时隐藏提醒入口
        if (info != null && "1".equals(info.getBlong())) {
            txzx_ll.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Returns true exactly for levels 1 through 6; 0, negatives and 7 or more give false.
     */
    private boolean isDealerAuthored(int dealer_level) {
        boolean flag = false;
        switch (dealer_level) {
            case 1:
                flag = true;
                break;
            case 2:
                flag = true;
                break;
            case 3:
                flag = true;
                break;
            case 4:
                flag = true;
                break;
            case 5:
                flag = true;
                break;
            case 6:
                flag = true;
                break;
            default:
                break;
        }

        return flag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LoginResult logininfo = SysState.GetUserLoginInfo();
        // Hidden first so it stays blank without login info; INVISIBLE keeps its space in the
        // layout.
        name_tv.setVisibility(View.INVISIBLE);
        if (logininfo != null) {
            company_tv.setText(logininfo.getShopName());
            // The role is appended after a bar only when non-empty: name N and role R give N|R, an
            // empty role gives just N.
            name_tv.setText(logininfo.getName() + (TextUtils.isEmpty(logininfo.getRole()) ? "" : "|"+logininfo.getRole()));
            faceicon_iv.setUrl(logininfo.getLogo());
            name_tv.setVisibility(View.VISIBLE);
        }

        myOCL = new View.OnClickListener() {

            public void onClick(View v) {

                // selView holds the button even when its row was tapped, so tapping the row of the
                // already selected entry does not match and rebuilds that screen; only hqj_ll
                // stores the row itself.
                if (selView != null && selView == v) {
                    showLeft();
                    Tools.debug("showLeft()");
                } else if (v == set_ib) {
                    onAutoEvent(Const.Event_main_setting);

                    selView = set_ib;
                    // Settings is the only entry opened with isback true; all other entries pass
                    // false.
                    setCenterView(new SetFragment(), true);
                    showLeft();
                } else if (v == cygl_bu || v == cygl_ll) {
                    onAutoEvent(Const.Event_main_cars);

                    selView = cygl_bu;
                    setCenterView(new SellCarListFragment(), false);
                    showLeft();
                } else if (v == xsgl_bu || v == xsgl_ll) {
                    onAutoEvent(Const.Event_main_todolist);

                    // The permission check runs before selView is set, so a refused tap keeps the
                    // earlier selection and the notice is shown instead.
                    if (!isDealerAuthored(dealer_level)) {
                        notice("请升级商铺获得权限！");
                    } else {
                        selView = xsgl_bu;
                        setCenterView(new ClueCenterFragment(), false);
                        showLeft();
                    }
                } else if (v == txzx_bu || v == txzx_ll) {
                    onAutoEvent(Const.Event_main_alarm);

                    selView = txzx_bu;
                    setCenterView(new MyCarListFragment(), false);
                    showLeft();
                } else if (v == price_bu || v == ttp_ll) {
                    onAutoEvent(Const.Event_main_auction);

                    selView = price_bu;
                    setCenterView(new ClueAuctionFragment(), false);
                    showLeft();
                } else if (v == loginout_bu || v == tcdl_ll) {
                    onAutoEvent(Const.Event_main_logoff);
                    // Clearing selView lets the next tap on any entry navigate; the password and
                    // auto-login flags are set before SaveState is called.
                    selView = null;
                    SysState.SetUserLoginInfo(null);
                    SysState.SavePwdState(getActivity(), false);
                    SysState.SaveAutoLogin(getActivity(), false);
                    SysState.SaveState(getActivity());
                    setCenterView(new LoginFragment(), false);
                    showLeft();
                } else if (v == hqj_ll) {
                    onAutoEvent(Const.Event_main_marketprice);
                    if (!isDealerAuthored(dealer_level)) {
                        notice("请升级商铺获得权限！");
                    } else {
                        selView = hqj_ll;
                        setCenterView(new PriceIndexFragment(), false);
                        showLeft();
                    }
                }
            }
        };

        set_ib.setOnClickListener(myOCL);
        cygl_bu.setOnClickListener(myOCL);
        xsgl_bu.setOnClickListener(myOCL);
        txzx_bu.setOnClickListener(myOCL);
        price_bu.setOnClickListener(myOCL);
        loginout_bu.setOnClickListener(myOCL);

        // Rows are wired only if the layout contains them, while the buttons above are assumed
        // present.
        if (cygl_ll != null) cygl_ll.setOnClickListener(myOCL);
        if (xsgl_ll != null) xsgl_ll.setOnClickListener(myOCL);
        if (txzx_ll != null) txzx_ll.setOnClickListener(myOCL);
        if (hqj_ll != null) hqj_ll.setOnClickListener(myOCL);
        if (ttp_ll != null) ttp_ll.setOnClickListener(myOCL);
        if (tcdl_ll != null) tcdl_ll.setOnClickListener(myOCL);
    }

    public void setLeftMenuSelListener(LeftMenuSelListener lmsl) {
        myLMSL = lmsl;
    }
}
