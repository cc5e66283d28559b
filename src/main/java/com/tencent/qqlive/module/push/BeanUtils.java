/*
 * Builds outgoing push requests and parses incoming push data. makePushReq maps a request class to
 * a new instance stamped with its command code, and fills the register request from device,
 * configuration and notification state. parsePushResponse walks a binary buffer of framed
 * messages. It uses makePushMsg to choose a message type from each command and lets that type read
 * its own payload. parsePollingResponse turns a JSON polling reply into a content message. The
 * class keeps no state beyond its log tag.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;
import android.os.Build;

import com.tencent.qqlive.module.push.bean.BasePushMsg;
import com.tencent.qqlive.module.push.bean.BasePushReq;
import com.tencent.qqlive.module.push.bean.HeartBeatReq;
import com.tencent.qqlive.module.push.bean.HeartbeatMsg;
import com.tencent.qqlive.module.push.bean.OtherAppPushMsg;
import com.tencent.qqlive.module.push.bean.OtherAppPushReq;
import com.tencent.qqlive.module.push.bean.PushContentMsg;
import com.tencent.qqlive.module.push.bean.PushContentReq;
import com.tencent.qqlive.module.push.bean.RegisterJceMsg;
import com.tencent.qqlive.module.push.bean.RegisterJceReq;
import com.tencent.qqlive.module.push.bean.jce.PushRegisterRequest;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class BeanUtils {
    private static final String TAG = "BeanUtils";

    /**
     * Compares cls by identity against the four supported request classes. A class not among them
     * returns null. The command is set on the new request before the cast, so every returned
     * request already carries its code.
     */
    static <T extends BasePushReq> T makePushReq(Class<T> cls, Context context) {
        if (cls == RegisterJceReq.class) {
            BasePushReq registerJceReq = new RegisterJceReq(makePushRegisterRequest(context));
            registerJceReq.setCommand((short) 1793);
            return cls.cast(registerJceReq);
        } else if (cls == PushContentReq.class) {
            BasePushReq pushContentReq = new PushContentReq();
            pushContentReq.setCommand((short) 516);
            return cls.cast(pushContentReq);
        } else if (cls == HeartBeatReq.class) {
            // The heartbeat carries whether the app is currently in launch, as PushUtils reports
            // it.
            BasePushReq heartBeatReq = new HeartBeatReq(PushUtils.isInLaunch(context));
            heartBeatReq.setCommand((short) 1794);
            return cls.cast(heartBeatReq);
        } else if (cls != OtherAppPushReq.class) {
            return null;
        } else {
            BasePushReq otherAppPushReq = new OtherAppPushReq();
            otherAppPushReq.setCommand((short) 2050);
            return cls.cast(otherAppPushReq);
        }
    }

    // Each frame: STX(2), length, version, command, seq, payload, ETX(3); parsing stops at the first malformed frame.
    static List<BasePushMsg> parsePushResponse(byte[] data, int totalLength) {
        ArrayList<BasePushMsg> arrayList = new ArrayList<>();
        DataInputStream dataInputStream = null;
        try {
            // Reads only the first totalLength bytes of data, so extra trailing bytes in a larger
            // buffer are ignored.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data, 0, totalLength);
            dataInputStream = new DataInputStream(byteArrayInputStream);
            byte etx = 0;
            int offset = 0;
            do {
                byte stx = dataInputStream.readByte();
                if (stx != 2) {
                    break;
                }
                short msgLength = dataInputStream.readShort();
                short version = dataInputStream.readShort();
                short command = dataInputStream.readShort();
                long newsSeq = dataInputStream.readLong();
                PushLog.i(TAG, "parsePushResponse command: " + ((int) command));
                // An unknown command gets no message object, so its payload is never consumed.
                // Setting etx to 0 then ends the loop rather than trying to read the next frame
                // from the middle of this one.
                BasePushMsg pushMsg = makePushMsg(command);
                if (pushMsg != null) {
                    pushMsg.setSTX(stx).setLength(msgLength).setVersion(version).setCommand(command).setNewsSeq(newsSeq);
                    pushMsg.parseData(dataInputStream);
                    byte readEtx = dataInputStream.readByte();
                    pushMsg.setETX(readEtx);
                    arrayList.add(pushMsg);
                    etx = readEtx;
                } else {
                    etx = 0;
                }
                if (etx != 3) {
                    break;
                }
                // The loop advances by the declared frame length, not by the bytes actually read.
                // For example, two frames of declared length 40 with totalLength 80 give offset 40
                // (continue) and then 80 (stop).
                offset += msgLength;
            } while (offset < totalLength);
            try {
                dataInputStream.close();
            } catch (Exception e) {
            }
        } catch (IOException e) {
            PushLog.e(TAG, e);
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (Exception closeError) {
                }
            }
        } catch (Throwable e) {
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (Exception closeError) {
                }
            }
            throw e;
        }
        return arrayList;
    }

    /**
     * Returns null when the JSON cannot be parsed, when "code" is missing or not 0, or when "seq"
     * is missing or not above 0. For example, {"code":0,"seq":0} yields null.
     */
    static PushContentMsg parsePollingResponse(String json) {
        PushContentMsg pushContentMsg = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code", -1);
            int seq = jsonObject.optInt("seq", 0);
            if (code == 0 && seq > 0) {
                pushContentMsg = new PushContentMsg();
                // The int "flag" is narrowed to a byte, so only its low 8 bits are kept.
                pushContentMsg.setFlag((byte) jsonObject.optInt("flag", 0));
                pushContentMsg.setNewsSeq(seq);
                pushContentMsg.setMsgContent(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            PushLog.e(TAG, "parsePollingResponse error : " + e);
        }
        return pushContentMsg;
    }

    /**
     * Fills every field of the register request from PushConfig, the network type, the app
     * version, the notification permission result and the device build properties.
     */
    private static PushRegisterRequest makePushRegisterRequest(Context context) {
        PushRegisterRequest pushRegisterRequest = new PushRegisterRequest();
        pushRegisterRequest.guid = PushConfig.getDeviceId();
        try {
            pushRegisterRequest.qq = new String(writeUnsignedInt(0), "UTF-8");
        } catch (Exception e) {
        }
        pushRegisterRequest.omgId = PushConfig.getOmgId();
        // The network type is remapped with convertNetWorkType4PushRegParam and then sent as a
        // decimal string.
        pushRegisterRequest.netState = String.valueOf(convertNetWorkType4PushRegParam(NetworkUtil.getNetWorkType(context)));
        pushRegisterRequest.bid = PushConfig.getAppId();
        pushRegisterRequest.appVer = PushUtils.formatAppVersion(PushUtils.getAppVersionName(context));
        pushRegisterRequest.pushOn = PushConfig.isAllowPush() ? "1" : "0";
        pushRegisterRequest.systemPushOn = PushUtils.isAllowNotification(context).retCode == 1 ? "1" : "0";
        pushRegisterRequest.deviceInfoMap = new HashMap<>();
        pushRegisterRequest.deviceInfoMap.put("osver", Build.VERSION.RELEASE);
        pushRegisterRequest.deviceInfoMap.put("sdkver", String.valueOf(Build.VERSION.SDK_INT));
        // Brand and model are replaced by an empty string when null, so the map never holds null
        // for these keys.
        pushRegisterRequest.deviceInfoMap.put("firm", Build.BRAND != null ? Build.BRAND : "");
        pushRegisterRequest.deviceInfoMap.put("model", Build.MODEL != null ? Build.MODEL : "");
        PushUtils.Result notificationResult = PushUtils.isAllowNotification(context);
        pushRegisterRequest.deviceInfoMap.put("notification_code", String.valueOf(notificationResult.retCode));
        pushRegisterRequest.deviceInfoMap.put("notification_message", notificationResult.message != null ? notificationResult.message : "");
        pushRegisterRequest.deviceInfoMap.put("launch_from", PushConfig.getLaunchFrom());
        pushRegisterRequest.deviceInfoMap.put("topon", PushConfig.isAllowOperatePush() ? "1" : "0");
        return pushRegisterRequest;
    }

    /**
     * Maps 2 to 8, 3 to 4 and 4 to 2. Every other input, including 0 and negative values, gives 0.
     */
    private static int convertNetWorkType4PushRegParam(int netType) {
        if (netType == 2) {
            return 8;
        }
        if (netType == 3) {
            return 4;
        }
        return netType != 4 ? 0 : 2;
    }

    /**
     * These are response command codes. Content and other-app responses use 515 and 2049, while
     * the matching requests use 516 and 2050. A null result makes parsePushResponse stop.
     */
    private static BasePushMsg makePushMsg(int command) {
        switch (command) {
            case 515:
                PushLog.d(TAG, "makePushMsg command MSG_COMMAND_PUSH");
                return new PushContentMsg();
            case 1793:
                PushLog.d(TAG, "makePushMsg command MSG_COMMAND_JCE_PUSH");
                return new RegisterJceMsg();
            case 1794:
                PushLog.d(TAG, "makePushMsg command MSG_COMMAND_HEART");
                return new HeartbeatMsg();
            case 2049:
                PushLog.d(TAG, "makePushMsg command MSG_COMMAND_OTHER_PUSH");
                return new OtherAppPushMsg();
            default:
                return null;
        }
    }

    /**
     * Every subtracted term is a multiple of 256, so each cast keeps exactly one byte of value,
     * most significant first. For example, 0x01020304 gives {1, 2, 3, 4}.
     */
    private static byte[] writeUnsignedInt(long value) {
        long high = (value & (-16777216)) >> 24;
        return new byte[]{(byte) ((int) high), (byte) ((int) (((16711680 & value) >> 16) - (high << 8))), (byte) ((int) ((((65280 & value) >> 8) - (high << 24)) - ((value & 255) << 16))), (byte) ((int) (((value - (high << 24)) - (((value & 255) << 16) << 8)) - (((value & 65280) << 8) << 8)))};
    }
}
