/*
 * Exports a media composition by driving a transcoder in composition-export mode and attaching a
 * Monet processor. On start it builds or reuses the transcoder and initializes it with the output
 * path, size and fps. It then passes in the plugin manager, data source and optional audio mix
 * before initProcess hands over the processor's native handle. notifyExportBegin starts the
 * processor with a default composition at the export size, and completion, cancel, release and
 * reset each release the processor and set it to null. Transcoder callbacks reach this class
 * through ExporterTranscoderCallback, which moves the export state.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.exporter;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKAudioMix;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKExporterListener;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaComposition;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKVideoComposition;
import com.tencent.qqlive.multimedia.tvkeditor.composition.compositor.TVKVideoCompositionXmlGenerator;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.MonetProcess;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKMonetComposition;

import java.io.IOException;

/**
 * 视频合成对象Exporter的实现
 */

public class TVKMediaCompositionDataExporter extends TVKMediaCompositionExporterBase
{
    private static final String TAG = "MediaPlayerMgr[TVKMediaCompositionDataExporter.java]";
    private MonetProcess mMonetProcess = null;

    /**
     * Created along with this object and passed to initTranscoder on every start.
     */
    protected  TVKMediaTranscoderCallback        mTranscoderCallback = new ExporterTranscoderCallback(this);

    public TVKMediaCompositionDataExporter(Context context, ITVKMediaComposition compositionSource, ITVKVideoComposition videoComposition, ITVKAudioMix audioMix, String outputPath, ITVKExporterListener listener) {
        super(context, compositionSource, videoComposition, audioMix, outputPath, listener);
    }

    /**
     * 处理开始exportor的请求
     */
    @Override
    protected void handleStartExport() {
        // A transcoder left from an earlier run is reused; release and reset are the paths that
        // set it to null.
        if (mTranscoder == null) {
            mTranscoder = new TVKMediaTranscoderMgr(mContext);
        }

        // 初始化transcoder
        mIsInit = mTranscoder.initTranscoder(mTranscoderCallback, mOutputPath, mExportedWidth, mExportedHeight, getFps());
        // On init failure nothing is opened and no processor is set up; the error callback
        // receives 203, 111002, 0.
        if (mIsInit) {
            mTranscoder.setPluginMgr(mPluginManager);
            // 设置成合成导出模式
            mTranscoder.setTranscoderMode(1);
            // 将媒体数据源传入
            mTranscoder.openTranscoder(mContext, mDataSource);
            // 将音频混合信息传入
            if (mAudioMix != null) {
                mTranscoder.updateDataProperty(getAudioMixSource());
            }
            initProcess();
        } else {
            TVKLogUtil.e(TAG, "init Transcoder failed");
            callOnErrorCB(203, 111002, 0);
        }
    }

    private void initProcess() {
        if (mMonetProcess == null) {
            mMonetProcess = new MonetProcess(mContext);
        }
        // 无预览的处理模式
        long monetHandle = mMonetProcess.getHandle(2);
        // A handle of 0 is not passed to the transcoder, but the output size below is still set.
        if (monetHandle != 0) {
            mTranscoder.setProcessHandler(monetHandle);
        }
        mMonetProcess.setOutputSize(2, mExportedWidth, mExportedHeight);
    }
    /**
     * 处理取消exportor的请求
     */
    @Override
    protected void handleCancelExport() {
        if (mState == null){
            TVKLogUtil.e(TAG, "handleCancelExport- error state : null ");
            return;
        }
        // Only states 1 and 2 can be canceled; in state 0 or 3 the call is logged and nothing is
        // stopped.
        if (mState.get() != 1 && mState.get() != 2) {
            TVKLogUtil.w(TAG, "handleCancelExport- error state :" + mState.get());
            return;
        }
        TVKLogUtil.w(TAG, "handleCancelExport");
        if (mTranscoder != null) {
            // The processor handle is cleared before stop, so the transcoder no longer refers to
            // the Monet process that is released next.
            mTranscoder.setProcessHandler(0L);
            mTranscoder.stop();
        }
        if (mMonetProcess != null) {
            mMonetProcess.release();
            mMonetProcess = null;
        }
        setExportState(0);
        exportStopEvent();
        // Progress is reset to 0 before listeners hear of the cancel.
        mLastExportProgress = 0;
        notifyExportCanceled();
    }

    /**
     * 处理release conversion的请求
     */
    @Override
    protected void handleReleaseExport() {
        // Release runs in any state and does not change mState.
        TVKLogUtil.i(TAG, "handleReleaseExport- state :" + mState.get() + " , mIsInit :" + mIsInit);
        if (mTranscoder != null) {
            mTranscoder.release();
            mTranscoder = null;
        }
        if (mMonetProcess != null) {
            mMonetProcess.release();
            mMonetProcess = null;
        }
    }

    /**
     * Returns null when there is no video composition or when building the XML throws IOException.
     */
    private String getVideoCompositionSource() {
        String result = null;

        if (mVideoComposition != null) {
            try {
                result = TVKVideoCompositionXmlGenerator.buildXmlFromVideoComposition(mVideoComposition);
                TVKLogUtil.i(TAG, "build videoComposition xml: " + result);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 通知会话开始
     */
    @Override
    protected void notifyExportBegin() {
        if (mMonetProcess != null) {
            mMonetProcess.setSurface(null);
            mMonetProcess.start();
            TVKMonetComposition composition = new TVKMonetComposition();
            // The default composition uses the export width and height with 25 as its third
            // argument, independent of getFps().
            long compositionID = composition.initDefault(mExportedWidth, mExportedHeight, 25);
            mMonetProcess.setComposition(compositionID, composition);
        }
        if (mListener != null) {
            mListener.onExportStart();
        }
    }

    /**
     * 通知会话结束
     */
    @Override
    protected void notifyExportComplete() {
        // Because the processor is released here, the next start builds a new one in initProcess.
        if (mMonetProcess != null) {
            mMonetProcess.release();
            mMonetProcess = null;
        }
        if (mListener != null) {
            mListener.onExportCompleted();
        }
    }

    @Override
    protected void reset() {
        // Teardown errors are caught, so the processor is still released and the state is still
        // reset; if stop or release throws, mTranscoder keeps its old reference.
        try {
            if (mTranscoder != null) {
                mTranscoder.setProcessHandler(0L);
                mTranscoder.stop();
                mTranscoder.release();
                mTranscoder = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (mMonetProcess != null) {
            mMonetProcess.release();
            mMonetProcess = null;
        }
        setExportState(0);
        mIsInit = false;
    }
}
