/*
 * Keeps one process-wide instance, created by INIT from the Application and a cache path, behind
 * static accessors that return null or do nothing until INIT has run. That instance lazily builds
 * a thread pool and an ImageCache on first request and keeps weakly held low-memory listeners,
 * which onLowMemory notifies in registration order. Destroy flushes and drops the cache, so the
 * next getImageCache builds a new one.
 */
package com.hh.util;

import android.app.Application;

import com.hh.image.ImageCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 专门出来储存或处理本程序系统相关一些资源信息比如：<br>
 * 1.程序时下载图片的执行队列<br>
 * 2.没有用到的位图回收<br>
 * 3.图片的内存储存和内存清理
 * 
 */
public class ResourceMessage {
	private static final int CORE_POOL_SIZE = 5;
	/**
	 * Calling INIT again replaces this instance, so later static calls no longer reach the earlier
	 * pool, cache or listeners.
	 */
	private static ResourceMessage resourceMessage;
	private ImageCache mImageCache;
	private ExecutorService mExecutorService;
	private String cachFilePath;
	private Application application;

	public ResourceMessage(Application app, String cachfilepath) {
		application = app;
		cachFilePath = cachfilepath;
	}

	public static void INIT(Application app, String cachfilepath) {
		resourceMessage = new ResourceMessage(app, cachfilepath);
	}

	/**
	 * Threads are numbered from 1 upward, so each one gets a distinct name.
	 */
	private static final ThreadFactory sThreadFactory = new ThreadFactory() {
		private final AtomicInteger mCount = new AtomicInteger(1);

		public Thread newThread(Runnable r) {
			return new Thread(r, "GreenDroid thread #" + mCount.getAndIncrement());
		}
	};

	/**
	 * Built on the first call and reused afterwards; at most CORE_POOL_SIZE tasks run at once and
	 * the rest wait in the queue.
	 */
	private ExecutorService _getExecutor() {
		if (this.mExecutorService == null) {
			this.mExecutorService = Executors.newFixedThreadPool(CORE_POOL_SIZE, sThreadFactory);
		}
		return this.mExecutorService;
	}

	public static ExecutorService getExecutor() {
		return resourceMessage == null ? null : resourceMessage._getExecutor();
	}

	private ImageCache _getImageCache() {
		if (this.mImageCache == null) {
			this.mImageCache = new ImageCache(application);
		}
		return this.mImageCache;
	}

	public static ImageCache getImageCache() {
		return resourceMessage == null ? null : resourceMessage._getImageCache();
	}

	public interface OnLowMemoryListener {
		void onLowMemoryReceived();
	}

	/**
	 * Weak references let a listener be garbage collected without unregistering; cleared entries
	 * are pruned during unregister and notify passes.
	 */
	private ArrayList<WeakReference<OnLowMemoryListener>> mLowMemoryListeners = new ArrayList<WeakReference<OnLowMemoryListener>>();

	private void _registerOnLowMemoryListener(OnLowMemoryListener listener) {
		if (listener != null) {
			this.mLowMemoryListeners.add(new WeakReference<OnLowMemoryListener>(listener));
		}
	}

	public static void registerOnLowMemoryListener(OnLowMemoryListener listener) {
		if (resourceMessage != null) {
			resourceMessage._registerOnLowMemoryListener(listener);
		}
	}

	private void _unregisterOnLowMemoryListener(OnLowMemoryListener listener) {
		if (listener != null) {
			// The index advances only when nothing is removed, because a removal shifts the next
			// entry into slot i; a listener registered twice loses both entries.
			for (int i = 0; i < this.mLowMemoryListeners.size();) {
				OnLowMemoryListener l = this.mLowMemoryListeners.get(i).get();
				if ((l == null) || (l == listener)) {
					this.mLowMemoryListeners.remove(i);
				} else {
					i++;
				}
			}
		}
	}

	public static void unregisterOnLowMemoryListener(OnLowMemoryListener listener) {
		if (resourceMessage != null) {
			resourceMessage._unregisterOnLowMemoryListener(listener);
		}
	}

	private void _onLowMemory() {
		for (int i = 0; i < this.mLowMemoryListeners.size();) {
			OnLowMemoryListener l = this.mLowMemoryListeners.get(i).get();
			if (l == null) {
				this.mLowMemoryListeners.remove(i);
			} else {
				l.onLowMemoryReceived();
				i++;
			}
		}
	}

	public static void onLowMemory() {
		if (resourceMessage != null) {
			resourceMessage._onLowMemory();
		}
	}

	public static String getCachFilePath() {
		return resourceMessage == null ? null : resourceMessage.cachFilePath;
	}

	/**
	 * Call only after INIT; the executor is left running.
	 */
	public static void Destroy() {
		if (resourceMessage.mImageCache != null) {
			resourceMessage.mImageCache.flush();
			resourceMessage.mImageCache = null;
		}
	}

}
