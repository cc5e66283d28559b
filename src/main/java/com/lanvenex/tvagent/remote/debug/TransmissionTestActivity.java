/*
 * Test screen for the voice transmission path: its buttons start or stop the transmission server
 * through TransmissionTestService and drive a voice session through the VoiceEventDebugger that
 * VoiceTransmissionManager hands out, and each event reported by VoiceEventDispatcher is appended
 * as a line to a scrolling text box. Starting a session sends startVoice, then a background IO
 * task streams the speech.pcm asset as 5120-byte packets into the debugger until the flag
 * mIsAudioDataSending is cleared or the file ends. Stop, cancel and onStop clear both session
 * flags, which also ends that IO loop.
 */
package com.lanvenex.tvagent.remote.debug;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.core.VoiceState;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.remote.IVoiceEventObserver;
import com.lanvenex.tvagent.remote.VoiceEventDispatcher;
import com.lanvenex.tvagent.remote.VoiceTransmissionManager;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * 传输服务与语音事件测试界面
 */
public class TransmissionTestActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "TransmissionTestActivity";

    private TextView mTvMessageBox;
    private Button mBtnStartServer;
    private Button mBtnVoiceStart;
    private Button mBtnVoiceCancel;

    /**
     * True from a successful startVoice until the matching stop or cancel; it decides whether the
     * voice button stops or starts a session and guards cancelVoice against running twice.
     */
    private boolean mIsVoiceStarted;
    /**
     * Shared with the IO thread: the send loop reads it before each packet and clears it itself at
     * end of file, so it is volatile to make writes from the UI side visible to that loop.
     */
    private volatile boolean mIsAudioDataSending;

    /**
     * Every callback only turns its arguments into one log line via printMessage; the observer is
     * added in onCreate and removed in onDestroy.
     */
    private IVoiceEventObserver mVoiceEventObserver = new IVoiceEventObserver() {
        @Override
        public void onServerStarted(String host, int port) {
            printMessage("onServerStarted: " + host + ":" + port);
        }

        @Override
        public void onServerStopped() {
            printMessage("onServerStopped");
        }

        @Override
        public void onDeviceConnected(DeviceInfo deviceInfo) {
            printMessage("onDeviceConnected: " + deviceInfo);
        }

        @Override
        public void onDeviceDisconnected(DeviceInfo deviceInfo) {
            printMessage("onDeviceDisconnected: " + deviceInfo);
        }

        @Override
        public void onConnectVoice() {
            printMessage("onConnectVoice");
        }

        @Override
        public void onStartVoice() {
            printMessage("onStartVoice");
        }

        @Override
        public void onStopVoice() {
            printMessage("onStopVoice");
        }

        @Override
        public void onCancelVoice() {
            printMessage("onCancelVoice");
        }

        @Override
        public void onCommandVoice(String text, String customPayload) {
            printMessage(
                    "onCommandVoice command=" + text + " params=" + customPayload
            );
        }

        @Override
        public void onVoiceStateChanged(String sid, int oldState, int newState) {
            printMessage(new StringBuilder("onVoiceStateChanged oldState=")
                    .append(VoiceState.translate(oldState)).append(" newState=")
                    .append(VoiceState.translate(newState)).toString());
        }

        @Override
        public void onVoiceError(String sid, int code, String errMsg) {
            printMessage("onVoiceError errCode=" + code + " errMsg=" + errMsg);
        }

        @Override
        public void onVoiceFeedback(String sid, String feedback) {
            printMessage("onVoiceFeedback feedback=" + feedback);
        }

        @Override
        public void onVoiceSpeech(String sid, String speech, boolean end) {
            printMessage("onVoiceSpeech speech=" + speech + " isFinal=" + end);
        }

        @Override
        public void onWriteVoiceData(byte[] data) {
            // A null buffer is reported as size 0 rather than failing.
            printMessage(new StringBuilder("onWriteVoiceData dataSize=")
                    .append(data != null ? data.length : 0).toString());
        }
    };

    /**
     * Does nothing without a debugger or an active session, so onStop can call it each time;
     * clearing mIsAudioDataSending also ends any running send loop after its current packet.
     */
    private void cancelVoice() {
        VoiceEventDebugger voiceEventDebugger = VoiceTransmissionManager.getVoiceEventDebugger();
        if (voiceEventDebugger == null || !mIsVoiceStarted) {
            return;
        }
        voiceEventDebugger.cancelVoice();
        mIsVoiceStarted = false;
        mIsAudioDataSending = false;
        mBtnVoiceStart.setText("开始语音输入");
    }

    private void printMessage(String msg) {
        mTvMessageBox.append(msg + '\n');
        // getLineTop(lineCount) is the pixel height of all text; subtracting the view height and
        // adding the bottom padding gives the scroll that shows the last line, e.g. 900 - 600 + 20
        // = 320. When the text fits, the result is zero or negative and the view is kept at the
        // top.
        int offset = mTvMessageBox.getLayout().getLineTop(mTvMessageBox.getLineCount())
                - mTvMessageBox.getHeight();
        offset += mTvMessageBox.getPaddingBottom();
        if (offset > 0) {
            mTvMessageBox.scrollTo(0, offset);
        } else {
            mTvMessageBox.scrollTo(0, 0);
        }
    }

    /**
     * 读取assets中的本地音频数据，模拟发送语音数据。
     */
    private void sendAudioData() {
        // The debugger is looked up once here and captured by the task; with none, nothing is
        // sent.
        VoiceEventDebugger debugger = VoiceTransmissionManager.getVoiceEventDebugger();
        if (debugger == null) {
            return;
        }
        ThreadPool.io().submit(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                try {
                    inputStream = AppContext.get().getAssets().open("speech.pcm");

                    // The flag is tested before every read, so stop or cancel from the UI ends
                    // streaming within one packet and pause.
                    while (mIsAudioDataSending) {
                        byte[] packet = new byte[5120];
                        int read = inputStream.read(packet);
                        if (read > 0) {
                            // A short final read is copied into an exact-size array so the frame
                            // payload never carries stale bytes, e.g. a 12000-byte file yields
                            // 5120, 5120 and 1760.
                            if (read < 5120) {

                                byte[] trimmedFrame = new byte[read];
                                System.arraycopy(packet, 0, trimmedFrame, 0, read);
                                packet = trimmedFrame;
                            }
                            ALog.d(TAG, "writeVoiceData size=" + packet.length);
                            // Each packet is followed by a 20 * 8 = 160 ms sleep, pacing the file
                            // like a live audio stream.
                            debugger.writeVoiceData(packet);
                            //模拟语音包发送
                            Thread.sleep(20 * 8);
                        } else {
                            // read returns -1 at end of stream, so clearing the flag here ends the
                            // loop without any UI action.
                            mIsAudioDataSending = false;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every exit path; closeQuietly also accepts the null left when open
                    // itself threw.
                    IOUtils.closeQuietly(inputStream);
                }
            }
        });
    }

    /**
     * 启动或停止传输服务。
     */
    private void startOOrStopServer() {
        // The label changes at once, before the service has reported whether the start succeeded,
        // because isServerRunning only becomes true on a successful onStarted.
        if (TransmissionTestService.isServerRunning()) {
            TransmissionTestService.startSTransmissionServer(this, false);
            mBtnStartServer.setText("启动传输服务");
            return;
        }
        TransmissionTestService.startSTransmissionServer(this, true);
        mBtnStartServer.setText("停止传输服务");
    }

    private void startOrStopVoice() {
        VoiceEventDebugger voiceEventDebugger = VoiceTransmissionManager.getVoiceEventDebugger();
        if (voiceEventDebugger == null) {
            return;
        }
        // Stopping sends stopVoice and clears the send flag; starting sends startVoice first and
        // only then begins streaming audio from the task given to Caller.ui.
        if (mIsVoiceStarted) {
            voiceEventDebugger.stopVoice();
            mIsVoiceStarted = false;
            mBtnVoiceStart.setText("开始语音输入");
            mIsAudioDataSending = false;
        } else {
            voiceEventDebugger.startVoice();
            mIsVoiceStarted = true;
            mBtnVoiceStart.setText("停止语音输入");
            Caller.ui(new Runnable() {
                @Override
                public void run() {
                    mIsAudioDataSending = true;
                    sendAudioData();
                }
            }, 50);
        }
    }

    @Override
    public void onClick(View v) {
        // The click handling is bracketed by the EventCollector before and after hooks, which need
        // the same view.
        EventCollector.getInstance().onViewClickedBefore(v);
        if (v.getId() == R.id.btn_start_server) {
            startOOrStopServer();
        } else if (v.getId() == R.id.btn_voice_start) {
            startOrStopVoice();
        } else if (v.getId() == R.id.btn_voice_cancel) {
            cancelVoice();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transmission_test);
        mBtnStartServer = findViewById(R.id.btn_start_server);
        mBtnVoiceStart = findViewById(R.id.btn_voice_start);
        mBtnVoiceCancel = findViewById(R.id.btn_voice_cancel);
        mTvMessageBox = findViewById(R.id.tv_message_box);

        mBtnStartServer.setOnClickListener(this);
        mBtnVoiceStart.setOnClickListener(this);
        mBtnVoiceCancel.setOnClickListener(this);
        mTvMessageBox.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The service keeps its state statically across activity instances, so the label is set
        // from its current running state.
        if (TransmissionTestService.isServerRunning()) {
            mBtnStartServer.setText("停止传输服务");
        } else {
            mBtnStartServer.setText("启动传输服务");
        }

        // 注册语音事件监听器
        VoiceEventDispatcher.getInstance().addObserver(mVoiceEventObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除语音事件监听
        VoiceEventDispatcher.getInstance().removeObserver(mVoiceEventObserver);
    }

    @Override
    protected void onStop() {
        // Leaving the screen cancels any active session, which also stops audio streaming.
        super.onStop();
        // 结束语音输入
        cancelVoice();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector sees each touch before dispatch and again with the dispatch result, which
        // is then returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean proxyResult = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, proxyResult, false);
        return proxyResult;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
