/*
 * Defines the binder contract one process uses to ask another to run a routed event: call sends a
 * RemoteEntity plus an IRemoteCallback binder for the reply, and testing asks whether the other
 * end answers. Proxy writes the interface token, a presence flag with the entity, and the callback
 * binder, then transacts; Stub.onTransact reads them in that exact order and dispatches to the
 * implementor. call itself carries no result, so the outcome comes back only through the callback.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface IRemoteInterface extends IInterface
{
    void call(RemoteEntity entity, IRemoteCallback callback) throws RemoteException;

    boolean testing() throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteInterface
    {
        private static final String DESCRIPTOR = "com.tencent.qqlive.modules.vbrouter.remote.IRemoteInterface";

        /**
         * Transaction codes 1 and 2 must match between Proxy and onTransact; changing one side
         * alone sends calls to the wrong branch or on to super.onTransact.
         */
        static final int TRANSACTION_call = 1;

        static final int TRANSACTION_testing = 2;

        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteInterface asInterface(IBinder obj)
        {
            if (obj == null)
            {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from this process resolves to the Stub itself, skipping parceling;
            // otherwise a Proxy wraps the remote binder.
            if (iin != null && iin instanceof IRemoteInterface)
            {
                return (IRemoteInterface) iin;
            }
            return new IRemoteInterface.Stub.Proxy(obj);
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_call:
                    data.enforceInterface(DESCRIPTOR);
                    RemoteEntity _arg0 = null;
                    // Flag 0 leaves the entity null; 1 means RemoteEntity fields follow.
                    if (0 != data.readInt())
                    {
                        _arg0 = RemoteEntity.CREATOR.createFromParcel(data);
                    }
                    // A null binder yields a null callback, since asInterface returns null for it.
                    IRemoteCallback _arg1 = IRemoteCallback.Stub.asInterface(data.readStrongBinder());
                    this.call(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_testing:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.testing();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true, after the no-exception marker so
                    // Proxy.testing can read the marker first.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRemoteInterface
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public void call(RemoteEntity entity, IRemoteCallback callback) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    if (entity != null)
                    {
                        _data.writeInt(1);
                        entity.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The callback goes as a binder so the remote side can call back into this
                    // process; null is written when there is no callback.
                    _data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_call, _data, _reply, 0);
                    _reply.readException();
                } finally
                {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public boolean testing() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_testing, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int reads as true.
                    boolean _result = (0 != _reply.readInt());
                    return _result;
                } finally
                {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }
}
