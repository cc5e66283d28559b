/*
 * Bridges Java to a native video and audio processing engine. initProcess stores the listener and
 * passes a WeakReference to this object into native code. Native code then calls the private
 * static on* methods, each of which dereferences the reference and forwards to the listener, or
 * logs and drops the call if either is gone. prepareProcess flattens a parameter map into parallel
 * key and value arrays. For the ST init type it first generates an active code from a license
 * path, choosing the library path by CPU architecture and API level, and then calls the native
 * prepareProcess. initProcess must run first, because callbacks are dropped until mCallBack is
 * set.
 */
package com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative;

import android.content.Context;
import android.os.Build;
import android.view.Surface;

import com.tencent.qqlive.moduleupdate.manager.ModuleUpdateManager;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKVcSystemInfo;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

public class TVKMonetProcessNative {
    /**********************************************
     * DO NOT CHANGE ALL VALUES BELOW
     */
    public static final int        EVENT_STICKER_AUDIO_DATA_LOAD = 0;
    public static final int        EVENT_STICKER_AUDIO_DATA_PLAY = 1;
    public static final int        EVENT_STICKER_AUDIO_DATA_STOP = 2;
    public static final int        EVENT_FACE_DETECT_RESULT = 3;
    public static final int        EVENT_EGL_CONTEXT = 4;
    public static final int        EVENT_HAS_WIDGET_PLAY = 5;
    public static final int        EVENT_WIDGET_PLAY_ERROR = 6;
    public static final int        EVENT_CHANGE_RATIO = 7;
    public static final int        EVENT_WIDGET_LAST_POSITION = 8;

    private static final int        INIT_TYPE_ENGINE = 0;
    /**
     * When prepareProcess receives this value, it runs the license activation step before the
     * native prepare.
     */
    private static final int        INIT_TYPE_ST = 1;
    /**********************************************/
    private static final String    TAG = "MediaPlayerMgr[TVKMonetProcessNative.java]";
    /**
     * Both native fields are read and written only by native code.
     */
    private long mNativeContext;
    private long mNativeListenerContext;
    private Context mContext;
    private ITVKMonetNativeCallback mCallBack = null;
    /**
     * When true, activation uses libst_mobile.so from the app's native library directory instead
     * of a module-update path.
     */
    private boolean SENSETIMEDEBUG = false;

    public TVKMonetProcessNative(Context ctx) {
        mContext = ctx;
    }

    public long initProcess(ITVKMonetNativeCallback cb, int st) {
        mCallBack = cb;
        try {
            // A WeakReference lets native code hold this object without keeping it alive. Only
            // Exception is caught, and it is returned as -1, so an Error such as
            // UnsatisfiedLinkError propagates.
            return initProcess(new WeakReference<TVKMonetProcessNative>(this), st);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
            return -1;
        }

    }
    public int prepareProcess(int st, Map<String, String> reqParamsMaps) {
        int code = -1;
        String[] keys= null;
        String[] values = null;

        try {
            // A null or empty map leaves keys and values null, and size 0 is passed to native.
            if (reqParamsMaps != null && (reqParamsMaps.size() > 0)) {
                keys = new String[reqParamsMaps.size()];
                values = new String[reqParamsMaps.size()];
                int index = 0;
                // The map's iteration order sets the array order, and keys[i] always pairs with
                // values[i].
                Iterator iter = reqParamsMaps.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry val = (Map.Entry) iter.next();
                    keys[index] = (String) (val.getKey());
                    values[index] = (String) (val.getValue());
                    TVKLogUtil.i(TAG, "prepareVision: key:" + val.getKey()+ "value:" + val.getValue());
                    index++;
                }
            }

            // Activation runs only for INIT_TYPE_ST with a "licensepath" entry, and every other
            // case just logs.
            if (st == INIT_TYPE_ST && reqParamsMaps != null && reqParamsMaps.containsKey("licensepath")) {

                if (SENSETIMEDEBUG) {
                    code = TVKSTMobileAuthNative.generateActiveCode(mContext, reqParamsMaps.get("licensepath"), mContext.getApplicationInfo().nativeLibraryDir + "/libst_mobile.so");
                } else {
                    // Architecture values of 6 and above use neon module builds. Below that, the
                    // player_core_c module supplies the library.
                    if (TVKVcSystemInfo.getCpuArchitecture() >= 6) {
                        // On API 21 or newer, with the upload config flag enabled, the api21 neon
                        // module is used. Otherwise the plain neon module is used.
                        if(Build.VERSION.SDK_INT >= 21 && TVKMediaPlayerConfig.PlayerConfig.is_enable_upload_api_21.getValue()) {
                            String pathAPI21 = ModuleUpdateManager.getInstance().getLibraryPath("player_core_neon_api21", "libst_mobile.so");
                            code = TVKSTMobileAuthNative.generateActiveCode(mContext, reqParamsMaps.get("licensepath"), pathAPI21);
                        } else {
                            String pathNeon = ModuleUpdateManager.getInstance().getLibraryPath("player_core_neon", "libst_mobile.so");
                            code = TVKSTMobileAuthNative.generateActiveCode(mContext, reqParamsMaps.get("licensepath"), pathNeon);
                        }
                    } else {
                        String pathC = ModuleUpdateManager.getInstance().getLibraryPath("player_core_c", "libst_mobile.so");
                        code = TVKSTMobileAuthNative.generateActiveCode(mContext, reqParamsMaps.get("licensepath"), pathC);
                    }
                }
                // A nonzero code is only logged, and the native prepare below still runs.
                if (code != 0) {
                    TVKLogUtil.i(TAG, "licensepath init error, ");
                }
            } else {
                TVKLogUtil.i(TAG, "licensepath not set  ");
            }
        } catch(Throwable e) {
            TVKLogUtil.i(TAG, "prepareProcess " + e.toString());

        }

        try {
            // Returns the native result. If the native call throws, the method falls through to
            // -1.
            return prepareProcess(st, keys, values, reqParamsMaps!=null? reqParamsMaps.size():0);
        } catch (Throwable e) {
            TVKLogUtil.i(TAG, "prepareProcess:" + e.toString());
        }
        return -1;

    }
    public native long initProcess(Object weak_this, int st);
    public native void release();
    public native void setSurface(Surface surface);
    public native void stop();
    public native long getCurPosition();
    public native int doAction(int action, long param);
    public native int setExtraParams(int key, int subkey, String jstr_in);
    public native int prepareProcess(int st, String[] keys, String[] values, int size);
    public native int updateMonetComposition(long ptr);
    public native void onFrameAvailable(int i_tex_id_global, int out_width, int out_height, int width, int height, int tex_mat_adr, int matrix_type, int processdata_type, int processdata_adr, int image_format,  long timestamp_us);
    public native int switchDataOutMode(int flag, int socket, int mode);

    /**
     * Called from native code once a texture is prepared, and passes its id to the listener.
     */
    private static void onPreParedTextureId(Object weak_this, int texId) {
        TVKMonetProcessNative render = (TVKMonetProcessNative) ((WeakReference) weak_this).get();
        if (render == null) {
            TVKLogUtil.e(TAG, "onPreParedTextureId, render is null ");
            return;
        }
        if (render.mCallBack == null) {
            TVKLogUtil.e(TAG, "onPreParedTextureId, cb is null ");
            return;
        }
        render.mCallBack.onTextureReady(texId);
    }

    /**
     * Returns 0 when the object was collected or no listener is set. Otherwise it returns the
     * listener's value unchanged.
     */
    private static long onUpdateTexImage(Object weak_this) {

        TVKMonetProcessNative render = (TVKMonetProcessNative) ((WeakReference) weak_this).get();
        if (render == null ) {
            TVKLogUtil.e(TAG, "onUpdateTexImage, render is null ");
            return 0;
        }

        if (render.mCallBack == null) {
            TVKLogUtil.e(TAG, "onUpdateTexImage, cb is null ");
            return 0;
        }
        return render.mCallBack.onUpdateTexImage();
    }

    /**
     * This overload carries the frame as an int, while the one below carries a byte array plus
     * format and rotation. Both forward to the matching listener overload.
     */
    private static void onVideoData(Object weak_this, int type, int frame, int frame_size, long timestamp) {
        TVKMonetProcessNative render = (TVKMonetProcessNative) ((WeakReference) weak_this).get();
        if (render == null) {
            TVKLogUtil.e(TAG, "onVideoData, render is null ");
            return;
        }
        if (render.mCallBack == null) {
            TVKLogUtil.e(TAG, "onVideoData, cb is null ");
            return;
        }
        render.mCallBack.onVideoData(type, frame, frame_size, timestamp);

    }

    private static void onVideoData(Object weak_this, byte[] frame, int type, int frame_size, int image_format, int dst_rotate, long timestamp) {

        TVKMonetProcessNative render = (TVKMonetProcessNative) ((WeakReference) weak_this).get();
        if (render == null) {
            TVKLogUtil.e(TAG, "onVideoData, render is null ");
            return;
        }
        if (render.mCallBack == null) {
            TVKLogUtil.e(TAG, "onVideoData, cb is null ");
            return;
        }
        render.mCallBack.onVideoData(frame, type, frame_size, image_format, dst_rotate, timestamp);

    }

    /**
     * Forwards event, extra1, extra2 and extdata to the listener unchanged.
     */
    private static void onEvent(Object weak_this, int event, long extra1, long extra2, byte[] extdata) {

        TVKMonetProcessNative render = (TVKMonetProcessNative) ((WeakReference) weak_this).get();
        if (render == null) {
            TVKLogUtil.e(TAG, "onEvent, render is null ");
            return;
        }
        if (render.mCallBack == null) {
            TVKLogUtil.e(TAG, "onEvent, cb is null ");
            return;
        }
        render.mCallBack.onEvent(event, extra1, extra2, extdata);
    }

    /**
     * Forwards the audio buffer and its info buffer with their sizes.
     */
    private static void onAudioData(Object weak_this, byte[] audio_data, int frame_size, byte[] audio_info, int info_size) {
        TVKMonetProcessNative render = (TVKMonetProcessNative) ((WeakReference) weak_this).get();
        if (render == null) {
            TVKLogUtil.e(TAG, "onAudioData, render is null ");
            return;
        }
        if (render.mCallBack == null) {
            TVKLogUtil.e(TAG, "onAudioData, cb is null ");
            return;
        }
        render.mCallBack.onAudioData(audio_data, frame_size, audio_info, info_size);

    }

    /**
     * Forwards the PCM buffer with its sample rate, channel count and pts.
     */
    private static void onAudioPcmData(Object weak_this, byte[] audio_data, int sample_rate, int channel, long pts) {
        TVKMonetProcessNative render = (TVKMonetProcessNative) ((WeakReference) weak_this).get();
        if (render == null) {
            TVKLogUtil.e(TAG, "onAudioPcmData, render is null ");
            return;
        }
        if (render.mCallBack == null) {
            TVKLogUtil.e(TAG, "onAudioPcmData, cb is null ");
            return;
        }
        render.mCallBack.onAudioPcmData(audio_data, sample_rate, channel, pts);

    }
}
