/*
 * Runs a media composition export through a small state machine (idle, preparing, running,
 * complete) held in the AtomicInteger mState. The constructor validates its inputs, deletes any
 * file already at the output path, picks the output frame size and binds an EventHandler to a
 * shared pooled thread. startExport checks authorization and the idle state, builds the
 * composition XML into mDataSource, then posts MSG_START_EXPORT so that handleStartExport runs on
 * that worker thread. Subclasses fill in the empty hook methods and post EXPORT_MSG_* codes, which
 * EventHandler turns into listener callbacks. Reported errors go through callOnErrorCB, which
 * notifies the listener, fires exportErrorEvent and then calls reset.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.exporter;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.wrapper.AuthWrapper;
import com.tencent.qqlive.multimedia.tvkeditor.composition.TVKMediaCompositionXmlGenerator;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKAudioMix;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKExporterListener;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaComposition;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaCompositionExporter;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaTrack;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKVideoComposition;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.TVKDefinitionStrategyProxy;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.PluginManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 合成导出内部实现
 */

public class TVKMediaCompositionExporterBase implements ITVKMediaCompositionExporter
{
    private static final String TAG = "MediaPlayerMgr[TVKMediaCompositionExporterBase.java]";
    /**
     * MSG_* codes are control requests for the worker thread, and EXPORT_MSG_* codes carry
     * transcoder outcomes; EventHandler.handleMessage dispatches both kinds.
     */
    protected static final int MSG_START_EXPORT = 0x01;
    protected static final int MSG_CANCEL_EXPORT = 0x02;
    protected static final int MSG_RELEASE_EXPORT = 0x03;
    protected static final int EXPORT_MSG_TRANSCODER_BEGIN = 0x0b;
    protected static final int EXPORT_MSG_TRANSCODER_COMPLETE = 0x0c;
    protected static final int EXPORT_MSG_TRANSCODER_CANCELED = 0x0d;
    protected static final int EXPORT_MSG_TRANSCODER_FAILED = 0x0e;
    /**
     * Values stored in mState: startExport proceeds only from IDLE, and getExportProgress asks the
     * transcoder only while the state is RUNNING.
     */
    protected static final int EXPORT_STATE_IDLE = 0x00;
    protected static final int EXPORT_STATE_PREPARING = 0x01;
    protected static final int EXPORT_STATE_RUNNING = 0x02;
    protected static final int EXPORT_STATE_COMPLETE = 0x03;
    /**
     * 上下文
     */
    protected Context mContext;
    /**
     * 合成
     */
    protected ITVKMediaComposition mMediaComposition;
    /**
     * 画面编辑
     */
    protected ITVKVideoComposition mVideoComposition;
    /**
     * 声音编辑
     */
    protected ITVKAudioMix mAudioMix;
    /**
     * 导出路径
     */
    protected String mOutputPath;
    /**
     * 回调
     */
    protected ITVKExporterListener mListener;
    /**
     * Output frame size, taken from the video composition's render size, or else from the first
     * video definition that TVKDefinitionStrategyProxy picks for the composition.
     */
    protected int mExportedWidth;
    protected int mExportedHeight;
    /**
     * 编辑器初始化成功
     */
    protected boolean mIsInit = false;
    /**
     * 导出xml
     */
    protected String mDataSource;
    /**
     * 是否正在stop
     */
    protected volatile boolean mIsCancel = false;
    /**
     * 上个进度
     */
    protected int mLastExportProgress = 0;
    /**
     * 导出状态
     */
    protected AtomicInteger mState;
    /**
     * Maps state values to names, used only in log text; it is filled before the first
     * setExportState call so the lookups there find entries.
     */
    protected Map<Integer, String> mStateConstantMap;
    /**
     * 转码器
     */
    protected TVKMediaTranscoderMgr mTranscoder;
    /**
     * 播放器扩展额外配置键值对
     */
    protected Map<String, String> mExtraConfigMap;
    /**
     * Set by startExport, and replaced with a default TVKUserInfo when null is passed.
     */
    protected TVKUserInfo mUserInfo = null;
    /**
     * 工作线程
     */
    protected EventHandler mWorkThreadHandler;
    /**
     * Borrowed from TVKHandlerThreadPool and handed back in releaseWorkHandler.
     */
    protected HandlerThread mHandlerThread;
    protected PluginManager mPluginManager;

    /**
     * 构建器
     *
     * @param context   上下文
     * @param mediaComposition  合成
     * @param videoComposition  画面编辑
     * @param audioMix  声音编辑
     * @param outputFilePath    导出路径
     * @param listener  回调
     */
    protected TVKMediaCompositionExporterBase(Context context, ITVKMediaComposition mediaComposition, ITVKVideoComposition videoComposition,
                                              ITVKAudioMix audioMix, String outputFilePath, ITVKExporterListener listener)
    {
        // Checks run in this order: context, composition, at least one track, output path, then
        // listener; the existing output file is deleted before the listener check, so a call that
        // throws for a null listener has already removed it.
        if (context == null)
        {
            throw new IllegalArgumentException("exporter,context is null");
        }
        if (mediaComposition == null)
        {
            throw new IllegalArgumentException("exporter , media composition is null");
        }

        List<ITVKMediaTrack> videoTracks = mediaComposition.getAllVideoTracks();
        List<ITVKMediaTrack> audioTracks = mediaComposition.getAllAudioTracks();

        // Throws only when both track lists are null or empty; for example, zero video tracks and
        // one audio track passes.
        if ((videoTracks == null || videoTracks.size() == 0) &&
                (audioTracks == null || audioTracks.size() == 0))
        {
            throw new IllegalArgumentException("exporter , media asserts is null");
        }

        if (outputFilePath == null || "".equals(outputFilePath))
        {
            throw new IllegalArgumentException("exporter , output file path is null");
        }
        // A failed delete is only logged, and construction goes on.
        File file = new File(outputFilePath);
        if (file.exists())
        {
            boolean tmp = new File(outputFilePath).delete();
            if (tmp)
            {
                TVKLogUtil.i(TAG, "exporter , file exist , delete success.");
            }
            else
            {
                TVKLogUtil.i(TAG, "exporter , file exist , delete failed.");
            }
        }

        if (listener == null)
        {
            throw new IllegalArgumentException("exporter , listener is null");
        }

        mContext = context;
        mMediaComposition = mediaComposition;
        mVideoComposition = videoComposition;
        mAudioMix = audioMix;
        mOutputPath = outputFilePath;
        mListener = listener;

        if (mVideoComposition == null)
        {
            // convertFirstVideoDefinition is called twice, once for each dimension.
            mExportedWidth = TVKDefinitionStrategyProxy.getInstance().convertFirstVideoDefinition(mMediaComposition).width;
            mExportedHeight = TVKDefinitionStrategyProxy.getInstance().convertFirstVideoDefinition(mMediaComposition).height;
        }
        else
        {
            mExportedWidth = mVideoComposition.getVideoRenderWidth();
            mExportedHeight = mVideoComposition.getVideoRenderHeight();
        }
        // The names map must exist before setExportState logs with it; setExportState also creates
        // mState on its first call.
        initConstantsMap();
        // If the thread cannot be obtained, mWorkThreadHandler stays null and startExport skips
        // posting, so no export ever starts.
        createWorkHandler();
        mPluginManager = new PluginManager();
        setExportState(EXPORT_STATE_IDLE);
    }

    @Override
    public void startExport()
    {
        // The null user info is replaced with a default TVKUserInfo further down.
        startExport(null);
    }

    @Override
    public void startExport(TVKUserInfo userInfo)
    {
        // Each failed precondition reports through callOnErrorCB, which also calls reset, and
        // returns without posting anything to the worker.
        if (!AuthWrapper.isAuthorized()) {
            TVKLogUtil.e(TAG, "startExport fail, because unAuthorized or authorized failed!");
            callOnErrorCB(203, 111005, 0);
            return;
        }

        // Any state other than IDLE is rejected, including COMPLETE, so a finished exporter needs
        // reset or cancel to bring it back to IDLE before it can start again.
        if (mState.get() != EXPORT_STATE_IDLE)
        {
            TVKLogUtil.e(TAG, "startExport_SYNC, error state: " + mStateConstantMap.get(mState.get()));
            callOnErrorCB(203, 111003, 0);
            return;
        }

        // Clears a flag left set by an earlier cancelExport or releaseExport.
        mIsCancel = false;

        // The state is already PREPARING if the XML step fails below; only a reset override moves
        // it back to IDLE, because the base reset does nothing.
        setExportState(EXPORT_STATE_PREPARING);
        try
        {
            // An exception becomes an empty string, so the single emptiness check below handles
            // both failure cases.
            mDataSource = TVKMediaCompositionXmlGenerator.buildAssetXmlFromComposition(mMediaComposition);
        }
        catch (Exception e)
        {
            TVKLogUtil.e(TAG, "startExport_SYNC, build composition xml has exception: " + e.toString());
            mDataSource = "";
        }

        if (TextUtils.isEmpty(mDataSource))
        {
            TVKLogUtil.e(TAG, "startExport_SYNC, data source xml path is empty");
            callOnErrorCB(203, 111007, 0);
            return;
        }
        mUserInfo = userInfo;
        if (null == mUserInfo)
        {
            mUserInfo = new TVKUserInfo();
        }

        TVKLogUtil.i(TAG, "start_SYNC- state :" + mStateConstantMap.get(mState.get()) + " , data source :" + mDataSource);
        // The startExportEvent hook runs on the caller's thread, while the actual start runs later
        // on the worker thread.
        startExportEvent();
        if (mWorkThreadHandler != null)
        {
            mWorkThreadHandler.sendEmptyMessage(MSG_START_EXPORT);
        }
    }

    @Override
    public void cancelExport()
    {
        // handleCancelExport is called directly on the calling thread rather than posted as
        // MSG_CANCEL_EXPORT.
        mIsCancel = true;
        handleCancelExport();
    }

    @Override
    public void releaseExport()
    {
        // After release() the composition, mixes, thread and plugin manager are gone, so the
        // exporter cannot be used again.
        mIsCancel = true;
        handleReleaseExport();
        release();
    }

    @Override
    public int getExportProgress()
    {
        // Progress never goes down: with mLastExportProgress at 40, a reading of 35 or 120 returns
        // 40 and a reading of 55 stores and returns 55; COMPLETE pins it to 100, and other states
        // return the last value, or 0.
        if (mState.get() == EXPORT_STATE_RUNNING)
        {
            int percent = (int)mTranscoder.getTranscodePercent();
            if (percent < 0 || percent > 100 || percent <= mLastExportProgress)
            {
                return mLastExportProgress;
            }
            mLastExportProgress = percent;
            return mLastExportProgress;
        }
        else if (mState.get() == EXPORT_STATE_COMPLETE)
        {
            mLastExportProgress = 100;
            return mLastExportProgress;
        }
        else if (mLastExportProgress > 0)
        {
            return mLastExportProgress;
        }

        return 0;
    }

    @Override
    public void addExtraConfig(String key, String value)
    {
        // The map is created on first use; a repeated key overwrites the earlier value, and the
        // file exporter passes the map to the transcoder in handleStartExport.
        if (mExtraConfigMap == null)
        {
            mExtraConfigMap = new HashMap<String, String>(1);
        }
        mExtraConfigMap.put(key, value);
    }

    protected String getAudioMixSource()
    {
        // Returns null when there is no composition or when building the XML throws an
        // IOException; other exceptions propagate.
        String result = null;
        if (mMediaComposition != null)
        {
            try
            {
                result = TVKMediaCompositionXmlGenerator.buildAudioEffectXml(mAudioMix, mMediaComposition);
                TVKLogUtil.i(TAG, "build audioMix xml: " + result);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return result;
    }

    protected void setExportState(int state)
    {
        // On the first call getAndSet returns the same value, so the log shows the transition as X
        // to X.
        if (mState == null)
        {
            mState = new AtomicInteger(state);
        }
        int lastState = mState.getAndSet(state);
        TVKLogUtil.i(TAG, "Set transcoder state " + mStateConstantMap.get(lastState) + " | ----> | " + mStateConstantMap.get(state));
    }

    private void initConstantsMap()
    {
        mStateConstantMap = new HashMap<Integer, String>();
        mStateConstantMap.put(EXPORT_STATE_IDLE, "IDEL");
        mStateConstantMap.put(EXPORT_STATE_PREPARING, "PREPARING");
        mStateConstantMap.put(EXPORT_STATE_RUNNING, "RUNNING");
        mStateConstantMap.put(EXPORT_STATE_COMPLETE, "COMPLETE");
    }

    private void createWorkHandler()
    {
        try
        {
            // The handler is bound to the pooled thread's looper, so every message it receives
            // runs on that thread.
            mHandlerThread = TVKHandlerThreadPool.getInstance().obtainShareThread("TVK_MCompBExp");
            mWorkThreadHandler = new EventHandler(this, mHandlerThread.getLooper());
        }
        catch (Throwable tr)
        {
            TVKLogUtil.e(TAG, "create thread failed, has exception:" + tr.toString());
        }
    }

    protected void releaseWorkHandler()
    {
        try
        {
            if (mHandlerThread != null)
            {
                // The handler is returned along with the thread, and its pending messages are then
                // cleared so queued starts or callbacks do not run afterwards.
                TVKHandlerThreadPool.getInstance().recycle(mHandlerThread, mWorkThreadHandler);
                mHandlerThread = null;
            }
            if (mWorkThreadHandler != null)
            {
                mWorkThreadHandler.removeCallbacksAndMessages(null);
                mWorkThreadHandler = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Empty hooks for subclasses; the base class calls them at fixed points in the export flow.
     */
    protected void startExportEvent()
    {
    }

    protected void reset()
    {
    }

    protected void exportCompleteEvent()
    {
    }

    protected void exportStopEvent()
    {
    }

    protected void exportErrorEvent(String error)
    {
    }

    /**
     * Called directly by cancelExport and also by EventHandler for MSG_CANCEL_EXPORT.
     */
    protected void handleCancelExport()
    {
    }

    protected void handleStartExport()
    {
    }

    protected void handleReleaseExport()
    {
    }

    /**
     * When reached through EventHandler, these notifications run on the worker thread.
     */
    protected void notifyExportBegin()
    {
        if (mListener != null)
        {
            mListener.onExportStart();
        }
    }

    protected void notifyExportComplete()
    {
        if (mListener != null)
        {
            mListener.onExportCompleted();
        }
    }

    protected void notifyExportCanceled()
    {
        if (mListener != null)
        {
            mListener.onExportCanceled();
        }
    }

    protected void callOnErrorCB(int errorType, int what, int detailErrCode)
    {
        TVKLogUtil.e(TAG,"callOnErrorCB = "+errorType+",what = "+what+",detailErrCode= "+ detailErrCode);
        // The model code is errorType offset by 10000; for example, 203 becomes 10203, and the
        // error event string becomes "10203.111007".
        int model = errorType + 10000;
        TVKLogUtil.i(TAG, "callOnErrorCB,model:" + model + ",what = " + what);
        if (mListener != null)
        {
            mListener.onExportFailed(model , what);
        }

        exportErrorEvent(model +"." + String.valueOf(what));
        // reset runs after the listener has been told, so subclass cleanup follows the callback.
        reset();
    }

    protected void release()
    {
        // The worker thread is given back first, dropping queued messages before the fields they
        // would use are nulled.
        releaseWorkHandler();
        if (mPluginManager != null)
        {
            mPluginManager.release();
            mPluginManager = null;
        }

        if (mMediaComposition != null)
        {
            mMediaComposition.release();
            mMediaComposition = null;
        }

        if (mAudioMix != null)
        {
            // These clear the caller-supplied mix and composition objects themselves, not just
            // this exporter's references to them.
            mAudioMix.removeAllAudioMixInputParams();
            mAudioMix = null;
        }

        if (mVideoComposition != null)
        {
            mVideoComposition.removeAllVideoCompositionInstructions();
            mVideoComposition = null;
        }

        if (mExtraConfigMap != null)
        {
            mExtraConfigMap.clear();
            mExtraConfigMap = null;
        }

        mIsInit = false;
    }

    protected int getFps()
    {
        // Falls back to 25 fps when there is no video composition.
        int fps =  25;
        if (mVideoComposition != null)
        {
            fps = mVideoComposition.getFramePerSecond();
        }
        return fps;
    }

    protected void pushEvent(int key1, int key2, int key3, String key4, Object obj)
    {
        // Plugin exceptions are logged and never reach the caller.
        try
        {
            if (mPluginManager != null)
            {
                mPluginManager.onEvent(key1, key2, key3, key4, obj);
            }
        }
        catch (Exception e)
        {
            TVKLogUtil.e(TAG, e);
        }
    }

    /**
     * A static nested class holding an explicit owner reference; it dispatches each message code
     * to the matching owner method on its looper's thread.
     */
    public static class EventHandler extends Handler
    {
        final TVKMediaCompositionExporterBase owner;
        EventHandler(TVKMediaCompositionExporterBase myobj, Looper looper)
        {
            super(looper);
            owner = myobj;
        }

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_START_EXPORT:
                    owner.handleStartExport();
                    break;
                case MSG_CANCEL_EXPORT:
                    owner.handleCancelExport();
                    break;
                case MSG_RELEASE_EXPORT:
                    owner.handleReleaseExport();
                    break;
                case EXPORT_MSG_TRANSCODER_BEGIN:
                    owner.notifyExportBegin();
                    break;
                case EXPORT_MSG_TRANSCODER_COMPLETE:
                    owner.notifyExportComplete();
                    break;
                case EXPORT_MSG_TRANSCODER_CANCELED:
                    owner.notifyExportCanceled();
                    break;
                case EXPORT_MSG_TRANSCODER_FAILED:
                    // msg.obj must be an Integer; it is unboxed as the what code, with error type
                    // 203 and detail 0.
                    owner.callOnErrorCB(203,
                            (Integer)msg.obj,0);
                    break;
                default:
                    break;
            }
        }
    }
}
