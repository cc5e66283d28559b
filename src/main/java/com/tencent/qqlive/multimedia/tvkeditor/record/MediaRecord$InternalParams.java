/*
 * Holds the camera, audio and video encoder settings of one MediaRecord. buildPreviewParams fills
 * the camera and audio part, and then buildRecordParams derives the codec size and rates from it.
 * updatePreviewSize and updateRatio adjust values in between. Every method that changes state is
 * synchronized on this object, so callers on different threads see whole updates. The order
 * matters: buildRecordParams reads defaultOutWidth, the preview size and the ratio left by the
 * earlier calls.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import android.content.Context;
import android.view.WindowManager;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.MediaRecordStrategy;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.RecordCommon.PreviewParams;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.RecordCommon.RecordParams;
import com.tencent.qqlive.multimedia.tvkeditor.record.view.CameraCaptureView;
import com.tencent.qqlive.multimedia.tvkeditor.record.view.CameraCaptureView$CameraViewCallBack;

import java.util.Map;

class MediaRecord$InternalParams {

    final MediaRecord mRecord;

    /**
     * camera open params
     */
    int cameraFace;
    /**
     * Taken from the display rotation at preview build time, not from the camera.
     */
    int cameraRotation;
    int cameraPreviewWidth;
    int cameraPreviewHeight;
    int cameraPreviewFps;
    boolean cameraFlashOn;

    /**
     * Owned between buildPreviewParams and the next reset, which detaches cameraViewCallBack from
     * it.
     */
    CameraCaptureView cameraView;
    CameraCaptureView$CameraViewCallBack cameraViewCallBack;

    /**
     * widget params
     */
    Map<String, String> widgetParams;

    /**
     * audio record params
     */
    int audioRecordSource;
    int audioRecordSampleRate;
    int audioRecordChannelConfig;
    int audioRecordChannelNum;
    int audioRecordFormat;
    int audioRecordBitrate;
    int audioRecordFrameSizeInByte;

    /**
     * video codec params
     */
    int encoderType;

    int videoCodecWidth;
    int videoCodecHeight;
    int videoCodecBitrate;
    int videoCodecFps;
    int videoCodecGop;

    /**
     * Set from the preview resolution; with a nonzero ratio it becomes the codec width.
     */
    int defaultOutWidth;
    int defaultOutHeight;

    /**
     * Both stay 0 unless updateRatio is called after buildPreviewParams, because
     * buildPreviewParams resets them.
     */
    int ratioWidth;
    int ratioHeight;

    /**
     * audio enable
     */
    boolean audioEnable;

    /**
     * resources path
     */
    String assetPath;

    String videoPath;
    String coverPath;


    MediaRecord$InternalParams(MediaRecord record) {
        mRecord = record;
        // Only the default output size is set here; all other fields keep Java defaults until a
        // build call.
        defaultOutHeight = defaultOutWidth = 0;
    }

    /**
     * Clears earlier preview state and detaches the old view callback, then fills camera and audio
     * values and attaches the new callback last.
     */
    final synchronized void buildPreviewParams(PreviewParams params,
                                               CameraCaptureView cameraView,
                                               CameraCaptureView$CameraViewCallBack callback) {

        resetPreviewParams();

        this.cameraView = cameraView;
        cameraViewCallBack = callback;

        cameraFace = MediaRecordStrategy.cameraFace(params.cameraFace);

        // The Context of the record must be set, because the window service gives the rotation.
        WindowManager wm = (WindowManager) mRecord.mContext.getSystemService(Context.WINDOW_SERVICE);

        cameraRotation = wm.getDefaultDisplay().getRotation();
        cameraPreviewWidth = MediaRecordStrategy.resolutionWidth(params.resolution);
        cameraPreviewHeight = MediaRecordStrategy.resolutionHeight(params.resolution);
        // The default output size equals the preview resolution. For example, if the strategy maps
        // the resolution to 1280 by 720, both sizes are 1280 by 720.
        defaultOutWidth = MediaRecordStrategy.resolutionWidth(params.resolution);
        defaultOutHeight = MediaRecordStrategy.resolutionHeight(params.resolution);
        cameraPreviewFps = MediaRecordStrategy.obtainCameraFps(params.cameraFps);
        widgetParams = params.widgetParams;

        cameraFlashOn = false;

        // The audio settings are fixed constants here, not taken from params.
        audioRecordSource = 1;
        audioRecordSampleRate = 44100;
        audioRecordChannelConfig = 16;
        audioRecordChannelNum = 1;
        audioRecordFormat = 2;
        audioRecordBitrate = 32116;
        // With one channel, this gives 1 * 2048 = 2048 bytes per frame.
        audioRecordFrameSizeInByte = audioRecordChannelNum * 2048;

        assetPath = params.assetsPath;

        cameraView.addViewCallBack(cameraViewCallBack);
    }

    /**
     * Clears only the record fields, so the preview size, default output size and ratio from
     * earlier calls are kept and used below.
     */
    final synchronized void buildRecordParams(RecordParams params) {
        resetRecordParams();
        encoderType = MediaRecordStrategy.obtainMediaEncoder(params.encoder);
        // Ratio path: the width is the default output width and the height is scaled by
        // ratioHeight/ratioWidth. For example, 720 with ratio 4:3 gives 720 * 3 / 4 = 540.
        if (ratioHeight != 0 && ratioWidth != 0) {
            videoCodecWidth = defaultOutWidth;
            videoCodecHeight = (int)((float) videoCodecWidth * ratioHeight / ratioWidth);
        } else {
            // No ratio: the preview width and height are swapped, so a 1280 by 720 preview gives a
            // 720 by 1280 codec size.
            videoCodecWidth = cameraPreviewHeight;
            videoCodecHeight = cameraPreviewWidth;
        }

        // Rounds the height up to a multiple of 16. For example, 540 becomes (540 + 15) / 16 * 16
        // = 34 * 16 = 544, and 1280 is left unchanged.
        if ((videoCodecHeight % 16) != 0) {
            videoCodecHeight = (videoCodecHeight + 15) / 16 * 16;
        }
        TVKLogUtil.i("MediaPlayerMgr|MediaRecord|MediaRecord.java|", "test:buildRecordParams--->videoCodecWidth: "+videoCodecWidth+", videoCodecHeight:"+videoCodecHeight);
        // The GOP must be computed before the bitrate, because the bitrate formula takes
        // videoCodecGop.
        videoCodecFps = MediaRecordStrategy.obtainVideoEncoderFps(encoderType);
        videoCodecGop = MediaRecordStrategy.obtainVideoEncoderGop(encoderType);
        videoCodecBitrate = MediaRecordStrategy.obtainVideoEncoderBitrate(videoCodecWidth, videoCodecHeight,
                videoCodecGop);
        audioEnable = params.audioEnable;

        videoPath = params.videoPath;
        coverPath = params.coverPath;
    }

    /**
     * Makes the preview and codec sizes equal, without the swap and rounding of buildRecordParams.
     * The bitrate is recomputed with the current GOP, which is 0 if buildRecordParams has not run
     * since the last reset. cameraView must be set by buildPreviewParams first.
     */
    final synchronized void updatePreviewSize(int previewWidth, int previewHeight) {
        cameraPreviewWidth = previewWidth;
        cameraPreviewHeight = previewHeight;
        videoCodecWidth = previewWidth;
        videoCodecHeight = previewHeight;
        videoCodecBitrate = MediaRecordStrategy.obtainVideoEncoderBitrate(videoCodecWidth, videoCodecHeight,
                videoCodecGop);
        // Height is passed as the first argument and width as the second.
        cameraView.setFixSize(videoCodecHeight, videoCodecWidth);
    }

    /**
     * Only stores the values; they affect the codec size at the next buildRecordParams.
     */
    final synchronized void updateRatio(int ratioWidth, int ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    /**
     * Zeroes camera, audio and ratio values, but leaves the default output size and widgetParams
     * untouched.
     */
    private synchronized void resetPreviewParams() {
        cameraFace = 0;
        cameraRotation = 0;
        cameraPreviewWidth = 0;
        cameraPreviewHeight = 0;
        cameraPreviewFps = 0;
        cameraFlashOn = false;

        audioRecordSource = 0;
        audioRecordSampleRate = 0;
        audioRecordChannelConfig = 0;
        audioRecordChannelNum = 0;
        audioRecordFormat = 0;
        audioRecordBitrate = 0;
        audioRecordFrameSizeInByte = 0;
        ratioWidth = 0;
        ratioHeight = 0;

        // Detaching before nulling stops the old view from calling back into this record.
        if (cameraView != null) {
            cameraView.removeViewCallBack(cameraViewCallBack);
            cameraView = null;
            cameraViewCallBack = null;
        }
    }

    /**
     * Paths become empty strings rather than null.
     */
    private synchronized void resetRecordParams() {
        videoCodecWidth = 0;
        videoCodecHeight = 0;
        videoCodecBitrate = 0;
        videoCodecFps = 0;
        videoCodecGop = 0;

        audioEnable = false;
        encoderType = 0;

        videoPath = "";
        coverPath = "";
    }

    /**
     * Preview state is cleared first, then record state, leaving no attached view callback.
     */
    final synchronized void resetAllParams(){
        resetPreviewParams();
        resetRecordParams();
    }

    @Override
    public String toString() {
        StringBuilder allInfo = new StringBuilder();
        allInfo.append("record internal params [ Camera, face :").append(cameraFace)
                .append(" , rotation :").append(cameraRotation)
                .append(" , ").append(cameraPreviewWidth).append("*").append(cameraPreviewHeight)
                .append("@").append(cameraPreviewFps).append("fps , flash :").append(cameraFlashOn)
                .append(" ] \n");
        allInfo.append("record internal params [ Video codec :").append(videoCodecWidth)
                .append("*").append(videoCodecHeight)
                .append(" , @").append(videoCodecBitrate).append("bps @").append(videoCodecFps).append("fps")
                .append(" , Gop: ").append(videoCodecGop)
                .append(" ] \n");
        allInfo.append("record internal params [ Audio Enable : ").append(audioEnable)
                .append(" Audio codec :").append(audioRecordChannelNum).append("ch ")
                .append(audioRecordSampleRate).append("Hz ").append(audioRecordBitrate)
                .append("bps ").append(audioRecordChannelConfig).append("cc ")
                .append(audioRecordFrameSizeInByte).append(" b ] \n");
        allInfo.append("record internal params [ asset store in  :").append(assetPath).append(" ] \n");
        allInfo.append("record internal params [ video store in  :").append(videoPath).append(" ] \n");
        allInfo.append("record internal params [ cover store in  :").append(coverPath).append(" ] ");
        return allInfo.toString();
    }
}
