/*
 * Defines a one-method Binder interface through which a caller hands a NoticeListen callback to
 * the implementing object, whether it lives in this process or another. Stub is the receiving
 * side: asInterface returns the local object when the binder is in-process and otherwise wraps it
 * in Proxy, and onTransact unpacks incoming calls and forwards them to register. Proxy writes the
 * call into a Parcel tagged with DESCRIPTOR, sends it as transaction code 1 and rethrows any
 * exception the remote side recorded in the reply. Both sides must agree on DESCRIPTOR and the
 * transaction code for a call to reach register.
 */
package com.cydaza.pull;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DealerManager extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     */

    abstract class Stub extends Binder implements DealerManager {

        /**
         * Interface token written by Proxy before each call and checked by enforceInterface in
         * onTransact, so a parcel from a different interface is rejected.
         */
        private static final String DESCRIPTOR = "com.cydaza.pull.DealerManager";

        /**
         * Transaction code shared by Proxy.register and onTransact; changing it on one side only
         * stops the call from being dispatched.
         */
        static final int TRANSACTION_register = 1;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {

            // Attaching this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it, so same-process callers skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);

        }

        /**
         * Cast an IBinder object into a com.cydaza.pull.DealerManager
         * interface, generating a proxy if needed.
         */
        public static DealerManager asInterface(IBinder obj) {

            if ((obj == null))
                return null;

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            // A local object that does not implement DealerManager falls through and is wrapped in
            // a Proxy like a remote binder.
            if (((iin != null) && (iin instanceof DealerManager)))
                return ((DealerManager) iin);

            return new Proxy(obj);

        }

        public IBinder asBinder() {

            return (this);

        }

        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {

            switch (code) {

            // INTERFACE_TRANSACTION is the Binder framework's descriptor query; answering with
            // DESCRIPTOR lets a client check which interface it holds.
            case INTERFACE_TRANSACTION: {

                reply.writeString(DESCRIPTOR);

                return true;

            }

            case TRANSACTION_register: {

                data.enforceInterface(DESCRIPTOR);

                NoticeListen _arg0;

                // Reads the callback binder from the same position Proxy.register wrote it, right
                // after the interface token.
                _arg0 = NoticeListen.Stub.asInterface(data.readStrongBinder());

                this.register(_arg0);

                reply.writeNoException();

                return true;

            }

            }

            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);

        }

        /**
         * Each Proxy call is a synchronous transaction (flags 0), so register blocks the caller
         * until the remote side replies.
         */
        private static class Proxy implements DealerManager {

            private IBinder mRemote;

            Proxy(IBinder remote) {

                mRemote = remote;

            }

            public IBinder asBinder() {

                return mRemote;

            }

            public String getInterfaceDescriptor() {

                return DESCRIPTOR;

            }

            public void register(NoticeListen activity) throws RemoteException {

                Parcel _data = Parcel.obtain();

                Parcel _reply = Parcel.obtain();

                try {

                    _data.writeInterfaceToken(DESCRIPTOR);

                    // A null listener is sent as a null binder instead of being dereferenced.
                    _data.writeStrongBinder((((activity != null)) ? (activity
                            .asBinder()) : (null)));

                    mRemote.transact(Stub.TRANSACTION_register, _data, _reply,
                            0);

                    // Rethrows here an exception the remote side recorded; a normal return reads
                    // the marker written by writeNoException.
                    _reply.readException();

                } finally {

                    // Both parcels come from a pool and are returned here even when transact
                    // throws.
                    _reply.recycle();

                    _data.recycle();

                }

            }

        }

    }

    /**
     * Registers notice listen.
     * 
     * @param nl
     *            a notice listen to be called
     */

    public void register(NoticeListen nl) throws RemoteException;

}
