/*
 * Shows the pictures for one damage entry as zoomable pages in a pager, with the entry's problem
 * text. onCreate reads the "args" bundle, splits picUrls on spaces and builds one AsyncImageView
 * per piece, loaded from domainName plus that piece. The pager adapter then serves these prebuilt
 * views by position.
 */
package com.cydaza.dealer.auction;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaza.dealer.R;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.blue.libs.utility.BitmapUtils;
import com.hh.image.AsyncImageView;
import com.hh.util.Tools;

import java.util.ArrayList;

public class CarDetailInfoPictureActivity extends Activity {

	/**
	 * One prebuilt image view per page, in URL order; the adapter indexes it by position.
	 */
	ArrayList<AsyncImageView> data = new ArrayList<AsyncImageView>();
	LayoutInflater inflater;
	ViewPager viewPager;
	TextView description;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_detail_info_picture);
		
		Bundle args = this.getIntent().getBundleExtra("args");

		// A missing problem becomes an empty string, which selects the placeholder below and shows
		// empty text.
		String problem = args.getString("problem","");
		String picUrls = args.getString("picUrls");
		String mDomainName = args.getString("domainName");
		// Callers that leave this out, as the list screen does, get a visible description.
		Boolean hasDescription = args.getBoolean("hasDescription",true); //是否显示description
		Tools.debug("problem: " + problem);
		Tools.debug("picUrls: " + picUrls);
		Tools.debug("mDomainName: " + mDomainName);
		
		// Each space-separated piece becomes one page; "a.jpg b.jpg" gives two pages.
		String[] picUrlsArray = picUrls.split(" ");
		for(String url:picUrlsArray){
			AsyncImageView imgView = new AsyncImageView(this);
			Bitmap bitmap;
			// The placeholder shown until loading finishes depends only on whether problem text
			// exists.
			if(TextUtils.isEmpty(problem)){
				bitmap = BitmapUtils.getBitmapByResource(this, R.drawable.no_image_noamal);
			}else{
				bitmap = BitmapUtils.getBitmapByResource(this, R.drawable.no_image);
			}
			imgView.setDefaultImageBitmap(bitmap);
			imgView.setUrl(mDomainName+url);
			Log.e("NET", mDomainName+url);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			imgView.setLayoutParams(params);
			imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Attaches pinch zoom and panning to the view; no reference to the attacher is kept.
			new PhotoViewAttacher(imgView);
			data.add(imgView);
		}
		
		inflater = LayoutInflater.from(this);
		
		Button backBtn = (Button)this.findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CarDetailInfoPictureActivity.this.finish();
			}
		});
		description = (TextView)this.findViewById(R.id.content);
		description.setText(problem);
		// INVISIBLE hides the text but keeps its layout space.
		if(!hasDescription)
			description.setVisibility(View.INVISIBLE);

		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		
	}
	
	/**
	 * Works like the list screen's pager adapter: each prebuilt view is its own page key and is
	 * only detached when the pager drops it.
	 */
	private PagerAdapter pagerAdapter=new PagerAdapter() {
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
		}
		
		@Override
		public int getCount() {
			return data.size();
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(data.get(position));
		}
		
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = data.get(position);
			container.addView(view);
			return  view;
		}

		
	};
	
	
	
	
}
