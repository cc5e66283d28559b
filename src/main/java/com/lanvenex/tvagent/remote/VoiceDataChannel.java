/*
 * Receives voice audio frames (command id 1) and writes their payload to the voice proxy, but only
 * while the sending device holds the session lock taken by a start on VoiceCommandChannel. It
 * shares that channel's mutex and uses its replyVoiceErrorMessage to report failures. Successful
 * frames get no reply. Frames from another device, or sent when no session is open, are not
 * written and are answered with error 10002.
 */
package com.lanvenex.tvagent.remote;

import android.os.RemoteException;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.transmissionsdk.api.callback.Business;
import com.lanvenex.transmissionsdk.api.callback.IFrameEvent;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmFrame;

import java.util.Arrays;
import java.util.List;

public class VoiceDataChannel extends IFrameEvent {
    private static final String TAG = "VoiceFrameEvent";

    public static final Integer CMD_VOICE_DATA = 1;

    private static final Integer[] CMD_ARRAY = new Integer[]{
            CMD_VOICE_DATA
    };

    private static final List<Integer> CMD_LIST = Arrays.asList(CMD_ARRAY);

    private VoiceCommandChannel mVoiceCommandChannel;
    private TransmissionMutex mVoiceTransmissionMutex;

    /**
     * The mutex is taken from the given command channel, so it must be the instance that handles
     * start and stop for the same devices.
     */
    public VoiceDataChannel(VoiceCommandChannel voiceCommandChannel) {
        mVoiceCommandChannel = voiceCommandChannel;
        mVoiceTransmissionMutex = voiceCommandChannel.getVoiceTransmissionMutex();
    }

    @Override
    public Business getBusiness() {
        return VoiceBusiness.INSTANCE;
    }

    @Override
    public List<Integer> cmdList() {
        return CMD_LIST;
    }

    @Override
    public void onReceive(TmFrame tmFrame, DeviceInfo deviceInfo) {
        ALog.i(TAG, "onReceive fromDevice=" + deviceInfo + " tmFrame=" + tmFrame);

        final IVoiceProxyInterface voiceProxyInterface = VoiceTransmissionManager.getVoiceProxyInterface();
        if (voiceProxyInterface == null) {
            return;
        }

        int errorCode = 0;
        try {
            // reenter never grants the lock, so frames sent before start, or while the device
            // holds only TOKEN_COMMAND, are refused.
            mVoiceTransmissionMutex.reenterOrThrow(deviceInfo, VoiceCommandChannel.TOKEN_SESSION);
            voiceProxyInterface.writeVoiceData(tmFrame.payload);
            VoiceEventDispatcher.getInstance().onWriteVoiceData(tmFrame.payload);
        } catch (TransmissionMutex.MutexException e) {
            e.printStackTrace();
            errorCode= 10002;
        } catch (RemoteException e) {
            e.printStackTrace();
            errorCode= 10001;
            // A proxy failure releases the sender's lock under either token, which ends the
            // session; further frames fail until a new start.
            mVoiceTransmissionMutex.release(deviceInfo, VoiceCommandChannel.TOKEN_SESSION);
            mVoiceTransmissionMutex.release(deviceInfo, VoiceCommandChannel.TOKEN_COMMAND);
        } finally {
            // 异常时直接回复错误消息
            if (errorCode != 0) {
                mVoiceCommandChannel.replyVoiceErrorMessage(deviceInfo, errorCode, TransmissionError.translate(errorCode));
            }
        }
    }
}
