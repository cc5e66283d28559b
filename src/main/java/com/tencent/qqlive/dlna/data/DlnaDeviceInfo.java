package com.tencent.qqlive.dlna.data;

/**
 * Every field is a string, including the state, time and error flag.
 */
public class DlnaDeviceInfo {
	public String device_name;	//设备名称
	public String state;		//设备状态
	public String last_use;		//最后使用时间
	public String has_error;	//是否出错返回
}
