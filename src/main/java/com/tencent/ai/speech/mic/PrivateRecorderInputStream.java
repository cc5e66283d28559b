/*
 * Buffers audio from a microphone or another stream in a 10240-byte ring so that reads return
 * exact-size blocks. The constructor opens the source and starts a "glb-record" thread running
 * run(), which copies 320-byte reads into the ring and advances sLimit, the total bytes ever
 * written. read(byte[],int,int) copies from mPosition, the reader's own running total, after
 * waiting briefly for count bytes. close() releases the source and lets the thread's loop end;
 * both totals are reduced modulo the ring length only when indexing.
 */
package com.tencent.ai.speech.mic;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.tencent.ai.speech.utils.TasLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

class PrivateRecorderInputStream extends InputStream implements Runnable {
    final RecorderInputStream recorder;
    private static final int DEFAULT_BUFFER_SIZE = 5 * 32000;
    /**
     * Ring storage; a write at running total sLimit lands at index sLimit % 10240.
     */
    private final byte[] sData = new byte[10240];

    // 内部buffer是要循环使用的
    private int sLimit = 0;
    /**
     * Number of open users; the background loop runs while it is above zero, and close() lowers
     * it.
     */
    private int sUsingCount = 0;
    /**
     * An IOException from the background thread is stored here and rethrown by the next read.
     */
    private IOException throwedException = null;
    private InnerSourceInputStream sInnerSourceInputStream = null;
    private int mPosition = 0;

    private Thread sInnerThread;
    private volatile boolean closed = false; // 本次input stream 是否已经关闭
    /**
     * Set when the source reports -99, so read can return -99 once the ring holds too little.
     */
    private boolean fileReadOver = false;
    /**
     * Size of each background read.
     */
    byte[] read_buffer = new byte[320];

    public PrivateRecorderInputStream(RecorderInputStream recorder, int sampleRate, InputStream inputStream) throws IOException {
        this(recorder, sampleRate, inputStream, MediaRecorder.AudioSource.MIC);
    }

    public PrivateRecorderInputStream(RecorderInputStream recorder, int sampleRate, InputStream inputStream,
                                      int audioSource) throws IOException {
        this.recorder = recorder;
        synchronized (this) {
            // Always true for a new instance, so each construction opens its own source and
            // thread.
            if (sInnerSourceInputStream == null) {
                if (inputStream == null) {
                    AudioRecord audioRecorder = null;

                    try {
                        audioRecorder = new AudioRecord(audioSource, sampleRate,
                                AudioFormat.CHANNEL_IN_MONO, 2, DEFAULT_BUFFER_SIZE);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Throws before the thread is created, so a failed recorder starts no thread
                    // and the exception reaches the RecorderInputStream constructor.
                    startRecordingAndCheckStatus(audioRecorder);

                    // inner inputstream always be same audiosource while thread alive.
                    sInnerSourceInputStream = new InnerSourceInputStream(this, audioRecorder);
                } else {
                    // inner inputstream always be same audiosource while thread alive.
                    sInnerSourceInputStream = new InnerSourceInputStream(this, inputStream);
                }

                sInnerThread = new Thread(this, "glb-record");
                sInnerThread.start();
            }

            sUsingCount++;

            // Starts the reader at the current write total rounded down to a multiple of 4; for a
            // new instance sLimit is 0, so mPosition starts at 0.
            adjustPosition(sLimit);
        }
    }

    private void startRecordingAndCheckStatus(AudioRecord inner_audioRecorder) throws IOException {
        if (null == inner_audioRecorder) {
            throw new IOException("Recorder is null");
        }

        // Each failed check throws IOException; once startRecording has been attempted, failures
        // release the recorder before throwing.
        if (1 != inner_audioRecorder.getState()) {
            throw new IOException("recorder status is " + inner_audioRecorder.getState());
        }

        try {
            inner_audioRecorder.startRecording();
        } catch (Exception e) {
            inner_audioRecorder.release();
            throw new IOException("recorder startRecording failed");
        }

        if (3 != inner_audioRecorder.getRecordingState()) {
            int state = inner_audioRecorder.getRecordingState();
            inner_audioRecorder.release();

            throw new IOException("recording status is " + state);
        }
    }

    private void adjustPosition(int target) {
        // 调整为4的整数倍，这样16bit或者mono才是完整的
        int position = target < 0 ? 0 : target;
        // Example: target 10 steps down to 8; negative targets become 0.
        while ((position % 4) != 0) {
            position--;
        }

        mPosition = position;
    }

    @Override
    public void run() {
        TasLog.LOGD("RecorderInputStream", "sUsingCount : " + sUsingCount);

        // Exceptions do not end the loop; the last one is kept for read, and reading continues
        // until close drops sUsingCount to zero.
        while (sUsingCount > 0) {
            try {
                readDataFromInnerStream();
            } catch (IOException e) {
                throwedException = e;
            }
        }
    }

    // run in sInnerThread
    private void readDataFromInnerStream() throws IOException {
        // Local copy, because close() may null the field on another thread during the read.
        final InnerSourceInputStream source = sInnerSourceInputStream;
        if (source == null || read_buffer == null) {
            return;
        }

        int inLen;
        try {
            inLen = source.read(read_buffer);
        } catch (RuntimeException e) {
            // The source may be closed by close() while this read is in progress.
            if (sUsingCount > 0 && sInnerSourceInputStream == source) {
                throw e;
            }
            return;
        }

        if (inLen == -99) {//file read over.
            fileReadOver = true;
            return;
        }

        if (sData == null) {
            return;
        }

        // Example: sLimit 10000 and inLen 320 give pos 10000, toEnd 240 up to the end of the ring,
        // and left 80 written from index 0.
        int pos = (sLimit % sData.length);
        final int toEnd = Math.min(sData.length - pos, inLen);

        int left = inLen - toEnd;
        if (toEnd > 0 && pos >= 0) {
            System.arraycopy(read_buffer, 0, sData, pos, toEnd);
        }
        if (left > 0) {
            System.arraycopy(read_buffer, toEnd, sData, 0, left);
        }

        // sLimit only grows here, on the background thread, and is reset to 0 in close.
        sLimit += inLen;

    }

    /**
     * 不支持的操作
     *
     * @see java.io.InputStream#read()
     */
    @Override
    public int read() {
        throw new UnsupportedOperationException();
    }

    /**
     * 缓冲中数据够count个时才复制并返回count；等待约30ms仍不足时返回0，源数据读完时返回-99
     *
     *
     * @see java.io.InputStream#read(byte[], int, int)
     */
    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        // count may not exceed the ring size.
        if (count > sData.length) {
            throw new IOException("require buffer too long");
        }

        if (throwedException != null) {
            throw throwedException;
        }

        if (closed) {
            throw new IOException("mic stream closed");
        }

        int ret = 0;
        int cnt = 0;
        // Waits at most about 30 one-millisecond sleeps for enough bytes; partial reads are never
        // returned, so a shortfall yields 0.
        while (cnt < 30 && (sLimit - mPosition < count)) {//起始时可能取不全
            try {
                Thread.sleep(1);
                cnt++;
            } catch (Exception e) {
                throw new InterruptedIOException("" + e);
            }
        }

        if (sLimit - mPosition >= count) {
            // Example: mPosition 10100 and count 320 give start 10100, toEnd 140, and left 180
            // copied from index 0.
            final int start = mPosition % sData.length;
            final int toEnd = Math.min(count, sData.length - start);
            final int left = count - toEnd;

            System.arraycopy(sData, start, buffer, offset, toEnd);
            if (left > 0) {
                System.arraycopy(sData, 0, buffer, offset + toEnd, left);
            }

            ret += toEnd;
            ret += left;

            mPosition += ret;
        } else if (fileReadOver) {
            // -99 is returned only after the source has ended and fewer than count bytes remain;
            // that remainder is not returned.
            return -99;
        }
        return ret;
    }

    @Override
    public void close() throws IOException {
        super.close();

        synchronized (this) {
            if (!closed) {
                // Guarded by closed, so repeated close calls decrement only once.
                sUsingCount--;

                if (sUsingCount == 0) {
                    if (sInnerSourceInputStream != null) {
                        // 对于thread已经在运行的时候，可能会调用close。
                        // 多个线程close时，因为会在stop时； 应该加锁只释放一次！
                        try {
                            // The source may be closed while the background read is blocked on it,
                            // which is why readDataFromInnerStream ignores a RuntimeException
                            // after close.
                            sInnerSourceInputStream.close();
                        } catch (Exception e) {
                            throw new IOException("InnerSourceInputStream close failed");
                        } finally {
                            sInnerSourceInputStream = null;
                        }
                    }

                    // Counters are reset only when no users remain.
                    sLimit = 0;
                    throwedException = null;
                }

                closed = true;
            }

            if (sInnerThread != null) {
                // Every close call that still holds the thread reference interrupts it, then drops
                // the reference.
                sInnerThread.interrupt();
                sInnerThread = null;
            }
        }
    }
}
