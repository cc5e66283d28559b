package com.tencent.ai.speech.mic;

import java.io.IOException;
import java.io.InputStream;

/**
 * 读取录音的流。
 */
public class RecorderInputStream extends InputStream {

    private static final String TAG = "RecorderInputStream";

    private final PrivateRecorderInputStream mMicIn;

    private final int mSampleRate = 16000;

    /**
     * 构造采样率16000Hz的流。
     * <p>
     * <p>
     * 在构造过程中会创建AudioRecord，并且经过start、status等检查。出现错误则抛出IOException。
     *
     * @throws IOException
     */
    public RecorderInputStream() throws IOException {
        this(16000);
    }

    /**
     * 构造采样率xxHz的流。
     * <p>
     * <p>
     * 在构造过程中会创建AudioRecord，并且经过start、status等检查。出现错误则抛出IOException。
     *
     * @param sampleRate 采样率
     * @throws IOException
     */
    public RecorderInputStream(int sampleRate) throws IOException {
        this(sampleRate, null);
    }

    /**
     * 构造采样率xxHz的流。相比前面的函数，拓展为从其他流获取数据。
     * <p>
     * <p>
     * 当输入的inputStream非null，可以从该流读取数据。你需要自己在上述参数传递或在该输入流里完成编码的目标。
     * <p>
     * <p>
     * 当該输入流为null，将创建AudioRecord通道到底层系统；出现错误则抛出IOException。
     *
     * @param sampleRate  采样率
     * @param inputStream 输入流
     * @throws IOException
     */
    public RecorderInputStream(int sampleRate, InputStream inputStream) throws IOException {

        // The constructor already starts PrivateRecorderInputStream's reader thread, and opens the
        // recorder when inputStream is null.
        mMicIn = new PrivateRecorderInputStream(this, sampleRate, inputStream);
    }

    /**
     * 构造采样率xxHz的流。相比前面的函数，拓展为从其他流获取数据。
     * <p>
     * <p>
     * 当输入的inputStream非null，可以从该流读取数据。你需要自己在上述参数传递或在该输入流里完成编码的目标。
     * <p>
     * <p>
     * 当該输入流为null，将创建AudioRecord通道到底层系统；出现错误则抛出IOException。
     *
     * @param sampleRate  采样率
     * @param inputStream 输入流
     * @param audioSource 录音的音频来源
     */
    public RecorderInputStream(int sampleRate, InputStream inputStream, int audioSource) throws IOException {

        mMicIn = new PrivateRecorderInputStream(this, sampleRate, inputStream, audioSource);
    }

    /**
     * 不支持的操作
     *
     * @see java.io.InputStream#read()
     */
    @Override
    public int read() {
        // Single-byte reads are not supported, so callers must use the array forms.
        throw new UnsupportedOperationException();
    }
    

    @Override
    public int read(byte[] buffer) throws IOException {
        // buffer.length must not exceed 10240, or the read throws.
        return mMicIn.read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        // This may return 0 when not enough data is ready yet, and -99 when the source is
        // exhausted. Callers must handle both values, not only -1.
        return mMicIn.read(buffer, offset, count);
    }

    @Override
    public void close() throws IOException {

        if (mMicIn != null)
            mMicIn.close();
    }
}
