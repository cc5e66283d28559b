/*
 * Reports module-update events on a background thread in two ways: as a sampled key-value event
 * through StatService, and as a binary packet sent over TCP. Report is the entry point. It saves
 * local info through the load config, then draws a random number against the rate set by
 * setRandomMTAReport to decide whether to call MTAReport. After that, FillReportData encodes the
 * same fields and sendReportData writes them to the fixed host and port. Both paths read app,
 * device and SDK identity from a TVKLoadConfig, which is created on first use unless setLoadConfig
 * supplies one. The StatService event goes out only after setContext has supplied a Context.
 */
package com.tencent.qqlive.moduleupdate;

import android.content.Context;

import app.util.LogStringUtil;

import com.tencent.odk.player.StatService;
import com.tencent.qqlive.moduleupdate.api.TVKModuleUpdateLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Properties;
import java.util.Random;

public class TVKReportInfo {
    /**
     * Event id passed to StatService together with the key-value properties.
     */
    public static final String BOSS_CMD_MODULEUPDATE = "boss_cmd_moduleupdate";
    private static final String FILENAME = "ReportInfo.java";
    /**
     * Keys of the key-value event filled by addGeneralPara and MTAReport; each names one field of
     * the StatService event.
     */
    private static final String ERR_CODE = "err_code";
    private static final String REPORT_TYPE = "report_type";
    private static final String REPORT_STEP = "step";
    private static final String SERVER_TYPE = "server_type";
    private static final String PROXY_VER_BEFORE = "proxy_ver_before";
    private static final String PROXY_VER_AFTER = "proxy_ver_after";
    private static final String SO_FILE_NAME = "so_file_name";
    private static final String APP_VER = "app";
    private static final String PROXY_VER = "proxy_ver";
    private static final String DOWN_SPEED = "down_speed";
    private static final String DEVID = "devid";
    private static final String GUID = "guid";
    private static final String SDK_VER = "sdk_ver";
    private static final String APP_ID = "biz_type";
    /**
     * Percentage of Report calls that also send the StatService event: Report sends it when
     * nextInt(100), a value from 0 to 99, is below this, so the default 0 sends none and 100 or
     * more sends every one.
     */
    private int mRandomMTAReport = 0;
    private Context mContext = null;
    /**
     * Destination of the binary packet; each sendReportData call opens a new connection here.
     */
    private String hostString = "report-collector.example";
    private int port = 1863;
    /**
     * Holds the connection last opened by sendReportData and is replaced on every send.
     */
    private Socket socket;
    private Random mRandom = new Random();
    /**
     * Source of app, device, SDK and app-id strings; null until setLoadConfig or the first
     * getLoadConfig call.
     */
    private TVKLoadConfig mLoadConfig;

    // Builds a packet made of a 22-byte header followed by the item-encoded body.
    private byte[] FillReportData(int mErr, int mReportType, int mReportStep,
                                  int mServiceType, String mProxyVersionBeforeString,
                                  String mProxyVersionAfterString, String mModuleNameString, int mDownloadSpeed) {
        // Header fields mix byte orders: magic number, header length, command id and the
        // identifier use putInt/putShort (high byte first), while version, body size and item
        // count use the Small variants (low byte first). Each field sits at a fixed position, so
        // this order must be kept.
        byte[] magicNum = putInt(11223344);
        byte[] headerLength = putShort((short) 31);
        byte[] ver = putShortSmall((short) 2);
        byte[] commandID = putShort((short) 2);
        // offset sums the byte length of every item so it ends as the body size, and itemCount
        // counts them (14 here); both go into the header.
        short offset = 0;
        short itemCount = 0;
        // An int item is always 8 bytes: a 2-byte id, a 2-byte length of 4, then the int low byte
        // first. E.g. mErr = 5 gives 1D 0C 04 00 05 00 00 00, since 3101 is 0x0C1D.
        byte[] bErrCode = formatData(
                (short) 3101,
                (short) 4,
                mErr);
        offset += bErrCode.length;
        itemCount++;
        // String items use the char count as both the length field and the content size, e.g. a
        // three-letter name gives a 7-byte item.
        byte[] bVersionCode = formatData(
                (short) 3102,
                (short) getLoadConfig().getLocalInfo().getAppVersionNameString().length(),
                getLoadConfig().getLocalInfo().getAppVersionNameString());
        offset += bVersionCode.length;
        itemCount++;
        // The fixed string is 8 chars, hence length 8 and a 12-byte item; addGeneralPara sends the
        // same value.
        byte[] bProxyVersionCode = formatData(
                (short) 3103,
                (short) 8,
                "1.0.0.19");
        offset += bProxyVersionCode.length;
        itemCount++;
        byte[] bDownSpeed = formatData(
                (short) 3104,
                (short) 4,
                mDownloadSpeed);
        offset += bDownSpeed.length;
        itemCount++;
        byte[] bDevID = formatData(
                (short) 10,
                (short) getLoadConfig().getLocalInfo().getDeviceIDString().length(),
                getLoadConfig().getLocalInfo().getDeviceIDString());
        offset += bDevID.length;
        itemCount++;
        byte[] bGUID = formatData(
                (short) 7,
                (short) getLoadConfig().getLocalInfo().getGuidString().length(),
                getLoadConfig().getLocalInfo().getGuidString());
        offset += bGUID.length;
        itemCount++;
        byte[] bReportType = formatData(
                (short) 3105,
                (short) 4,
                mReportType);
        offset += bReportType.length;
        itemCount++;
        byte[] bReportStep = formatData(
                (short) 3106,
                (short) 4,
                mReportStep);
        offset += bReportStep.length;
        itemCount++;
        byte[] bServiceType = formatData(
                (short) 3107,
                (short) 4,
                mServiceType);
        offset += bServiceType.length;
        itemCount++;
        // A null optional string is sent as an empty item with length 0 and no content, so that
        // item is just its 4-byte id and length.
        String tmpString = "";
        short tmpLen = 0;
        if (mProxyVersionBeforeString != null) {
            tmpString = mProxyVersionBeforeString;
            tmpLen = (short) mProxyVersionBeforeString.length();
        }
        byte[] bProxyBeforeVer = formatData(
                (short) 3108,
                tmpLen,
                tmpString);
        offset += bProxyBeforeVer.length;
        itemCount++;
        tmpString = "";
        tmpLen = 0;
        if (mProxyVersionAfterString != null) {
            tmpString = mProxyVersionAfterString;
            tmpLen = (short) mProxyVersionAfterString.length();
        }
        byte[] bProxyAfterVer = formatData(
                (short) 3109,
                tmpLen,
                tmpString);
        offset += bProxyAfterVer.length;
        itemCount++;
        tmpString = "";
        tmpLen = 0;
        if (mModuleNameString != null) {
            tmpString = mModuleNameString;
            tmpLen = (short) mModuleNameString.length();
        }
        byte[] bModuleName = formatData(
                (short) 3110,
                tmpLen,
                tmpString);
        offset += bModuleName.length;
        itemCount++;
        byte[] bSdkVer = formatData(
                (short) 3111,
                (short) getLoadConfig().getLocalInfo().getSdkVersionString().length(),
                getLoadConfig().getLocalInfo().getSdkVersionString());
        offset += bSdkVer.length;
        itemCount++;
        // The app id string is parsed as a decimal int; a non-numeric value throws
        // NumberFormatException, which ends Report's background run before anything is sent.
        byte[] bAppID = formatData(
                (short) 80,
                (short) 4,
                Integer.valueOf(getLoadConfig().getLocalInfo().getAppIDString()).intValue());
        offset += bAppID.length;
        itemCount++;

        // The first header field is the whole packet size, body plus the 22-byte header; e.g. a
        // 150-byte body gives 172.
        byte[] bodyLength = putInt(offset + 22);
        byte[] totalBodyLength = putShortSmall(offset);
        byte[] primitiveIdentify = putInt(331523825);

        // 22 bytes = 4 (packet size) + 4 (magic) + 2 + 2 + 2 + 2 (body size) + 4 + 2 (item count),
        // copied in that order.
        byte[] header = new byte[22];

        int currentLength = 0;
        System.arraycopy(bodyLength, 0, header, currentLength, bodyLength.length);
        currentLength += bodyLength.length;
        System.arraycopy(magicNum, 0, header, currentLength, magicNum.length);
        currentLength += magicNum.length;
        System.arraycopy(headerLength, 0, header, currentLength, headerLength.length);
        currentLength += headerLength.length;
        System.arraycopy(ver, 0, header, currentLength, ver.length);
        currentLength += ver.length;
        System.arraycopy(commandID, 0, header, currentLength, commandID.length);
        currentLength += commandID.length;
        System.arraycopy(totalBodyLength, 0, header, currentLength, totalBodyLength.length);
        currentLength += totalBodyLength.length;
        System.arraycopy(primitiveIdentify, 0, header, currentLength, primitiveIdentify.length);
        currentLength += primitiveIdentify.length;
        System.arraycopy(putShortSmall(itemCount), 0, header, currentLength, 2);

        // Items are copied in the order they were built, so their position in the body follows
        // this sequence, not their ids.
        byte[] body = new byte[offset];
        currentLength = 0;
        System.arraycopy(bErrCode, 0, body, currentLength, bErrCode.length);
        currentLength += bErrCode.length;
        System.arraycopy(bVersionCode, 0, body, currentLength, bVersionCode.length);
        currentLength += bVersionCode.length;
        System.arraycopy(bProxyVersionCode, 0, body, currentLength, bProxyVersionCode.length);
        currentLength += bProxyVersionCode.length;
        System.arraycopy(bDownSpeed, 0, body, currentLength, bDownSpeed.length);
        currentLength += bDownSpeed.length;
        System.arraycopy(bDevID, 0, body, currentLength, bDevID.length);
        currentLength += bDevID.length;
        System.arraycopy(bGUID, 0, body, currentLength, bGUID.length);
        currentLength += bGUID.length;
        System.arraycopy(bReportType, 0, body, currentLength, bReportType.length);
        currentLength += bReportType.length;
        System.arraycopy(bReportStep, 0, body, currentLength, bReportStep.length);
        currentLength += bReportStep.length;
        System.arraycopy(bServiceType, 0, body, currentLength, bServiceType.length);
        currentLength += bServiceType.length;
        System.arraycopy(bProxyBeforeVer, 0, body, currentLength, bProxyBeforeVer.length);
        currentLength += bProxyBeforeVer.length;
        System.arraycopy(bProxyAfterVer, 0, body, currentLength, bProxyAfterVer.length);
        currentLength += bProxyAfterVer.length;
        System.arraycopy(bModuleName, 0, body, currentLength, bModuleName.length);
        currentLength += bModuleName.length;
        System.arraycopy(bSdkVer, 0, body, currentLength, bSdkVer.length);
        currentLength += bSdkVer.length;
        System.arraycopy(bAppID, 0, body, currentLength, bAppID.length);

        byte[] pkg = new byte[offset + 22];

        System.arraycopy(header, 0, pkg, 0, 22);
        System.arraycopy(body, 0, pkg, 22, offset);

        return pkg;
    }

    /**
     * Allocates exactly len + 4 bytes, so len must equal the byte count of content.getBytes() in
     * the default charset; for ASCII text this matches the String.length() the callers pass.
     */
    private byte[] formatData(short itemId, short len, String content) {
        ByteBuffer buffer = ByteBuffer.allocate(len + 4);
        buffer.put(putShortSmall(itemId));
        buffer.put(putShortSmall(len));
        buffer.put(content.getBytes());
        return buffer.array();
    }

    /**
     * The value always takes 4 bytes while len is written as given; callers pass 4 so the buffer
     * is filled exactly.
     */
    private byte[] formatData(short itemId, short len, int content) {
        ByteBuffer buffer = ByteBuffer.allocate(len + 4);
        buffer.put(putShortSmall(itemId));
        buffer.put(putShortSmall(len));
        buffer.put(putIntSmall(content));
        return buffer.array();
    }

    /**
     * Big-endian: putInt(0x01020304) gives {1, 2, 3, 4}.
     */
    public byte[] putInt(int i) {
        byte[] b = new byte[4];
        b[0] = (byte) (i >> 24);
        b[1] = (byte) (i >> 16);
        b[2] = (byte) (i >> 8);
        b[3] = (byte) (i >> 0);
        return b;
    }

    /**
     * Little-endian counterpart: putIntSmall(0x01020304) gives {4, 3, 2, 1}.
     */
    public byte[] putIntSmall(int i) {
        byte[] b = new byte[4];
        b[3] = (byte) (i >> 24);
        b[2] = (byte) (i >> 16);
        b[1] = (byte) (i >> 8);
        b[0] = (byte) (i >> 0);
        return b;
    }

    /**
     * putShort((short) 0x0102) gives {1, 2}.
     */
    public byte[] putShort(short i) {
        byte[] b = new byte[2];
        b[0] = (byte) (i >> 8);
        b[1] = (byte) (i >> 0);
        return b;
    }

    /**
     * putShortSmall((short) 0x0102) gives {2, 1}.
     */
    public byte[] putShortSmall(short i) {
        byte[] b = new byte[2];
        b[1] = (byte) (i >> 8);
        b[0] = (byte) (i >> 0);
        return b;
    }

    /**
     * Creates a default TVKLoadConfig on first use when none was set; a later setLoadConfig call
     * replaces it.
     */
    private TVKLoadConfig getLoadConfig() {
        if (mLoadConfig == null) {
            mLoadConfig = new TVKLoadConfig();
        }
        return mLoadConfig;
    }

    /**
     * Opens a new TCP connection per packet and writes it in one call; closing the socket's output
     * stream also closes the socket. Failures are only logged, and the result is 0 on every path.
     */
    private int sendReportData(byte[] reportdata, String host, int port) {
        int ret = 0;
        try {
            socket = new Socket(host, port);
            OutputStream os = socket.getOutputStream();
            os.write(reportdata);
            os.close();

        } catch (UnknownHostException e) {
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", LogStringUtil.newBuilderWithString("[sendReportData] 错误: ").append(e.toString()).toString());

        } catch (IOException e) {

            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", LogStringUtil.newBuilderWithString("[sendReportData] 错误: ").append(e.toString()).toString());
        } catch (Throwable e) {
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", LogStringUtil.throwableToStringValue(e, LogStringUtil.newBuilderWithString("[sendReportData] 错误: ")));
        }
        return ret;
    }

    /**
     * Fills the identity fields shared by every event, reading each from the load config's local
     * info.
     */
    private void addGeneralPara(Properties mProperties) {
        mProperties.put(APP_VER, getLoadConfig().getLocalInfo().getAppVersionNameString());
        mProperties.put(PROXY_VER, "1.0.0.19");
        mProperties.put(DEVID, getLoadConfig().getLocalInfo().getDeviceIDString());
        mProperties.put(GUID, getLoadConfig().getLocalInfo().getGuidString());
        mProperties.put(SDK_VER, getLoadConfig().getLocalInfo().getSdkVersionString());
        mProperties.put(APP_ID, getLoadConfig().getLocalInfo().getAppIDString());
    }

    public void MTAReport(int mErr, int mReportType, int mReportStep,
                          int mServiceType, String mProxyVersionBeforeString,
                          String mProxyVersionAfterString, String mModuleNameString, int mDownloadSpeed) {
        // The event carries the general fields plus this call's arguments; numbers are stored as
        // strings except the download speed, which goes in as an Integer.
        Properties properties = new Properties();
        addGeneralPara(properties);
        properties.put(ERR_CODE, String.valueOf(mErr));
        properties.put(REPORT_TYPE, String.valueOf(mReportType));
        properties.put(REPORT_STEP, String.valueOf(mReportStep));
        properties.put(SERVER_TYPE, String.valueOf(mServiceType));
        properties.put(PROXY_VER_BEFORE, mProxyVersionBeforeString);
        properties.put(PROXY_VER_AFTER, mProxyVersionAfterString);
        properties.put(SO_FILE_NAME, mModuleNameString);
        properties.put(DOWN_SPEED, mDownloadSpeed);

        // Without a Context the event is skipped entirely; failures from StatService are ignored,
        // and the completion log is written either way once a Context exists.
        if (null != mContext) {
            try {
                StatService.trackCustomKVEvent(mContext, BOSS_CMD_MODULEUPDATE, properties, TVKMtaOptions.getMtaSpecifInfo());
            } catch (Exception e) {

            }
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", LogStringUtil.concatStrings("[MTAReport] 上报完成 :", mModuleNameString));
        }
    }

    public void Report(int mErr, int mReportType, int mReportStep,
                       int mServiceType, String mProxyVersionBeforeString,
                       String mProxyVersionAfterString, String mModuleNameString, int mDownloadSpeed) {
        try {
            // Each call starts its own thread, so Report returns at once; the anonymous Runnable
            // captures the parameters.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Local info is saved first on every call, before either report is built.
                    getLoadConfig().SaveLocalInfo();
                    //--抽样上报MTA数据--
                    try {
                        // Sampling draw; see mRandomMTAReport for how the rate maps to outcomes.
                        if (mRandom.nextInt(100) < mRandomMTAReport) {
                            MTAReport(mErr, mReportType, mReportStep, mServiceType,
                                    mProxyVersionBeforeString, mProxyVersionAfterString,
                                    mModuleNameString, mDownloadSpeed);
                        }

                        //--上报Boss数据--
                        byte[] bytes = FillReportData(mErr, mReportType, mReportStep, mServiceType,
                                mProxyVersionBeforeString, mProxyVersionAfterString,
                                mModuleNameString, mDownloadSpeed);
                        // The binary packet is built and sent on every call, whether or not the
                        // sampled event went out; any throwable from building or sending is
                        // swallowed here.
                        sendReportData(bytes, hostString, port);
                    } catch (Throwable e) {
                    }
                }
            }, "TVK_moduleupdatereport").start();
        } catch (Throwable e) {
            // Only failures to create or start the thread reach this log.
            TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", LogStringUtil.throwableToStringValue(e, (LogStringUtil.newBuilderWithString("[Report] 上报发生错误 "))));
        }
    }

    /**
     * Needed before MTAReport can send anything.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Replaces any existing config; later reports read identity from this one.
     */
    public void setLoadConfig(TVKLoadConfig loadConfig) {
        mLoadConfig = loadConfig;
    }

    /**
     * Percentage from 0 to 100; see mRandomMTAReport.
     */
    public void setRandomMTAReport(int randomMTAReport) {
        this.mRandomMTAReport = randomMTAReport;
    }
}
