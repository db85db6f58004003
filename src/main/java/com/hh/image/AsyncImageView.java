/*
 * ImageView that shows a cached bitmap at once, or otherwise the default drawable while a LoadTask
 * downloads the image on ResourceMessage's shared executor. A finished download goes into the
 * cache and is posted to the main thread, where it is shown only if its address is still the
 * current mUrl.
 */
package com.hh.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.hh.util.ResourceMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;

/**
 * 网络图片控件：设置地址后先显示默认图片，在 ResourceMessage 的线程池中下载，
 * 放入它的内存缓存，再回到界面线程显示。
 */
public class AsyncImageView extends ImageView {

	/**
	 * Bound to the main looper, so downloaded bitmaps are applied to the view on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private String mUrl;
	private Bitmap mBitmap;
	private Drawable mDefaultDrawable;

	public AsyncImageView(Context context) {
		this(context, null);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDefaultImageResource(int resId) {
		setDefaultImageDrawable(getResources().getDrawable(resId));
	}

	public void setDefaultImageBitmap(Bitmap bitmap) {
		setDefaultImageDrawable(new BitmapDrawable(getResources(), bitmap));
	}

	public void setDefaultImageDrawable(Drawable drawable) {
		mDefaultDrawable = drawable;
		// A new default replaces what is shown only while no loaded bitmap is displayed.
		if (mBitmap == null) {
			setImageDrawable(mDefaultDrawable);
		}
	}

	/**
	 * The picture of the last address set wins: a download finishing for an older address is
	 * kept in the cache but not shown.
	 */
	public void setUrl(String url) {
		mUrl = url;
		ImageCache cache = ResourceMessage.getImageCache();
		// An empty address or a missing cache skips the lookup and counts as a miss.
		mBitmap = (TextUtils.isEmpty(url) || cache == null) ? null : cache.get(url);
		if (mBitmap != null) {
			setImageBitmap(mBitmap);
			return;
		}
		setImageDrawable(mDefaultDrawable);
		ExecutorService executor = ResourceMessage.getExecutor();
		// With no address or no executor nothing is loaded, and the default stays on screen.
		if (!TextUtils.isEmpty(url) && executor != null) {
			executor.execute(new LoadTask(url, cache));
		}
	}

	private class LoadTask implements Runnable {
		private final String url;
		private final ImageCache cache;

		LoadTask(String url, ImageCache cache) {
			this.url = url;
			this.cache = cache;
		}

		public void run() {
			final Bitmap bitmap = download();
			// A failed download or an undecodable image leaves the default in place.
			if (bitmap == null) {
				return;
			}
			if (cache != null) {
				// The bitmap is cached even if the view has since moved on to another address.
				cache.put(url, bitmap);
			}
			mHandler.post(new Runnable() {
				public void run() {
					// mUrl is compared at delivery time on the UI thread, after any later setUrl
					// calls have run.
					if (url.equals(mUrl)) {
						mBitmap = bitmap;
						setImageBitmap(bitmap);
					}
				}
			});
		}

		private Bitmap download() {
			try {
				InputStream in = new URL(url).openStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					// The stream is closed whether or not decoding succeeds.
					in.close();
				}
			} catch (IOException e) {
				return null;
			}
		}
	}
}
