/*
 * Carries speech-recognizer events across a Binder boundary: a caller holding a Proxy turns each
 * of the five callbacks into a numbered transaction, and the receiving Stub's onTransact decodes
 * it and invokes the matching method on its own implementation. Every callback sends a callerId
 * string first, then its own arguments, and the Proxy writes them in exactly the order the Stub
 * reads them back. asInterface picks between the local object and a Proxy, so callers in the same
 * process skip parceling. After each transaction the Proxy reads the reply's status with
 * readException, so a failure reported by the remote side surfaces as an exception.
 */
package com.lanvenex.aiagent.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface IVoiceRecognizerListenerAidl extends IInterface {
    void onError(String callerId, int errorCode, String errorMessage) throws RemoteException;

    void onFeedback(String callerId, String text, String[] suggestions) throws RemoteException;

    void onSpeech(String callerId, String textResult) throws RemoteException;

    /**
     * Same as onSpeech plus isFinal, which crosses the boundary as an int rather than a boolean.
     */
    void onSpeech_v1(String callerId, String textResult, boolean isFinal) throws RemoteException;

    void onStateChanged(String callerId, int code, int recordState) throws RemoteException;

    /**
     * Receiving side: an implementation extends Stub, and the constructor registers it under
     * DESCRIPTOR so that queryLocalInterface in asInterface finds it when both ends share a
     * process.
     */
    public static abstract class Stub extends Binder implements IVoiceRecognizerListenerAidl {
        private static final String DESCRIPTOR = "com.lanvenex.aiagent.core.IVoiceRecognizerListenerAidl";
        /**
         * Transaction codes; onTransact and the Proxy use these same numbers as literals, so
         * changing one means changing both the switch case and the matching binderTransact
         * argument.
         */
        static final int TRANSACTION_onError = 4;
        static final int TRANSACTION_onFeedback = 3;
        static final int TRANSACTION_onSpeech = 2;
        static final int TRANSACTION_onSpeech_v1 = 5;
        static final int TRANSACTION_onStateChanged = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object itself when queryLocalInterface yields
         * an IVoiceRecognizerListenerAidl, and otherwise a new Proxy wrapping the binder, built
         * afresh on each call.
         */
        public static IVoiceRecognizerListenerAidl asInterface(IBinder obj) {
            IInterface iin;
            if (obj == null) {
                return null;
            }
            iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof IVoiceRecognizerListenerAidl)) {
                return (IVoiceRecognizerListenerAidl) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches by code: each case checks the header against DESCRIPTOR, reads arguments in
         * the order the Proxy wrote them, calls the implementation, then writes the success status
         * that readException expects on the caller's side; other codes go to Binder's own
         * handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is INTERFACE_TRANSACTION
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        data.enforceInterface(DESCRIPTOR);
                        // Read as string, int, int to match the Proxy's writes of callerId, code
                        // and recordState; any change in order would shift every later value.
                        onStateChanged(data.readString(), data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        onSpeech(data.readString(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        // createStringArray rebuilds the array written by writeStringArray, so a
                        // null suggestions array sent by the Proxy arrives as null.
                        onFeedback(data.readString(), data.readString(), data.createStringArray());
                        reply.writeNoException();
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        onError(data.readString(), data.readInt(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        onSpeech_v1(data.readString(), data.readString(), data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // Answers the descriptor query by writing DESCRIPTOR, so a remote peer can learn which
            // interface this binder implements.
            reply.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * Sending side: every method packs its arguments into a fresh data Parcel, sends it with
         * the method's transaction code and checks the reply status; the instance holds only the
         * remote binder.
         */
        private static class Proxy implements IVoiceRecognizerListenerAidl {
            private IBinder mRemote;

            Proxy(IBinder obj) {
                this.mRemote = obj;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void onStateChanged(String callerId, int code, int recordState) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The header goes first, before any argument, because the Stub calls
                    // enforceInterface(DESCRIPTOR) before reading anything.
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(callerId);
                    data.writeInt(code);
                    data.writeInt(recordState);
                    OaidMonitor.binderTransact(this.mRemote, 1, data, reply, 0);
                    // Rethrows here any exception the remote side wrote into the reply in place of
                    // the success status.
                    reply.readException();
                } finally {
                    // Both parcels are recycled in finally so they are released even when the
                    // transaction or readException throws.
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void onSpeech(String callerId, String textResult) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(callerId);
                    data.writeString(textResult);
                    OaidMonitor.binderTransact(this.mRemote, 2, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void onFeedback(String callerId, String text, String[] suggestions) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(callerId);
                    data.writeString(text);
                    data.writeStringArray(suggestions);
                    OaidMonitor.binderTransact(this.mRemote, 3, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void onError(String callerId, int errorCode, String errorMessage) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(callerId);
                    data.writeInt(errorCode);
                    data.writeString(errorMessage);
                    OaidMonitor.binderTransact(this.mRemote, 4, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void onSpeech_v1(String callerId, String textResult, boolean isFinal) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(callerId);
                    data.writeString(textResult);
                    // Example: isFinal true is sent as 1, which the Stub's readInt() != 0 turns
                    // back into true; false is sent as 0.
                    data.writeInt(isFinal ? 1 : 0);
                    OaidMonitor.binderTransact(this.mRemote, 5, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
