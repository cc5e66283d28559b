/*
 * Defines a Binder IPC contract for a speech recognizer service, with calls for setup, starting
 * and stopping recognition, feeding audio, wake-word listening, text-to-speech, scenes, a generic
 * string call and a state query. The nested Stub is the service-side base: onTransact reads a
 * transaction code, unpacks the arguments from the incoming Parcel and calls the matching abstract
 * method. The nested Proxy is the client side: each method packs its arguments into a Parcel,
 * sends them to the remote binder under the same code and reads back the reply. asInterface picks
 * between the local Stub and a Proxy. The proxy's write order and the stub's read order must match
 * argument for argument, or values are read from the wrong positions.
 */
package com.lanvenex.aiagent.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * 语音识别服务接口
 */
public interface IVoiceRecognizerAidl extends IInterface {

    // 初始化识别器
    void init(RecognizerConfig config, 
              IVoiceWindowAidl voiceWindow, 
              IVoiceProtocolAidl voiceProtocol,
              IVoiceRecognizerListenerAidl listener) throws RemoteException;
    
    // 释放资源
    void release() throws RemoteException;
    
    // 启动语音识别
    void startVoice() throws RemoteException;
    
    // 停止语音识别
    void stopVoice() throws RemoteException;
    
    // 取消语音识别
    void cancelVoice() throws RemoteException;
    
    // 命令词
    void commandVoice(String action) throws RemoteException;
    
    // 写入语音数据
    void writeVoiceData(byte[] data) throws RemoteException;
    
    // 启动唤醒词监听
    void startKws() throws RemoteException;
    
    // 停止唤醒词监听
    void stopKws() throws RemoteException;
    
    // 文本转语音
    void playTTS(String text) throws RemoteException;
    
    // 反馈
    void feedback(VoiceFeedback feedback) throws RemoteException;
    
    // 进入语音场景
    void enterVoiceScene() throws RemoteException;
    
    // 退出语音场景
    void exitVoiceScene() throws RemoteException;
    
    // 设置回调
    void setCallback(IVoiceCallbackAidl callback) throws RemoteException;
    
    /**
     * 通用调用接口
     * @param action 动作名称
     * @param params 参数
     * @return 结果
     */
    String call(String action, String params) throws RemoteException;
    
    // 获取当前语音状态
    int getVoiceState() throws RemoteException;

    /**
     * Service-side base class: a concrete service extends it and supplies the sixteen interface
     * methods, while onTransact turns each incoming transaction into one of those calls.
     */
    abstract class Stub extends Binder implements IVoiceRecognizerAidl {
        /**
         * Interface token shared by both sides: the proxy writes it first in every request,
         * enforceInterface checks it here, and queryLocalInterface uses it to find a same-process
         * object. Both ends must use the identical string.
         */
        private static final String DESCRIPTOR = "com.lanvenex.aiagent.core.IVoiceRecognizerAidl";
        /**
         * Transaction codes are the wire identifiers of each method, starting at 1, the value of
         * IBinder.FIRST_CALL_TRANSACTION. Each must stay unique and identical in Stub and Proxy,
         * or a request runs the wrong method.
         */
        static final int TRANSACTION_init = 1;
        static final int TRANSACTION_release = 2;
        static final int TRANSACTION_startVoice = 3;
        static final int TRANSACTION_stopVoice = 4;
        static final int TRANSACTION_cancelVoice = 5;
        static final int TRANSACTION_commandVoice = 6;
        static final int TRANSACTION_writeVoiceData = 7;
        static final int TRANSACTION_startKws = 8;
        static final int TRANSACTION_stopKws = 9;
        static final int TRANSACTION_playTTS = 10;
        static final int TRANSACTION_feedback = 11;
        static final int TRANSACTION_enterVoiceScene = 12;
        static final int TRANSACTION_exitVoiceScene = 13;
        static final int TRANSACTION_setCallback = 14;
        static final int TRANSACTION_call = 15;
        static final int TRANSACTION_getVoiceState = 16;

        public Stub() {
            // Registers this object under DESCRIPTOR, so a later queryLocalInterface in the same
            // process returns the Stub itself instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Converts a raw binder into the interface. Null yields null. A binder owned by this
         * process yields the Stub directly, so calls become plain Java calls with no parceling.
         * Any other binder is wrapped in a new Proxy that marshals each call.
         */
        public static IVoiceRecognizerAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iinterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iinterface != null && iinterface instanceof IVoiceRecognizerAidl) {
                return (IVoiceRecognizerAidl) iinterface;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // System query for the interface name; it is answered without enforceInterface
                // because the caller asks which interface this binder has.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_init: {
                    // enforceInterface throws SecurityException when the request's leading token
                    // is not DESCRIPTOR, so a request for another interface is rejected before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    RecognizerConfig _arg0;
                    // Nullable parcelable convention: an int flag 0 means null and nothing
                    // follows, otherwise the config's fields follow; this mirrors the proxy's
                    // writeInt(1) or writeInt(0).
                    if (data.readInt() != 0) {
                        _arg0 = RecognizerConfig.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // Java evaluates arguments left to right, so the three readStrongBinder calls
                    // consume the binders in the order window, protocol, listener, the same order
                    // the proxy writes them. A null binder gives a null interface through
                    // asInterface.
                    init(
                        _arg0,
                        IVoiceWindowAidl.Stub.asInterface(data.readStrongBinder()),
                        IVoiceProtocolAidl.Stub.asInterface(data.readStrongBinder()),
                        IVoiceRecognizerListenerAidl.Stub.asInterface(data.readStrongBinder())
                    );
                    // Writes the success header that the proxy's readException checks before it
                    // reads anything else from the reply.
                    reply.writeNoException();
                    return true;
                }
                // No-argument calls only check the token, run the method and report success; the
                // reply carries no payload.
                case TRANSACTION_release: {
                    data.enforceInterface(DESCRIPTOR);
                    release();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startVoice: {
                    data.enforceInterface(DESCRIPTOR);
                    startVoice();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopVoice: {
                    data.enforceInterface(DESCRIPTOR);
                    stopVoice();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancelVoice: {
                    data.enforceInterface(DESCRIPTOR);
                    cancelVoice();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_commandVoice: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    commandVoice(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_writeVoiceData: {
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray reads the length and bytes written by writeByteArray; a null
                    // array sent by the proxy arrives as null, an empty one as a zero-length
                    // array.
                    byte[] _arg0 = data.createByteArray();
                    writeVoiceData(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startKws: {
                    data.enforceInterface(DESCRIPTOR);
                    startKws();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopKws: {
                    data.enforceInterface(DESCRIPTOR);
                    stopKws();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    playTTS(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_feedback: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceFeedback _arg0;
                    // Same null flag convention as the config in init; 0 passes null to feedback.
                    if (data.readInt() != 0) {
                        _arg0 = VoiceFeedback.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    feedback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_enterVoiceScene: {
                    data.enforceInterface(DESCRIPTOR);
                    enterVoiceScene();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_exitVoiceScene: {
                    data.enforceInterface(DESCRIPTOR);
                    exitVoiceScene();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null callback binder becomes null through asInterface, so the
                    // implementation must accept a null callback.
                    setCallback(IVoiceCallbackAidl.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_call: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    // Both strings are read in the order action, params, matching the proxy;
                    // either may be null.
                    String _result = call(_arg0, _arg1);
                    reply.writeNoException();
                    // The result follows the success header; the proxy reads it only after
                    // readException returns.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getVoiceState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getVoiceState();
                    reply.writeNoException();
                    // The state is sent as a bare int right after the success header.
                    reply.writeInt(_result);
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling, which returns false for
            // codes it does not recognise.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder object, so this is what gets sent when the service is
            // passed to another process.
            return this;
        }

        private static class Proxy implements IVoiceRecognizerAidl {
            /**
             * Remote binder used by every call; set once in the constructor and never reassigned.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this wrapper, so passing the proxy back
                // across Binder sends the original service binder.
                return mRemote;
            }

            /**
             * Not declared in the interface; callable only on a Proxy reference.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void init(RecognizerConfig config, IVoiceWindowAidl voiceWindow, 
                           IVoiceProtocolAidl voiceProtocol, IVoiceRecognizerListenerAidl listener) 
                           throws RemoteException {
                // Parcels come from a shared pool and must be recycled; the finally block returns
                // them even when the transaction throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes first because the stub's enforceInterface reads it before any
                    // argument.
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // Writes a presence flag before the config: 1 followed by its fields, or 0
                    // alone for null.
                    if (config != null) {
                        _data.writeInt(1);
                        config.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Each callback interface travels as its binder; null is written as a null
                    // binder, which the stub turns back into null. Order here fixes the order the
                    // stub reads them.
                    _data.writeStrongBinder(voiceWindow != null ? voiceWindow.asBinder() : null);
                    _data.writeStrongBinder(voiceProtocol != null ? voiceProtocol.asBinder() : null);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flags 0 make this a two-way call: the caller blocks until the service has
                    // run init and written its reply.
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_init, _data, _reply, 0);
                    // Rethrows an exception the service reported in the reply header; if the call
                    // succeeded it just moves past the header.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled after use and must not be touched afterwards,
                    // which is why any result is read inside the try.
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_release, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void startVoice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_startVoice, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void stopVoice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_stopVoice, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void cancelVoice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_cancelVoice, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void commandVoice(String action) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(action);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_commandVoice, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void writeVoiceData(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // The whole array goes into one transaction as a length followed by the bytes,
                    // so a very large audio buffer can fail with TransactionTooLargeException;
                    // null is sent as a negative length and arrives as null.
                    _data.writeByteArray(data);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_writeVoiceData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void startKws() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_startKws, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void stopKws() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_stopKws, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void playTTS(String text) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(text);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_playTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void feedback(VoiceFeedback feedback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // Same presence flag convention as init's config, so a null feedback reaches
                    // the service as null.
                    if (feedback != null) {
                        _data.writeInt(1);
                        feedback.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_feedback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void enterVoiceScene() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_enterVoiceScene, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void exitVoiceScene() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_exitVoiceScene, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setCallback(IVoiceCallbackAidl callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // The callback is sent as its binder, so the service calls back into this
                    // process through it; null is sent as a null binder.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_setCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public String call(String action, String params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(action);
                    _data.writeString(params);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_call, _data, _reply, 0);
                    _reply.readException();
                    // Read before the finally block recycles the reply parcel; a null string
                    // written by the service comes back as null.
                    return _reply.readString();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public int getVoiceState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_getVoiceState, _data, _reply, 0);
                    _reply.readException();
                    // Read before recycling; the int is whatever getVoiceState returned on the
                    // service side, with no range check here.
                    return _reply.readInt();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }
}
