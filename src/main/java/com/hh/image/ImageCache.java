/*
 * LRU cache of bitmaps keyed by address and sized in bytes. Each instance registers itself with
 * ResourceMessage as a low-memory listener when it is created and evicts everything when told
 * memory is low.
 */
package com.hh.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.hh.util.ResourceMessage;

/**
 * 图片的内存缓存，以图片地址为键；内存不足时清空。
 */
public class ImageCache implements ResourceMessage.OnLowMemoryListener {

	private final LruCache<String, Bitmap> mCache;

	public ImageCache(Application app) {
		// An eighth of the memory the process may use, counted in bytes.
		mCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String url, Bitmap bitmap) {
				// The size in bytes is row bytes × height, so the limit counts bitmap memory. A
				// 100×100 ARGB_8888 bitmap has 400-byte rows and counts as 40000.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
		ResourceMessage.registerOnLowMemoryListener(this);
	}

	public Bitmap get(String url) {
		return mCache.get(url);
	}

	public void put(String url, Bitmap bitmap) {
		mCache.put(url, bitmap);
	}

	public void flush() {
		mCache.evictAll();
	}

	@Override
	public void onLowMemoryReceived() {
		flush();
	}
}
