/*
 * Plain data holder with two public strings, a device name and a state.
 */
package com.tencent.qqlive.dlna.data;

public class DlnaConnectInfo {
    public String device_name;
    public String state;
}
