package com.cydaza.widget;

import android.widget.BaseAdapter;

/**
 * PagedView 的数据源：每一项是一页。
 */
public abstract class PagedAdapter extends BaseAdapter {
}
