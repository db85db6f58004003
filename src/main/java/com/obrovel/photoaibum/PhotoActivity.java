/*
 * Shows the photos of an album from the launching intent in a grid, lets the user toggle each
 * photo's selection, and returns the selected photos. Selection lives on the album's items, and
 * chooseNum and the counter text track how many are selected. OK returns their paths and ids with
 * result code 1, while back clears the lists and finishes.
 */
package com.obrovel.photoaibum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.cydaza.dealer.R;
import com.obrovel.photoaibum.adapter.PhotoAdappter;
import com.obrovel.photoaibum.entities.PhotoAibum;
import com.obrovel.photoaibum.entities.PhotoItem;

import java.util.ArrayList;

public class PhotoActivity extends Activity {
	private Button back, ok;
	private GridView gv;
	private int chooseNum = 0;
	private TextView tv;
	private PhotoAibum aibum;
	private PhotoAdappter adapter;
	ArrayList<String> imagePath = new ArrayList<String>();
	ArrayList<Integer> imageId = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoalbum_gridview);
		tv = (TextView) findViewById(R.id.photo_album_chooseNum);
		// The intent must carry extras holding the album under the key "aibum", because there is
		// no null check here.
		aibum = (PhotoAibum)this.getIntent().getExtras().get("aibum");
		// Counting the items that are already selected gives a reopened album the right starting
		// count.
		for (int i = 0; i < aibum.getBitList().size(); i++) {
			if (aibum.getBitList().get(i).isSelect()) {
				chooseNum++;
			}
		}
		back = (Button) findViewById(R.id.activity_photoalbum_gridview_back);
		ok = (Button) findViewById(R.id.activity_photoalbum_gridview_ok);
		back.setOnClickListener(onClickListener);
		ok.setOnClickListener(onClickListener);
		gv = (GridView) findViewById(R.id.photo_gridview);
		adapter = new PhotoAdappter(PhotoActivity.this, aibum);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(gvItemClickListener);

		tv.setText(chooseNum + "");
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onClick(View v) {
			// Back finishes without calling setResult, so the caller receives the default canceled
			// result.
			if (v == back) {
				imagePath.clear();
				imageId.clear();
				PhotoActivity.this.finish();

			} else if (v == ok) {
				// Items are gathered in album order, not tap order: with items 0 and 2 selected,
				// both lists get item 0 and then item 2 at matching indices.
				for (int i = 0; i < aibum.getBitList().size(); i++) {
					if (aibum.getBitList().get(i).isSelect()) {
						imagePath.add(aibum.getBitList().get(i).getImagePaht());
						imageId.add(aibum.getBitList().get(i).getPhotoID());
					}
				}
				Intent intent = new Intent();
				intent.putIntegerArrayListExtra("imageID", imageId);
				intent.putStringArrayListExtra("imagePath", imagePath);
				PhotoActivity.this.setResult(1, intent);
				PhotoActivity.this.finish();
			}

		}
	};
	private AdapterView.OnItemClickListener gvItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The tapped item's flag is flipped and the count moves by one, then the grid is
			// refreshed so its views rebind from the changed album.
			if (aibum.getBitList().get(position).isSelect()) {
				aibum.getBitList().get(position).setSelect(false);
				chooseNum--;
			} else {
				aibum.getBitList().get(position).setSelect(true);
				chooseNum++;
			}
			tv.setText(chooseNum + "");
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key clears the lists just as the back button does, and then the default
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			imagePath.clear();
			imageId.clear();
		}
		return super.onKeyDown(keyCode, event);
	}
}
