/*
 * Fills a grid with one album's images, reading the count and every cell straight from the album's
 * own list rather than a copy, so changes to that list show once the grid redraws. Each cell gets
 * a bitmap scaled from the item's file path and a checkbox set from the item's picked flag.
 */
package com.obrovel.photoaibum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.camera.mycamera.ImageTools;
import com.cydaza.dealer.R;
import com.obrovel.photoaibum.entities.PhotoAibum;
import com.obrovel.photoaibum.entities.PhotoItem;

/**
 * Grid of one album's images, each with a mark showing whether it is picked.
 */
public class PhotoAdappter extends BaseAdapter {
	private LayoutInflater inflater;
	private PhotoAibum aibum;

	public PhotoAdappter(Context context, PhotoAibum aibum) {
		this.inflater = LayoutInflater.from(context);
		this.aibum = aibum;
	}

	@Override
	public int getCount() {
		return aibum.getBitList().size();
	}

	@Override
	public Object getItem(int position) {
		return aibum.getBitList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated only when the grid offers no recycled one; a recycled cell has
		// both its image and its checkbox set again below, so it never keeps the previous item's
		// state.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.photoalbum_gridview_item, null);
		}
		PhotoItem item = aibum.getBitList().get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.car_img_aiv);
		image.setImageBitmap(ImageTools.getSmallBitmap(item.getImagePaht(), 100, 100));
		((CheckBox) convertView.findViewById(R.id.checkbox)).setChecked(item.isSelect());
		return convertView;
	}
}
