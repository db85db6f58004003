/*
 * Binder interface for the listeners of push notices. Stub is the side that serves a local
 * listener object, and asInterface turns any IBinder into a NoticeListen. In the same process it
 * returns that local Stub; across processes it wraps the binder in Proxy, which only keeps the
 * remote binder and hands it back from asBinder.
 */
package com.cydaza.pull;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * 推送通知的监听者（AIDL 形式的接口），由 DealerManager.register 注册。
 */
public interface NoticeListen extends IInterface {

	abstract class Stub extends Binder implements NoticeListen {

		private static final String DESCRIPTOR = "com.cydaza.pull.NoticeListen";

		public Stub() {
			// Registers this object under DESCRIPTOR, so that queryLocalInterface in the same
			// process finds it and asInterface returns it without a proxy.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Casts an IBinder object into a NoticeListen, generating a proxy if needed.
		 */
		public static NoticeListen asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof NoticeListen) {
				return (NoticeListen) iin;
			}
			// A binder with no local NoticeListen under DESCRIPTOR, such as one from another
			// process, gets wrapped instead.
			return new Proxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		private static class Proxy implements NoticeListen {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}
		}
	}
}
