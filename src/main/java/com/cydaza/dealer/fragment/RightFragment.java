package com.cydaza.dealer.fragment;

import android.support.v4.app.Fragment;

/**
 * 主框架的右侧菜单；各页面用 setRightView 放入自己的右侧内容，这里没有内容。
 */
public class RightFragment extends Fragment {
}
