/*
 * Feeds a player's decoded video through a GPU processing pipeline and draws the result to an app
 * Surface. The player writes into a SurfaceTexture built on an OES texture from a plugin. Each
 * frame-available callback hands that frame to the plugin, which writes it into the "_input"
 * texture, then either runs the configured network and renders "_output" or renders "_input"
 * directly. Callers construct the object, call prepare, set the frame size, and call stop to free
 * native objects. A callback, protocol or surface given before prepare is kept in fields and
 * applied by prepareCore or the first frame. mMonetSync serialises frame processing against
 * protocol changes, definition-switch messages and stop.
 */
package com.tencent.monet;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.tencent.monet.api.ITPMonetEventCallback;
import com.tencent.monet.api.ITPMonetPlugin;
import com.tencent.monet.api.ITPMonetProcessCore;
import com.tencent.monet.api.ITPMonetProcessModel;
import com.tencent.monet.api.ITPMonetRenderModel;
import com.tencent.monet.api.TPMonetFactory;
import com.tencent.monet.api.TPMonetSDKManager;
import com.tencent.monet.core.TPMonetData;
import com.tencent.monet.core.TPMonetTexture;
import com.tencent.monet.plugin.TPMonetOES2CommonPlugin;
import com.tencent.monet.protocol.TPMonetProtocol;
import com.tencent.monet.utils.TPMonetLog;
import com.tencent.monet.utils.TPMonetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TPMonetPlayerProcess implements ITPMonetPlayerProcessInner {
    private static final String TAG = "[Monet]TPMonetPlayerProcess";

    private Context mContext = null;

    private ITPMonetProcessCore mMonetProcessCore = null;
    private ITPMonetRenderModel mMonetRenderModel = null;
    private ITPMonetProcessModel mMonetProcessModel = null;

    private TPMonetTexture mTextureInput = null;
    private TPMonetTexture  mTextureOutput     = null;
    private TPMonetTexture  mPlayerOESTexture  = null;
    /**
     * Every data object created for the current network, keyed by data name; "_input" and
     * "_output" are the entry and exit textures that the render path reads.
     */
    private HashMap<String, TPMonetData> mProcessTextureList = new HashMap<>();

    private ITPMonetPlugin  mMonetOESPlugin    = null;

    private SurfaceTexture mMonetSurfaceTexture = null;

    private boolean mInited        = false;
    private Surface mRenderSurface = null;

    private int mWidth  = 0;
    private int mHeight = 0;
    private TPMonetProtocol.NetDef                              mProtocol    = null;
    private HashMap<String, TPMonetProtocol.Argument> mArguments = new HashMap<>();
    private TPMonetOES2CommonPlugin.ClipInfo                    clipInfo     = null;
    /**
     * Stays true until a frame arrives with a positive size; the surface, buffer size and textures
     * are set up only on that frame.
     */
    private boolean                                             mIsFirstFrame = true;

    private Object              mMonetSync   = new Object();

    private ITPMonetEventCallback mCallback;

    /**
     * While SwitchDefintion is set, frames skip the network and only the plugin's input texture is
     * drawn.
     */
    private PlayerState mPlayerState = PlayerState.Ready;
    private enum PlayerState {
        Ready,
        SwitchDefintion,
    }

    private static int LOG_INTERVAL = 50;
    /**
     * Static, so the frame counter used to throttle timing logs is shared by all instances.
     */
    private static int LOG_COUNT = 0;


    /**
     * Output callback
     */
    private ITPMonetEventCallback oesPluginCallback = new ITPMonetEventCallback() {
        // On any event ID from the OES plugin this latches the newest player image into the OES
        // texture; a RuntimeException from updateTexImage is logged and swallowed.
        @Override
        public void onEvent(int eventID, long arg1, long arg2, Object obj) {
            try {
                if (null != mMonetSurfaceTexture) {
                    mMonetSurfaceTexture.updateTexImage();
                }
            } catch (RuntimeException e) {
                TPMonetLog.e(TAG, "Monet: on Event callback failed");
            }
        }
    };

    public TPMonetPlayerProcess(Context context) {
        mContext = context;
        mMonetProcessCore = TPMonetFactory.createTPMonetProcessCore(context);
        // A null result from init makes the core unusable: it is torn down and nulled, so
        // prepareCore and therefore prepare fail later.
        if (mMonetProcessCore.init(null) == null) {
            TPMonetLog.e(TAG, "Process model init error!");
            mMonetProcessCore.deinit();
            mMonetProcessCore = null;
        }
    }

    /**
     * Builds the process model, render model and OES plugin in that order and stops at the first
     * null. The cached callback, protocol and valid surface are applied to the new models here.
     */
    private synchronized boolean prepareCore() {
        if (mMonetProcessCore == null) {
            return false;
        }

        mMonetProcessModel = mMonetProcessCore.createProcessModel();

        if (mMonetProcessModel == null) {
            TPMonetLog.e(TAG, "Monet: MonetProcessModel init failed");
            return false;
        }
        if (mCallback != null) {
            mMonetProcessModel.setEventCallback(mCallback);
        }
        if (mProtocol != null) {
            mMonetProcessModel.addNet(mProtocol.getName(), mProtocol);
        }

        mMonetRenderModel = mMonetProcessCore.createRenderModel();
        if (mMonetRenderModel == null) {
            TPMonetLog.e(TAG, "Monet: MonetRenderModel init failed");
            return false;
        }
        if (null != mRenderSurface) {
            if (mRenderSurface.isValid()) {
                mMonetRenderModel.setSurface(mRenderSurface);
            }
        }

        mMonetOESPlugin = mMonetProcessCore.createMonetPlugin(10201);
        if (mMonetOESPlugin == null) {
            TPMonetLog.e(TAG, "Monet: MonetOESPlugin init failed");
            return false;
        }
        mMonetOESPlugin.setEventCallback(oesPluginCallback);
        return prepareOesTexture();
    }

    /**
     * Prepare Core Engine and Parameters
     */
    @Override
    public synchronized int prepare() {
        // The SDK is initialised before anything else; if that fails, nothing is created and the
        // failure code is returned.
        if (!TPMonetSDKManager.initSdk(null)) {
            return 12000002;
        }

        if (mMonetProcessCore == null) {
            TPMonetLog.i(TAG, "Monet prepare failed");
        }

        // A repeated call returns the success code without creating models again.
        if (mInited) {
            TPMonetLog.i(TAG, "Monet has already inited!");
            return 12000000;
        }

        if (!prepareCore()) {
            TPMonetLog.i(TAG, "Monet prepare core failed");
            return 12000002;
        }

        mInited = true;
        TPMonetLog.i(TAG, "init success!");
        return 12000000;
    }

    /**
     * Creates "_input" at the current frame size only if none exists; prepareData may then replace
     * the map entry and the field.
     */
    private void initDefaultTextures() {
        if (mTextureInput == null && mMonetProcessModel != null) {
            mTextureInput =
                    mMonetProcessModel.createTexture("_input",
                                                     0,
                                                     3,
                                                     mWidth,
                                                     mHeight);
            TPMonetData data = new TPMonetData();
            data.mTexture = mTextureInput;
            mProcessTextureList.put("_input", data);
        }
    }

    private synchronized boolean isInited() {
        return mInited;
    }

    private boolean prepareOesTexture() {
        mPlayerOESTexture = mMonetOESPlugin.createTexture("player",
                                                          10101,
                                                          0,
                                                          0);
        // A non-positive texture id is treated as a failed creation, so prepare fails and no
        // SurfaceTexture exists to hand to the player.
        if (mPlayerOESTexture.mTextureId > 0) {
            mMonetSurfaceTexture = new SurfaceTexture(mPlayerOESTexture.mTextureId);
            mMonetSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    try {
                        if (!mInited) {
                            TPMonetLog.e(TAG, "Monet: no inited!");
                            return;
                        }

                        // Until setFixSize gives a positive size, each frame is only latched on
                        // the core's EGL context to drain the queue, and first-frame setup is
                        // postponed.
                        if (mHeight <= 0 || mWidth <= 0) {
                            mMonetProcessCore.runOnEglContext(new Runnable() {
                                @Override
                                public void run() {
                                    mMonetSurfaceTexture.updateTexImage();
                                }
                            }, true);
                            return;
                        }

                        if (mIsFirstFrame) {
                            dealFirstFrame();
                            mIsFirstFrame = false;
                        }
                        processOneFrame();
                    } catch (Throwable e) {
                        TPMonetLog.e(TAG, "Monet: on new frame available failed");
                    }
                }
            });
            return true;
        } else {
            TPMonetLog.i(TAG, "prepareOesTexture surfaceTexture create Failed!");
            return false;
        }
    }


    private void dealFirstFrame() {
        if (null != mMonetRenderModel) {
            // A null surface is passed through and a valid one is applied, but an invalid surface
            // is skipped.
            if (null == mRenderSurface || null != mRenderSurface && mRenderSurface.isValid()) {
                mMonetRenderModel.setSurface(mRenderSurface);
            }
        }
        mMonetSurfaceTexture.setDefaultBufferSize(mWidth, mHeight);
        TPMonetLog.e("Monet", "Dealfirstframe: w" + mWidth + "h:" + mHeight);
        initDefaultTextures();
        // Data for the network is built only when the size is known and no definition switch is in
        // progress; otherwise the plugin writes into the default "_input" texture.
        if (mWidth > 0 && mHeight > 0) {
            if (mPlayerState == PlayerState.Ready) {
                prepareData();
            }
        }
        if (mProcessTextureList.containsKey("_output")) {
            mTextureOutput = mProcessTextureList.get("_output").mTexture;
        }
        if (null != mMonetOESPlugin) {
            mMonetOESPlugin.setOutputTexture(mTextureInput);
        }
    }

    /**
     * Process Method
     */
    private void processOneFrame() {
        synchronized (mMonetSync) {
            // The counter cycles 1..50. For example, starting from 0 it resets to 0 and becomes 1,
            // which passes the "% 100 == 1" check below; at 50 it wraps to 1 again, so timing is
            // logged once every 50 frames.
            if (LOG_COUNT % LOG_INTERVAL == 0) {
                LOG_COUNT = 0;
            }
            LOG_COUNT++;
            if (null == mMonetOESPlugin) {
                TPMonetLog.e(TAG,
                             "mMonetOESPlugin is null, early return");
                return;
            }
            // The plugin copies the player's OES frame into its output texture, which was set to
            // mTextureInput, before either render path reads it.
            mMonetOESPlugin.newFrameAvailable(mPlayerOESTexture);
            if (mPlayerState == PlayerState.SwitchDefintion) {
                mMonetRenderModel.render(mTextureInput);
            } else {
                // The network runs only when a protocol is set and an "_output" texture exists;
                // otherwise the input is drawn unprocessed.
                if (mProtocol != null && mTextureOutput != null) {
                    mMonetProcessModel.run(mProtocol.getName());
                    mMonetRenderModel.render(mTextureOutput);
                    if (LOG_COUNT % 100 == 1) {
                        TPMonetLog.i(TAG,
                                     " PlayerPostProcess time(frame) = " +
                                             (mMonetRenderModel.getRenderTime() + mMonetProcessModel.getRunTime()) + "ms");
                    }
                } else {
                    mMonetRenderModel.render(mTextureInput);
                }
            }
        }
    }

    /**
     * Walks every op of the protocol and creates one data object per distinct name. The first
     * definition met wins, and a map entry of the same name is replaced. For example, with a
     * 960x540 frame, a "yassemble" input or an output of an "Assemble" or "YUV2RGB" op is created
     * at 1920x1080. Without a protocol, only an RGBA8888 "_input" at frame size is made. The input
     * and output fields are then re-read from the map.
     */
    private void prepareData() {
        if (mProtocol != null) {
            ArrayList<String> nameList = new ArrayList<>();
            for (int i = 0; i < mProtocol.getOpCount(); i++) {
                for (int j = 0; j < mProtocol.getOp(i).getInputCount(); j++) {
                    int width = mWidth;
                    int height = mHeight;
                    TPMonetProtocol.DataDef dataDef = mProtocol.getOp(i).getInputDatas(j);
                    String name = dataDef.getName();
                    // assembled data is twice the frame size
                    if ("yassemble".equals(name)) {
                        width = mWidth * 2;
                        height = mHeight * 2;
                    }
                    if (!nameList.contains(name)) {
                        TPMonetData data = mMonetProcessModel.createMonetData(name, dataDef, width, height, 0);
                        nameList.add(name);
                        mProcessTextureList.put(name, data);
                    }
                }

                for (int j = 0; j < mProtocol.getOp(i).getOutputCount(); j++) {
                    int width = mWidth;
                    int height = mHeight;
                    TPMonetProtocol.DataDef dataDef = mProtocol.getOp(i).getOutputDatas(j);
                    String name = dataDef.getName();
                    String op = mProtocol.getOp(i).getName();
                    if ("Assemble".equals(op) || "YUV2RGB".equals(op)) {
                        width = mWidth * 2;
                        height = mHeight * 2;
                    }
                    if (!nameList.contains(name)) {
                        TPMonetData data = mMonetProcessModel.createMonetData(name, dataDef, width, height, 0);
                        nameList.add(name);
                        mProcessTextureList.put(name, data);
                    }
                }

            }
        } else {
            TPMonetProtocol.DataDef.Builder dataDefBuilder = TPMonetProtocol.DataDef.newBuilder();
            dataDefBuilder.setFormat(TPMonetProtocol.DataDef.DataFormat.RGBA8888);
            dataDefBuilder.setIndex(0L);
            dataDefBuilder.setName("_input");
            TPMonetData data = mMonetProcessModel.createMonetData(
                    "_input",
                    dataDefBuilder.build(),
                    mWidth,
                    mHeight,
                    0);
            mProcessTextureList.put("_input", data);
        }
        if (mProcessTextureList.containsKey("_input")) {
            mTextureInput = mProcessTextureList.get("_input").mTexture;
        }

        if (mProcessTextureList.containsKey("_output")) {
            mTextureOutput = mProcessTextureList.get("_output").mTexture;
        }
    }

    /**
     * Notify comsumer that the definition is switching,
     * while the callback to note definition switch completed
     */
    @Override
    public void notifyMessage(int what, int arg1, int arg2) {
        // Takes the frame lock so state changes and data rebuilding never interleave with a frame
        // in progress; values of what other than 0, 1 and 2 do nothing.
        synchronized (mMonetSync) {
            // 0: switching definition begins
            if (what == 0) {
                TPMonetLog.i(TAG, "Switching definition start");
                mPlayerState = PlayerState.SwitchDefintion;
            }

            // 1: switching definition ends, 2: player needs a refresh
            if (what == 1
                    || what == 2) {
                TPMonetLog.i(TAG, "Switching definition end or need refresh player : eventID " + what);
                mPlayerState = PlayerState.Ready;
                // Only the end of a definition switch rebuilds the data at the current size; a
                // refresh (2) just resumes normal processing.
                if (mMonetProcessModel != null && what == 1) {
                    prepareData();
                }

                if (null != mMonetOESPlugin) {
                    // Re-points the plugin at the input field, because prepareData may have
                    // replaced that texture.
                    mMonetOESPlugin.setOutputTexture(mTextureInput);
                }
            }

        }
    }

    /**
     * @return SurfaceTexture
     */
    @Override
    public synchronized Object getRenderObject() {
        TPMonetLog.i(TAG, "getRenderObject " + mMonetSurfaceTexture);
        return mMonetSurfaceTexture;
    }

    @Override
    public void setRenderSurface(Surface surface) {
        TPMonetLog.i(TAG, "setRenderSurface " + surface);
        // Before the first frame the surface is only stored, and dealFirstFrame applies it;
        // afterwards a null or valid surface is applied at once, and an invalid one is stored
        // without being applied.
        if (!mIsFirstFrame && null != mMonetRenderModel) {
            if (null == surface || (null != surface && surface.isValid())) {
                mMonetRenderModel.setSurface(surface);
            }
        }
        mRenderSurface = surface;
    }

    @Override
    public void setFixSize(int width, int height) {
        TPMonetLog.i(TAG,
                     "setFixSize width=" + width + "height = " + height + " current width and height"
                             + mWidth + ", " + mHeight);
        // Resizes the player's buffer immediately. After the first frame, the new size affects
        // textures only when notifyMessage(1) or setProtocol rebuilds them.
        if (mMonetSurfaceTexture != null) {
            mMonetSurfaceTexture.setDefaultBufferSize(width, height);
        }
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void setExtraInfo(int width, int height, int leftCut, int rightCut, int topCut,
            int bottomCut, Object object) {
        TPMonetLog.i(TAG,
                     "setExtraInfo width=" + width + "height=" + height
                             + "cropLeft=" + leftCut + "cropRight="
                             + rightCut + "cropTop=" + topCut + "cropBottom=" + bottomCut);
        // A String tag found in the crop blacklist makes the whole call a no-op.
        if (object != null && object instanceof String) {
            if (TPMonetUtils.isInBlacklistForCrop((String) object)) {
                return;
            }
        }
        // Crop values reach the plugin only if it already exists; values given before prepare are
        // not kept.
        if (null != mMonetOESPlugin) {
            if (null == clipInfo) {
                clipInfo = new TPMonetOES2CommonPlugin.ClipInfo();
            }
            clipInfo.videoWidth = width;
            clipInfo.videoHeight = height;
            clipInfo.cropLeft = leftCut;
            clipInfo.cropRight = rightCut;
            clipInfo.cropBottom = bottomCut;
            clipInfo.cropTop = topCut;
            mMonetOESPlugin.setParams(clipInfo);
        }
    }

    @Override
    public void setEventCallback(ITPMonetEventCallback callback) {
        if (null != mMonetProcessModel) {
            mMonetProcessModel.setEventCallback(callback);
        }
        if (null != mMonetOESPlugin) {
            mMonetOESPlugin.setEventCallback(callback);
        }
        // Kept so that a process model created later by prepareCore receives it too.
        mCallback = callback;
    }

    @Override
    public synchronized void stop() {
        // Holds both the object monitor and the frame lock, so teardown waits for a frame in
        // progress and excludes prepare.
        synchronized (mMonetSync) {
            TPMonetLog.i(TAG, "stop start");
            mInited = false;
            if (mMonetSurfaceTexture != null) {
                // The listener is removed first and mInited cleared, so no new frame starts
                // processing against models being released.
                mMonetSurfaceTexture.setOnFrameAvailableListener(null);
            }

            if (null != mMonetProcessModel) {
                mMonetProcessModel.release();
                mMonetProcessModel = null;
            }

            if (null != mMonetRenderModel) {
                mMonetRenderModel.release();
                mMonetRenderModel = null;
            }

            if (null != mMonetOESPlugin) {
                mMonetOESPlugin.release();
                mMonetOESPlugin = null;
            }

            mProcessTextureList.clear();
            mArguments.clear();

            if (null != mMonetProcessCore) {
                // The core is nulled here, so a later prepare reaches prepareCore with no core and
                // returns the failure code.
                mMonetProcessCore.deinit();
                mMonetProcessCore = null;
            }
            TPMonetLog.i(TAG, "stop end");
        }
    }

    @Override
    public void release() {
        // Drops only the cached callback, protocol and arguments; native objects are freed by
        // stop.
        mCallback = null;
        mProtocol = null;
        mArguments.clear();
    }


    @Override
    public void setProtocol(TPMonetProtocol.NetDef net) {
        synchronized (mMonetSync) {
            TPMonetLog.i(TAG, "setProtocol");
            // A null protocol is stored, which makes frames draw the input unprocessed.
            mProtocol = net;
            if (null == mProtocol) {
                return;
            }
            if (null != mMonetProcessModel) {
                mMonetProcessModel.addNet(mProtocol.getName(), mProtocol);
            }
            // Data is rebuilt only once frames are flowing at a known size; earlier,
            // dealFirstFrame builds it for the new protocol.
            if (mWidth > 0 && mHeight > 0 && !mIsFirstFrame) {
                if (null != mMonetProcessModel) {
                    prepareData();
                }
                if (null != mMonetOESPlugin) {
                    mMonetOESPlugin.setOutputTexture(mTextureInput);
                }
            }
        }
    }

    @Override
    public void setParams(Map<String, TPMonetProtocol.Argument> arguments) {
        // Arguments are cached and forwarded only to a process model that already exists; a null
        // map makes putAll throw a NullPointerException.
        mArguments.putAll(arguments);
        if (mMonetProcessModel != null) {
            for (Map.Entry<String, TPMonetProtocol.Argument> next : arguments.entrySet()) {
                mMonetProcessModel.setParams(next.getKey(), next.getValue());
            }
        }
    }

}
