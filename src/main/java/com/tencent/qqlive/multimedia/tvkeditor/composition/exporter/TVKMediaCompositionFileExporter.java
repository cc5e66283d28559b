/*
 * Exports a composition to a file through TVKMediaTranscoderMgr. handleStartExport runs on the
 * worker thread: it makes an offscreen surface if needed, then initializes and opens the
 * transcoder with the composition XML and applies the audio mix XML. The transcoder reports back
 * through mTranscoderCallback, which checks the expected earlier state, advances mState and posts
 * EXPORT_MSG_* codes so that listener callbacks run on the worker thread. Cancel stops the
 * transcoder and returns to IDLE, while release and reset tear the transcoder down.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.exporter;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKAudioMix;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKExporterListener;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaComposition;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKVideoComposition;

public class TVKMediaCompositionFileExporter extends TVKMediaCompositionExporterBase
{
    private static final String TAG = "MediaPlayerMgr[TVKMediaCompositionFileExporter.java]";
    private Surface mSurface;
    /**
     * State moves: begin goes PREPARING to RUNNING, complete goes RUNNING to COMPLETE, and cancel
     * or failure goes PREPARING or RUNNING to IDLE; a call that arrives out of order is logged and
     * ignored.
     */
    protected TVKMediaTranscoderCallback mTranscoderCallback = new TVKMediaTranscoderCallback()
    {
        @Override
        public void onTranscoderBegin()
        {
            if (mState.get() != EXPORT_STATE_PREPARING)
            {
                TVKLogUtil.w(TAG, "onTranscoderBegin , state error :" + mState.get());
                return;
            }
            setExportState(EXPORT_STATE_RUNNING);
            if (mWorkThreadHandler != null)
            {
                mWorkThreadHandler.sendEmptyMessage(EXPORT_MSG_TRANSCODER_BEGIN);
            }
        }

        @Override
        public void onTranscoderComplete()
        {
            if (mState.get() != EXPORT_STATE_RUNNING)
            {
                TVKLogUtil.w(TAG, "onTranscoderComplete , state error :" + mState.get());
                return;
            }
            setExportState(EXPORT_STATE_COMPLETE);
            if (mWorkThreadHandler != null)
            {
                mWorkThreadHandler.sendEmptyMessage(EXPORT_MSG_TRANSCODER_COMPLETE);
            }
            // exportCompleteEvent runs on the callback's own thread, whereas the listener's
            // completion callback is posted to the worker.
            exportCompleteEvent();
        }

        @Override
        public void onTranscoderCanceled()
        {
            if (mState.get() == EXPORT_STATE_IDLE || mState.get() == EXPORT_STATE_COMPLETE)
            {
                TVKLogUtil.w(TAG, "onTranscoderCanceled , state error :" + mState.get());
                return;
            }
            setExportState(EXPORT_STATE_IDLE);
            if (mWorkThreadHandler != null)
            {
                mWorkThreadHandler.sendEmptyMessage(EXPORT_MSG_TRANSCODER_CANCELED);
            }
        }

        @Override
        public void onTranscoderFailed(int error, int what, int detailErrCode)
        {
            if (mState.get() == EXPORT_STATE_IDLE || mState.get() == EXPORT_STATE_COMPLETE)
            {
                TVKLogUtil.w(TAG, "onTranscoderFailed , state error :" + mState.get());
                return;
            }
            setExportState(EXPORT_STATE_IDLE);
            // Unlike the other callbacks, failure calls callOnErrorCB directly on the callback
            // thread, and that call then runs reset.
            callOnErrorCB(error, what,detailErrCode);
        }
    };


    /**
     * 构建器
     *
     * @param context           上下文
     * @param mediaComposition  合成
     * @param videoComposition  画面渲染编辑
     * @param audioMix          音频编辑
     * @param outputFilePath    导出文件路径
     * @param listener          回调
     */
    public TVKMediaCompositionFileExporter(Context context, ITVKMediaComposition mediaComposition,
                                           ITVKVideoComposition videoComposition, ITVKAudioMix audioMix,
                                           String outputFilePath, ITVKExporterListener listener)
    {
        super(context, mediaComposition, videoComposition, audioMix, outputFilePath, listener);
    }

    @Override
    protected void handleStartExport()
    {
        // A new surface is made when there is none or it is invalid, only on API 14 and above,
        // where Surface accepts a SurfaceTexture; below that, start only logs an error and the
        // listener hears nothing.
        if ((mSurface == null || !mSurface.isValid()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            SurfaceTexture st = new SurfaceTexture(0);
            mSurface = new Surface(st);
        }
        if (mSurface != null && mSurface.isValid())
        {
            // The transcoder is reused across starts until reset or handleReleaseExport sets it to
            // null.
            if (mTranscoder == null)
            {
                mTranscoder = new TVKMediaTranscoderMgr(mContext);
            }

            // mIsInit records whether init succeeded; handleReleaseExport releases the transcoder
            // only when it is set.
            mIsInit = mTranscoder.initTranscoder(mTranscoderCallback, mOutputPath, mExportedWidth, mExportedHeight, getFps());

            if (mIsInit)
            {
                // Extra config, plugin manager and mode 0 are applied after a successful init and
                // before opening.
                mTranscoder.setExtraConfigMap(mExtraConfigMap);
                mTranscoder.setPluginMgr(mPluginManager);
                mTranscoder.setTranscoderMode(0);
                mTranscoder.openTranscoder(mContext, mDataSource);

                if (mAudioMix != null)
                {
                    // This can pass null when building the audio mix XML failed.
                    mTranscoder.updateDataProperty(getAudioMixSource());
                }
            }
            else
            {
                TVKLogUtil.e(TAG, "init Transcoder failed");
                callOnErrorCB(203, 111002, 0);
            }
        }
        else
        {
            TVKLogUtil.e(TAG, "surface is invalid");
        }
    }

    @Override
    protected void handleCancelExport()
    {
        if (mState == null)
        {
            TVKLogUtil.e(TAG, "handleCancelExport- error state : null ");
            return;
        }
        // Only PREPARING or RUNNING can be cancelled; in any other state the listener gets no
        // callback.
        if (mState.get() != EXPORT_STATE_PREPARING && mState.get() != EXPORT_STATE_RUNNING)
        {
            TVKLogUtil.e(TAG, "handleCancelExport- error state :" + mState.get());
            return;
        }
        TVKLogUtil.i(TAG, "handleCancelExport- state :" + mStateConstantMap.get(mState.get()) + " , mIsInit :" + mIsInit);

        if (mTranscoder != null)
        {
            mTranscoder.stop();
        }

        // The state is set to IDLE here, so a later onTranscoderCanceled from the stopped
        // transcoder is ignored and the listener is notified only once, directly on the calling
        // thread.
        setExportState(EXPORT_STATE_IDLE);
        exportStopEvent();

        mLastExportProgress = 0;
        notifyExportCanceled();
    }

    @Override
    protected void handleReleaseExport()
    {
        TVKLogUtil.i(TAG, "handleReleaseExport- state :" + mStateConstantMap.get(mState.get()) + " , mIsInit :" + mIsInit);
        // When init failed, the transcoder reference is kept and is not released.
        if (mTranscoder != null && mIsInit)
        {
            mTranscoder.release();
            mTranscoder = null;
        }
        mSurface = null;
    }

    @Override
    protected void reset()
    {
        // Reached from callOnErrorCB: it stops and releases the transcoder, prints any exception,
        // and returns the state to IDLE so startExport can be called again.
        try
        {
            if (mTranscoder != null)
            {
                mTranscoder.stop();
                mTranscoder.release();
                mTranscoder = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        mIsInit = false;
        mSurface = null;
        setExportState(EXPORT_STATE_IDLE);
    }
}
