/*
 * Queries the media store once in onCreate, grouping images into albums by bucket in first-seen
 * order. It shows the albums in a grid, each cell with a thumbnail of the album's first image, its
 * name and its image count.
 */
package com.obrovel.photoaibum;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.mycamera.ImageTools;
import com.cydaza.dealer.R;
import com.obrovel.photoaibum.entities.PhotoAibum;
import com.obrovel.photoaibum.entities.PhotoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lists the device's image albums from the media store; picking one opens PhotoActivity, whose
 * result (resultCode 1 with the picked images) is handed back to the caller as it is.
 */
public class PhotoAlbumActivity extends Activity {
	/**
	 * Replaced in onCreate; the adapter reads this field on every call.
	 */
	private List<PhotoAibum> aibumList = new ArrayList<PhotoAibum>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoalbum);
		findViewById(R.id.activity_photoalbum_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		aibumList = getPhotoAlbum();
		GridView gv = (GridView) findViewById(R.id.album_gridview);
		gv.setAdapter(new AibumAdapter());
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PhotoAlbumActivity.this, PhotoActivity.class);
				intent.putExtra("aibum", aibumList.get(position));
				// Request code 0; onActivityResult does not check it.
				startActivityForResult(intent, 0);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, including a cancel, leaves the album list open.
		if (resultCode == 1) {
			setResult(1, data);
			finish();
		}
	}

	/**
	 * Groups the media store's images by bucket, newest first.
	 */
	private List<PhotoAibum> getPhotoAlbum() {
		LinkedHashMap<String, PhotoAibum> map = new LinkedHashMap<String, PhotoAibum>();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				columns, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
		// A null cursor yields an empty album list.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column indexes follow the columns array: 0 id, 1 path, 2 bucket id, 3 bucket
				// display name.
				String bucket = cursor.getString(2);
				// Keyed by bucket id, so folders that share a display name stay separate.
				PhotoAibum aibum = map.get(bucket);
				if (aibum == null) {
					aibum = new PhotoAibum(cursor.getString(3));
					map.put(bucket, aibum);
				}
				aibum.getBitList().add(new PhotoItem(cursor.getInt(0), cursor.getString(1)));
			}
			cursor.close();
		}
		return new ArrayList<PhotoAibum>(map.values());
	}

	private class AibumAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return aibumList.size();
		}

		@Override
		public Object getItem(int position) {
			return aibumList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.photoalbum_item, null);
			}
			PhotoAibum aibum = aibumList.get(position);
			ImageView image = (ImageView) convertView.findViewById(R.id.photoalbum_item_image);
			// Every album holds at least one item, because it is created only when adding an
			// image. The thumbnail is decoded to 100×100 on each getView call.
			image.setImageBitmap(ImageTools.getSmallBitmap(aibum.getBitList().get(0).getImagePaht(), 100, 100));
			TextView name = (TextView) convertView.findViewById(R.id.photoalbum_item_name);
			// Shows the name followed by the count, such as "Camera(12)".
			name.setText(aibum.getName() + "(" + aibum.getBitList().size() + ")");
			return convertView;
		}
	}
}
