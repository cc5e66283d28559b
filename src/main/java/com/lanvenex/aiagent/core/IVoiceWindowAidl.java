/*
 * Lets one process drive a voice UI window living in another: a Proxy on the caller's side turns
 * each of the nine window operations into a numbered Binder transaction, and the Stub's onTransact
 * on the window's side decodes it and calls its own implementation. Arguments are written and read
 * in the same fixed order, booleans cross as ints, and the nullable CharSequence is preceded by a
 * presence flag. isShowing is the only operation with a result, sent back in the reply after the
 * success status. The method set is narrower than IVoiceWindow: showSpeech takes only the text,
 * and there is no showVoicePower.
 */
package com.lanvenex.aiagent.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface IVoiceWindowAidl extends IInterface {
    void hide() throws RemoteException;
    boolean isShowing() throws RemoteException;
    void release() throws RemoteException;
    void setWindowFocusable(boolean enable) throws RemoteException;
    void showFeedback(String feedbackText, boolean isSuccess, long timeout) throws RemoteException;
    void showMicrophonePressed(boolean enable) throws RemoteException;
    void showRecommend(CharSequence recommendText, String[] options) throws RemoteException;
    void showSpeech(String text) throws RemoteException;
    void stop() throws RemoteException;

    /**
     * An implementation extends this class; the constructor registers it under DESCRIPTOR so
     * asInterface can hand back the object directly within its own process.
     */
    public static abstract class Stub extends Binder implements IVoiceWindowAidl {
        private static final String DESCRIPTOR = "com.lanvenex.aiagent.core.IVoiceWindowAidl";
        /**
         * Transaction codes; the switch in onTransact and each Proxy method use these same numbers
         * as literals, so any change must touch both sides.
         */
        static final int TRANSACTION_hide = 7;
        static final int TRANSACTION_isShowing = 9;
        static final int TRANSACTION_release = 8;
        static final int TRANSACTION_setWindowFocusable = 1;
        static final int TRANSACTION_showFeedback = 4;
        static final int TRANSACTION_showMicrophonePressed = 5;
        static final int TRANSACTION_showRecommend = 2;
        static final int TRANSACTION_showSpeech = 3;
        static final int TRANSACTION_stop = 6;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in, null out; a local IVoiceWindowAidl found by queryLocalInterface is returned as
         * is, and any other binder is wrapped in a new Proxy.
         */
        public static IVoiceWindowAidl asInterface(IBinder obj) {
            IInterface iin;
            if (obj == null) {
                return null;
            }
            iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IVoiceWindowAidl)) {
                return new Proxy(obj);
            }
            return (IVoiceWindowAidl) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case verifies the header against DESCRIPTOR before reading, then invokes the
         * implementation and writes the success status that the Proxy's readException consumes;
         * unmatched codes fall through to Binder's own onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is INTERFACE_TRANSACTION
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    setWindowFocusable(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    // The leading int says whether a CharSequence follows: 0 yields null without
                    // reading any text, nonzero rebuilds it with CHAR_SEQUENCE_CREATOR. Java
                    // evaluates call arguments left to right, so flag and text are read before the
                    // options array, matching the Proxy's write order.
                    showRecommend(data.readInt() != 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(data) : null, data.createStringArray());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    showSpeech(data.readString());
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads text, flag and timeout in the Proxy's order; for example a sent int of
                    // 1 and long of 3000 arrive as isSuccess true and timeout 3000.
                    showFeedback(data.readString(), data.readInt() != 0, data.readLong());
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    showMicrophonePressed(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    // stop, hide and release carry nothing beyond the header, so their cases only
                    // check it, call through and report success.
                    stop();
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    hide();
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface(DESCRIPTOR);
                    release();
                    reply.writeNoException();
                    return true;
                case 9:
                    data.enforceInterface(DESCRIPTOR);
                    boolean isShowing = isShowing();
                    reply.writeNoException();
                    // The result follows the success status in the reply, encoded as 1 or 0,
                    // because the Proxy reads the status first and then the int.
                    reply.writeInt(isShowing ? 1 : 0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Caller-side view of a remote window: it keeps only the remote binder and obtains fresh
         * parcels on every call.
         */
        private static class Proxy implements IVoiceWindowAidl {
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

            public void setWindowFocusable(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Header first, since the Stub checks it with enforceInterface before reading;
                    // the boolean then goes as 1 for true, 0 for false.
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeInt(enable ? 1 : 0);
                    OaidMonitor.binderTransact(this.mRemote, 1, data, reply, 0);
                    // Rethrows any exception the window side recorded in the reply.
                    reply.readException();
                } finally {
                    // Recycled in finally so both parcels are returned even if sending or
                    // readException throws.
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void showRecommend(CharSequence recommendText, String[] options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // A null recommendText is sent as a single 0 and nothing else; otherwise 1 is
                    // followed by the text written with TextUtils.writeToParcel, which the Stub
                    // reads back with CHAR_SEQUENCE_CREATOR.
                    if (recommendText != null) {
                        data.writeInt(1);
                        TextUtils.writeToParcel(recommendText, data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // writeStringArray accepts null, which the Stub's createStringArray turns back
                    // into null.
                    data.writeStringArray(options);
                    OaidMonitor.binderTransact(this.mRemote, 2, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void showSpeech(String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(text);
                    OaidMonitor.binderTransact(this.mRemote, 3, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void showFeedback(String feedbackText, boolean isSuccess, long timeout) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeString(feedbackText);
                    data.writeInt(isSuccess ? 1 : 0);
                    // timeout is written as a full long to match readLong on the receiving side;
                    // writing a narrower type would misalign what the Stub reads.
                    data.writeLong(timeout);
                    OaidMonitor.binderTransact(this.mRemote, 4, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void showMicrophonePressed(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeInt(enable ? 1 : 0);
                    OaidMonitor.binderTransact(this.mRemote, 5, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // No arguments: the data parcel holds only the header.
                    OaidMonitor.binderTransact(this.mRemote, 6, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void hide() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    OaidMonitor.binderTransact(this.mRemote, 7, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    OaidMonitor.binderTransact(this.mRemote, 8, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            /**
             * After readException succeeds, the next int in the reply is the showing flag, nonzero
             * meaning the window is shown.
             */
            public boolean isShowing() throws RemoteException {
                boolean result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    OaidMonitor.binderTransact(this.mRemote, 9, data, reply, 0);
                    reply.readException();
                    // Example: the Stub writes 1 when its window is showing, so readInt returns 1
                    // and result becomes true; 0 gives false.
                    if (reply.readInt() != 0) {
                        result = true;
                    } else {
                        result = false;
                    }
                    return result;
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
