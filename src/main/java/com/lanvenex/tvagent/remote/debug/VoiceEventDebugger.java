/*
 * Stands in for a remote client by feeding fake input straight into the voice command and data
 * channels, always from one fake device. Each command method parses the MESSAGE template into a
 * new TmMessage, overwrites head.cmd with its own command name and passes it to
 * VoiceCommandChannel.onReceive; writeVoiceData wraps the bytes in a TmFrame marked CMD_VOICE_DATA
 * for VoiceDataChannel. Server and device callbacks are ignored, and a null channel makes the
 * matching calls do nothing.
 */
package com.lanvenex.tvagent.remote.debug;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmFrame;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.tvagent.remote.VoiceCommandChannel;
import com.lanvenex.tvagent.remote.VoiceDataChannel;
import com.lanvenex.tvagent.service.IVoiceInterfaceServiceProxy;

import org.json.JSONException;

/**
 * 用于测试，模拟客户端发送语音控制指令
 */
public class VoiceEventDebugger implements IVoiceInterfaceServiceProxy {
    private VoiceCommandChannel mVoiceCommandEvent;
    private VoiceDataChannel mVoiceFrameEvent;
    /**
     * JSON template parsed anew on each call, so changing head.cmd on one message never affects
     * another.
     */
    private static final String MESSAGE = "{\"body\":{\"command\":\"rmctrl_22\"},\"head\":{\"cmd\":\"" +
            "voice_command\",\"id\":\"1617938721023\",\"from\":\"weapp\"}}";
    /**
     * Sender of every fake message and frame; only its name is filled in.
     */
    private DeviceInfo mFakeDevice;

    public VoiceEventDebugger(VoiceCommandChannel commandChannel, VoiceDataChannel dataChannel) {
        mVoiceCommandEvent = commandChannel;
        mVoiceFrameEvent = dataChannel;
        mFakeDevice = new DeviceInfo();
        mFakeDevice.name = "FakeDevice";
    }

    @Override
    public void onDeviceConnected(DeviceInfo info) {
    }

    @Override
    public void onDeviceDisconnected(DeviceInfo info) {
    }

    @Override
    public void onServerStarted(String ip, int port) {
    }

    @Override
    public void onServerStopped() {
    }

    @Override
    public void connectVoice() {
        try {
            // A parse failure is printed and the command is dropped, with no error reaching the
            // caller.
            TmMessage message = new TmMessage(MESSAGE);
            message.head.cmd = "voice_connect";
            if (mVoiceCommandEvent != null) {
                mVoiceCommandEvent.onReceive(message, mFakeDevice);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    @Override
    public void startVoice() {
        try {
            TmMessage message = new TmMessage(MESSAGE);
            message.head.cmd = "voice_start";
            if (mVoiceCommandEvent != null) {
                mVoiceCommandEvent.onReceive(message, mFakeDevice);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    @Override
    public void stopVoice() {
        try {
            TmMessage message = new TmMessage(MESSAGE);
            message.head.cmd = "voice_stop";
            if (mVoiceCommandEvent != null) {
                mVoiceCommandEvent.onReceive(message, mFakeDevice);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    @Override
    public void cancelVoice() {
        try {
            TmMessage message = new TmMessage(MESSAGE);
            message.head.cmd = "voice_cancel";
            if (mVoiceCommandEvent != null) {
                mVoiceCommandEvent.onReceive(message, mFakeDevice);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    @Override
    public int getVoiceState() {
        return 0;
    }

    @Override
    public void writeVoiceData(byte[] data) {
        // The byte array is used as the frame payload without any size check or splitting.
        TmFrame frame = new TmFrame();
        frame.header.command = VoiceDataChannel.CMD_VOICE_DATA;
        frame.payload = data;
        if (mVoiceFrameEvent != null) {
            mVoiceFrameEvent.onReceive(frame, mFakeDevice);
        }
    }

    @Override
    public void commandVoice(String text, String customPayload) {
        try {
            TmMessage message = new TmMessage(MESSAGE);
            message.head.cmd = "voice_command";
            if (mVoiceCommandEvent != null) {
                mVoiceCommandEvent.onReceive(message, mFakeDevice);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }
}
