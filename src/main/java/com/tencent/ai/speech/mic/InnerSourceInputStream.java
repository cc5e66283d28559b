/*
 * Puts either an AudioRecord or a plain InputStream behind one read/close pair, chosen by which
 * constructor is used; PrivateRecorderInputStream's background thread is its caller.
 */
package com.tencent.ai.speech.mic;

import android.media.AudioRecord;

import java.io.IOException;
import java.io.InputStream;

class InnerSourceInputStream {

    private InputStream mSource;
    private AudioRecord mAudioRecorder;
    final PrivateRecorderInputStream owner;

    /**
     * stream
     *
     * @param inputStream
     */
    public InnerSourceInputStream(PrivateRecorderInputStream owner, InputStream inputStream) {
        this.owner = owner;
        mSource = inputStream;
    }

    /**
     * recorder
     *
     * @param recorder
     */
    public InnerSourceInputStream(PrivateRecorderInputStream owner, AudioRecord recorder) {
        this.owner = owner;
        mAudioRecorder = recorder;
    }

    /**
     * 录音时可能因为数据不足返回0。
     * <p>
     * 源输入流读不到数据时返回-99；录音读取长度为负时抛出IOException
     *
     * @param buffer
     * @return
     * @throws IOException
     */
    public int read(byte[] buffer) throws IOException {
        int len = 0;

        // A null mSource means the recorder constructor was used.
        if (mSource == null) {
            len = mAudioRecorder.read(buffer, 0, buffer.length);
            if (len > 0) {
                byte[] recordbuffer = new byte[len];
                System.arraycopy(buffer, 0, recordbuffer, 0, recordbuffer.length);
            }
        } else {
            len = mSource.read(buffer);
            // End of stream and a zero-byte read are both reported as -99, which the caller treats
            // as the end of the file.
            if (len <= 0) {
                return -99;
            }
        }

        // Only a negative recorder result can reach this check, since the stream branch has
        // already returned.
        if (len < 0) {
            throw new IOException("recorder read len is " + len);
        }

        return len;
    }

    public void close() throws IOException {
        if (mSource == null) {
            // The recorder is released and the field cleared so it is not used again.
            mAudioRecorder.release();
            mAudioRecorder = null;
        } else {
            mSource.close();
        }
    }
}
