/*
 * Carries a bucket configuration reply under JCE tags 0 to 4: an error code, a message and a
 * version, plus two maps, one of integer settings and one of string data. Only errCode is
 * required; every other field is optional on read and left out by writeTo when null. The class
 * places readFrom before writeTo, but both walk the fields in the same ascending tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetCloudBucketConfigResponse extends JceStruct {
	// 静态variable的缓存——将对象的初始化放在静态块中
	static Map<String, Integer> cache_configSetting = new HashMap<String, Integer>();
	/**
	 * Created in the static block, like the single entry of the settings template. Both maps are
	 * shared across instances and serve only as type guides for decoding.
	 */
	static Map<String, String> cache_configData;
	public int errCode = 0;
	public String errMsg = "";
	public String version = "";
	public Map<String, Integer> configSetting = null;
	public Map<String, String> configData = null;

	// 结构体构造函数
	public GetCloudBucketConfigResponse() {
	}

	// 结构体构造函数（全variable）
	public GetCloudBucketConfigResponse(int errCode, String errMsg, String version,
			Map<String, Integer> configSetting, Map<String, String> configData) {
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.version = version;
		this.configSetting = configSetting;
		this.configData = configData;
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.errMsg = jceInputStream.readString(1, false);
		this.version = jceInputStream.readString(2, false);
		this.configSetting = (Map) jceInputStream.read(cache_configSetting, 3,
				false);
		this.configData = (Map) jceInputStream.read(cache_configData, 4,
				false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.errCode, 0);
		if (this.errMsg != null) {
			jceOutputStream.write(this.errMsg, 1);
		}
		if (this.version != null) {
			jceOutputStream.write(this.version, 2);
		}
		if (this.configSetting != null) {
			jceOutputStream.write(this.configSetting, 3);
		}
		if (this.configData != null) {
			jceOutputStream.write(this.configData, 4);
		}
	}

	static {
		// Each template holds one entry whose key and value types tell the stream how to decode
		// map entries: String to Integer for tag 3 and String to String for tag 4.
		cache_configSetting.put("", Integer.valueOf(0));
		cache_configData = new HashMap();
		cache_configData.put("", "");
	}
}
