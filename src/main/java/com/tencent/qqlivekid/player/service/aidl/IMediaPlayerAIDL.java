/*
 * Marshals player calls over Binder. Stub, which the service-side implementation extends, turns
 * each incoming transaction code back into a method call; Proxy, used by the caller, writes the
 * interface token and the arguments into a Parcel, sends it and reads the reply. asInterface
 * chooses between the local object and a Proxy. Both sides share DESCRIPTOR and the TRANSACTION
 * codes, and for each method the Proxy's write order must equal the Stub's read order, both for
 * arguments and for the reply, or values are read from the wrong place.
 */
package com.tencent.qqlivekid.player.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;

import java.util.List;

/**
 * Calls from the listen (audio) client to the player that PlayerService runs in its own process.
 * Each method is one binder transaction; the codes follow the order of the methods.
 */
public interface IMediaPlayerAIDL extends IInterface {
    /**
     * Every method declares RemoteException because through a Proxy the call crosses processes; if
     * the player process has died, the call fails with DeadObjectException, a RemoteException,
     * instead of returning a result.
     */
    long getAdCurrentPosition() throws RemoteException;
    int getBufferPercent() throws RemoteException;
    long getCurrentPosition() throws RemoteException;
    /**
     * The int argument is the only data sent besides the interface token, and the reply carries
     * one int.
     */
    int getDownloadSpeed(int timeIntervalMs) throws RemoteException;
    long getDuration() throws RemoteException;
    long getPlayedTime() throws RemoteException;
    boolean isLoopBack() throws RemoteException;
    boolean isPausing() throws RemoteException;
    boolean isPlaying() throws RemoteException;
    String getStreamDumpInfo() throws RemoteException;
    void onClickPause() throws RemoteException;
    void onSkipAdResult(boolean isSkipping) throws RemoteException;
    /**
     * playerVideoInfo is passed as raw bytes and rebuilt by createByteArray on the other side; a
     * null array arrives as null.
     */
    void openMediaPlayer(byte[] playerVideoInfo, String videoUrl, long currentPosition, long startPosition) throws RemoteException;
    void openMediaPlayerByUrl(String videoUrl, long currentPosition, long startPosition) throws RemoteException;
    void pause() throws RemoteException;
    void pauseDownload() throws RemoteException;
    void release() throws RemoteException;
    void resumeDownload() throws RemoteException;
    void seekForLive(long position) throws RemoteException;
    /**
     * The position is an int, so it cannot exceed 2147483647, while getCurrentPosition and
     * seekForLive use long.
     */
    void seekTo(int msec) throws RemoteException;
    void seekToAccuratePos(int msec) throws RemoteException;
    /**
     * Floats cross as 32-bit values through writeFloat and readFloat.
     */
    void setAudioGainRatio(float audioGainRatio) throws RemoteException;
    void setLoopback(boolean looping) throws RemoteException;
    void setPlaySpeedRatio(float speedRatio) throws RemoteException;
    void skipAd() throws RemoteException;
    void switchDefinition(byte[] playerVideoInfo, String cdnDefinition) throws RemoteException;
    void updateUserInfo() throws RemoteException;
    void start() throws RemoteException;
    /**
     * The listener goes over as a binder, so the player process can call back into the caller's
     * process through it; null is sent as a null binder.
     */
    void setPlayerListener(IPlayerListenerAIDL playerListener) throws RemoteException;
    boolean isNeedPlayPostRollAd() throws RemoteException;
    void setCurrentPosition(int position) throws RemoteException;
    void stop() throws RemoteException;
    /**
     * The caller gets a copy rebuilt from the reply Parcel, not the service's own object; a null
     * result is signalled by a leading 0.
     */
    BaseCacheItemWrapper getCurrantVideo() throws RemoteException;
    /**
     * The list is copied element by element through BaseCacheItemWrapper's CREATOR; a null list
     * arrives as null.
     */
    void setDataList(List<BaseCacheItemWrapper> list) throws RemoteException;
    boolean isADRunning() throws RemoteException;
    boolean isContinuePlaying() throws RemoteException;
    boolean isPlayingAD() throws RemoteException;
    void setForcePauseListenMode(boolean isForce) throws RemoteException;
    /**
     * The only setter whose reply also carries a boolean result.
     */
    boolean setOutputMute(boolean bEnable) throws RemoteException;
    boolean getOutputMute() throws RemoteException;
    void seekToAccuratePosFast(int msec) throws RemoteException;
    void setQiaohuVIP(boolean isVIP) throws RemoteException;
    String getHlsTagInfo(String lastConfigMap) throws RemoteException;
    void setOutOfControl(boolean isOutControl) throws RemoteException;

    /**
     * Service-side base: the implementation extends it and supplies the interface methods, while
     * onTransact here does all the unmarshalling and answering.
     */
    abstract class Stub extends Binder implements IMediaPlayerAIDL {
        /**
         * Written first in every request and checked by enforceInterface; both processes must use
         * the same string, or every call fails with a SecurityException from that check.
         */
        private static final String DESCRIPTOR = "com.tencent.qqlivekid.player.service.aidl.IMediaPlayerAIDL";
        /**
         * Each code is FIRST_CALL_TRANSACTION plus the method's index in the interface:
         * setOutOfControl, the 44th method, is +43. Inserting a method in the middle shifts every
         * later code, so caller and service must be built from the same method list or calls land
         * on the wrong method.
         */
        static final int TRANSACTION_getAdCurrentPosition = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getBufferPercent = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getCurrentPosition = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getDownloadSpeed = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getDuration = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getPlayedTime = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_isLoopBack = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_isPausing = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_isPlaying = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getStreamDumpInfo = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onClickPause = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_onSkipAdResult = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_openMediaPlayer = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_openMediaPlayerByUrl = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_pauseDownload = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_release = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_resumeDownload = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_seekForLive = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_seekTo = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_seekToAccuratePos = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_setAudioGainRatio = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_setLoopback = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_setPlaySpeedRatio = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_skipAd = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_switchDefinition = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_updateUserInfo = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_setPlayerListener = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_isNeedPlayPostRollAd = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_setCurrentPosition = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_getCurrantVideo = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_setDataList = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_isADRunning = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_isContinuePlaying = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_isPlayingAD = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_setForcePauseListenMode = IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_setOutputMute = IBinder.FIRST_CALL_TRANSACTION + 38;
        static final int TRANSACTION_getOutputMute = IBinder.FIRST_CALL_TRANSACTION + 39;
        static final int TRANSACTION_seekToAccuratePosFast = IBinder.FIRST_CALL_TRANSACTION + 40;
        static final int TRANSACTION_setQiaohuVIP = IBinder.FIRST_CALL_TRANSACTION + 41;
        static final int TRANSACTION_getHlsTagInfo = IBinder.FIRST_CALL_TRANSACTION + 42;
        static final int TRANSACTION_setOutOfControl = IBinder.FIRST_CALL_TRANSACTION + 43;

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface find it, so
         * asInterface in the same process returns the object itself and no Parcel is built.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder that lives in this process gives back its own
         * implementation, called directly; any other binder is wrapped in a Proxy that transacts.
         */
        public static IMediaPlayerAIDL asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMediaPlayerAIDL) {
                return (IMediaPlayerAIDL) iin;
            }
            // A new Proxy is made on each call for a remote binder; proxies keep no state beyond
            // the binder, so several can share one.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is the binder itself, so writing it into a Parcel hands out this object's
            // identity.
            return this;
        }

        /**
         * For a call from another process this runs on a binder thread of the service process
         * while the caller waits; it returns true when the code was handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks which interface this binder serves; it carries no token,
            // so it is answered with DESCRIPTOR before any check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                // Every case in the switch except default follows one pattern: check the token,
                // read arguments in the Proxy's write order, call the implementation, write the
                // no-exception header, then the result. If the implementation throws,
                // writeNoException is not reached; the binder framework puts the exception into
                // the reply, and the Proxy's readException throws it in the calling process.
                case TRANSACTION_getAdCurrentPosition: {
                    // enforceInterface reads the token the Proxy wrote first; a request written
                    // for a different interface makes it throw, so the method never runs.
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getAdCurrentPosition();
                    // The header goes before the result because the Proxy consumes it with
                    // readException before reading the long.
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getBufferPercent: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getBufferPercent();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Shares the layout of getAdCurrentPosition; the Stub tells the two apart only by
                // their codes.
                case TRANSACTION_getCurrentPosition: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getCurrentPosition();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getDownloadSpeed: {
                    data.enforceInterface(DESCRIPTOR);
                    // The single int argument is read before the call, matching the Proxy's
                    // writeInt right after the token.
                    int _timeIntervalMs = data.readInt();
                    int _result = getDownloadSpeed(_timeIntervalMs);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // getDuration and getPlayedTime both answer with one long and read no argument.
                case TRANSACTION_getDuration: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getDuration();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getPlayedTime: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getPlayedTime();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_isLoopBack: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isLoopBack();
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false; the Proxy maps any
                    // nonzero value to true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isPausing: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isPausing();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // isLoopBack, isPausing and isPlaying each read nothing and answer with a single
                // int.
                case TRANSACTION_isPlaying: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isPlaying();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getStreamDumpInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getStreamDumpInfo();
                    reply.writeNoException();
                    // A null string result is kept: writeString and readString both handle null.
                    reply.writeString(_result);
                    return true;
                }
                // Void methods write no result; the reply holds only the exception header, which
                // the caller still waits for.
                case TRANSACTION_onClickPause: {
                    data.enforceInterface(DESCRIPTOR);
                    onClickPause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSkipAdResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int reads as true.
                    boolean _isSkipping = (0 != data.readInt());
                    onSkipAdResult(_isSkipping);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openMediaPlayer: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order the Proxy wrote them: byte array, URL
                    // string, then the two longs; swapping the two readLong calls would quietly
                    // exchange current and start position.
                    byte[] _playerVideoInfo = data.createByteArray();
                    String _videoUrl = data.readString();
                    long _currentPosition = data.readLong();
                    long _startPosition = data.readLong();
                    openMediaPlayer(_playerVideoInfo, _videoUrl, _currentPosition, _startPosition);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openMediaPlayerByUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same layout as openMediaPlayer without the leading byte array.
                    String _videoUrl = data.readString();
                    long _currentPosition = data.readLong();
                    long _startPosition = data.readLong();
                    openMediaPlayerByUrl(_videoUrl, _currentPosition, _startPosition);
                    reply.writeNoException();
                    return true;
                }
                // pause and onClickPause both arrive with only the token and are told apart by
                // code alone.
                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    pause();
                    reply.writeNoException();
                    return true;
                }
                // pauseDownload and resumeDownload also carry nothing but the token.
                case TRANSACTION_pauseDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    pauseDownload();
                    reply.writeNoException();
                    return true;
                }
                // The reply is sent only after release returns, so the caller stays blocked until
                // then.
                case TRANSACTION_release: {
                    data.enforceInterface(DESCRIPTOR);
                    release();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resumeDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    resumeDownload();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_seekForLive: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read as a long, unlike seekTo and seekToAccuratePos, which read an int.
                    long _position = data.readLong();
                    seekForLive(_position);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_seekTo: {
                    data.enforceInterface(DESCRIPTOR);
                    // seekTo, seekToAccuratePos and seekToAccuratePosFast share this one-int
                    // layout; only the code picks the method.
                    int _msec = data.readInt();
                    seekTo(_msec);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_seekToAccuratePos: {
                    data.enforceInterface(DESCRIPTOR);
                    int _msec = data.readInt();
                    seekToAccuratePos(_msec);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAudioGainRatio: {
                    data.enforceInterface(DESCRIPTOR);
                    // A 32-bit float; this readFloat pairs with the Proxy's writeFloat.
                    float _audioGainRatio = data.readFloat();
                    setAudioGainRatio(_audioGainRatio);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setLoopback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The looping flag arrives as an int and any nonzero value means true.
                    boolean _looping = (0 != data.readInt());
                    setLoopback(_looping);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPlaySpeedRatio: {
                    data.enforceInterface(DESCRIPTOR);
                    float _speedRatio = data.readFloat();
                    setPlaySpeedRatio(_speedRatio);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_skipAd: {
                    data.enforceInterface(DESCRIPTOR);
                    skipAd();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_switchDefinition: {
                    data.enforceInterface(DESCRIPTOR);
                    // Byte array first, then the definition string, the order the switchDefinition
                    // Proxy writes them.
                    byte[] _playerVideoInfo = data.createByteArray();
                    String _cdnDefinition = data.readString();
                    switchDefinition(_playerVideoInfo, _cdnDefinition);
                    reply.writeNoException();
                    return true;
                }
                // Takes nothing from the Parcel beyond the token.
                case TRANSACTION_updateUserInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    updateUserInfo();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    start();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPlayerListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // The binder is turned back into a listener: one from this same process comes
                    // back as itself, one from another process as a proxy that calls across, and a
                    // null binder gives a null listener.
                    IPlayerListenerAIDL _playerListener = IPlayerListenerAIDL.Stub.asInterface(data.readStrongBinder());
                    setPlayerListener(_playerListener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isNeedPlayPostRollAd: {
                    data.enforceInterface(DESCRIPTOR);
                    // Answered like the other boolean queries, as a single 1 or 0.
                    boolean _result = isNeedPlayPostRollAd();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setCurrentPosition: {
                    data.enforceInterface(DESCRIPTOR);
                    // setCurrentPosition takes an int here, while getCurrentPosition returns a
                    // long.
                    int _position = data.readInt();
                    setCurrentPosition(_position);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrantVideo: {
                    data.enforceInterface(DESCRIPTOR);
                    BaseCacheItemWrapper _result = getCurrantVideo();
                    reply.writeNoException();
                    // A leading 1 or 0 says whether an object follows, so a null result can be
                    // sent; the Proxy calls CREATOR only when it reads 1.
                    if (_result != null) {
                        reply.writeInt(1);
                        // The flag marks this write as a return value; the object is then
                        // flattened straight into the reply.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_setDataList: {
                    data.enforceInterface(DESCRIPTOR);
                    // Builds a new list from the Parcel with BaseCacheItemWrapper.CREATOR, so the
                    // implementation receives copies, not the caller's objects.
                    List<BaseCacheItemWrapper> _list = data.createTypedArrayList(BaseCacheItemWrapper.CREATOR);
                    setDataList(_list);
                    reply.writeNoException();
                    return true;
                }
                // isADRunning, isContinuePlaying and isPlayingAD each read nothing and answer with
                // one int.
                case TRANSACTION_isADRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isADRunning();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isContinuePlaying: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isContinuePlaying();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isPlayingAD: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isPlayingAD();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setForcePauseListenMode: {
                    data.enforceInterface(DESCRIPTOR);
                    // The flag comes in as an int, nonzero meaning true.
                    boolean _isForce = (0 != data.readInt());
                    setForcePauseListenMode(_isForce);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setOutputMute: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _bEnable = (0 != data.readInt());
                    // The only case that both reads an argument and writes a result: the boolean
                    // comes in as an int and the boolean result goes back as one.
                    boolean _result = setOutputMute(_bEnable);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getOutputMute: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads no argument and answers with one int.
                    boolean _result = getOutputMute();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_seekToAccuratePosFast: {
                    data.enforceInterface(DESCRIPTOR);
                    int _msec = data.readInt();
                    seekToAccuratePosFast(_msec);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setQiaohuVIP: {
                    data.enforceInterface(DESCRIPTOR);
                    // Another boolean argument carried as a 1 or 0 int.
                    boolean _isVIP = (0 != data.readInt());
                    setQiaohuVIP(_isVIP);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getHlsTagInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String _lastConfigMap = data.readString();
                    // lastConfigMap is read as a string and the string result is written back;
                    // either may be null.
                    String _result = getHlsTagInfo(_lastConfigMap);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setOutOfControl: {
                    data.enforceInterface(DESCRIPTOR);
                    // Highest code handled, FIRST_CALL_TRANSACTION + 43; any larger code falls to
                    // the default branch.
                    boolean _isOutControl = (0 != data.readInt());
                    setOutOfControl(_isOutControl);
                    reply.writeNoException();
                    return true;
                }
                // Codes not listed go to Binder's own onTransact, which handles the framework's
                // codes and reports the rest as not handled.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IMediaPlayerAIDL {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returns the remote binder, so passing this proxy on over binder sends the original
             * service binder.
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Shape of every Proxy method: take two pooled Parcels, write the token and arguments,
             * transact with flags 0 so the calling thread waits for the reply, rethrow any remote
             * exception, read the result, and recycle both Parcels in finally even when transact
             * throws.
             */
            @Override
            public long getAdCurrentPosition() throws RemoteException {
                // Parcel.obtain takes from a pool; both Parcels go back in the finally block, so
                // an exception never keeps one out of the pool.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    // This token is what the Stub's enforceInterface checks first; without it the
                    // service rejects the call and the failure surfaces here.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call two-way: it blocks until the service's onTransact has
                    // returned.
                    mRemote.transact(Stub.TRANSACTION_getAdCurrentPosition, _data, _reply, 0);
                    // readException must come before the result: it consumes the header the
                    // service wrote and throws if the service reported an exception.
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    // The result is already held in a local before recycling, since a recycled
                    // Parcel may be reused by another caller.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getBufferPercent() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getBufferPercent, _data, _reply, 0);
                    _reply.readException();
                    // One int, matching reply.writeInt in the Stub's getBufferPercent case.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long getCurrentPosition() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentPosition, _data, _reply, 0);
                    _reply.readException();
                    // Reads the 64-bit value written by the Stub's writeLong.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getDownloadSpeed(int timeIntervalMs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The argument goes right after the token, where the Stub's readInt expects
                    // it.
                    _data.writeInt(timeIntervalMs);
                    mRemote.transact(Stub.TRANSACTION_getDownloadSpeed, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long getDuration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDuration, _data, _reply, 0);
                    _reply.readException();
                    // Only the token is sent; one long comes back.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long getPlayedTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPlayedTime, _data, _reply, 0);
                    _reply.readException();
                    // Same shape as getDuration: token out, one long back, told apart only by
                    // code.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isLoopBack() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isLoopBack, _data, _reply, 0);
                    _reply.readException();
                    // A nonzero int is read as true, pairing with the 1 or 0 the Stub writes.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isPausing() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isPausing, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isPlaying, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getStreamDumpInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getStreamDumpInfo, _data, _reply, 0);
                    _reply.readException();
                    // May return null, which readString keeps.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void onClickPause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Even with no result the call waits for the reply, so a remote exception can
                    // still be thrown here.
                    mRemote.transact(Stub.TRANSACTION_onClickPause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSkipAdResult(boolean isSkipping) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean is sent as 1 or 0.
                    _data.writeInt(isSkipping ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onSkipAdResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void openMediaPlayer(byte[] playerVideoInfo, String videoUrl, long currentPosition, long startPosition) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written in the order the Stub reads: byte array, string, current position,
                    // start position.
                    _data.writeByteArray(playerVideoInfo);
                    _data.writeString(videoUrl);
                    _data.writeLong(currentPosition);
                    _data.writeLong(startPosition);
                    mRemote.transact(Stub.TRANSACTION_openMediaPlayer, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void openMediaPlayerByUrl(String videoUrl, long currentPosition, long startPosition) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same order as openMediaPlayer minus the byte array; the different code tells
                    // the Stub which layout to read.
                    _data.writeString(videoUrl);
                    _data.writeLong(currentPosition);
                    _data.writeLong(startPosition);
                    mRemote.transact(Stub.TRANSACTION_openMediaPlayerByUrl, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments; only the token goes out.
                    mRemote.transact(Stub.TRANSACTION_pause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pauseDownload() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_pauseDownload, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Because the reply is awaited, the service's release method has returned by
                    // the time this call returns without throwing.
                    mRemote.transact(Stub.TRANSACTION_release, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resumeDownload() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_resumeDownload, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void seekForLive(long position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Position sent as a long, unlike the int of seekTo.
                    _data.writeLong(position);
                    mRemote.transact(Stub.TRANSACTION_seekForLive, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void seekTo(int msec) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The int msec value follows the token.
                    _data.writeInt(msec);
                    mRemote.transact(Stub.TRANSACTION_seekTo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void seekToAccuratePos(int msec) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same int layout as seekTo under a different code, so the service runs
                    // seekToAccuratePos instead.
                    _data.writeInt(msec);
                    mRemote.transact(Stub.TRANSACTION_seekToAccuratePos, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAudioGainRatio(float audioGainRatio) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The ratio is sent as a 32-bit float.
                    _data.writeFloat(audioGainRatio);
                    mRemote.transact(Stub.TRANSACTION_setAudioGainRatio, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setLoopback(boolean looping) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(looping ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setLoopback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPlaySpeedRatio(float speedRatio) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Another float argument, read back with readFloat.
                    _data.writeFloat(speedRatio);
                    mRemote.transact(Stub.TRANSACTION_setPlaySpeedRatio, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void skipAd() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_skipAd, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void switchDefinition(byte[] playerVideoInfo, String cdnDefinition) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Byte array first, then the definition string, as the Stub reads them.
                    _data.writeByteArray(playerVideoInfo);
                    _data.writeString(cdnDefinition);
                    mRemote.transact(Stub.TRANSACTION_switchDefinition, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateUserInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Carries nothing but the token.
                    mRemote.transact(Stub.TRANSACTION_updateUserInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void start() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_start, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPlayerListener(IPlayerListenerAIDL playerListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, which the Stub turns back into a
                    // null listener.
                    _data.writeStrongBinder(playerListener != null ? playerListener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_setPlayerListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isNeedPlayPostRollAd() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isNeedPlayPostRollAd, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setCurrentPosition(int position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Position as an int, matching the Stub's readInt.
                    _data.writeInt(position);
                    mRemote.transact(Stub.TRANSACTION_setCurrentPosition, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public BaseCacheItemWrapper getCurrantVideo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                BaseCacheItemWrapper _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrantVideo, _data, _reply, 0);
                    _reply.readException();
                    // A leading 1 means a wrapper follows and is rebuilt with CREATOR; 0 gives
                    // null without reading further.
                    _result = (0 != _reply.readInt() ? BaseCacheItemWrapper.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setDataList(List<BaseCacheItemWrapper> list) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedList writes the size and then each element; a null list is written
                    // so that createTypedArrayList on the other side gives null.
                    _data.writeTypedList(list);
                    mRemote.transact(Stub.TRANSACTION_setDataList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isADRunning() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isADRunning, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isContinuePlaying() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isContinuePlaying, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isPlayingAD() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isPlayingAD, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setForcePauseListenMode(boolean isForce) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(isForce ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setForcePauseListenMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setOutputMute(boolean bEnable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The argument goes out as an int and the boolean result comes back as one.
                    _data.writeInt(bEnable ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setOutputMute, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getOutputMute() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getOutputMute, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void seekToAccuratePosFast(int msec) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same int layout as seekTo and seekToAccuratePos, under its own code.
                    _data.writeInt(msec);
                    mRemote.transact(Stub.TRANSACTION_seekToAccuratePosFast, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setQiaohuVIP(boolean isVIP) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(isVIP ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setQiaohuVIP, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getHlsTagInfo(String lastConfigMap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The string argument may be null; writeString keeps null.
                    _data.writeString(lastConfigMap);
                    mRemote.transact(Stub.TRANSACTION_getHlsTagInfo, _data, _reply, 0);
                    _reply.readException();
                    // The string result is read only after the exception header.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setOutOfControl(boolean isOutControl) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sent under the last code, FIRST_CALL_TRANSACTION + 43.
                    _data.writeInt(isOutControl ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setOutOfControl, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
