/*
 * Holds one network request's outcome for logging. The constructor copies the task's command,
 * server, packet sizes and receive state, and turns its four timestamps into connect, server and
 * processing durations. Per-request values live in instance fields. Device facts such as IMEI,
 * IMSI, operator and screen size sit in static fields that are filled lazily on first read and
 * then shared by all instances. Several getters (network type, QQ, GUID, channel) read live values
 * instead, so they reflect the moment of the read rather than the moment of the request.
 * setThrowable stores the latest exception text in shared static state, which is read back through
 * getsException.
 */
package com.tencent.qqlivekid.base.log;

import android.util.Log;

import androidx.annotation.Keep;

import com.tencent.qqlive.route.DNSLookupManager;
import com.tencent.qqlivekid.base.ChannelManager;
import com.tencent.qqlivekid.base.GuidManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.net.NetworkManager;
import com.tencent.qqlivekid.protocol.NetWorkTask;

import lib.kid.core.utils.DeviceInfo;

@Keep
public class JceRequestLog {
    protected long mRetCode;
    protected long mSrvCmd;
    //上报COS频率
    protected float mSampleRate = 1;
    protected int mRetry = 0;//重试次数
    protected int mRedirect = 0;//是否是重定向包
    protected int mCompress = 0;//请求包是否被压缩
    protected long mJceHeadCode = 0;//Head返回的错误码
    protected long mJceBodyCode = 0;//Body返回的错误码
    protected int mTestRetCode;//测试错误码
    protected long mSeq;//请求的seq
    protected long mTimeStamp;//请求发起的时间戳
    protected long mCTime;//发起请求到实际开始连接的耗时
    protected long mSTime;//连接时间到获取回复包的耗时
    protected long mDtime;//包解析，报文回调之类的耗时
    protected String mUserIPV6;   //用户IPV6

    protected long mNetstate;//本地网络状态
    protected String mWx_openid;
    protected int mNet;// 网络类型
    protected String mGuid;
    protected String mQQ;
    protected long mSendPacketLen;//发送包长度
    protected long mPacketLen;//接收包长度
    protected int mNACState;//网络层收包结果
    protected String mServerIp;//IP
    protected String mOmgId;
    protected String mVuid;//客户端TVKvuid
    protected String mHost;


    protected  static String sDevice;
    protected  static long sIAccCmd = 0xff01;
    protected static long sIAppid = 10013;
    protected static long sIChannelId = 0;
    protected static String sIMSI;
    protected static String sIMEI;
    protected static String sIOper;
    protected static String sException;
    protected static String  sScreen;
    protected static int sIPlatform;
    protected static String sOS;

    /**
     * code fills both mRetCode and mJceHeadCode, so the two start equal. Each duration is the
     * difference of two task timestamps: with timeStamp 1000, connectTime 1040, serverTime 1200
     * and endTime 1230, mCTime is 40, mSTime is 160 and mDtime is 30. No check is made, so a later
     * timestamp still at 0 gives a negative duration.
     */
    public JceRequestLog(int seq, NetWorkTask task, int code, int jceBodyCode, int testCode) {
        mRetCode = code;
        mSrvCmd = task.cmd;
        mSeq = seq;
        mServerIp = task.serverIp;
        mSendPacketLen = task.sendPacketLen;
        mPacketLen = task.packetLen;
        mNACState = task.nacState;
        mTestRetCode = testCode;
        mHost = task.host;
        mTimeStamp = task.timeStamp;
        mCTime = task.connectTime - task.timeStamp;
        mSTime = task.serverTime - task.connectTime;
        mDtime = task.endTime - task.serverTime;
        mJceHeadCode = code;
        mJceBodyCode = jceBodyCode;
        // Empty here, and nothing in this class assigns it later.
        mUserIPV6 = "";
        // The open id, omg id, vuid and IP state are captured once, when the log is built.
        mWx_openid = LoginManager.getInstance().getWxOpenid();
        mOmgId = DeviceInfo.getOmgId();
        mVuid = LoginManager.getInstance().getVuid();
        mNetstate = DNSLookupManager.getIpState();
    }


    /**
     * Reads DeviceInfo.model at each call.
     */
    public static String getsDevice() {
        return DeviceInfo.model;
    }

    public long getmSendPacketLen() {
        return mSendPacketLen;
    }

    // 网络类型
    public int getiNet() {
        // Queried live at each call, not captured with the request.
        return NetworkManager.getNetInfo().getNetType();
    }

    ;

    public long getmPacketLen() {
        return mPacketLen;
    }

    public int getmRetry() {
        return mRetry;
    }

    ;

    public int getmRedirect() {
        return mRedirect;
    }

    ;

    public int getmCompress() {
        return mCompress;
    }

    ;

    public long getmRetCode() {
        return mRetCode;
    }

    ;

    public long getiJceHeadCode() {
        return mJceHeadCode;
    }

    ;

    public long getiJceBodyCode() {
        return mJceBodyCode;
    }

    ;

    public long getmSrvCmd() {
        return mSrvCmd;
    }

    ;

    /**
     * Cached after the first non-null lookup; a null result is looked up again on the next call.
     * getsIMSI and getsIOper follow the same rule.
     */
    public static String getsIMEI() {
        if (sIMEI == null) {
            sIMEI = DeviceInfo.getImei();
        }
        return sIMEI;
    }

    public static String getsIMSI() {
        if (sIMSI == null) {
            sIMSI = DeviceInfo.getImsi();
        }
        return sIMSI;
    }


    public static String getsIOper() {
        if (sIOper == null) {
            sIOper = NetworkManager.getInstance().operator;
        }
        return sIOper;
    }

    public static long getsIAccCmd() {
        return sIAccCmd;
    }

    public long getmTimeStamp() {
        return mTimeStamp;
    }

    public long getiCTime() {
        return mCTime;
    }

    public long getiSTime() {
        return mSTime;
    }

    public long getiDtime() {
        return mDtime;
    }

    public static long getsIAppid() {
        return sIAppid;
    }

    /**
     * Asked of ChannelManager at each call.
     */
    public static long getsIChannelId() {
        return ChannelManager.getInstance().getChannelId();
    }

    /**
     * Read live from LoginManager at each call, unlike the open id and vuid taken by the
     * constructor.
     */
    public String getmQQ() {
        return LoginManager.getInstance().getQQ();
    }

    public String getmUserIPV6() {
        return mUserIPV6;
    }

    public int getmNACState() {
        return mNACState;
    }

    public String getmServerIp() {
        return mServerIp;
    }

    public long getnetstate() {
        return mNetstate;
    }

    public String getmWx_openid() {
        return mWx_openid;
    }

    /**
     * Built once from width and height, for example "1080*1920", and reused from then on.
     */
    public static String getsScreen() {
        if (sScreen == null){
            sScreen = DeviceInfo.width + "*" + DeviceInfo.height;
        }
        return sScreen;
    }

    public static int getsIPlatform() {
        return 1;
    }

    public static String getsOS() {
        return "Android";
    }

    public String getomgId() {return mOmgId;}

    public String getvuid() {
        return mVuid;
    }

    /**
     * Returns "" rather than null when no throwable has been recorded.
     */
    public static String getsException() {
        if ( sException == null ) {
            sException = "";
        }
        return sException;
    }

    /**
     * A null throwable leaves the previous text in place. Otherwise the text is the message, a
     * space and the stack trace; a null message shows as "null". The result is cut to its first
     * 800 characters and overwrites the shared value for every instance.
     */
    public static void setThrowable(Throwable t) {
        if ( t != null ) {
            sException = t.getMessage() + " " + Log.getStackTraceString(t);
            if ( sException != null ) {
                try {
                    if (sException.length() > 800) {
                        sException = sException.substring(0, 800);
                    }
                } catch (Exception e) {
                    Log.e("JceRequestLog", e.getMessage());
                }
            }
        }
    }

    public int getmTestRetCode() {
        return mTestRetCode;
    }

    public float getmSampleRate() {
        return mSampleRate;
    }

    /**
     * No range check is made on the rate.
     */
    public void setSampleRate(float sampleRate) {
        mSampleRate = sampleRate;
    }

    public void setmHost(String host) {
        mHost = host;
    }

    public String getmHost() {
        return mHost;
    }

    public long getmSeq() {
        return mSeq;
    }

    /**
     * Read live from GuidManager at each call.
     */
    public String getmGuid() {
        return GuidManager.getInstance().getGuid();
    }
}
