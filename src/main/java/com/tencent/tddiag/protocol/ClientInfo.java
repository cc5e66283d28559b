package com.tencent.tddiag.protocol;

/**
 * The app and device a request comes from.
 */
public class ClientInfo {
    public String appId;
    public String appVersion;
    public String guid;
    public String brand;
    public String model;
    public String osVersion;
    public String platform = "android";
}
