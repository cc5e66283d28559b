/*
 * Callback for recorded audio chunks and failures; the recorders here invoke it from their
 * background task, with finish=true marking the end of data.
 */
package com.lanvenex.tvagent.voice.recorder;

import androidx.annotation.WorkerThread;

public interface OnVoiceRecordListener {

    /**
     * 当录音状态异常时回调该接口
     */
    @WorkerThread
    void onRecordError(int errCode, String errMsg);

    /**
     * 录音数据可用时回调该接口
     *
     * @param finish     是否结束录音，如果停止录音或者eof，都回调此接口
     */
    @WorkerThread
    void onRecordReceived(byte[] buffer, int bufferSize, boolean finish);

}
