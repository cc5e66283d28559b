/*
 * Builds a report for one backend response that came back with a non-zero return code. Each
 * instance holds the command id of that response, the return code and the sequence number, all
 * fixed when it is constructed. Static getters supply device, carrier, screen, channel and app
 * fields that are the same for every report. Operator, IMEI, IMSI and screen are fetched on first
 * use and cached in static fields, so later calls return that first value. Network type, GUID and
 * QQ open id are read fresh on every call, so they reflect the moment of reading and not the
 * moment of construction.
 */
package com.tencent.qqlivekid.base.log;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.ProtocolPackage;
import com.tencent.qqlivekid.utils.DeviceUtils;

/**
 * 后台非0错误上报
 */
public class ServiceErrorLog {

	protected static long iAppid = 10013;
	protected static float fSampleRate = 1.0f;
	protected static String sDevice;
	protected static String sOS;
	/**
	 * 网络运营商
	 */
	protected static String iOper = null;
	protected static int iPlatform;
	protected static long iChannelId = 0;

	protected static String sIMSI = null;
	protected static String sIMEI = null;
	protected static long iAccCmd = 65281;
	protected static String sScreen = null;
	protected String iQQ = null;
	protected String sGuid = null;
	/**
	 * 协议名
	 */
	protected long iSrvCmd = 0;
	/**
	 * 返回码
	 */
	protected long iRetCode = 0;
	/**
	 * 序列号
	 */
	protected long iSeq = 0;
	/**
	 * 网络类型
	 */
	protected int iNet;

	/**
	 * A null response leaves iSrvCmd at 0. The int return code and sequence number are widened to
	 * long.
	 */
	public ServiceErrorLog(final JceStruct errRsp, final int retCode, int seq) {

		if (errRsp != null) {
			this.iSrvCmd = ProtocolPackage.getCmdId(errRsp);
		}
		this.iRetCode = retCode;
		this.iSeq = seq;

	}

	public static float getfSampleRate() {
		return fSampleRate;
	}

	public static long getiAccCmd() {
		return iAccCmd;
	}

	public static long getiAppid() {
		return iAppid;
	}

	/**
	 * Reads the channel from ChannelConfig on every call instead of returning the static field.
	 */
	public static long getiChannelId() {
		return ChannelConfig.getInstance().getChannelID();
	}

	/**
	 * A null field means the operator has not been fetched yet. If the lookup itself yields null,
	 * nothing is cached and the lookup runs again on the next call.
	 */
	public static String getiOper() {
		if (iOper == null) {
			iOper = NetworkUtil.getNetInfo().networkOperator;
		}
		return iOper;
	}

	public static int getiPlatform() {
		return 1;
	}

	public static String getsDevice() {
		return DeviceUtils.platformVersion;
	}

	public static String getsIMEI() {
		if (sIMEI == null) {
			sIMEI = DeviceUtils.getImei();
		}
		return sIMEI;
	}

	public static String getsIMSI() {
		if (sIMSI == null) {
			sIMSI = DeviceUtils.getImsi();
		}
		return sIMSI;
	}

	public static String getsOS() {
		return "Android";
	}

	/**
	 * Built once from the current width and height joined by "*". For example, 1080 and 1920 give
	 * "1080*1920".
	 */
	public static String getsScreen() {
		if (sScreen == null) {
			sScreen = DeviceUtils.currentDeviceWidth + "*" + DeviceUtils.currentDeviceHeight;
		}
		return sScreen;
	}

	/**
	 * Queries the current APN on each call, so the value can change between calls on the same
	 * instance.
	 */
	public int getiNet() {
		return NetworkUtil.getApn().getIntValue();
	}

	public String getiQQ() {
		return LoginManager.getInstance().getQQOpenId();
	}

	public long getiRetCode() {
		return iRetCode;
	}

	public long getiSeq() {
		return iSeq;
	}

	public long getiSrvCmd() {
		return iSrvCmd;
	}

	public String getsGuid() {
		return GUIDManager.getInstance().getGUID();
	}

}
